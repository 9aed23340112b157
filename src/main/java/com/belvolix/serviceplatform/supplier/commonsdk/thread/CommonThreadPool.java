package com.belvolix.serviceplatform.supplier.commonsdk.thread;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import logging.Logger;

/**
 * Worker pool that logs any task failure, including failures hidden inside Futures from submit().
 */
public final class CommonThreadPool extends ThreadPoolExecutor {
    /**
     * One thread more than the CPU count; for example, 8 processors give 9 threads.
     */
    public static final int DEFAULT_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    /**
     * The maximum equals the core size, so the pool never grows beyond its core threads.
     */
    public static final int MAX_POOL_SIZE = CommonThreadPool.DEFAULT_POOL_SIZE;
    /**
     * A Lazy built under SYNCHRONIZED mode, so it is created at most once across threads; it is
     * typed Object, so callers must cast it. It hands out ThreadPool.INSTANCE, the one pool.
     */
    public static final Object INSTANCE = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> ThreadPool.Companion.getINSTANCE());
    /**
     * Runs each task on ThreadPool.INSTANCE; the pool is built on the first task, not here.
     */
    public static final Executor instance = task -> ThreadPool.Companion.getINSTANCE().execute(task);

    /**
     * Runs on the worker thread right after each task, so logging happens on the thread that ran
     * the task.
     */
    @Override
    public final void afterExecute(Runnable task, Throwable throwable) {
        super.afterExecute(task, throwable);
        // Exceptions thrown inside a submitted Future are only visible through get()
        if (throwable == null && task instanceof Future) {
            // The FutureTask has already finished when afterExecute runs, so get() returns at once
            // instead of blocking.
            try {
                ((Future) task).get();
            } catch (CancellationException cancellation) {
                // A cancelled task is logged the same way as a failed one.
                throwable = cancellation;
            } catch (ExecutionException execution) {
                // Log the task's own exception, not the ExecutionException wrapper.
                throwable = execution.getCause();
            } catch (InterruptedException interrupted) {
                // Restore the interrupt flag so the worker thread still sees the interrupt.
                Thread.currentThread().interrupt();
            }
        }
        // Nothing is logged for a task that completed normally.
        if (throwable != null) {
            Logger.tag("PoolExecutor");
            String threadName = Thread.currentThread().getName();
            String message = throwable.getMessage();
            Logger.write(Log.ERROR, "task failed on " + threadName + ": " + message);
            Logger.tag("PoolExecutor");
            Logger.e(throwable);
        }
    }

    public CommonThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }
}
