// Stand-in for the mPaaS upgrade service's callback holder MPaaSCheckVersionService (not served by
// any registry): the outcomes of a version check, as MPUpgrade reports them.
package com.alipay.mobile.upgrade.service.mpaas;

import android.app.Activity;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

public interface MPaaSCheckVersionService {
    interface MPaaSCheckCallBack {
        void startCheck();

        void isUpdating();

        void onException(Throwable throwable);

        void dealDataInValid(Activity activity, ClientUpgradeRes clientUpgradeRes);

        void dealHasNoNewVersion(Activity activity, ClientUpgradeRes clientUpgradeRes);

        void alreadyDownloaded(Activity activity, ClientUpgradeRes clientUpgradeRes, boolean persist);

        void showUpgradeDialog(Activity activity, ClientUpgradeRes clientUpgradeRes, boolean persist);

        void onLimit(Activity activity, ClientUpgradeRes clientUpgradeRes, String reason);
    }
}
