/*
 * Chooses a camera preview size for a quality level that is set process-wide through
 * setPreviewResolution. select reads that static value, so it must be set before the camera asks
 * for a size. The single instance from get is handed out as the APMSizeSelector. select returns an
 * exact match of the expected landscape size, or else the size nearest to it by squared distance.
 */
package com.alipay.xmedia.videorecord.biz.utils;

import android.hardware.Camera;

import com.alipay.xmedia.capture.api.video.bean.Size;
import com.alipay.xmedia.capture.api.video.interf.APMSizeSelector;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.videorecord.api.bean.APResolution;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VSelector implements APMSizeSelector {

    private static VSelector selector = new VSelector();
    /**
     * Shared by every caller of the singleton; while it is null, select returns null.
     */
    private static APResolution sResolution = null;
    private static final Logger mLogger = Logger.getLogger("VSelector");
    
    private VSelector() {
        super();
    }
    
    public static APMSizeSelector get() {
        return selector;
    }
    
    public static void setPreviewResolution(APResolution resolution) {
        sResolution = resolution;
    }
    
    public static APResolution getPreviewResolution() {
        return sResolution;
    }
    
    @Override
    public Camera.Size select(List<Camera.Size> videoSizes, Size frameRatio) {
        Camera.Size selectSize = null;
        // Sorts the caller's list in place by area, computed in long so that large sizes don't
        // overflow int. Only a strictly smaller distance replaces the current pick, so this order
        // sends ties in the distance search to the smaller size.
        Collections.sort(videoSizes, new Comparator<Camera.Size>() {

            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
            }
        });
        Size expectSize = getExpectSize();
        if (expectSize == null) {
            return selectSize;
        }
        for (Camera.Size size : videoSizes) {
            if (expectSize.equals(size)) {
                return size;
            }
        }
        Camera.Size fitSize = null;
        int diff = 0;
        // Example: expected 1280x720 with candidates 1280x960 and 1920x1080 gives 57600 against
        // 539200, so 1280x960 wins. An empty list leaves the result null.
        for (Camera.Size size : videoSizes) {
            int dw = Math.abs(size.width - expectSize.width);
            int dh = Math.abs(size.height - expectSize.height);
            // squared distance to the expected size
            int temp = dw * dw + dh * dh;
            if (fitSize == null || diff > temp) {
                diff = temp;
                fitSize = size;
            }
            mLogger.d("select item=" + size.width + "x" + size.height);
        }
        if (fitSize != null) {
            selectSize = fitSize;
            mLogger.d("select final size=" + selectSize.width + "x" + selectSize.height);
        }
        return selectSize;
    }
    
    private static Size getExpectSize() {
        Size size = null;
        if (sResolution != null) {
            switch (sResolution) {
                case V360P:
                    size = new Size(640, 360);
                    break;
                case V540P:
                    size = new Size(960, 540);
                    break;
                case V720P:
                    size = new Size(1280, 720);
                    break;
                default:
                    // V1080P and any other value map to 1920x1080.
                    size = new Size(1920, 1080);
                    break;
            }
        }
        return size;
    }

}
