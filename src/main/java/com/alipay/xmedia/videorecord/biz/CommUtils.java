/*
 * Static helpers for the recording flow: they measure a bitmap's memory, size a local file or
 * content URI, write a bitmap as JPEG, and grab one video frame through either a hardware-backed
 * or an FFmpeg-backed info manager. The two frame grabbers are independent, so a caller can try
 * one and fall back to the other when it gets null. The bitmap and frame helpers catch their own
 * failures and return 0, false or null instead of throwing, while getFileSize and getCacheService
 * have no catch.
 */
package com.alipay.xmedia.videorecord.biz;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.v4.graphics.BitmapCompat;
import android.text.TextUtils;

import com.alipay.xmedia.cache.api.APMCacheService;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.qveradapter.SandboxWrapper;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.common.biz.utils.IOUtils;
import com.alipay.xmedia.common.biz.utils.ImageUtils;
import com.alipay.xmedia.editor.common.APMVideoThumbnailParam;
import com.alipay.xmedia.editor.common.HWVideoInfoManager;
import com.alipay.xmedia.ffmpeg.info.FFmpegVideoInfoManager;

import java.io.File;
import java.io.FileOutputStream;

public class CommUtils {

    private static final String TAG = "CommUtils";

    /**
     * Reports the bytes allocated for the bitmap. If the compat call throws, a live bitmap on API
     * 20 or below falls back to height times row bytes (100 rows of 400 bytes give 40000), and
     * every other case returns 0.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        try {
            return BitmapCompat.getAllocationByteCount(bitmap);
        } catch (Throwable e) {
            // Fall back to row bytes on older platforms
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH && bitmap != null && !bitmap.isRecycled()) {
                return bitmap.getHeight() * bitmap.getRowBytes();
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns -1 for an empty path or for a content URI that cannot be opened. Plain paths use
     * File.length, which is 0 for a missing file. Content URIs use the descriptor's stat size, and
     * the descriptor is closed in finally.
     */
    public static long getFileSize(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return -1;
        }

        if (!SandboxWrapper.isContentUriPath(videoPath)) {
            return new File(videoPath).length();
        }

        ParcelFileDescriptor fd = null;
        try {
            fd = SandboxWrapper.openParcelFileDescriptor(Uri.parse(videoPath));
            if (fd == null) {
                return -1;
            }
            return fd.getStatSize();
        } finally {
            IOUtils.closeQuietly(fd);
        }
    }

    public static APMCacheService getCacheService() {
        return AppUtils.getMediaService(APMCacheService.class);
    }

    /**
     * Quality outside 1..99 is forced to 100, so 0 or 150 become 100 while 85 stays 85. The stream
     * is closed on every path, and the bitmap is not recycled, so the caller still owns it.
     */
    public static boolean compressJpg(Bitmap bitmap, String dstImagePath, int quality) {
        if (bitmap == null || TextUtils.isEmpty(dstImagePath)) {
            return false;
        }
        boolean ret = false;
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(dstImagePath);
            ret = ImageUtils.compressBitmap(bitmap, output, quality <= 0 || quality >= 100 ? 100 : quality, true);
        } catch (Throwable e) {
            Logger.E(TAG, e, "compressJpg sys error, bitmap: " + bitmap + ", outPath: " + dstImagePath);
            ret = false;
        } finally {
            IOUtils.closeQuietly(output);
        }
        return ret;
    }

    public static Bitmap getVideoFrame(final String pathToVideo,
                                       final long timeStampUs) {
        Bitmap bitmap = null;
        HWVideoInfoManager videoInfoManager = null;
        try {
            videoInfoManager = new HWVideoInfoManager();
            videoInfoManager.setDataSource(pathToVideo);
            // A null result from getVideoFrame makes the .bitmap access throw, and the catch turns
            // that into a null return.
            bitmap = videoInfoManager.getVideoFrame(APMVideoThumbnailParam.create(timeStampUs)).bitmap;
        } catch (Exception e) {
            Logger.E(TAG, e, "getVideoFrame exp: " + "bitmap=" + bitmap);
        } finally {
            // Release is attempted whether reading succeeded or failed, and a failing release is
            // only logged.
            if (videoInfoManager != null) {
                try {
                    videoInfoManager.release();
                } catch (Exception e) {
                    Logger.E(TAG, e, "getVideoFrame release exp");
                }
            }
        }
        return bitmap;
    }

    public static Bitmap getVideoFrame2(final String pathToVideo,
                                       final long timeStampUs) {
        Bitmap bitmap = null;
        FFmpegVideoInfoManager videoInfoManager = null;
        try {
            videoInfoManager = new FFmpegVideoInfoManager();
            // The microsecond timestamp is narrowed to int before it is passed.
            bitmap = videoInfoManager.getVideoFrame(pathToVideo, (int) timeStampUs);
            videoInfoManager.release();
        } catch (Exception e) {
            Logger.E(TAG, e, "getVideoFrame exp: " + "bitmap=" + bitmap);
        }
        return bitmap;
    }
}
