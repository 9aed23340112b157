package task

import com.belvolix.serviceplatform.supplier.commonsdk.thread.CommonThreadPool

object TaskExecutor {
    /** Runs the task on the app's common pool. */
    @JvmStatic
    fun execute(task: Runnable) = CommonThreadPool.instance.execute(task)
}
