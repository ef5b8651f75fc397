/*
 * Reads video metadata and frames from a file path with Android MediaExtractor and
 * MediaMetadataRetriever. setDataSource must be called first, because it stores the path that
 * createExtractor opens and creates the retriever used by all frame reads and metadata fallbacks.
 * getVideoInfo builds the info once from the extractor's tracks. If anything throws, it falls back
 * to retriever metadata, and either way the result is cached. getVideoFrame grabs the frame
 * closest to a millisecond position and shrinks it to fit the target bounds.
 */
package com.alipay.xmedia.editor.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.ImageUtils;
import com.alipay.xmedia.editor.interf.VideoInfoManager;
import com.alipay.xmedia.editor.utils.ExtractorUtils;
import com.alipay.xmedia.editor.utils.Utils;

import java.io.IOException;

public class HWVideoInfoManager extends VideoInfoManager {

    private static final Logger mLogger = Logger.getLogger("HWVideoInfoManager");

    private String mPath;

    private MediaMetadataRetriever mRetriever;

    /**
     * Cached result of getVideoInfo. Nothing in this class resets it, setDataSource included.
     */
    private volatile VideoInfo mVideoInfo = null;

    /**
     * Opens a new extractor on mPath for each call, and the caller must release it. On failure the
     * extractor is released before the exception is rethrown, so its native resources are not left
     * open.
     */
    protected MediaExtractor createExtractor() throws IOException {
        MediaExtractor mMediaExtractor = new MediaExtractor();
        try {
            mMediaExtractor.setDataSource(mPath);
        } catch (IOException | RuntimeException e) {
            mMediaExtractor.release();
            throw e;
        }
        return mMediaExtractor;
    }

    public HWVideoInfoManager() {
        super();
    }

    @Override
    public void setDataSource(String path) {
        this.mPath = path;
        // The previous retriever is released before a new one replaces it. A failure here is only
        // logged, so switching paths still proceeds.
        if (mRetriever != null) {
            try {
                mRetriever.release();
            } catch (Exception e) {
                mLogger.e(e, "release previous retriever exp");
            }
        }
        mRetriever = new MediaMetadataRetriever();
        mRetriever.setDataSource(mPath);
    }

    @Override
    public VideoInfo getVideoInfo() {
        if (mVideoInfo == null) {
            MediaExtractor mMediaExtractor = null;
            try {
                mMediaExtractor = createExtractor();

                // Assigned to the field before the tracks are parsed. If parsing throws, the catch
                // block discards this partly filled object.
                mVideoInfo = new VideoInfo();

                boolean hasVideo = false;
                boolean hasAudio = false;
                int mVideoTrackIndex = ExtractorUtils.getVideoTrackIndex(mMediaExtractor);
                if (mVideoTrackIndex >= 0) {
                    hasVideo = true;
                    // Each track is selected only while Utils.assignProperity copies its format
                    // into mVideoInfo.
                    mMediaExtractor.selectTrack(mVideoTrackIndex);
                    MediaFormat mVideoFormat = mMediaExtractor.getTrackFormat(mVideoTrackIndex);
                    Utils.assignProperity(Data.MediaType.VIDEO, mVideoInfo, mVideoFormat);
                    mMediaExtractor.unselectTrack(mVideoTrackIndex);
                }
                int mAudioTrackIndex = ExtractorUtils.getAudioTrackIndex(mMediaExtractor);
                if (mAudioTrackIndex >= 0) {
                    hasAudio = true;
                    mMediaExtractor.selectTrack(mAudioTrackIndex);
                    MediaFormat mAudioFormat = mMediaExtractor.getTrackFormat(mAudioTrackIndex);
                    Utils.assignProperity(Data.MediaType.AUDIO, mVideoInfo, mAudioFormat);
                    mMediaExtractor.unselectTrack(mAudioTrackIndex);
                }
                // If neither track index is found, handleType keeps its DEFAUL default.
                mVideoInfo.assignHandleType(hasAudio, hasVideo);
            } catch (Throwable t){
                //降级逻辑
                mVideoInfo = null;
                mVideoInfo = getVideoInfoByMeta();
            } finally {
                if (mMediaExtractor != null) {
                    mMediaExtractor.release();
                }
            }
        }
        return mVideoInfo;
    }

    /**
     * Fills a new VideoInfo from retriever metadata only when no info is cached. It needs
     * setDataSource to have created mRetriever.
     */
    private VideoInfo getVideoInfoByMeta() {
        if (mVideoInfo == null) {
            mVideoInfo = new VideoInfo();
            //METADATA_KEY_DURATION可能返回0，需要精度微秒的可能会造成误差
            mVideoInfo.videoDuration = getLongProperity(MediaMetadataRetriever.METADATA_KEY_DURATION) * 1000;
            mVideoInfo.frameRate = getIntProperity(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            // The retriever gives a single duration, so audio reuses the video value.
            mVideoInfo.audioDuration = mVideoInfo.videoDuration;
            mVideoInfo.width = getIntProperity(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            mVideoInfo.height = getIntProperity(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            mVideoInfo.videoBitRate = getIntProperity(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            mVideoInfo.rotation = getIntProperity(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            boolean hasAudio = getBooleanProperity(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            boolean hasVideo = getBooleanProperity(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            mVideoInfo.assignHandleType(hasAudio, hasVideo);
        }
        return mVideoInfo;
    }

    /**
     * Parses through float, so a value like "29.97" becomes 29. A missing key gives 0.
     */
    private int getIntProperity(int property) {
        String value = mRetriever.extractMetadata(property);
        value = value == null ? "0" : value;
        return (int) Float.parseFloat(value);
    }

    /**
     * A missing key gives 0. A value with a fractional part makes Long.parseLong throw
     * NumberFormatException to the caller.
     */
    private long getLongProperity(int property) {
        String value = mRetriever.extractMetadata(property);
        value = value == null ? "0" : value;
        return Long.parseLong(value);
    }

    /**
     * Only "yes", in any letter case, counts as true. A missing key counts as no.
     */
    private boolean getBooleanProperity(int property) {
        String value = mRetriever.extractMetadata(property);
        value = value == null ? "no" : value;
        return "yes".equalsIgnoreCase(value);
    }

    @Override
    public VideoFrameResult getVideoFrame(APMVideoThumbnailParam param) {
        Bitmap bitmap = null;
        int retCode = 0;

        try {
            // When both bounds are positive, they first pass through adjustThumbnailReqParameters
            // from the base class.
            if (!param.hasNoWH()) {
                param = adjustThumbnailReqParameters(param);
            }

            bitmap = getFrame(param.position);

            if (bitmap != null) {
                if (param.targetWidth > 0 && param.targetHeight > 0) {
                    // Scales only when the frame's longer side exceeds the longer target side.
                    // With a 320x240 target, a 1920x1080 frame is scaled because 1920 > 320, while
                    // a 300x200 frame is kept as is.
                    if (Math.max(param.targetWidth, param.targetHeight) < Math.max(bitmap.getWidth(), bitmap.getHeight())) {
                        bitmap = zoomBitmap(bitmap, param.targetWidth, param.targetHeight);
                    }
                }
            }
        } catch (Throwable t){
            mLogger.e(t, "getVideoFrame exp");
        }

        // Any failure, including a caught exception, leaves bitmap null and yields GET_FRAME
        // (-501). Otherwise the code is 0.
        if (bitmap == null) {
            retCode = Data.VideoInfoError.GET_FRAME;
        }
        return VideoFrameResult.create(bitmap, retCode);
    }

    private Bitmap getFrame(long position){
        // Converts milliseconds to the microseconds the retriever expects, so 1500 ms becomes
        // 1500000. OPTION_CLOSEST asks for the frame nearest that time, not only key frames.
        long time = position * 1000l;
        return mRetriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST);
    }

    /**
     * 缩放图片
     */
    private static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        Bitmap newbmp = null;
        // Returns null when the bitmap is null or recycled, or when both w and h are 0. The single
        // factor from ImageUtils.getScale is applied to both axes, which keeps the aspect ratio.
        if (bitmap != null && !bitmap.isRecycled() && (w != 0 || h != 0)) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            float scaleWidth = ImageUtils.getScale(w, h, width, height);
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);// 长和宽放大缩小的比例
            newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            mLogger.d("zoomBitmap " + "newWidth:" + newbmp.getWidth() + ", newHeight:" + newbmp.getHeight());
            return newbmp;
        }
        return newbmp;
    }

    @Override
    public void release() throws IOException {
        if (mRetriever != null) {
            mRetriever.release();
        }
    }

    @Override
    public Bitmap getVideoFrame(String inputVideoFile, int atThisTime) {
        setDataSource(inputVideoFile);
        String duration = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        long period = 0;
        if (atThisTime == 0) {
            period = (long) (Long.parseLong(duration) * 1000 * 0.05f);
        } else {
            period = atThisTime * 1000L * 1000;
        }

        Bitmap bitmap = mRetriever.getFrameAtTime(period, MediaMetadataRetriever.OPTION_CLOSEST);
        return bitmap;
    }
}
