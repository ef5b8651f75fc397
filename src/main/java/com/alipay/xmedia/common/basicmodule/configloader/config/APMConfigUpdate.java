package com.alipay.xmedia.common.basicmodule.configloader.config;

/** Told the config value of its class when it is registered. */
public interface APMConfigUpdate<T> {
    void onUpdate(T config);
}
