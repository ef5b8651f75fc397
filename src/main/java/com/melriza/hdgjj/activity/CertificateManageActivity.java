/*
 * Shows a certificate management screen with its title bar pushed below the status bar and a back
 * button that closes it. Four entries send their clicks to this activity's onClick.
 */
package com.melriza.hdgjj.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivityCertificateManageBinding;
import com.melriza.hdgjj.utils.PhotoUtils;

import java.lang.ref.WeakReference;

public class CertificateManageActivity extends BaseActivity<ActivityCertificateManageBinding> implements View.OnClickListener {

    @Override
    protected void initView(Bundle savedInstanceState) {

        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) mRootView.normalTitle.getLayoutParams(); //取标题栏当前的布局参数
        linearParams.topMargin = PhotoUtils.getStatusBarHeight(new WeakReference<Context>(this));  // 上边距设为状态栏高度
        mRootView.normalTitle.setLayoutParams(linearParams); //使设置好的布局参数应用到标题栏
        mRootView.normalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // All four entries share this one listener, so onClick receives the clicked view and must
        // tell the entries apart by it.
        mRootView.mmcz.setOnClickListener(this);
        mRootView.zssq.setOnClickListener(this);
        mRootView.zsbg.setOnClickListener(this);
        mRootView.zsck.setOnClickListener(this);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_certificate_manage;
    }

    @Override
    public void onClick(View view) {
    }
}
