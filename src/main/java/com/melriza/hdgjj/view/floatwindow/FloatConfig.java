/*
 * Holds what FloatWindow reads: the view to show, a Context whose application context supplies the
 * WindowManager, and the start position in pixels from the top-left corner.
 */
package com.melriza.hdgjj.view.floatwindow;

import android.content.Context;
import android.view.View;

/**
 * 悬浮窗的配置：内容视图、Context 与初始位置（像素）
 */
public class FloatConfig {

    private View contentView;
    private Context context;
    /**
     * Read only when a FloatWindow is constructed, so later changes do not move a window that
     * already exists.
     */
    private int startX;
    private int startY;

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }
}
