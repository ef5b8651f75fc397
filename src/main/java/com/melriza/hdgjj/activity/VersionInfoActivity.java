/*
 * About screen that shows the app's version name and starts an mPaaS update check as soon as it
 * opens. Results arrive through an UpgradeCallBack. When no newer version exists, its NoVersionUp
 * hook shows a short toast.
 */
package com.melriza.hdgjj.activity;

import android.os.Bundle;
import android.view.View;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.checkUpdate.UpgradeCallBack;
import com.melriza.hdgjj.databinding.ActivityVersionInfoBinding;
import com.melriza.hdgjj.utils.PhotoUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;

/**
 * 关于页面
 */
public class VersionInfoActivity extends BaseActivity<ActivityVersionInfoBinding> {

    /**
     * Created together with the activity. Its callback is set in goVersionAct before the check
     * starts.
     */
    private MPUpgrade mMPUpgrade = new MPUpgrade();

    @Override
    protected int getContentView() {
        return R.layout.activity_version_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView.titleBar.setNormalTitle(0);
        mRootView.titleBar.setBg(R.color.white);
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        mRootView.titleBar.getnormalTitleText().setText("关于");

        // The version name comes from PhotoUtils and is shown after a fixed prefix label.
        mRootView.aboutVersion.setText("当前版本号:" + PhotoUtils.getVersionName());
        // The check runs automatically each time the screen is created; no user action is needed.
        goVersionAct();
    }

    private void goVersionAct() {
        // The callback must be registered before checkNewVersion, so the result of the check can
        // reach it.
        mMPUpgrade.setUpgradeCallback(new UpgradeCallBack(this,"提示最新版本", new UpgradeCallBack.NoVersionUp() {
            @Override
            public void noVersionUp() {
                ToastUtils.showShort("当前已是最新版本");
            }
        }));
        mMPUpgrade.setIntervalTime(-1);
        mMPUpgrade.checkNewVersion(this);
    }
}
