/*
 * Shows a loan's progress as a list of stages. httpRequest posts the certificate number from
 * BaseApp and turns each element of the reply's result array into a row of CommonBean entries in
 * mList. It then messages the handler, which on the UI thread maps mList through getJdList into
 * stage beans for a DkjdcxAdapter. getJdList reads only the status code in the first row and marks
 * each stage of a fixed path as reached or not. A result code of 1 from a child screen clears the
 * internal cache and restarts this screen.
 */
package com.melriza.hdgjj.ui.zhcx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.DkjdcxAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.bean.DkjdBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DkjdActivity extends BaseActivity {
	public static final String TAG = "DkjdActivity";
	private ListView lv_dkjdcx;
	private DkjdcxAdapter mAdapter;
	private List<List<CommonBean>> mList;

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle("贷款进度查询");
		httpRequest();
	}

	@Override
	protected void findView() {
		lv_dkjdcx = (ListView) findViewById(R.id.activity_dkjdcx_lv);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mAdapter = new DkjdcxAdapter(DkjdActivity.this,
						getJdList(mList));
				lv_dkjdcx.setAdapter(mAdapter);
				break;
			}
			return false;
		}
	});

	/**
	 * typemap=00申请,01审批,02合同签订,07贷款担保,08放款通知,09放款,90合同终止,97审批作废,98委贷资金
	 * 退还,99合同废弃
	 */
	private List<DkjdBean> getJdList(List<List<CommonBean>> list) {
		// Defaults to "00", so an empty or missing reply still shows the first stage as reached
		// and all the others as not reached.
		String code = "00";
		List<DkjdBean> jdlist = new ArrayList<>();
		String[][] s_jd = { { "申请", "审批", "合同签订", "贷款担保", "放款通知", "放款",
				"合同终止", "审批作废", "委贷资金退还", "合同废弃" },
				{ "00", "01", "02", "07", "08", "09", "90", "97", "98", "99" } };
		// 取第一条结果中的合同状态编号
		if (list != null && list.size() != 0) {
			List<CommonBean> jducxbean = list.get(0);
			for (int i = 0; i < jducxbean.size(); i++) {
				if ("HTZTBH".equals(jducxbean.get(i).getName())) {
					code = jducxbean.get(i).getInfo();
				}
			}
		}
		// Indexes into s_jd. The default path shows the first seven stages, codes 00 to 90. Codes
		// 97, 98 and 99 swap in a shorter path that ends at their own terminal stage.
		int jnum[] = new int[] { 0, 1, 2, 3, 4, 5, 6 };
		if ("97".equals(code)) {
			jnum = new int[] { 0, 1, 7 };
		} else if ("98".equals(code)) {
			jnum = new int[] { 0, 1, 2, 3, 4, 8 };
		} else if ("99".equals(code)) {
			jnum = new int[] { 0, 1, 2, 9 };
		}
		// 通过贷款状态确定状态的显示与否
		for (int item : jnum) {
			DkjdBean jdsbean = new DkjdBean();
			jdsbean.setStatus(s_jd[0][item]);
			// Plain string comparison works because every code is two digits. For code "08",
			// stages 00 through 08 get "1", while 09 and 90 get "0".
			if (code.compareTo(s_jd[1][item]) >= 0) {
				jdsbean.setState("1");// 已到达该阶段
			} else {
				jdsbean.setState("0");
			}
			jdlist.add(jdsbean);
		}
		return jdlist;
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_dkjdcx;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1) {
			DataCleanManager.cleanInternalCache(getApplicationContext()); // 清除缓存
			// 重新开启一个当前的界面
			Intent intent = this.getIntent();
			// Finishing before starting the same intent replaces this screen with a fresh copy,
			// which requests the data again.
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
		// Reset before each request so the callback appends only this reply's rows.
		mList = new ArrayList<>();// 返回参数列表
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
						JSONArray resultArray;
						boolean hasResult = jsonObject.has("result");
						if (hasResult) {// 是否有result节点
							resultArray = jsonObject.getJSONArray("result");
							for (int i = 0; i < resultArray.length(); i++) {
								List<CommonBean> list = CommonBean
										.arrayCommonBeanFromData(resultArray
												.getString(i));
								mList.add(list);// 将切分后的放在mList中
							}
							// Sent only when the result node exists, so a success reply without it
							// leaves the list empty.
							handler.sendEmptyMessage(1);
						}
					} else {
						// On any other result code, the server's message is shown and nothing is
						// rendered. A JSON parse error is only printed.
						ToastUtils.showShort(DkjdActivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
