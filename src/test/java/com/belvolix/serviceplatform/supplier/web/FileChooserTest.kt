/*
 * Drives a page's file input through X5WebActivity. Each test calls the system WebView's chrome
 * client onShowFileChooser with hand-made params. It then plays through the permission dialog, the
 * permission result or the started activity's result. Finally it checks what reached the page's
 * ValueCallback, which is collected in results.
 */
package com.belvolix.serviceplatform.supplier.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.core.content.FileProvider
import com.belvolix.serviceplatform.supplier.web.ui.activity.X5WebActivity
import com.belvolix.serviceplatform.supplier.xxpermission.dialog.GrantRationaleDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.belvolix.serviceplatform.supplier.xxpermission.R as PermissionR

/** J15: a page's file input, through the X5 chrome client, the permission request and the picker. */
@RunWith(RobolectricTestRunner::class)
class FileChooserTest {

    /**
     * Minimal FileChooserParams in which only the accept types and the capture flag vary. The mode
     * is a single open, and createIntent returns a bare GET_CONTENT intent.
     */
    private class Params(private val types: Array<String>, private val capture: Boolean) :
        WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = types
        override fun isCaptureEnabled() = capture
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    /**
     * Every value the page callback receives, null included. JUnit builds a new instance for each
     * test, so the list starts empty each time.
     */
    private val results = mutableListOf<Array<Uri>?>()

    private fun choose(activity: X5WebActivity, params: Params) {
        // The X5 wrapper's view is cast to the platform WebView, whose shadow exposes the
        // installed chrome client.
        val system = activity.webFragment.x5WebView.view as android.webkit.WebView
        val handled = shadowOf(system).webChromeClient
            .onShowFileChooser(system, ValueCallback { results.add(it) }, params)
        // A true return means the client keeps the callback and will answer it later.
        assertTrue(handled)
        // Lets work posted to the main looper run before the test inspects the activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Starts the activity with webExtras JSON naming a local form page, and setup() drives it to
     * resumed.
     */
    private fun start() = Robolectric.buildActivity(
        X5WebActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), X5WebActivity::class.java)
            .putExtra("webExtras", "{\"url\":\"http://127.0.0.1:18080/h5/form.html\"}")
    ).setup()

    @Test
    fun cameraRefusedClearsThePageCallback() {
        start().use { controller ->
            val activity = controller.get()
            choose(activity, Params(arrayOf("image/*"), capture = true))
            val rationale = activity.supportFragmentManager.fragments.filterIsInstance<GrantRationaleDialog>().single()
            // Tapping next in the rationale dialog triggers the system permission request that is
            // checked below.
            rationale.requireView().findViewById<View>(PermissionR.id.tv_next).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val request = shadowOf(activity).lastRequestedPermission
            assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
            // A denial must still answer the page exactly once, with null.
            activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
            )
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, results.size)
            assertEquals(null, results[0])
        }
    }

    @Test
    fun chosenFileReachesThePage() {
        // With READ_MEDIA_IMAGES already granted, the picker is expected to start directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        start().use { controller ->
            val activity = controller.get()
            choose(activity, Params(arrayOf("application/pdf"), capture = false))
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            // The accept type is carried over as the picker intent's type.
            assertEquals("application/pdf", picker.intent.type)
            val file = Uri.parse("content://docs/report.pdf")
            // The picked content Uri comes back as the result intent's data and must reach the
            // page as a one-element array.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, results.size)
            assertArrayEquals(arrayOf(file), results[0])
        }
    }

    @Test
    fun photoTakenWithTheCameraReachesThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // FileProvider caches each authority's roots statically; every test here has new app directories
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        start().use { controller ->
            val activity = controller.get()
            choose(activity, Params(arrayOf("image/*"), capture = true))
            val camera = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
            // The camera intent carries a Uri from the app's FileProvider authority as
            // EXTRA_OUTPUT.
            val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("com.belvolix.serviceplatform.supplier.fileprovider", photo.authority)
            // The result is RESULT_OK with no data intent, and the page must still receive the
            // EXTRA_OUTPUT Uri.
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
            shadowOf(Looper.getMainLooper()).idle()
            assertArrayEquals(arrayOf(photo), results.single())
        }
    }
}
