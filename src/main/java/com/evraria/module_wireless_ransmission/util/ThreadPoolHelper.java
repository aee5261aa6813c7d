/*
 * Runs submitted Runnables on one shared fixed pool of 20 threads, creating it again if it was
 * shut down or terminated.
 */
package com.evraria.module_wireless_ransmission.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHelper {
    private static ExecutorService threadPool = getThreadPool();

    private static ExecutorService getThreadPool() {
        if (threadPool == null || threadPool.isShutdown() || threadPool.isTerminated()) {
            threadPool = Executors.newFixedThreadPool(20);
        }
        return threadPool;
    }

    /**
     * 添加将要执行的任务
     *  @param runnable 任务描述
     *
     */
    public static void addTask(Runnable runnable) {
        try {
            // Going through getThreadPool on every call replaces a stopped pool first; an
            // exception thrown by the task itself stays in the discarded Future and is not
            // printed.
            getThreadPool().submit(runnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
