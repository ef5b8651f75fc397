/*
 * Finishes a recorded video: it picks an output path, and saveLocal then writes a first-frame JPEG
 * thumbnail into the disk cache, maps the video path to its id and adds a history record. The
 * thumbnail must succeed first. If it fails, saveLocal returns -500 and skips the mapping and the
 * record; otherwise it returns 0.
 */
package com.alipay.xmedia.videorecord.biz;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.xmedia.apmutils.utils.VideoFileManager;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.serviceapi.local.APMLocalId;

public class VideoPathUtils {
    private static final Logger mLogger = Logger.getLogger("VideoPathUtils");

    private VideoPathUtils() {
    }

    /**
     * A non-empty path is returned unchanged, and an empty one is replaced by a path built from a
     * freshly generated video id.
     */
    public static String generationPath(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            String vid = VideoFileManager.getInstance().genVideoId(null);
            videoPath = VideoFileManager.getInstance().generateVideoPath(vid);
        }
        mLogger.d("generationPath videoPath=" + videoPath);
        return videoPath;
    }

    public static int saveLocal(String vid, String videoPath, String bizInfo) {
        try {
            saveThumb(vid, videoPath, bizInfo);
        } catch (Exception e) {
            mLogger.e(e, "saveThumb exp:");
            return -500;
        }
        // The id mapping is skipped without error when the service is unavailable.
        APMLocalId cacheTool = getToolService();
        if (cacheTool != null) {
            cacheTool.saveIdWithPath(videoPath, vid);
        }

        //增加视频录制历史列表
        VideoFileManager.getInstance().insertRecord("", vid, 2, 18, bizInfo);
        return 0;
    }

    private static void saveThumb(String vid, String videoPath, String bizInfo) {
        long start = SystemClock.elapsedRealtime();

        // The key is the id plus a suffix (vid abc gives abc_thumb), and the same key names both
        // the JPEG path and the disk-cache entry.
        String thumbKey = vid + "_thumb";
        String jPath = VideoFileManager.getInstance().generateThumbPath(thumbKey);

        Bitmap videoFrame = CommUtils.getVideoFrame(videoPath, 0);
        mLogger.d("saveThumb getVideoFrame cost time=" + (SystemClock.elapsedRealtime() - start) + " ;use System=true" + " ;vid=" + vid + " ;jpath=" + jPath);

        // When the hardware grabber yields nothing, the FFmpeg grabber is tried at time 0. A null
        // from both aborts with an exception, which saveLocal turns into -500.
        if (videoFrame == null) {
            mLogger.w("try getVideoFrame by system=false");
            videoFrame = CommUtils.getVideoFrame2(videoPath, 0);
        }

        if (videoFrame == null) {
            throw new RuntimeException("saveThumb error, destPath: " + videoPath);
        }

        boolean compressed = CommUtils.compressJpg(videoFrame, jPath, 100);
        // The frame is recycled before the result check, so its memory is freed whether or not
        // compression succeeded.
        videoFrame.recycle();
        if (!compressed) {
            throw new RuntimeException("saveThumb compress error, jPath: " + jPath);
        }

        CommUtils.getCacheService().getDiskCache().save(thumbKey, jPath, 1, 24, "", bizInfo, Long.MAX_VALUE);

        mLogger.d("saveThumb end cost time=" + (SystemClock.elapsedRealtime() - start));
    }

    private static APMLocalId getToolService() {
        return AppUtils.getService(APMLocalId.class);
    }
}
