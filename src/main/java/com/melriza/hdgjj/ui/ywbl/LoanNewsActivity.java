/*
 * Shows a paged list of loan news with pull-to-refresh and load-more. Every fetch goes through
 * getNewsList, and its msgWhat tells the handler how to apply the result: 12 builds a new adapter
 * for the first load or a refresh, 3 refreshes the existing adapter after a page is appended.
 * pagenum is shared state: refresh resets it to 0, load-more increments it before the request, and
 * every failure path of a load-more undoes the increment. mAllList gathers the pages and is what
 * item clicks index into.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.XwdtAdapter;
import com.melriza.hdgjj.bean.XwdtBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.ui.xwdt.XwdtmxActivity;
import com.melriza.hdgjj.view.GjjMaterialHeader;
import com.melriza.hdgjj.view.ListViewHelper;
import com.melriza.hdgjj.view.ProgressHUD;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoanNewsActivity extends BaseActivity{
	private static final String TAG="NewsFragment";
	/**
	 * Only the page most recently received.
	 */
	private List<XwdtBean> mList;	// 主列表数据
	/**
	 * All pages since the last page-0 response; recreated each time page 0 arrives.
	 */
	private List<XwdtBean> mAllList;
	private XwdtAdapter mAdapter;
	/**
	 * Zero-based page index sent with each request.
	 */
	private int pagenum=0;		//当前页数
	private int pagerows=10;	//每页条数
	private String classification="0102";
	private PtrFrameLayout storePtrFrame;
	private ListViewHelper mListViewHelper;
	private ListView listView;
	/**
	 * Keyed on by refresh, load-more and the pull check; "5522" would disable pulling.
	 */
	private String buzType = "5501";

	@Override
	protected int getLayout() {
		return R.layout.fragment_news;
	}

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle("贷款资讯");
		// The click position indexes mAllList directly, so the adapter must show mAllList in the
		// same order; the detail screen gets the item's title id and a fixed business type.
		listView.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
			Intent intent = new Intent(LoanNewsActivity.this,XwdtmxActivity.class);
			intent.putExtra("titleId", mAllList.get(arg2).getTitleId());
			intent.putExtra("title", "贷款资讯");
			intent.putExtra("buzType", "5521");
			intent.putExtra("reqFlg", "false");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		});

		MaterialHeader header = new GjjMaterialHeader(this).getHeader();
		storePtrFrame.setHeaderView(header);
		storePtrFrame.addPtrUIHandler(header);
		storePtrFrame.disableWhenHorizontalMove(true);
		storePtrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
				if(!"5522".equals(buzType)){
					// Pull-to-refresh starts only when the list is scrolled to its top.
					return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, listView, header);
				}
				return false;
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				if("5501".equals(buzType)){
					pagenum=0;
					getNewsList(12);
				}
			}
		});

		mListViewHelper=new ListViewHelper(listView);
		mListViewHelper.setOnLoadMoreAction(() -> {
			if("5501".equals(buzType)){
				// The page moves forward before the request and is moved back if the request
				// fails.
				pagenum ++;
				getNewsList(3);
			}
		});

		getNewsList(12);
	}

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 3:
					// Needs an adapter built by an earlier message 12.
					mAdapter.refreshDatas(mAllList);
					break;
				case 12:
					// mAllList stays null until some page has loaded, so no adapter is set before
					// that.
					if(mAllList!=null) {
						mAdapter = new XwdtAdapter(LoanNewsActivity.this, mAllList);
						listView.setAdapter(mAdapter);
					}
					break;
			}
			return false;
		}
	});

	@Override
	protected void findView() {
		listView = (ListView) findViewById(R.id.fragment_news_lv);
		storePtrFrame = (PtrFrameLayout) findViewById(R.id.activity_gjjmx_store_ptr_frame);
	}

	private void getNewsList(int msgWhat) {
		// A dialog already on screen is reused rather than a second one being shown.
		if (mprogressHUD == null || !mprogressHUD.isShowing()) {
			mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
		}
		mList = new ArrayList<>();
		// The business type sent is the literal "5501", not the buzType field.
		api.getXwdt("5501", classification, String.valueOf(pagenum), String.valueOf(pagerows),
				new NetCommonCallBack<String>() {
					@Override
					public void onFinished() {
						dialogdismiss();
						if(storePtrFrame.isRefreshing()) {
							storePtrFrame.refreshComplete();
						}
						super.onFinished();
					}
					@Override
					public void onSuccessed(String json) {
						dialogdismiss();
						if(storePtrFrame.isRefreshing()) {
							storePtrFrame.refreshComplete();
						}
						try {
							JSONObject responseJson = new JSONObject(json);
							String retCode = null;
							String msg = null;
							if (responseJson.has("recode")) {
								retCode = responseJson.getString("recode");
							} else {
								// E.g. if load-more moved pagenum from 1 to 2 and the reply has no
								// recode, it returns to 1, so the next scroll asks for page 2
								// again.
								if (msgWhat == 3 && pagenum > 0) pagenum--;
								Toast.makeText(LoanNewsActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
								return;
							}
							if (responseJson.has("msg")) {
								msg = responseJson.getString("msg");
							}
							if ("000000".equals(retCode)) {
								if (responseJson.has("result")) {
									String result = responseJson.getString("result");
									mList = XwdtBean.arrayXwdtBeanFromData(result);
									// A page-0 response replaces the gathered list; later pages
									// are appended.
									if(pagenum == 0){
										mAllList = new ArrayList<>();
									}
									mAllList.addAll(mList);
									// A page shorter than pagerows ends paging: e.g. 7 items
									// against 10 sets isMore to false.
									mListViewHelper.isMore=mList.size()>=pagerows;
									// 向主线程发送消息，处理列表数据
									handler.sendEmptyMessage(msgWhat);
								}
							} else if ("280001".equals(retCode))  {
								// recode "280001" is reported as no new news.
								if (msgWhat == 3 && pagenum > 0) pagenum--;
								Toast.makeText(LoanNewsActivity.this, "暂时没有新的新闻信息", Toast.LENGTH_SHORT).show();
							} else {
								if (msgWhat == 3 && pagenum > 0) pagenum--;
								Toast.makeText(LoanNewsActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							if (msgWhat == 3 && pagenum > 0) pagenum--;
							Toast.makeText(LoanNewsActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						if (msgWhat == 3 && pagenum > 0) pagenum--;
						dialogdismiss();
						if(storePtrFrame.isRefreshing()) {
							storePtrFrame.refreshComplete();
						}
						super.onError(ex, isOnCallback);
					}

				});
	}
}
