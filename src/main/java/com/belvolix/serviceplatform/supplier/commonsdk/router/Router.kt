package com.belvolix.serviceplatform.supplier.commonsdk.router

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import com.google.gson.JsonObject

/** The app's routing helpers, and the services that routing looks up once. */
object Router {
    /** The service.LoginService found through ServiceLoader. */
    @JvmField
    var loginService: Any? = null

    /** The webview.WebViewService found through ServiceLoader. */
    @JvmField
    var webViewService: Any? = null

    /** False for an activity that is finishing or destroyed. */
    @JvmStatic
    fun isAlive(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return if (c is Activity) !c.isFinishing && !c.isDestroyed else c != null
    }

    /** The web base URL: manifest meta-data WEB_BASE_URL. */
    @JvmStatic
    fun webBaseUrl(activity: Activity): String {
        val info = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("WEB_BASE_URL")
            ?: throw IllegalStateException("WEB_BASE_URL meta-data is missing")
    }

    /** Opens X5WebActivity with the "webExtras" JSON {url}. */
    @JvmStatic
    fun openWeb(activity: Activity, url: String) {
        val extras = JsonObject().apply { addProperty("url", url) }
        val intent = Intent().setClassName(activity, "com.belvolix.serviceplatform.supplier.web.ui.activity.X5WebActivity")
        activity.startActivity(intent.putExtra("webExtras", extras.toString()))
    }
}
