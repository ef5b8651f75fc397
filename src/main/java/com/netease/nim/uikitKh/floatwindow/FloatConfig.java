package com.netease.nim.uikitKh.floatwindow;

import android.content.Context;
import android.view.View;

/**
 * What a floating window shows and where it first appears (px from the top-left corner).
 */
public class FloatConfig {
    View contentView;
    Context context;
    int startX, startY;

    public void setContentView(View contentView) { this.contentView = contentView; }

    public void setContext(Context context) { this.context = context; }

    public void setStartX(int startX) { this.startX = startX; }

    public void setStartY(int startY) { this.startY = startY; }
}
