/*
 * Shows the settings screen and wires each row to its destination. The notification row opens the
 * "msgChannelSet" H5 page. The tuominLl row opens TmSettingActivity only when the stored
 * authorization is non-empty, and otherwise sends the user to log in. The cache row clears the
 * internal cache and refreshes the size label. The remaining rows open the version page or the
 * filing site in a WebViewActivity.
 */
package com.melriza.hdgjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivitySettingBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.DataCleanManager;
import com.melriza.hdgjj.utils.PhotoUtils;
import com.melriza.hdgjj.utils.Settings;
import com.melriza.hdgjj.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 设置功能界面
 */
public  class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Pushes the custom title bar down by the status bar height so it is not drawn underneath
        // the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRootView.normalTitle.getLayoutParams();
        layoutParams.topMargin = PhotoUtils.getStatusBarHeight(new WeakReference<>(this));
        mRootView.normalTitle.setLayoutParams(layoutParams);
        mRootView.normalBack.setOnClickListener(view -> {
            finish();
        });

        settingCache();
        mRootView.noticeLl.setOnClickListener(view -> {
            OfflineUtils.goToH5Login("msgChannelSet");
        });
        mRootView.tuominLl.setOnClickListener(view -> {
            if(TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())){
                goLoginActivityNoBundle(SettingActivity.this);
            } else{
                goActivityNoBundle(SettingActivity.this, TmSettingActivity.class);
            }
        });
        // The toast appears before the cleanup runs. Calling settingCache afterwards re-reads the
        // size so the label shows the result of the clean.
        mRootView.cleanLl.setOnClickListener(view -> {
            ToastUtils.showShort("清理成功");
            DataCleanManager.cleanInternalCache(this);
            settingCache();
        });
        mRootView.aboutLl.setOnClickListener(view -> {
            goActivityNoBundle(SettingActivity.this, VersionInfoActivity.class);
        });
        mRootView.ba.setOnClickListener(view -> {
            Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
            intent.putExtra("title", "备案");
            // The filing URL goes through Settings.url before it is handed to WebViewActivity with
            // the title "备案".
            intent.putExtra("url", Settings.url("https://beian.miit.gov.cn/"));
            startActivity(intent);
        });


    }

    /**
     * If computing the size throws, the label falls back to "0KB", so it always gets some text.
     */
    private void settingCache() {
        String total_cache_size = "0KB";
        try {
            total_cache_size = DataCleanManager.getTotalCacheSize(SettingActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRootView.tvCache.setText(total_cache_size);
    }
}
