/*
 * Repeatedly queries the DownloadManager for one download id and turns each reported status into
 * callbacks posted through client.runOnMainThread, using DownloadCallbackTask for failed, paused
 * and pending, and an inline lambda for progress. It reads state owned by DownloadFileClient:
 * activeDownloadIds decides whether polling starts, while downloadManager, context and
 * downloadReceiver are read with !!, so a null there throws and ends the run through the catch
 * block.
 */
package app.download

import android.app.DownloadManager
import android.database.Cursor
import com.belvolix.serviceplatform.supplier.commonsdk.download.DownloadFileClient
import logging.Logger

// Polls the DownloadManager until the download has finished or failed.
class DownloadStatusPoller(
    private val client: DownloadFileClient,
    private val downloadId: Long
) : Runnable {
    companion object {
        const val POLL_INTERVAL_MS = 300L
    }

    override fun run() {
        // Checked once before the loop, so an id the client no longer lists returns at once with
        // no query.
        if (!client.activeDownloadIds.contains(downloadId)) {
            return
        }
        var downloading = true
        val query = DownloadManager.Query()
        // The filter limits the cursor to this one download, and the same query object is reused
        // on every pass.
        query.setFilterById(downloadId)
        // Queries again after a short wait (POLL_INTERVAL_MS) between passes. Polling stops on
        // failure, on success, or when a running download reaches 100 percent. Paused and pending
        // keep looping and post their callback on every pass.
        while (downloading) {
            try {
                val cursor: Cursor = client.downloadManager!!.query(query)
                // When no row comes back, no branch runs, and the loop sleeps and queries again.
                if (cursor.moveToFirst()) {
                    val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                    val status = cursor.getInt(statusIndex)
                    val reason = cursor.getInt(reasonIndex)

                    Logger.instance.tag("DownloadFileClient")
                    Logger.debug("status=$status reason=$reason")

                    when (status) {
                        DownloadManager.STATUS_FAILED ->{
                            // Failure unregisters the client's receiver before posting the failed
                            // callback, then ends the loop.
                            client.context!!.unregisterReceiver(client.downloadReceiver)
                            client.runOnMainThread(
                                DownloadCallbackTask(
                                    client,
                                    DownloadCallbackTask.CALLBACK_DOWNLOAD_FAILED
                                )
                            )
                            downloading = false
                        }
                        DownloadManager.STATUS_PAUSED ->{
                            // Paused and pending do not change downloading, so their callback is
                            // posted again on every pass, about every 300 ms.
                            client.runOnMainThread(
                                DownloadCallbackTask(
                                    client,
                                    DownloadCallbackTask.CALLBACK_DOWNLOAD_PAUSED
                                )
                            )
                        }
                        DownloadManager.STATUS_PENDING ->{
                            client.runOnMainThread(
                                DownloadCallbackTask(
                                    client,
                                    DownloadCallbackTask.CALLBACK_DOWNLOAD_PENDING
                                )
                            )
                        }
                        DownloadManager.STATUS_RUNNING ->{
                            val totalColumnIndex =
                                cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                            val currentColumnIndex =
                                cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                            val totalBytes = cursor.getLong(totalColumnIndex).toFloat()
                            val currentBytes = cursor.getLong(currentColumnIndex).toFloat()
                            // The result is truncated toward zero. For example, 512 of 2048 bytes
                            // gives 25, and 2047 of 2048 gives 99. So 100 is reached only when
                            // downloaded equals total. An unknown total (-1) gives 0.
                            val percent = if (totalBytes > 0) (currentBytes / totalBytes * 100).toInt() else 0
                            // Reaching 100 stops polling, but the progress callback below is still
                            // posted for this final value.
                            if (percent == 100){
                                downloading = false
                            }
                            client.runOnMainThread { client.callback?.onProgress(percent) }
                        }
                        // Success only stops the loop, and no callback is posted from here.
                        DownloadManager.STATUS_SUCCESSFUL ->{
                            downloading = false
                        }
                    }
                }
                cursor.close()
                // There is no sleep after the pass that ended polling, so run returns right away.
                if (downloading) {
                    Thread.sleep(POLL_INTERVAL_MS)
                }
            } catch (e: Exception) {
                // An InterruptedException from the sleep also lands here and ends polling.
                e.printStackTrace()
                return
            }
        }
    }
}
