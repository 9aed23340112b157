package webview

/**
 * The app's X5 web container, registered as webview.WebViewService.
 */
class X5WebViewService : WebViewService
