/*
 * Enum singleton whose one method hands out a new VideoRecorder on each call, initialised with the
 * caller's context and bizType.
 */
package com.alipay.xmedia.videorecord.api;

import android.content.Context;

import com.alipay.xmedia.videorecord.api.interf.APVideoRecorder;
import com.alipay.xmedia.videorecord.biz.VideoRecorder;

public enum  APVideoRecorderService {

  INS;
  //获取录像机实例
  public final APVideoRecorder obtainVideoRecorder(Context context, String bizType) {
    VideoRecorder recorder = new VideoRecorder();
    recorder.init(context, bizType);
    return recorder;
  }
}
