/*
 * Public-field result that pairs a facing value with a switchCamera flag.
 */
package com.alipay.xmedia.videorecord.api.bean;

public class APCameraResult {
  public int facing;
  public boolean switchCamera;
}
