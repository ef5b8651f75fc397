/*
 * Resets the account password after an SMS check. The user fills in ID number, new password twice
 * and mobile number. The send button runs checkParamstogetCheckid, which captures the trimmed
 * values into fields, disables the button and calls getMsgCheckidRequest; its success stores
 * currseq and sends handler message 3 to start a 60 second countdown. The OK button validates
 * every field, including that currseq was received, and then httpRequest submits the stored ID and
 * phone with the typed code and password. Success sends message 1, which sets result 1 and
 * finishes. onDestroy cancels the latest countdown.
 */
package com.melriza.hdgjj.ui.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.TimeCount;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.ProgressHUD;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 找回密码
 * 
 */
public class PwdFindActivity extends BaseActivity {

    public static final String TAG = "PwdFindActivity";
    
    @ViewInject(R.id.xgmm_zjhm)
    private EditText xgmm_zjhm;
    @ViewInject(R.id.xgmm_xinmima)
    private EditText xgmm_xinmima;
    @ViewInject(R.id.xgmm_querenmima)
    private EditText xgmm_querenmima;
    @ViewInject(R.id.xgmm_mobile_no)
    private EditText xgmm_mobileno;
    @ViewInject(R.id.xgmm_checkid)
    private EditText xgmm_checkid;
    @ViewInject(R.id.xgmm_btn_getcheckid)
    private Button xgmm_btn_getcheckid;
    @ViewInject(R.id.xgmm_ok)
    private Button xgmm_ok;
    private String zjhm;
    private String tel;
    private String newpwd;
    private String repwd;
    private TimeCount timer;
    /**
     * Countdown length in milliseconds, handed to TimeCount with a 1000 ms tick, so 60000 gives 60
     * ticks.
     */
    private int timeouti = 60000;
    /**
     * Sequence value returned by a successful code request. The OK button refuses to submit while
     * it is null or empty, and httpRequest sends it back with the code.
     */
    private String currseq;
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Trims a field when it loses focus so the shown text matches what the checks read;
            // the mobile number field has no listener and is trimmed only when read.
            if(!hasFocus){
                switch (v.getId()) {
                    case R.id.xgmm_checkid:
                        xgmm_checkid.setText(xgmm_checkid.getText().toString().trim());
                        break;
                    case R.id.xgmm_querenmima:
                        xgmm_querenmima.setText(xgmm_querenmima.getText().toString().trim());
                        break;
                    case R.id.xgmm_xinmima:
                        xgmm_xinmima.setText(xgmm_xinmima.getText().toString().trim());
                        break;
                    case R.id.xgmm_zjhm:
                        xgmm_zjhm.setText(xgmm_zjhm.getText().toString().trim());
                        break;

                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setResult(2);
                    finish();
                    break;
                case 1:
                    setResult(1);
                    Toast.makeText(PwdFindActivity.this, "重置成功！请登录",Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                //获取验证码
                case 3:
                    Toast.makeText(PwdFindActivity.this, "获取成功！",Toast.LENGTH_SHORT).show();
                    // A new TimeCount is made for each successful request, given the send button,
                    // and replaces the field, so onDestroy cancels only the latest one.
                    timer = new TimeCount(PwdFindActivity.this, timeouti, 1000L,xgmm_btn_getcheckid);
                    timer.start();
                    break;
            }
        }
        
    };
 
    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(true);
        setTitle(R.string.func_findpwd);
        xgmm_zjhm.setOnFocusChangeListener(onFocusChangeListener);
        xgmm_xinmima.setOnFocusChangeListener(onFocusChangeListener);
        xgmm_querenmima.setOnFocusChangeListener(onFocusChangeListener);
        xgmm_checkid.setOnFocusChangeListener(onFocusChangeListener);


        xgmm_btn_getcheckid.setOnClickListener(v -> checkParamstogetCheckid());
        xgmm_ok.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) xgmm_checkid.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the tapped view's token, because getCurrentFocus() returns null when no view has
            // focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Checks run in order, and the first failing one shows its toast and returns, so only
            // one message appears per tap.
            if("".equals(xgmm_zjhm.getText().toString().trim())){
                Toast.makeText(PwdFindActivity.this, "请输入身份证号码！",Toast.LENGTH_SHORT).show();
                return;
            }else if (xgmm_xinmima.getText().toString().trim().equals("")) {
                Toast.makeText(PwdFindActivity.this, "请输入新密码！",Toast.LENGTH_SHORT).show();
                return;
            } else if (!isNumber(xgmm_xinmima.getText().toString())) {
                Toast.makeText(PwdFindActivity.this, "请设置6位数字密码！",Toast.LENGTH_SHORT).show();
                return;
            } else if (xgmm_querenmima.getText().toString().trim().equals("")) {
                Toast.makeText(PwdFindActivity.this, "请再输入一次新密码！",Toast.LENGTH_SHORT).show();
                return;
            } else if (currseq == null || "".equals(currseq)) {
                Toast.makeText(PwdFindActivity.this, "请获取短信验证码！",Toast.LENGTH_SHORT).show();
                return;
            }else if(xgmm_checkid.getText().toString().trim().equals("")){
                Toast.makeText(PwdFindActivity.this, "请输入短信验证码！",Toast.LENGTH_SHORT).show();
                return;
            }else if(xgmm_checkid.getText().toString().trim().length() < 6){
                Toast.makeText(PwdFindActivity.this, "短信验证码长度为6位！",Toast.LENGTH_SHORT).show();
                return;
            } else if (xgmm_xinmima.getText().toString().trim().length() < 6) {
                Toast.makeText(PwdFindActivity.this, "密码长度为6位！",Toast.LENGTH_SHORT).show();
                return;
            } else if (!xgmm_xinmima.getText().toString().trim().equals(xgmm_querenmima.getText().toString().trim())) {
                Toast.makeText(PwdFindActivity.this, "确认密码与密码不一致！",Toast.LENGTH_SHORT).show();
                return;
            } else {
                httpRequest();
            }

        });

    }
    
    @Override
    protected void findView() {
        ViewUtils.inject(this);
        
    }
    
    /**
     * false disables the button and shows the sending label while a request is out; true
     * re-enables it with the resend label after a failure.
     */
    private void refreshBtnStatus(boolean click) {
        xgmm_btn_getcheckid.setClickable(click);
        xgmm_btn_getcheckid.setEnabled(click);
        if(click){
            xgmm_btn_getcheckid.setText("重新发送");
        }else {
            xgmm_btn_getcheckid.setText("发送中...");
        }
    }
    /**
     * Only emptiness is checked here, in field order; password format and matching are left to the
     * OK button's checks.
     */
    private void checkParamstogetCheckid() {
        zjhm = xgmm_zjhm.getText().toString().trim();
        newpwd = xgmm_xinmima.getText().toString().trim();
        repwd = xgmm_querenmima.getText().toString().trim();
        tel = xgmm_mobileno.getText().toString().trim();
        if ("".equals(zjhm)) {
            Toast.makeText(PwdFindActivity.this, "请输入身份证号码！",Toast.LENGTH_SHORT).show();
            return;
        } else if ("".equals(newpwd)) {
            Toast.makeText(PwdFindActivity.this, "请输入新密码！",Toast.LENGTH_SHORT).show();
            return;
        } else if ("".equals(repwd)) {
            Toast.makeText(PwdFindActivity.this, "请再输入一次新密码！",Toast.LENGTH_SHORT).show();
            return;
        } else if ("".equals(tel)) {
            Toast.makeText(PwdFindActivity.this, "请输入手机号码！",Toast.LENGTH_SHORT).show();
            return;
        } else {
            // 发送短信请求
            refreshBtnStatus(false);
            // The send button stays disabled from here until the reply or an error decides whether
            // to re-enable it.
            String url = "https://api.example/miapp/APPHD.A0208./gateway";
            getMsgCheckidRequest(url);
        }
    }
    /**
     * 获取验证码
     * 
     * @param baseUrl
     */
    private void getMsgCheckidRequest(String baseUrl) {
        // The body carries the ID number as pubaccnum and the phone as sjhm, alongside two fixed
        // flag values.
        JSONObject params = new JSONObject();
        try {
            params.put("pubaccnum", zjhm);
            params.put("summarycode", "4");
            params.put("sjhm", tel);
            params.put("flag", "0");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        mprogressHUD = ProgressHUD.show(PwdFindActivity.this, "正在发送...", false,false,null);
        api.getCommonYb(params.toString(), "5088", baseUrl, new NetCommonCallBack<String>() {
                                        
            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }
            
            @Override
            public void onSuccessed(String t) {
                dialogdismiss();
                try {
                    JSONObject json = new JSONObject(t);
                    String code = "";
                    String msg = null;
                    if (json.has("recode")) {
                        code = json.getString("recode");
                        
                        if(json.has("msg")){
                            msg = json.getString("msg");
                        }
                        // On 000000 the button stays disabled and message 3 starts the countdown,
                        // even if no currseq came back. Any other recode re-enables the button and
                        // shows the server msg, which is null when the reply has none.
                        if ("000000".equals(code)) {
                            if (json.has("currseq")) {
                                currseq = json.getString("currseq");
                            }
                            handler.sendEmptyMessage(3);
                        } else if ("280001".equals(code)) {
                            refreshBtnStatus(true);
                            Toast.makeText(PwdFindActivity.this, msg,Toast.LENGTH_SHORT).show();
                        } else {
                            refreshBtnStatus(true);
                            Toast.makeText(PwdFindActivity.this, msg,Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PwdFindActivity.this, "网络请求失败！",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(PwdFindActivity.this, "网络请求失败！",Toast.LENGTH_SHORT).show();
                }
            }
            
            @Override
            public void onError(Throwable ex, boolean is) {
                dialogdismiss();
                refreshBtnStatus(true);
                super.onError(ex, is);
            }
            
        });
    }

    
    /**
     * 提交更改
     */
    private void httpRequest() {
        // The dialog is dismissed in onFinished and onError; onSuccessed does not dismiss it
        // itself.
        mprogressHUD = ProgressHUD.show(PwdFindActivity.this, "加载中...", false,false,null);
        JSONObject params = new JSONObject();
        try {
            // zjhm and tel are the values captured when the code was requested, not the current
            // field text, while vercode and pwd are read from the fields now. pwd and freeuse5
            // both carry the new password.
            params.put("zjhm", zjhm);
            params.put("sjhm", tel);
            params.put("currseq", currseq);
            params.put("vercode", xgmm_checkid.getText().toString().trim());
            params.put("pwd", xgmm_xinmima.getText().toString().trim());
            params.put("freeuse5", xgmm_xinmima.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/miapp/APPHD.A0204./gateway";
        api.getCommonYb(params.toString(), "5437", url, new NetCommonCallBack<String>() {

            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String t) {
                try {
                    JSONObject json = new JSONObject(t);
                    String code = "";
                    String message = "";

                    if (json.has("recode")) {
                        code = json.getString("recode");
                    }
                    if (json.has("msg")) {
                        message = json.getString("msg");
                    }
                    // A reply without recode leaves code empty, so it is treated as a failure and
                    // the msg, or an empty string, is toasted.
                    if ("000000".equals(code)) {
                        handler.sendEmptyMessage(1);

                    } else {
                        ToastUtils.showShort(PwdFindActivity.this, message);
                    }

                } catch (JSONException e) {
                    // A parse failure is printed and a toast is shown.
                    e.printStackTrace();
                    Toast.makeText(PwdFindActivity.this, "网络请求失败！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean is) {
                dialogdismiss();
                super.onError(ex, is);
            }
        });
    }

    /**
     * Matches the whole string against exactly six ASCII digits, compiling the pattern on each
     * call: 000123 is true, while 12a456 and 1234567 are false.
     */
    public static boolean isNumber(String str) {
        String regex = "[0-9]{6}";
        Pattern p = Pattern.compile(regex);
        Matcher match = p.matcher(str);
        return match.matches();
    }


    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists, since getCurrentFocus() can be null.
        if(imm.isActive()&&getCurrentFocus()!=null){

            if (getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pwdfind;
    }

    @Override
    protected void onDestroy() {
        // timer stays null until the first successful code request, hence the check.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


}
