package com.netease.nim.uikitKh.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.melriza.hdgjj.utils.Settings;
import com.netease.nim.uikitKh.instantMessage.MyImActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the customer-service chat shared by its screens: the service's addresses (settings
 * "kefu.*", the host reached through Settings.url), the account and request parameters of the
 * current session, and the call flag.
 */
public class NimUIKit {

    private static final String HOST = "http://kefu.example";

    /** Texts kept per message while the chat is open; cleared when it closes. */
    public static Map<String, String> textMap = new HashMap<>();
    /** Like/dislike given per robot answer id: "1" like, "2" dislike. */
    public static Map<String, String> checkMap = new HashMap<>();

    private static Map<String, Object> pubMap = new HashMap<>();
    private static String account, chatId = "", enableVideo, sex, publicKey;
    private static boolean isCalling;
    private static Context context;

    private static String url(String path) {
        return Settings.url(HOST + path);
    }

    public static String getLoginUrl() { return url("/kefu/login"); }
    public static String getToWelcome() { return url("/kefu/welcome"); }
    public static String getSendUrl() { return url("/kefu/send"); }
    public static String getUploadFileUrl() { return url("/kefu/upload"); }
    public static String getStopUrl() { return url("/kefu/stop"); }
    public static String getToTextUrl() { return url("/kefu/toText"); }
    public static String getSendScoreUrl() { return url("/kefu/score"); }
    public static String getToFeedback() { return url("/kefu/feedback"); }
    public static String getNetVedioToken() { return url("/kefu/rtcToken"); }
    /** Prefix of a relative file address in a message; the message adds the rest of the query. */
    public static String getHisPic() { return url("/kefu/file?path="); }
    public static String getLeaveMsgPageUrl() { return Settings.url("http://leavemessage.example"); }

    public static String getAppId() { return Settings.get("kefu.appId", "hdgjj"); }
    public static String getAppKey() { return Settings.get("kefu.appKey", "hdgjj"); }
    public static String getEnableMessage() { return Settings.get("kefu.enableMessage", "true"); }
    public static String getEnableRobot() { return Settings.get("kefu.enableRobot", "true"); }

    /** "true" when the session was opened for a signed-in user (its identity was sent), else "false". */
    public static String getAppLogin() { return String.valueOf(pubMap.containsKey("userInfo")); }
    public static String getPlatform() { return pubMap.containsKey("platform") ? String.valueOf(pubMap.get("platform")) : "androidnew"; }
    /** The leave-message pages know the user by the session's IM token. */
    public static String getLeaveMsgToken() { return pubMap.containsKey("imToken") ? String.valueOf(pubMap.get("imToken")) : ""; }

    public static String getPublicKey() { return publicKey != null ? publicKey : Settings.get("kefu.publicKey", ""); }
    public static void setPublicKey(String key) { publicKey = key; }

    public static Map<String, Object> getPubMap() { return pubMap; }
    public static void setPubMap(Map<String, Object> map) { pubMap = map; }

    public static String getAccount() { return account; }
    public static void setAccount(String acc) { account = acc; }
    public static String getChatId() { return chatId; }
    public static void setChatId(String id) { chatId = id; }
    public static String getEnableVideo() { return enableVideo; }
    public static void setEnableVideo(String enable) { enableVideo = enable; }
    public static void setSex(String s) { sex = s; }
    public static boolean getIsCalling() { return isCalling; }
    public static void setIsCalling(boolean calling) { isCalling = calling; }

    public static Context getContext() { return context; }

    /** Screen width in dp. */
    public static int getWidth() {
        DisplayMetrics dm = metrics();
        return (int) (dm.widthPixels / dm.density);
    }

    /** Screen height in dp. */
    public static int getHeight() {
        DisplayMetrics dm = metrics();
        return (int) (dm.heightPixels / dm.density);
    }

    private static DisplayMetrics metrics() {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    /** Opens the chat with the service account sessionId, using params for every request of the session. */
    public static void startP2PSession(String nickName, Map<String, Object> params, Activity activity, String sessionId) {
        context = activity.getApplicationContext();
        pubMap = params;
        Intent intent = new Intent(activity, MyImActivity.class);
        intent.putExtra("account", sessionId);
        intent.putExtra("nickName", nickName);
        activity.startActivity(intent);
    }
}
