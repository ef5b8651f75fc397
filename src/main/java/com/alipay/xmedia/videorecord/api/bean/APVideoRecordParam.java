/*
 * Video recording options, created through create() and set with chained setters. They cover the
 * output path, whether to record an audio track, the audio sample rate, bitrate and channel count,
 * a background-music template, and the video resolution. Defaults are audio on at 44100 sample
 * rate, 88000 bitrate, 2 channels and V720P, with outputPath and the template null. Getters return
 * the stored values exactly as set.
 */
package com.alipay.xmedia.videorecord.api.bean;

import com.alipay.xmedia.template.biz.TemplateModel;

public class APVideoRecordParam {

  //录制文件名
  private String outputPath;
  //是否需要音频
  private boolean needAudioTrack = true;

  //音频采样率
  private int audioSampleRate = 44100;
  //音频码率
  private int audioBitrate = 88000;
  //音频声道数
  private int numberOfChannel = 2;
  //更换背景音乐的模板
  private TemplateModel model;

  //录制分辨率
  private APResolution mVideoResolution = APResolution.V720P;

  /**
   * Private, so every instance comes from create() and starts from the field defaults.
   */
  private APVideoRecordParam() {

  }

  /**
   * 创建一个APVideoRecordParam对象
   *
   * @return
   */
  public static APVideoRecordParam create() {
    return new APVideoRecordParam();
  }


  /**
   * 设置视频录制文件路径
   *
   * @param outputPath
   * @return
   */
  public APVideoRecordParam setOutputPath(String outputPath) {
    // Stored as given, and outputPath() returns null until this is called.
    this.outputPath = outputPath;
    return this;
  }

  /**
   * 设置是否需要音频轨
   *
   * @param needAudio
   * @return
   */
  public APVideoRecordParam setNeedAudioTrack(boolean needAudio) {
    this.needAudioTrack = needAudio;
    return this;
  }

  /**
   * 设置音频采样率
   *
   * @param sampleRate
   * @return
   */
  public APVideoRecordParam setAudioSampleRate(int sampleRate) {
    // No range check is made, so for example 48000 simply replaces the 44100 default.
    this.audioSampleRate = sampleRate;
    return this;
  }

  /**
   * 设置音频码率
   *
   * @param bitrate
   * @return
   */
  public APVideoRecordParam setAudioBitrate(int bitrate) {
    this.audioBitrate = bitrate;
    return this;
  }

  /**
   * 设置音频声道数
   *
   * @param numberOfChannel
   * @return
   */
  public APVideoRecordParam setNumberOfChannel(int numberOfChannel) {
    // Any int is kept, including zero or a negative value.
    this.numberOfChannel = numberOfChannel;
    return this;
  }

  //获取音频采样率
  public int audioSampleRate() {
    return audioSampleRate;
  }

  //获取音频码率
  public int audioBitrate() {
    return audioBitrate;
  }

  //获取音频声道数
  public int numberOfChannel() {
    return numberOfChannel;
  }

  //视频输出文件路径
  public String outputPath() {
    return outputPath;
  }

  //是否需要音频轨
  public boolean isNeedAudioTrack() {
    return needAudioTrack;
  }

  /**
   * 设置背景音乐模板model
   *
   * @param model
   */
  public APVideoRecordParam setBgmTemplateModel(TemplateModel model) {
    // Returns this so it chains like the audio setters.
    this.model = model;
    return this;
  }

  public TemplateModel bgmTemplateModel() {
    return model;
  }

  /**
   * A null here replaces the V720P default, and getVideoResolution then returns null.
   */
  public APVideoRecordParam setVideoResolution(APResolution resolution){
    this.mVideoResolution = resolution;
    return this;
  }
  public APResolution getVideoResolution(){
    return mVideoResolution;
  }

  @Override
  public String toString() {
    // The background-music template is left out of this string.
    return "APVideoRecordParam{" +
        "outputPath='" + outputPath + '\'' +
        ", needAudioTrack=" + needAudioTrack +
        ", audioSampleRate=" + audioSampleRate +
        ", audioBitrate=" + audioBitrate +
        ", numberOfChannel=" + numberOfChannel +
        ", mVideoResolution=" + mVideoResolution +
        '}';
  }
}
