package webview

/**
 * The app's X5 web container, registered as webview.WebViewService and service.WebViewProvider.
 */
class X5WebViewService : WebViewService
