/*
 * Factory methods that return a new image or video effector on every call.
 */
package com.alipay.xmedia.effect.api;

public class APEffectService {

    public static APImgEffect createImageEffector(String key) {
        return new APImgEffect();
    }

    public static APVideoEffect createVideoEffector(String key) {
        return new APVideoEffect();
    }
}
