/*
 * Text overlay element holding its content and styling (color array, font size and style,
 * alignment, decoration, background), plus bounds, layout and a timestamp for placement.
 */
package com.alipay.xmedia.template.api.bean;

import android.graphics.Bitmap;

import java.util.Arrays;

public class TextElem extends BaseElem {

  public String content;
  public int[] color;
  public String direction;
  public String decoration;
  public String right;
  public int fontSize;
  public String fontStyle;
  public Bounds bounds;
  public Bounds contentBounds;
  public Layout layout;
  public long timestamp;
  public String align;
  public String background;
  public Bounds backgroundScaleBounds;
  // 运行时字段
  public String fontName;
  public Bitmap bitmap;
  public int maxLines;

  /**
   * toString prints every field except contentBounds, maxLines and the inherited editable and key;
   * it prints color through Arrays.toString, so the values appear rather than an array reference.
   */
  public String toString() {
    return "TextElem{" + "content='" + content + '\'' + ", color=" + Arrays.toString(color)
        + ", direction='" + direction + '\'' + ", decoration='" + decoration + '\'' + ", right='"
        + right + '\'' + ", fontSize=" + fontSize + ", fontStyle='" + fontStyle + '\''
        + ", bounds=" + bounds + ", layout=" + layout + ", timestamp=" + timestamp + ", align='"
        + align + '\'' + ", fontName='" + fontName + '\'' + ", bitmap=" + bitmap
        + ", background='" + background + '\'' + ", backgroundScaleBounds="
        + backgroundScaleBounds + '}';
  }
}
