/*
 * Second registration step: takes the login password and checks it with UserUtils.patternPassword
 * and against its confirmation. It then writes the password into the RegisterFirstBean received
 * from the prior step and forwards that same bean to RegisterJyPassActivity. Nothing is sent to a
 * server here; the password only travels inside the bean. Each clear button empties one field.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.RegisterFirstBean;
import com.melriza.hdgjj.databinding.ActivityRegisterSetPassBinding;
import com.melriza.hdgjj.utils.KeyBoardUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.UserUtils;

public class RegisterSetPassActivity extends BaseActivity<ActivityRegisterSetPassBinding> {
    private RegisterFirstBean registerFirstBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The bean read here is the same object that is updated and passed on below.
        registerFirstBean = (RegisterFirstBean) getIntent().getSerializableExtra(RegisterFirstBean.class.getSimpleName());
        mRootView.titleBar.setBg(R.color.white)
                .setNormalTitle(0)
                .setnormalHomeVis(View.INVISIBLE)
                .getnormalTitleText().setText("注册");
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRootView.passwordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(mRootView.setPassword);
                KeyBoardUtils.closeKeybord(mRootView.surePassword);
                // The empty, pattern and mismatch checks each stop at the first failure. The empty
                // and pattern failures share one prompt.
                if (TextUtils.isEmpty(mRootView.setPassword.getText().toString().trim())) {
                    ToastUtils.showShort("请输入8到16位数字与字母特殊符号组合密码");
                    return;
                }
                // UserUtils.patternPassword decides which passwords pass; the prompt text
                // describes an 8 to 16 character mix of digits, letters and symbols.
                if (!UserUtils.patternPassword(mRootView.setPassword.getText().toString().trim())) {
                    ToastUtils.showShort("请输入8到16位数字与字母特殊符号组合密码");
                    return;
                }
                if (!mRootView.setPassword.getText().toString().trim().equals(mRootView.surePassword.getText().toString().trim())) {
                    ToastUtils.showShort("两次密码输入不一致");
                    return;
                }
                Bundle bundle = new Bundle();
                // setPassword must run before putSerializable so the forwarded bean carries the
                // password that RegisterJyPassActivity later submits.
                registerFirstBean.setPassword(mRootView.setPassword.getText().toString().trim());
                bundle.putSerializable(RegisterFirstBean.class.getSimpleName(),registerFirstBean);
                // This screen is not finished, so going back from the next step returns here.
                goActivityBundle(RegisterSetPassActivity.this, RegisterJyPassActivity.class, bundle);

            }
        });

        mRootView.cleanSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRootView.setPassword.setText("");
            }
        });

        mRootView.cleanSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRootView.surePassword.setText("");
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register_set_pass;
    }
}
