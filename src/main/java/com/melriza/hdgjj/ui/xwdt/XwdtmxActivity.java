/*
 * Detail screen that shows one news item in the base activity's web view, using the extras that
 * XwdtFragment puts on the Intent. initParams reads title, titleId and buzType and sets the screen
 * title, with 新闻动态 as the fallback when no title is given. setUrl adds the shared public fields
 * and titleId to a fixed gateway address. The back key steps back through the web history before
 * it leaves the screen.
 */
package com.melriza.hdgjj.ui.xwdt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.melriza.hdgjj.common.Base.BaseWebActivity;

@SuppressLint("SetJavaScriptEnabled")
public class XwdtmxActivity extends BaseWebActivity {
    public static final String TAG = "XwdtmxActivity";
    private String title;
    private String titleId;
    private String buzType;

    @Override
    protected void onForward(View view) {

    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showBackwardView(true);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        titleId = intent.getStringExtra("titleId");
        buzType = intent.getStringExtra("buzType");
        if (title == null || "".equals(title)) {
            setTitle("新闻动态");
        } else {
            setTitle(title);
        }
    }

    @Override
    protected String setUrl() {
        String url;
        // titleId is appended as given, without URL encoding.
        url = "https://app.example/miapp/APPHD.APPDynamicNews.html/gateway" + api.getPublicFieldForXw("") + "&titleId=" + titleId;
        return url;

    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void setHandler() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

            }
        };

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((webView.canGoBack()) && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
