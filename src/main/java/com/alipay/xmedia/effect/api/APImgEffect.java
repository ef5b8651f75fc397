/*
 * Subclass of ImageEffect that adds no members and inherits its bitmap rendering.
 */
package com.alipay.xmedia.effect.api;

import com.alipay.xmedia.effect.blox.ImageEffect;

public class APImgEffect extends ImageEffect {
}
