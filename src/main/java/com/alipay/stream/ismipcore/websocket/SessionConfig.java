/*
 * Mutable holder for the connection and audio settings that ChannelProcessor reads when it
 * connects and when it builds the start request; it performs no checks, so unset strings stay null
 * and unset numbers stay 0.
 */
package com.alipay.stream.ismipcore.websocket;

public final class SessionConfig {
  /**
   * Passed unchanged to WebSocketClient.connect by both connect and startSession.
   */
  private String url;
  private String userId;
  private String deviceId;
  private String appId;
  private String token;
  /**
   * Copied, together with format, into the start request header; bufferSize goes into the request
   * body.
   */
  private int sampleRate;
  private String format;
  private int bufferSize;
  /**
   * Left null unless set; sendInitSession sends an empty string in its place.
   */
  private String extra = null;

  public final String getUrl() {
    return this.url;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  public final String getUserId() {
    return this.userId;
  }

  public final void setUserId(String userId) {
    this.userId = userId;
  }

  public final String getDeviceId() {
    return this.deviceId;
  }

  public final void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public final String getAppId() {
    return this.appId;
  }

  public final void setAppId(String appId) {
    this.appId = appId;
  }

  public final String getToken() {
    return this.token;
  }

  public final void setToken(String token) {
    this.token = token;
  }

  public final int getSampleRate() {
    return this.sampleRate;
  }

  public final void setSampleRate(int sampleRate) {
    this.sampleRate = sampleRate;
  }

  public final String getFormat() {
    return this.format;
  }

  public final void setFormat(String format) {
    this.format = format;
  }

  public final int getBufferSize() {
    return this.bufferSize;
  }

  public final void setBufferSize(int bufferSize) {
    this.bufferSize = bufferSize;
  }

  public final String getExtra() {
    return this.extra;
  }

  public final void setExtra(String extra) {
    this.extra = extra;
  }
}
