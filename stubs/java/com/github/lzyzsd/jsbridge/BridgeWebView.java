package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge, which no registry serves),
 * on Tencent X5's WebView. callHandler sends {handlerName, data, callbackId} to the page and keeps
 * the callback until the page answers through the "WebViewJavascriptBridge" interface
 * (BaseJavascriptInterface.response); sendResponse answers a page message {responseId, responseData}.
 * Messages sent before the page has loaded wait for onPageFinished.
 */
public class BridgeWebView extends WebView {

    /** The page side of the bridge; it wraps the native "WebViewJavascriptBridge" object. */
    static final String BRIDGE_JS = "(function () {"
            + "var nativeBridge = window.WebViewJavascriptBridge;"
            + "if (!nativeBridge || nativeBridge.callHandler) return;"
            + "var handlers = {}, callbacks = {}, uniqueId = 1;"
            + "window.WebViewJavascriptBridge = {"
            + " registerHandler: function (name, handler) { handlers[name] = handler; },"
            + " callHandler: function (name, data, callback) {"
            + "  var callbackId = null;"
            + "  if (callback) { callbackId = 'cb_' + (uniqueId++) + '_' + Date.now(); callbacks[callbackId] = callback; }"
            + "  nativeBridge.send(JSON.stringify({handlerName: name, data: data}), callbackId);"
            + " },"
            + " _handleMessageFromNative: function (json) {"
            + "  var message = JSON.parse(json);"
            + "  if (message.responseId) {"
            + "   var callback = callbacks[message.responseId];"
            + "   delete callbacks[message.responseId];"
            + "   if (callback) callback(message.responseData);"
            + "   return;"
            + "  }"
            + "  var handler = handlers[message.handlerName];"
            + "  if (handler) handler(message.data, function (responseData) {"
            + "   if (message.callbackId) nativeBridge.response(typeof responseData === 'string'"
            + "     ? responseData : JSON.stringify(responseData), message.callbackId);"
            + "  });"
            + " }"
            + "};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));"
            + "})();";

    private final Map<String, OnBridgeCallback> callbacks = new ConcurrentHashMap<>();
    private final List<String> startupMessages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean jsLoaded;
    private long uniqueId;
    private Gson gson = new Gson();

    /**
     * Only this three-argument constructor is defined in this stub, and it does nothing beyond
     * calling super, whereas the library's BridgeWebView also has (Context) and (Context,
     * AttributeSet) constructors.
     */
    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Map<String, OnBridgeCallback> getCallbacks() {
        return callbacks;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void callHandler(String handlerName, String data, OnBridgeCallback callback) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (callback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + SystemClock.uptimeMillis();
            callbacks.put(callbackId, callback);
            message.put("callbackId", callbackId);
        }
        dispatch(gson.toJson(message));
    }

    public void sendResponse(String data, String callbackId) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("responseId", callbackId);
        message.put("responseData", data);
        dispatch(gson.toJson(message));
    }

    private void dispatch(String messageJson) {
        // The page's calls arrive on the JavaScript thread; the WebView is driven from the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> dispatch(messageJson));
            return;
        }
        if (!jsLoaded) {
            startupMessages.add(messageJson);
            return;
        }
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative("
                + gson.toJson(messageJson) + ");", null);
    }

    void onPageFinished() {
        evaluateJavascript(BRIDGE_JS, null);
        jsLoaded = true;
        List<String> waiting = new ArrayList<>(startupMessages);
        startupMessages.clear();
        for (String message : waiting) {
            dispatch(message);
        }
    }
}
