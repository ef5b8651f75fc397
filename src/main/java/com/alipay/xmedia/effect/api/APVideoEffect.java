/*
 * Subclass of VideoEffect that adds no members; all its behavior comes from VideoEffect.
 */
package com.alipay.xmedia.effect.api;

import com.alipay.xmedia.effect.blox.VideoEffect;

public class APVideoEffect extends VideoEffect {
}
