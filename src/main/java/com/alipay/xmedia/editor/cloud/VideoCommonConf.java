/*
 * Cloud configuration bound to the COMMON_CONF key. The static block registers the class with
 * ConfigLoader when the class loads. needTransmitType reads the current value to decide whether
 * audio transmit frames are used. Failures in registration or lookup are swallowed.
 */
package com.alipay.xmedia.editor.cloud;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.xmedia.common.basicmodule.configloader.anonation.XMediaConfig;
import com.alipay.xmedia.common.basicmodule.configloader.loader.ConfigLoader;

@XMediaConfig(key = CloudConst.COMMON_CONF, sync = true)
public class VideoCommonConf {

    @JSONField(name = "dtt")
    public int deprecateTransmitType = 1;//0不废弃,1废弃

    static {
        try {
            ConfigLoader.getIns().registerConfig(VideoCommonConf.class);
        } catch (Throwable e) {

        }
    }

    /**
     * 返回是否需要传递TransmitType:Audio
     */
    public static boolean needTransmitType() {
        try {
            VideoCommonConf config = ConfigLoader.getIns().getConfig(CloudConst.COMMON_CONF, VideoCommonConf.class);
            // Only a value of 0 enables transmit. The default 1 or any other value disables it,
            // and a lookup that throws, including on a null config, returns false.
            boolean needTransmit = config.deprecateTransmitType == 0;
            return needTransmit;
        } catch (Throwable t) {

        }
        return false;
    }
}
