/*
 * Last registration step: collects a 6-character transaction password, checks it against its
 * confirmation, then submits the whole registration. The RegisterFirstBean read from the intent
 * carries the data gathered on earlier screens plus the login password set on
 * RegisterSetPassActivity. pullSetSubmit merges these with the new password into a RegisterSubBean
 * and hands it to RegisterControl. On success the user moves to RegisterSuccessActivity and this
 * screen closes; on failure the returned error message is shown and the form stays open for
 * another try.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.buscontal.RegisterControl;
import com.melriza.hdgjj.dao.RegisterFirstBean;
import com.melriza.hdgjj.dao.RegisterSubBean;
import com.melriza.hdgjj.databinding.ActivityJyPassBinding;
import com.melriza.hdgjj.utils.KeyBoardUtils;
import com.melriza.hdgjj.utils.ToastUtils;

public class RegisterJyPassActivity extends BaseActivity<ActivityJyPassBinding> {

    private RegisterFirstBean registerFirstBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The key is the bean's simple class name, the same key RegisterSetPassActivity uses when
        // it forwards the bean.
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
                // The keyboard is closed for both fields before validation, whichever of them had
                // focus.
                KeyBoardUtils.closeKeybord(mRootView.setJyPassword);
                KeyBoardUtils.closeKeybord(mRootView.sureJyPassword);
                // Checks run in this order: empty, then length, then match. The first failure
                // shows a toast and returns, so pullSetSubmit only runs when all three pass.
                if (TextUtils.isEmpty(mRootView.setJyPassword.getText().toString().trim())) {
                    ToastUtils.showShort("请输入6位数字密码");
                    return;
                }
                // The value must be exactly 6 characters after trimming. Inputs of 5 or 7
                // characters are rejected with the same prompt as the empty case.
                if (mRootView.setJyPassword.getText().toString().trim().length() != 6) {
                    ToastUtils.showShort("请输入6位数字密码");
                    return;
                }
                // Both sides are trimmed before comparing, so "123456" and "123456 " count as
                // equal.
                if (!mRootView.setJyPassword.getText().toString().trim().equals(mRootView.sureJyPassword.getText().toString().trim())) {
                    ToastUtils.showShort("两次密码输入不一致");
                    return;
                }
                pullSetSubmit();

            }
        });

        mRootView.cleanSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRootView.setJyPassword.setText("");
            }
        });

        mRootView.cleanSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRootView.sureJyPassword.setText("");
            }
        });
    }

    private void pullSetSubmit() {
        // Both callbacks below dismiss this dialog, so any new callback path must dismiss it too.
        showLoadingBaseDialog();
        // The arguments are, in order: zjhm, the name and mobile from the business data of the
        // earlier response, the login password from the previous screen, and this screen's trimmed
        // transaction password.
        RegisterSubBean registerSubBean = new RegisterSubBean(
                registerFirstBean.getZjhm(),
                registerFirstBean.getData().getBusiness().getName(),
                registerFirstBean.getData().getBusiness().getMobile(),
                registerFirstBean.getPassword(),
                mRootView.setJyPassword.getText().toString().trim()
        );
        RegisterControl registerControl = new RegisterControl();
        // getRegisteredWay is passed beside the sub bean rather than inside it.
        registerControl.registerSubmit(registerSubBean,
                registerFirstBean.getRegisteredWay(), new RegisterControl.RegisterSubmitCb() {
                    @Override
                    public void registerSuccess(RegisterFirstBean bean) {
                        dismissLoadingBaseDialog();
                        goActivityNoBundle(RegisterJyPassActivity.this,RegisterSuccessActivity.class);
                        // finish removes this form from the back stack, so going back from the
                        // success screen does not land on it.
                        finish();
                    }

                    @Override
                    public void registerFail(RegisterFirstBean bean) {
                        dismissLoadingBaseDialog();
                        // The message comes from the failure bean, and the typed passwords are
                        // left in place for a retry.
                        ToastUtils.showShort(bean.getErrorMsg());
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jy_pass;
    }
}
