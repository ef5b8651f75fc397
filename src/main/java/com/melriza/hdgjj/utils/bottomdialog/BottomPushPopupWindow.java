/*
 * A PopupWindow shown at the bottom of an activity's decor view, full width and as tall as its
 * content. The constructor asks the subclass for the content view. show dims the activity window
 * to half alpha and restores full alpha when the popup is dismissed. generateCustomView runs
 * inside this constructor, before subclass fields are set, so it may rely only on data and
 * context.
 */
package com.melriza.hdgjj.utils.bottomdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 从底部弹出的 PopupWindow：子类用 data 生成内容视图；弹出时背后变暗，关闭时恢复
 *
 * @param <T> 生成内容视图所用的数据
 */
public abstract class BottomPushPopupWindow<T> extends PopupWindow {

    protected Context context;

    public BottomPushPopupWindow(Context context, T data) {
        super(context);
        this.context = context;
        setContentView(generateCustomView(data));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background together with focusable and outsideTouchable lets a tap outside or Back
        // dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract View generateCustomView(T data);

    public void show(final Activity activity) {
        setBackgroundAlpha(activity, 0.5f);
        // Set on every show so the activity dimmed here is the one restored, replacing any earlier
        // dismiss listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // This sets the alpha of the activity's own window, so what lies behind the popup dims
        // while the popup's separate window does not.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
