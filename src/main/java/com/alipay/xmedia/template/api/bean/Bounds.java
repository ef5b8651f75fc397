/*
 * Integer pixel rectangle that converts to a normalized region of interest {left, top, width,
 * height}, given as fractions of an image size.
 */
package com.alipay.xmedia.template.api.bean;

public class Bounds {

  public int x;
  public int y;
  public int width;
  public int height;

  public float[] convertRoi(float imgWidth, float imgHeight, boolean isGraffiti) {
    float[] roi = new float[4];
    // Outside graffiti use the rectangle is ignored and the whole frame {0, 0, 1, 1} is returned.
    if (!isGraffiti) {
      roi[0] = 0;
      roi[1] = 0;
      roi[2] = 1;
      roi[3] = 1;
      return roi;
    }

    return convertRoiImage(imgWidth, imgHeight);
  }

  public float[] convertRoiImage(float imgWidth, float imgHeight) {
    float[] roi = new float[4];
    // Each value is capped at the image dimension before dividing, so no fraction exceeds 1; for
    // example, x=50 and width=300 on a 200-wide image give 0.25 and 1.0.
    float left = this.x < imgWidth ? this.x : imgWidth;
    float top = this.y < imgHeight ? this.y : imgHeight;
    float rgbW = this.width < imgWidth ? this.width : imgWidth;
    float rgbH = this.height < imgHeight ? this.height : imgHeight;
    roi[0] = left / imgWidth;
    roi[1] = top / imgHeight;
    roi[2] = rgbW / imgWidth;
    roi[3] = rgbH / imgHeight;
    return roi;
  }

  public String toString() {
    return "[" + this.x + "," + this.y + "," + this.width + "," + this.height + "]";
  }
}
