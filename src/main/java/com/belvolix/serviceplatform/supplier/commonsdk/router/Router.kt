package com.belvolix.serviceplatform.supplier.commonsdk.router

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import com.google.gson.JsonObject

/** The app's routing helpers, behind kotlin.collections.u_2. */
object Router {
    /** False for an activity that is finishing or destroyed. */
    @JvmStatic
    fun isAlive(context: Any?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return if (c is Activity) !c.isFinishing && !c.isDestroyed else c != null
    }

    /** The web base URL: manifest meta-data WEB_BASE_URL. */
    @JvmStatic
    fun webBaseUrl(activity: Any): String {
        activity as Activity
        val info = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("WEB_BASE_URL")
            ?: throw IllegalStateException("WEB_BASE_URL meta-data is missing")
    }

    /** Opens X5WebActivity with the "webExtras" JSON {url}. */
    @JvmStatic
    fun openWeb(activity: Any, url: String) {
        activity as Activity
        val extras = JsonObject().apply { addProperty("url", url) }
        val intent = Intent().setClassName(activity, "com.belvolix.serviceplatform.supplier.web.ui.activity.X5WebActivity")
        activity.startActivity(intent.putExtra("webExtras", extras.toString()))
    }
}
