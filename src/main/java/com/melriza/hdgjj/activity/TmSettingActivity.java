/*
 * Settings screen with one toggle, the "accnum" option, whose on/off state is a boolean stored
 * through SpUtils and shown by an open or closed icon. A click flips the stored value and the icon
 * together. onResume redraws the icon from storage, so the screen always shows the saved state.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.view.View;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivityTmSettingBinding;
import com.melriza.hdgjj.utils.SpUtils;

public class TmSettingActivity extends BaseActivity<ActivityTmSettingBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_tm_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The standard title bar is reused: white background, back button closes the screen, home
        // button hidden.
        mRootView.titleBar.setNormalTitle(0);
        mRootView.titleBar.setBg(R.color.white);
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        mRootView.titleBar.getnormalTitleText().setText("脱敏设置");

        //用户账号脱敏
        mRootView.llAccnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored true means the switch is currently on. The click writes the opposite
                // value and sets the matching icon, so the icon and the stored value never
                // disagree.
                if (SpUtils.getFalseData("accnum")) {//开
                    mRootView.ivAccnum.setBackgroundResource(R.mipmap.icon_close);
                    SpUtils.setBooleanData("accnum", false);
                } else {
                    mRootView.ivAccnum.setBackgroundResource(R.mipmap.icon_open);
                    SpUtils.setBooleanData("accnum", true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the icon reflects the stored value rather than
        // the layout's default image.
        setSwitch();
    }

    /**
     * 按保存的状态显示开关图标
     */
    private void setSwitch() {
        // A stored true shows the open icon; any other result shows the closed icon.
        if (SpUtils.getFalseData("accnum")) {
            mRootView.ivAccnum.setBackgroundResource(R.mipmap.icon_open);
        } else {
            mRootView.ivAccnum.setBackgroundResource(R.mipmap.icon_close);
        }
    }


}
