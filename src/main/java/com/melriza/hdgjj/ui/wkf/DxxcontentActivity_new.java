/*
 * Shows one message's detail in a web page. setUrl reads the message content and id from the
 * intent and builds the page address. When the handler gets message 6, the page's setQueryList
 * function is called with both values as escaped JavaScript string literals. The back key steps
 * back through the web history before leaving the page.
 */
package com.melriza.hdgjj.ui.wkf;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.melriza.hdgjj.common.Base.BaseWebActivity;

import java.util.Locale;

public class DxxcontentActivity_new extends BaseWebActivity {
    public static final String TAG = DxxcontentActivity_new.class.getSimpleName();
    private String newsInfo;
    private String msgid;

    @Override
    protected String setUrl() {
        Intent intent = getIntent();
        newsInfo = intent.getStringExtra("content");
        msgid = intent.getStringExtra("id");
        // Each "?" in the public field string becomes "&", so the fields join a query that already
        // starts with ?state=app.
        url = "https://app.example/miapp/APPHD.newsDetail.html/gateway?state=app" + api.getPublicField().replace("?", "&");
        return url;
    }

    @Override
    protected void onForward(View v) {

    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void setHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        break;
                    case 6:
                        // 网页加载完成后传入消息内容和消息id
                        webView.loadUrl("javascript:setQueryList(" + toJsString(newsInfo) + "," + toJsString(msgid) + ")");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (char c : text.toCharArray()) {
            if (c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * 初始化控件参数及数据
     */
    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle("消息详情");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous web page while one exists; otherwise the default key
        // handling runs.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
