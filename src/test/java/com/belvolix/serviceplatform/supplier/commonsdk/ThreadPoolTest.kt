/*
 * Checks that CommonThreadPool and ThreadPool run work on threads named like the JDK default
 * factory's, and that an exception thrown by a task reaches the log under the PoolExecutor tag.
 * Both failure checks poll ShadowLog, because the log entry is written on the pool thread after
 * the task has failed.
 */
package com.belvolix.serviceplatform.supplier.commonsdk

import com.belvolix.serviceplatform.supplier.commonsdk.thread.CommonThreadPool
import com.belvolix.serviceplatform.supplier.commonsdk.thread.ThreadPool
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/** J20: tasks run on named pool threads; a failing task is logged, also inside a Future. */
@RunWith(RobolectricTestRunner::class)
class ThreadPoolTest {

    /**
     * Polls up to 100 times at 50 ms each, about 5 seconds in all, and returns as soon as any
     * PoolExecutor message contains the text.
     */
    private fun awaitPoolLog(text: String): Boolean {
        repeat(100) {
            if (ShadowLog.getLogsForTag("PoolExecutor").any { it.msg.contains(text) }) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun executedTaskRunsOnNamedThreadAndItsFailureIsLogged() {
        val done = CountDownLatch(1)
        // Written on the pool thread and read after await; the latch's countDown and await make
        // that write visible to the test thread.
        var name = ""
        CommonThreadPool.instance.execute { name = Thread.currentThread().name; done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // The thread name doubles as the assertion message, so a failure reports the actual name.
        assertTrue(name, name.matches(Regex("pool-\\d+-thread-\\d+")))

        // execute gives no Future to carry the exception, so the log is its only trace.
        CommonThreadPool.instance.execute { throw IllegalStateException("execute boom") }
        assertTrue(awaitPoolLog("execute boom"))
    }

    @Test
    fun failureInsideSubmittedFutureIsLogged() {
        // submit captures the throw in the Future, and get rethrows it as ExecutionException,
        // which is swallowed because only the pool's log is checked. A timeout in get fails the
        // test with TimeoutException.
        val future = ThreadPool.INSTANCE.submit<Unit> { throw IllegalArgumentException("future boom") }
        try {
            future.get(5, TimeUnit.SECONDS)
        } catch (expected: ExecutionException) {
        }
        assertTrue(awaitPoolLog("future boom"))
    }
}
