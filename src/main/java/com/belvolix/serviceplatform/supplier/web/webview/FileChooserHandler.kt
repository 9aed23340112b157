package com.belvolix.serviceplatform.supplier.web.webview

import android.text.TextUtils
import com.bumptech.glide.manager.p_2
import com.belvolix.serviceplatform.supplier.web.R
import com.belvolix.serviceplatform.supplier.web.ui.fragment.X5WebFragment
import com.belvolix.serviceplatform.supplier.xxpermission.PermissionRequester
import com.belvolix.serviceplatform.supplier.xxpermission.R as PermissionR
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import app.callback.GalleryServiceImpl
import media.GalleryService
import app.permission.Permission
import websupport.PermissionCallback

class FileChooserHandler(val fragment: X5WebFragment) {

    val galleryService: GalleryService by lazy { GalleryServiceImpl() }

    private var uploadCallback: ValueCallback<Any?>? = null

    fun clearCallback() {
        uploadCallback?.onReceiveValue(null)
        uploadCallback = null
    }

    fun handleFileChooser(webView: X5WebView, callback: ValueCallback<Any?>?, params: WebChromeClient.FileChooserParams?) {
        params ?: return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        this.clearCallback()
        uploadCallback = callback

        val url: String = webView.url
        val acceptTypes: Array<out String> = params.acceptTypes ?: return

        val multiple = (params.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) || (!TextUtils.isEmpty(url) && url.contains("imageMode=multiple"))
        val isCaptureEnabled = params.isCaptureEnabled
        if (acceptTypes.size == 1 && "image/*" == acceptTypes[0]) {
            val callback = PermissionCallback(handler = this, multiple, isCaptureEnabled, activity)
            if (isCaptureEnabled) {
                val cameraRequestReason: String = activity.getString(R.string.web_camera_permission_reason_for_media)
                val cameraPermission = Permission().apply {
                    icon = PermissionR.drawable.permission_icon_camera
                    title = "相机权限"
                    permission = "android.permission.CAMERA"
                    reason = cameraRequestReason
                }
                PermissionRequester.instance.request(activity, mutableListOf(cameraPermission), callback)
            } else {
                val cameraRequestReason: String = activity.getString(R.string.web_camera_permission_reason_for_media)
                val storageRequestReason: String = activity.getString(R.string.web_storage_permission_reason_for_media)
                val cameraPermission = Permission().apply {
                    icon = PermissionR.drawable.permission_icon_camera
                    title = "相机权限"
                    permission = "android.permission.CAMERA"
                    reason = cameraRequestReason
                }
                val storagePermission = Permission().apply {
                    icon = PermissionR.drawable.permission_icon_storage
                    title = "存储权限"
                    permission = "android.permission.READ_MEDIA_IMAGES"
                    reason = storageRequestReason
                }
                PermissionRequester.instance.request(activity, mutableListOf(cameraPermission, storagePermission), callback)
            }
        } else {
            val fileRequestReason = activity.getString(R.string.web_storage_permission_reason_for_file)
            val callback = p_2(this, multiple, acceptTypes, activity)
            val storagePermission = Permission().apply {
                icon = PermissionR.drawable.permission_icon_storage
                title = "存储权限"
                permission = "android.permission.READ_MEDIA_IMAGES"
                reason = fileRequestReason
            }
            PermissionRequester.instance.request(activity, mutableListOf(storagePermission), callback)
        }
    }
}
