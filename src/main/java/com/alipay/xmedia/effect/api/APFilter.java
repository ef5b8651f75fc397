/*
 * Subclass of EffectFilter that adds no members and inherits all its behavior.
 */
package com.alipay.xmedia.effect.api;

import com.alipay.xmedia.effect.filter.EffectFilter;

public class APFilter extends EffectFilter {
}
