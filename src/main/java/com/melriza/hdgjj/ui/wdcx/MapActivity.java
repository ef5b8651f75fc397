/*
 * Shows one map marker page in a WebView, built from the coordinates, title and content passed in
 * the launching intent. initParams reads the extras, builds the marker URL, configures the WebView
 * and loads the page. It uses the webView field, so it relies on findView having filled that field
 * first. Inside the page, the back key steps back through WebView history before it leaves the
 * activity.
 */
package com.melriza.hdgjj.ui.wdcx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;

public class MapActivity extends BaseActivity{

    public static final String TAG = "MapActivity";
    private WebView webView;
    private String url;
    private String title;
    private String x;
    private String y;
    private String info;
    private String img;
    private String flag;

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        setTitle(title);
        setProgressBarVisibility(true);
        x = intent.getStringExtra("x");// 获取当前所选试点的坐标点坐标
        y = intent.getStringExtra("y");
        img = intent.getStringExtra("img");// 图片
        info = intent.getStringExtra("info");// 内容
        // When the caller sends no "flag" extra, the map type falls back to "网点".
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag");// 地图类型
        } else {
            flag = "网点";
        }
        // The base address comes from the "map.page" setting, with the built-in marker page as the
        // fallback. Location is written as y then x, so y="36.1" and x="120.3" give
        // "location=36.1,120.3". Title and info go through Uri.encode so that a space or '&' in
        // them cannot break the query, while x and y are inserted as they arrive.
        url = com.melriza.hdgjj.utils.Settings.get("map.page", "http://api.map.baidu.com/marker") + "?location=" + y + "," + x
                + "&title=" + Uri.encode(title) + "&content=" + Uri.encode(info)
                + "&output=html&src=yourCompanyName";

        // Logs the full request URL at error level, so it shows up under the default log filters.
        Log.e(TAG, url);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);// 开启本地DOM存储

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.requestFocus();
        // http and https links return false and stay inside this WebView. tel links are passed to
        // the system with ACTION_VIEW, which opens the dialer. Any other scheme also returns
        // false, so the WebView tries to load it itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                if (url.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

        // Only defers to the default progress handling; the progress bar visibility is set earlier
        // through setProgressBarVisibility.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // This load runs after JavaScript, DOM storage and both clients are set, so it uses that
        // configuration.
        webView.loadUrl(url);
    }

    @Override
    protected void findView() {
        webView = (WebView) findViewById(R.id.activity_map_webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through page history first; the activity's normal back handling runs
        // only once the WebView has no history left.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_map_my;
    }
}
