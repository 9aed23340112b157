/*
 * Connects a web page's file input to native pickers. handleFileChooser stores the page's callback
 * and requests camera or storage permissions. It hands over a permission callback that holds this
 * handler, and results come back later through onFilesChosen or onCancel. Only one page callback
 * is held at a time, and a new request first answers the previous one with null. An image-only
 * request asks for camera permission when capture is on, and for camera plus storage otherwise.
 * Any other type list asks for storage only.
 */
package com.belvolix.serviceplatform.supplier.web.webview

import android.net.Uri
import android.text.TextUtils
import com.belvolix.serviceplatform.supplier.web.R
import com.belvolix.serviceplatform.supplier.web.ui.fragment.X5WebFragment
import com.belvolix.serviceplatform.supplier.xxpermission.PermissionRequester
import com.belvolix.serviceplatform.supplier.xxpermission.R as PermissionR
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import app.callback.GalleryServiceImpl
import media.GalleryService
import app.permission.Permission
import websupport.FilePermissionCallback
import websupport.ImagePermissionCallback

class FileChooserHandler(val fragment: X5WebFragment) : ChooserCallback {

    val galleryService: GalleryService by lazy { GalleryServiceImpl() }

    /**
     * Pending page callback. Each path that answers it also sets it to null, so a later answer is
     * skipped.
     */
    private var uploadCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Answers any pending callback with null, which reports no selection, then drops it.
     */
    fun clearCallback() {
        uploadCallback?.onReceiveValue(null)
        uploadCallback = null
    }

    /**
     * The picker's result: the chosen files go to the page's callback; null (cancelled) clears it.
     */
    fun handleActivityResult(uris: Array<Uri>?) {
        uploadCallback?.onReceiveValue(uris)
        uploadCallback = null
    }

    override fun onFilesChosen(files: ArrayList<Uri>) {
        // Converts the picker's list into the array form the page callback takes.
        handleActivityResult(files.toTypedArray())
    }

    override fun onCancel() {
        clearCallback()
    }

    fun handleFileChooser(webView: X5WebView, callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?) {
        // Returns before storing the new callback when params or the activity are missing, or when
        // the activity is finishing or destroyed.
        params ?: return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        this.clearCallback()
        uploadCallback = callback

        val url: String = webView.url
        val acceptTypes: Array<out String> = params.acceptTypes ?: return

        // Multiple selection comes from the chooser mode or from the page URL containing
        // imageMode=multiple. For example, a URL ending in ?imageMode=multiple allows several
        // files even in single mode.
        val multiple = (params.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) || (!TextUtils.isEmpty(url) && url.contains("imageMode=multiple"))
        val isCaptureEnabled = params.isCaptureEnabled
        if (acceptTypes.size == 1 && "image/*" == acceptTypes[0]) {
            val callback = ImagePermissionCallback(handler = this, multiple, isCaptureEnabled, activity)
            if (isCaptureEnabled) {
                val cameraRequestReason: String = activity.getString(R.string.web_camera_permission_reason_for_media)
                val cameraPermission = Permission().apply {
                    iconResId = PermissionR.drawable.permission_icon_camera
                    name = "相机权限"
                    permission = "android.permission.CAMERA"
                    desc = cameraRequestReason
                }
                // With capture on, only camera permission is requested. The outcome goes to
                // ImagePermissionCallback together with the multiple and capture flags.
                PermissionRequester.instance.request(activity, mutableListOf(cameraPermission), callback)
            } else {
                val cameraRequestReason: String = activity.getString(R.string.web_camera_permission_reason_for_media)
                val storageRequestReason: String = activity.getString(R.string.web_storage_permission_reason_for_media)
                val cameraPermission = Permission().apply {
                    iconResId = PermissionR.drawable.permission_icon_camera
                    name = "相机权限"
                    permission = "android.permission.CAMERA"
                    desc = cameraRequestReason
                }
                val storagePermission = Permission().apply {
                    iconResId = PermissionR.drawable.permission_icon_storage
                    name = "存储权限"
                    permission = "android.permission.READ_MEDIA_IMAGES"
                    desc = storageRequestReason
                }
                PermissionRequester.instance.request(activity, mutableListOf(cameraPermission, storagePermission), callback)
            }
        } else {
            val fileRequestReason = activity.getString(R.string.web_storage_permission_reason_for_file)
            // Receives the full accept-type list along with the multiple flag.
            val callback = FilePermissionCallback(this, multiple, acceptTypes, activity)
            val storagePermission = Permission().apply {
                iconResId = PermissionR.drawable.permission_icon_storage
                name = "存储权限"
                permission = "android.permission.READ_MEDIA_IMAGES"
                desc = fileRequestReason
            }
            PermissionRequester.instance.request(activity, mutableListOf(storagePermission), callback)
        }
    }
}
