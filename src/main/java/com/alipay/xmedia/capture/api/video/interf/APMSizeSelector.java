package com.alipay.xmedia.capture.api.video.interf;

import android.hardware.Camera;

import com.alipay.xmedia.capture.api.video.bean.Size;

import java.util.List;

/** Picks one of the camera's sizes for the wanted frame ratio. */
@SuppressWarnings("deprecation")
public interface APMSizeSelector {
    Camera.Size select(List<Camera.Size> sizes, Size frameRatio);
}
