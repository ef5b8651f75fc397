/*
 * Preview aspect ratios, each with an integer code and a width-to-height float that the
 * constructor derives from that code.
 */
package com.alipay.xmedia.videorecord.api.bean;

public enum APFrameRatio {

  RATIO_1_1(0),      //1:1比例预览
  RATIO_4_3(1),      //4:3比例预览
  RATIO_3_4(2),      //3:4比例预览
  RATIO_16_9(3),      //16:9比例预览
  RATIO_9_16(4);      //9:16比例预览

  private int value = 0;
  private float ratio;

  APFrameRatio(int value) {
    this.value = value;

    // The ratio is picked by the numeric code, not the constant name. For example, code 1 gives
    // 4f/3f, about 1.333, and an unknown code falls back to 1.
    switch (value) {
      case 0 :    //1:1比例预览
        this.ratio = 1f;
        break;
      case 1 :    //4:3比例预览
        this.ratio = 4f / 3f;
        break;
      case 2 :    //3:4比例预览
        this.ratio = 3f / 4;
        break;
      case 3 :    //16:9比例预览
        this.ratio = 16f / 9f;
        break;
      case 4 :    //9:16比例预览
        this.ratio = 9f / 16f;
        break;
      default:
        this.ratio = 1f;    //默认的wh比
    }
  }

  public final int getValue() {
    return value;
  }

  public final float getRatio() {
    return ratio;
  }


  /**
   * Exact, case-sensitive name match that returns null for an unknown or null name.
   */
  public static APFrameRatio match(String name) {
    for (APFrameRatio resolution : values()) {
      if (resolution.name().equals(name)) return resolution;
    }
    return null;
  }
}
