/*
 * Runs the login screen, which offers face login or password-plus-SMS login and shows one of two
 * layouts at a time. In password login, sendPhone looks up the account's bound mobile, pullYzm
 * sends an SMS code to it and starts a 60-second countdown, checkYzm verifies the code, and
 * pullLogin performs the login. In face login, faceType "1" opens QySlyzActivity and "2" runs the
 * Tencent face check; face successes, onNewIntent and EventBus id "4" all call pullLogin with type
 * "2". A successful login fills AppUserInfo and App with account data, posts a sticky event with
 * id "5", and finishes the activity. The fields mobile, hasagree, faceType and isReLogin carry
 * state between these steps, so the calls must run in that order.
 */
package com.melriza.hdgjj;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.melriza.hdgjj.activity.QySlyzActivity;
import com.melriza.hdgjj.activity.RegisterActivity;
import com.melriza.hdgjj.dao.EvenBusBean;
import com.melriza.hdgjj.dao.H5Bean;
import com.melriza.hdgjj.dao.HomeImageBean;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.dao.SendPhoneBean;
import com.melriza.hdgjj.dao.YzmBean;
import com.melriza.hdgjj.databinding.ActivityLoginBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.FaceUtils;
import com.melriza.hdgjj.utils.PhotoUtils;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.utils.TencentFaceCheckUtil;
import com.melriza.hdgjj.utils.TimeCount;
import com.melriza.hdgjj.utils.TimeUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.UserUtils;
import com.melriza.hdgjj.utils.bottomdialog.DemoPopupWindow;
import com.melriza.hdgjj.utils.keyboard.SafeKeyboard;
import com.melriza.hdgjj.utils.keyboard.jni.IJniInterface;
import com.melriza.hdgjj.utils.request.Ggbd06NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggdl01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggdxyzm01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggdxyzm02NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggnrgl01NewmpaasgatewayPostReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the DemoPopupWindow.Select listener: openImageChooserActivity passes this to the
 * popup, and the popup's choices come back through zhifubao, wechat and cancle.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements DemoPopupWindow.Select {
    //本地认证统一生成的流水号
    private String aUbizNo;
    //当前登录人姓名
    private String aUname;
    private int requestType = 0;
    /**
     * ID number stored by the pullFaceParams callback, together with aUname and aUbizNo.
     * verificationFace reads all three, so they must be set first.
     */
    private String aUZjhm;
    private String TAG = "LoginActivity";
    private String bizCode = "FACE_SDK";
    /**
     * Read once when the activity is created, from the same preference key that both agreement
     * checkboxes write. Face login and the final password login both refuse to continue while it
     * is false.
     */
    private boolean hasagree = SpUtils.getSpBoolean(LoginActivity.class.getSimpleName());  // 协议是不是同意
    /**
     * The unmasked mobile returned by sendPhone. mmPhoneNum only shows the masked form, so pullYzm
     * and checkYzm send this field, not the text on screen. It stays null until sendPhone
     * succeeds, and the send-code button checks for that.
     */
    private String mobile;// 手机号
    /**
     * Countdown on the send-code button. pullYzm replaces it after each successful send, and
     * onDestroy cancels it.
     */
    private TimeCount timer;
    /**
     * Set to "1" just before sendPhone redirects to the H5 password reset. onRestart checks it to
     * clear the password and code fields when the user comes back.
     */
    private String isReLogin = "";// 是否跳转重新登录的h5密码重置
    /**
     * Read only by the face login button, to choose between QySlyzActivity ("1") and the Tencent
     * face check ("2"). The zfbBtn and wechatBtn handlers switch it.
     */
    private String faceType = "1";// 扫脸的方式  1为支付宝，2为微信
    private SafeKeyboard safeKeyboard;
    /**
     * Holds only the password field, so the SafeKeyboard built in initView serves that one
     * EditText.
     */
    private List<EditText> editList = new ArrayList<>();
    private boolean isFace;
    /**
     * Set to true when the pullFaceParams callback has stored the face parameters.
     */
    private boolean waitForResult = false;

    static {
        // IJniInterface reads the SafeKeyboard field in Java; no native library "securityKey" is loaded.
    }

    @Override
    protected int getContentView() {
        // Supplies the layout for BaseActivity, which exposes its views through mRootView as an
        // ActivityLoginBinding.
        return R.layout.activity_login;
    }

    /**
     * Registers for EventBus before wiring listeners, so layout-switch and login events can reach
     * onMainEventBus. The registration is undone in onDestroy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // 防止截屏或录像
        LoginActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Must be paired with the unregister in onDestroy; otherwise the bus keeps a reference to
        // a destroyed activity.
        EventBus.getDefault().register(this);
        initClickListener();
        // 已有登录信息时回填脱敏后的姓名和证件号
        if (!TextUtils.isEmpty(App.getInstance().getZjhm())) {
            mRootView.faceIdcardNum.setText(UserUtils.idcardEncrypt(App.getInstance().getZjhm()));
            mRootView.faceName.setText(UserUtils.chineseName1(App.getInstance().getName()));
            mRootView.mmName.setText(UserUtils.chineseName1(App.getInstance().getName()));
            mRootView.mmZjhm.setText(UserUtils.idcardEncrypt(App.getInstance().getZjhm()));
        }
        // The password field must be in editList before SafeKeyboard is built, because the
        // keyboard receives the list in its constructor. Later, getDecryptKey is called with this
        // field's view id.
        editList.add(mRootView.mmPasswordNum);
        safeKeyboard = new SafeKeyboard(this, mRootView.keyboardViewPlace,
                editList, true, false, false,
                mRootView.scrlll);
    }


    /**
     * Wires every click, text and checkbox listener for both login layouts. It also sets both
     * agreement checkboxes and the initial bold style of the Alipay tab.
     */
    private void initClickListener() {
        mRootView.userZcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Channel "187" is shown as the user agreement and "188" as the privacy policy;
                // pullShowText picks the page title from this id.
                pullShowText("187");
            }
        });
        mRootView.ysRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullShowText("188");
            }
        });
        mRootView.mmUserZcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullShowText("187");
            }
        });
        mRootView.mmYsRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullShowText("188");

            }
        });
        // Sending a code needs the mobile from a successful sendPhone. Until that call succeeds,
        // mobile is null and the user gets a toast instead.
        mRootView.sendYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请先获取手机号码");
                    return;
                }
                pullYzm();
            }
        });
        // Switches to the password layout. onMainEventBus does the same for event id "2".
        mRootView.passwordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRootView.faceLoginLl.setVisibility(View.GONE);
                mRootView.mmLoginLl.setVisibility(View.VISIBLE);
            }
        });
        // Switches back to the face layout, like event id "1".
        mRootView.faceLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRootView.faceLoginLl.setVisibility(View.VISIBLE);
                mRootView.mmLoginLl.setVisibility(View.GONE);
            }
        });
        mRootView.register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        mRootView.register1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        mRootView.closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
        // Opens the H5 password reset without any prefilled parameters. The redirect inside
        // sendPhone instead passes name and ID.
        mRootView.mmWjmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineUtils.goToH5("loginPwdReset");
            }
        });
        // Each of the five password-mode watchers changes only its own icon, but all of them
        // recheck the same five fields. Whichever field changes last, the login button ends up
        // enabled only when none of the five is empty.
        mRootView.mmName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mRootView.mmNameIv.setImageResource(R.mipmap.icon_xm_select);
                } else {
                    mRootView.mmNameIv.setImageResource(R.mipmap.icon_xm);
                }
                // Example: name, ID, password and code are typed but sendPhone has not yet filled
                // mmPhoneNum, so its length is 0 and the button stays disabled. Filling it with
                // the masked number fires that field's watcher, which then enables the button.
                if (mRootView.mmName.getText().toString().length() == 0
                        || mRootView.mmZjhm.getText().toString().length() == 0
                        || mRootView.mmPasswordNum.getText().toString().length() == 0
                        || mRootView.mmPhoneNum.getText().toString().length() == 0
                        || mRootView.mmYzm.getText().toString().length() == 0) {
                    mRootView.mmLogin.setEnabled(false);
                } else {
                    mRootView.mmLogin.setEnabled(true);
                }
            }
        });
        mRootView.mmZjhm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mRootView.mmZjhmIv.setImageResource(R.mipmap.icon_sfz_);
                } else {
                    mRootView.mmZjhmIv.setImageResource(R.mipmap.icon_sfz);
                }
                if (mRootView.mmName.getText().toString().length() == 0
                        || mRootView.mmZjhm.getText().toString().length() == 0
                        || mRootView.mmPasswordNum.getText().toString().length() == 0
                        || mRootView.mmPhoneNum.getText().toString().length() == 0
                        || mRootView.mmYzm.getText().toString().length() == 0) {
                    mRootView.mmLogin.setEnabled(false);
                } else {
                    mRootView.mmLogin.setEnabled(true);
                }
            }
        });

        mRootView.mmPasswordNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mRootView.mmPasswordIv.setImageResource(R.mipmap.icon_mima_);
                } else {
                    mRootView.mmPasswordIv.setImageResource(R.mipmap.icon_mima);
                }
                if (mRootView.mmName.getText().toString().length() == 0
                        || mRootView.mmZjhm.getText().toString().length() == 0
                        || mRootView.mmPasswordNum.getText().toString().length() == 0
                        || mRootView.mmPhoneNum.getText().toString().length() == 0
                        || mRootView.mmYzm.getText().toString().length() == 0) {
                    mRootView.mmLogin.setEnabled(false);
                } else {
                    mRootView.mmLogin.setEnabled(true);
                }
            }
        });
        mRootView.mmPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mRootView.mmPhoneIv.setImageResource(R.mipmap.icon_sjhm_);
                } else {
                    mRootView.mmPhoneIv.setImageResource(R.mipmap.icon_sjhm);
                }
                if (mRootView.mmName.getText().toString().length() == 0
                        || mRootView.mmZjhm.getText().toString().length() == 0
                        || mRootView.mmPasswordNum.getText().toString().length() == 0
                        || mRootView.mmPhoneNum.getText().toString().length() == 0
                        || mRootView.mmYzm.getText().toString().length() == 0) {
                    mRootView.mmLogin.setEnabled(false);
                } else {
                    mRootView.mmLogin.setEnabled(true);
                }
            }
        });
        mRootView.mmYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mRootView.mmYzmIv.setImageResource(R.mipmap.icon_yzm_);
                } else {
                    mRootView.mmYzmIv.setImageResource(R.mipmap.icon_yzm);
                }
                if (mRootView.mmName.getText().toString().length() == 0
                        || mRootView.mmZjhm.getText().toString().length() == 0
                        || mRootView.mmPasswordNum.getText().toString().length() == 0
                        || mRootView.mmPhoneNum.getText().toString().length() == 0
                        || mRootView.mmYzm.getText().toString().length() == 0) {
                    mRootView.mmLogin.setEnabled(false);
                } else {
                    mRootView.mmLogin.setEnabled(true);
                }
            }
        });
        // The face-mode watchers check only name and ID, so the face button enables as soon as
        // both are non-empty. If initView prefilled both from App, the setText calls there already
        // trigger these watchers.
        mRootView.faceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mRootView.faceNameIv.setImageResource(R.mipmap.icon_xm_select);
                } else {
                    mRootView.faceNameIv.setImageResource(R.mipmap.icon_xm);
                }
                if (mRootView.faceName.getText().toString().length() == 0
                        || mRootView.faceIdcardNum.getText().toString().length() == 0) {
                    mRootView.faceLoginBtn.setEnabled(false);
                } else {
                    mRootView.faceLoginBtn.setEnabled(true);
                }
            }
        });
        mRootView.faceIdcardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mRootView.faceIdcardIv.setImageResource(R.mipmap.icon_sfz_);
                } else {
                    mRootView.faceIdcardIv.setImageResource(R.mipmap.icon_sfz);
                }

                if (mRootView.faceName.getText().toString().length() == 0
                        || mRootView.faceIdcardNum.getText().toString().length() == 0) {
                    mRootView.faceLoginBtn.setEnabled(false);
                } else {
                    mRootView.faceLoginBtn.setEnabled(true);
                }
            }
        });
        // Both checkboxes read and write the same preference key, so the agreement state is kept
        // across launches and shared by both layouts through hasagree.
        mRootView.cbXy.setChecked(SpUtils.getSpBoolean(LoginActivity.class.getSimpleName()));
        mRootView.cbXy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hasagree = isChecked;
                SpUtils.putSpBoolean(LoginActivity.class.getSimpleName(), hasagree);
            }
        });
        mRootView.mmCbXy.setChecked(SpUtils.getSpBoolean(LoginActivity.class.getSimpleName()));
        mRootView.mmCbXy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hasagree = isChecked;
                SpUtils.putSpBoolean(LoginActivity.class.getSimpleName(), hasagree);
            }
        });


        // Bolds the Alipay tab at start to match the default faceType "1".
        mRootView.zfbTv.setTypeface(null, Typeface.BOLD);
        mRootView.zfbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting Alipay sets faceType "1" and shows passwordLine. The WeChat handler
                // below does the opposite and sets faceType "2".
                faceType = "1";
                mRootView.passwordLine.setVisibility(View.VISIBLE);
                mRootView.faceLine.setVisibility(View.GONE);
                mRootView.zfbTv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_666666));
                mRootView.zfbTv.setTypeface(null, Typeface.BOLD);
                mRootView.wechatTv.setTypeface(null, Typeface.NORMAL);
                mRootView.wechatTv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_333333));
            }
        });
        mRootView.wechatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceType = "2";
                mRootView.passwordLine.setVisibility(View.GONE);
                mRootView.faceLine.setVisibility(View.VISIBLE);
                mRootView.zfbTv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_333333));
                mRootView.zfbTv.setTypeface(null, Typeface.NORMAL);
                mRootView.wechatTv.setTypeface(null, Typeface.BOLD);
                mRootView.wechatTv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_666666));
            }
        });
        // Checks run in order: ID format, then name, then agreement. The first failure shows its
        // toast and stops.
        mRootView.faceLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtils.isIdCard(UserUtils.getIdCardNum(mRootView.faceIdcardNum))) {
                    ToastUtils.showShort("请输入18位身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(mRootView.faceName.getText().toString().trim())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (!hasagree) {
                    ToastUtils.showShort("请阅读并同意协议");
                    return;
                }
                // 支付宝
                if ("1".equals(faceType)) {
                    // The name and ID come from UserUtils.getName and getIdCardNum, not from the
                    // raw text. The extra "flag" is set to "login".
                    Intent intent = new Intent(LoginActivity.this, QySlyzActivity.class);
                    intent.putExtra("name", UserUtils.getName(mRootView.faceName));
                    intent.putExtra("zjhm", UserUtils.getIdCardNum(mRootView.faceIdcardNum));
                    intent.putExtra("flag", "login");
                    startActivity(intent);
                } else if ("2".equals(faceType)) {
                    // 微信
                    pullFaceData(UserUtils.getIdCardNum(mRootView.faceIdcardNum), UserUtils.getName(mRootView.faceName));
                }
            }
        });
        // Fetching the phone requires name, a valid ID and a non-empty password, but not the
        // agreement. The agreement is checked only when the final login button is pressed.
        mRootView.sendPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mRootView.mmName.getText().toString().trim())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (!UserUtils.isIdCard(UserUtils.getIdCardNum(mRootView.mmZjhm))) {
                    ToastUtils.showShort("请输入18位身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(mRootView.mmPasswordNum.getText().toString().trim())) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                sendPhone();
            }
        });
        // Password login starts here, but the request order is fixed: checkYzm must succeed first,
        // and only then is pullLogin called.
        mRootView.mmLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mRootView.mmPhoneNum.getText().toString().trim())) {
                    ToastUtils.showShort("请先获取手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mRootView.mmYzm.getText().toString().trim())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                if (!hasagree) {
                    ToastUtils.showShort("请阅读并同意协议");
                    return;
                }
                // 密码解密key生成
                String decryptKey = IJniInterface.getDecryptKey(String.valueOf(mRootView.mmPasswordNum.getId()), "" + System.currentTimeMillis());
                // Login type "0" is passed through checkYzm unchanged, and in pullLogin the SMS
                // code is put in the imgcheckid header.
                checkYzm("0", UserUtils.getIdCardNum(mRootView.mmZjhm), decryptKey,
                        mRootView.mmYzm.getText().toString());
            }
        });
    }

    /**
     * Shows the bottom popup with this activity as its listener. Picking an option calls zhifubao
     * or wechat.
     */
    private void openImageChooserActivity() {
        DemoPopupWindow demoPopupWindow = new DemoPopupWindow(this, this);
        demoPopupWindow.show(this);
    }

    /**
     * Cancelling the timer stops the countdown from updating sendYzm after the activity is gone.
     * The null check covers the case where no code was ever sent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Sends name, ID and a key built from the password field's view id and the current time. On
     * success it either redirects to the password reset or stores the bound mobile.
     */
    private void sendPhone() {
        showLoadingBaseDialog();
        JSONObject object = new JSONObject();
        // The key is built again on every call because the current time is one of its inputs.
        // mmLogin does the same, so the two keys are built independently of each other.
        String decryptKey = IJniInterface.getDecryptKey(String.valueOf(mRootView.mmPasswordNum.getId()), "" + System.currentTimeMillis());
        object.put("name", UserUtils.getName(mRootView.mmName));
        object.put("credNum", UserUtils.getIdCardNum(mRootView.mmZjhm));
        object.put("password", decryptKey);
        HashMap<String, String> map = new HashMap<>();
        // Uses the three-argument CommonBean with an empty second argument. checkYzm and pullLogin
        // instead pass the ID number there, together with a header map.
        CommonBean commonBean = new CommonBean("ggbd06NewmpaasgatewayPost", "", object.toString());
        MpaasHttpClientUtils http = new MpaasHttpClientUtils<Ggbd06NewmpaasgatewayPostReq>();
        http.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggbd06NewmpaasgatewayPostReq(), new SendPhoneBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<SendPhoneBean>() {
            @Override
            public void successCb(SendPhoneBean loginBean) {
                dismissLoadingBaseDialog();
                // isInitial "1" sends the user to reset the password, with pagetype "app" and the
                // entered name and ID as parameters. Any other value stores the mobile and shows
                // it masked. In the reset case mobile stays as it was.
                if ("1".equals(loginBean.getData().getBusiness().getIsInitial())) {
                    // Set before the redirect so that onRestart clears the stale password and code
                    // fields when the user comes back.
                    isReLogin = "1";
                    List<H5Bean> list = new ArrayList<>();
                    list.add(new H5Bean("pagetype", "app"));
                    list.add(new H5Bean("xingming", UserUtils.getName(mRootView.mmName)));
                    list.add(new H5Bean("zjhm", UserUtils.getIdCardNum(mRootView.mmZjhm)));
                    OfflineUtils.goH5WithParamNoLogin(true, "loginPwdReset", list);
                } else {
                    mobile = loginBean.getData().getBusiness().getMobile();
                    mRootView.mmPhoneNum.setText(UserUtils.phoneEncrypt(mobile));
                }
            }

            @Override
            public void failCb(SendPhoneBean loginBean) {
                dismissLoadingBaseDialog();
                ToastUtils.showShort(loginBean.getErrorMsg());
            }
        });
    }

    /**
     * Asks for the first 10 content items of the given channel, with eventCode "110418" in the
     * header. It opens only the first item, titled by the channel id.
     */
    private void pullShowText(String channelIds) {
        showLoadingBaseDialog();
        JSONObject object = new JSONObject();
        object.put("channelIds", channelIds);
        object.put("first", "0");
        object.put("count", "10");
        HashMap<String, String> map = new HashMap<>();
        map.put("eventCode", "110418");

        CommonBean commonBean = new CommonBean("ggnrgl01NewmpaasgatewayPost", "", object.toString(), map);
        MpaasHttpClientUtils http = new MpaasHttpClientUtils<Ggnrgl01NewmpaasgatewayPostReq>();
        http.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggnrgl01NewmpaasgatewayPostReq(), new HomeImageBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<HomeImageBean>() {
            @Override
            public void successCb(HomeImageBean loginBean) {
                dismissLoadingBaseDialog();
                // A null or empty result shows nothing and only dismisses the loading dialog. The
                // failure path does the same, without a toast.
                if (loginBean.getResult() != null && loginBean.getResult().size() > 0) {
                    List<H5Bean> beans = new ArrayList<>();
                    beans.add(new H5Bean("titleID", loginBean.getResult().get(0).getId() + ""));
                    if ("188".equals(channelIds)) {
                        beans.add(new H5Bean("titleTxt", "隐私协议"));
                    } else if ("187".equals(channelIds)) {
                        beans.add(new H5Bean("titleTxt", "用户协议"));
                    }
                    OfflineUtils.goH5WithParamNoLogin(true, "dynamicNewsDetail", beans);
                }
            }

            @Override
            public void failCb(HomeImageBean loginBean) {
                dismissLoadingBaseDialog();
            }
        });
    }

    /**
     * Every new intent delivered to this activity starts a face-type login with the ID currently
     * in faceIdcardNum and an empty password and code.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pullLogin("2", UserUtils.getIdCardNum(mRootView.faceIdcardNum), "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts face authentication with the fields stored by pullFaceParams, so it only has what it
     * needs after that callback has run. On success it logs in with the certificate number that
     * the face result returns.
     */
    private void verificationFace() {
        new FaceUtils().authenticationFace(this, aUZjhm, aUname, aUbizNo, new FaceUtils.FaceListener() {
            @Override
            public void authenticationCallBack(String idNumber, String name, String bizNo) {
            }

            @Override
            public void faceSuccess(String certNo, String bizNo) {
                pullLogin("2", certNo, "", "");
            }

            // Failure clears any login state through App.cleanLoginState and shows a toast,
            // without sending a login request.
            @Override
            public void faceFail() {
                App.cleanLoginState();
                ToastUtils.showShort("刷脸失败");
            }
        });
    }

    /**
     * Requests face parameters for bizCode "FACE_SDK". The callback stores ID, name and business
     * number for verificationFace, and a direct faceSuccess logs in right away.
     */
    private void pullFaceParams(final String zjhm, final String name) {
        new FaceUtils().pullFaceParams(this, zjhm, name, bizCode, new FaceUtils.FaceListener() {
            @Override
            public void authenticationCallBack(String idNumber, String name, String bizNo) {
                aUZjhm = idNumber;
                aUname = name;
                aUbizNo = bizNo;
                waitForResult = true;
            }

            @Override
            public void faceSuccess(String certNo, String bizNo) {
                pullLogin("2", certNo, "", "");
            }

            @Override
            public void faceFail() {
                App.cleanLoginState();
                ToastUtils.showShort("刷脸失败！");
            }
        });
    }

    /**
     * Runs the Tencent face check. On success it logs in with the ID returned by the check, not
     * the one passed in. On failure it clears login state and shows no toast.
     */
    private void pullFaceData(final String zjhm, final String name) {
        new TencentFaceCheckUtil().pullFaceLoginParams(this, zjhm, name, new TencentFaceCheckUtil.TencentFaceCheckListener() {
            @Override
            public void faceSuccess(String zjhm) {
                pullLogin("2", zjhm, "", "");
            }

            @Override
            public void faceFail() {
                App.cleanLoginState();
            }
        });
    }

    /**
     * Sends name, ID and the stored mobile to request an SMS code. Only a successful send starts
     * the countdown.
     */
    private void pullYzm() {
        showLoadingBaseDialog();
        JSONObject object = new JSONObject();
        object.put("name", UserUtils.getName(mRootView.mmName));
        object.put("credNum", UserUtils.getIdCardNum(mRootView.mmZjhm));
        object.put("mobile", mobile);
        HashMap<String, String> map = new HashMap<>();


        CommonBean commonBean = new CommonBean("ggdxyzm01NewmpaasgatewayPost", "", object.toString());
        MpaasHttpClientUtils http = new MpaasHttpClientUtils<Ggdxyzm01NewmpaasgatewayPostReq>();
        http.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggdxyzm01NewmpaasgatewayPostReq(), new YzmBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<YzmBean>() {
            @Override
            public void successCb(YzmBean loginBean) {
                dismissLoadingBaseDialog();
                ToastUtils.showShort("验证码发送成功");
                // 60000 ms in 1000 ms steps gives 60 one-second ticks on sendYzm. Each successful
                // send creates a new TimeCount and stores it here, so onDestroy cancels only the
                // latest one.
                timer = new TimeCount(LoginActivity.this, 60000, 1000, mRootView.sendYzm);
                timer.start();
            }

            @Override
            public void failCb(YzmBean loginBean) {
                dismissLoadingBaseDialog();
                ToastUtils.showShort(loginBean.getErrorMsg());
            }
        });
    }

    /**
     * Runs when the user returns from another screen. If the H5 reset was opened, the old password
     * and code are cleared and the flag is reset, so later returns keep the fields.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if ("1".equals(isReLogin)) {
            mRootView.mmPasswordNum.setText("");
            mRootView.mmYzm.setText("");
            isReLogin = "";
        }
    }

    /**
     * Verifies the SMS code against the stored mobile, sending cmCheckFlag "02" and the password
     * key as transPwd. Only on success does it pass the same four arguments on to pullLogin.
     */
    private void checkYzm(String logintype, String zjhm, String pwd, String yzm) {
        showLoadingBaseDialog();
        JSONObject object = new JSONObject();
        object.put("cmCheckFlag", "02");
        object.put("mobile", mobile);
        object.put("verificateCode", yzm);
        object.put("credNum", zjhm);
        object.put("transPwd", pwd);

        HashMap<String, String> map = new HashMap<>();
        // The ID number goes both into the body as credNum and into CommonBean's second argument.
        CommonBean commonBean = new CommonBean("ggdxyzm02NewmpaasgatewayPost", zjhm, object.toString(), map);
        MpaasHttpClientUtils http = new MpaasHttpClientUtils<Ggdxyzm02NewmpaasgatewayPostReq>();
        http.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggdxyzm02NewmpaasgatewayPostReq(), new LoginBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<LoginBean>() {
            @Override
            public void successCb(LoginBean loginBean) {
                dismissLoadingBaseDialog();
                pullLogin(logintype, zjhm, pwd, yzm);
            }

            @Override
            public void failCb(LoginBean loginBean) {
                dismissLoadingBaseDialog();
                ToastUtils.showShort(loginBean.getErrorMsg());
            }
        });
    }

    /**
     * Sends the login request for both modes, with device id, manufacturer and model attached and
     * isBindEquipment "1". On success it stores the account data, resets saved fingerprint
     * credentials for a different user, and closes the screen.
     */
    private void pullLogin(String logintype, String zjhm, String pwd, String yzm) {
        showLoadingBaseDialog();
        JSONObject object = new JSONObject();
        object.put("loginName", zjhm);
        object.put("userNameType", "01");
        object.put("channelType", "01");
        object.put("cityCode", OfflineUtils.CITY_ID);
        object.put("loginType", logintype);
        // Face logins ("2") pass an empty string here, so password is always present in the body,
        // even if empty.
        object.put("password", pwd);
        object.put("idCredNum", zjhm);
        object.put("isBindEquipment", "1");
        object.put("equipmentNum", PhotoUtils.getDeviceId(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext()));
        object.put("equipmentName", PhotoUtils.getManufacturer());
        object.put("equipmentType", PhotoUtils.getModelName());
        object.put("equipmentOperatorSys", "01");
        object.put("loginTime", TimeUtils.getNowYMDHMSTime());
        HashMap<String, String> map = new HashMap<>();
        // Type "2" adds empty bizno and transId and an empty imgcheckid header. Type "0" puts the
        // SMS code in imgcheckid. Any other type adds neither.
        if ("2".equals(logintype)) {
            object.put("bizno", "");
            object.put("transId", "");
            map.put("imgcheckid", "");
        } else if ("0".equals(logintype)) {
            map.put("imgcheckid", yzm);
        }

        CommonBean commonBean = new CommonBean("ggdl01NewmpaasgatewayPost", zjhm, object.toString(), map);
        MpaasHttpClientUtils http = new MpaasHttpClientUtils<Ggdl01NewmpaasgatewayPostReq>();
        http.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggdl01NewmpaasgatewayPostReq(), new LoginBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<LoginBean>() {
            @Override
            public void successCb(LoginBean loginBean) {
                dismissLoadingBaseDialog();
                // The whole response is stored before the account loops, because later lines read
                // the ID and name back from AppUserInfo.
                AppUserInfo.getInstance().setAppUserBean(loginBean);
                // Each account list is processed only when data, business and the list are all
                // non-null. Every entry gets its isSelect flag set.
                if (loginBean.getData() != null && loginBean.getData().getBusiness() != null && loginBean.getData().getBusiness().getHpfAccountList() != null) {
                    for (LoginBean.DataBean.BusinessBean.HpfAccountListBean bean : loginBean.getData().getBusiness().getHpfAccountList()) {
                        // Example: entries with isDefault "1" and "0" become selected and
                        // unselected. The first one's account number and balance are stored as the
                        // current account. If several entries are default, the last one wins.
                        if ("1".equals(bean.getIsDefault())) {
                            AppUserInfo.getInstance().setGrzh(bean.getAccnum());
                            AppUserInfo.getInstance().setGrzhMoney(bean.getBal() + "");
                            bean.setIsSelect(true);
                        } else {
                            bean.setIsSelect(false);
                        }
                    }
                }
                // For the default loan account, the contract code and loan balance are written
                // twice, as current and as home values, together with the approval status text.
                if (loginBean.getData() != null && loginBean.getData().getBusiness() != null && loginBean.getData().getBusiness().getLnAccountList() != null) {
                    for (LoginBean.DataBean.BusinessBean.LnAccountListBean bean : loginBean.getData().getBusiness().getLnAccountList()) {
                        if ("1".equals(bean.getIsDefault())) {
                            AppUserInfo.getInstance().setDwhth(bean.getContractCode());
                            AppUserInfo.getInstance().setHomeDwhth(bean.getContractCode());
                            AppUserInfo.getInstance().setDwhthMoney(bean.getLnBal() + "");
                            AppUserInfo.getInstance().setHomeDwhthMoney(bean.getLnBal() + "");
                            AppUserInfo.getInstance().setDwhthState(bean.getExamineStatusDes());
                            bean.setIsSelect(true);
                        } else {
                            bean.setIsSelect(false);
                        }
                    }
                }
                // App's ID and name are taken from the server response, not from the text the user
                // typed.
                App.getInstance().setZjhm(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum());
                App.getInstance().setName(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getName());
                // If an H5 page started this login, it gets recode "0" through its bridge context
                // to report the result.
                if (AppUserInfo.getInstance().getLoginH5BridgeContext() != null) {
                    JSONObject object = new JSONObject();
                    object.put("recode", "0");
                    AppUserInfo.getInstance().getLoginH5BridgeContext().sendBridgeResult(object);
                }
                // Example: the saved "certinum" belongs to another ID. The fingerprint flag is
                // then turned off and the saved ID and password are cleared, so fingerprint login
                // cannot use the previous user's credentials.
                if (!zjhm.equals(SpUtils.getSpString("certinum"))) {
                    SpUtils.setBooleanData("isFinger", false);
                    SpUtils.putSpString("certinum", "");
                    SpUtils.putSpString("password", "");
                }
                AppUserInfo.getInstance().getResultBeans().setTiquMenu(loginBean.getTiquMenu());
                AppUserInfo.getInstance().getResultBeans().setDaikuanMenu(loginBean.getDaikuanMenu());
                AppUserInfo.getInstance().getResultBeans().setAllmenu(loginBean.getAllmenu());
                // Posted as sticky, so subscribers that register after this activity finishes
                // still receive id "5". This class's own handler does not act on id "5".
                EvenBusBean evenBusBean = new EvenBusBean();
                evenBusBean.setId("5");
                EventBus.getDefault().postSticky(evenBusBean);
                // The server message is shown on success as well as on failure.
                ToastUtils.showShort(loginBean.getErrorMsg());
                LoginActivity.this.finish();
            }

            // A failed login clears any partial login state before showing the server's error
            // message.
            @Override
            public void failCb(LoginBean loginBean) {
                dismissLoadingBaseDialog();
                App.cleanLoginState();
                ToastUtils.showShort(loginBean.getErrorMsg());
            }
        });
    }

    /**
     * Runs on the main thread. Id "1" shows face login, "2" shows password login, and "4" starts a
     * face-type login with the entered ID. Any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EvenBusBean evenBusBean) {
        if ("1".equals(evenBusBean.getId())) {  // 人脸登录
            mRootView.faceLoginLl.setVisibility(View.VISIBLE);
            mRootView.mmLoginLl.setVisibility(View.GONE);
        } else if ("2".equals(evenBusBean.getId())) {
            mRootView.faceLoginLl.setVisibility(View.GONE);
            mRootView.mmLoginLl.setVisibility(View.VISIBLE);
        } else if ("4".equals(evenBusBean.getId())) {
            pullLogin("2", UserUtils.getIdCardNum(mRootView.faceIdcardNum), "", "");
        }
    }

    /**
     * Popup choice for Alipay: starts the face-parameter request with the ID and name entered in
     * the face layout.
     */
    @Override
    public void zhifubao() {
        pullFaceParams(UserUtils.getIdCardNum(mRootView.faceIdcardNum),
                UserUtils.getName(mRootView.faceName));
    }

    /**
     * Popup choice for WeChat: opens the mini-program login with the same ID and name.
     */
    @Override
    public void wechat() {
        pullWxchatFace(UserUtils.getIdCardNum(mRootView.faceIdcardNum),
                UserUtils.getName(mRootView.faceName));
    }

    /**
     * Puts the ID and name into the mini-program path as the certinum and accname query
     * parameters, then sends the launch request through the WeChat API.
     */
    private void pullWxchatFace(String zjhm, String name) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id(相当于小程序的用户名)
        req.path = "/pages/channelLogin/channelLogin?certinum=" + zjhm + "&accname=" + name;  //拉起小程序页面的可带参路径,不填默认拉起小程序首页
        req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void cancle() {
    }

    public void getFaceId(String sign) {

    }

    public void hideLoading() {

    }
}
