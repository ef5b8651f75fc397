/*
 * Lets a user change an initial login password and then sends them back to log in again. The
 * launching intent supplies the user's ID number, name, mobile and a SetModyBean. The confirm
 * button checks the two password boxes and then takes one of two paths. If the bean's login type
 * is "2" it submits at once. Otherwise it opens QySlyzActivity first, and any later intent
 * delivered through onNewIntent submits instead. Every path that ends here, whether success,
 * failure, the back button or the back key, calls App.cleanLoginState(), so the session never
 * survives this screen.
 */
package com.melriza.hdgjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.App;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.SetModyBean;
import com.melriza.hdgjj.databinding.ActivitySetModyPwBinding;
import com.melriza.hdgjj.utils.FaceUtils;
import com.melriza.hdgjj.utils.KeyBoardUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.UserUtils;
import com.melriza.hdgjj.utils.request.Ggwjmm01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;
import com.melriza.hdgjj.view.dialog.AUCustomSelectDialog;

/**
 * 功能：修改登陆密码
 */
public class SetModyPwActivity extends BaseActivity<ActivitySetModyPwBinding> {
    private String name;
    private String mobile;
    private String credNum;
    private SetModyBean setModyBean;
    private AUCustomSelectDialog selectDialog;
    private String bizCode = "FACE_SDK";
    private String authZjhm;
    private String authName;
    private String authBizNo;
    private boolean waitForResult = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_set_mody_pw;
    }

    /**
     * Closes any loading dialog still open from a request, so it is not left attached when the
     * activity is destroyed mid-request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingBaseDialog();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The bean arrives under a key equal to LoginActivity's simple class name, while the other
        // three values use plain string keys.
        setModyBean = (SetModyBean) getIntent().getSerializableExtra(LoginActivity.class.getSimpleName());
        credNum = getIntent().getStringExtra("credNum");
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        mRootView.titleBar.setSearchBarVisibility(View.GONE)
                .setNormalTitle(0)
                .setBg(R.color.white)
                .setnormalBackVis(View.GONE)
                .setnormalHomeVis(View.GONE)
                .getnormalTitleText().setText("修改初始登录密码");

        // Goes straight to LoginActivity with no dialog and clears the login state, so the user
        // has to log in again with the old password.
        mRootView.backBt.setOnClickListener(view -> {
            goNeedLogin(false);
            App.cleanLoginState();
        });
        mRootView.cleanNewPwd.setOnClickListener(view -> {
            mRootView.surePassword.setText("");
        });
        mRootView.sureNewPwd.setOnClickListener(view -> {
            mRootView.reSurePassword.setText("");
        });
        mRootView.sureBt.setOnClickListener(view -> {
            KeyBoardUtils.closeKeybord(mRootView.surePassword);
            // The empty check and the pattern check show the same message. The password rule
            // itself lives in UserUtils.patternPassword.
            if (TextUtils.isEmpty(mRootView.surePassword.getText().toString().trim())) {
                ToastUtils.showShort("请输入8到16位数字与字母特殊符号组合密码");
                return;
            }
            if (!UserUtils.patternPassword(mRootView.surePassword.getText().toString().trim())) {
                ToastUtils.showShort("请输入8到16位数字与字母特殊符号组合密码");
                return;
            }
            // Both entries are compared after trimming, so "abc123!x " matches "abc123!x".
            if (!mRootView.surePassword.getText().toString().trim().equals(mRootView.reSurePassword.getText().toString().trim())) {
                ToastUtils.showShort("两次输入的新密码不一致");
                return;
            }

            // Only the exact string "2" submits straight away. Any other login type, including
            // null, first opens QySlyzActivity with the name, the zjhm value and flag "setModyPw".
            if("2".equals(setModyBean.getLogintype())){
                pullView();
            } else {
                Intent intent = new Intent(this, QySlyzActivity.class);
                intent.putExtra("name",name);
                intent.putExtra("zjhm",credNum);
                intent.putExtra("flag","setModyPw");
                startActivity(intent);
            }

        });
    }

    private void pullFaceParams(String zjhm, String name, String bizCode) {
        FaceUtils faceUtils = new FaceUtils();
        faceUtils.pullFaceParams(SetModyPwActivity.this, zjhm, name, bizCode, new FaceUtils.FaceListener() {
            @Override
            public void authenticationCallBack(String zjhm, String name, String bizNo) {
                authZjhm = zjhm;
                authName = name;
                authBizNo = bizNo;
                waitForResult = true;
            }

            @Override
            public void faceSuccess(String zjhm, String bizNo) {
                setModyBean.setLogintype("2");
                pullView();
            }

            @Override
            public void faceFail() {
                App.cleanLoginState();
                ToastUtils.showShort("刷脸失败！");
            }
        });
    }

    /**
     * Any new intent delivered here marks the login type "2" and submits. The passwords are read
     * again from the text boxes, which still hold what was typed before QySlyzActivity opened.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setModyBean.setLogintype("2");
        pullView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void verificationFace() {
        FaceUtils faceUtils = new FaceUtils();
        faceUtils.authenticationFace(SetModyPwActivity.this, authZjhm, authName, authBizNo, new FaceUtils.FaceListener() {
            @Override
            public void authenticationCallBack(String zjhm, String name, String bizNo) {

            }

            @Override
            public void faceSuccess(String zjhm, String bizNo) {
                setModyBean.setLogintype("2");
                pullView();
            }

            @Override
            public void faceFail() {
                App.cleanLoginState();
                ToastUtils.showShort("刷脸失败");
            }
        });
    }

    /**
     * Reads both password boxes at call time and sends them with the intent-supplied identity
     * fields and fixed channel values. The operation name "ggwjmm01NewmpaasgatewayPost" and
     * credNum are packed into a CommonBean for the mPaaS RPC POST.
     */
    private void pullView() {
        showLoadingBaseDialog();
        JSONObject object = new JSONObject();
        object.put("credNum", credNum);
        object.put("name", name);
        object.put("mobile", mobile);
        object.put("newPassword", mRootView.surePassword.getText().toString().trim());
        object.put("confirmPwd", mRootView.reSurePassword.getText().toString().trim());
        object.put("TranChannel", "06");
        object.put("TellCode", "9002");
        object.put("state", "app");
        object.put("channelCode", "01");

        CommonBean commonBean = new CommonBean("ggwjmm01NewmpaasgatewayPost", credNum, object.toString());
        MpaasHttpClientUtils<Ggwjmm01NewmpaasgatewayPostReq> mpaasHttpClientUtils = null;
        mpaasHttpClientUtils = new MpaasHttpClientUtils<>();
        // Success and failure both dismiss the loading dialog and clear the login state. Only
        // success goes on to the "please log in again" dialog, while failure leaves the user on
        // this screen with the server's error text.
        mpaasHttpClientUtils.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean, new Ggwjmm01NewmpaasgatewayPostReq(), new HttpReslut(),
                new MpaasHttpClientUtils.MpaasHttpCallBack<HttpReslut>() {

                    @Override
                    public void successCb(HttpReslut loginBean) {
                        dismissLoadingBaseDialog();
                        App.cleanLoginState();
                        goNeedLogin(true);
                    }

                    @Override
                    public void failCb(HttpReslut loginBean) {
                        dismissLoadingBaseDialog();
                        App.cleanLoginState();
                        ToastUtils.showShort(loginBean.getErrorMsg());
                    }
                });
    }

    /**
     * With false it opens LoginActivity and finishes immediately. With true it shows a prompt
     * whose cancel text is empty. Confirming opens LoginActivity and finishes, while the cancel
     * callback only dismisses the dialog.
     */
    private void goNeedLogin(boolean bo) {
        if (!bo) {
            goActivityNoBundle(SetModyPwActivity.this, LoginActivity.class);
            finish();
            return;
        }
        selectDialog = new AUCustomSelectDialog(SetModyPwActivity.this);
        selectDialog.setTitle("提示")
                .setcontentTv("密码修改成功，请重新登录")
                .setVisUserInfoLl(View.GONE)
                .setHeaderLine(View.GONE)
                .setCancleTv("")
                .setSureTv("确定")
                .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                    @Override
                    public void successCb() {
                        selectDialog.dismissAuListDialog();
                        goActivityNoBundle(SetModyPwActivity.this, LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void failCb() {
                        selectDialog.dismissAuListDialog();
                    }
                })
                .showAuListDialog();
    }

    /**
     * The system back key behaves exactly like the on-screen back button: it returns to login and
     * clears the session.
     */
    @Override
    public void onBackPressed() {
        goNeedLogin(false);
        App.cleanLoginState();
    }
}
