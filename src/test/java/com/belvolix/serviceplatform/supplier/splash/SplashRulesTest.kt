/*
 * Checks two splash update rules under Robolectric. The first is how AppUpdateTypeResolver grades
 * an AppUpdateInfo from the server against the installed version. The second is which
 * DownloadCallback calls DownloadStatusPoller makes for each DownloadManager status. The poller
 * test wires a DownloadFileClient by hand and enqueues one request on the shadow DownloadManager.
 * It then changes that request's shadow status between poller runs and compares the de-duplicated
 * call log at the end.
 */
package com.belvolix.serviceplatform.supplier.splash

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import app.download.DownloadCallback
import app.download.DownloadStatusPoller
import com.belvolix.serviceplatform.supplier.commonsdk.data.AppUpdateInfo
import com.belvolix.serviceplatform.supplier.commonsdk.download.DownloadFileClient
import com.belvolix.serviceplatform.supplier.commonsdk.util.AppUpdateTypeEnum
import net.ralmero.AppUpdateTypeResolver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashRulesTest {

    /**
     * Builds an AppUpdateInfo in which only the update version, the minimum version and the
     * optional force list vary. The download URL points at the local stub port, and the remaining
     * fields stay empty or false.
     */
    private fun info(update: String, min: String, force: List<String>? = null) =
        AppUpdateInfo(update, min, "http://127.0.0.1:18080/app.apk", "", "", "", false, force)

    @Test
    fun updateTypeFromInstalledVersion() {
        // the manifest's versionName is 1.0.0
        assertEquals(AppUpdateTypeEnum.UPDATE_TYPE_FORCE, AppUpdateTypeResolver.resolve(info("1.2.0", "1.0.1")))
        // The installed 1.0.0 is above the 0.9 minimum, yet because it appears in the force list
        // the result is still expected to be FORCE.
        assertEquals(AppUpdateTypeEnum.UPDATE_TYPE_FORCE, AppUpdateTypeResolver.resolve(info("1.2.0", "0.9", listOf("1.0.0"))))
        // Versions are expected to compare segment by segment: 1.0.10 counts as newer than 1.0.0,
        // and 1.0.0 meets the shorter minimum 1.0, which gives NORMAL.
        assertEquals(AppUpdateTypeEnum.UPDATE_TYPE_NORMAL, AppUpdateTypeResolver.resolve(info("1.0.10", "1.0")))
        // A server version of 0.9.10 is below the installed 1.0.0 because the first segment, 0
        // against 1, decides, so the result is NONE.
        assertEquals(AppUpdateTypeEnum.UPDATE_TYPE_NONE, AppUpdateTypeResolver.resolve(info("0.9.10", "0.9")))
    }

    /** Records what the poller reports. */
    private class Calls(val seen: MutableList<String> = mutableListOf()) : DownloadCallback {
        override fun onProgress(progress: Int) { seen += "progress $progress" }
        override fun onComplete(uri: Uri?, path: String?) { seen += "complete" }
        override fun onError(msg: String) { seen += "error $msg" }
        override fun showToast(msg: String) { seen += "toast $msg" }
        override fun notifyPaused() { seen += "paused" }
        override fun notifyPending() { seen += "pending" }
    }

    @Test
    fun pollerReportsEachDownloadStatus() {
        // The client is assembled field by field, so the poller has a context, a callback, a
        // DownloadManager and a receiver to work with.
        val context: Context = RuntimeEnvironment.getApplication()
        val calls = Calls()
        val client = DownloadFileClient().apply {
            this.context = context
            callback = calls
            downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadReceiver = DownloadFileClient.DownloadCompleteReceiver(this)
        }
        // The action "test" matches none of the broadcasts sent in this test, so the receiver is
        // registered but not triggered by them.
        context.registerReceiver(client.downloadReceiver, IntentFilter("test"), Context.RECEIVER_EXPORTED)
        val id = client.downloadManager!!.enqueue(DownloadManager.Request(Uri.parse("http://127.0.0.1:18080/a.apk")))
        // Records the enqueued id in the client's active set before any polling starts.
        client.activeDownloadIds.add(id)
        // Shadow of the enqueued request; the status and sizes set on it are what the poller's
        // queries then see.
        val shadow = shadowOf(shadowOf(client.downloadManager).getRequest(id))

        // running: percent of the bytes so far; polling ends at 100
        shadow.setStatus(DownloadManager.STATUS_RUNNING)
        // 2048 of 2048 bytes gives 2048 * 100 / 2048 = 100 percent, so the run on this thread ends
        // after reporting "progress 100".
        shadow.setTotalSize(2048)
        shadow.setBytesSoFar(2048)
        DownloadStatusPoller(client, id).run()
        // paused: reported on each pass until the status changes (polled off the main thread)
        shadow.setStatus(DownloadManager.STATUS_PAUSED)
        // Runs on its own thread because a paused run keeps polling and would block the test
        // thread.
        val poller = Thread(DownloadStatusPoller(client, id)).apply { start() }
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5 s for "paused". Idling the main looper on each pass runs anything the
        // poller posted there.
        while (!calls.seen.contains("paused") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Moving to SUCCESSFUL gives the paused poller a status change to leave on before the
        // join.
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        poller.join(5000)
        // failed: the failure message
        shadow.setStatus(DownloadManager.STATUS_FAILED)
        DownloadStatusPoller(client, id).run()

        // distinct() collapses the repeated "paused" reports. The failed status arrives as a
        // showToast call carrying the failure text, not as onError, and the SUCCESSFUL pass adds
        // no entry.
        assertEquals(listOf("progress 100", "paused", "toast 下载失败"), calls.seen.distinct())
    }
}
