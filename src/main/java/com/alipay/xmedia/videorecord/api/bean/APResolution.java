/*
 * Resolution levels from V360P to V1080P, each tied to an integer code from 0 to 3.
 */
package com.alipay.xmedia.videorecord.api.bean;

public enum APResolution {

  //360P
  V360P(0),
  //540P
  V540P(1),
  //720P
  V720P(2),
  //1080P
  V1080P(3);

  private int value = 0;

  APResolution(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }


  /**
   * Case-sensitive name lookup that returns null when no constant matches.
   */
  public static APResolution match(String name) {
    for (APResolution resolution : values()) {
      if (resolution.name().equals(name)) return resolution;
    }
    return null;
  }
}
