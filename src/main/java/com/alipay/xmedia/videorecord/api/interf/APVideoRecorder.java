package com.alipay.xmedia.videorecord.api.interf;

import android.content.Context;
import android.view.ViewGroup;

import com.alipay.xmedia.template.biz.TemplateModel;
import com.alipay.xmedia.videorecord.api.bean.APCameraParam;
import com.alipay.xmedia.videorecord.api.bean.APFrameRatio;
import com.alipay.xmedia.videorecord.api.bean.APResolution;
import com.alipay.xmedia.videorecord.api.bean.APTakePictureParam;
import com.alipay.xmedia.videorecord.api.bean.APVideoRecordParam;
import com.alipay.xmedia.videorecord.api.bean.FocusArea;

/**
 * Instances come from APVideoRecorderService.obtainVideoRecorder, which has already called init
 * with the context and bizType. takePcture is deprecated, and takePicture is the newer photo entry
 * point. setFrameRatio has a second form that also takes a delayed flag.
 */
public interface APVideoRecorder {

  /**
   * 设置录像回调监听器
   *
   * @param listener
   */
  void setVideoRecorderListener(APVideoRecorderListener listener);

  /**
   * 设置录制参数
   *
   * @param videoRecordParam
   */
  void setVideoParam(Context context, APVideoRecordParam videoRecordParam);

  /**
   * 开启摄像头，创建并展现出一个预览view
   */
  void openCamera(ViewGroup previewContainer, APCameraParam cameraParam);


  /**
   * 展现预览view
   */
  void startPreview();


  /**
   * 暂停预览
   */
  void stopPreview();


  /**
   * 设置预览比例
   *
   * @param ratio
   */
  void setFrameRatio(APFrameRatio ratio);

  /**
   * 设置预览比例
   *
   * @param ratio
   * @param delayed
   */
  void setFrameRatio(APFrameRatio ratio, boolean delayed);


  /**
   * 设置预览分辨率
   *
   * @param resolution
   */
  void setPreviewResolution(APResolution resolution);


  /**
   * 开启视频录制
   */
  void startRecord();

  /**
   * 结束视频录制
   */
  void stopRecord();


  /**
   * 释放资源
   */
  void release();


  /**
   * 拍照或者截图
   * @param param
   * @param listener
   */
  @Deprecated
  void takePcture(APTakePictureParam param, APTakePictureListener listener);


  /**
   * 新拍照接口
   *
   * @param takePictureParam
   * @param listener
   */
  void takePicture(APTakePictureParam takePictureParam, APTakePictureListener listener);


  /**
   * 切换相机
   */
  void switchCamera();


  /**
   * 设置录制过程中的滤镜效果
   *
   * @param model
   */
  void applyEffect(TemplateModel model);

  /**
   * 设置缩放
   *
   * @param targetScale
   */
  void setZoom(float targetScale);

  /**
   * 手动对焦
   *
   * @param mFocusArea
   */
  void tapFocus(FocusArea mFocusArea);

  /**
   * 获取闪光灯模式
   * @return
   */
  String getFlashMode();

  /**
   * 设置闪光灯模式
   *
   * @param flashMode
   */
  void setFlashMode(String flashMode);

  /**
   * 打开/关闭闪光灯
   */
  void toggleTorch();

  /**
   * The parameters match Android's Activity.onRequestPermissionsResult, so a host can pass that
   * callback's arguments straight through.
   */
  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
