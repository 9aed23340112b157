/*
 * Turns an action code into one call on the client's callback when run: 0 shows a toast, 1 reports
 * paused, and any other value, including 2, reports pending; a null callback skips the call.
 */
package app.download

import com.belvolix.serviceplatform.supplier.commonsdk.download.DownloadFileClient

class DownloadCallbackTask(private val client: DownloadFileClient, val action: Int) : Runnable {

    companion object {
        val CALLBACK_DOWNLOAD_FAILED = 0
        val CALLBACK_DOWNLOAD_PAUSED = 1
        val CALLBACK_DOWNLOAD_PENDING = 2
    }

    override fun run() {
        when(action){
            CALLBACK_DOWNLOAD_FAILED -> {
                client.callback?.showToast("下载失败")
            }
            CALLBACK_DOWNLOAD_PAUSED -> {
                client.callback?.notifyPaused()
            }
            else -> {
                client.callback?.notifyPending()
            }
        }
    }

}
