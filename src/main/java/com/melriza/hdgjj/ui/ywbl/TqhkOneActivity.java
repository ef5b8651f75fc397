/*
 * Loads loan repayment details through two chained requests and passes the raw list on to
 * TqhkSecActivity. initParams fires the parameterless httpRequest with the stored certinum; its
 * success stores loancontrnum in BaseApp and posts message 2, which runs the two-argument
 * httpRequest for the loan details. getJson parses that reply into paraList and an ordered
 * showList, then message 1 builds the rows, shows commit and closes the dialog. Commit opens
 * TqhkSecActivity for a result, and result code 1 finishes this screen too.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CodeListBean;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.DictionaryUtil;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.HorizontalTitleValue;
import com.melriza.hdgjj.view.ProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TqhkOneActivity extends BaseActivity {
	public static final String TAG = "TqhkOneActivity";
	private LinearLayout container;
	private LinearLayout sxcl_layout;
	private Button commit;

	// start===========yb请求参数============
	private String yhzh;
	private String accnum;
	private String accname;
	private String certitype;
	private String certinum;
	private String unitaccname;
	private String payeebankaccnm;
	/**
	 * The full parsed list from the detail request, sent unfiltered to TqhkSecActivity as the
	 * "list" extra.
	 */
	private List<CommonBean> paraList;
	/**
	 * Filled from the reply's codeDetail and used to turn bank codes into display text.
	 */
	private List<CodeListBean> codeList;
	// end===========yb请求参数============

	// 默认显示的数据项
	private List<CommonBean> showList;

	/**
	 * Message 0 closes the screen when there is no loan, 1 builds the views after parsing, and 2
	 * chains the detail request after the contract number is stored.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					finish();
					break;
				case 1:
					addViewsToContainer();
					commit.setVisibility(View.VISIBLE);
					dialogdismiss();
					break;
				case 2:
					httpRequest("5427", "https://api.example/miapp/APPHD.A0407./gateway");
					break;
				case 3:
					dialogdismiss();
					ToastUtil.showText(TqhkOneActivity.this, "办理成功");
					finish();
					break;
			}
			return false;
		}
	});

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle(R.string.str_func_tqhk);

		commit.setOnClickListener(view -> {
			checkParamsToNext();
		});

		// The first step of the chain; the detail request is sent only after this one succeeds.
		httpRequest();
	}

	private void checkParamsToNext() {
		Intent intent = new Intent(TqhkOneActivity.this, TqhkSecActivity.class);
		intent.putExtra("list", (Serializable) paraList);
		startActivityForResult(intent, 1);
	}


	@Override
	protected void findView() {
		container = (LinearLayout) findViewById(R.id.act_com_additem_layout);
		sxcl_layout = (LinearLayout) findViewById(R.id.act_com_additem_sxcl_layout);
		// The materials section stays hidden on this screen.
		sxcl_layout.setVisibility(View.GONE);
		commit = (Button) findViewById(R.id.act_com_additem_commit_btn);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_common_additem_tq;
	}

	/**
	 * 动态添加View显示到界面
	 */
	private void addViewsToContainer() {
		// Placeholders starting with "0" become thick dividers. Other rows choose a formatter by
		// title text: a title containing "还款方式" uses DictionaryUtil.getHkfs, one containing "经办银行"
		// looks the code up in codeList under "jbyh", and the rest show info unchanged.
		if (showList != null && showList.size() != 0) {
			for (CommonBean bean : showList) {
				if (bean.getName().toLowerCase().startsWith("0")) {
					View view = View.inflate(this, R.layout.item_thick_divider, null);
					container.addView(view);
				} else {
					HorizontalTitleValue htvNkyhzh = new HorizontalTitleValue(this);
					String title = bean.getTitle();
					htvNkyhzh.setTitle(title);
					if (title.contains("还款方式")) {
						htvNkyhzh.setValue(DictionaryUtil.getHkfs(bean.getInfo()));
					} else if (title.contains("经办银行")) {
						htvNkyhzh.setValue(DictionaryUtil.getInfo(codeList, "jbyh", bean.getInfo()));
					} else {
						htvNkyhzh.setValue(bean.getInfo());
					}
					container.addView(htvNkyhzh);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 from TqhkSecActivity closes this screen as well.
		if (resultCode == 1) {
			finish();
		}
	}

	/**
	 * Stops before any request when there is no network. A missing or empty loancontrnum shows a
	 * toast and posts message 0 to close the screen. The body carries loancontrnum plus the fixed
	 * flags validflag "1" and flag "0".
	 */
	private void httpRequest(final String pcode, String action) {
		//网络判断
		ConnectionChecker cc = new ConnectionChecker(TqhkOneActivity.this);
		if (!cc.Check()) {
			dialogdismiss();
			return;
		}
		String loancontrnum = BaseApp.getInstance().getLoancontrnum();
		if (loancontrnum == null || "".equals(loancontrnum)) {
			dialogdismiss();
			ToastUtils.showShort(this, "暂无贷款信息...");
			handler.sendEmptyMessage(0);
			return;
		}
		setshowDialogMsg("加载中...");
		JSONObject xmlObj = new JSONObject();
		try {
			if ("https://api.example/miapp/APPHD.A0407./gateway".equals(action)) {
				xmlObj.put("loancontrnum", BaseApp.getInstance().getLoancontrnum());
				xmlObj.put("validflag", "1");
				xmlObj.put("flag", "0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		showList = new ArrayList<>();

		api.getCommonYb(xmlObj.toString(), pcode, action, new NetCommonCallBack<String>() {

			@Override
			public void onFinished() {
				dialogdismiss();
				super.onFinished();
			}

			@Override
			public void onSuccessed(String result) {
				dialogdismiss();
				try {
					JSONObject obj = new JSONObject(result);
					String recode = obj.getString("recode");
					String msg = obj.getString("msg");
					// Parsed before recode is checked, so codeList is set before getJson posts the
					// message that builds rows.
					if (obj.has("codeDetail")) {
						codeList = CodeListBean.arrayCodeListBeanFromData(obj.getString("codeDetail"));
					}
					if ("000000".equals(recode))  // 成功
					{
						if ("https://api.example/miapp/APPHD.A0407./gateway".equals(action)) {
							getJson(obj, gson, "result");
						}
					} else {
						ToastUtils.showShort(TqhkOneActivity.this, msg);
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

	/**
	 * 解析返回的列表，按固定顺序整理出要显示的数据项
	 */
	private void getJson(JSONObject obj, Gson gson, String paramkey) {
		// Fills paraList from the reply, then builds showList in the fixed key order, matching
		// each key to the first bean with the same lower-cased name. Placeholders "00", "01" and
		// "02" become divider markers. For example the order starts "jkhth", "jkrxm", then later
		// "00", so two matched rows come before the first divider.
		if (obj.has(paramkey)) {
			paraList = new ArrayList<>();
			try {
				paraList = gson.fromJson(obj.getString(paramkey), new TypeToken<List<CommonBean>>() {
				}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (paraList.size() != 0) {
				showList = new ArrayList<>();
				String[] split = "jkhth-jkrxm-jkrzjhm-jbyh-fkrq-zzrq-skfs-00-syqxy-sywhqs-wdqbj-xcslx-01-yhwhje-qhlx-qhfx-yhwhzje-02-tqhkzdxe-tqqbhkje".split("-");
				for (String s : split) {
					if (s.startsWith("0") || s.startsWith("1") || s.startsWith("2")) {
						// 以0、1、2开头的是分段占位
						CommonBean commonBean = new CommonBean();
						commonBean.setName(s);
						showList.add(commonBean);
					} else {
						for (CommonBean bean : paraList) {
							if (s.equals(bean.getName().toLowerCase())) {
								prepareParams(s, bean);
								showList.add(bean);
								break;
							}
						}
					}
				}
			}
		}

		// Sent whether or not the reply had the key, so the dialog is closed and commit is shown
		// either way.
		handler.sendEmptyMessage(1);
	}

	/**
	 * Maps item keys to request fields; only the six keys in the switch are stored.
	 */
	private void prepareParams(String s, CommonBean bean) {
		switch (s) {
			case "dwzh":
				yhzh = bean.getInfo();
				break;
			case "dwmc":
				unitaccname = bean.getInfo();
				break;
			case "grxm":
				accname = bean.getInfo();
				payeebankaccnm = bean.getInfo();
				break;
			case "grzh":
				accnum = bean.getInfo();
				break;
			case "zjlx":
				certitype = bean.getInfo();
				break;
			case "zjhm":
				certinum = bean.getInfo();
				break;
		}
	}

	/**
	 * Requests the loan contract number for the user's certinum from BaseApp; unlike the detail
	 * request, there is no network check here.
	 */
	private void httpRequest() {
		JSONObject xmlObj = new JSONObject();
		try {
			xmlObj.put("certinum", BaseApp.getInstance().getCertinum());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mprogressHUD = ProgressHUD.show(this, "正在获取合同号...", false, false, null);
		api.getCommonYb(xmlObj.toString(), "5076", "https://api.example/miapp/APPHD.A0404./gateway", new NetCommonCallBack<String>() {
			@Override
			public void onFinished() {
				// The dialog is not dismissed here, so the same progress indicator stays up
				// through the chained detail request.
				super.onFinished();
			}

			@Override
			public void onSuccessed(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					String recode = obj.getString("recode");
					String msg = obj.getString("msg");
					if ("000000".equals(recode))  // 成功
					{
						// Stored in BaseApp because the detail request reads it from there.
						// getString throws when the key is missing, and the catch below closes the
						// dialog.
						String loancontrnum = obj.getString("loancontrnum");
						BaseApp.getInstance().setLoancontrnum(loancontrnum);
						handler.sendEmptyMessage(2);
					} else {
						dialogdismiss();
						Toast.makeText(TqhkOneActivity.this, msg, Toast.LENGTH_SHORT).show();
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
}
