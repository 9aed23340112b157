package media

import androidx.fragment.app.FragmentActivity
import com.belvolix.serviceplatform.supplier.web.webview.ChooserCallback

/**
 * Takes a photo or picks images for a web file chooser request.
 */
interface GalleryService {
    /** Opens the camera (camera = true) or the image gallery; the result or a cancel reaches callback. */
    fun openGallery(activity: FragmentActivity, camera: Boolean, multiple: Boolean, callback: ChooserCallback)
}
