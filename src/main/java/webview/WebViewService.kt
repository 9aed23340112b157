package webview

/**
 * The web container's service as the splash looks it up (META-INF/services/webview.WebViewService);
 * when one is registered, the splash sets up the X5 environment.
 */
interface WebViewService
