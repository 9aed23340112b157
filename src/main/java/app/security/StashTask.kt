package app.security

import android.content.Context
import biz.BizContext
import logging.Logger

class StashTask(
    private val context: Context,
    private val label: String,
    private val content: String,
    private val bizContext: BizContext,
) : Runnable {
    override fun run() {
        try {
            StatisticStore.save(context, bizContext.statistics.format(label), content)
        } catch (th: Throwable) {
            Logger.e(th)
        }
    }
}
