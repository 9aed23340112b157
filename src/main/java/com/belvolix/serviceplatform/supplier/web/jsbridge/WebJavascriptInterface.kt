package com.belvolix.serviceplatform.supplier.web.jsbridge

import com.belvolix.serviceplatform.supplier.web.data.JsBridgeCallBackErrorData
import com.belvolix.serviceplatform.supplier.web.webview.X5WebView
import com.github.lzyzsd.jsbridge.BaseJavascriptInterface
import com.github.lzyzsd.jsbridge.OnBridgeCallback
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The "WebViewJavascriptBridge" object of X5WebView: the page's answers reach the callbacks kept
 * by callHandler, and each page message {handlerName, data} is answered. The app registers no
 * native handler, so the answer says the handler is not supported.
 */
class WebJavascriptInterface(
    callbacks: Map<String, OnBridgeCallback>,
    private val webView: X5WebView
) : BaseJavascriptInterface(callbacks) {

    override fun defaultHandler(data: String?, callbackId: String?): String? {
        val handlerName = runCatching {
            Gson().fromJson(data, JsonObject::class.java)?.get("handlerName")?.asString
        }.getOrNull()
        if (!callbackId.isNullOrEmpty()) {
            webView.sendResponse(Gson().toJson(JsBridgeCallBackErrorData("不支持的方法：$handlerName")), callbackId)
        }
        return null
    }
}
