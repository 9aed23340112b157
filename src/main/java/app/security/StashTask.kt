/*
 * A Runnable that stashStatistics hands to TaskExecutor in async mode, so that StatisticUploader
 * saves one statistics line.
 */
package app.security

import android.content.Context
import biz.BizContext

class StashTask(
    private val context: Context,
    private val label: String,
    private val content: String,
    private val bizContext: BizContext,
) : Runnable {
    override fun run() {
        // StatisticUploader logs failures instead of throwing them.
        StatisticUploader.upload(context, bizContext.statistics, label, content)
    }
}
