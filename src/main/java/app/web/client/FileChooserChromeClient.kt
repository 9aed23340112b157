/*
 * Logs each WebView chrome callback under the "Web-Monitor" tag and hands file chooser requests to
 * FileChooserHandler. If the handler throws, the error message is shown as a toast and the
 * handler's callback is cleared. The console, progress and title callbacks only log.
 */
package app.web.client

import android.net.Uri
import android.util.Log
import com.belvolix.serviceplatform.supplier.web.webview.FileChooserHandler
import com.belvolix.serviceplatform.supplier.web.webview.X5WebView
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import logging.Logger
import app.web.monitor.WebMonitor
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils

/**
 * 文件选择客户端。
 *
 */
class FileChooserChromeClient(webMonitor: WebMonitor, private val webViewHandler: FileChooserHandler) : WebChromeClient() {

	override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
		Logger.instance.tag("Web-Monitor")
		message?.message()
		// 打印ConsoleMessage
		Logger.logCaller(Log.DEBUG)
		return super.onConsoleMessage(message)
	}

	override fun onProgressChanged(view: WebView, newProgress: Int) {
		Logger.instance.tag("Web-Monitor")
		Logger.logCaller(Log.DEBUG)
	}

	override fun onReceivedTitle(view: WebView, title: String?) {
		Logger.instance.tag("Web-Monitor")
		Logger.logCaller(Log.DEBUG)
	}

	override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean
	{
		Logger.instance.tag("Web-Monitor")
		Logger.logCaller(Log.DEBUG)

		try {
			// The X5WebView cast is inside the try, so a ClassCastException from another WebView
			// type takes the same toast-and-clear path.
			webViewHandler.handleFileChooser(webView as X5WebView, filePathCallback, fileChooserParams)
		} catch (e: Exception) {
			ToastUtils.showShort(e.message ?: "选择文件失败")
			Logger.instance.tag("Web-Monitor")
			Logger.logCaller(Log.WARN)
			webViewHandler.clearCallback()
		}

		// True is returned on both paths, so the WebView treats the chooser as handled even after
		// a failure.
		return true
	}

}
