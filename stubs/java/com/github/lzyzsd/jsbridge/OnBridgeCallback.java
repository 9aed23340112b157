package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's OnBridgeCallback (com.github.lzyzsd:jsbridge, which no registry serves):
 * receives the page's answer to a message sent with BridgeWebView.callHandler.
 */
public interface OnBridgeCallback {
    void onCallBack(String data);
}
