package app.security

import android.content.Context
import java.io.File

/**
 * Appends statistics lines to a file in the app's files directory.
 */
object StatisticStore {
    @JvmStatic
    @Synchronized
    fun save(context: Context, record: String, content: String) {
        File(context.filesDir, "statistics.log").appendText(record + "\t" + content + "\n")
    }
}
