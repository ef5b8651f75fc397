package com.alipay.xmedia.apmutils.config;

/** Base type of the config classes bound by ConfigLoader. */
public class BaseConfig {
}
