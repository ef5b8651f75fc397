package com.alipay.xmedia.videorecord.api.bean;

/**
 * Public mutable fields. path is deprecated, and localId identifies the recorded output.
 */
public class APVideoRecordResult {
  //录制完成后输出的路径
  @Deprecated
  public String path;
  //录制的视频完成宽度
  public int width;
  //录制的视频完成高度
  public int height;
  //录制的视频时长
  public long durationUs;
  //录制完成的文件大小
  public long size;
  //录制的视频旋转角度
  public int rotation;
  //录制产物对应的id
  public String localId;
}
