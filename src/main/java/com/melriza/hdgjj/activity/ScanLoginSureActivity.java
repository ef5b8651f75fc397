/*
 * Sets up a login confirmation screen. The shown code only gives it a white title bar, hides the
 * home icon, sets the title text and makes the back button close the screen.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.view.View;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivityScanLoginSureBinding;

public class ScanLoginSureActivity extends BaseActivity<ActivityScanLoginSureBinding> {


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
        mRootView.titleBar.getnormalTitleText().setText("登录确认");


    }


    @Override
    protected int getContentView() {
        return R.layout.activity_scan_login_sure;
    }
}
