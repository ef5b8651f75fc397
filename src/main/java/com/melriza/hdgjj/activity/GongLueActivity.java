/*
 * Shows a static guide screen from activity_gong_lue. It pushes its title row down by the status
 * bar height, and its back button closes the screen.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivityGongLueBinding;
import com.melriza.hdgjj.utils.PhotoUtils;

import java.lang.ref.WeakReference;

public class GongLueActivity extends BaseActivity<ActivityGongLueBinding> {
    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewGroup.MarginLayoutParams para;
        para = (ViewGroup.MarginLayoutParams) mRootView.llTitle.getLayoutParams();
        // The status bar height becomes the top margin, so the title row begins below the status
        // bar.
        para.topMargin = PhotoUtils.getStatusBarHeight(new WeakReference<>(this));
        mRootView.llTitle.setLayoutParams(para);

        mRootView.normalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_gong_lue;
    }
}
