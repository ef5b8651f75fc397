package com.alipay.stream.ismipcore.websocket;

/**
 * ChannelProcessor implements this and posts most of its handling onto its own handler thread.
 */
public interface ChannelListener {
  /**
   * called when connection error occurs
   *
   * @param msg error msg
   */
  void onError(String msg);

  /**
   * called when connected to server success
   */
  void onConnected();

  /**
   * called when connection was disconnected
   *
   * @param code   close code
   * @param reason disconnect reason
   */
  void onDisconnected(int code, String reason);

  /**
   * called when a msg received from server
   *
   * @param msg the msg
   */
  void onMessage(String msg);
}
