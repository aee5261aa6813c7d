/*
 * Checks that ThreadPoolHelper.addTask runs its task on a thread other than the caller's, waiting
 * up to ten seconds for the task to report its thread; a timeout fails the test.
 */
package com.evraria.module_wireless_ransmission.util

import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThreadPoolHelperTest {

    @Test
    fun addTaskRunsTaskInBackground() {
        val ran = CompletableFuture<Thread>()
        ThreadPoolHelper.addTask { ran.complete(Thread.currentThread()) }
        assertNotSame(Thread.currentThread(), ran.get(10, TimeUnit.SECONDS))
    }
}
