package handler

import android.util.Log

/** Logs an exception that escapes a pool thread. */
class UncaughtHandler : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        logging.Logger.tag("PoolExecutor")
            .write(Log.ERROR, thread.name + ": " + Log.getStackTraceString(throwable))
    }
}
