package handler

import android.util.Log
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

/** Logs a task the pool cannot take and drops it. */
class RejectHandler : RejectedExecutionHandler {
    override fun rejectedExecution(task: Runnable, executor: ThreadPoolExecutor) {
        logging.Logger.tag("PoolExecutor").write(Log.ERROR, "task rejected: $task")
    }
}
