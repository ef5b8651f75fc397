/*
 * Public-field picture result in which dataType marks whether bitmap or path holds the output,
 * with width, height and size alongside.
 */
package com.alipay.xmedia.videorecord.api.bean;

import android.graphics.Bitmap;

public class APTakePictureResult {
  public Bitmap bitmap;
  public int height;
  public int width;
  //拍照或截图保存的文件路径
  public String path;

  //返回的数据类型
  public APTakePictureParam.DataType dataType;

  public long size;

  /**
   * The size field is left out of this string.
   */
  @Override
  public String toString() {
    return "APTakePictureResult{" +
        "bitmap=" + bitmap +
        ", height=" + height +
        ", width=" + width +
        ", path='" + path + '\'' +
        ", dataType=" + dataType +
        '}';
  }
}
