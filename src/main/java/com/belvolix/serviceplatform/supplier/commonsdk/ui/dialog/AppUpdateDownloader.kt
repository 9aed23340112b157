package com.belvolix.serviceplatform.supplier.commonsdk.ui.dialog

import android.net.Uri
import android.view.View
import app.download.DownloadCallback
import com.belvolix.serviceplatform.supplier.commonsdk.R
import com.belvolix.serviceplatform.supplier.commonsdk.download.DownloadFileClient
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils

/**
 * Downloads the update's APK for the dialog through DownloadFileClient: progress goes to the
 * dialog, completion enables its install button (and installs at once when autoInstall).
 */
class AppUpdateDownloader(private val dialog: AppUpdateDialog) : DownloadCallback {

    private var autoInstall = false

    fun download(url: String, autoInstall: Boolean) {
        this.autoInstall = autoInstall
        DownloadFileClient().startDownload(dialog.requireContext(), null, url, this)
    }

    override fun onProgress(progress: Int) {
        with(AppUpdateDialog) { dialog.updateProgress(progress) }
    }

    override fun onComplete(uri: Uri?, path: String?) {
        with(AppUpdateDialog) { dialog.updateProgress(100) }
        dialog.apkUri = uri
        dialog.binding?.btnInstall?.isEnabled = true
        if (autoInstall) {
            uri?.install(dialog.requireContext())
        }
    }

    // The update panel comes back, so the user can try again.
    override fun onError(msg: String) {
        ToastUtils.showShort(msg)
        dialog.binding?.clDownloadInfo?.visibility = View.GONE
        dialog.binding?.clUpdateInfo?.visibility = View.VISIBLE
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun notifyPaused() {
        dialog.binding?.tvDownloadProgress?.setText(R.string.common_app_update_download_pending)
    }

    override fun notifyPending() {
        dialog.binding?.tvDownloadProgress?.setText(R.string.common_app_update_download_pending)
    }
}
