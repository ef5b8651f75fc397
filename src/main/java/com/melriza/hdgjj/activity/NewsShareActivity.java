/*
 * Shows a news page in a WebView from the "newsUrl" and "newsTitle" extras and lets the user share
 * it through a dialog listing two WeChat targets. initView builds the share list, the dialog and
 * the title-bar share button, then configures the WebView, installs both clients and finally loads
 * the URL. The WebViewClient keeps link navigation inside this WebView, shows a loading dialog for
 * each page, and records load failures in mainFrameError. The WebChromeClient reads that flag when
 * a title arrives and swaps an error-looking page for a blank one.
 */
package com.melriza.hdgjj.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivityNewsShareBinding;
import com.melriza.hdgjj.utils.share.ShareBean;
import com.melriza.hdgjj.utils.share.ShareDialog;
import com.melriza.hdgjj.utils.share.ShareListener;
import com.melriza.hdgjj.utils.share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsShareActivity extends BaseActivity<ActivityNewsShareBinding> {
    private IDDShareApi mIDDShareApi;
    /**
     * Page address from the "newsUrl" extra. It is loaded at the end of initView and passed to
     * shareUtils.share as the shared link. The shouldOverrideUrlLoading parameter shadows it, so
     * following links does not change what gets shared.
     */
    private String url;
    /**
     * Title-bar text and share title, taken from "newsTitle". The onReceivedTitle parameter of the
     * same name shadows it, so page titles never replace it.
     */
    private String title;
    private ShareListener mShareListener;
    private ShareDialog shareDialog ;
    private ShareUtils shareUtils;
   /**
    * Order matters: the dialog is built from this list and the clicked position indexes back into
    * it, so each entry's title becomes the target passed to share.
    */
   private List<ShareBean> list;
    /**
     * Set true by either error callback, reset to false only when a link goes through
     * shouldOverrideUrlLoading, and read in onReceivedTitle.
     */
    private boolean mainFrameError;
    @Override
    protected void initView(Bundle savedInstanceState) {
        //在本页面处理界面逻辑
        mRootView.titleBar.setNormalTitle(0);
        mRootView.titleBar.setBg(R.color.white);
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        url = getIntent().getStringExtra("newsUrl");
        title = getIntent().getStringExtra("newsTitle");
        // Built from this activity and handed to every share call.
        mShareListener =new ShareListener(this);
        list = new ArrayList<ShareBean>();
        list.add(new ShareBean("微信",R.mipmap.socialize_wechat));
        list.add(new ShareBean("微信朋友圈",R.mipmap.socialize_wxcircle));
        shareDialog  = new ShareDialog(this,list);
        shareUtils= new ShareUtils();
        //在本页面处理界面逻辑
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        mRootView.titleBar.getnormalTitleText().setText(title);

        // From here on the home slot is visible and acts as the share button.
        mRootView.titleBar.setnormalHomeVis(View.VISIBLE);
        mRootView.titleBar.setnormalHomeImgRes(R.mipmap.icon_hj_fenxiang);
        mRootView.titleBar.getNormalHome().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.popShare(new ShareDialog.ItemListener() {
                    @Override
                    public void itemClick(int position) {
                        // The chosen entry's title selects the share target, with the page url and
                        // title as the content.
                        shareUtils.share(mShareListener,list.get(position).getTitle(),url,title);
                    }
                });
            }
        });
        mRootView.newWebview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView.newWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mRootView.newWebview.freeMemory();
        // JavaScript and DOM storage are enabled, file access and cross-origin access from file
        // URLs stay off, and content access is left on.
        mRootView.newWebview.getSettings().setJavaScriptEnabled(true);
        mRootView.newWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mRootView.newWebview.getSettings().setDomStorageEnabled(true);
        mRootView.newWebview.getSettings().setLoadsImagesAutomatically(true);
        mRootView.newWebview.getSettings().setDomStorageEnabled(true);
        mRootView.newWebview.getSettings().setAllowFileAccess(false);
        mRootView.newWebview.getSettings().setAllowContentAccess(true);
        mRootView.newWebview.getSettings().setSupportZoom(false);
        mRootView.newWebview.getSettings().setAllowFileAccessFromFileURLs(false);
        mRootView.newWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mRootView.newWebview.getSettings().setDefaultTextEncodingName("utf-8");
        mRootView.newWebview.requestFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets pages served over HTTPS load passive HTTP resources such as images; scripts stay
            // blocked. The setting exists only from API 21, hence the check.
            mRootView.newWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mRootView.newWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each followed link clears the error flag and loads in this same WebView;
                // returning true tells the WebView the app has handled the URL.
                mainFrameError = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mainFrameError = true;
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP errors on images, scripts or other subresources are ignored; only a failing
                // main document sets the flag.
                if (request.isForMainFrame()) {
                    mainFrameError = true;
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Paired with the dismiss in onPageFinished, so the dialog is shown once for each
                // page start.
                showLoadingBaseDialog();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoadingBaseDialog();
                super.onPageFinished(view, url);
            }

        });
        // Installed before loadUrl, so the first page's title already goes through the error
        // check.
        initWebChromeClient();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// api11以下的使用系统自带的removeJavascriptInterface会报erro
            // These three interface names are removed before loadUrl, so the first page already
            // runs without them.
            mRootView.newWebview.removeJavascriptInterface("searchBoxJavaBridge_");
            mRootView.newWebview.removeJavascriptInterface("accessibility");
            mRootView.newWebview.removeJavascriptInterface("accessibilityTraversal");
        }
        mRootView.newWebview.loadUrl(url);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_news_share;
    }
    private void initWebChromeClient() {
        mRootView.newWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only after the main page failed to load is a title containing one of these
                // substrings replaced with a blank page.
                if (mainFrameError && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
                    view.loadUrl("about:blank");// 避免出现默认的错误界面
                }
            }

            // This override and onProgressChanged only delegate to the WebChromeClient defaults.
            @Override
            public Bitmap getDefaultVideoPoster() {
                return super.getDefaultVideoPoster();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

           }


        );
    }



}
