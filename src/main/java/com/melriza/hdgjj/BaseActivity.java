/*
 * Subclasses supply a layout id and initView. onCreate binds the layout and creates the loading
 * dialog before calling initView, so initView may use mRootView and the dialog. Helpers start
 * activities, route to the right login screen and run the upgrade flow. In that flow checkUp hands
 * an UpgradeCallBack to MPUpgrade, and the public showDownloadDialog and showInstallDialog can be
 * called from outside the activity.
 */
package com.melriza.hdgjj;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.melriza.hdgjj.activity.FingerLoginActivity;
import com.melriza.hdgjj.activity.SprefActivity;
import com.melriza.hdgjj.checkUpdate.UpgradeCallBack;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.view.dialog.AUCustomSelectDialog;
import com.melriza.hdgjj.view.dialog.LoadingDialog;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;

import java.io.File;

/**
 * Activity基类, the counterpart of BaseFragment: binds getContentView(), then calls initView.
 *
 * @param <T> DataBinding (null for a layout that is not data-bound)
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    protected T mRootView;
    /**
     * Created in onCreate and dismissed in onDestroy.
     */
    private LoadingDialog mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens before initView runs.
        mRootView = DataBindingUtil.setContentView(this, getContentView());
        mLoadingView = new LoadingDialog(this);
        initView(savedInstanceState);
    }

    /**
     * @return 布局
     */
    protected abstract int getContentView();

    protected abstract void initView(Bundle savedInstanceState);

    protected void showLoadingBaseDialog() {
        // A finishing activity's window may already be going away, so no dialog is shown then.
        if (mLoadingView != null && !isFinishing()) {
            mLoadingView.showLoadingDialog();
        }
    }

    protected void dismissLoadingBaseDialog() {
        if (mLoadingView != null) {
            mLoadingView.dismissLoadingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left on a destroyed window.
        dismissLoadingBaseDialog();
        super.onDestroy();
    }

    protected void goActivityNoBundle(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    protected void goActivityBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same routing as BaseFragment: fingerprint login, else gesture login, else the login screen.
     */
    protected void goLoginActivityNoBundle(Context context) {
        // The "isFinger" flag and the "password" key come from SpUtils. An empty or missing
        // password counts as none, per TextUtils.isEmpty.
        if (SpUtils.getFalseData("isFinger")) {
            goActivityNoBundle(context, FingerLoginActivity.class);
        } else if (!TextUtils.isEmpty(SpUtils.getSpString("password"))) {
            goActivityNoBundle(context, SprefActivity.class);
        } else {
            goActivityNoBundle(context, LoginActivity.class);
        }
    }

    /**
     * Silent update check: only a newer version shows a dialog.
     */
    protected void checkUp() {
        // Creates a new MPUpgrade per call; the result reaches this activity through
        // UpgradeCallBack.
        MPUpgrade mpUpgrade = new MPUpgrade();
        mpUpgrade.setUpgradeCallback(new UpgradeCallBack(this, "", null));
        mpUpgrade.checkNewVersion(this);
    }

    /**
     * The new version is downloaded: offer to install it. A forced upgrade (persist) can't be
     * declined without leaving the app.
     */
    public void showInstallDialog(final String apkPath, final boolean persist) {
        final AUCustomSelectDialog dialog = new AUCustomSelectDialog(this);
        // The cancel label is "退出" (quit) for a forced upgrade and "取消" otherwise.
        dialog.setTitle("版本更新").setcontentTv("新版本已下载完成，是否立即安装？")
                .setCancleTv(persist ? "退出" : "取消").setSureTv("安装")
                .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                    @Override
                    public void successCb() {
                        dialog.dismissAuListDialog();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The content URI comes from the provider under authority
                        // "com.melriza.hdgjj.fileprovider". FLAG_GRANT_READ_URI_PERMISSION gives
                        // the installer read access to it.
                        intent.setDataAndType(NebulaDemoFileProvider.getUriForFile(BaseActivity.this,
                                "com.melriza.hdgjj.fileprovider", new File(apkPath)),
                                "application/vnd.android.package-archive");
                        // FLAG_ACTIVITY_NEW_TASK starts the installer as its own task.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void failCb() {
                        dialog.dismissAuListDialog();
                        // Declining a forced upgrade closes every tracked activity through
                        // App.exit. Otherwise declining only closes the dialog.
                        if (persist) {
                            App.getInstance().exit();
                        }
                    }
                }).showAuListDialog();
    }

    /**
     * A newer version exists: offer to download it from the address the upgrade reply gives.
     */
    public void showDownloadDialog(final ClientUpgradeRes clientUpgradeRes) {
        final AUCustomSelectDialog dialog = new AUCustomSelectDialog(this);
        // The title appends the version from the reply, and an empty guideMemo falls back to a
        // generic prompt.
        dialog.setTitle("发现新版本" + clientUpgradeRes.upgradeVersion)
                .setcontentTv(TextUtils.isEmpty(clientUpgradeRes.guideMemo) ? "是否立即更新？" : clientUpgradeRes.guideMemo)
                .setCancleTv("以后再说").setSureTv("立即更新")
                .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                    @Override
                    public void successCb() {
                        dialog.dismissAuListDialog();
                        // Opens the download address with ACTION_VIEW. If no app handles it,
                        // ActivityNotFoundException is thrown and not caught here.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clientUpgradeRes.downloadURL)));
                    }

                    @Override
                    public void failCb() {
                        dialog.dismissAuListDialog();
                    }
                }).showAuListDialog();
    }
}
