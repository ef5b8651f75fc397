/*
 * Shows a fixed web page in the BaseWebActivity web view, titled from the "title" intent extra,
 * and turns the back key into a step back through the page history while one exists.
 */
package com.melriza.hdgjj.ui.xwdt;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.melriza.hdgjj.common.Base.BaseWebActivity;

public class WtkhqyProtoActivity extends BaseWebActivity {
    public static final String TAG="WtkhqyProtoActivity";

    private String title;// 标题名称

    @Override
    protected void initParams() {
        showBackwardView(true);
        showBackwardView(true);
        title = getIntent().getStringExtra("title");// 标题名称
        setTitle(title);
    }

    @Override
    protected String setUrl() {
        return "http://203.0.113.10/ish/common/html/gjjdkxy.html";
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void setHandler() {
        // The handler has no cases, so any message it receives is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onForward(View view) {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only leaves the activity once the web view has no earlier page; other keys go
        // straight to the base class.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
