/*
 * Starts the stub HTTP server once per class on port 18080, backed by a data directory. Before
 * each page opens, the test writes the app_update.json the server serves. It then opens
 * X5WebActivity on a local page and idles the main looper until the fragment's update check shows
 * either AppUpdateDialog or the newest-version toast.
 */
package com.belvolix.serviceplatform.supplier.web

import android.content.Intent
import android.os.Looper
import com.belvolix.serviceplatform.supplier.commonsdk.ui.dialog.AppUpdateDialog
import com.belvolix.serviceplatform.supplier.web.ui.activity.X5WebActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.io.File

/** J5 from the web page: the fragment's update check against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WebUpdateCheckTest {

    companion object {
        /**
         * Directory under target that the server, through the stubs.data property, and the test
         * share. The test rewrites app_update.json in it before each page opens.
         */
        private val data = File("target/web-stub-data").apply { mkdirs() }

        @BeforeClass @JvmStatic
        fun startServer() {
            // The property is set before StubServer.start so it is already in place when the
            // server runs; it is cleared only after stop.
            System.setProperty("stubs.data", data.path)
            StubServer.start(18080)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            StubServer.stop()
            System.clearProperty("stubs.data")
        }
    }

    private fun openPageWithServerVersion(updateVersion: String): X5WebActivity {
        // minVersion is fixed at 1.0.0, and the test expects 9.0.0 to arrive as an update that is
        // not forced.
        File(data, "app_update.json").writeText(
            """{"updateVersion":"$updateVersion","minVersion":"1.0.0","downloadUrl":"http://127.0.0.1:18080/h5/supplier.apk",
               "updateDescription":"修复已知问题","signature":"","apkMD5":"","downloadWithSystemBrowser":false}"""
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), X5WebActivity::class.java)
            .putExtra("webExtras", "{\"url\":\"http://127.0.0.1:18080/h5/index.html\"}")
        return Robolectric.buildActivity(X5WebActivity::class.java, intent).setup().get()
    }

    /**
     * Idles the main looper in 20 ms steps until done() holds, and fails with "timed out" after 20
     * s.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun newerVersionShowsTheUpdateDialogElseSaysNewest() {
        val fragment = openPageWithServerVersion("9.0.0").webFragment
        // The dialog is looked for among the web fragment's child fragments, not the activity's.
        idleUntil { fragment.childFragmentManager.fragments.any { it is AppUpdateDialog } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().single()
        assertEquals("9.0.0", dialog.updateInfo.updateVersion)
        assertFalse(dialog.forceUpdate)

        // A second activity whose updateVersion equals the minimum 1.0.0; the expected outcome
        // here is the toast.
        openPageWithServerVersion("1.0.0")
        idleUntil { ShadowToast.showedToast("已是最新版本") }
    }
}
