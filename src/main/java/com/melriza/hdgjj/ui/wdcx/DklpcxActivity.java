/*
 * Lists all loan properties on one screen. initParams starts a request and sets the row click
 * handler. The network callback parses the reply into mList, one inner list of fields per
 * property, and a handler message then binds AreaAdapter to it. A tapped row sends its inner list
 * as the "list" extra to DklpContentActivity, so a row position indexes the same mList the adapter
 * was built from.
 */
package com.melriza.hdgjj.ui.wdcx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.AreaAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.view.ProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file    : DklpcxActivity.java
 * @explain : 贷款楼盘查询
 */
public class DklpcxActivity extends BaseActivity {

	public static final String TAG = "DklpcxActivity";
	
	private ListView mListView;
	private List<List<CommonBean>> mList;
	private AreaAdapter mAdapter;

	@Override
	protected int getLayout() {
		return R.layout.activity_main_lv;
	}

	
	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(false);
		setTitle(R.string.str_func_dklp);

		// The request is only started here; rows appear once message 1 has bound the adapter,
		// after the reply has been parsed.
		areaRequest("https://api.example/miapp/APPHD.A0105./gateway");
		
		mListView.setOnItemClickListener((parent, view, position, id) -> {
				Intent intent = new Intent(DklpcxActivity.this, DklpContentActivity.class);
				// The inner list travels as a Serializable extra, so it and its CommonBean entries
				// must be serializable for the extra to be written.
				intent.putExtra("list", (Serializable)mList.get(position));
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		});
	}

	@Override
	protected void findView() {
		mListView = (ListView) findViewById(R.id.main_listview);
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){ //成功,设置adapter
				mAdapter = new AreaAdapter(DklpcxActivity.this, mList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * 获取所有贷款楼盘列表
	 */
	private void areaRequest(String url) {
		// Without a connection the method returns before showing the progress dialog or replacing
		// mList.
		if (!new ConnectionChecker(this).Check()) {
			return;
		}
		mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
		
		JSONObject obj = new JSONObject();
		try {
			obj.put("currseq", "0");
			obj.put("ispaging", "0");
			obj.put("pagenum", "100");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// mList is replaced before the request is sent, and the callback then fills this new list
		// in place.
		mList = new ArrayList<List<CommonBean>>();
		
		api.getCommonYb(obj.toString(), "5081", url , new NetCommonCallBack<String>() {
						@Override
						public void onSuccessed(String result) {
							// The dialog is dismissed first on the success path, and again in
							// onError and onFinished.
							dialogdismiss();
							try {
								JSONObject jsResultObj = new JSONObject(result);
								if(jsResultObj.has("recode")){
									String recode = jsResultObj.getString("recode");
									String msg = null;
									if(jsResultObj.has("msg")){
										msg = jsResultObj.getString("msg");
									}
									// Only this recode leads to parsing; any other recode shows
									// the reply's msg, which stays null when the reply has no
									// "msg" key.
									if ("000000".equals(recode)) {
										// A success reply without "result" shows nothing and sends
										// no message, so the list is not rebound.
										if (jsResultObj.has("result")) {
											JSONArray jsarray = jsResultObj.getJSONArray("result");
											for (int i = 0; i < jsarray.length(); i++) {
												// Each element of "result" is read as a string and
												// turned into one property's field list; for
												// example, a three-element array adds three inner
												// lists and so three rows.
												List<CommonBean> subList = CommonBean.arrayCommonBeanFromData(jsarray.getString(i));
												mList.add(subList);
											}
											
											handler.sendEmptyMessage(1);
										} 
									} else {
										Toast.makeText(DklpcxActivity.this, msg, Toast.LENGTH_SHORT).show();
									}
								}else{
									Toast.makeText(DklpcxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
								}
								
							} catch (Exception ex) {
								// Any parse failure ends here with the generic failure toast;
								// inner lists added before the failure stay in mList, but no
								// message is sent.
								Toast.makeText(DklpcxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							dialogdismiss();
							super.onError(ex, isOnCallback);
						}

						@Override
						public void onFinished() {
							dialogdismiss();
							super.onFinished();
						}
					});
	}
	
	

}
