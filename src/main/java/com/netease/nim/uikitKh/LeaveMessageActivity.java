/*
 * Shows an online message page in a BridgeWebView. onCreate inflates the layout and calls
 * initParams, which reads the nickname, info type, page URL and contact from the intent and then
 * builds the page URL in setWebView. That URL adds the leave-message token and platform from
 * NimUIKit. onDestroy stops and destroys the WebView.
 */
package com.netease.nim.uikitKh;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.netease.nim.uikitKh.api.NimUIKit;
import com.netease.nim.uikitKh.util.PhotoUtils;

import java.lang.ref.WeakReference;

public class LeaveMessageActivity extends Activity {
    private TextView tv_title;
    private ImageView iv_back;
    private BridgeWebView wb_detail;//Webview组件
    /**
     * These defaults are replaced by getStringExtra. A missing extra becomes null, Uri.encode
     * returns null for it, and the query then carries the literal text "null".
     */
    String userNickname = "";
    String infoType =  "";
    String token = "";
    String pageURL = "";
    String userContact = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavemessage);
        PhotoUtils.translucentStatusBar(new WeakReference<Activity>(this), true);
        wb_detail = (BridgeWebView) findViewById(R.id.wb_detail);
        tv_title = (TextView)findViewById(R.id.tv_title) ;
        initParams();
    }

    protected void initParams() {
        tv_title.setText("在线留言");
        iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        userNickname = getIntent().getStringExtra("userNickname");
        infoType = getIntent().getStringExtra("infoType");
        pageURL = getIntent().getStringExtra("pageURL");
        userContact = getIntent().getStringExtra("userContact");
        setWebView();
    }

    private void setWebView() {
        //设置js支持
        WebSettings webSettings = wb_detail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。
        // Network images are blocked during setup and unblocked before loadUrl, so they still load
        // with the page.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true);// 允许访问文件
        //保存表单数据
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setDomStorageEnabled(true);//开启本地DOM存储
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        //设置布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This call replaces the NARROW_COLUMNS setting on the line above, so SINGLE_COLUMN is the
        // one in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wb_detail.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
                return false;
            }
        });

        wb_detail.setWebChromeClient(new WebChromeClient());

        // setMixedContentMode exists from API 21. The strict greater-than applies it only from API
        // 22, so API 21 keeps the default mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            wb_detail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wb_detail.getSettings().setBlockNetworkImage(false);
        // Nickname, info type and contact are Uri-encoded, while the token and platform are put
        // into the query as they are.
        String url = com.melriza.hdgjj.utils.Settings.url("http://leavemessage.example/#/onLineLeaveMessage?userNickname="
                + Uri.encode(userNickname) + "&infoType="
                + Uri.encode(infoType) +"&token="
                + NimUIKit.getLeaveMsgToken() + "&infoPlat="
                + NimUIKit.getPlatform() + "&infoDesc=安卓"
                + "&userContact=" + Uri.encode(userContact));
        wb_detail.loadUrl(url);
    }
    @Override
    public void onDestroy() {
        // Loading is stopped and the WebView destroyed before super.onDestroy, so the page stops
        // running once the activity goes away.
        wb_detail.stopLoading();
        wb_detail.destroy();
        super.onDestroy();
    }
}
