/*
 * Lets the user switch fingerprint login and gesture-password login on or off, keeping the state
 * in SpUtils preferences under "isFinger" and "password". initView wires three rows to onClick.
 * onResume calls setSwitch, so the switch icons are redrawn from the stored values whenever the
 * screen comes back, for example after SprefActivity has saved a gesture password. Turning
 * fingerprint login off happens at once, while turning it on first passes hardware, enrollment and
 * confirmation checks. The gesture-password rows only open SprefActivity with a "reset" extra that
 * describes the case.
 */
package com.melriza.hdgjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.view.View;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivityLoginManageBinding;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.view.dialog.AUCustomSelectDialog;

/**登录管理*/
public class LoginManageActivity extends BaseActivity<ActivityLoginManageBinding> implements View.OnClickListener {

    /**
     * onClick needs this for the hardware and enrollment checks.
     */
    private FingerprintManagerCompat fingerprintManager = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_login_manage;
    }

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
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        mRootView.titleBar.getnormalTitleText().setText("登录管理");
        // Assigned before the click listeners below are registered, so onClick always sees it set.
        fingerprintManager = FingerprintManagerCompat.from(this);
        mRootView.llZwdl.setOnClickListener(this);
        mRootView.llSpref.setOnClickListener(this);
        mRootView.llSettingSpref.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_zwdl://开启指纹登录
                // The stored "isFinger" flag decides the direction. True means this tap turns
                // fingerprint login off, with no confirmation.
                if (SpUtils.getFalseData("isFinger")){
                    mRootView.ivZwdl.setBackgroundResource(R.mipmap.icon_close);
                    ToastUtils.showShort("指纹登录已关闭");
                    SpUtils.setBooleanData("isFinger",false);
                } else{
                   // Without fingerprint hardware the switch stays off and nothing is stored.
                   if (!fingerprintManager.isHardwareDetected()) {//手机是否支持指纹识别
                        ToastUtils.showShort("您的手机不支持指纹识别");
                        return;
                    }
                    // With no enrolled fingerprint, the user is only offered the system settings
                    // screen. The flag stays false, so the user must tap the switch again after
                    // enrolling.
                    if (!fingerprintManager.hasEnrolledFingerprints()) {
                        final AUCustomSelectDialog auCustomSelectDialog = new AUCustomSelectDialog(this);
                        auCustomSelectDialog.setTitle("提示").setcontentTv("您还没有设置指纹,是否去设置？").setVisUserInfoLl(View.GONE)
                                .setHeaderLine(View.GONE).setCancleTv("取消").setSureTv("确定")
                                .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                                    @Override
                                    public void successCb() {
                                        auCustomSelectDialog.dismissAuListDialog();
                                        Intent intent2 = new Intent();
                                        // ACTION_SETTINGS opens the general system settings
                                        // screen, not a fingerprint-specific page.
                                        intent2.setAction(Settings.ACTION_SETTINGS);
                                        startActivity(intent2);
                                    }
                                    @Override
                                    public void failCb() {
                                        auCustomSelectDialog.dismissAuListDialog();
                                    }
                                }).showAuListDialog();
                        return;
                    }
                    final AUCustomSelectDialog auCustomSelectDialog = new AUCustomSelectDialog(this);
                    auCustomSelectDialog.setTitle("提示").setcontentTv("确认开启指纹登录功能？").setVisUserInfoLl(View.GONE)
                            .setHeaderLine(View.GONE).setCancleTv("取消").setSureTv("确定")
                            .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                                @Override
                                public void successCb() {
                                    auCustomSelectDialog.dismissAuListDialog();
                                    mRootView.ivZwdl.setBackgroundResource(R.mipmap.icon_open);
                                    // The flag and "certinum" are written only on confirmation;
                                    // "certinum" receives the value of App's getZjhm at that
                                    // moment.
                                    SpUtils.setBooleanData("isFinger",true);
                                    SpUtils.putSpString("certinum", App.getInstance().getZjhm());
                                }
                                @Override
                                public void failCb() {
                                    auCustomSelectDialog.dismissAuListDialog();
                                }
                            }).showAuListDialog();
                }

                break;
            case R.id.ll_setting_spref:
                //重置手势密码
                intent = new Intent(LoginManageActivity.this, SprefActivity.class);
                // "1" is sent from a row that setSwitch shows only while a gesture password is
                // stored.
                intent.putExtra("reset", "1");
                startActivity(intent);
                break;
            case R.id.ll_spref://开启手势密码
                intent = new Intent(LoginManageActivity.this, SprefActivity.class);
                // An existing stored password adds reset "2"; with none stored, SprefActivity
                // receives no "reset" extra.
                if (!TextUtils.isEmpty(SpUtils.getSpString("password")))
                    intent.putExtra("reset", "2");//已设置手势密码
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than only in initView keeps the icons matching stored state after
        // returning from SprefActivity.
        setSwitch();
    }

    /**设置开关的开关状态*/
    private void setSwitch() {
        // 1，先校验手势密码是否设置 2，校验指纹验证是否开启
        if (!TextUtils.isEmpty(SpUtils.getSpString("password"))) {//手势密码已开启
            // A non-empty stored "password" counts as gesture login being on, and only then is the
            // reset row shown.
            mRootView.ivSpref.setBackgroundResource(R.mipmap.icon_open);
            mRootView.llSettingSpref.setVisibility(View.VISIBLE);
        } else {//手势密码未开启
            mRootView.ivSpref.setBackgroundResource(R.mipmap.icon_close);
            mRootView.llSettingSpref.setVisibility(View.GONE);
        }

        //2，校验指纹验证是否开启
        if (SpUtils.getFalseData("isFinger")) {
            mRootView.ivZwdl.setBackgroundResource(R.mipmap.icon_open);
        } else {
            mRootView.ivZwdl.setBackgroundResource(R.mipmap.icon_close);
        }

    }
}
