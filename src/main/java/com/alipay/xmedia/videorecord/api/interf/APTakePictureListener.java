/*
 * Base class with empty callbacks, so subclasses override only the success or error callback they
 * need.
 */
package com.alipay.xmedia.videorecord.api.interf;

import com.alipay.xmedia.videorecord.api.bean.APTakePictureResult;

public class APTakePictureListener {

  /**
   * 图片拍摄完成后回调
   *
   * @param result
   */
  public void onTakePicture(APTakePictureResult result) {
  }

  /**
   * 拍照失败回调
   */
  public void onErrorTakePicture(int stateCode, String message) {

  }
}
