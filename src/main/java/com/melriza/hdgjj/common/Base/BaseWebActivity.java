package com.melriza.hdgjj.common.Base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.utils.Settings;

/**
 * A titled screen showing one gateway web page. After the subclass's initParams it asks the
 * subclass for its handler and URL, loads the URL (origin from the settings), and sends what=6 to
 * the handler once the page has finished loading, so the subclass can hand the page its data.
 */
public abstract class BaseWebActivity extends BaseActivity {
    protected Handler handler;
    protected WebView webView;
    protected String url;

    protected abstract String setUrl();

    protected abstract void setHandler();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackwardView(true);
        setHandler();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                super.onPageFinished(view, finishedUrl);
                if (handler != null) handler.sendEmptyMessage(6);
            }
        });
        url = Settings.url(setUrl());
        webView.loadUrl(url);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void findView() {
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
