/*
 * Shows the config's content view in its own overlay window and lets the user drag it. The
 * constructor reads the context, the view and the start position from the config, so they must be
 * set before it runs. It builds the layout parameters and installs a touch listener that moves the
 * window as the finger moves. A short press still reaches the view's click handling, but once the
 * finger has moved past the touch slop the release is turned into a cancel, so a drag never
 * clicks. show() and hidden() add and remove the view, and the showing flag keeps those calls
 * paired.
 */
package com.netease.nim.uikitKh.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * A small window above other apps showing the config's view; it can be dragged, and a tap goes
 * to the view's own click listener.
 */
public class FloatWindow {
    private final FloatConfig config;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean showing;

    public FloatWindow(FloatConfig config) {
        this.config = config;
        // The application context is used so the window manager is not tied to whichever activity
        // built the config.
        windowManager = (WindowManager) config.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // From Android O overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE. Either type needs the draw-over-apps permission that FloatPermission checks.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // The window never takes key focus, so the keyboard and key events stay with the app
        // underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With top-left gravity, x and y are plain pixel offsets from the top-left corner of the
        // screen, matching the config's start values.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = config.startX;
        params.y = config.startY;
        config.contentView.setOnTouchListener(new View.OnTouchListener() {
            // downX and downY are the raw screen coordinates of the press, and startX and startY
            // are the window position at that moment. Each move is measured from these values.
            private float downX, downY;
            private int startX, startY;
            private boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        dragged = false;
                        // Returning false lets the view's own touch handling see the press too,
                        // which its click listener needs.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        // The position is taken from the press point, not added up step by step,
                        // so rounding never builds up. For example, a press at raw (100,200) with
                        // the window at (10,20), then the finger at (130,260), gives a window at
                        // (40,80).
                        params.x = startX + (int) (event.getRawX() - downX);
                        params.y = startY + (int) (event.getRawY() - downY);
                        // Once the slop is exceeded, dragged stays true until the next press
                        // resets it.
                        if (!dragged) {
                            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                            dragged = Math.abs(event.getRawX() - downX) > slop
                                    || Math.abs(event.getRawY() - downY) > slop;
                        }
                        // updateViewLayout is only valid while the view is attached. Before show()
                        // the new position is still kept in params and applies when the view is
                        // added.
                        if (showing) {
                            windowManager.updateViewLayout(v, params);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (dragged) {
                            // The event is rewritten before the view's own handler sees it, so the
                            // view drops its pressed state instead of firing a click.
                            event.setAction(MotionEvent.ACTION_CANCEL);
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
    }

    public void show() {
        // The showing flag stops the same view from being added twice.
        if (!showing) {
            windowManager.addView(config.contentView, params);
            showing = true;
        }
    }

    public void hidden() {
        if (showing) {
            windowManager.removeView(config.contentView);
            showing = false;
        }
    }

    public boolean isShowing() {
        return showing;
    }
}
