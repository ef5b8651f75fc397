/*
 * Shared constants and enums for the media pipeline: MIME types, codec timeouts, frame and media
 * kinds, and negative error codes grouped by stage. Demuxer codes are -1 to -3 and -101 to -102,
 * encoder codes are in the -200s, muxer codes in the -300s, and video info codes in the -500s.
 * Success is 0, and VideoFrameResult.success treats any non-negative code as success.
 */
package com.alipay.xmedia.editor.common;

public interface Data {

    String MIME_TYPE_VIDEO = "video/avc";
    String MIME_TYPE_AUDIO = "audio/mp4a-latm";

    int TIMEOUT_USEC = 1000;
    int ENCODE_TIME_USEC = 1000;

    int OP_SUCCESS = 0;
    enum Frame {
        NONE,//未状态
        DATA,//数据状态
        END, //结束状态
        RETRY,//重试状态
    }

    enum MuxerDataType{
        CAMERA,
        EDIT
    }

    enum FramePhase{
        EXTRACT,
        DECODE,
        ENCODE,
        MUXER
    }

    interface DemuxerError {

        int DEMUXER_INIT = -1;

        int EXTRACTOR_INIT = -2;

        int DEMUXER = -3;

        int DECODE_INIT = -101;

        int DECODE = -102;
    }

    interface EncoderError {
        int RELEASE = -201;

        //编码错误
        int ENCODE = -202;
    }

    interface MuxerError {
        //停止取帧
        int MUXER_STOP = -301;
    }

    interface VideoInfoError {
        int SUCCESS = 0;

        int UNKWON = -500;

        int GET_FRAME = -501;
    }

    /**
     * VideoInfo.assignHandleType uses DEFAUL for files with both audio and video, and
     * DemuxerReport maps it to decode type 1.
     */
    enum HandleType {
        AUDIO,
        VIDEO,
        DEFAUL,
        NONE
    }

	/**
	 * 代表传递的内容类型
	 *
	 * @deprecated
	 */
	@Deprecated
    enum TransmitType {
        AUDIO,
        VIDEO,
        SINGAL,
        NONE
    }

    enum FrameType {
        FRAME_TYPE_DEFAULT,
        FRAME_TYPE_KEY,
        FRAME_TYPE_END,
        FRAME_TYPE_SIGNAL,
    }

    enum MediaType {
        VIDEO,
        AUDIO,
    }

    /**
     * The numeric value is separate from the ordinal: FFMPEG is 1 and HARDWARE is 2. DemuxerReport
     * sends the name, not this value.
     */
    enum Mode {
        FFMPEG(1),
        HARDWARE(2);

        private int value;

        Mode(int value) {
            this.value = value;
        }

        public final int value() {
            return value;
        }
    }
}
