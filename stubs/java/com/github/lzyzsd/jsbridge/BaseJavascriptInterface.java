package com.github.lzyzsd.jsbridge;

import android.webkit.JavascriptInterface;

import java.util.Map;

/**
 * Stand-in for JsBridge's BaseJavascriptInterface (com.github.lzyzsd:jsbridge, which no registry
 * serves): the object the page's bridge script calls. send carries a page message to
 * defaultHandler; response hands the page's answer to the callback BridgeWebView kept for it.
 */
public abstract class BaseJavascriptInterface {

    private final Map<String, OnBridgeCallback> callbacks;

    public BaseJavascriptInterface(Map<String, OnBridgeCallback> callbacks) {
        this.callbacks = callbacks;
    }

    @JavascriptInterface
    public String send(String data, String callbackId) {
        return defaultHandler(data, callbackId);
    }

    @JavascriptInterface
    public void response(String data, String responseId) {
        if (responseId == null || responseId.isEmpty()) {
            return;
        }
        OnBridgeCallback callback = callbacks.remove(responseId);
        if (callback != null) {
            callback.onCallBack(data);
        }
    }

    /** Handles a message {handlerName, data} from the page; answers through sendResponse. */
    public abstract String defaultHandler(String data, String callbackId);
}
