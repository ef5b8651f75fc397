// Stand-in for the Nebula H5 container's page activity (not served by any registry; the container
// is a host): a WebView with the page's URL under the title view of the registered H5ViewProvider.
// JS-bridge calls (from the page through AlipayJSBridge.call, or dispatch() from Java) go to the
// plugins through MPNebula.dispatch; each answer is kept (getBridgeResults) and handed to the page.
package com.mpaas.nebula.adapter.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.provider.MPH5OnKeyDownProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.AbsTitleView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An action that no plugin handles leaves the page's callback uncalled, whereas the container
 * answers such a call with an error. Calls made through dispatch() from Java carry no callback id,
 * so their answers are only recorded.
 */
public class H5StandInActivity extends Activity implements H5Page {
    public static final String EXTRA_URL = "h5_standin_url";
    private static final String BRIDGE_JS = "window.AlipayJSBridge=window.AlipayJSBridge||{_cb:{},_n:0,"
            + "call:function(a,p,cb){if(typeof p==='function'){cb=p;p={};}var id='cb'+(++this._n);this._cb[id]=cb;"
            + "nebulaBridge.call(a,JSON.stringify(p||{}),id);}};"
            + "window.__nebulaCallback=function(id,r){var cb=AlipayJSBridge._cb[id];delete AlipayJSBridge._cb[id];if(cb)cb(r);};";

    private WebView webView;
    private AbsTitleView titleView;
    private final List<JSONObject> bridgeResults = new CopyOnWriteArrayList<>();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        H5ViewProvider provider = H5Utils.getProvider(H5ViewProvider.class.getName());
        if (provider != null) {
            titleView = provider.createTitleView(this);
            titleView.setH5Page(this);
            root.addView(titleView.getContentView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "nebulaBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The bridge is added only once loading has finished, and no AlipayJSBridgeReady
                // event is fired, unlike the container. Page scripts that run earlier, or that
                // wait for that event, cannot reach the plugins.
                view.evaluateJavascript(BRIDGE_JS, null);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) {
                    titleView.setTitle(title);
                }
            }
        });
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getUrl());
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    public WebView getWebView() {
        return webView;
    }

    public AbsTitleView getTitleView() {
        return titleView;
    }

    /** The answers plugins sent to this page, oldest first. */
    public List<JSONObject> getBridgeResults() {
        return bridgeResults;
    }

    /** A JS-bridge call of this page, as the page makes it. */
    public boolean dispatch(String action, JSONObject param) {
        return dispatch(action, param, null);
    }

    private boolean dispatch(String action, JSONObject param, String callbackId) {
        return MPNebula.dispatch(new H5Event(action, param, this), new BridgeContext(callbackId));
    }

    /** Title-bar events go to the plugins; unhandled back and close act on the page. */
    @Override
    public boolean sendEvent(String action, JSONObject param) {
        if (dispatch(action, param)) {
            return true;
        }
        if ("h5ToolbarBack".equals(action)) {
            goBack();
            return true;
        }
        if ("h5ToolbarClose".equals(action)) {
            finish();
            return true;
        }
        return false;
    }

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MPH5OnKeyDownProvider provider = H5Utils.getProvider(MPH5OnKeyDownProvider.class.getName());
        if (provider != null && provider.needIntercept(this, keyCode, event)) {
            return provider.onKeyDown(this, keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    private class BridgeContext implements H5BridgeContext {
        private final String callbackId;

        BridgeContext(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public boolean sendBridgeResult(final JSONObject result) {
            bridgeResults.add(result);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("window.__nebulaCallback&&window.__nebulaCallback("
                            + JSON.toJSONString(callbackId) + "," + JSON.toJSONString(result) + ")", null);
                }
            });
            return true;
        }

        @Override
        public Activity getActivity() {
            return H5StandInActivity.this;
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void call(final String action, final String param, final String callbackId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dispatch(action, JSON.parseObject(param), callbackId);
                }
            });
        }
    }
}
