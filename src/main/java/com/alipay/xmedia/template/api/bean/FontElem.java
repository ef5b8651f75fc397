/*
 * Template font element that pairs a font name with a font file path.
 */
package com.alipay.xmedia.template.api.bean;

public class FontElem extends BaseElem {

  public String fontPath;
  public String name;

  public String toString() {
    return "FontElem{" + "name='" + name + '\'' + ", fontpath='" + fontPath + '\'' + '}';
  }
}
