/*
 * Launches SplashActivity against StubServer, which reads its privacy policy and update replies
 * from JSON files in target/splash-stub-data; the folder is named through the stubs.data system
 * property before the server starts. Each test begins as a fresh install, with no consent, no
 * stored policy, no login type and 1.0.0 everywhere, then changes the store or the served files.
 * The activity's view model makes the network calls, so every wait goes through idleUntil until a
 * dialog shows, the update dialog has its view or the activity finishes. Routing is read from the
 * activity started last, either LoginMainActivity or the web activity.
 */
package com.belvolix.serviceplatform.supplier.splash

import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.belvolix.serviceplatform.supplier.commonsdk.R as CommonR
import com.belvolix.serviceplatform.supplier.commonsdk.crashreport.CrashReportClientHolder
import com.belvolix.serviceplatform.supplier.commonsdk.download.DownloadFileClient
import com.belvolix.serviceplatform.supplier.commonsdk.ui.dialog.AppUpdateDialog
import com.belvolix.serviceplatform.supplier.login.ui.LoginMainActivity
import com.belvolix.serviceplatform.supplier.splash.ui.SplashActivity
import java.io.File
import com.belvolix.serviceplatform.supplier.commonsdk.router.Router
import org.junit.AfterClass
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import storage.AppSettings
import span.PolicyLabelSpan
import stubs.server.StubServer
import webview.WebViewService

/** J2-J7 from SplashActivity, with the real view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SplashJobsTest {

    companion object {
        /**
         * Created once for the class; mkdirs' result is ignored, so a folder left from an earlier
         * run is fine.
         */
        private val data = File("target/splash-stub-data").apply { mkdirs() }

        @BeforeClass @JvmStatic
        fun startServer() {
            // Set before start so the server reads its replies from this folder.
            System.setProperty("stubs.data", data.path)
            StubServer.start(18080)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            StubServer.stop()
            System.clearProperty("stubs.data")
        }
    }

    /**
     * A getter, so each use fetches the AppSettings instance.
     */
    private val store get() = AppSettings.getInstance()

    /** What the server answers: its policy version, and update / min version with the APK URL. */
    private fun serve(policy: String, update: String, min: String, url: String = "http://127.0.0.1:18080/h5/supplier.apk") {
        File(data, "privacy_policy.json").writeText(policy(policy, "服务器隐私政策"))
        // update is the version offered and min the lowest one allowed to skip it; as j5 shows, a
        // min above the app's version makes the update forced.
        File(data, "app_update.json").writeText("""{"updateVersion":"$update","minVersion":"$min","downloadUrl":"$url",
            "updateDescription":"修复","signature":"","apkMD5":"","downloadWithSystemBrowser":false}""")
    }

    /**
     * Builds a policy reply with one label; the splash compares its version field with the stored
     * policy's version.
     */
    private fun policy(version: String, title: String) = """{"title":"$title","version":"$version",
        "content":"请阅读《隐私政策》","labels":[{"text":"《隐私政策》","link":"http://127.0.0.1:18080/h5/privacy.html","textColor":"#1E3C8C"}],
        "agreeBtn":{"text":"同意","textColor":"#FFFFFF","bgColor":"#1E3C8C"},"closeBtn":{"text":"不同意","textColor":"#333333","bgColor":"#EEEEEE"}}"""

    /** An earlier run: consent given, policy [version] kept (null: none kept). */
    private fun agreedBefore(version: String?) {
        // A null version stores null, the same as having no policy kept.
        store.putBoolean("privacy_policy_agreed", true)
        store.putString("privacy_policy", version?.let { policy(it, "旧隐私政策") })
    }

    @Before
    fun freshInstall() {
        // Resets everything the splash reads so each test starts as a first run. Serving 1.0.0 for
        // policy, update and min keeps the update dialog away unless a test asks for it.
        store.putBoolean("first_install", true)
        store.putBoolean("privacy_policy_agreed", false)
        store.putString("privacy_policy", null)
        store.putString("kCurrentLoginType", null)
        serve("1.0.0", "1.0.0", "1.0.0")
        // Clears the dialog list so getLatestDialog sees only this test's dialogs.
        ShadowDialog.reset()
    }

    /**
     * Polls for up to 20 seconds, idling the main looper before each sleep; the timeout message
     * names what was awaited.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun privacyDialog(): Dialog {
        // The dialog appears only after asynchronous work, so the test waits until it is showing.
        idleUntil("privacy dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun updateDialog(activity: SplashActivity): AppUpdateDialog {
        // The update dialog is a fragment; a non-null view means onCreateView has run and its
        // buttons can be found.
        idleUntil("update dialog") { activity.supportFragmentManager.fragments.any { it is AppUpdateDialog && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is AppUpdateDialog } as AppUpdateDialog
    }

    private fun <T : View> AppUpdateDialog.find(id: Int): T = requireView().findViewById(id)

    private fun routedTo(activity: SplashActivity): Intent {
        // The splash finishes itself after routing, so isFinishing shows that the next activity
        // was started.
        idleUntil("route after splash") { activity.isFinishing }
        return shadowOf(activity).nextStartedActivity
    }

    private fun assertLogin(activity: SplashActivity) =
        assertEquals(LoginMainActivity::class.java.name, routedTo(activity).component!!.className)

    @Test
    fun j2_firstRunShowsAssetPolicy_agreeStoresConsentAndGoesOn() {
        val activity = launch()
        val dialog = privacyDialog()
        // On a first run the dialog's title and labels are not the served file's, so the policy
        // comes from the app itself.
        assertEquals("用户协议与隐私政策", dialog.text(R.id.tv_title))
        assertEquals("不同意", dialog.text(R.id.tv_refuse))
        val content = dialog.findViewById<TextView>(R.id.tv_content).text as Spanned
        // Collects the text each PolicyLabelSpan covers, in span order, so both the labels and
        // their order are checked.
        val links = content.getSpans(0, content.length, PolicyLabelSpan::class.java)
            .map { content.substring(content.getSpanStart(it), content.getSpanEnd(it)) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links)

        // Agreeing stores the consent flag at once and lets the splash go on to route.
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(store.getBoolean("privacy_policy_agreed", false))
        assertLogin(activity)
    }

    @Test
    fun j2_closeEndsTheApp() {
        val activity = launch()
        // Refusing finishes the activity and kills the process, and the consent flag stays false.
        privacyDialog().findViewById<View>(R.id.tv_refuse).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(store.getBoolean("privacy_policy_agreed", false))
    }

    @Test
    fun j3_serverPolicyComparedWithTheStoredOne() {
        agreedBefore(null) // none stored yet: shown, stored on agreeing, no crash
        launch()
        privacyDialog().run {
            assertEquals("服务器隐私政策", text(R.id.tv_title))
            findViewById<View>(R.id.tv_agree).performClick()
        }
        // Reset so the next check sees only dialogs from the second launch.
        ShadowDialog.reset()
        assertLogin(launch()) // same version: no dialog, set-up and on
        // No dialog was created at all on the second launch.
        assertNull(ShadowDialog.getLatestDialog())

        serve("1.1.0", "1.0.0", "1.0.0") // new version: shown; quitting without agreeing shows it again
        launch()
        // Shown but left unanswered, so the new version is not stored and the next launch shows
        // the dialog again.
        privacyDialog()
        ShadowDialog.reset()
        launch()
        privacyDialog().findViewById<View>(R.id.tv_agree).performClick()
        // Agreeing stores the server's policy JSON, now at version 1.1.0.
        assertTrue(store.getString("privacy_policy")!!.contains("\"1.1.0\""))
    }

    @Test
    fun j3_serverErrorShowsItsMessageAndSetUpGoesOn() {
        agreedBefore("1.0.0")
        // An unparsable file makes the server fail the request; the toast starts with the
        // server-error text and routing still reaches login.
        File(data, "privacy_policy.json").writeText("{") // the server fails on it
        assertLogin(launch())
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("服务器错误"))
    }

    @Test
    fun j4_setUpMakesCrashClientDeviceIdAndX5_missingBuglyIdIsTheAppsError() {
        agreedBefore("1.0.0")
        val activity = launch()
        // Routing comes after the set-up, so waiting for it means the SDK set-up has run.
        routedTo(activity)
        assertTrue(CrashReportClientHolder.client.isInitialized())
        // The stored device_id equals what util.getDeviceId() returns.
        assertEquals(util.getDeviceId(), store.getString("device_id"))
        // Router's webViewService is filled in during set-up, and only its type is checked.
        assertTrue(Router.webViewService is WebViewService)

        // With BUGLY_APP_ID removed from the manifest metadata, calling initSdks again throws
        // IllegalAccessException.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName)
            .applicationInfo!!.metaData.remove("BUGLY_APP_ID")
        assertThrows(IllegalAccessException::class.java) { activity.viewModel.initSdks() }
    }

    @Test
    fun j5_forceUpdateHasNoCancel_normalCancelGoesToLogin() {
        agreedBefore("1.0.0")
        serve("1.0.0", "1.2.0", "1.1.0")
        // The controller is kept so the activity can be recreated.
        val forced = Robolectric.buildActivity(SplashActivity::class.java).setup()
        updateDialog(forced.get())
        forced.recreate() // rotation: the dialog comes back as it was
        // A min of 1.1.0, above the app's version, forces the update, so the cancel button stays
        // gone after the recreate as well.
        assertEquals(View.GONE, updateDialog(forced.get()).find<View>(CommonR.id.btn_cancel_update).visibility)

        // With min back at 1.0.0 the same offer can be cancelled, and cancelling routes to login.
        serve("1.0.0", "1.2.0", "1.0.0")
        val activity = launch()
        val dialog = updateDialog(activity)
        // The title shows the offered version with a V in front.
        assertEquals("发现新版本 V1.2.0", dialog.find<TextView>(CommonR.id.tv_update_title).text.toString())
        dialog.find<View>(CommonR.id.btn_cancel_update).performClick()
        assertLogin(activity)
    }

    @Test
    fun j6_downloadShowsProgress_installOpensInstaller_blankUrlSaysSo() {
        agreedBefore("1.0.0")
        serve("1.0.0", "1.2.0", "1.0.0")
        val activity = launch()
        val dialog = updateDialog(activity)
        // the host's part: DownloadManager runs the download and broadcasts its end
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The request count before the click, so the wait below looks for exactly one new request.
        val before = shadowOf(manager).requestCount
        // a copy left by an earlier download: removed, the new one goes to the same app file
        val apk = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "supplier.apk").apply { writeText("old") }
        dialog.find<View>(CommonR.id.btn_update).performClick()
        idleUntil("download enqueued") { shadowOf(manager).requestCount == before + 1 }
        // Takes the largest id in the manager's table as the newest download; the sequence ends
        // when the cursor has no more rows.
        val id = manager.query(DownloadManager.Query()).use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)) else null }.max()
        }
        val request = shadowOf(shadowOf(manager).getRequest(id))
        assertEquals("http://127.0.0.1:18080/h5/supplier.apk", request.uri.toString())
        // The destination is that same app file, and the old copy was deleted before the request
        // was enqueued.
        assertEquals(Uri.fromFile(apk), request.destination)
        assertFalse(apk.exists())
        // 1024 of 2048 bytes is half, so the progress text comes to contain 50.
        request.setTotalSize(2048)
        request.setBytesSoFar(1024)
        request.setStatus(DownloadManager.STATUS_RUNNING)
        idleUntil("progress") { dialog.find<TextView>(CommonR.id.tv_download_progress).text.contains("50") }
        // Install stays disabled while the download runs.
        assertFalse(dialog.find<View>(CommonR.id.btn_install).isEnabled)
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        // The status is set to successful before the completion broadcast, so a status read
        // triggered by the broadcast finds the download finished.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        idleUntil("install enabled") { dialog.find<View>(CommonR.id.btn_install).isEnabled }
        // Cleared so the next started activity is the installer and not the earlier routing.
        shadowOf(activity.application).clearNextStartedActivities()
        dialog.find<View>(CommonR.id.btn_install).performClick()
        val install = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The installer intent is ACTION_VIEW with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.type)

        // A blank URL is refused before any download starts, with its own toast.
        serve("1.0.0", "1.2.0", "1.0.0", url = " ")
        updateDialog(launch()).find<View>(CommonR.id.btn_update).performClick()
        assertEquals(activity.getString(CommonR.string.common_app_update_download_url_error), ShadowToast.getTextOfLatestToast())

        // DownloadManager refuses the URL: its message, and the update panel back to try again
        serve("1.0.0", "1.2.0", "1.0.0", url = "ftp://127.0.0.1/h5/supplier.apk")
        val refused = updateDialog(launch())
        refused.find<View>(CommonR.id.btn_update).performClick()
        // The toast passes on DownloadManager's own exception message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can only download HTTP/HTTPS URIs"))
        // The update info panel is shown again so the user can retry, and no completion receiver
        // stays registered.
        assertEquals(View.VISIBLE, refused.find<View>(CommonR.id.cl_update_info).visibility)
        assertTrue(shadowOf(activity.application).registeredReceivers.none { it.broadcastReceiver is DownloadFileClient.DownloadCompleteReceiver })
    }

    @Test
    fun j7_signedInOpensStoredPage_elseLogin() {
        agreedBefore("1.0.0")
        store.putString("kCurrentLoginType", "Phone")
        // A stored successful Phone session routes straight to the web activity with the stored
        // URL.
        store.putString("Phone", """{"token":"t1","isLoginSuccess":true,"url":"http://127.0.0.1:18080/h5/index.html?token=t1"}""")
        assertTrue(routedTo(launch()).getStringExtra("webExtras")!!.contains("http://127.0.0.1:18080/h5/index.html?token=t1"))

        store.putString("kCurrentLoginType", null)
        // Without a login type the same launch routes to login.
        assertLogin(launch())
    }
}
