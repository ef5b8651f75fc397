/*
 * Receives the outcomes of an mPaaS version check and turns the ones that need UI into calls on
 * the BaseActivity that started it. The activity is held only through a WeakReference, so each
 * callback first fetches it and does nothing if it is gone. UI work is posted with runOnUiThread,
 * so dialogs and toasts run on the main thread whichever thread reports. Three outcomes touch the
 * UI: no new version (toast or NoVersionUp, only when a type was given), an already downloaded
 * package (install dialog) and a new version (download dialog). The rest only log.
 */
package com.melriza.hdgjj.checkUpdate;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;

import java.lang.ref.WeakReference;

public class UpgradeCallBack implements MPaaSCheckVersionService.MPaaSCheckCallBack {
    /**
     * A weak reference keeps a pending check from holding a finished activity in memory.
     */
    private WeakReference<BaseActivity> mContext;
    private static final String TAG="UpgradeCallBack";
    /**
     * An empty type makes a silent check: dealHasNoNewVersion then shows nothing. A null type is
     * not equal to "" and so behaves like a non-empty one.
     */
    private String mType = "";
    private NoVersionUp noVersionUp;

    public UpgradeCallBack(BaseActivity context, String type, NoVersionUp noVersionUp) {
        mContext = new WeakReference<BaseActivity>(context);
        mType = type;
        this.noVersionUp = noVersionUp;
    }


    /**
     * Lets the caller replace the default toast when no newer version exists. It is invoked on the
     * UI thread.
     */
    public interface NoVersionUp {
        void noVersionUp();
    }

    @Override
    public void startCheck() {
        //开始检测版本
        LoggerFactory.getTraceLogger().debug(TAG, "startCheck");
        // The posted Runnable is empty, so only the log line has any effect. The same holds for
        // isUpdating, onException, dealDataInValid and onLimit.
        final BaseActivity context = mContext.get();
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 无需界面处理
                }
            });
        }

    }

    @Override
    public void isUpdating() {
        //应用正在升级，新任务不再执行
        LoggerFactory.getTraceLogger().debug(TAG, "isUpdating");
        final BaseActivity context = mContext.get();
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 无需界面处理
                }
            });
        }
    }

    @Override
    public void onException(Throwable throwable) {
        //检测出现异常
        LoggerFactory.getTraceLogger().error(TAG, "onException: " + throwable.getMessage());
        final BaseActivity context = mContext.get();
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 无需界面处理
                }
            });
        }
    }

    @Override
    public void dealDataInValid(Activity activity, ClientUpgradeRes clientUpgradeRes) {
        //返回数据不可用的情况
        LoggerFactory.getTraceLogger().debug(TAG, "dealDataInValid");
        final BaseActivity context = mContext.get();
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 无需界面处理
                }
            });
        }
    }

    @Override
    public void dealHasNoNewVersion(Activity activity, ClientUpgradeRes clientUpgradeRes) {
        //没有新版本的情况，弹出 Toast 提示或交给回调处理

        LoggerFactory.getTraceLogger().debug(TAG, "dealHasNoNewVersion");
        final BaseActivity upgradeActivity = mContext.get();
        if (upgradeActivity != null) {
            upgradeActivity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    // Example: a type of "" shows nothing. Any non-empty type with noVersionUp set
                    // calls it. With noVersionUp null, the short toast is shown instead.
                    if (!"".equals(mType)) {
                        if (noVersionUp != null) {
                            noVersionUp.noVersionUp();
                        } else {
                            AUToast.makeToast(upgradeActivity, R.drawable.toast_ok, upgradeActivity.getString(R.string.has_no_new_version), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void alreadyDownloaded(Activity activity, final ClientUpgradeRes clientUpgradeRes, final boolean persist) {
        //版本已经下载，弹出安装对话框，persist 表示是否强制升级
        LoggerFactory.getTraceLogger().debug(TAG, "alreadyDownloaded");
        final BaseActivity upgradeActivity = mContext.get();
        if (upgradeActivity != null) {
            upgradeActivity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    // The APK path is looked up by the version named in the response. It is then
                    // passed, with the persist flag, to the activity's install dialog.
                    String upgradeApkFilePath = UpdatePackageManager.getInstance().getUpgradeApkFilePath(clientUpgradeRes.upgradeVersion);
                    upgradeActivity.showInstallDialog(upgradeApkFilePath, persist);
                }
            });
        }
    }

    @Override
    public void showUpgradeDialog(Activity activity, final ClientUpgradeRes clientUpgradeRes, boolean persist) {
        //有新版本，弹出升级对话框
        LoggerFactory.getTraceLogger().debug(TAG, "showUpgradeDialog");
        final BaseActivity upgradeActivity = mContext.get();
        if (upgradeActivity != null) {
            upgradeActivity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    // The whole response is passed so the activity can build its download dialog
                    // from it.
                    upgradeActivity.showDownloadDialog(clientUpgradeRes);
                }
            });
        }
    }

    @Override
    public void onLimit(Activity activity, ClientUpgradeRes clientUpgradeRes, final String reason) {
        //升级受限
        LoggerFactory.getTraceLogger().debug(TAG, "onLimit: " + reason);
        final BaseActivity context = mContext.get();
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 无需界面处理
                }
            });
        }
    }
}
