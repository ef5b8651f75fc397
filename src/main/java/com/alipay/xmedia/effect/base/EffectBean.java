package com.alipay.xmedia.effect.base;

/** Base type of the effect beans (filters). */
public class EffectBean {
}
