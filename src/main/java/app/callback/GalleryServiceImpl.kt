/*
 * Opens either the camera or an image picker through one-shot ActivityResult launchers, and hands
 * the chosen Uris to a ChooserCallback through ResultCallback. launch registers a launcher under
 * one fixed key, starts it, and unregisters it when the result comes back, so each pick uses a new
 * registration. mapResults filters an untyped result list down to Uris.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.belvolix.serviceplatform.supplier.web.webview.ChooserCallback
import com.belvolix.serviceplatform.supplier.web.webview.FileChooserContact
import media.GalleryService
import java.io.File

/**
 * Camera and gallery through the platform's picker intents: the camera writes a photo into the
 * app's cache (shared through the FileProvider), the gallery is an image GET_CONTENT.
 */
class GalleryServiceImpl : GalleryService {

    override fun openGallery(activity: FragmentActivity, camera: Boolean, multiple: Boolean, callback: ChooserCallback) {
        // The camera branch ignores multiple and always yields at most one photo.
        if (camera) {
            val listener = ResultCallback(callback, this, 0)
            // The result of mkdirs is ignored, because the directory may already exist from an
            // earlier shot.
            val dir = File(activity.cacheDir, "camera").apply { mkdirs() }
            // The millisecond timestamp in the name gives each shot its own file. The authority
            // must match a FileProvider declared for the cache "camera" path, or getUriForFile
            // throws IllegalArgumentException.
            val photo = FileProvider.getUriForFile(
                activity, "${activity.packageName}.fileprovider", File(dir, "${System.currentTimeMillis()}.jpg")
            )
            // TakePicture returns only a success flag, so on success the Uri passed as output is
            // the one reported.
            launch(activity, ActivityResultContracts.TakePicture(), photo) { taken ->
                if (taken) listener.onResult(arrayListOf(photo)) else listener.onCancel()
            }
        } else {
            val listener = ResultCallback(callback, this, 1)
            // EXTRA_ALLOW_MULTIPLE is only a hint, so a picker may still return a single item.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
            // A null array means the user cancelled. Otherwise the array is spread into the list
            // passed to onResult.
            launch(activity, FileChooserContact(), intent) { uris ->
                if (uris == null) listener.onCancel() else listener.onResult(arrayListOf(*uris))
            }
        }
    }

    /** Registers a one-shot launcher (any time, not only before STARTED) and launches it. */
    private fun <I, O> launch(activity: FragmentActivity, contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit) {
        // The launcher is declared before it is assigned so that the result lambda can unregister
        // it.
        var launcher: ActivityResultLauncher<I>? = null
        launcher = activity.activityResultRegistry.register("gallery_service", contract) { result ->
            launcher?.unregister()
            // The launcher is unregistered before onResult runs, so the key is already free if the
            // callback opens the picker again.
            onResult(result)
        }
        launcher.launch(input)
    }

    /**
     * filterIsInstanceTo drops every item that is not a Uri, including nulls: [uri, "x", null]
     * becomes [uri].
     */
    companion object {
        /** The selected items that are file Uris. */
        @JvmStatic
        fun mapResults(service: GalleryServiceImpl, results: ArrayList<*>): ArrayList<Uri> =
            results.filterIsInstanceTo(ArrayList())
    }
}
