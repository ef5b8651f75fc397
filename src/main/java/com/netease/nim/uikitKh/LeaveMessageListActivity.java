/*
 * Shows an online leave-message list page inside a JS-bridge WebView under a title bar with a back
 * button. onCreate inflates the layout, applies the translucent status bar, finds the views and
 * calls initParams. initParams sets the title and back action, reads the "token" extra, then calls
 * setWebView. setWebView configures the WebView and loads a page built from NimUIKit's page URL
 * and NimUIKit's own token. onDestroy stops and destroys the WebView.
 */
package com.netease.nim.uikitKh;

import android.app.Activity;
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

public class LeaveMessageListActivity extends Activity{
	private BridgeWebView wb_detail;
	private TextView tv_title;
	String token = "";
	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leavemessage);
		PhotoUtils.translucentStatusBar(new WeakReference<Activity>(this),true);
		wb_detail = findViewById(R.id.wb_detail);
		tv_title = findViewById(R.id.tv_title);
		initParams();
	}

	protected void initParams() {
		tv_title.setText("在线留言");
		iv_back = findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// getStringExtra returns null when the intent has no "token" extra, replacing the
		// empty-string default.
		token = getIntent().getStringExtra("token");
		setWebView();
	}

	private void setWebView() {
		WebSettings settings = wb_detail.getSettings();
		// 如果访问的页面中有Javascript，则WebView必须设置支持Javascript
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
		settings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适配问题
		settings.setSupportZoom(true);// 支持缩放，是下面那个的前提。
		settings.setBuiltInZoomControls(true);// 设置内置的缩放控件。
		// Network images start blocked here and are unblocked at the end of setWebView, still
		// before loadUrl runs.
		settings.setBlockNetworkImage(true); // 把图片加载放在最后来加载渲染
		settings.setAllowFileAccess(true); // 设置可以访问文件
		settings.setSaveFormData(true);// 设置webview保存表单数据
		settings.setGeolocationEnabled(true);// 是否使用地理位置

		settings.setDomStorageEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		wb_detail.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false keeps every navigation inside this WebView instead of handing
				// the URL to another app.
				return false;
			}
		});
		wb_detail.setWebChromeClient(new WebChromeClient());
		// Applies only from API 22 up, because the check is strictly greater than LOLLIPOP (21).
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			wb_detail.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

		}
		// Because this runs before loadUrl, images are not actually held back for this page's
		// load.
		wb_detail.getSettings().setBlockNetworkImage(false); // 页面加载后再放开图片加载

		// The token is appended to the hash route without URL encoding.
		String url = NimUIKit.getLeaveMsgPageUrl()+"/#/leaveMessageList?token="+NimUIKit.getLeaveMsgToken();
		wb_detail.loadUrl(url);

	}

	@Override
	public void onDestroy() {
		// Stop any pending load before destroy so no callbacks run against a destroyed view;
		// super.onDestroy runs last.
		wb_detail.stopLoading();
		wb_detail.destroy();
		super.onDestroy();
	}
}
