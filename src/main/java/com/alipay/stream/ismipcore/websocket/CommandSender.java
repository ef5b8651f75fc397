/*
 * Sends one protocol command on the handler thread. When the channel is null, the command can be
 * parked in the owner's pendingCommands for handleSessionInit to resend. A connected channel sends
 * it and, if recordSent is set, records it in sentCommands for reply matching.
 */
package com.alipay.stream.ismipcore.websocket;

import com.alipay.stream.ismipcore.log.Logger2;

/**
 * Wrap logic of send command in one object.
 */
final class CommandSender implements Runnable {

  WebSocketClient channel;
  String command;
  boolean recordSent;
  boolean retryWhenNoChannel;
  ChannelProcessor owner;

  CommandSender(ChannelProcessor owner, WebSocketClient channel, String command,
      boolean recordSent) {
    super();
    this.owner = owner;
    this.channel = channel;
    this.retryWhenNoChannel = false;
    this.command = command;
    this.recordSent = recordSent;
  }

  @Override
  public void run() {
    final WebSocketClient channel = this.channel;
    if (channel == null) {
      Logger2.error("ChannelProcessor", "sendCommand failed cause channel == null");
      /**
       * retry when no channel
       */
      if (retryWhenNoChannel) {
        synchronized (owner.pendingCommands) {
          owner.pendingCommands.add(command);
        }
      }
      return;
    }
    if (channel.isConnected()) {
      channel.sendCommand(command);
      // record command sent
      if (recordSent) {
        synchronized (owner.sentCommandsLock) {
          // Trims only when the size exceeds maxSentCommands, before adding: with a limit of 10
          // the list grows to 11, and after that each add drops the oldest entry and the list
          // stays at 11.
          if (owner.sentCommands.size() > owner.maxSentCommands) {
            owner.sentCommands.remove(0);
          }
          owner.sentCommands.add(command);
        }
      }
    }
  }
}
