/*
 * Lets a borrower change the bank account that loan repayments are taken from. Setup first asks
 * for the loan contract number by the user's certificate number and stores it in BaseApp. Handler
 * message 2 then loads the contract details: getJson puts them into a fixed display order in
 * mList, prepareParams copies name, ID number, old account and payer type into fields, and message
 * 1 builds the rows. A new account number must pass the bank check (business code 5039) before
 * commit (5429) goes through, and commit sends the cached fields together with that number.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.Bean_Zhcx;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.DictionaryUtil;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.EditTextLayout;
import com.melriza.hdgjj.view.HorizontalTitleValue;
import com.melriza.hdgjj.view.ProgressHUD;
import com.melriza.hdgjj.view.TitleSpinnerLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：还款账户变更
 * <br>
 */
public class HkzhbgActivity extends BaseActivity {
	public static final String TAG = "HkzhbgActivity";
	/**
	 * Receives the rows built by addViewsToContainer: a divider, the account input or a
	 * title/value row for each mList entry.
	 */
	private LinearLayout container;
	/**
	 * Made visible only after addViewsToContainer has built the rows.
	 */
	private LinearLayout btnlayout;
	private Button checkBank;
	private Button commit;

	/**
	 * Created in addViewsToContainer for the "21" placeholder and null until then, so both button
	 * handlers depend on the rows having been built.
	 */
	private EditTextLayout yhzh21;
	private EditTextLayout yhmc22;

	/**
	 * Rows to show in display order; reset to an empty list at the start of every request and
	 * refilled by getJson.
	 */
	private List<CommonBean> mList;
	/**
	 * Code dictionary from the response's codeDetail, used by getTextByDic to turn a bank code
	 * into its name.
	 */
	private List<Bean_Zhcx.CodeDetailBean> detailList;

	private TitleSpinnerLayout tspl;
	private String oldrepayaccnum;
//开户银行
	private String bankname;
//银行代码
	private String accbankcode;
	/**
	 * Filled from the "grxm" result entry, sent encrypted on commit, and compared with jkrxm to
	 * choose the payer type shown.
	 */
	private String dedaccname;
	private String dedbankaccnum;
	private String dedcertinum;
	private String dedoptype;
	private String loancontrnum;
	private String[] content;
	private String jkrxm;	//借款人姓名

	private String zhyh;	//账户银行
	/**
	 * Set only by a successful bank check; together with checkedaccnum it gates commit.
	 */
	private boolean ischeckedOk=false;
	private String checkedaccnum;	//最近校验通过的账号

	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle(R.string.str_func_hkzhbg);
		// Starts the chain: contract number lookup, then the detail load through handler message
		// 2.
		httpRequest();
		checkBank.setOnClickListener(v -> toCheckBank());
		commit.setOnClickListener(v -> checkParamsToCommit());
	}

	private void checkParamsToCommit(){
		// Commit needs both a passed check and an unchanged field; e.g. after checking a number
		// and then appending a digit, the text no longer equals checkedaccnum and commit is
		// refused.
		if(!ischeckedOk || !yhzh21.getText().equals(checkedaccnum)){
			ToastUtil.showText(this,"银行卡号无效或尚未校验！");
			return;
		}
		dedbankaccnum = yhzh21.getText();
		if ("".equals(dedbankaccnum)) {
			ToastUtil.showText(this, "请输入新银行还款账号");
			return;
		}
		// Sends the fields cached by prepareParams together with the new account number.
		httpRequest("https://api.example/miapp/APPHD.A0412./gateway");
	}

	private void toCheckBank() {
		dedbankaccnum = yhzh21.getText();
		if ("".equals(dedbankaccnum)) {
			ToastUtil.showText(this, "请输入新银行还款账号");
			return;
		}
		// Sends the new number with accbankcode and the encrypted user name; the response sets
		// ischeckedOk and checkedaccnum.
		httpRequest("https://api.example/miapp/APPHD.A1012./gateway");
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_hkzhbg;
	}

	@Override
	protected void findView() {
		container = (LinearLayout) findViewById(R.id.act_hkzhbg_layout);
		btnlayout = (LinearLayout) findViewById(R.id.act_hkzhbg_btn_layout);
		checkBank = (Button) findViewById(R.id.act_hkzhbg_checkbank_btn);
		commit = (Button) findViewById(R.id.act_hkzhbg_commit_btn);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 1 from a started activity also closes this screen.
		if (resultCode == 1) {
			finish();
		}
	}

	/**
	 * Picks the row type by name: "0…" gives a thick divider, "21" gives the account input, other
	 * "2…" names add nothing, and every other name becomes a title/value row.
	 */
	private void addViewsToContainer() {
		if (mList == null || mList.size() == 0) {
			return;
		}
		for (CommonBean bean : mList) {
			String key = bean.getName();
			if (key.startsWith("0")) {//分割线
				View ll = View.inflate(this, R.layout.item_thick_divider, null);
				container.addView(ll);
			} else if (key.startsWith("2")) {//21为新银行还款账号输入框
				if ("21".equals(key)) {
					yhzh21 = new EditTextLayout(this);
					yhzh21.setTitle("新银行还款账号");
					yhzh21.setHintValue("请输入新银行还款账号");
					container.addView(yhzh21);
				}
			} else {
				HorizontalTitleValue hazv = new HorizontalTitleValue(this);
				hazv.setTitle(bean.getTitle());
				if ("kkrlx".equals(key.toLowerCase())) {
					// The payer type shown is worked out here, not read from the server: "0" when
					// the borrower name equals dedaccname, otherwise "1".
					hazv.setValue(DictionaryUtil.getKkrType(jkrxm.equals(dedaccname) ? "0" : "1"));
				} else if ("jbyh".equals(key.toLowerCase())) {
					// accbankcode is only captured here, so the bank check and commit send it only
					// after the rows exist; the displayed text is the bank name looked up in the
					// codeDetail dictionary.
					accbankcode=bean.getInfo();
					hazv.setValue(getTextByDic(bean.getInfo(),"jbyh"));
				}else if ("zhyh".equals(key.toLowerCase())) {
					hazv.setValue(DictionaryUtil.getJbyh(bean.getInfo()));
				} else {
					hazv.setValue(bean.getInfo());
				}

				container.addView(hazv);
			}
		}
		btnlayout.setVisibility(View.VISIBLE);
		dialogdismiss();
	}


	/**
	 * Checks the network and the stored contract number before anything is sent; each early return
	 * dismisses the dialog.
	 */
	private void httpRequest(String apiCode) {
		boolean networkOk = new ConnectionChecker(this).Check();
		if (!networkOk) {
			dialogdismiss();
			return;
		}
		String loanContrNum = BaseApp.getInstance().getLoancontrnum();
		if (loanContrNum == null || "".equals(loanContrNum)) {
			dialogdismiss();
			ToastUtils.showShort(this, "暂无贷款信息...");
			// With no contract number, handler message 0 closes the screen.
			handler.sendEmptyMessage(0);
			return;
		}
		setshowDialogMsg("加载中...");
		// Stays empty if apiCode matches none of the branches below.
		String buzcode = "";
		JSONObject jsonObject = new JSONObject();
		try {
			if ("https://api.example/miapp/APPHD.A0208./gateway".equals(apiCode)) {
				buzcode="5088";
				jsonObject.put("loancontrnum", BaseApp.getInstance().getLoancontrnum());
				jsonObject.put("validflag", "1");
				jsonObject.put("flag", "0");

			}else if ("https://api.example/miapp/APPHD.A0412./gateway".equals(apiCode)) {
				buzcode="5429";
				jsonObject.put("accbankcode", accbankcode);     //银行代码
				// The name is encrypted with the app's AES helper; the account and ID numbers go
				// as stored.
				jsonObject.put("dedaccname", BaseApp.getInstance().aes.encrypt(dedaccname));    //个人姓名
				jsonObject.put("dedbankaccnum", dedbankaccnum);    //新银行还款账号
				jsonObject.put("dedcertinum", dedcertinum);     //证件号码
				jsonObject.put("dedoptype", dedoptype);      //扣款人类型
				jsonObject.put("loancontrnum", loanContrNum);     //合同编号
				jsonObject.put("oldrepayaccnum", oldrepayaccnum);     //原银行账号
			}else if ("https://api.example/miapp/APPHD.A0407./gateway".equals(apiCode)){
				buzcode="5427";
				jsonObject.put("loancontrnum", BaseApp.getInstance().getLoancontrnum());
				jsonObject.put("validflag", "1");
				jsonObject.put("flag", "0");
			}else if ("https://api.example/miapp/APPHD.A1012./gateway".equals(apiCode)){
				buzcode="5039";
				jsonObject.put("bankaccnm", BaseApp.getInstance().aes.encrypt(BaseApp.getInstance().getUserName()));//银行账户名称
				jsonObject.put("bankaccnum", dedbankaccnum);//银行账号
				jsonObject.put("bankcode", accbankcode);//银行代码
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Cleared before every request, including the bank check and commit.
		mList = new ArrayList<>();

		api.getCommonYb(jsonObject.toString(), buzcode, apiCode, new NetCommonCallBack<String>() {

			@Override
			public void onFinished() {
				dialogdismiss();
				super.onFinished();
			}

			@Override
			public void onSuccessed(String json) {
				dialogdismiss();
				try {
					JSONObject jsonObject = new JSONObject(json);
					String result = jsonObject.getString("recode");
					String msg = jsonObject.getString("msg");
					// Only recode "000000" counts as success; what happens next depends on which
					// gateway was called.
					if ("000000".equals(result)) {
						if ("https://api.example/miapp/APPHD.A0407./gateway".equals(apiCode)) {
							getJson(jsonObject, gson, "result");
						} else if ("https://api.example/miapp/APPHD.A0412./gateway".equals(apiCode)) {
							dialogdismiss();
							ToastUtil.showText(HkzhbgActivity.this,"办理成功！");
							finish();

						} else if ("https://api.example/miapp/APPHD.A0208./gateway".equals(apiCode)) {
							dialogdismiss();
							handler.sendEmptyMessage(3);
						} else if ("https://api.example/miapp/APPHD.A1012./gateway".equals(apiCode)) {
							// sucode "1" means the bank accepted the account, and the checked
							// number is kept so later edits cancel it; otherwise bankresdinfo
							// carries the reason shown.
							if("1".equals(jsonObject.getString("sucode"))){
								ischeckedOk=true;
								checkedaccnum=dedbankaccnum;
								ToastUtils.showShort(HkzhbgActivity.this,msg);
							}else{
								ischeckedOk=false;
								ToastUtils.showShort(HkzhbgActivity.this,jsonObject.getString("bankresdinfo"));
							}
						}

					} else {
						ToastUtils.showShort(HkzhbgActivity.this, msg);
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
	 * Reads the codeDetail dictionary and the named result list, then rebuilds mList in the order
	 * of a fixed dash-separated key. Keys starting with "0" or "2" become name-only placeholders
	 * for dividers and the input. Each other key takes the first result bean whose lower-cased
	 * name matches, and a key with no match is dropped. Message 1 is posted even when nothing was
	 * parsed; the row build then returns at once on the empty mList.
	 */
	private void getJson(JSONObject jsonObject, Gson gson, String value) {
		if (jsonObject.has("codeDetail")) {
			detailList = new ArrayList<>();
			try {
				String codeDetail = jsonObject.getString("codeDetail");
				detailList = gson.fromJson(codeDetail, new TypeToken<List<Bean_Zhcx.CodeDetailBean>>() {
				}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (jsonObject.has(value)) {
			List<CommonBean> list = new ArrayList<>();
			try {
				String array = jsonObject.getString(value);
				list = gson.fromJson(array, new TypeToken<List<CommonBean>>() {}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (list.size() != 0) {
				prepareParams(list);
				mList = new ArrayList<>();
				// For example, "00" puts a divider after the bank row, and "21" adds the input
				// field last, after the "01" divider.
				String key = "jkhth-jkrxm-zjhm-dkje-qs-jbyh-00-yhkzh-kkrlx-dkrxm-kkrzjhm-01-21";
				String as[] = key.split("-");
				for (String s : as) {
					if (s.startsWith("0") || s.startsWith("2")) {
						CommonBean bean = new CommonBean();
						bean.setName(s);
						mList.add(bean);
					} else {
						for (CommonBean bean : list) {
							if (s.equals(bean.getName().toLowerCase())) {
								mList.add(bean);
								break;
							}
						}
					}
				}
			}
		}
		handler.sendEmptyMessage(1);
	}

	/**
	 * Copies chosen result values into fields by lower-cased name; unknown names are ignored, and
	 * with a repeated name the last value wins.
	 */
	private void prepareParams(List<CommonBean> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		for (CommonBean bean : list) {
			String key = bean.getName().toLowerCase();
			String value = bean.getInfo();
			switch (key) {
				case "jkhth":
					loancontrnum = value;
					break;
				case "grxm":
					dedaccname = value;
					break;
				case "zjhm":
					dedcertinum = value;
					break;
				case "yhkzh":
					oldrepayaccnum = value;
					break;
				case "kkrlx":
					dedoptype = value;
					break;
				case "jkrxm":
					jkrxm = value;
					break;
				case "zhyh":
					zhyh = value;
					break;
			}
		}
	}

	/**
	 * Fetches the contract number for the user's certificate number (business code 5076), saves it
	 * in BaseApp and posts message 2 to load the details; on a failed code or bad JSON the dialog
	 * is dismissed instead.
	 */
	private void httpRequest() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("certinum", BaseApp.getInstance().getCertinum());
		} catch (JSONException e) {
			e.printStackTrace();
		}


		mprogressHUD = ProgressHUD.show(this, "正在获取合同号...", false, false, null);
		api.getCommonYb(jsonObject.toString(), "5076", "https://api.example/miapp/APPHD.A0404./gateway",
				new NetCommonCallBack<String>() {
					@Override
					public void onFinished() {
						super.onFinished();
					}
					@Override
					public void onSuccessed(String json) {
						try {
							JSONObject jsonObject = new JSONObject(json);
							String result = jsonObject.getString("recode");
							String msg = jsonObject.getString("msg");
							if ("000000".equals(result)) {
								String contrNum = jsonObject.getString("loancontrnum");
								BaseApp.getInstance().setLoancontrnum(contrNum);
								handler.sendEmptyMessage(2);
							} else {
								dialogdismiss();
								Toast.makeText(HkzhbgActivity.this, msg, Toast.LENGTH_SHORT).show();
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
	 * Handler steps of the flow: 0 closes when there is no loan, 1 builds the rows, 2 continues to
	 * the detail load, and 3 confirms an SMS and closes.
	 */
	private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 0://无贷款信息
                finish();
                break;
            case 1://数据添加到视图
                addViewsToContainer();
                break;
            case 2://获取合同号成功
                httpRequest("https://api.example/miapp/APPHD.A0407./gateway");
                break;
            case 3://短信提示成功
                ToastUtil.showText(HkzhbgActivity.this, "短信发送成功");
                finish();
                break;
        }
        return false;
    });

	/**
	 * Finds the name for a code inside the given dictionary type and returns an empty string if
	 * the type or code is not found; detailList must be non-null, which holds only when the
	 * response carried codeDetail.
	 */
	private String getTextByDic(String value, String type) {
		for (int i = 0; i < detailList.size(); i++) {
			if (type.equals(detailList.get(i).getType())) {
				for (int j = 0; j < detailList.get(i).getInfo().size(); j++) {
					if (value.equals(detailList.get(i).getInfo().get(j).getCode())) {
						return detailList.get(i).getInfo().get(j).getName();
					}
				}
			}
		}
		return "";
	}

}
