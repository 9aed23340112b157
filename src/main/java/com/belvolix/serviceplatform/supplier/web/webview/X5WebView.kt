/*
 * An X5 bridge web view that sets up its settings and JavaScript bridge when constructed.
 * initWebViewClient later installs its navigation and chrome clients and its owning fragment. File
 * chooser requests reach FileChooserHandler only after that call installs FileChooserChromeClient.
 * release tears the view down, but only when called on the main thread.
 */
package com.belvolix.serviceplatform.supplier.web.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.Keep
import com.belvolix.serviceplatform.supplier.web.jsbridge.WebJavascriptInterface
import com.belvolix.serviceplatform.supplier.web.ui.fragment.X5WebFragment
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.Gson
import com.tencent.smtt.sdk.WebSettings
import net.ralmero.AppUtils
import app.web.client.FileChooserChromeClient
import app.web.client.MonitorWebViewClient
import app.web.monitor.WebMonitor

@Keep
class X5WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BridgeWebView(context, attrs, defStyleAttr) {

    var fragment: X5WebFragment? = null

    init {
        initWebSettings()
        settingsExtension?.setDisplayCutoutEnable(true)
        // Exposes a WebJavascriptInterface, built on this view's callbacks, to page scripts under
        // the name WebViewJavascriptBridge.
        this.addJavascriptInterface(WebJavascriptInterface(callbacks, this), "WebViewJavascriptBridge")
        setGson(Gson())
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        with(settings) {
            javaScriptEnabled = true
            saveFormData = false
            savePassword = false
            allowFileAccess = true
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setGeolocationEnabled(true)
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            loadWithOverviewMode = false
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
            setSupportMultipleWindows(false)
            setSupportZoom(true)
            // Fixed at 100 so that page text ignores the system font scale.
            textZoom = 100
            builtInZoomControls = true
            useWideViewPort = true
            setAppCacheMaxSize(Long.MAX_VALUE)
            setAppCacheEnabled(true)
            setAppCachePath(context.cacheDir.absolutePath)
            cacheMode = WebSettings.LOAD_DEFAULT
            databaseEnabled = true
            domStorageEnabled = true
            // Appends demoapp_android_ plus the app version name to the default user agent string.
            userAgentString = "$userAgentString demoapp_android_${AppUtils.getAppVersionName()}"
        }
    }

    fun initWebViewClient(fragment: X5WebFragment, fileChooserHandler: FileChooserHandler, monitor: WebMonitor) {
        this.fragment = fragment
        this.webViewClient = MonitorWebViewClient(monitor, this)
        this.webChromeClient = FileChooserChromeClient(monitor, fileChooserHandler)
    }

    fun release() {
        // Returns without doing anything off the main thread, so a background call leaves the view
        // alive.
        if (Looper.myLooper() != Looper.getMainLooper()) return
        val frameLayout: ViewGroup? = this.parent as ViewGroup?
        val handler: Handler? = this.handler
        // Clears pending callbacks only when a handler is attached
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
        // Loading stops and the view leaves its parent before the clients are cleared. destroy
        // comes last because the view must not be used after it.
        this.stopLoading()
        this.removeAllViews()
        frameLayout?.removeView(this)
        this.webChromeClient = null
        this.webViewClient = null
        this.clearHistory()
        this.destroy()
    }
}
