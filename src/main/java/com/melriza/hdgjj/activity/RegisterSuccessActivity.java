/*
 * Shown after a successful registration, it offers a jump to the main screen or to login. At start
 * the root layout's top margin is set to the status bar height. The back key is redirected to
 * login instead of doing its default action.
 */
package com.melriza.hdgjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MainActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivityRegisterSuccessBinding;
import com.melriza.hdgjj.utils.PhotoUtils;

import java.lang.ref.WeakReference;

public class RegisterSuccessActivity extends BaseActivity<ActivityRegisterSuccessBinding> {
    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) mRootView.parentLl.getLayoutParams();
        // Setting the top margin to the status bar height pushes parentLl clear of the status bar
        // area.
        linearParams.topMargin = PhotoUtils.getStatusBarHeight(new WeakReference<>(this));
        mRootView.parentLl.setLayoutParams(linearParams);

        mRootView.backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterSuccessActivity.this, MainActivity.class);
                // The value "0" is passed under this class's simple name for MainActivity to read.
                intent.putExtra(RegisterSuccessActivity.class.getSimpleName(),"0");
                startActivity(intent);
            }
        });

        mRootView.goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivityNoBundle(RegisterSuccessActivity.this, LoginActivity.class);
            }
        });
    }

    @Override
    public void onBackPressed() {
        goActivityNoBundle(this, LoginActivity.class);
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register_success;
    }
}
