/*
 * Remote config model with one flag that decides whether effect bitmaps are downscaled; the static
 * block registers the class and needScaleBitmap reads it under the same key.
 */
package com.alipay.xmedia.effect.cloud;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.xmedia.common.basicmodule.configloader.anonation.XMediaConfig;
import com.alipay.xmedia.common.basicmodule.configloader.loader.ConfigLoader;

@XMediaConfig(key = CloudKeyConst.CONFIG_KEY_VIDEO_EDIT_EFFECT,
        sync = true)
public class EffectCloud {



    static {
        try {
            ConfigLoader.getIns().registerConfig(EffectCloud.class);
        } catch (Throwable throwable) {
            // do nothing
        }
    }


    /**
     * Read from JSON field "seob"; only the value 1 enables scaling.
     */
    @JSONField(name = "seob")
    public int scaleEffectOrignBitmap = 1;

    public static boolean needScaleBitmap(){
        try {
            EffectCloud effectCloud = ConfigLoader.getIns().getConfig(
                    CloudKeyConst.CONFIG_KEY_VIDEO_EDIT_EFFECT,
                    EffectCloud.class);
            if(effectCloud != null && effectCloud.scaleEffectOrignBitmap == 1){
                return true;
            }
        } catch (Throwable e) {
            // do nothing
        }
        // A null config or any exception ends here, so scaling stays off unless a loaded config
        // has the flag set to 1.
        return false;
    }
}
