/*
 * Opens PermissionManagerActivity under a plain Application, so AppContextHolder is set by hand
 * before each test. The activity's RecyclerView holds a header row and three permission rows. Each
 * row's tv_status reflects the current grant, and tapping a row opens the app's system settings
 * page for a result. The header joins the notice text with a link built from the stored
 * privacy_policy JSON, and without that JSON only the notice remains. The rows are refreshed when
 * the activity resumes.
 */
package com.belvolix.serviceplatform.supplier.mine

import android.Manifest
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.belvolix.serviceplatform.supplier.commonsdk.AppContextHolder
import com.belvolix.serviceplatform.supplier.mine.activity.PermissionManagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.AppSettings

/** J17: the permission manager lists camera / album / phone with their state; a row opens the app's settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionManagerActivityTest {

    @Before
    fun setUp() {
        // The plain Application named in @Config does not set the holder, so the test sets it for
        // code that reads the context through it.
        AppContextHolder.init(RuntimeEnvironment.getApplication())
    }

    private fun statusOf(recycler: RecyclerView, position: Int): TextView {
        // Idling first lets the RecyclerView lay out pending changes so the holder exists; the !!
        // fails if that position is not laid out.
        shadowOf(Looper.getMainLooper()).idle()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.tv_status)
    }

    @Test
    fun rowsShowStateAndRowTapOpensSettings() {
        // Two labels are stored, but the header below shows only the privacy one.
        AppSettings.getInstance().putString("privacy_policy", """{"labels":[
            {"text":"《隐私政策》","link":"http://127.0.0.1:18080/h5/privacy.html","textColor":"#FF1E6FD9"},
            {"text":"《用户协议》","link":"http://127.0.0.1:18080/h5/agreement.html","textColor":"#FF1E6FD9"}]}""")
        // Only the camera is granted before the activity starts, so the other rows start as not
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(PermissionManagerActivity::class.java).setup()
        val activity = controller.get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_permission)
        // Four items: the header plus three permission rows.
        assertEquals(4, recycler.adapter!!.itemCount)

        // Header: the notice plus the privacy label only, as a link.
        val header = recycler.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals(activity.getString(R.string.mine_permission_notice) + "《隐私政策》", header.text.toString())
        val spans = (header.text as Spanned).getSpans(0, header.text.length, ClickableSpan::class.java)
        // There is a single ClickableSpan, over the privacy label.
        assertEquals(1, spans.size)
        // Calling onClick directly starts the web activity for the label's link.
        spans[0].onClick(header)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals("com.belvolix.serviceplatform.supplier.web.ui.activity.X5WebActivity", web.component!!.className)
        assertTrue(web.getStringExtra("webExtras")!!.contains("privacy.html"))

        // Row 1 is the camera. A granted permission shows the enabled text and also sets the
        // view's activated state.
        assertEquals("已开启", statusOf(recycler, 1).text.toString())
        assertTrue(statusOf(recycler, 1).isActivated)
        // Row 3 is the phone permission, not yet granted, so it shows the go-to-settings text.
        assertEquals("去设置", statusOf(recycler, 3).text.toString())

        recycler.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The settings page is started for a result, and its request code is checked as a fixed
        // value.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.action)
        assertEquals(1025, started.requestCode)

        // Back from the settings page with the phone permission on: the row is refreshed.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        // Pausing and resuming acts as the return from the settings page. On resume the grants are
        // read again, so row 3 changes.
        controller.pause().resume()
        assertEquals("已开启", statusOf(recycler, 3).text.toString())
    }

    @Test
    fun noStoredPrivacyPolicyLeavesTheNoticeAlone() {
        // A null privacy policy leaves nothing to add to the notice.
        AppSettings.getInstance().putString("privacy_policy", null)
        val activity = Robolectric.buildActivity(PermissionManagerActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_permission)
        // Idling lets the header's holder be bound before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val header = recycler.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals(activity.getString(R.string.mine_permission_notice), header.text.toString())
    }
}
