/*
 * Turns share outcomes into short toasts on the held activity; ShareUtils also uses that activity
 * as the SDK context.
 */
package com.melriza.hdgjj.utils.share;

import android.app.Activity;
import android.widget.Toast;

/**
 * 分享过程的提示：已交给分享平台、或失败的原因
 */
public class ShareListener {

    private final Activity activity;

    public ShareListener(Activity activity) {
        this.activity = activity;
    }

    /** 分享内容已交给平台 */
    public void onStart(String platform) {
        // Called once the request has been handed to WeChat, not when sharing finishes.
        Toast.makeText(activity, "正在打开" + platform, Toast.LENGTH_SHORT).show();
    }

    public void onError(String platform, String msg) {
        Toast.makeText(activity, platform + "分享失败：" + msg, Toast.LENGTH_SHORT).show();
    }

    public Activity getActivity() {
        return activity;
    }
}
