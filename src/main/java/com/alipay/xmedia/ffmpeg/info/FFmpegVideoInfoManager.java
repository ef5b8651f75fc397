/*
 * Reads video metadata and extracts thumbnail frames through the native streammedia engine,
 * working on the path stored by setDataSource. getVideoInfo copies the native metadata into the
 * editor's VideoInfo type and caches it. getVideoFrame with a thumbnail parameter creates one
 * VideoPicker on first use, then seeks and decodes into a new ARGB bitmap, returning a bitmap and
 * code pair. Content URIs are opened as file descriptors and passed to native code as pipe paths.
 * release frees the picker and closes the descriptor, while the index-based getVideoFrame works on
 * its own source string and needs no prior setup.
 */
package com.alipay.xmedia.ffmpeg.info;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.alipay.streammedia.encode.NativeRecordMuxer;
import com.alipay.streammedia.mmengine.MMNativeEngineApi;
import com.alipay.streammedia.mmengine.MMNativeException;
import com.alipay.streammedia.mmengine.picture.NativeEngineApiCreateBitmap;
import com.alipay.streammedia.video.editor.NativeVideoEditor;
import com.alipay.streammedia.video.editor.PickFrameParam;
import com.alipay.streammedia.video.editor.PickFrameResult;
import com.alipay.streammedia.video.editor.PickerParam;
import com.alipay.streammedia.video.editor.VideoGetFrameResult;
import com.alipay.streammedia.video.editor.VideoPicker;
import com.alipay.streammedia.video.editor.VideoSeekResult;
import com.alipay.xmedia.apmutils.utils.ExPathUtils;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.qveradapter.SandboxWrapper;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.common.biz.utils.IOUtils;
import com.alipay.xmedia.common.biz.utils.PathUtils;
import com.alipay.xmedia.editor.common.APMVideoThumbnailParam;
import com.alipay.xmedia.editor.common.Data;
import com.alipay.xmedia.editor.common.VideoFrameResult;
import com.alipay.xmedia.editor.common.VideoInfo;
import com.alipay.xmedia.editor.interf.VideoInfoManager;

public class FFmpegVideoInfoManager extends VideoInfoManager {
    private static final Logger mLogger = Logger.getLogger(FFmpegVideoInfoManager.class.getSimpleName());
    private static final String TAG = "FFmpegVideoInfoManager";
    /**
     * Read and checked only while holding the class lock in loadLibrariesOnce.
     */
    private static volatile boolean mIsLibLoaded = false;

    /**
     * Volatile so a cached result written on one thread is seen by others; stays null until a
     * lookup succeeds.
     */
    private volatile VideoInfo mVideoInfo = null;
    /**
     * Created lazily by initVideoPickerOnce and reset to null when init fails, so a later frame
     * request tries again.
     */
    private VideoPicker mVideoPicker = null;
    /**
     * Descriptor opened for content URIs during picker init; release closes it again.
     */
    private ParcelFileDescriptor mPfd = null;

    private String mPath;

    @Override
    public void setDataSource(String src) {
        // Only stores the extracted path; nothing is opened until metadata or a frame is
        // requested.
        mPath = ExPathUtils.extractPath(src);
    }

    @Override
    public VideoInfo getVideoInfo() {
        // The first successful call builds and caches the result; later calls return that cached object
        // without touching mPath again.
        if (mVideoInfo != null) {
            return mVideoInfo;
        }

        com.alipay.streammedia.mmengine.video.VideoInfo videoInfo = getVideoInfo(mPath);
        VideoInfo info = new VideoInfo();
        // A failed native lookup returns an empty VideoInfo that is not cached, so the next call
        // queries again.
        if (videoInfo == null) {
            return info;
        }
        info.width = videoInfo.width;
        info.height = videoInfo.height;
        info.videoBitRate = videoInfo.videoBitrate;
        info.audioBitRate = videoInfo.audioBitrate;
        info.numberOfChannel = videoInfo.audioChannels;
        info.handleType = getType(videoInfo.avType);
        // Scaled by 1000, so a native duration of 5 becomes 5000; audio duration gets the same
        // value because only one duration is read.
        info.videoDuration = videoInfo.duration * 1000;
        info.audioDuration = videoInfo.duration * 1000;
        // The cast truncates, so 29.97 fps is reported as 29.
        info.frameRate = (int) videoInfo.fps;
        info.rotation = videoInfo.rotation;
        mVideoInfo = info;
        return info;
    }

    /**
     * Codes 1, 2 and 3 map to AUDIO, VIDEO and DEFAUL; any other value, including 0, gives NONE.
     */
    private static Data.HandleType getType(int type) {
        if (type == 1) {
            return Data.HandleType.AUDIO;
        } else if (type == 2) {
            return Data.HandleType.VIDEO;
        } else if (type == 3) {
            return Data.HandleType.DEFAUL;
        } else {
            return Data.HandleType.NONE;
        }
    }

    @Override
    public VideoFrameResult getVideoFrame(APMVideoThumbnailParam thumbnailParam) {
        return handleGetVideoThumbnail(thumbnailParam);
    }

    @Override
    public void release() {
        // The descriptor is closed in finally, so it is closed even when the picker's release
        // throws; the picker field itself is not cleared.
        try {
            if (mVideoPicker != null) {
                mVideoPicker.release();
            }
        } catch (MMNativeException e) {
            mLogger.e( e, "mVideoPicker release exp code=" + e.getCode());
        } finally {
            IOUtils.closeQuietly(mPfd);
        }

    }

    /**
     * Loads the libraries, then swaps a content URI for a pipe path built from its descriptor.
     * Returns null when the native call throws MMNativeException.
     */
    public static com.alipay.streammedia.mmengine.video.VideoInfo getVideoInfo(String path) {
        loadLibrariesOnce();
        ParcelFileDescriptor pfd = null;
        try {

            String srcPath = path;
            if (PathUtils.isContentUriPath(path)) {
                pfd = SandboxWrapper.openParcelFileDescriptor(Uri.parse(srcPath));
                int fd;
                if (pfd != null) {
                    fd = pfd.getFd();
                    // If the descriptor number is 0 or negative, the original URI string is passed
                    // on unchanged.
                    if (fd > 0) {
                        srcPath = PathUtils.genPipePath(fd);
                    }
                }
            }
            com.alipay.xmedia.common.biz.log.Logger.D(TAG, "getVideoInfo path=" + path);

            return MMNativeEngineApi.getVideoInfo(srcPath);
        } catch (MMNativeException e) {
            com.alipay.xmedia.common.biz.log.Logger.E(TAG, e, "getVideoInfo exp code=" + e.getCode());
        } finally {
            // Runs after the native call has returned, so the descriptor stays open for the whole
            // read.
            IOUtils.closeQuietly(pfd);
        }
        return null;
    }

    /**
     * Locking on the class keeps concurrent first callers from loading at the same time; a load
     * failure is only logged, never thrown.
     */
    private static void loadLibrariesOnce() {
        synchronized (FFmpegVideoInfoManager.class) {
            if (!mIsLibLoaded) {
                try {
                    NativeRecordMuxer.loadLibrariesOnce(new SoLibLoader());
                } catch (MMNativeException e) {
                    mLogger.e( e, "loadLibrariesOnce exp code=" + e.getCode());
                }
            }
        }
    }

    /**
     * Steps run in order: adjust parameters, create the picker, seek, then decode. A seek that
     * throws or returns null yields -500, and a decode that throws or returns null yields -501.
     * The allocated bitmap is returned even when decoding fails.
     */
    private VideoFrameResult handleGetVideoThumbnail(APMVideoThumbnailParam param) {
        param = adjustThumbnailReqParameters(param);
        // Target size takes effect only on the call that creates the picker; later requests with
        // other sizes reuse the first picker.
        int initCode = initVideoPickerOnce(param.targetWidth, param.targetHeight);
        if (initCode != 0) {
            mLogger.d("handleGetVideoThumbnail initVideoPickerOnce error, result: " + initCode);
            return VideoFrameResult.create(null, initCode);
        }

        VideoSeekResult seekResult = null;
        try {
            seekResult = mVideoPicker.seek(param.position);
        } catch (MMNativeException e) {
            mLogger.e( e, "mVideoPicker.seek exp code=" + e.getCode());
        }

        // Collapses a thrown or null seek into one error code, -500.
        int seekCode = seekResult == null ? -500 : seekResult.code;
        if (seekCode != 0) {
            mLogger.e("handleGetVideoThumbnail seek error, result: " + seekCode);
            return VideoFrameResult.create(null, seekCode);
        }

        // Allocated at the adjusted target size because the picker writes the decoded frame into
        // it.
        Bitmap outBmp = Bitmap.createBitmap(param.targetWidth, param.targetHeight, Bitmap.Config.ARGB_8888);
        VideoGetFrameResult getFrameResult = null;
        try {
            getFrameResult = mVideoPicker.getFrame(param.position, outBmp);
        } catch (MMNativeException e) {
            mLogger.e( e, "mVideoPicker.getFrame exp code=" + e.getCode());
        }

        return VideoFrameResult.create(outBmp, getFrameResult == null ? -501 : getFrameResult.code);
    }

    /**
     * Synchronized on the instance so two threads cannot both create a picker; returns 0 at once
     * if one already exists.
     */
    private synchronized int initVideoPickerOnce(int targetWidth, int targetHeight) {
        int errorCode = 0;

        if (mVideoPicker == null) {
            try {
                // A library load failure is only logged; init then runs anyway, and its error code
                // reports any problem.
                NativeVideoEditor.loadLibrariesOnce(new SoLibLoader());
            } catch (MMNativeException e) {
                mLogger.e( e, "initVideoPickerOnce exp code=" + e.getCode());
            }

            mVideoPicker = new VideoPicker();

            PickerParam param = new PickerParam();
            // For content URIs, the descriptor is opened and its fd detached into a pipe path;
            // after detachFd the ParcelFileDescriptor no longer owns that fd. If opening returns
            // null, the raw URI string is passed instead.
            if (SandboxWrapper.isContentUriPath(mPath)) {
                try {
                    mPfd = SandboxWrapper.openParcelFileDescriptor(Uri.parse(mPath));
                    if (mPfd != null) {
                        param.src = PathUtils.genPipePath(mPfd.detachFd());
                    } else {
                        param.src = mPath;
                    }
                } finally {
                    IOUtils.closeQuietly(mPfd);
                }
            } else {
                param.src = mPath;
            }
            param.dstWidth = targetWidth;
            param.dstHeight = targetHeight;
            // Native debug logging is on only in debug builds.
            param.debugLog = AppUtils.isDebug(AppUtils.getApplicationContext()) ? 1 : 0;
            param.skipFrame = 0;

            // 初始化
            try {
                errorCode = mVideoPicker.init(param);
            } catch (MMNativeException e) {
                // A thrown exception's code is treated the same as a nonzero init result.
                errorCode = e.getCode();
            }

            if (errorCode != 0) {
                // Dropping the failed picker makes the next frame request retry initialization
                // from scratch.
                mVideoPicker = null;
            }
        }

        return errorCode;
    }

    @Override
    public Bitmap getVideoFrame(String src, int frameIndex) {
        try {
            com.alipay.streammedia.mmengine.video.VideoInfo videoInfo = MMNativeEngineApi.getVideoInfo(src);
            PickFrameParam srcParam = new PickFrameParam();
            srcParam.src = src;
            srcParam.width = videoInfo.width;
            srcParam.height = videoInfo.height;
            srcParam.frameIndex = frameIndex;
            srcParam.debugLog = 0;

            Bitmap srcBmp = NativeEngineApiCreateBitmap.createBitmap(videoInfo.width, videoInfo.height, false);
            PickFrameResult result = NativeVideoEditor.pickFrameByIndex(srcParam, srcBmp);
            if (result == null) {
                return null;
            }

            if (result != null && result.code != 0) {
                com.alipay.xmedia.common.biz.log.Logger.E(TAG, "getVideoFrame2 falied. code:" + result.code);
                return null;
            }

            // A nonzero rotation produces a new rotated bitmap, e.g. 1920x1080 with rotation 90
            // becomes 1080x1920.
            if (result.rotation != 0) {
                com.alipay.xmedia.common.biz.log.Logger.E(TAG, "getVideoFrame2 rotate bitmap, rotation:" + result.rotation);
                Matrix m = new Matrix();
                m.postRotate(result.rotation);
                srcBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), m, false);
            }

            return srcBmp;
        } catch (Exception e) {
            com.alipay.xmedia.common.biz.log.Logger.E(TAG, e, "getVideoFrame2 exp");
        }
        return null;
    }
}
