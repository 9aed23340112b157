/*
 * Turns a file picker's result into the URI array that a web file input takes. The intent is
 * launched unchanged.
 */
package com.belvolix.serviceplatform.supplier.web.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class FileChooserContact : ActivityResultContract<Intent, Array<Uri>?>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri>? {
        return if (resultCode != Activity.RESULT_OK || intent == null) null
        else if (intent.data != null) arrayOf(intent.data!!)
        else if (intent.clipData != null) Array(intent.clipData!!.itemCount) {
            intent.clipData!!.getItemAt(it).uri
        }
        else null
    }
}
