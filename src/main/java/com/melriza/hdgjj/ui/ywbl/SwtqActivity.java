/*
 * Shows an account holder's withdrawal details from the server and submits a withdrawal on behalf
 * of an agent whom the user types in. initParams reads drawreason from the intent and sends the
 * first request. On success, getJson orders the returned items against a fixed key sequence,
 * copying some values into request fields through prepareParams, then posts message 1 so
 * addViewsToContainer builds the screen, including the three agent input fields. Pressing commit
 * runs checkParamsTo, which reads those fields and sends the second request with each value
 * encrypted. Message 3 then reports success and closes the screen.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.DataCleanManager;
import com.melriza.hdgjj.common.Util.DictionaryUtil;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.EditTextLayout;
import com.melriza.hdgjj.view.HorizontalTitleValue;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SwtqActivity extends BaseActivity {
	public static final String TAG = "SwtqActivity";
	private LinearLayout container;
	private LinearLayout sxcl_layout, clxLayout;
	private EditText clx;
	private Button commit;

	//start===========yb请求参数============
	private String unitaccnum = "";
	private String unitaccname = "";
	private String proxname = "";
	private String jbrsjhm = "";
	private String accnum = "";
	private String accname = "";
	private String certitype = "";
	private String certinum = "";
	/**
	 * Set in initParams from the "drawreason" intent extra, so it is null when the caller did not
	 * supply it.
	 */
	private String drawreason = "";
	private String handset = "";
	/**
	 * payeebankcode and paperrelation keep these fixed defaults; prepareParams never assigns them,
	 * so they are sent unchanged.
	 */
	private String payeebankcode = "0001";
	private String paperrelation = "1";
	private String payeebankaccnum = "";
	private String zjhm = "";
	private String payeebankaccnm = "";
	private String dwinfo = "";
	private String procertinum = "";
	private String proxcertitype = "";
	/**
	 * Taken from the clx text box, trimmed, at submit time; checkParamsTo does not require it.
	 */
	private String prominfo = "";
	// end===========yb请求参数============

	// 默认显示的数据项
	private List<CommonBean> mList;

	// 代办人信息输入项
	private EditTextLayout dbrxm21, dbrzjhm22, dbrsjh23;

	/**
	 * Receives messages posted from the network callbacks: 1 builds the views once mList is
	 * filled, and 3 reports a successful submission and closes the screen.
	 */
	private Handler handler = new Handler(msg -> {
		switch (msg.what) {
			case 1:
				addViewsToContainer();
				break;
			case 3:
				ToastUtil.showText(SwtqActivity.this, "办理成功");
				finish();
				break;
		}
		return false;
	});

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle(R.string.str_func_swtq);

		// Read before the first request so it is ready for the submission body.
		drawreason = getIntent().getStringExtra("drawreason");
		commit.setOnClickListener(view -> {
			checkParamsTo();
		});

		// Initial load; onSuccessed compares the action string to send the reply to getJson.
		httpRequest("5001", "https://api.example/miapp/APPHD.A0301./gateway");
	}

	/**
	 * dbrxm21, dbrzjhm22 and dbrsjh23 exist only after addViewsToContainer has built them from the
	 * "21" to "23" placeholders, which is also where commit is made visible. Only an exactly empty
	 * string is rejected for each of the three; the first empty one shows its toast and stops the
	 * submission.
	 */
	private void checkParamsTo() {
		proxname = dbrxm21.getText();
		procertinum = dbrzjhm22.getText();
		jbrsjhm = dbrsjh23.getText();
		prominfo = clx.getText().toString().trim();

		if ("".equals(proxname)) {
			ToastUtil.showText(this, "请输入代办人姓名！");
			return;
		}
		if ("".equals(procertinum)) {
			ToastUtil.showText(this, "请输入代办人证件号码！");
			return;
		}
		if ("".equals(jbrsjhm)) {
			ToastUtil.showText(this, "请输入代办人手机号！");
			return;
		}
		// proxname now holds the typed agent name, replacing the value prepareParams copied from
		// "grxm".
		httpRequest("7003", "https://api.example/miapp/APPHD.A0512./gateway");
	}


	@Override
	protected void findView() {
		container = (LinearLayout) findViewById(R.id.act_dead_tq_container_layout);
		sxcl_layout = (LinearLayout) findViewById(R.id.act_dead_tq_sxcl_layout);
		commit = (Button) findViewById(R.id.act_dead_tq_commit_btn);

		clxLayout = (LinearLayout) findViewById(R.id.act_dead_tq_clx_layout);
		clx = (EditText) findViewById(R.id.act_dead_tq_clx_et);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_dead_tq;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 clears the internal cache and restarts this activity with its own intent,
		// so drawreason is read and the first request runs again.
		if (resultCode == 1) {
			DataCleanManager.cleanInternalCache(getApplicationContext());
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}

	/**
	 * 动态添加View显示到界面
	 */
	private void addViewsToContainer() {
		// Names come from getJson: "01" and "02" become section titles, "03" a thick divider, "21"
		// to "23" agent input fields, and anything else a read-only title/value row. For example
		// "zjlx" shows its code translated by DictionaryUtil.getZjlx.
		if (mList != null && mList.size() != 0) {
			for (CommonBean bean : mList) {
				String name = bean.getName();
				if (name.startsWith("0")) {
					View view;
					if ("03".equals(name)) {
						view = View.inflate(this, R.layout.item_thick_divider, null);
					} else {
						view = View.inflate(this, R.layout.item_title, null);
						TextView title = (TextView) view.findViewById(R.id.title);
						if ("01".equals(name)) {
							title.setText("审批信息");
						} else if ("02".equals(name)) {
							title.setText("提取信息");
						}
					}
					container.addView(view);
				} else if (name.startsWith("2")) {
					if ("21".equals(name)) {
						dbrxm21 = new EditTextLayout(this);
						dbrxm21.setTitle("代办人姓名");
						dbrxm21.setHintValue("请输入代办人姓名");
						container.addView(dbrxm21);
					} else if ("22".equals(name)) {
						dbrzjhm22 = new EditTextLayout(this);
						dbrzjhm22.setTitle("代办人证件号码");
						dbrzjhm22.setHintValue("请输入代表人证件号码");
						container.addView(dbrzjhm22);
					} else if ("23".equals(name)) {
						dbrsjh23 = new EditTextLayout(this);
						dbrsjh23.setTitle("代办人手机号");
						dbrsjh23.setHintValue("请输入代表人手机号");
						container.addView(dbrsjh23);
					}
				} else {
					HorizontalTitleValue htvNkyhzh = new HorizontalTitleValue(this);
					htvNkyhzh.setTitle(bean.getTitle());
					// Lower-casing matches the lower-cased comparison that getJson used to pick
					// the bean.
					if ("frzflag".equals(name.toLowerCase())) {
						htvNkyhzh.setValue(DictionaryUtil.getFrzFlag(bean.getInfo()));
					} else if ("grzhzt".equals(name.toLowerCase())) {
						htvNkyhzh.setValue(DictionaryUtil.getPersAccState(bean.getInfo()));
					} else if ("zjlx".equals(name.toLowerCase())) {
						htvNkyhzh.setValue(DictionaryUtil.getZjlx(bean.getInfo()));
					} else {
						htvNkyhzh.setValue(bean.getInfo());
					}
					container.addView(htvNkyhzh);
				}
			}
			// These sections and the commit button appear only when at least one item was added.
			sxcl_layout.setVisibility(View.VISIBLE);
			clxLayout.setVisibility(View.VISIBLE);
			commit.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns without a request or message when ConnectionChecker reports no network. The body
	 * depends on the action: the load sends the plain account number from BaseApp, while the
	 * submission encrypts every value with BaseApp's aes. A JSONException is only logged, and the
	 * body built so far is still sent.
	 */
	private void httpRequest(final String pcode, String action) {
		//网络判断
		ConnectionChecker cc = new ConnectionChecker(SwtqActivity.this);
		if (!cc.Check()) {
			return;
		}
		JSONObject xmlObj = new JSONObject();
		try {
			if ("https://api.example/miapp/APPHD.A0301./gateway".equals(action)) {
				xmlObj.put("accnum", BaseApp.getInstance().getAccnum());
			} else if ("https://api.example/miapp/APPHD.A0512./gateway".equals(action)) {
				xmlObj.put("unitaccnum", BaseApp.getInstance().aes.encrypt(unitaccnum));
				xmlObj.put("unitaccname", BaseApp.getInstance().aes.encrypt(unitaccname));
				xmlObj.put("proxname", BaseApp.getInstance().aes.encrypt(proxname));
				xmlObj.put("jbrsjhm", BaseApp.getInstance().aes.encrypt(jbrsjhm));
				xmlObj.put("accnum", BaseApp.getInstance().aes.encrypt(accnum));
				xmlObj.put("accname", BaseApp.getInstance().aes.encrypt(accname));
				xmlObj.put("certitype", BaseApp.getInstance().aes.encrypt(certitype));
				xmlObj.put("certinum", BaseApp.getInstance().aes.encrypt(certinum));
				xmlObj.put("drawreason", BaseApp.getInstance().aes.encrypt(drawreason));
				xmlObj.put("handset", BaseApp.getInstance().aes.encrypt(handset));
				xmlObj.put("payeebankcode", BaseApp.getInstance().aes.encrypt(payeebankcode));
				xmlObj.put("paperrelation", BaseApp.getInstance().aes.encrypt(paperrelation));
				xmlObj.put("payeebankaccnum", BaseApp.getInstance().aes.encrypt(payeebankaccnum));
				xmlObj.put("zjhm", BaseApp.getInstance().aes.encrypt(zjhm));
				xmlObj.put("payeebankaccnm", BaseApp.getInstance().aes.encrypt(payeebankaccnm));
				xmlObj.put("dwinfo", BaseApp.getInstance().aes.encrypt(dwinfo));
				xmlObj.put("procertinum", BaseApp.getInstance().aes.encrypt(procertinum));
				// A constant "1" is encrypted here; the proxcertitype field is not read.
				xmlObj.put("proxcertitype", BaseApp.getInstance().aes.encrypt("1"));
				xmlObj.put("prominfo", BaseApp.getInstance().aes.encrypt(prominfo));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("------------ybmsg----------" + xmlObj.toString());

		mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
		// Reset on every request, including the submission; on the load path getJson refills it.
		mList = new ArrayList<>();

		api.getCommonYb(xmlObj.toString(), pcode, action, new NetCommonCallBack<String>() {

			@Override
			public void onFinished() {
				dialogdismiss();
				super.onFinished();
			}

			@Override
			public void onSuccessed(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					// getString throws when recode or msg is missing, landing in the catch that
					// closes the dialog.
					String recode = obj.getString("recode");
					String msg = obj.getString("msg");
					// Only "000000" counts as success; any other code shows the server's msg.
					if ("000000".equals(recode))  // 成功
					{
						if ("https://api.example/miapp/APPHD.A0301./gateway".equals(action)) {
							// Runs on the callback; building views is deferred to the handler
							// through message 1.
							getJson(obj, gson, "result");
						} else if ("https://api.example/miapp/APPHD.A0512./gateway".equals(action)) {
							handler.sendEmptyMessage(3);
						}
					} else {
						dialogdismiss();
						ToastUtils.showShort(SwtqActivity.this, msg);
					}
				} catch (JSONException e) {
					dialogdismiss();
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

	/**
	 * 解析返回的列表，按固定顺序整理出要显示的数据项
	 */
	private void getJson(JSONObject obj, Gson gson, String paramkey) {
		// Walks the fixed order string and, for each key not starting with 0, 1 or 2, takes the
		// first bean whose lower-cased name equals it. Keys absent from the response are skipped.
		// For example "dwzh" adds its bean to mList and stores its info in unitaccnum, while "01"
		// adds an empty placeholder bean named "01".
		List<CommonBean> list = null;
		if (obj.has(paramkey)) {
			try {
				list = gson.fromJson(obj.getString(paramkey), new TypeToken<List<CommonBean>>() {
				}.getType());
			} catch (JSONException | JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (list != null && list.size() != 0) {
				String[] split = "01-dwzh-dwmc-jzny-skfs-jsfs-dbfs-02-grxm-21-22-23-03-grzh-grxm-zjlx-zjhm-grzhzt-bal-frzflag-jzny-lx-tqyy-blxycs".split("-");
				for (String s : split) {
					if (s.startsWith("0") || s.startsWith("1") || s.startsWith("2")) {
						// 以0、1、2开头的是分段标题或输入项的占位
						CommonBean commonBean = new CommonBean();
						commonBean.setName(s);
						mList.add(commonBean);
					} else {
						for (CommonBean bean : list) {
							if (s.equals(bean.getName().toLowerCase())) {
								prepareParams(s, bean);
								mList.add(bean);
								break;
							}
						}
					}
				}
			}
			// Posted even when parsing failed or the list was empty; mList then stays empty and
			// addViewsToContainer adds nothing. When the reply has no paramkey, no message is
			// sent.
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Copies a matched item's info into the submission fields; "grxm" fills three of them at once.
	 */
	private void prepareParams(String s, CommonBean commonBean) {
		switch (s) {
			case "dwzh":
				unitaccnum = commonBean.getInfo();
				break;
			case "dwmc":
				unitaccname = commonBean.getInfo();
				break;
			case "grxm":
				proxname = commonBean.getInfo();
				accname = commonBean.getInfo();
				payeebankaccnm = commonBean.getInfo();
				break;
			case "grzh":
				accnum = commonBean.getInfo();
				break;
			case "zjlx":
				certitype = commonBean.getInfo();
				break;
			case "zjhm":
				certinum = commonBean.getInfo();
				break;
		}
	}
}
