/*
 * Public-field result with the actual preview width and height and the display orientation.
 */
package com.alipay.xmedia.videorecord.api.bean;

public class APPreviewResult {

  public int previewWidth;      //实际预览宽度
  public int previewHeight;    //实际预览高度
  public int displayOrientation;  //旋转方向

}
