package com.github.lzyzsd.jsbridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd:jsbridge, which no registry
 * serves), on Tencent X5's WebViewClient: when a page finishes it puts the bridge script into it.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView bridgeWebView;

    public BridgeWebViewClient(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        bridgeWebView.onPageFinished();
    }
}
