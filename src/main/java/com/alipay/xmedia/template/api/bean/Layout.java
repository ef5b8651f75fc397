/*
 * Placement of an element: a width and height, plus one Location for each axis.
 */
package com.alipay.xmedia.template.api.bean;

public class Layout {

  public float width;
  public float height;
  public Location x;
  public Location y;

  public String toString() {
    return "Layout{" + "width=" + this.width + ", height=" + this.height + ", x=" + this.x + ", y="
        + this.y + '}';
  }

  /**
   * Position on one axis, given as an align string and a float shift; this class does not
   * interpret either value.
   */
  public static class Location {

    public String align;
    public float shift;

    public String toString() {
      return "Location{" + "align='" + this.align + '\'' + ", shift=" + this.shift + '}';
    }
  }
}
