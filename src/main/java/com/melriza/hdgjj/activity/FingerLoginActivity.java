/*
 * Signs a returning user in by fingerprint and sends the identity number held in App to the
 * gateway login call, with blank password and captcha. Opening the screen builds a
 * FingerprintVerifyManager, and tapping the finger view builds another one. Both report back
 * through the single fingerprintCallback field. A fingerprint success calls pullLogin, which posts
 * the login request. On a successful reply it stores the response in AppUserInfo, marks the
 * default fund and loan accounts, updates App and any waiting H5 bridge, then closes. A
 * bottom-sheet menu and the no-enrolment path switch to password or gesture login instead.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.melriza.hdgjj.App;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.databinding.ActivityFingerLoginBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.DialogUtils;
import com.melriza.hdgjj.utils.PhotoUtils;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.utils.TimeUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.UserUtils;
import com.melriza.hdgjj.utils.fingerprint.FingerprintCallback;
import com.melriza.hdgjj.utils.fingerprint.FingerprintVerifyManager;
import com.melriza.hdgjj.utils.request.Ggdl01NewmpaasgatewayPostReq;

import java.util.HashMap;

public class FingerLoginActivity extends BaseActivity<ActivityFingerLoginBinding> {
    /**
     * Shared by both verifier builds, so any change here affects the automatic check on open and
     * the manual check from the finger view.
     */
    private FingerprintCallback fingerprintCallback = new FingerprintCallback() {
        @Override
        public void onSucceeded() {
            // Login type "2" is passed with empty password and captcha, so pullLogin takes its "2"
            // branch and blanks bizno, transId and imgcheckid.
            pullLogin("2",App.getInstance().getZjhm(),"","");
        }

        @Override
        public void onFailed() {
            ToastUtils.showLong(getString(R.string.biometricprompt_verify_failed));
        }

        @Override
        public void onUsepwd() {
            ToastUtils.showLong(getString(R.string.fingerprint_usepwd));
        }

        // Cancelling does nothing, so the user stays here and can retry from the finger view or
        // the menu.
        @Override
        public void onCancel() {

        }

        @Override
        public void onHwUnavailable() {
            ToastUtils.showLong(getString(R.string.biometricprompt_finger_hw_unavailable));
        }

        @Override
        public void onNoneEnrolled() {
            // With no fingerprint enrolled, the screen hands over to password login and removes
            // itself from the back stack.
            goActivityNoBundle(FingerLoginActivity.this, LoginActivity.class);
            finish();
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView.titleBar.setNormalTitle(0);
        mRootView.titleBar.setBg(R.color.white);

        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the back arrow stays visible in the title bar; the greeting text below takes the
        // title's place.
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        mRootView.titleBar.getnormalTitleText().setVisibility(View.INVISIBLE);

        mRootView.hello.setText(UserUtils.dayForAm());

        // Built on open, so verification is wired up without a tap; the app's own prompt colour is
        // used and enableAndroidP is set to false.
        new FingerprintVerifyManager.Builder(this)
                .callback(fingerprintCallback)
                .fingerprintColor(ContextCompat.getColor(FingerLoginActivity.this, R.color.color_3883FF))
                .enableAndroidP(false)
                .build();

        // Order matters: index 0 and 1 here are the positions handled by the switch in the dialog
        // callback.
        String mTitle[] = {"密码登录", "手势密码登录"};
        mRootView.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showFootDialog(FingerLoginActivity.this, mTitle, new DialogUtils.IFootDialogCallBack() {
                    @Override
                    public void dialogCallback(int position) {
                        switch (position) {
                            case 0:
                                goActivityNoBundle(FingerLoginActivity.this, LoginActivity.class);
                                finish();
                                break;
                            case 1:
                                // A gesture screen is opened only when a "password" string is
                                // stored in SpUtils; otherwise the user gets a not-enabled toast
                                // and stays here.
                                if (!TextUtils.isEmpty(SpUtils.getSpString("password"))){
                                    goActivityNoBundle(FingerLoginActivity.this, SprefActivity.class);
                                    finish();
                                }else {
                                    ToastUtils.showLong("暂未开启手势密码登录功能");
                                }
                                break;
                        }
                    }
                });
            }
        });

        mRootView.finger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the verifier only when SpUtils.getFalseData("isFinger") returns true;
                // otherwise it falls back to password login and finishes.
                if (SpUtils.getFalseData("isFinger")){
                    new FingerprintVerifyManager.Builder(FingerLoginActivity.this)
                            .callback(fingerprintCallback)
                            .fingerprintColor(ContextCompat.getColor(FingerLoginActivity.this, R.color.color_3883FF))
                            .enableAndroidP(false)
                            .build();
                }else {
                    goActivityNoBundle(FingerLoginActivity.this, LoginActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_finger_login;
    }

    /**
     * Posts the gateway login and shows a loading dialog, which both callbacks dismiss. zjhm fills
     * both loginName and idCredNum and is also passed to CommonBean.
     */
    private void pullLogin(String logintype,String zjhm, String pwd,String yzm) {
        showLoadingBaseDialog();

        JSONObject object = new JSONObject();
        object.put("loginName",zjhm);
        object.put("userNameType","01");
        object.put("channelType","01");
        object.put("cityCode", OfflineUtils.CITY_ID);
        object.put("loginType",logintype);
        object.put("password", pwd);
        object.put("idCredNum",zjhm);
        object.put("isBindEquipment","1");
        // Device id, manufacturer and model are sent together with isBindEquipment "1", so the
        // login carries device details.
        object.put("equipmentNum",PhotoUtils.getDeviceId(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext()));
        object.put("equipmentName",PhotoUtils.getManufacturer());
        object.put("equipmentType",PhotoUtils.getModelName());
        object.put("equipmentOperatorSys","01");
        object.put("loginTime",TimeUtils.getNowYMDHMSTime());

        HashMap<String, String> params = new HashMap<>();
        // Only types "2" and "0" fill params. For example, a call with "0" and captcha "ab12"
        // sends imgcheckid "ab12". Any other type sends an empty params map.
        if ("2".equals(logintype)){
            object.put("bizno","");
            object.put("transId","");
            params.put("imgcheckid","");
        }else if ("0".equals(logintype)){
            params.put("imgcheckid",yzm);
        }

        CommonBean commonBean = new CommonBean(
                "ggdl01NewmpaasgatewayPost", zjhm, object.toString(), params);
        MpaasHttpClientUtils<Ggdl01NewmpaasgatewayPostReq> clientUtils = new
                MpaasHttpClientUtils<>();

        clientUtils.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggdl01NewmpaasgatewayPostReq(), new LoginBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<LoginBean>() {
            @Override
            public void successCb(final LoginBean loginBean) {
                dismissLoadingBaseDialog();
                loginBean.getData().getBusiness().getIsInitial();
                // The whole response is stored first, because the loops below change flags on
                // account beans inside it, and later lines read name and credNum back from
                // AppUserInfo.
                AppUserInfo.getInstance().setAppUserBean(loginBean);

                // Each fund account is marked selected only when isDefault is "1". If several are
                // marked, the last one's account number and balance end up in AppUserInfo.
                if (loginBean.getData() != null && loginBean.getData().getBusiness()!=null && (loginBean.getData().getBusiness().getHpfAccountList()) != null) {
                    for (LoginBean.DataBean.BusinessBean.HpfAccountListBean bean : (loginBean.getData().getBusiness().getHpfAccountList())) {
                        if ("1".equals(bean.getIsDefault())) {
                            AppUserInfo.getInstance().setGrzh(bean.getAccnum());
                            AppUserInfo.getInstance().setGrzhMoney("" + bean.getBal());
                            bean.setIsSelect(true);
                        } else {
                            bean.setIsSelect(false);
                        }
                    }
                }

                // The default loan account fills both the regular and the home contract code and
                // balance, plus its review status. Every other loan account is deselected.
                if (loginBean.getData() != null && loginBean.getData().getBusiness()!=null && (loginBean.getData().getBusiness().getLnAccountList()) != null) {
                    for (LoginBean.DataBean.BusinessBean.LnAccountListBean bean : (loginBean.getData().getBusiness().getLnAccountList())) {
                        if ("1".equals(bean.getIsDefault())) {
                            AppUserInfo.getInstance().setDwhth(bean.getContractCode());
                            AppUserInfo.getInstance().setHomeDwhth(bean.getContractCode());
                            AppUserInfo.getInstance().setDwhthMoney("" + bean.getLnBal());
                            AppUserInfo.getInstance().setHomeDwhthMoney("" + bean.getLnBal());
                            AppUserInfo.getInstance().setDwhthState(bean.getExamineStatusDes());
                            bean.setIsSelect(true);
                        } else {
                            bean.setIsSelect(false);
                        }
                    }
                }

                // 跨端用户信息保存
                App.getInstance().setZjhm(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum());
                App.getInstance().setName(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getName());

                // 跨端登陆成功返回h5
                if (AppUserInfo.getInstance().getLoginH5BridgeContext() != null) {
                    // A non-null H5 bridge context means a web page started this login; it
                    // receives recode "0" as the result.
                    JSONObject object = new JSONObject();
                    object.put("recode", "0");
                    AppUserInfo.getInstance().getLoginH5BridgeContext().sendBridgeResult(object);
                }

                // The server's message is shown even on success, and the screen closes.
                ToastUtils.showShort(loginBean.getErrorMsg());
                finish();
            }

            @Override
            public void failCb(LoginBean loginBean) {
                // A failed login clears login state via App.cleanLoginState and keeps the screen
                // open for another try.
                dismissLoadingBaseDialog();
                App.cleanLoginState();
                ToastUtils.showShort(loginBean.getErrorMsg());
            }
        });
    }

}
