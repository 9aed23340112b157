package com.belvolix.serviceplatform.supplier.commonsdk.http

import com.google.gson.Gson
import util.getDeviceInfo

open class HeaderInterceptor {

    // Device info serialized to JSON once, on first use
    protected val deviceInfo: String by lazy {
        // The default lazy is synchronized, so concurrent first reads serialize only once. Later
        // device info changes are never reflected.
        Gson().toJson(getDeviceInfo())
    }
}
