/*
 * Beauty-face setting with a level; isEnable treats only enable == 1 as on, so 0 or 2 read as off.
 */
package com.alipay.xmedia.template.api.bean;

public class BeautyFaceElem {

  public int enable;
  public float level;

  public boolean isEnable() {
    return this.enable == 1;
  }

  public String toString() {
    return "BeautyFaceElem{enable=" + this.enable + ", level=" + this.level + '}';
  }
}
