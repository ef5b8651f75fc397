/*
 * Shows one web page in the layout-bound WebView under the shared title bar, loading the "url"
 * extra. The bar first shows the "title" extra, and every title the page reports then replaces it.
 * System back walks the page's history first and leaves the screen only when none is left, while
 * the bar's back button closes the screen at once.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivityWebViewCommonBinding;

/**
 * Plain web page of the "url" extra, titled by the "title" extra until the page names itself.
 */
public class WebViewCommonActivity extends BaseActivity<ActivityWebViewCommonBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view_common;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView.titleBar.setNormalTitle(0);
        mRootView.titleBar.setBg(R.color.white);
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        mRootView.titleBar.getnormalTitleText().setText(getIntent().getStringExtra("title"));
        // Scripts and DOM storage are turned on so that script-driven pages run; without them such
        // pages stay blank or lose their stored state.
        mRootView.bridgeWebView.getSettings().setJavaScriptEnabled(true);
        mRootView.bridgeWebView.getSettings().setDomStorageEnabled(true);
        mRootView.bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mRootView.titleBar.getnormalTitleText().setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no "url" extra nothing loads and the view stays empty.
        if (url != null) {
            mRootView.bridgeWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mRootView.bridgeWebView.canGoBack()) {
            mRootView.bridgeWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity goes, releasing its resources; the view must
        // not be used after this call.
        mRootView.bridgeWebView.destroy();
        super.onDestroy();
    }
}
