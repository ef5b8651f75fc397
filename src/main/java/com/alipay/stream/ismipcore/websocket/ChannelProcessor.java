/*
 * Runs a voice session protocol over one websocket channel: it opens the channel, sends a start
 * request for the current session, streams framed audio, and turns the server's JSON replies into
 * SessionListener callbacks. Nearly all work is posted to one static handler thread shared by
 * every instance, so JSON handling, audio sends and state updates run there in post order.
 * Outgoing requests are tracked twice: requestIdToSession maps a request id back to its business
 * session, and sentCommands lets a reply be paired with its request. Audio and commands that
 * arrive before the server session id is known wait in pendingAudio and pendingCommands, and
 * handleSessionInit flushes them.
 */
package com.alipay.stream.ismipcore.websocket;

import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.stream.ismipcore.log.Logger2;
import com.alipay.stream.ismipcore.manager.ISMIPStatisticParams;
import com.alipay.stream.ismipcore.websocket.protocol.AckRequest;
import com.alipay.stream.ismipcore.websocket.protocol.ClientConfig;
import com.alipay.stream.ismipcore.websocket.protocol.InitResponse;
import com.alipay.stream.ismipcore.websocket.protocol.JsonMessages;
import com.alipay.stream.ismipcore.websocket.protocol.RequestEnvelope;
import com.alipay.stream.ismipcore.websocket.protocol.RequestHeader;
import com.alipay.stream.ismipcore.websocket.protocol.SessionExit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ChannelProcessor implements ChannelListener {

  // websocket communication handler
  private static HandlerThread thread = new HandlerThread("thread_channel_processer");
  /**
   * Static, so every ChannelProcessor posts to the same thread; the static block starts that
   * thread before the handler is created on its looper.
   */
  private static Handler handler;
  /**
   * Audio received before sessionReady is held here and flushed in arrival order once the server
   * session id is known; guarded by audioLock.
   */
  private List<byte[]> pendingAudio = new ArrayList<>();
  // commands sent and no response
  List<String> sentCommands = new ArrayList<>();
  int maxSentCommands = 10;
  final Object sentCommandsLock = new Object();

  static {
    thread.start();
    handler = new Handler(thread.getLooper());
  }

  // connection parameters
  private SessionConfig connectionParams;
  // remote sessionId
  private String serverSessionId;
  // session business sessionId
  private String currentSessionId;
  // session business sessionIds queued
  private final LinkedList<String> sessionQueue;
  // websocket communication
  private WebSocketClient wssChannel;
  private final Object audioLock = new Object();
  // remote sessionId, business sessionId mapping
  private Map<String, String> bizSessionIds;
  /**
   * Maps the request id of each start or exit request to the business session id it was sent for,
   * so the reply can be routed back; an entry is removed when its reply is handled.
   */
  private final Map<Long, String> requestIdToSession;

  private SessionListener listener; // remote data listener
  /**
   * Last stream id seen by sendVoiceContent while the session was ready; flushes of pendingAudio
   * reuse it.
   */
  private int streamId;

  // timers for different stage
  // total session begin time
  private long sessionStartTime;
  private long lastActiveTime = System.currentTimeMillis();
  // connect begin time
  private long connectStartTime;
  // init begin time
  private long initStartTime;
  // session end time for final client asr timer
  private long sessionEndTime;

  /**
   * 60000 ms: how long an exited or pre-connected channel stays open before sessionTimeoutTask
   * closes it.
   */
  private final int recoveryTimeout = 60 * 1000;

  /**
   * Set on the first disconnect with code 3 so that onConnected takes the restore path instead of
   * sending a start request; cleared only when a new client is created.
   */
  private boolean needReconnect = false;
  private boolean connecting = false;
  private boolean connected = false;
  private boolean sessionReady = false;

  /**
   * True from connect() until the next startSession; while it is set, onConnected only schedules
   * the close timeout.
   */
  private boolean preConnecting = false;
  private int connectTime = 0;
  private int initTime = 0;
  private int sessionTime = 0;
  private int totalInitTime = 0;

  private boolean stopped = false;
  private Object sessionLock = new Object();

  public ChannelProcessor(SessionConfig connectionParams, SessionListener listener) {
    super();
    bizSessionIds = new HashMap<>();
    sessionQueue = new LinkedList<>();
    requestIdToSession = new HashMap<>();
    this.connectionParams = connectionParams;
    this.listener = listener;
  }

  public final void setConnectionParams(SessionConfig connectionParams) {
    this.connectionParams = connectionParams;
  }

  /**
   * Pre-opens the channel before any session: preConnecting makes onConnected skip init, and
   * setting connecting here means a following startSession finds the channel already on its way
   * and does not open a second one.
   */
  public final void connect() {
    preConnecting = true;
    connecting = true;
    wssChannel = new WebSocketClient(handler, this);
    needReconnect = false;
    handler.post(new Runnable() {
      @Override
      public void run() {
        try {
          connectStartTime = System.currentTimeMillis();
          wssChannel.connect(connectionParams.getUrl());
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("ChannelProcessor", "test");
          JSONObject.parse(jsonObject.toJSONString());
        } catch (Exception e) {
          // connecting failed
          connecting = false;
          Logger2.debug("ChannelProcessor", "preCreateChannel failed: " + e.getMessage());
        }
      }
    });
  }

  /**
   * Queues sessionId as the current session and clears sentCommands and pendingAudio left from an
   * earlier session; removing sessionTimeoutTask stops a channel kept open by exitSession or a
   * preconnect from being closed under the new session.
   */
  public final void startSession(final String sessionId) {
    preConnecting = false;

    sessionStartTime = System.currentTimeMillis();
    Logger2.debug("ChannelProcessor", "session start time: " + sessionStartTime);

    handler.removeCallbacks(sessionTimeoutTask);

    synchronized (sessionQueue) {
      sessionQueue.add(sessionId);
      currentSessionId = sessionId;
    }
    synchronized (sentCommandsLock) {
      sentCommands.clear();
    }
    synchronized (audioLock) {
      pendingAudio.clear();
    }

    // websocket连接信令通道，独立在后台线程处理
    if (!connecting) {
      // No channel yet: a new client connects on the handler thread, and onConnected then sends
      // the start request because preConnecting is now false; a connect exception reports onError
      // and drops the id from the queue.
      connecting = true;
      wssChannel = new WebSocketClient(handler, this);
      needReconnect = false;
      handler.post(new Runnable() {
        @Override
        public void run() {
          try {
            connectStartTime = System.currentTimeMillis();
            Logger2.debug("ChannelProcessor", "start connect time: " + (connectStartTime - sessionStartTime));
            wssChannel.connect(connectionParams.getUrl());
          } catch (Exception e) {
            connecting = false;
            wssChannel = null;
            listener.onError(sessionId, "channel connect error: " + e.getMessage());
            synchronized (sessionQueue) {
              sessionQueue.remove(sessionId);
            }
          }
        }
      });
    }
    // 多路流下，websocket已经连接上，直接初始化session
    else if (connected) {
      // No connect happened for this session, so fillTimeCost reports a connectTime of 0.
      connectTime = 0;
      sendInitSession();
    }
    // 多路流下，websocket正在连接中
    else {
      // Still connecting: the timer restarts so that connectTime counts from this session, and
      // onConnected will send the start request.
      connectStartTime = System.currentTimeMillis();
    }
    // Set after the branches because sendInitSession only posts work; handleSessionInit sets it
    // back to true later on the handler thread.
    sessionReady = false;
  }

  /**
   * Sends the exit request for the server session mapped to this business id and records its
   * request id so that handleSessionExit can report event 101; the channel is scheduled to close
   * 60 s later only when the exiting session is the current one.
   */
  public final void exitSession(String sessionId) {
    sessionEndTime = System.currentTimeMillis();
    // Covers start to exit: a start at 1000 ms and an exit at 4500 ms give 3500.
    sessionTime = (int) (sessionEndTime - sessionStartTime);
    Logger2.debug("ChannelProcessor", "exitSession, session lasted time = " + sessionTime);

    String sessionIdReal = findSessionIdByBizId(sessionId);
    String json = JsonMessages.buildSessionRequest(sessionIdReal);
    if (json != null) {
      sendCommandNow(wssChannel, json, true);
      synchronized (requestIdToSession) {
        JSONObject obj = JSON.parseObject(json);
        requestIdToSession.put(obj.getLong("requestId"), sessionId);
      }
    }
    // schedule closing the channel after the timeout
    if (sessionId.equals(currentSessionId)) {
      handler.postDelayed(sessionTimeoutTask, recoveryTimeout);
    }
  }

  /**
   * Fills timing for the current session only; any other id gets zeros and a null sessionId. The
   * id written back is the server session id when one is mapped, otherwise the id passed in.
   */
  public final void fillTimeCost(ISMIPStatisticParams.TimeCostStatistic timeCost) {
    if (timeCost.sessionId.equals(currentSessionId)) {
      timeCost.connectTime = connectTime;
      timeCost.initTime = initTime;
      timeCost.sessionTime = sessionTime;
      String bizSessionId = findSessionIdByBizId(timeCost.sessionId);
      timeCost.sessionId = bizSessionId == null ? timeCost.sessionId : bizSessionId;
    } else {
      Logger2.debug("ChannelProcessor", "getTimeCostStatistic from invalid session!");
      timeCost.connectTime = 0;
      timeCost.initTime = 0;
      timeCost.sessionTime = 0;
      timeCost.sessionId = null;
    }
  }

  public final String getSessionId(String bizSessionId) {
    return findSessionIdByBizId(bizSessionId);
  }

  /**
   * The flag reaches CommandSender as its recordSent argument, so true records the command in
   * sentCommands for matchPendingCommand; the channel passed is the one current at call time, not
   * at run time.
   */
  private void sendCommand(WebSocketClient wssChannel, String command, boolean retryWhenNoChannel) {
    handler.post(new CommandSender(this, wssChannel, command, retryWhenNoChannel));
  }

  private void sendCommandNow(WebSocketClient wssChannel, String command,
      boolean retryWhenNoChannel) {
    sendCommand(wssChannel, command, retryWhenNoChannel);
  }

  /**
   * Runs on the handler thread, so audio stays in order with init handling: before the session is
   * ready chunks are buffered, and after that they are framed and sent with this stream id.
   */
  public final void sendVoiceContent(final int streamIdLocal, final byte[] voice) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (sessionReady) {
          streamId = streamIdLocal;
          sendVoiceContentInner(streamIdLocal, voice);
        } else {
          synchronized (audioLock) {
            // 因为sessionId未就绪，等待发送
            pendingAudio.add(voice);
          }
        }
      }
    });
  }

  /**
   * Frames a chunk as a 4-byte header plus payload: a zero byte, the low byte of streamId, then
   * the total length, high byte first. A 320-byte chunk gives length 324 = 0x0144, so bytes 2 and
   * 3 are 0x01 and 0x44.
   */
  private void sendVoiceContentInner(int streamId, byte[] voice) {
    int length = voice.length;
    // packet length is kept in two bytes
    short packetLength = (short) (length + 4);
    // The total has to fit in a short, so a chunk can be at most 32763 bytes.
    byte[] packet = new byte[packetLength];

    packet[0] = 0x00;
    // Only the low 8 bits are kept, so stream id 258 is sent as 2.
    packet[1] = (byte) (streamId & 0xFF); // streamId
    packet[2] = (byte) ((packetLength >> 8) & 0xFF);
    packet[3] = (byte) (packetLength & 0xFF);
    System.arraycopy(voice, 0, packet, 4, voice.length);

    // Read once into a local so that the null check and the send use the same client.
    WebSocketClient wssChannel = this.wssChannel;
    if (wssChannel == null) {
      Logger2.error("ChannelProcessor", "sendVoiceContentInner failed cause wssChannel == null!");
      return;
    }
    wssChannel.sendVoiceContent(packet);
  }

  private static void closeChannel(WebSocketClient channel) {
    channel.disconnect();
  }

  /**
   * Closes and forgets the channel; clearing connecting makes the next startSession open a new
   * client. It is posted after an exit or a preconnect and removed again by startSession.
   */
  private Runnable sessionTimeoutTask = new Runnable() {
    @Override
    public void run() {
      if (wssChannel != null) {
        closeChannel(wssChannel);
        wssChannel = null;
        connecting = false;
      }
    }
  };

  @Override
  public void onError(final String error) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onError(currentSessionId, error);
      }
    });
  }

  @Override
  public void onConnected() {

    connectTime = (int) (System.currentTimeMillis() - connectStartTime);
    Logger2.debug("ChannelProcessor", "connect cost time: " + connectTime);

    connected = true;

    if (!preConnecting) {
      Logger2.debug("ChannelProcessor", "onChannelConnected");
      if (!needReconnect) {
        sendInitSession();
      } else {
        sendSessionRestore();
      }
    } else {
      // 如果是预连接，容错
      handler.postDelayed(sessionTimeoutTask, recoveryTimeout);
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        PushStream.ConnectionEvent connectionEvent = new PushStream.ConnectionEvent();
        connectionEvent.code = 0;
        connectionEvent.costTime = connectTime;
        connectionEvent.message = "success";
        listener.onEvent(102, connectionEvent, null);
      }
    });
  }

  @Override
  public void onDisconnected(final int code, final String reason) {
    Logger2.debug("ChannelProcessor", "onDisconnected, code = " + code + ", reason = " + reason);
    connecting = false;
    connected = false;

    // 当code = 3，直接重连
    if (!needReconnect && (code == 3)) {
      needReconnect = true;
      wssChannel.reconnect();
      // 当前session不可用
      sessionReady = false;
      return;
    }

    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onDisconnected();
      }
    });
    synchronized (sessionQueue) {
      sessionQueue.clear();
    }
    synchronized (bizSessionIds) {
      bizSessionIds.clear();
    }
  }

  @Override
  public void onMessage(final String message) {
    Logger2.debug("ChannelProcessor", "WSS->C: " + message);

    handler.post(new Runnable() {
      @Override
      public void run() {
        JSONObject obj = JSONObject.parseObject(message);
        int opCmdInt = obj.getIntValue("opcmd");
        boolean shouldAckResponse = true;
        // only message and server disconnect notifications are acknowledged
        switch (opCmdInt) {
          case 502:
            Logger2.debug("ChannelProcessor",
                "init network cost time: " + (System.currentTimeMillis() - initStartTime));
            handleSessionInit(obj);
            shouldAckResponse = false;
            break;
          case 206:
            handleServerDisconnect(obj);
            break;
          case 508:
            handleSessionExit(obj);
            shouldAckResponse = false;
            break;
          case 204:
            handleMessageRecv(obj);
            break;
          case 510:
            handleSessionNotify(obj);
            shouldAckResponse = false;
            break;
          case 512:
            handleSessionRecovery(obj);
            shouldAckResponse = false;
            break;
          default:
            shouldAckResponse = false;
            break;
        }

        if (shouldAckResponse) {
          sendAck(opCmdInt, obj.getLongValue("requestId"), obj.getString("sessionId"));
        }
      }
    });
  }

  /**
   * Sends the start request for the current session only; every other queued id gets event 100
   * with no request. Example: queue [A, B] with current B gives A event 100 and B a start request,
   * and then the queue is emptied.
   */
  private void sendInitSession() {
    // 发送init请求
    Logger2.debug("ChannelProcessor", "initSession");
    handler.post(new Runnable() {
      @Override
      public void run() {
        synchronized (sessionQueue) {
          for (final String sessionId : sessionQueue) {
            if (sessionId.equals(currentSessionId)) {

              ClientConfig clientConfig = new ClientConfig();
              clientConfig.userId = connectionParams.getUserId();
              clientConfig.deviceId = connectionParams.getDeviceId();
              clientConfig.appId = connectionParams.getAppId();
              clientConfig.token = connectionParams.getToken();
              // The identity fields are set on JsonMessages before buildStartRequest is called.
              JsonMessages.setGlobalConfig(clientConfig);

              RequestHeader requestHeader = new RequestHeader();
              requestHeader.version = 1;
              requestHeader.sampleRate = connectionParams.getSampleRate();
              requestHeader.format = connectionParams.getFormat();
              RequestEnvelope init = new RequestEnvelope();
              init.header = requestHeader;
              if (connectionParams.getExtra() != null) {
                init.extra = connectionParams.getExtra();
              } else {
                init.extra = "";
              }
              init.sessionId = sessionId;
              init.bufferSize = connectionParams.getBufferSize();

              String json = JsonMessages.buildStartRequest(init);
              if (json != null) {
                sendCommandNow(wssChannel, json, true);
                synchronized (requestIdToSession) {
                  JSONObject obj = JSON.parseObject(json);
                  // Maps the new request id to the business session so that handleSessionInit can
                  // find it from the 502 reply.
                  requestIdToSession.put(obj.getLong("requestId"), sessionId);
                }
                initStartTime = System.currentTimeMillis();
                Logger2.debug("ChannelProcessor", "local init time: " + (initStartTime - sessionStartTime));
              } else {
                // Callbacks are posted, so they run after this runnable finishes and releases the
                // sessionQueue lock.
                handler.post(new Runnable() {
                  @Override
                  public void run() {
                    listener.onError(sessionId, "initSession error: params invalid!");
                  }
                });
              }
            }
            // 此处做特殊处理
            else {
              handler.post(new Runnable() {
                @Override
                public void run() {
                  listener.onEvent(100, "session init pretend to complete!", sessionId);
                }
              });
            }
          }
          sessionQueue.clear();
        }
      }
    });
  }

  /**
   * After a reconnect, sends a stop request carrying the last server session id; if the request
   * cannot be built, an error is reported for the current session.
   */
  private void sendSessionRestore() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        synchronized (bizSessionIds) {
          SessionExit request = new SessionExit();
          request.sessionId = serverSessionId;

          String json = JsonMessages.buildStopRequest(request);
          if (json != null) {
            sendCommandNow(wssChannel, json, true);
          } else {
            handler.post(new Runnable() {
              @Override
              public void run() {
                listener.onError(currentSessionId, "initSession error: params invalid!");
              }
            });
          }
        }
      }
    });
  }

  /**
   * Handles a 502 reply. It finds the business session through requestIdToSession and acts only if
   * matchPendingCommand pairs the reply with a recorded 501 request. With code 0 and a non-empty
   * server id it records the id mapping, flushes buffered audio and commands, marks the session
   * ready and posts event 100; otherwise it posts an error.
   */
  private void handleSessionInit(JSONObject obj) {
    final InitResponse initResp = JsonMessages.parseResponse(obj);
    final String bizSessionId = getSessionForRequest(initResp.requestId);
    if (bizSessionId == null) {
      // No session id is known at this point, so an empty string is reported.
      listener.onError("", "sessionInit error, get bizSessionId failed");
      return;
    }
    // Removed before matching, so a duplicate reply with the same request id lands in the null
    // branch above.
    removeRequest(initResp.requestId);
    if (matchPendingCommand(initResp)) {
      if (initResp.code == 0) {
        serverSessionId = obj.getString("sessionId");
        if (serverSessionId != null && serverSessionId.length() != 0) {
          initTime = (int) (System.currentTimeMillis() - initStartTime);
          totalInitTime = (int) (System.currentTimeMillis() - sessionStartTime);
          synchronized (bizSessionIds) {
            bizSessionIds.put(serverSessionId, bizSessionId);
          }
          synchronized (audioLock) {
            // Flushed on the handler thread before sessionReady is set, so no new chunk can slip
            // ahead of the buffered ones.
            if (pendingAudio.size() > 0) {
              for (byte[] voice : pendingAudio) {
                sendVoiceContentInner(streamId, voice);
              }
              pendingAudio.clear();
            }
          }
          synchronized (pendingCommands) {
            for (String command : pendingCommands) {
              // Commands queued while no channel existed get the server session id attached before
              // they are resent.
              String json = JsonMessages.attachSessionId(command, serverSessionId);
              sendCommandNow(wssChannel, json, true);
            }
            pendingCommands.clear();
          }
          sessionReady = true;
          Logger2.debug("ChannelProcessor", "session init complete time: " + initTime + ", total init time: " + totalInitTime);
          handler.post(new Runnable() {
            @Override
            public void run() {

              listener.onEvent(100, "session init complete!", bizSessionId);
            }
          });
        } else {
          handler.post(new Runnable() {
            @Override
            public void run() {
              if (bizSessionId != null) {
                listener.onError(bizSessionId, "SessionInit error: no sessionId");
              }
            }
          });
        }
      } else {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onError(bizSessionId,
                "SessionInit error: " + initResp.message + ", " + "code = " + initResp.code);
          }
        });
      }
    }
  }

  /**
   * Handles a 508 reply: the recorded exit request is dropped from sentCommands whatever the
   * pairing result, and event 101 is posted only if the request id maps to a business session.
   */
  private void handleSessionExit(JSONObject obj) {
    final InitResponse exitResp = JsonMessages.parseResponse(obj);
    matchPendingCommand(exitResp);
    final String bizSessionId = getSessionForRequest(exitResp.requestId);
    if (bizSessionId != null) {
      // session exit complete
      handler.post(new Runnable() {
        @Override
        public void run() {
          listener.onEvent(101, "session exit complete", bizSessionId);
        }
      });
    }
    removeRequest(exitResp.requestId);
  }

  /**
   * Handles opcmd 204 for known server sessions only: msg holds a nested JSON string whose name,
   * value and type are passed on. A name of error, in any letter case, sets the error flag; a
   * missing or unreadable type is sent as 0.
   */
  private void handleMessageRecv(JSONObject obj) {
    final String sessionId = obj.getString("sessionId");
    if (bizSessionIds.containsKey(sessionId)) {
      final String bizSessionId = bizSessionIds.get(sessionId);
      final JSONObject msg = JSONObject.parseObject(obj.getString("msg"));
      int typeTmp = 0;
      try {
        typeTmp = msg.getIntValue("type");
      } catch (JSONException ignored) {
      }
      final int type = typeTmp;
      Logger2.debug("ChannelProcessor", "handleMessageRecv: " + msg.toJSONString());
      if (msg.getString("name").equalsIgnoreCase("error")) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onMessage(bizSessionId, msg.getString("value"), true, type);
          }
        });
      } else {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onMessage(bizSessionId, msg.getString("value"), false, type);
          }
        });
        if (type == 1) {
          // For type 1, logs the time since exitSession; an exit at 5000 ms and this reply at 5800
          // ms log 800.
          int finalAsrTimeCost = (int) (System.currentTimeMillis() - sessionEndTime);
          Logger2.debug("ChannelProcessor", "finalAsrTimeCost = " + finalAsrTimeCost);
        }
      }
    }
  }

  /**
   * Handles opcmd 206 for known server sessions: the code and msg are reported as an error, and a
   * code that fails to parse ends handling silently.
   */
  private void handleServerDisconnect(final JSONObject obj) {
    final int errorCode;
    final String sessionId = obj.getString("sessionId");
    if (bizSessionIds.containsKey(sessionId)) {
      final String bizSessionId = bizSessionIds.get(sessionId);
      try {
        errorCode = obj.getIntValue("code");
      } catch (JSONException e) {
        return;
      }
      handler.post(new Runnable() {
        @Override
        public void run() {
          listener.onError(bizSessionId,
              "server disconnect, " + obj.getString("msg") + ", " + "code = " + errorCode);
        }
      });
    }
  }

  /**
   * Handles opcmd 512 for the current server session. A non-zero or unreadable code is reported as
   * an error when that session is mapped. Code 0 flushes buffered audio and marks the session
   * ready again.
   */
  private void handleSessionRecovery(final JSONObject obj) {
    final String bizSessionId = getBizSessionId(serverSessionId);
    final int errorCode;
    try {
      errorCode = obj.getIntValue("code");
    } catch (final JSONException e) {
      if (bizSessionId != null) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onError(bizSessionId,
                "handlerSessionRecovery failed, get code value failed, " + e.getMessage());
          }
        });
      }
      return;
    }
    if (errorCode != 0) {
      // cannot recovery
      if (bizSessionId != null) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onError(bizSessionId,
                "can not recovery, " + obj.getString("msg") + ", " + "code = " + errorCode);
          }
        });
      }
      return;
    }
    synchronized (audioLock) {
      if (pendingAudio.size() > 0) {
        for (byte[] voice : pendingAudio) {
          sendVoiceContentInner(streamId, voice);
        }
        pendingAudio.clear();
      }
    }
    sessionReady = true;
  }

  /**
   * Handles opcmd 510 only by removing the matching recorded request from sentCommands.
   */
  private void handleSessionNotify(JSONObject info) {
    InitResponse response = JsonMessages.parseResponse(info);
    matchPendingCommand(response);
  }

  /**
   * Sent without being recorded in sentCommands; a null sessionId skips the ack.
   */
  private void sendAck(final int opCmd, final long requestId, final String sessionId) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        AckRequest ackRequest = new AckRequest();
        ackRequest.opcmd = opCmd;
        ackRequest.requestId = requestId;
        ackRequest.sessionId = sessionId;
        if (ackRequest.sessionId != null) {
          String json = JsonMessages.buildAckRequest(ackRequest);
          // ack不需要放入队列
          sendCommandNow(wssChannel, json, false);
        }
      }
    });
  }

  /* session id api */
  private String findSessionIdByBizId(String bizSessionId) {
    // Reverse lookup from business id to server session id; it is case-insensitive, scans the
    // whole map and returns null when nothing matches.
    synchronized (bizSessionIds) {
      for (Map.Entry<String, String> entry : bizSessionIds.entrySet()) {
        if (entry.getValue().equalsIgnoreCase(bizSessionId)) {
          return entry.getKey();
        }
      }
      return null;
    }
  }

  private String getBizSessionId(String sessionId) {
    synchronized (bizSessionIds) {
      if (bizSessionIds.containsKey(sessionId)) {
        return bizSessionIds.get(sessionId);
      }
      return null;
    }
  }

  private String getSessionForRequest(long requestId) {
    synchronized (requestIdToSession) {
      return requestIdToSession.get(requestId);
    }
  }

  private void removeRequest(long requestId) {
    synchronized (requestIdToSession) {
      requestIdToSession.remove(requestId);
    }
  }

  /**
   * Finds the recorded request with the reply's requestId, removes it, and returns whether the
   * pair is 501/502, 505/506 or 507/508. Example: a 510 reply removes its request and returns
   * false; a reply with no recorded request returns false and removes nothing.
   */
  private boolean matchPendingCommand(InitResponse response) {
    if (response != null) {
      synchronized (sentCommandsLock) {
        for (String command : sentCommands) {
          JSONObject info = JSONObject.parseObject(command);
          if (info.getLongValue("requestId") == response.requestId) {
            int opcmd = info.getIntValue("opcmd");
            boolean result = false;
            // each response opcmd answers the request opcmd one below it
            switch (response.opcmd) {
              case 502:
                result = opcmd == 501;
                break;
              case 506:
                result = opcmd == 505;
                break;
              case 508:
                result = opcmd == 507;
                break;
              default:
                break;
            }
            // Removing inside the for-each loop does not disturb the iteration because the method
            // returns right after.
            sentCommands.remove(command);
            return result;
          }
        }
        return false;
      }
    }
    return false;
  }

  /* pending commands not determined if sent */
  final List<String> pendingCommands = new ArrayList<>();
}
