/*
 * Shows a loan's progress as a fixed set of eight stages, each with a date and a state. initParams
 * allocates the time and state arrays before httpRequest posts the certificate number. The success
 * callback fills both arrays from the keys time1 to time8 and state1 to state8. The handler then
 * builds one DkjdInfoDetailItemLayout per index on the UI thread and appends it to jdlayout. A
 * result code of 1 from a child screen clears the internal cache and restarts this screen.
 */
package com.melriza.hdgjj.ui.zhcx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.DkjdInfoDetailItemLayout;
import com.melriza.hdgjj.view.ProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

public class DkjdNewActivity extends BaseActivity {
	public static final String TAG = "DkjdActivity";
	private String time[];
	private String state[];
	private LinearLayout jdlayout;

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle("贷款进度查询");
		// Length 8 fixes how many keys are read and how many rows are drawn. Both arrays must
		// exist before the reply arrives, because the callback writes into them.
		time = new String[8];
		state = new String[8];
		httpRequest();
	}

	@Override
	protected void findView() {
		jdlayout = (LinearLayout) findViewById(R.id.activity_dkjdcx_layout);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				for (int i = 0; i < time.length; i++) {
					DkjdInfoDetailItemLayout jdinfoLayout = new DkjdInfoDetailItemLayout(
							DkjdNewActivity.this, i, state[i]);
					jdinfoLayout.setDate(time[i]);
					jdlayout.addView(jdinfoLayout);
				}
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	@Override
	protected int getLayout() {
		return R.layout.activity_dkjdcx_new;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1) {
			DataCleanManager.cleanInternalCache(getApplicationContext()); // 清除缓存
			// 重新开启一个当前的界面
			Intent intent = this.getIntent();
			this.finish();
			startActivity(intent);
		}
	}

	private void httpRequest() {
		mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("zjhm", BaseApp.getInstance().getCertinum());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		api.getDkjdcx(jsonobj.toString(), new NetCommonCallBack<String>() {

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				dialogdismiss();
				super.onError(arg0, arg1);
			}

			@Override
			public void onFinished() {
				dialogdismiss();
				super.onFinished();
			}

			@Override
			public void onSuccessed(String arg0) {
				String recode = "";
				String msg = "";
				try {
					JSONObject jsonObject = new JSONObject(arg0);
					if (jsonObject.has("recode")) {// 返回码
						recode = jsonObject.getString("recode");
					}
					if (jsonObject.has("msg")) {// 提示信息
						msg = jsonObject.getString("msg");
					}
					if ("000000".equals(recode)) {
						// 加载贷款进度的详细数据
						for (int i = 0; i < time.length; i++) {
							// getString throws if any of the sixteen keys is missing. That skips
							// the handler message, so no rows are added, and the parse-failure
							// toast is shown instead.
							time[i] = jsonObject.getString("time" + (i + 1));
							state[i] = jsonObject.getString("state" + (i + 1));
						}
						handler.sendEmptyMessage(1);
					} else {
						ToastUtils.showShort(DkjdNewActivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showShort(DkjdNewActivity.this, "数据解析失败");
				}
			}
		});
	}

}
