/*
 * Runs the push side of the chat on one background thread per start(). In a loop, that thread
 * connects, sends the sign-in line, then reads lines and turns each non-blank line into a text
 * message. Each message is posted to the main thread for the observers. When a connection ends or
 * fails, the state becomes STATE_CONNECTFAIL and the loop sleeps for RETRY_MS before trying again.
 * stop() clears running, closes the socket to wake a blocked connect or read, and interrupts a
 * sleep. The loop also checks that it is still the current thread, so a worker left over from
 * before a stop/start pair exits on its own. The token is read at each connect, so setToken must
 * come before start().
 */
package com.netease.nim.uikitKh.imSdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.utils.Settings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The push channel of the customer-service chat. It keeps a socket open to the push server (setting
 * "kefu.im", host:port), signs in with the user's IM token as the first line
 * ({"token":"…"}), and then reads one message a line: each line is the content of an IMMessage,
 * handed to the peer observers on the main thread. A lost connection is retried every few seconds
 * until stop().
 */
public class IMService {
    private static final String TAG = "IMService";
    /**
     * Pause between reconnect attempts; each connect attempt itself times out after 10000 ms.
     */
    private static final int RETRY_MS = 3000;

    public enum ConnectState {
        STATE_UNCONNECTED, STATE_CONNECTING, STATE_CONNECTED, STATE_CONNECTFAIL
    }

    private static final IMService INSTANCE = new IMService();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Observers are notified on the main thread, over a copy of this list.
     */
    private final List<PeerMessageObserver> peerObservers = new ArrayList<>();
    private String token;
    /**
     * Volatile because the worker thread and stop() both write it.
     */
    private volatile ConnectState connectState = ConnectState.STATE_UNCONNECTED;
    private volatile boolean running;
    /**
     * Published so that stop() can close the socket from another thread and break the worker out
     * of a blocking call.
     */
    private volatile Socket socket;
    private volatile Thread thread;

    public static IMService getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void addPeerObserver(PeerMessageObserver observer) {
        if (!peerObservers.contains(observer)) {
            peerObservers.add(observer);
        }
    }

    public synchronized void start() {
        // A second start while running does nothing; after stop() a new thread is created.
        if (running) {
            return;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isCurrent()) {
                    connectAndRead();
                    if (isCurrent()) {
                        // This is reached whenever a connection ends while the thread is still
                        // current, even one that had worked, so every reconnect goes through the
                        // failure state and the pause.
                        connectState = ConnectState.STATE_CONNECTFAIL;
                        try {
                            Thread.sleep(RETRY_MS);
                        } catch (InterruptedException e) {
                            // The interrupt from stop() ends the thread here instead of waiting
                            // out the pause.
                            return;
                        }
                    }
                }
            }
        }, TAG);
        thread.start();
    }

    /** Closes the channel and forgets the observers. */
    public synchronized void stop() {
        // running is cleared before the socket is closed, so the worker's catch sees running false
        // and does not log the exception that the close causes.
        running = false;
        peerObservers.clear();
        closeSocket();
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        connectState = ConnectState.STATE_UNCONNECTED;
    }

    private void connectAndRead() {
        String[] address = Settings.get("kefu.im", "127.0.0.1:23000").split(":");
        connectState = ConnectState.STATE_CONNECTING;
        Socket s = new Socket();
        try {
            // The check and the publishing of the socket share the lock with stop(). Either stop()
            // has already run and the worker returns here, or the socket is already visible to
            // stop() and gets closed by it.
            synchronized (this) {
                if (!isCurrent()) {
                    return;
                }
                socket = s;
            }
            s.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 10000);
            Writer out = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
            JSONObject auth = new JSONObject();
            auth.put("token", token);
            // The first line sent is the sign-in JSON followed by a newline, for example
            // {"token":"abc"}.
            out.write(auth.toJSONString() + "\n");
            out.flush();
            connectState = ConnectState.STATE_CONNECTED;
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String line;
            // readLine returns null when the server closes the connection. isCurrent is checked
            // again before each line, so a stopped worker delivers nothing more.
            while (isCurrent() && (line = in.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    deliver(line);
                }
            }
        } catch (Exception e) {
            // Failures after stop() are expected from the closed socket and are not logged.
            if (running) {
                Log.w(TAG, "push channel: " + e);
            }
        } finally {
            synchronized (this) {
                // The field is cleared only if it still holds this socket; stop() may already have
                // cleared it.
                if (socket == s) {
                    socket = null;
                }
            }
            try {
                s.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void deliver(String content) {
        final IMMessage msg = new IMMessage();
        msg.content = content;
        msg.isText = true;
        // Stored as whole seconds since the epoch.
        msg.timestamp = (int) (System.currentTimeMillis() / 1000);
        main.post(new Runnable() {
            @Override
            public void run() {
                // Iterating a copy lets observers add themselves during dispatch. A
                // RuntimeException from one observer is logged, and the remaining observers are
                // still called.
                for (PeerMessageObserver observer : new ArrayList<>(peerObservers)) {
                    try {
                        observer.onPeerMessage(msg);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "message not handled: " + msg.content, e);
                    }
                }
            }
        });
    }

    private boolean isCurrent() {
        // Both conditions must hold: the service is running, and the calling thread is the one the
        // last start() created.
        return running && thread == Thread.currentThread();
    }

    private void closeSocket() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (Exception ignored) {
            }
        }
    }
}
