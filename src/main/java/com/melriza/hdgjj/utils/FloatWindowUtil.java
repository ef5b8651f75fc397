/*
 * Manages one app-wide floating entry button. getNimDemo returns a lazily created shared instance.
 * onShowScree shows the floating window when overlay permission is granted, and otherwise asks the
 * user to open the permission screen; onHidden hides the window. A tap on the button calls the
 * registered OnWindowChangeListener with the flag passed to the latest onShowScree. Two standalone
 * helpers sit alongside: isBackground reports whether the app's process is out of the foreground,
 * and getTokenLogin starts the customer-service screen with the user's details.
 */
package com.melriza.hdgjj.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.view.dialog.AUCustomSelectDialog;
import com.melriza.hdgjj.view.floatwindow.FloatConfig;
import com.melriza.hdgjj.view.floatwindow.FloatPermission;
import com.melriza.hdgjj.view.floatwindow.FloatWindow;

import java.util.List;

/**
 * 悬浮窗口的管理类
 */

public class FloatWindowUtil {

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnWindowChangeListener mOnWindowChangeListener;

    public void setOnWindowChangeListener(OnWindowChangeListener onWindowChangeListener) {
        mOnWindowChangeListener = onWindowChangeListener;
    }

    public interface OnWindowChangeListener {
        /**
         * 展开事件
         *
         * @param isShow 显示悬浮窗时传入的状态
         */
        void onWindowChange(boolean isShow);
    }


    /**
     * Built by the first onShowScree call that has permission, then kept, so later calls only show
     * it again.
     */
    private FloatWindow floatWindowEnter;

    /**
     * Double-checked locking creates the shared instance once; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static FloatWindowUtil getNimDemo() {
        if (floatWindow == null) {
            synchronized (FloatWindowUtil.class) {
                if (floatWindow == null) {
                    floatWindow = new FloatWindowUtil();
                }
            }
        }
        return floatWindow;
    }

    private static FloatWindowUtil floatWindow;

    /**
     * 显示悬浮窗口
     */
    public void onShowScree(final Context mContext, final boolean isShow) {
        // The view is inflated on every call, but the window built on the first call keeps that
        // call's view; a click reports the isShow from the latest call.
        mIsShow = isShow;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.float_enter_view, null);
        View childView = mContentView.findViewById(R.id.rl_enter);
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWindowChangeListener != null) {
                    mOnWindowChangeListener.onWindowChange(mIsShow);
                }
            }
        });

        final FloatPermission floatPermission = new FloatPermission();

        // Permission is rechecked on every call, so a user who grants it in settings gets the
        // window on the next call.
        if (floatPermission.isHavePermission(mContext)) {
            //有权限则直接显示
            if (floatWindowEnter == null) {
                FloatConfig floatConfig = new FloatConfig();
                floatConfig.setContentView(mContentView);
                floatConfig.setContext(mContext);
                floatConfig.setStartX(0);
                // The button starts at x 0 and y of 150 dp, for example 300 px at density 2.0.
                floatConfig.setStartY(dip2px(mContext, 150));
                floatWindowEnter = new FloatWindow(floatConfig);
            }
            floatWindowEnter.show();
        } else {
            //如果没有权限，要request 出来。
            final AUCustomSelectDialog auCustomSelectDialog = new AUCustomSelectDialog(mContext);
            auCustomSelectDialog.setTitle("温馨提示")
                    .setcontentTv("您还没有开启悬浮窗权限，请先给予权限！")
                    .setVisUserInfoLl(View.GONE)
                    .setHeaderLine(View.GONE)
                    .setCancleTv("取消")
                    .setSureTv("确定")
                    .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                        @Override
                        public void successCb() {
                            // Confirming opens the permission screen and closes the dialog. The
                            // window appears only when onShowScree runs again after permission is
                            // granted.
                            floatPermission.gotoPermission(mContext);
                            auCustomSelectDialog.dismissAuListDialog();
                        }

                        @Override
                        public void failCb() {
                            auCustomSelectDialog.dismissAuListDialog();
                        }
                    })
                    .showAuListDialog();
        }
    }

    /**
     * 根据手机的分辨率从dp的单位转成为px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 150 dp at density 2.75 is
        // 412.5, plus 0.5 gives 413 px, where plain truncation would give 412.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private View mContentView;

    private boolean mIsShow;

    /**
     * 隐藏
     */
    public void onHidden() {
        // Does nothing before the window exists or while it is already hidden.
        if (floatWindowEnter != null) {
            if (floatWindowEnter.isShowing()) {
                floatWindowEnter.hidden();
            }
        }
    }

    /**
     * 判断程序是否在后台
     *
     * @return true:后台
     */
    public static boolean isBackground(Context mContext) {
        boolean isBackground = false;

        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processinfos = am.getRunningAppProcesses();

        // Only the entry whose process name equals this package counts; if none matches, the
        // method returns false.
        for (ActivityManager.RunningAppProcessInfo processinfo : processinfos) {
            if (processinfo.processName.equals(mContext.getPackageName())) {
                // Any importance other than foreground, such as visible or service, counts as
                // background.
                if (processinfo.importance !=
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {//100==前台
                    isBackground = true;
                } else {
                    isBackground = false;
                }
                break;
            }
        }

        return isBackground;
    }

    /**
     * 客服登录: opens the customer-service entry (com.netease.nim.uikitKh.EnterActivity), which logs
     * in to the chat with the user's name, ID number, centre code and phone (empty for a visitor).
     */
    public void getTokenLogin(String name, String credNum, String appCode, String mobile) {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        Intent intent = new Intent().setClassName(context, "com.netease.nim.uikitKh.EnterActivity");
        intent.putExtra("userName", name);
        intent.putExtra("userId", credNum);
        intent.putExtra("centerId", appCode);
        intent.putExtra("userTel", mobile);
        // The context is the application context rather than an Activity, so starting an activity
        // from it needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
