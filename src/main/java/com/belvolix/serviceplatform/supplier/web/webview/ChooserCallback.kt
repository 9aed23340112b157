package com.belvolix.serviceplatform.supplier.web.webview

import android.net.Uri

/**
 * Receives what the camera or gallery returned for a file chooser request.
 */
interface ChooserCallback {
    fun onFilesChosen(files: ArrayList<Uri>)

    fun onCancel()
}
