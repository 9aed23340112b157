package websupport

import androidx.fragment.app.FragmentActivity
import com.belvolix.serviceplatform.supplier.web.webview.FileChooserHandler

/**
 * Permission result of an image chooser request: granted opens the camera (capture) or the
 * gallery; refused clears the page's callback.
 */
class ImagePermissionCallback(
    private val handler: FileChooserHandler,
    private val multiple: Boolean,
    private val isCaptureEnabled: Boolean,
    private val activity: FragmentActivity
) : callbacks.PermissionCallback {

    override fun onGranted() {
        handler.galleryService.openGallery(activity, isCaptureEnabled, multiple, handler)
    }

    override fun onDenied() {
        handler.clearCallback()
    }
}
