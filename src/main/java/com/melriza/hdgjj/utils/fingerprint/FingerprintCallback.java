package com.melriza.hdgjj.utils.fingerprint;

/**
 * 指纹验证的结果回调
 */
public interface FingerprintCallback {

    /** 验证通过 */
    void onSucceeded();

    /** 指纹不匹配 */
    void onFailed();

    /** 用户选择改用密码 */
    void onUsepwd();

    /** 用户取消 */
    void onCancel();

    /** 设备没有可用的指纹硬件 */
    void onHwUnavailable();

    /** 设备未录入指纹 */
    void onNoneEnrolled();
}
