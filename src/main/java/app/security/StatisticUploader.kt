package app.security

import android.content.Context
import logging.Logger

/**
 * There is no statistics server for this app: uploads are kept in StatisticStore.
 */
object StatisticUploader {
    @JvmStatic
    fun upload(context: Context, statistics: StatisticRecord, label: String, content: String) {
        try {
            StatisticStore.save(context, statistics.format(label), content)
        } catch (th: Throwable) {
            Logger.e(th)
        }
    }
}
