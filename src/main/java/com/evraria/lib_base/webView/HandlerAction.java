/*
 * Default method that posts a task to the main looper through a new Handler, with negative delays
 * clamped to zero.
 */
package com.evraria.lib_base.webView;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler 意图处理：在主线程延迟执行任务
 */
public interface HandlerAction {

    default boolean postDelayed(Runnable runnable, long delayMillis) {
        return new Handler(Looper.getMainLooper()).postDelayed(runnable, Math.max(delayMillis, 0));
    }
}
