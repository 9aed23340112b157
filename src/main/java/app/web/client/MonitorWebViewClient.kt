/*
 * Logs page-loading callbacks under the "Web-Monitor" tag and reports load and HTTP errors to the
 * optional WebMonitor as one text line each. Both URL overrides return false, so the WebView
 * always loads URLs itself. An SSL error cancels the load. Monitoring works without a listener;
 * only the error reports are skipped.
 */
package app.web.client

import android.graphics.Bitmap
import android.util.Log
import com.belvolix.serviceplatform.supplier.web.webview.X5WebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import logging.Logger
import app.web.monitor.WebMonitor

/**
 * 记录页面加载过程的 WebViewClient；遇到 SSL 错误时取消加载。
 */
class MonitorWebViewClient(val listener: WebMonitor?, view: X5WebView) : BridgeWebViewClient(view) {

	override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
		// The super call comes first so BridgeWebViewClient handles the page before logging.
		super.onPageStarted(view, url, favicon)
		Logger.instance.tag("Web-Monitor")
		Logger.logCaller(Log.DEBUG)
	}

	override fun onPageFinished(view: WebView, url: String) {
		super.onPageFinished(view, url)
		Logger.instance.tag("Web-Monitor")
		Logger.logCaller(Log.DEBUG)
		// When automatic image loading is off, it is turned on once a page finishes.
		if (!view.settings.loadsImagesAutomatically) {
			view.settings.loadsImagesAutomatically = true
		}

	}

	override fun shouldOverrideUrlLoading(webView: WebView, s: String?) : Boolean {
		handleUrl(s)
		// Returning false lets the WebView load the URL itself. handleUrl only logs it and checks
		// whether it is blank.
		return false
	}


	override fun shouldOverrideUrlLoading(webView: WebView, webResourceRequest: WebResourceRequest) : Boolean
	{
		// The request's URL is converted to text and treated the same way as in the string
		// variant.
		val url = webResourceRequest.url.toString()
		handleUrl(url)
		return false
	}

	fun handleUrl(url: String?) {
		Logger.instance.tag("Web-Monitor")
		Logger.logCaller(Log.DEBUG)
		if (url != null) {
			url.isBlank()
		}
	}


	// 处理网页加载失败时
	override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
		// The report joins the URL, error code and description with spaces, e.g. "<url> -2
		// <description>".
		super.onReceivedError(view, request, error)
		Logger.instance.tag("Web-Monitor")
		Logger.logCaller(Log.ERROR)
		if (listener != null) {
			val url = request.url.toString()
			val errorCode = error.errorCode
			val errorMsg = error.description.toString()
			listener.onPageError("$url $errorCode $errorMsg")
		}
	}

	/**
	 * Only logs; the response, or null, comes from BridgeWebViewClient.
	 */
	override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
		Logger.instance.tag("Web-Monitor")
		Logger.logCaller(Log.DEBUG)
		return super.shouldInterceptRequest(view, request)
	}

	/**
	 * Unlike onReceivedError, this override does not call super. The report is the URL and status,
	 * e.g. "<url> 404".
	 */
	override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
		Logger.instance.tag("Web-Monitor")
		Logger.logCaller(Log.ERROR)
		if (listener != null) {
			val url = request.url.toString()
			listener.onPageError("$url ${errorResponse.statusCode}")
		}
	}

	override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
		// Cancelling stops the load, and the listener is not told about SSL errors.
		sslErrorHandler.cancel()
	}

	/**
	 * This overload only logs and does not notify the listener.
	 */
	override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String) {
		Logger.instance.tag("Web-Monitor")
		Logger.logCaller(Log.ERROR)
	}

}
