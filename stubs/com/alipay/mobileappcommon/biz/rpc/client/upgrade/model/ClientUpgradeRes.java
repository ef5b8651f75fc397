// Stand-in for the mPaaS upgrade reply ClientUpgradeRes (not served by any registry): what the
// update server (the gateway stand-in's upgrade.json) says about the newest version.
package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

public class ClientUpgradeRes {
    /** 204: the upgrade is forced; any other value: the user may decline. */
    public Integer resultStatus;
    public String upgradeVersion;
    public String downloadURL;
    public String guideMemo;
}
