// Stand-in for NetEase NERtc (com.netease.lava.nertc), which no registry serves: only the members the call screens use.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** A plain surface where a camera or remote stream would be drawn. */
public class NERtcVideoView extends SurfaceView {
    private int scalingType;

    public NERtcVideoView(Context context) {
        super(context);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalingType(int scalingType) {
        this.scalingType = scalingType;
    }

    public int getScalingType() {
        return scalingType;
    }
}
