package com.belvolix.serviceplatform.supplier.commonsdk.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.belvolix.serviceplatform.supplier.commonsdk.AppContextHolder

/** The app's short toast. */
object ToastUtils {
    /** message: a string resource id (Int) or a text; shown on the main thread. */
    @JvmStatic
    fun showShort(message: Any?) {
        val app = AppContextHolder.application
        val text = if (message is Int) app.getString(message) else message?.toString()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { showShort(text) }
        }
    }
}
