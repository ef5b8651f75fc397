/*
 * Changes the login password of the current account. findView binds the four input fields and the
 * commit button, and initParams fills the account field from BaseApp. A click runs
 * checkParamsToNext, which validates the input and calls doModifyPsd only when every check passes.
 * doModifyPsd posts a JSON request through the inherited api while a progress HUD is shown. On a
 * "000000" recode the callback sends message 2 to handler, which toasts success and closes the
 * screen.
 */
package com.melriza.hdgjj.ui.more;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.EditTextLayout;
import com.melriza.hdgjj.view.ProgressHUD;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdModifyActivity extends BaseActivity{
	public static final String TAG="PwdModifyActivity";
	private EditTextLayout gjjzh,oldpwd,newpwd,repwd;
	private Button donext;
	/**
	 * Snapshots of the field texts taken by checkParamsToNext; doModifyPsd sends soldpwd, snewpwd
	 * and srepwd from these instead of reading the views again.
	 */
	private String sgjjzh,soldpwd,snewpwd,srepwd;

	private View.OnClickListener listener = view -> {
		if(view.getId() == R.id.findpsd_commit){
			// 验证输入信息
			checkParamsToNext();
		}
	};

	/**
	 * Bound to the looper of the thread that built the activity, so the success toast and finish
	 * run there; returning false also passes the message on to the Handler's own handleMessage.
	 */
	private Handler handler = new Handler(message -> {
		if(message.what==2){
			ToastUtils.showShort(this, "修改成功！");
			finish();
		}
		return false;
	});
	
	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle(R.string.str_func_dlmmxg);
		// gjjzh must already be bound by findView when this runs.
		gjjzh.setInfo(BaseApp.getInstance().getAccnum());
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_psdmodify;
	}

	@Override
	protected void findView() {
		gjjzh=(EditTextLayout)findViewById(R.id.findpsd_gjjzh);
		oldpwd=(EditTextLayout)findViewById(R.id.findpsd_oldpwd);
		newpwd=(EditTextLayout)findViewById(R.id.findpsd_newpwd);
		repwd=(EditTextLayout)findViewById(R.id.findpsd_repwd);
		donext=(Button)findViewById(R.id.findpsd_commit);
		donext.setOnClickListener(listener);
	}

	public void checkParamsToNext() {
		sgjjzh=gjjzh.getText();
		soldpwd=oldpwd.getText();
		snewpwd=newpwd.getText();
		srepwd=repwd.getText();
		soldpwd=oldpwd.getText();
		// Checks run in order and stop at the first failure, each showing one toast; for example
		// "12345" fails the length check, while "1234567" and "12a456" pass it but fail isNumber.
		if("".equals(soldpwd))
			ToastUtils.showShort(this, "请输入原密码！");
		else if("".equals(snewpwd))
			ToastUtils.showShort(this, "请输入6位新登录密码！");
		else if(snewpwd.length()<6)
			ToastUtils.showShort(this, "请输入6位新登录密码！");
		else if(!isNumber(snewpwd))
			ToastUtils.showShort(this, "请输入6位数字密码！");
		else if("".equals(srepwd))
			ToastUtils.showShort(this, "请输入一次！！");
		else if(!srepwd.equals(snewpwd))
			ToastUtils.showShort(this,  "两次输入的密码不一致！");
		else
			doModifyPsd();
	}
	private void doModifyPsd() {
		// 拼接字符串
        JSONObject params = new JSONObject();
		try {
			params.put("accnum",BaseApp.getInstance().getAccnum());
			// Only the user name is encrypted with BaseApp's aes; the old password goes under
			// "pwd", the new one under "freeuse5" and its confirmation under "freeuse6" as plain
			// text.
			params.put("accname", BaseApp.getInstance().aes.encrypt(BaseApp.getInstance().getUserName()));
			params.put("certinum",BaseApp.getInstance().getCertinum());
			params.put("pwd",soldpwd);
			params.put("freeuse5",snewpwd);
			params.put("freeuse6",srepwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
		mprogressHUD = ProgressHUD.show(this,"处理中...", false, false, null);
		api.getCommonYb(params.toString(), "5448", "https://app.example/miapp/APPHD.A0205./gateway", new NetCommonCallBack<String>(){
			@Override
			public void onError(final Throwable e, final boolean isCancel) {
				dialogdismiss();
				super.onError(e, isCancel);
			}
			@Override
			public void onFinished() {
				super.onFinished();
				dialogdismiss();
			}
			@Override
			public void onSuccessed(final String msgstr) {
				// dialogdismiss is called here, in onError and in onFinished, so each callback
				// path reaches it after the HUD shown above.
				dialogdismiss();
				// 转换为json对象
				JsonObject jsonobj = new JsonParser().parse(msgstr).getAsJsonObject();
				// Any recode other than "000000" shows the server's msg text in a long toast and
				// leaves the screen open.
				String recode = jsonobj.get("recode").getAsString();
				String msg = jsonobj.get("msg").getAsString();
				// 根据code = 000000 判断成功
				if("000000".equals(recode)) {
					handler.sendEmptyMessage(2);
				}else{
					ToastUtils.showLong(PwdModifyActivity.this, msg);
				}
			}
		});
	}
	
	/**
	 *  正则判断是否为6位数字
	 */
	public static boolean isNumber(String email) {
		// matches() needs the whole input to be exactly six digits 0-9, so "123456" passes and
		// "1234567" or "12 456" fail.
		String str = "[0-9]{6}";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		return m.matches();
	}
	
	private void hintKbTwo() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard only when the input method is active and a focused view with a
		// window token exists.
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
