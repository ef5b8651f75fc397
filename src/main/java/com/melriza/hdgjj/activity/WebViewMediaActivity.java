/*
 * Shows the page of the "url" extra in a WebView found by id, under a title bar that starts with a
 * fixed caption and then takes each title the page reports. Media may start without a tap, and
 * camera or microphone requests are granted only to the page's own host. Back walks the page
 * history before leaving, and the WebView is destroyed with the activity.
 */
package com.melriza.hdgjj.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.TitleBar;

/**
 * The customer-service page of the "url" extra (opened from the floating window): a web page
 * that may play media and use the camera and microphone it asks for.
 */
public class WebViewMediaActivity extends BaseActivity {
    /**
     * Kept in a field so onBackPressed and onDestroy reach the same view that initView set up.
     */
    private WebView webView;

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view_media;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        final TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setNormalTitle(0);
        titleBar.setBg(R.color.white);
        titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setnormalHomeVis(View.INVISIBLE);
        titleBar.getnormalTitleText().setText("在线客服");
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient makes links load inside this view instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleBar.getnormalTitleText().setText(title);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Compares only hosts, ignoring letter case; scheme and port are not checked, so
                // an origin whose host differs from the extra's only in case gets all requested
                // resources. A missing extra becomes the text "null", which parses to no host, so
                // every request is then denied.
                String host = Uri.parse(String.valueOf(getIntent().getStringExtra("url"))).getHost();
                if (host != null && request.getOrigin() != null && host.equalsIgnoreCase(request.getOrigin().getHost())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
