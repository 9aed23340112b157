/*
 * Holds one process-wide CommonThreadPool, built on first access of INSTANCE with a
 * NamedThreadFactory, a RejectHandler and a deque bounded at 20 runnables.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.thread

import handler.RejectHandler
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

class ThreadPool {

    companion object {
        /**
         * Kotlin lazy is synchronized by default, so concurrent first accesses still build only
         * one pool.
         */
        val INSTANCE by lazy {
            CommonThreadPool(
                CommonThreadPool.MAX_POOL_SIZE,
                CommonThreadPool.DEFAULT_POOL_SIZE,
                1,
                TimeUnit.SECONDS,
                LinkedBlockingDeque<Runnable>(20),
                NamedThreadFactory(),
                RejectHandler()
            )
        }
    }
}
