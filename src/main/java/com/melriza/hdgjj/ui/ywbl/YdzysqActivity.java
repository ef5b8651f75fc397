/*
 * Loads the signed-in member's account details, shows three of them with an input box, and submits
 * the typed text as an application. initParams sends trade code 5001 at once. The reply's "result"
 * array is parsed into mlist, and message 1 then fills the rows and makes the layouts visible. The
 * commit button copies the trimmed input into prominfo before sending trade code 7010; a success
 * reply posts message 3, which shows a toast and closes the screen. Both requests go through
 * httpRequest, which picks its JSON parameters and reply handling by comparing the gateway URL.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.HorizontalTitleValue;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YdzysqActivity extends BaseActivity {
	public static final String TAG = "YdzysqActivity";

	private LinearLayout showLayout;
	private LinearLayout sxclLayout;
	private LinearLayout clxLayout;
	private EditText clx;
	private HorizontalTitleValue ht1;
	private HorizontalTitleValue ht2;
	private HorizontalTitleValue ht3;
	private TextView sxcl;
	private Button commit;
	
	private List<CommonBean> mlist;

	/**
	 * Filled only in the commit click handler, right before the 7010 request; httpRequest reads it
	 * when building the submit parameters.
	 */
	private String prominfo = "";
	
	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle(R.string.str_func_ydzysq);
		commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				prominfo = clx.getText().toString().trim();
				httpRequest("7010","https://app.example/miapp/APPHD.A0315./gateway");	
			}
		});
		// The details rows stay unfilled until this reply succeeds and getJson posts message 1.
		httpRequest("5001","https://app.example/miapp/APPHD.A0301./gateway");	
	}
	
	@Override
	protected void findView() {
		showLayout = (LinearLayout) findViewById(R.id.act_sim_tq_all_layout);
		sxclLayout = (LinearLayout) findViewById(R.id.act_sim_tq_sxcl_layout);
		clxLayout = (LinearLayout) findViewById(R.id.act_sim_tq_clx_layout);
		clx = (EditText) findViewById(R.id.act_sim_tq_clx_et);

		ht1 = (HorizontalTitleValue) findViewById(R.id.act_sim_tq_ht1);
		ht2 = (HorizontalTitleValue) findViewById(R.id.act_sim_tq_ht2);
		ht3 = (HorizontalTitleValue) findViewById(R.id.act_sim_tq_ht3);
		sxcl = (TextView) findViewById(R.id.act_sim_tq_sxcl_i);
		commit = (Button) findViewById(R.id.act_sim_tq_commit_btn);
	}
	
	
	@Override
	protected void onActivityResult(int req, int res, Intent data) {
		// Only result code 1 acts. The intent is read before finish() so the same screen can be
		// restarted and reload its data after the internal cache is wiped.
		if (res == 1) {
			DataCleanManager.cleanInternalCache(getApplicationContext());
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}
	
	/**
	 * Called from the handler after getJson has checked that mlist is not null.
	 */
	private void setDatas() {
		setdata(ht1,"DWZH");
		setdata(ht2,"GRZH");
		setdata(ht3,"GRXM");
		clxLayout.setVisibility(View.VISIBLE);		
		sxcl.setText(R.string.ydzysq_sxcl);
		showLayout.setVisibility(View.VISIBLE);
		sxclLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Copies title and info from the first bean whose name matches, for example "GRXM" into ht3.
	 * If no bean matches, the row keeps whatever it showed before.
	 */
	private void setdata(HorizontalTitleValue ht, String name) {
		for (CommonBean commonBean : mlist) {
			if (name.equals(commonBean.getName())) {
				ht.setTitle(commonBean.getTitle());
				ht.setValue(commonBean.getInfo());
				break;
			}
		}
	}

	/**
	 * 查询账户信息或提交申请
	 *
	 * @param tradecode
	 * @param method
	 */
	private void httpRequest(final String tradecode,String method) {
		// When Check() returns false, nothing is sent and no progress dialog is shown.
		if (!new ConnectionChecker(YdzysqActivity.this).Check())
			return;
		JSONObject params = new JSONObject();
		try {
			// A URL matching neither branch sends an empty JSON object.
			if ("https://app.example/miapp/APPHD.A0301./gateway".equals(method)) {
				params.put("accnum", BaseApp.getInstance().getAccnum());
			}else if ("https://app.example/miapp/APPHD.A0315./gateway".equals(method)) {
				params.put("accnum", BaseApp.getInstance().getAccnum());
				params.put("pbtype", "03");
				params.put("pb_transtype", "dp");
				params.put("prominfo", prominfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mprogressHUD = ProgressHUD.show(YdzysqActivity.this, "加载中...", false,
				false, null);
		api.getCommonYb(params.toString(), tradecode,method,
				new NetCommonCallBack<String>() {
			@Override
			public void onFinished() {
				// dialogdismiss runs in each callback so the dialog closes on success, error or
				// finish.
				dialogdismiss();
				super.onFinished();
			}
			
			@Override
			public void onSuccessed(String datas) {
				dialogdismiss();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(datas);
					String recode = jsonObject.getString("recode");
					String msg = jsonObject.getString("msg");
					// Only "000000" counts as success; any other code shows the server's msg. A
					// reply without recode or msg throws, is caught, and shows nothing.
					if ("000000".equals(recode)) {
						if  ("https://app.example/miapp/APPHD.A0301./gateway".equals(method)) {
							getJson(jsonObject,gson,"result");
						}else if ("https://app.example/miapp/APPHD.A0315./gateway".equals(method)) {
							handler.sendEmptyMessage(3);
						}
					} else {
						ToastUtils.showShort(YdzysqActivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				dialogdismiss();
				super.onError(ex, isOnCallback);
			}
		});
	}

	private void getJson(JSONObject jsonObject, Gson gson,String key) {
		if (jsonObject.has(key)) {
			// Gson's result replaces this empty list and is null for empty text, which the check
			// below guards against.
			mlist = new ArrayList<CommonBean>() ;
			try {
				mlist = gson.fromJson(
						jsonObject.getString(key), new TypeToken
						<List<CommonBean>>() {}.getType());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			if (mlist != null) handler.sendEmptyMessage(1);
		}
		
	}

	/**
	 * Built during field setup, so it uses the main thread's looper and setDatas and finish run on
	 * the UI thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				setDatas();
				break;
				
			case 3:
				ToastUtil.showText(YdzysqActivity.this,  "办理成功");
				finish();
				break;
			}
			return false;
		}
	});

	@Override
	protected int getLayout() {
		return R.layout.activity_sim_tq;
	}
}
