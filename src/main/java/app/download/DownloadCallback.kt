package app.download

import android.net.Uri

/**
 * What DownloadFileClient reports about a download, on the main thread.
 */
interface DownloadCallback {
    /** percent downloaded, 0-100 */
    fun onProgress(progress: Int)

    /** an APK gives its uri, any other file its path */
    fun onComplete(uri: Uri?, path: String?)

    fun onError(msg: String)

    fun showToast(msg: String)

    fun notifyPaused()

    fun notifyPending()
}
