/*
 * Creates pool worker threads named pool-N-thread-M, where N is taken once per factory from a
 * shared counter and M counts up per factory. Each thread is forced to non-daemon and normal
 * priority and gets an UncaughtHandler.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.thread

import handler.UncaughtHandler
import logging.Logger
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory : ThreadFactory {

    companion object {
        /**
         * Shared by every factory instance, so each factory that names a thread draws its own pool
         * number.
         */
        private val poolNumber = AtomicInteger(1)
    }

    /**
     * Lazy, so this is the group of whichever thread first asks this factory for a thread.
     */
    private val threadGroup by lazy {
        Thread.currentThread().threadGroup
    }

    /**
     * Lazy, so the pool number is drawn on the first newThread call and not at construction; the
     * first factory to create threads names them pool-1-thread-1, pool-1-thread-2, and so on.
     */
    private val namePrefix by lazy {
        "pool-${poolNumber.getAndIncrement()}-thread-"
    }

    private val threadNumber = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        val name = namePrefix + threadNumber.getAndIncrement()
        Logger.instance.tag("PoolExecutor")

        Logger.debug("new thread")

        // A stack size of 0 leaves the stack size to the JVM default.
        val thread = Thread(threadGroup, runnable, name, 0)
        // A new thread inherits daemon status and priority from the creating thread, so both are
        // reset here.
        if (thread.isDaemon) {
            thread.isDaemon = false
        }
        if (thread.priority != Thread.NORM_PRIORITY) {
            thread.priority = Thread.NORM_PRIORITY
        }
        thread.uncaughtExceptionHandler = UncaughtHandler()

        return thread
    }
}
