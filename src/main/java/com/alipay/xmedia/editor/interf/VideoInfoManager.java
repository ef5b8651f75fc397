package com.alipay.xmedia.editor.interf;

import android.graphics.Bitmap;

import com.alipay.xmedia.editor.common.APMVideoThumbnailParam;
import com.alipay.xmedia.editor.common.VideoFrameResult;
import com.alipay.xmedia.editor.common.VideoInfo;

import java.io.IOException;

/**
 * it will extract videoFrame,you should pay more attention to the rotation field
 */
public abstract class VideoInfoManager {

    /**
     * set the file path which you will extract videoFrame from
     * @param filePath
     */
    public abstract void setDataSource(String filePath);

    public abstract Bitmap getVideoFrame(String filePath, int startMills);

    public abstract VideoFrameResult getVideoFrame(APMVideoThumbnailParam reqParameters);

    public abstract VideoInfo getVideoInfo();

    public abstract void release() throws IOException;

    /**
     * make sure your request parmaeters is small than file
     * @param request
     * @return
     */
    protected APMVideoThumbnailParam adjustThumbnailReqParameters(APMVideoThumbnailParam request){
        VideoInfo videoInfo = getVideoInfo();
        if(videoInfo == null){
            // Without video info the request passes through untouched.
            return request;
        }
        int videoFinalWidth = 0;
        int videoFinalHeight = 0;
        // At 90 or 270 degrees the displayed frame is the stored one turned on its side, so width
        // and height swap.
        if(videoInfo.rotation == 90 || videoInfo.rotation == 270){
            videoFinalWidth = videoInfo.height;
            videoFinalHeight = videoInfo.width;
        }else{
            videoFinalWidth = videoInfo.width;
            videoFinalHeight = videoInfo.height;
        }
        // With an unknown dimension, the scale factors below would divide by zero.
        if(videoFinalWidth == 0 || videoFinalHeight == 0){
            return request;
        }
        // Shrinks only when a target exceeds the frame, keeping the request's aspect ratio. For
        // example, 2000x1000 on a 1000x1000 frame gives factors 2.0 and 1.0 and becomes 1000x500.
        // The request object itself is modified and returned.
        if(request.targetHeight > videoFinalHeight || request.targetWidth > videoFinalWidth){
            double widthScaleFactor = (1.0 * request.targetWidth)/(videoFinalWidth * 1.0);
            double heightScaleFactor = (1.0 * request.targetHeight)/(videoFinalHeight * 1.0);
            if(widthScaleFactor > heightScaleFactor){
                // width is the limiting side
                request.targetWidth = videoFinalWidth;
                // The (int) cast truncates, so the scaled side can come out one pixel smaller.
                request.targetHeight = (int)(request.targetHeight/widthScaleFactor);
            }else{
                // height is the limiting side
                request.targetWidth = (int)(request.targetWidth/heightScaleFactor);
                request.targetHeight = videoFinalHeight;
            }
        }
        return request;
    }

}
