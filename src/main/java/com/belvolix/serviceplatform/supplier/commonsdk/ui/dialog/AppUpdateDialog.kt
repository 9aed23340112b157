/*
 * Shows an app update prompt and, when the user confirms, switches to a download view and passes
 * the URL to an AppUpdateDownloader built with this dialog. The update info is stored as JSON in
 * the fragment arguments and is parsed lazily. The binding is created in onCreateView and used by
 * onViewCreated and updateProgress, so progress updates expect the view to exist. A forced update
 * hides the cancel button, and back presses or outside taps never cancel the dialog.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.ui.dialog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.belvolix.serviceplatform.supplier.commonsdk.R
import com.belvolix.serviceplatform.supplier.commonsdk.data.AppUpdateInfo
import com.belvolix.serviceplatform.supplier.commonsdk.databinding.CommonDialogAppUpdateBinding
import com.google.gson.Gson
import logging.Logger

class AppUpdateDialog() : DialogFragment() {

    // The info travels in the arguments, so the dialog can be recreated (rotation, process
    // restore) through the no-argument constructor.
    constructor(updateInfo: AppUpdateInfo, forceUpdate: Boolean) : this() {
        // The info is stored as a JSON string under "updateInfo", and the updateInfo property
        // parses it back with Gson.
        arguments = bundleOf("updateInfo" to Gson().toJson(updateInfo), "forceUpdate" to forceUpdate)
    }

    /**
     * Parsed once, on first read; requireArguments throws if the dialog has no arguments.
     */
    val updateInfo: AppUpdateInfo by lazy {
        Gson().fromJson(requireArguments().getString("updateInfo"), AppUpdateInfo::class.java)
    }
    /**
     * Not cached: it is read from the arguments on every access.
     */
    val forceUpdate: Boolean
        get() = requireArguments().getBoolean("forceUpdate")

    internal var binding: CommonDialogAppUpdateBinding? = null
    /**
     * The install button acts only when this is non-null; this class never assigns it.
     */
    var apkUri: Uri? = null
    /**
     * Holds the last value shown, so updateProgress can skip repeated values.
     */
    private var progress = 0
    // Called with false when the user declines an optional update.
    var dismissCallback: ((Boolean) -> Unit)? = null

    companion object {
        /**
         * Repeated values return early: a call with 42 followed by another with 42 logs and
         * redraws only once. binding must be set, otherwise the !! throws.
         */
        fun AppUpdateDialog.updateProgress(newProgress: Int) {
            if (newProgress == progress) {
                return
            }

            Logger.instance.tag("AppUpdateDialog")
            Logger.debug(newProgress.toString())

            progress = newProgress

            binding!!.progressBarDownload.progress = progress
            binding!!.tvDownloadProgress.text =
                getString(R.string.common_app_update_download_progress, progress)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CommonDialogAppUpdateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Clears the window background so that only the layout's own background shows.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // With both flags off, the dialog closes only through dismiss(), which the cancel
            // button calls.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tvUpdateTitle.text =
            getString(R.string.common_app_update_version, updateInfo.updateVersion)
        // Turns literal backslash-n sequences in the description into real line breaks.
        binding!!.tvUpdateInfo.text = updateInfo.updateDescription.replace("\\n", "\n")
        if (forceUpdate) {
            binding!!.btnCancelUpdate.visibility = View.GONE
        } else {
            binding!!.btnCancelUpdate.visibility = View.VISIBLE
            binding!!.btnCancelUpdate.setOnClickListener {
                // The dialog is dismissed first, then the callback receives false.
                dismiss()
                dismissCallback?.invoke(false)
            }
        }

        binding!!.btnUpdate.setOnClickListener {
            // A blank URL shows a toast and leaves the info view in place.
            if (updateInfo.downloadUrl.isBlank()) {
                showToast(getString(R.string.common_app_update_download_url_error))
                return@setOnClickListener
            }

            val downloader = AppUpdateDownloader(this)
            binding?.clDownloadInfo?.visibility = View.VISIBLE
            binding?.clUpdateInfo?.visibility = View.GONE
            // Whether the download installs itself comes from the stored AUTO_INSTALL preference,
            // which defaults to true.
            downloader.download(
                updateInfo.downloadUrl,
                autoInstall = SP.getBooleanSp(SPKey.AUTO_INSTALL, true)
            )
            // Disabled right after the download starts; this class never enables it again.
            binding?.btnInstall?.isEnabled = false
        }

        binding!!.tvDownloadVersion.text =
            getString(R.string.common_app_update_download_version, updateInfo.updateVersion)
        binding!!.btnInstall.setOnClickListener {
            if (apkUri != null) {
                apkUri?.install(requireContext())
            }
        }
    }

}
