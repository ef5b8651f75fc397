/*
 * Runs a video call screen on the NERtc SDK: onCreate builds the views, initialises the engine
 * with server recording turned on, then joins the room named in the launching intent. Engine
 * callbacks come back to this activity, which tracks the first remote user by storing that uid as
 * the tag of the remote video view and renders only that user. The call can shrink to a floating
 * window that shows the same remote stream while the task moves to the back, and a tap on that
 * window brings the task forward again. The leave button, the "exit.audioAndVideo" broadcast and
 * onDestroy all go through exit(), which leaves and releases the engine while joinedChannel is
 * set, then finishes the activity.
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
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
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

public class MeetingActivity extends AppCompatActivity implements NERtcCallback {

    private static final String TAG = "MeetingActivity";

    private NERtcVideoView localUserVv, wn_size_preview;
    private NERtcVideoView remoteUserVv;
    private ImageButton enableAudioIb;
    private ImageButton enableVideoIb;
    private ImageButton leaveIb;
    private ImageView cameraFlipImg;
    private View localUserBgV;

    private boolean enableLocalVideo = true;
    private boolean enableLocalAudio = true;
    /**
     * Set true when joinChannel returns 0 and again in onJoinChannel; leaveChannel clears it
     * first, so a later pass through exit() skips leaving the channel.
     */
    private boolean joinedChannel = false;
    private String token = "";
    private long userUid;//第一个连接进来的uid
    private String audioAndVideoChatId = "";
    private String sessionId = "";

    private ImageView video_zxh;
    private Chronometer chrom_video;

    /**
     * Channel id reported by onJoinChannel and sent to the server by getDestoryAvChat; it stays 0
     * until that callback arrives.
     */
    private long channelId;

    private ExitAudioAndVideoReceiver exitAudioAndVideoReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_meeting);
        // initViews must run before setupNERtc, because setupNERtc ends by calling
        // setLocalAudioEnable and setLocalVideoEnable, which update the buttons and local view
        // found here.
        initViews();
        setupNERtc();

        String roomId = getIntent().getStringExtra("roomId");
        // Without a "uid" extra a random id from 0 to 99999 is used; the int from
        // generateRandomUserID is widened to long.
        long uid = getIntent().getLongExtra("uid", generateRandomUserID());
        token = getIntent().getStringExtra("token");
        audioAndVideoChatId = getIntent().getStringExtra("audioAndVideoChatId");
        sessionId = getIntent().getStringExtra("sessionId");

        joinChannel(uid, roomId);

        // Lets other components end the call by broadcasting "exit.audioAndVideo"; the receiver is
        // unregistered in onDestroy.
        exitAudioAndVideoReceiver=new ExitAudioAndVideoReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("exit.audioAndVideo");
        registerReceiver(exitAudioAndVideoReceiver,intentFilter);
    }

    private void joinChannel(long uid, String roomId) {
        Log.i(TAG, "joinChannel uid: " + uid);
        Log.i(TAG, "joinChannel roomID: " + roomId);
        Log.i(TAG, "joinChannel token present: " + (token != null && !token.isEmpty()));
        // A null token is passed as an empty string. A return of 0 marks the channel as joined
        // right away; onJoinChannel confirms it later.
        joinedChannel = NERtcEx.getInstance().joinChannel(token == null ? "" : token, roomId, uid) == 0;

        // The local canvas is set to draw above the remote view and is bound to the engine after
        // the join request.
        localUserVv.setZOrderMediaOverlay(true);
        localUserVv.setScalingType(0);
        NERtcEx.getInstance().setupLocalVideoCanvas(localUserVv);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        NimUIKit.setIsCalling(false);
        // If exit() already ran, joinedChannel is false, so this call only hides a showing float
        // window, stops the chronometer and sound, and calls finish again.
        unregisterReceiver(exitAudioAndVideoReceiver);
        exit();
    }

    PostFormBuilder pfb;

    /**
     * Tells the server the call ended by posting the shared parameters from NimUIKit.getPubMap()
     * plus chatId and the channelId from onJoinChannel to the stop URL. Connect, write and read
     * timeouts are each 5 * 60 * 1000 = 300000 ms.
     */
    private void getDestoryAvChat() {
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.putAll(NimUIKit.getPubMap());
        map.put("chatId", NimUIKit.getChatId());
        map.put("channelId", channelId);
        pfb = OkHttpUtils.post().url(NimUIKit.getStopUrl());
        pfb.params(map);
        pfb.build().connTimeOut(5 * 60 * 1000).writeTimeOut(5 * 60 * 1000)
                .readTimeOut(5 * 60 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "mapTemp=结束==" + response);
                try {
                    JSONObject jb = new JSONObject(response);
                    String code = "";
                    if (jb.has("code")) {
                        code = jb.getString("code");
                    }
                    String msg = "";
                    if (jb.has("msg")) {
                        msg = jb.getString("msg");
                    }
                    // Any code other than the string "200", including a missing code that stays
                    // "", shows the server's msg as a toast; a body that is not JSON only prints a
                    // stack trace.
                    if (!"200".equals(code)) {
                        ToastHelper.showToast(MeetingActivity.this, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back does not end the call; it shrinks it into the floating window, or opens the
        // permission screen when overlays are not allowed.
        onCloseScree();
    }

    private void initViews() {
        localUserVv = (NERtcVideoView) findViewById(R.id.vv_local_user);
        remoteUserVv = (NERtcVideoView) findViewById(R.id.vv_remote_user);

        enableAudioIb = (ImageButton) findViewById(R.id.ib_audio);
        enableVideoIb = (ImageButton) findViewById(R.id.ib_video);
        leaveIb = (ImageButton) findViewById(R.id.ib_leave);
        cameraFlipImg = (ImageView) findViewById(R.id.img_camera_flip);
        localUserBgV = findViewById(R.id.v_local_user_bg);

        video_zxh = (ImageView) findViewById(R.id.video_zxh);
        chrom_video = (Chronometer) findViewById(R.id.chrom_video);

        localUserVv.setVisibility(View.INVISIBLE);

        enableAudioIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAudioEnable();
            }
        });

        enableVideoIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeVideoEnable();
            }
        });

        leaveIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知服务端结束通话
                getDestoryAvChat();
                // The stop request runs asynchronously, so exit() finishes the activity without
                // waiting for the server's reply.
                exit();
            }
        });

        cameraFlipImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NERtcEx.getInstance().switchCamera();
            }
        });

        // The floating window's content is inflated once here and reused each time the window is
        // shown; a tap hides it, notifies the listener and rebinds the remote video to the
        // full-screen view.
        mContentView = LayoutInflater.from(this).inflate(R.layout.float_video_view, null);
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (floatWindow != null) {
                    floatWindow.hidden();
                    if (mOnWindowChangeListener != null) {
                        mOnWindowChangeListener.onWindowChange(false);
                    }
                    //回到视频聊天界面
                    moveTaskToFront();
                }
            }
        });

        wn_size_preview = (NERtcVideoView) mContentView.findViewById(R.id.wn_size_preview);

        // The call timer starts as soon as the views are built, before any remote user has joined.
        chrom_video.start();
        video_zxh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseScree();
            }
        });
    }

    private void setupNERtc() {
        NERtcOption option = new NERtcOption();
        option.logLevel = 2;

        // If the first init throws, the engine is released and init is tried once more; a second
        // failure shows a toast and finishes, skipping the parameters below.
        try {
            NERtcEx.getInstance().init(getApplicationContext(), NimUIKit.getAppKey(), this, option);
        } catch (Exception e) {
            NERtcEx.getInstance().release();
            try {
                NERtcEx.getInstance().init(getApplicationContext(), NimUIKit.getAppKey(), this, option);
            } catch (Exception e1) {
                Toast.makeText(this, "SDK初始化失败", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        // Server-side recording of audio and video is set here, before onCreate joins the channel.
        NERtcParameters parameters = new NERtcParameters();
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_VIDEO, true);
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_AUDIO, true);
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_MODE, 1);
        NERtcEx.getInstance().setParameters(parameters);

        setLocalAudioEnable(true);
        setLocalVideoEnable(true);
    }

    private int generateRandomUserID() {
        Random random = new Random();
        return random.nextInt(100000);
    }

    /**
     * joinedChannel is cleared first; local audio and video are turned off, then the channel is
     * left and the engine released. Returns whether leaveChannel returned 0.
     */
    private boolean leaveChannel() {
        joinedChannel = false;
        setLocalAudioEnable(false);
        setLocalVideoEnable(false);
        NimUIKit.setIsCalling(false);
        int ret = NERtcEx.getInstance().leaveChannel();
        NERtcEx.getInstance().release();
        return ret == 0;
    }

    private void exit() {
        if (joinedChannel) {
            leaveChannel();
        }
        // The floating window is hidden so it is not left on screen after the activity finishes.
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.hidden();
        }
        chrom_video.stop();

        ChatSoundPlayer.instance().stop();

        finish();
    }

    @Override
    public void onJoinChannel(int result, long channelId, long elapsed, long clientRole) {
        // channelId is stored even when result is nonzero; only result 0 marks the channel joined
        // and shows the local view.
        this.channelId = channelId;
        Log.i(TAG, "onJoinChannel result: " + result + " channelId: " + channelId + " elapsed: " + elapsed);
        if (result == 0) {
            joinedChannel = true;
            localUserVv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLeaveChannel(int result) {
        Log.i(TAG, "onLeaveChannel result: " + result);
    }

    @Override
    public void onUserJoined(long uid) {
        Log.i(TAG, "onUserJoined uid: " + uid);
        // Only the first remote user is tracked: once the tag holds a uid, further joins are
        // ignored until that user leaves.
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
        if (!isCurrentUser(uid)) {
            return;
        }
        remoteUserVv.setTag(null);
        // Passing false unsubscribes the high-quality stream of the user who left.
        NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, false);
        remoteUserVv.setVisibility(View.INVISIBLE);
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
        // Video from any untracked user is ignored. For the tracked one the uid is saved in
        // userUid for the float-window switches, the call sound stops, and the high stream is
        // subscribed and bound to the full-screen remote view.
        if (!isCurrentUser(uid)) {
            return;
        }
        userUid = uid;
        ChatSoundPlayer.instance().stop();


        NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
        remoteUserVv.setScalingType(0);
        NERtcEx.getInstance().setupRemoteVideoCanvas(remoteUserVv, uid);


        remoteUserVv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserVideoStop(long uid) {
        Log.i(TAG, "onUserVideoStop, uid=" + uid);
        if (!isCurrentUser(uid)) {
            return;
        }
        remoteUserVv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDisconnect(int reason) {
        Log.i(TAG, "onDisconnect reason: " + reason);
        // A reason of 0 leaves the screen open; any other reason finishes it, and onDestroy then
        // runs exit().
        if (reason != 0) {
            finish();
        }
    }

    @Override
    public void onClientRoleChange(int old, int newRole) {
        Log.i(TAG, "onUserAudioStart old: " + old + ", newRole : " + newRole);
    }

    private boolean isCurrentUser(long uid) {
        Object tag = remoteUserVv.getTag();
        Log.i(TAG, "isCurrentUser tag=" + tag);
        // The tag is a Long boxed from the uid, and equals boxes the argument the same way, so a
        // tag of 1234L matches uid 1234; with no tracked user the result is false.
        return tag == null ? false : tag.equals(uid);
    }

    private void changeAudioEnable() {
        // The flag is flipped and passed on; setLocalAudioEnable stores it again and keeps the
        // engine and the button icon in step with it.
        enableLocalAudio = !enableLocalAudio;
        setLocalAudioEnable(enableLocalAudio);
    }

    private void changeVideoEnable() {
        enableLocalVideo = !enableLocalVideo;
        setLocalVideoEnable(enableLocalVideo);
    }

    private void setLocalAudioEnable(boolean enabled) {
        enableLocalAudio = enabled;
        NERtcEx.getInstance().enableLocalAudio(enableLocalAudio);
        enableAudioIb.setImageResource(enabled ? R.drawable.selector_meeting_mute : R.drawable.selector_meeting_unmute);
    }

    private void setLocalVideoEnable(boolean enabled) {
        enableLocalVideo = enabled;
        NERtcEx.getInstance().enableLocalVideo(enableLocalVideo);
        // The preview is restarted only when video is turned on.
        if (enabled) {
            NERtcEx.getInstance().startVideoPreview();
        }
        enableVideoIb.setImageResource(enabled ? R.drawable.selector_meeting_close_video : R.drawable.selector_meeting_open_video);
        // With video off the local view is hidden and its background turns black; with video on
        // the view is shown over white.
        localUserVv.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        localUserBgV.setBackgroundColor(getResources().getColor(enabled ? R.color.white : R.color.black));
    }


    private FloatWindow floatWindow;
    private OnWindowChangeListener mOnWindowChangeListener;
    private View mContentView;


    /**
     * Needs overlay permission; without it the permission screen opens and the call stays full
     * screen. The window is built once and reused; its start x is NimUIKit.getWidth(), taken as
     * dp, minus 90 dp, and its start y is 50 dp.
     */
    public void onCloseScree() {
        FloatPermission floatPermission = new FloatPermission();
        boolean havePermission = floatPermission.isHavePermission(this);
        if (havePermission) {
            if (floatWindow == null) {
                FloatConfig floatConfig = new FloatConfig();

                floatConfig.setContentView(mContentView);
                floatConfig.setContext(this);

                int dip2px = dip2px(NimUIKit.getWidth());
                int dp2px = dip2px(90);
                int left = dip2px - dp2px;

                floatConfig.setStartX(left);
                floatConfig.setStartY(dip2px(50));

                floatWindow = new FloatWindow(floatConfig);
            }

            floatWindow.show();
            if (mOnWindowChangeListener != null) {
                mOnWindowChangeListener.onWindowChange(true);
            }


            // Before the task goes to the back, the tracked user's video is rebound to the small
            // preview inside the floating window.
            onMoveTaskToBack();

        } else {
            floatPermission.gotoPermission(this);
        }
    }

    /**
     * Rounds to the nearest pixel for positive values: with density 2.625, 90 dp gives 90 × 2.625
     * + 0.5 = 236.75, truncated to 236.
     */
    public int dip2px(float dipValue) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    public void setOnWindowChangeListener(OnWindowChangeListener onWindowChangeListener) {
        mOnWindowChangeListener = onWindowChangeListener;
    }


    /**
     * Hides the floating window and notifies the listener only when it is showing; unlike
     * moveTaskToFront, it does not rebind the remote video.
     */
    public void showAvChatVideoUI() {
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.hidden();
            if (mOnWindowChangeListener != null) {
                mOnWindowChangeListener.onWindowChange(false);
            }
        }
    }

    /**
     * userUid comes from onUserVideoStart; the high stream is subscribed again and drawn in
     * wn_size_preview, then moveTaskToBack(true) sends the whole task to the background.
     */
    public void onMoveTaskToBack() {

        NERtcEx.getInstance().subscribeRemoteVideoStream(userUid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
        wn_size_preview.setScalingType(0);
        NERtcEx.getInstance().setupRemoteVideoCanvas(wn_size_preview, userUid);

        moveTaskToBack(true);
    }

    /**
     * Mirror of onMoveTaskToBack: rebinds the tracked user's video to the full-screen view, then
     * asks ActivityManager to bring this task forward.
     */
    public void moveTaskToFront() {
        NERtcEx.getInstance().subscribeRemoteVideoStream(userUid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
        remoteUserVv.setScalingType(0);
        NERtcEx.getInstance().setupRemoteVideoCanvas(remoteUserVv, userUid);

        ActivityManager activityManager = (ActivityManager) MeetingActivity.this.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(getTaskId(), 0);
    }


    private class ExitAudioAndVideoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // exit() finishes the activity, and onDestroy then unregisters this receiver.
            if (intent.getAction().equals("exit.audioAndVideo")) {
                exit();
            }
        }
    }
}
