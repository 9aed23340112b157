package tracking

import android.util.Log

/**
 * Records which page the user reached (written to the log under the "PageTracker" tag).
 */
object PageTracker {
    @JvmStatic
    fun trackPage(page: String) {
        logging.Logger.tag("PageTracker")
        logging.Logger.write(Log.INFO, "page: $page")
    }
}
