/*
 * Runs a voice-call screen on the NERtc engine. onCreate sets up the views and initialises the
 * engine with server-side audio recording, the microphone on and the camera off. It then joins the
 * room named in the launch intent and listens for an "exit.audioAndVideo" broadcast. Engine
 * callbacks track one remote user through the remote view's tag. The screen can shrink into a
 * floating window that has its own chronometer, sending its task to the back; tapping that window
 * hides it and brings the task forward. Every way out runs through exit(), which leaves and
 * releases the engine when a join was accepted and then finishes the activity.
 */
package com.netease.nim.uikitKh.instantMessage;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcTimestampWatermarkConfig;
import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.api.NimUIKit;
import com.netease.nim.uikitKh.common.ToastHelper;
import com.netease.nim.uikitKh.floatwindow.FloatConfig;
import com.netease.nim.uikitKh.floatwindow.FloatPermission;
import com.netease.nim.uikitKh.floatwindow.FloatWindow;
import com.netease.nim.uikitKh.util.ChatSoundPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp.OkHttpUtils;
import okhttp.builder.PostFormBuilder;
import okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音界面
 */
public class MeetingAudioActivity extends AppCompatActivity implements NERtcCallback {

    private static final String TAG = "MeetingActivity";

    private NERtcVideoView localUserVv;
    private NERtcVideoView remoteUserVv;

    private ImageButton enableAudioIb;// 麦克风(说话)
    private ImageButton audioType;// 耳机（听）

    private ImageButton leaveIb; // 退出
    private ImageView cameraFlipImg; // 切换前后摄像头
    private View localUserBgV; // 大窗口背景
    /**
     * Set from onJoinChannel and sent to the server when the leave button ends the call; it stays
     * 0 if that callback has not arrived yet.
     */
    private long channelId;
    private boolean enableLocalVideo = true;
    private boolean enableLocalAudio = true;
    private boolean enableAudioType = true;
    /**
     * True once the engine accepts the join request or onJoinChannel reports success. exit()
     * leaves and releases the engine only while it is true, and leaveChannel clears it first, so a
     * second exit() does not leave again.
     */
    private boolean joinedChannel = false;
    private ExitAudioAndVideoReceiver exitAudioAndVideoReceiver;

    /**
     * Read from the launch intent; a null value is replaced before it is passed to joinChannel.
     */
    private String token = "";// 签名
    private String audioAndVideoChatId = "";// 频道id
    private String sessionId = "";

    private View mContentView;
    /**
     * Created on the first shrink and reused for every later shrink.
     */
    private FloatWindow floatWindow;
    private OnWindowChangeListener mOnWindowChangeListener;
    private ImageView audio_zxh;
    private Chronometer chrom_audio;

    /**
     * Chronometer inside the floating view. It is started together with chrom_audio in initViews,
     * so both count from the moment the screen is created.
     */
    private Chronometer mChronometer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_meeting_audio);
        // initViews must run before setupNERtc, whose setLocalAudioEnable sets the icon on
        // enableAudioIb, and before joinChannel, which configures localUserVv.
        initViews();
        setupNERtc();

        String roomID = this.getIntent().getStringExtra("roomId");
        // With no "uid" extra a random id from 0 to 99999 is used, so two such calls can collide.
        long userId = this.getIntent().getLongExtra("uid", generateRandomUserID());
        this.token = this.getIntent().getStringExtra("token");
        this.audioAndVideoChatId = this.getIntent().getStringExtra("audioAndVideoChatId");
        this.sessionId = this.getIntent().getStringExtra("sessionId");


        // Joining is asynchronous: joinedChannel is set once the engine takes the request, so an
        // early exit still leaves and releases; channelId is set only later, in onJoinChannel.
        joinChannel(userId, roomID);

        // Lets other code end the call with the "exit.audioAndVideo" broadcast; it is unregistered
        // in onDestroy.
        exitAudioAndVideoReceiver = new ExitAudioAndVideoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("exit.audioAndVideo");
        registerReceiver(exitAudioAndVideoReceiver, filter);
    }


    private void joinChannel(long userId, String roomId) {
        Log.i(TAG, "joinChannel userId: " + userId);
        Log.i(TAG, "joinChannel roomID: " + roomId);
        // A return code of 0 from the engine counts as joined. The local canvas is attached even
        // though localUserVv stays hidden for the audio-only screen.
        joinedChannel = NERtcEx.getInstance().joinChannel(token == null ? "" : token, roomId, userId) == 0;
        localUserVv.setZOrderMediaOverlay(true);
        localUserVv.setScalingType(0);
        NERtcEx.getInstance().setupLocalVideoCanvas(localUserVv);
    }

    @Override
    protected void onDestroy() {
        // exit() leaves the channel once the join was requested, so destroying before onJoinChannel
        // still leaves and releases the engine.
        super.onDestroy();
        NimUIKit.setIsCalling(false);
        unregisterReceiver(exitAudioAndVideoReceiver);
        exit();

    }

    @Override
    public void onBackPressed() {
        // Back does not end the call: it shrinks the screen to the floating window, or opens the
        // permission screen if overlays are not allowed.
        onCloseScree();
    }

    private void initViews() {

        localUserVv = (NERtcVideoView) findViewById(R.id.vv_local_user);
        remoteUserVv = (NERtcVideoView) findViewById(R.id.vv_remote_user);
        enableAudioIb = (ImageButton) findViewById(R.id.ib_audio);
        audioType = (ImageButton) findViewById(R.id.ib_audio_type);
        leaveIb = (ImageButton) findViewById(R.id.ib_leave);
        cameraFlipImg = (ImageView) findViewById(R.id.img_camera_flip);
        localUserBgV = findViewById(R.id.v_local_user_bg);
        audio_zxh = (ImageView) findViewById(R.id.audio_zxh);
        chrom_audio = (Chronometer) findViewById(R.id.chrom_audio);
        // Hidden because the screen is audio-only; onJoinChannel hides it again after a successful
        // join.
        localUserVv.setVisibility(View.GONE);
        enableAudioIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAudioEnable();

            }
        });

        audioType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAudioTypeEnable();

            }
        });

        leaveIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the server the call ended before leaving locally. The request is
                // asynchronous and exit() does not wait for its response.
                getDestoryAvChat();
                exit();
            }
        });


        cameraFlipImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NERtcEx.getInstance().switchCamera();
            }
        });

        // 悬浮方法里面的控件
        mContentView = LayoutInflater.from(this).inflate(R.layout.float_view, null);
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null window means the screen was never shrunk, so the tap does nothing.
                if (floatWindow != null) {
                    floatWindow.hidden();
                    if (mOnWindowChangeListener != null) {
                        mOnWindowChangeListener.onWindowChange(false);
                    }
                    moveTaskToFront();
                }
            }
        });
        mChronometer = (Chronometer) mContentView.findViewById(R.id.win_audio_time);
        mChronometer.start();
        chrom_audio.start();
        audio_zxh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseScree();
            }
        });
    }

    /**
     * 初始化Rtc
     */
    private void setupNERtc() {
        //SDK 内置的参数类。
        NERtcParameters parameters = new NERtcParameters();
        // Server-side recording is configured for audio only, matching this audio screen.
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_VIDEO, false);
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_AUDIO, true);
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_MODE, 1);
        NERtcEx.getInstance().setParameters(parameters);

        NERtcOption option = new NERtcOption();
        option.logLevel = 2;

        // If init throws, the shared engine is released and init is tried once more. A second
        // failure shows a toast and finishes the activity, skipping the audio, video and watermark
        // setup below.
        try {
            NERtcEx.getInstance().init(getApplicationContext(), NimUIKit.getAppKey(), this, option);
        } catch (Exception e) {
            NERtcEx.getInstance().release();
            try {
                NERtcEx.getInstance().init(getApplicationContext(), NimUIKit.getAppKey(), this, option);
            } catch (Exception ex) {
                Toast.makeText(this, "SDK初始化失败", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }
        // Audio is switched on and video off right after init, which also sets the microphone button icon.
        setLocalAudioEnable(true);
        setLocalVideoEnable(false);

        // Configures a timestamp watermark on the main local stream: size-10 white text at offset
        // 0,0 over a semi-transparent grey background (alpha 0x88).
        NERtcCanvasWatermarkConfig watermarkConfigs = new NERtcCanvasWatermarkConfig();
        watermarkConfigs.timestampWatermark = new NERtcTimestampWatermarkConfig();
        watermarkConfigs.timestampWatermark.fontSize = 10;
        watermarkConfigs.timestampWatermark.fontColor = 0xFFFFFFFF;
        watermarkConfigs.timestampWatermark.offsetX = 0;
        watermarkConfigs.timestampWatermark.offsetY = 0;
        watermarkConfigs.timestampWatermark.wmColor = 0x88888888;
        watermarkConfigs.timestampWatermark.wmWidth = 0;
        watermarkConfigs.timestampWatermark.wmHeight = 0;
        NERtcVideoStreamType streamType = NERtcVideoStreamType.kNERtcVideoStreamTypeMain;
        NERtcEx.getInstance().setLocalCanvasWatermarkConfigs(streamType, watermarkConfigs);
    }


    private int generateRandomUserID() {
        // nextInt(1000 * 100) returns a value from 0 to 99999.
        return new Random().nextInt(1000 * 100);
    }

    private boolean leaveChannel() {
        // Cleared first so that exit() reached again from onDestroy or the broadcast does not
        // leave a second time.
        joinedChannel = false;

        setLocalAudioEnable(false);
        setLocalVideoEnable(false);
        NimUIKit.setIsCalling(false);
        int ret = NERtcEx.getInstance().leaveChannel();
        // Releasing after leaving frees the shared engine; the next call screen initialises it
        // again in setupNERtc.
        NERtcEx.getInstance().release();
        return ret == 0;
    }

    // 销毁会话
    private void exit() {
        // Leaving is skipped when no join was ever accepted, which also avoids touching an engine
        // whose init failed.
        if (joinedChannel) {
            leaveChannel();
        }
        if (floatWindow != null) {
            if (floatWindow.isShowing()) {
                floatWindow.hidden();
            }
        }
        // Both chronometers and the ring sound are stopped so that nothing keeps running after the
        // activity finishes.
        mChronometer.stop();
        chrom_audio.stop();
        ChatSoundPlayer.instance().stop();

        finish();
    }

    PostFormBuilder pfb;

    // 通知服务器结束音视频会话
    private void getDestoryAvChat() {
        // The request body holds the shared public parameters plus chatId and channelId; channelId
        // is 0 if onJoinChannel never fired.
        Map<String, Object> mapTemp = new HashMap<String, Object>();
        mapTemp.clear();
        mapTemp.putAll(NimUIKit.getPubMap());
        mapTemp.put("chatId", NimUIKit.getChatId());
        mapTemp.put("channelId", channelId);
        pfb = OkHttpUtils.post().url(NimUIKit.getStopUrl());
        pfb.params(mapTemp);
        System.out.println("-------------->" + mapTemp.toString());


        // Each timeout is 300000 ms, or five minutes. Network errors are ignored, so a failed
        // notice leaves no trace on screen.
        pfb.build().connTimeOut(300000).writeTimeOut(300000).readTimeOut(300000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "mapTemp=结束==" + response);
                String code = "";
                String msg = "";
                try {
                    JSONObject jb = new JSONObject(response);
                    if (jb.has("code")) {
                        code = jb.getString("code");
                    }
                    if (jb.has("msg")) {
                        msg = jb.getString("msg");
                    }
                    // Only the string code "200" counts as success. Any other code, or a missing
                    // one, shows msg, which is empty when the response has no "msg".
                    if ("200".equals(code)) {
                    } else {
                        ToastHelper.showToast(MeetingAudioActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // ================================ NERtcCallback start ======================================

    @Override
    public void onJoinChannel(int result, long channelId, long elapsed, long globalRouteMode) {
        // Stored whatever the result, so a failed join still records the id the engine reported.
        this.channelId = channelId;
        Log.i(TAG, "onJoinChannel result: " + result + " channelId: " + channelId + " elapsed: " + elapsed);
        if (result == 0) {
            joinedChannel = true;
            localUserVv.setVisibility(View.GONE);

        }
    }

    @Override
    public void onLeaveChannel(int result) {
        Log.i(TAG, "onLeaveChannel result: " + result);
    }

    @Override
    public void onUserJoined(long uid) {
        Log.i(TAG, "onUserJoined uid: " + uid);
        // Only the first remote user to join is tracked. Later joiners are ignored until that user
        // leaves and onUserLeave clears the tag.
        if (remoteUserVv.getTag() != null) {
            return;
        }
        remoteUserVv.setTag(uid);
    }

    @Override
    public void onUserLeave(long uid, int reason) {
        Log.i(TAG, "onUserLeave uid: " + uid + " reason: " + reason);
        // The tag is cleared only when the tracked user leaves, so the next user to join becomes
        // the tracked one.
        if (!isCurrentUser(uid)) return;
        remoteUserVv.setTag(null);
        // Unsubscribes the departed user's high-quality stream so the engine stops receiving it.
        NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, false);
        remoteUserVv.setVisibility(View.GONE);
    }

    @Override
    public void onUserAudioStart(long uid) {
        Log.i(TAG, "onUserAudioStart uid: " + uid);
    }

    @Override
    public void onUserAudioStop(long uid) {
        Log.i(TAG, "onUserAudioStop, uid=" + uid);

    }

    @Override
    public void onUserVideoStart(long uid, int profile) {

        Log.i(TAG, "onUserVideoStart uid: " + uid + " profile: " + profile);
        // Video events from users other than the tracked one are ignored.
        if (!isCurrentUser(uid)) return;
        userUid = uid;

        // The remote user's first video stops the ring sound from ChatSoundPlayer.
        ChatSoundPlayer.instance().stop();

        // Subscribes to the high-quality stream and binds it to remoteUserVv, but the view stays
        // hidden because the screen is audio-only.
        NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
        remoteUserVv.setScalingType(0);
        NERtcEx.getInstance().setupRemoteVideoCanvas(remoteUserVv, uid);
        remoteUserVv.setVisibility(View.GONE);


    }

    @Override
    public void onUserVideoStop(long uid) {
        Log.i(TAG, "onUserVideoStop, uid=" + uid);
        if (!isCurrentUser(uid)) return;
        remoteUserVv.setVisibility(View.GONE);

    }

    @Override
    public void onDisconnect(int reason) {
        Log.i(TAG, "onDisconnect reason: " + reason);
        // Reason 0 is ignored; any other reason finishes the screen without calling exit().
        if (reason != 0) {
            finish();
        }
    }


    @Override
    public void onClientRoleChange(int oldRole, int newRole) {
        Log.i(TAG, "onUserAudioStart old: " + oldRole + ", newRole : " + newRole);

    }

    // ================================== NERtcCallback end ======================================

    private boolean isCurrentUser(long uid) {
        // setTag(uid) boxed the id as a Long, and equals(uid) boxes the argument the same way, so
        // the ids are compared by value.
        Object tag = remoteUserVv.getTag();
        Log.i(TAG, "isCurrentUser tag=" + tag);
        return tag != null && tag.equals(uid);
    }

    private void changeAudioEnable() {
        enableLocalAudio = !enableLocalAudio;
        setLocalAudioEnable(enableLocalAudio);
    }

    private void changeAudioTypeEnable() {
        enableAudioType = !enableAudioType;
        setAudioTypeEnable(enableAudioType);
    }

    private void changeVideoEnable() {
        enableLocalVideo = !enableLocalVideo;
        setLocalVideoEnable(enableLocalVideo);
    }

    private long userUid;

    private void setLocalAudioEnable(boolean enable) {
        enableLocalAudio = enable;
        NERtcEx.getInstance().enableLocalAudio(enableLocalAudio);
        // While the microphone is on, the button shows the mute icon, offering the next action.
        // For example, the first tap turns audio off and shows the unmute icon.
        enableAudioIb.setImageResource(enable ? R.drawable.selector_meeting_mute : R.drawable.selector_meeting_unmute);

    }

    private void setAudioTypeEnable(boolean enable) {
        enableAudioType = enable;
        // Toggles playback volume between 100 and 300 and swaps the icon. It starts true, so the
        // first tap sets 300 and the second sets 100 again.
        audioType.setImageResource(enable ? R.drawable.selector_meeting_audio_type : R.mipmap.btn_mt_sel);
        if (enable) {
            NERtcEx.getInstance().adjustPlaybackSignalVolume(100);
        } else {
            NERtcEx.getInstance().adjustPlaybackSignalVolume(300);
        }
    }


    private void setLocalVideoEnable(boolean enable) {
        enableLocalVideo = enable;
        NERtcEx.getInstance().enableLocalVideo(enableLocalVideo);
    }

    private class ExitAudioAndVideoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, and the check guards the receiver anyway.
            if (intent.getAction().equals("exit.audioAndVideo")) {
                exit();
            }
        }
    }

    // 缩小界面
    public void onCloseScree() {
        FloatPermission mFloatPermission = new FloatPermission();
        // Without overlay permission the user is sent to the permission screen, and the call stays
        // full-screen.
        if (mFloatPermission.isHavePermission(this)) {
            if (floatWindow == null) {
                FloatConfig config = new FloatConfig();
                config.setContentView(mContentView);
                config.setContext(this);
                // NimUIKit.getWidth() is converted as if it were in dp, and the window starts 90
                // dp from that edge. For example, width 360 at density 2 gives 720 - 180 = 540 px.
                config.setStartX(dip2px(NimUIKit.getWidth()) - dip2px(90));
                config.setStartY(dip2px(50));
                floatWindow = new FloatWindow(config);
            }
            floatWindow.show();
            if (mOnWindowChangeListener != null) {
                mOnWindowChangeListener.onWindowChange(true);
            }
            // Sending the task back leaves the floating window as the only visible part of the
            // call.
            onMoveTaskToBack();
        } else {
            mFloatPermission.gotoPermission(MeetingAudioActivity.this);
        }
    }

    /**
     * 语音界面全屏
     */
    public void showAvChatAudioUI() {
        // Hides the floating window if it is showing and tells the listener that the full-screen
        // view is active again.
        if (floatWindow != null) {
            if (floatWindow.isShowing()) {
                floatWindow.hidden();
            }
        }
        if (mOnWindowChangeListener != null) {
            mOnWindowChangeListener.onWindowChange(false);
        }
    }

    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 90 dp at density
        // 2.75 gives 247.5 + 0.5 = 248 px.
        return (int) (dpValue * scale + 0.5f);
    }


    public void setOnWindowChangeListener(OnWindowChangeListener mOnWindowChangeListener) {
        this.mOnWindowChangeListener = mOnWindowChangeListener;
    }

    /**
     * 将语音界面置于后台
     */
    public void onMoveTaskToBack() {
        // Passing true moves the whole task back even if this activity is not the task's root.
        moveTaskToBack(true);
    }

    public void moveTaskToFront() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Brings this activity's task back to the front when the floating window is tapped.
        activityManager.moveTaskToFront(getTaskId(), 0);
    }
}
