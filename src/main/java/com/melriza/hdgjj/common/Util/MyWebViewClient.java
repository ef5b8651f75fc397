/*
 * Adds a progress overlay to a jsbridge web view: each page start shows a "please wait" HUD and
 * each page finish dismisses it, while the super calls keep BridgeWebViewClient's own page
 * handling.
 */
package com.melriza.hdgjj.common.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.melriza.hdgjj.view.ProgressHUD;

/**
 * MyWebViewClient
 */
public class MyWebViewClient extends BridgeWebViewClient {
    private ProgressHUD mProgressHUD;
    private BridgeWebView webView;
    private Context context;

    /**
     * Leaves context null, and onPageStarted passes that context to ProgressHUD.show.
     */
    public MyWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    public MyWebViewClient(BridgeWebView webView, Context context) {
        super(webView);
        this.context = context;
        this.webView = webView;
    }


    @Override
    public void onPageStarted(WebView view, String s, Bitmap favicon) {
        super.onPageStarted(view, s, favicon);
        // Each page start creates a new HUD, and the field keeps only the latest one,
        // so any earlier one is dismissed first.
        if (mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(context, "请稍候...", true, false, null);

    }

    @Override
    public void onPageFinished(WebView view, String s) {
        super.onPageFinished(view, s);
        // Assumes onPageStarted ran first for this client, since the field is null until then.
        mProgressHUD.dismiss();

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

    }
}
