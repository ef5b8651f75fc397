package com.alipay.xmedia.videorecord.api.bean;

import android.graphics.Rect;

/** The area a tap asks the camera to focus on, in preview view coordinates. */
public class FocusArea {
    public Rect rect;
}
