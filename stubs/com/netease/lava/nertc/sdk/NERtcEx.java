// Stand-in for NetEase NERtc (com.netease.lava.nertc), which no registry serves: only the members the call screens use.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The call engine. There is no media server here: joining a channel succeeds when the engine was
 * initialised and the caller gives a token and a channel name, and every request the screen makes to
 * the channel (join, leave, mute, camera, volume, views) is recorded in order, readable with
 * {@link #getSent()}. Callbacks arrive on the main thread, as the SDK delivers them.
 */
public class NERtcEx {
    /** Returned when the engine was not initialised. */
    public static final int ERR_UNINITIALIZED = 30005;
    /** Reported by onJoinChannel for a missing token or channel name. */
    public static final int ERR_INVALID_PARAM = 30003;

    private static final NERtcEx INSTANCE = new NERtcEx();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
    private NERtcCallback callback;
    private boolean joined;
    private long joinStart;

    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception {
        if (TextUtils.isEmpty(appKey)) {
            throw new Exception("appKey is empty");
        }
        this.callback = callback;
        sent.add("init " + appKey);
    }

    public void release() {
        callback = null;
        joined = false;
        sent.add("release");
    }

    public void setParameters(NERtcParameters parameters) {
        sent.add("parameters " + parameters);
    }

    public int joinChannel(String token, String channelName, final long uid) {
        if (callback == null) {
            return ERR_UNINITIALIZED;
        }
        sent.add("join " + channelName + " uid=" + uid + " token=" + token);
        final boolean ok = !TextUtils.isEmpty(token) && !"null".equals(token) && !TextUtils.isEmpty(channelName);
        final long channelId = ok ? (channelName.hashCode() & 0x7fffffffL) : 0;
        joinStart = SystemClock.elapsedRealtime();
        final NERtcCallback cb = callback;
        main.post(new Runnable() {
            @Override
            public void run() {
                joined = ok;
                cb.onJoinChannel(ok ? 0 : ERR_INVALID_PARAM, channelId, SystemClock.elapsedRealtime() - joinStart, 1);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (callback == null) {
            return ERR_UNINITIALIZED;
        }
        sent.add("leave");
        final NERtcCallback cb = callback;
        final int result = joined ? 0 : ERR_UNINITIALIZED;
        joined = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                cb.onLeaveChannel(result);
            }
        });
        return result;
    }

    public int enableLocalAudio(boolean enabled) {
        return record("audio " + (enabled ? "on" : "off"));
    }

    public int enableLocalVideo(boolean enabled) {
        return record("video " + (enabled ? "on" : "off"));
    }

    public int startVideoPreview() {
        return record("preview");
    }

    public int switchCamera() {
        return record("switchCamera");
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return record("playbackVolume " + volume);
    }

    public int setupLocalVideoCanvas(NERtcVideoView view) {
        return record("localCanvas");
    }

    public int setupRemoteVideoCanvas(NERtcVideoView view, long uid) {
        return record("remoteCanvas " + uid);
    }

    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType type, boolean subscribe) {
        return record((subscribe ? "subscribe " : "unsubscribe ") + uid);
    }

    public int setLocalCanvasWatermarkConfigs(NERtcVideoStreamType type, NERtcCanvasWatermarkConfig config) {
        return record("watermark " + type);
    }

    /** What the screen has sent to the engine so far, oldest first. */
    public List<String> getSent() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    private int record(String what) {
        if (callback == null) {
            return ERR_UNINITIALIZED;
        }
        sent.add(what);
        return 0;
    }
}
