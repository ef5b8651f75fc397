/*
 * Holds the options for opening a camera. Callers get an instance only through create(). setFacing
 * and setAutoFocus return this and can be chained; setFrameRatio and setPreviewResolution return
 * void and cannot. Defaults are facing 0, auto focus on, and no frame ratio or preview resolution.
 */
package com.alipay.xmedia.videorecord.api.bean;

public class APCameraParam {

  //相机方向
  private int facing = 0;
  /**
   * Stays null until setFrameRatio is called, so getFrameRatio can return null.
   */
  private APFrameRatio mFrameRatio = null;

  //预览分辨率
  private APResolution mPreviewResolution = null;

  //自动聚焦属性
  private boolean autoFocus = true;

  /**
   * Private so that instances come only from create().
   */
  private APCameraParam() {

  }

  /**
   * 设置前后置摄像头
   *
   * @param facing
   * @return
   */
  public APCameraParam setFacing(int facing) {
    this.facing = facing;
    return this;
  }

  /**
   * 设置是否自动聚焦
   *
   * @param autoFocus
   * @return
   */
  public APCameraParam setAutoFocus(boolean autoFocus) {
    this.autoFocus = autoFocus;
    return this;
  }

  public boolean isAutoFocus() {
    return autoFocus;
  }

  public int facing() {
    return facing;
  }

  /**
   * 创建一个CameraParam对象
   *
   * @return
   */
  public static APCameraParam create() {
    return new APCameraParam();
  }

  /**
   * 设置预览比例
   *
   * @param frameRatio
   */
  public void setFrameRatio(APFrameRatio frameRatio) {
    this.mFrameRatio = frameRatio;
  }

  /**
   * 获取预览比例
   *
   * @return
   */
  public APFrameRatio getFrameRatio() {
    return mFrameRatio;
  }

  /**
   * 设置预览分辨率
   *
   * @param resolution
   */
  public void setPreviewResolution(APResolution resolution) {
    this.mPreviewResolution = resolution;
  }

  /**
   * 获取预览分辨率
   *
   * @return
   */
  public APResolution getPreviewResolution() {
    return mPreviewResolution;
  }
}
