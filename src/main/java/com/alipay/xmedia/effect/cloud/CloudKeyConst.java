/*
 * Holds the key under which EffectCloud is registered and read back.
 */
package com.alipay.xmedia.effect.cloud;

public interface CloudKeyConst {
    String CONFIG_KEY_VIDEO_EDIT_EFFECT = "APM_XMEDIA_VIDEO_EDIT_EFFECT";
}
