package com.alipay.xmedia.videorecord.api.interf;

import com.alipay.xmedia.videorecord.api.bean.APCameraResult;
import com.alipay.xmedia.videorecord.api.bean.APPreviewResult;
import com.alipay.xmedia.videorecord.api.bean.APVideoRecordParam;
import com.alipay.xmedia.videorecord.api.bean.APVideoRecordResult;

/**
 * Abstract, but every callback has an empty body, so a subclass only needs the events it cares
 * about.
 */
public abstract class APVideoRecorderListener {

  /**
   * The actionName given to onError and onVideoActionChanged is one of these strings. Compare it
   * with equals.
   */
  public interface ActionName {

    public static final String VIDEO_RECORD = "videoRecord";
    public static final String TAKE_PICTURE = "takePicture";
    public static final String SWITCH_CAMERA = "switchCamera";
    public static final String OPEN_CAMERA = "openCamera";
    public static final String START_PREVIEW = "startPreview";
    public static final String STOP_PREVIEW = "stopPreview";
    public static final String START_RECORD = "startRecord";
    public static final String STOP_RECORD = "stopRecord";
    public static final String RELEASE = "release";
  }

  /**
   * 视频录制开始
   *
   * @param param
   */
  public void onVideoRecordStarted(APVideoRecordParam param) {
  }

  /**
   * 视频录制结束
   *
   * @param result
   */
  public void onVideoRecordFinished(APVideoRecordResult result) {
  }

  /**
   * 预览区域设置回调
   *
   * @param left
   * @param top
   * @param right
   * @param bottom
   */
  public void onPreviewRectSet(int left, int top, int right, int bottom) {
  }

  /**
   * 相机预览回调
   *
   * @param result
   */
  public void onCameraPreview(APPreviewResult result) {
  }


  /**
   * 相机打开成功回调
   *
   * @param result
   */
  public void onCameraOpen(APCameraResult result) {
  }

  /**
   * 当视频录制发生错误时触发
   *
   * @param actionName 哪一个阶段的名字
   * @param stateCode  错误码
   * @param message    错误描述
   */
  public void onError(String actionName, int stateCode, String message) {
  }

  /**
   * onVideoActionChanged状态回调，当视频录制状态改变时，触发
   *
   * @param actionName 当前视频录制和拍照状态，为ActionName的属性值
   */
  public void onVideoActionChanged(String actionName) {
  }
}
