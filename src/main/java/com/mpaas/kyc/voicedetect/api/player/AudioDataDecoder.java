/*
 * Turns a music source into raw audio bytes. A remote http URL is first downloaded through the
 * multimedia file service, and the local file is then handed to a BGM demuxer. The demuxer's
 * frames are pushed into a ByteDataSource, and getBuffer pulls fixed-size chunks back out. The
 * listener hears of success once demuxing starts, of download or demux errors, and of a timeout
 * when a download shows no progress within 8 seconds. release sets a flag that the asynchronous
 * callbacks check, and it closes the data source so reads stop.
 */
package com.mpaas.kyc.voicedetect.api.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.APMFileService;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.NoAlipayFrameworkUtils;
import com.alipay.xmedia.bmg.api.APMBgmDemuxerCallback;
import com.alipay.xmedia.bmg.api.BgmParam;
import com.alipay.xmedia.bmg.biz.BgmDemuxerService;
import com.alipay.xmedia.editor.common.MediaFrame;
import com.mpaas.kyc.voicedetect.api.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 音乐解码器。
 *
 */
public class AudioDataDecoder {

    private static final String TAG = "AudioDecoder";
    private BgmDemuxerService mDecoder;
    private long mDuration;

    private AudioDecodeListener mAudioDecodeListener;

    /**
     * Checked by the download and frame callbacks, so work arriving after release is dropped.
     */
    private AtomicBoolean mReleased = new AtomicBoolean(false);

    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTimeoutRunnable;
    private ByteDataSource mByteDataSource;

    public AudioDataDecoder() {
        // Only notifies the listener. It does not cancel the download, so later download callbacks
        // may still arrive.
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.D(TAG, "decode audio timeout");
                if (mAudioDecodeListener != null) {
                    mAudioDecodeListener.onTimeout();
                }
            }
        };
        mByteDataSource = new ByteDataSource();
    }

    public void decode(final String uri, final AudioDecodeListener listener) {
        LogUtil.D(TAG, "startDecodeAudio: " + uri);
        mAudioDecodeListener = listener;
        // Clears any timeout left from a previous decode call before starting this one.
        mHandler.removeCallbacks(mTimeoutRunnable);
        if (TextUtils.isEmpty(uri)) {
            if (mAudioDecodeListener != null) {
                mAudioDecodeListener.onError(-1, "url cannot be null");
            }
        } else if (uri.startsWith("http")) {
            // The timeout fires after 8000 ms unless a progress, finish or error callback removes
            // it first.
            mHandler.postDelayed(mTimeoutRunnable, 8000);
            APMFileService apmFileService = NoAlipayFrameworkUtils.getMediaService(APMFileService.class);
            // The URL is normalized by getPath, with its query parameters sorted, before it is
            // handed to the download.
            apmFileService.downLoad(getPath(uri), new APFileDownCallback() {
                @Override
                public void onDownloadStart(APMultimediaTaskModel taskModel) {
                    LogUtil.D(TAG, "download start");
                }

                @Override
                public void onDownloadProgress(APMultimediaTaskModel taskModel, int progress, long completedSize, long totalSize) {
                    LogUtil.D(TAG, "download progress");
                    mHandler.removeCallbacks(mTimeoutRunnable);
                }

                @Override
                public void onDownloadBatchProgress(APMultimediaTaskModel taskModel, int batchIndex, int totalBatchCount, long completeTotalSize, long totalSize) {
                    LogUtil.D(TAG, "download batch progress");
                    mHandler.removeCallbacks(mTimeoutRunnable);
                }

                @Override
                public void onDownloadFinished(APMultimediaTaskModel taskModel, APFileDownloadRsp response) {
                    LogUtil.D(TAG, "download finished");
                    mHandler.removeCallbacks(mTimeoutRunnable);
                    if (mReleased.get()) {
                        LogUtil.D(TAG, "decoder released already");
                        return;
                    }
                    if (response != null && response.getFileReq() != null) {
                        // The success path continues with the saved local file. If the response or
                        // its request is null, nothing further is reported.
                        decode(response.getFileReq().getSavePath());
                    }
                }

                @Override
                public void onDownloadError(APMultimediaTaskModel taskModel, APFileDownloadRsp response) {
                    mHandler.removeCallbacks(mTimeoutRunnable);
                    if (mReleased.get()) {
                        LogUtil.D(TAG, "decoder released already");
                        return;
                    }
                    // Uses the listener passed to this call rather than the field, which a later
                    // decode call may have replaced.
                    if (listener != null) {
                        if (response != null) {
                            listener.onError(response.getRetCode(), response.getMsg());
                        } else {
                            listener.onError(-1, "resp null");
                        }
                    }
                }
            }, "mm-file");
        } else {
            decode(uri);
        }
    }

    /**
     * Any previous demuxer is released before the new one replaces it, so only the latest is kept.
     */
    private void decode(final String path) {
        BgmParam param = BgmParam.create();
        param.setDataSource(path);
        if (mDecoder != null) {
            mDecoder.release();
        }
        mDecoder = new BgmDemuxerService(param);

        // Duration is captured once here, so getDuration returns 0 until a local decode has run.
        mDuration = mDecoder.getBgmInfo().audioDuration;

        mDecoder.setDemuxerCallback(new APMBgmDemuxerCallback() {
            @Override
            public void onDemuxerFrameAvailable(MediaFrame frame) {
                super.onDemuxerFrameAvailable(frame);

                if (mReleased.get()) {
                    LogUtil.D(TAG, "decoder released already");
                    return;
                }

                LogUtil.D(TAG, "putFrame: " + frame.length + " " + frame.isEndFrame());

                // Each frame's bytes go to the data source in callback order. The end frame
                // additionally marks the stream as ended.
                mByteDataSource.put(frame.bytes(), frame.length);
                if (frame.isEndFrame()) {
                    try {
                        mByteDataSource.flagEnd(true);
                    } catch (Throwable t) {
                        LogUtil.W("mpaas_kycvoice", t);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Code -3 is handled like end of stream rather than reported. Every other code
                // goes to the listener.
                if (code == -3) {
                    LogUtil.D(TAG, "handle errcode code=" + code + ",msg=" + msg);
                    try {
                        mByteDataSource.flagEnd(true);
                    } catch (Throwable t) {
                        LogUtil.W("mpaas_kycvoice", t);
                    }
                } else {
                    if (mAudioDecodeListener != null) {
                        mAudioDecodeListener.onError(code, msg);
                    }
                    LogUtil.E(TAG, "code=" + code + ",msg=" + msg);
                }
            }

            @Override
            public void onProgress(float pts) {
                super.onProgress(pts);
            }
        });
        // onSuccess follows right after executeDemuxer is called, before frames have necessarily
        // arrived, so getBuffer may be called before any data exists.
        mDecoder.executeDemuxer();

        if (mAudioDecodeListener != null) {
            mAudioDecodeListener.onSuccess();
        }
    }

    public void release() {
        // The flag is set first so that callbacks racing with release return early. The source is
        // then closed and nulled, after which getBuffer throws IllegalStateException.
        mReleased.set(true);
        mHandler.removeCallbacks(mTimeoutRunnable);
        if (mDecoder != null) {
            mDecoder.release();
            mDecoder = null;
        }
        if (mByteDataSource != null) {
            try {
                mByteDataSource.close();
            } catch (Exception ignored) {

            }
            mByteDataSource = null;
        }
    }


    private static final int AUDIO_BYTE_ARRAY_SIZE = 5184;

    public byte[] getBuffer() throws Exception {
        ByteDataSource byteDataSource = mByteDataSource;
        if (byteDataSource == null) {
            throw new IllegalStateException("no data source");
        }

        // A fresh array is made on each call because full chunks are returned to the caller
        // without copying.
        byte[] byteArray = new byte[AUDIO_BYTE_ARRAY_SIZE];
        int len = byteDataSource.read(byteArray, AUDIO_BYTE_ARRAY_SIZE);
        LogUtil.D(TAG, "read buffer: " + len);
        // The code treats -1 from the source as no more data: the decoder releases itself and
        // returns null, so callers must treat null as the end.
        if (len == -1) {
            release();
            return null;
        } else if (len == AUDIO_BYTE_ARRAY_SIZE) {
            return byteArray;
        } else {
            // Short reads are trimmed: 3000 bytes read returns a 3000-byte array instead of one of
            // 5184.
            byte[] retArray = new byte[len];
            System.arraycopy(byteArray, 0, retArray, 0, len);
            return retArray;
        }
    }

    public long getDuration() {
        return mDuration;
    }

    public int getChannelNum() {
        // Valid only between a local decode and release, while mDecoder is set.
        return mDecoder.getBgmInfo().numberOfChannel;
    }

    public int getSampleRate() {
        return mDecoder.getBgmInfo().sampleRate;
    }

    /**
     * Builds the download path by keeping everything up to and including the last '?' and then
     * writing the query parameters back sorted by name. Example: "x?b=2&a=1&b=3" gives
     * "x?a=1&b=3", because the later duplicate key overwrites the earlier value.
     */
    private static String getPath(String url) {
        int index = url.lastIndexOf("?");
        if (index < 0) {
            return url;
        }
        String urlPrefix = url.substring(0, index + 1);
        String params = url.substring(index + 1);
        String[] vs = params.split("&");
        if (vs != null && vs.length >= 0) {
            Map<String, String> map = new HashMap<String, String>();
            for (int i = 0; i < vs.length; i++) {
                String v = vs[i];
                if (v != null && v.length() > 0) {
                    // Splitting with limit 2 keeps any further '=' inside the value. A pair
                    // without '=' gets an empty value and is written back as "key=". Empty
                    // segments such as those from "&&" are skipped.
                    String[] ps = v.split("=", 2);
                    if (ps != null && ps.length > 0) {
                        map.put(ps[0], ps.length < 2 ? "" : ps[1]);
                    }
                }
            }
            List<String> keys = new ArrayList<String>(map.keySet());
            Collections.sort(keys);

            StringBuffer sb = new StringBuffer(urlPrefix);
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                sb.append(key);
                sb.append("=");
                sb.append(map.get(key));
                if (i < keys.size() - 1) {
                    sb.append("&");
                }
            }
            url = sb.toString();
        }
        return url;
    }
}
