/*
 * Tests PermissionRequester.instance.request on a bare FragmentActivity. Permissions that are
 * already granted call onGranted with no dialog. Missing ones go through GrantRationaleDialog, the
 * tap on next and the system request. A refusal ends in onDenied plus a DeniedRationaleDialog
 * whose next button opens app settings. The callback only appends to results, and the last test
 * recreates the activity to check that restored dialogs close.
 */
package com.belvolix.serviceplatform.supplier.xxpermission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.permission.Permission
import callbacks.PermissionCallback
import com.belvolix.serviceplatform.supplier.xxpermission.adapter.PermissionAdapter
import com.belvolix.serviceplatform.supplier.xxpermission.dialog.DeniedRationaleDialog
import com.belvolix.serviceplatform.supplier.xxpermission.dialog.GrantRationaleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** J16: PermissionRequester.request: granted at once, granted after the dialog, refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRequesterTest {

    /**
     * One entry per callback call, so each assertion also checks that a request reports exactly
     * once.
     */
    private val results = ArrayList<String>()
    private val callback = object : PermissionCallback {
        override fun onGranted() { results.add("granted") }
        override fun onDenied() { results.add("denied") }
    }
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // A fresh activity for every test. The requester is one shared instance, so each request
        // is made against the activity built here.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Arguments are an icon, a label, the system permission and a short text; only the system
     * permission is asserted on.
     */
    private fun camera() = Permission(R.drawable.permission_icon_camera, "相机权限", Manifest.permission.CAMERA, "拍照")
    private fun storage() = Permission(R.drawable.permission_icon_storage, "存储权限", Manifest.permission.READ_MEDIA_IMAGES, "选图")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps "next" in the grant dialog and answers the system request with [grant] for each permission. */
    private fun acceptRationaleAndAnswer(vararg grant: Boolean): GrantRationaleDialog {
        // Expects the grant dialog to be the only fragment on the activity.
        val dialog = activity.supportFragmentManager.fragments.single() as GrantRationaleDialog
        dialog.requireView().findViewById<View>(R.id.tv_next).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        // grant is indexed by position in the requested array, so it needs one value per requested
        // permission, in that order. Granted ones are also granted on the shadow application, so
        // later permission checks agree with the answer.
        request.requestedPermissions.forEachIndexed { i, p -> if (grant[i]) shadowOf(activity.application).grantPermissions(p) }
        // Delivers the answer straight to the activity, standing in for the system's reply.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            grant.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
        idle()
        return dialog
    }

    @Test
    fun grantedAtOnce() {
        // CAMERA is already granted, so nothing is expected to be shown or requested.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        PermissionRequester.instance.request(activity, mutableListOf(camera()), callback)
        idle()
        assertEquals(listOf("granted"), results)
        assertEquals(0, activity.supportFragmentManager.fragments.size)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun grantedAfterTheDialog() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // CAMERA is granted but READ_MEDIA_IMAGES is not, so a dialog is expected for the missing
        // one only.
        PermissionRequester.instance.request(activity, mutableListOf(camera(), storage()), callback)
        idle()
        // Only the missing permission is listed and asked for.
        val dialog = activity.supportFragmentManager.fragments.single() as GrantRationaleDialog
        val rows = (dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as PermissionAdapter).permissions
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), rows.map { it.permission })
        // No callback is made until both the user and the system have answered.
        assertEquals(emptyList<String>(), results)

        acceptRationaleAndAnswer(true)
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(listOf("granted"), results)
        assertEquals(0, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun refusedShowsTheDeniedDialogWithSettings() {
        PermissionRequester.instance.request(activity, mutableListOf(camera(), storage()), callback)
        idle()
        // true for CAMERA and false for READ_MEDIA_IMAGES; the single refusal is enough for
        // onDenied, and only the refused permission is listed.
        acceptRationaleAndAnswer(true, false)
        assertEquals(listOf("denied"), results)

        val denied = activity.supportFragmentManager.fragments.single() as DeniedRationaleDialog
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), denied.permissions!!.map { it.permission })
        // next in the denied dialog is expected to open this app's details page in system
        // settings.
        denied.requireView().findViewById<View>(R.id.tv_next).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    fun dialogsRecreatedByRotationClose() {
        PermissionRequester.instance.request(activity, mutableListOf(camera()), callback)
        idle()
        assertTrue(activity.supportFragmentManager.fragments.single() is GrantRationaleDialog)
        // Recreation restores fragments, and a restored grant dialog is expected to close itself
        // rather than stay up.
        activity = controller.recreate().get()
        idle()
        assertEquals(0, activity.supportFragmentManager.fragments.size)

        PermissionRequester.instance.request(activity, mutableListOf(camera()), callback)
        idle()
        // Refusing the only permission brings up the denied dialog, which the test then recreates
        // the same way.
        acceptRationaleAndAnswer(false)
        assertTrue(activity.supportFragmentManager.fragments.single() is DeniedRationaleDialog)
        activity = controller.recreate().get()
        idle()
        assertEquals(0, activity.supportFragmentManager.fragments.size)
    }
}
