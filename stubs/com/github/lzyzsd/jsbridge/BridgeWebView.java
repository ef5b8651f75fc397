// Stand-in for lzyzsd JsBridge (com.github.lzyzsd.jsbridge, not served): a WebView whose pages call native
// handlers by name through window.WebViewJavascriptBridge.callHandler(name, data, callback).
// The page side is injected after each page load; calls reach Java through addJavascriptInterface and
// the handler's answer goes back to the page's callback through loadUrl("javascript:...").
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String NATIVE = "WebViewJavascriptBridgeNative";
    private static final String PAGE_SIDE = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},seq=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var id='cb_'+(++seq);if(cb)cbs[id]=cb;"
            + NATIVE + ".send(n,typeof d==='string'?d:JSON.stringify(d),id);},"
            + "_handleResponse:function(id,d){var cb=cbs[id];delete cbs[id];if(cb)cb(d);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})()";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    void injectBridge() {
        loadUrl(PAGE_SIDE);
    }

    /** Receives the page's calls (on the JS thread) and runs the named handler on the main thread. */
    public class NativeSide {
        @JavascriptInterface
        public void send(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String reply) {
                            loadUrl("javascript:WebViewJavascriptBridge._handleResponse("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(reply) + ")");
                        }
                    });
                }
            });
        }
    }
}
