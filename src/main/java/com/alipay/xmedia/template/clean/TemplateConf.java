/*
 * Holds the template cleanup settings, which are registered with ConfigLoader under
 * AP_XMEDIA_TEMPLATE_CONF and read back with a default instance as the fallback. The JSON keys are
 * the short names ctcs and tds.
 */
package com.alipay.xmedia.template.clean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.xmedia.common.basicmodule.configloader.loader.ConfigLoader;
import com.alipay.xmedia.common.basicmodule.configloader.loader.been.ConfigRegisterParams;
import com.alipay.xmedia.common.biz.log.Logger;

/**
 * 模板配置信息
 */
public class TemplateConf {

    public static final String KEY_TEMPLATE_CONF = "AP_XMEDIA_TEMPLATE_CONF";

    /**
     * 关闭模板清理功能
     */
    @JSONField(name = "ctcs")
    public int closeTemplateCleanSwitch = 0;

    /**
     * 默认30M
     */
    @JSONField(name = "tds")
    public long templateDiskSize = 30 * 1024 * 1024L;

    private static TemplateConf mDefaultConf = new TemplateConf();

    /**
     * Only the value 1 disables cleaning; 0 or any other value leaves it on.
     */
    public boolean closeClean() {
        return closeTemplateCleanSwitch == 1;
    }

    /**
     * Strictly greater: with the 30 MB default (31457280 bytes), a folder of exactly that size is
     * not cleaned.
     */
    public boolean aboveDisSize(long disSize) {
        return disSize - templateDiskSize > 0;
    }

    /**
     * Registers with needSync(true) and the default instance; failures are logged rather than
     * thrown.
     */
    public static void registerTemplateConf() {
        try {
            ConfigRegisterParams build = ConfigRegisterParams.newBuilder(TemplateConf.class)
                    .defaultValue(mDefaultConf)
                    .needSync(true)
                    .key(KEY_TEMPLATE_CONF)
                    .build();
            ConfigLoader.getIns().registerConfig(build);
        } catch (Throwable ex) {
            Logger.E("TemplateConf", ex, "register fail~");
        }
    }

    /**
     * Falls back to the shared default instance if reading the config throws.
     */
    public static TemplateConf getConf() {
        try {
            return ConfigLoader.getIns().getConfig(KEY_TEMPLATE_CONF, TemplateConf.class, mDefaultConf);
        } catch (Throwable ex) {
            Logger.E("TemplateConf", ex, "getConf fail~");
            return mDefaultConf;
        }
    }

    @Override
    public String toString() {
        return "TemplateConf[ctcs=" + closeTemplateCleanSwitch + ", tds=" + templateDiskSize + "]";
    }
}
