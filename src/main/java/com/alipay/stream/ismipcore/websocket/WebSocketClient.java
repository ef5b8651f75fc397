/*
 * Wraps an autobahn WebSocketConnection that sends text commands and binary voice data, and
 * forwards open, close and text-message events to a ChannelListener. connect creates the
 * connection lazily and reuses it, while disconnect drops it so the next connect builds a fresh
 * one. An exception thrown by connect is reported to the listener's onError through the supplied
 * Handler. ClientHandler's callbacks call the listener directly, without the Handler. Sends made
 * while no connection is open are dropped without any notice.
 */
package com.alipay.stream.ismipcore.websocket;

import android.os.Handler;

import com.alipay.stream.ismipcore.log.Logger2;

import io.crossbar.autobahn.websocket.WebSocketConnection;
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler;
import io.crossbar.autobahn.websocket.types.ConnectionResponse;
import io.crossbar.autobahn.websocket.types.WebSocketOptions;

public class WebSocketClient {
    private static final String TAG = "f";
    private WebSocketConnection connection;
    private ClientHandler connectionHandler;
    private String url;
    private ChannelListener listener;
    private Handler handler;

    public WebSocketClient(Handler handler, ChannelListener channelListener) {
        this.handler = handler;
        this.listener = channelListener;
        // The byte argument is ignored and only selects this constructor over the private
        // no-argument one.
        this.connectionHandler = new ClientHandler((byte) 0);
    }

    /**
     * The url is stored even when a connection is already open; in that case no connect is
     * attempted, so a new url has no effect until after disconnect.
     */
    public final void connect(String url) {
        Logger2.debug(TAG, "websocket connect.");
        this.url = url;
        if (this.connection == null) {
            this.connection = new WebSocketConnection();
        }
        if (!this.connection.isConnected()) {
            try {
                WebSocketOptions options = new WebSocketOptions();
                // TCP no-delay stops small command and voice frames from waiting to be batched by
                // Nagle's algorithm.
                options.setTcpNoDelay(true);
                this.connection.connect(this.url, this.connectionHandler, options);
            } catch (Exception e12) {
                Logger2.error(TAG, "connect exception: " + e12);
                notifyError("webSocket connection error: " + e12.toString());
            }
        }
    }

    /**
     * Does nothing before the first connect or after disconnect, because both leave the connection
     * field null.
     */
    public final void reconnect() {
        WebSocketConnection webSocketConnection = this.connection;
        if (webSocketConnection != null) {
            webSocketConnection.reconnect();
        }
    }

    public final void sendCommand(String msg) {
        Logger2.debug(TAG, "websocket send command = " + msg);
        if (this.hasActiveConnection()) {
            this.connection.sendMessage(msg);
        }
    }

    public final void sendVoiceContent(byte[] bytes) {
        Logger2.debug(TAG, "websocket sendVoiceContent.");
        if (this.hasActiveConnection()) {
            // The true flag sends the bytes as a binary frame rather than text.
            this.connection.sendMessage(bytes, true);
        }
    }

    public final void disconnect() {
        Logger2.debug(TAG, "websocket disconnect.");
        if (this.hasActiveConnection()) {
            this.connection.sendClose();
        }
        // The field is cleared even when the socket was not open, so later sends are ignored and
        // the next connect starts with a new connection object.
        this.connection = null;
    }

    public final boolean isConnected() {
        return this.hasActiveConnection();
    }

    private boolean hasActiveConnection() {
        return this.connection != null && this.connection.isConnected();
    }

    private void notifyError(final String error) {
        Logger2.debug(TAG, error);
        // Posting delivers onError on the handler's thread instead of the thread that called
        // connect.
        this.handler.post(new Runnable() {
            public final void run() {
                WebSocketClient.this.listener.onError(error);
            }
        });
    }

    /**
     * Only onOpen, onClose and the text onMessage reach the listener; binary messages are only
     * logged, and the ping and pong callbacks just defer to the base class.
     */
    private final class ClientHandler extends WebSocketConnectionHandler {
        private ClientHandler() {
        }

        ClientHandler(byte b) {
            this();
        }

        public final void onConnect(ConnectionResponse connectionResponse) {
            super.onConnect(connectionResponse);
        }

        public final void onOpen() {
            super.onOpen();
            Logger2.debug(TAG, "websocket onOpen.");
            WebSocketClient.this.listener.onConnected();
        }

        public final void onClose(int i, String str) {
            super.onClose(i, str);
            Logger2.debug(TAG, "websocket onClosed.");
            WebSocketClient.this.listener.onDisconnected(i, str);
        }

        public final void onMessage(String str) {
            super.onMessage(str);
            Logger2.debug(TAG, "websocket onTextMessage.");
            WebSocketClient.this.listener.onMessage(str);
        }

        public final void onMessage(byte[] bArr, boolean z) {
            super.onMessage(bArr, z);
            Logger2.debug(TAG, "websocket onRawTextMessage.");
        }

        public final void onPing() {
            super.onPing();
        }

        public final void onPing(byte[] bArr) {
            super.onPing(bArr);
        }

        public final void onPong() {
            super.onPong();
        }

        public final void onPong(byte[] bArr) {
            super.onPong(bArr);
        }

        public final void setConnection(WebSocketConnection webSocketConnection) {
            super.setConnection(webSocketConnection);
        }
    }
}
