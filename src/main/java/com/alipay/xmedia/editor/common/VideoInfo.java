/*
 * Mutable holder for a media file's video and audio properties, filled by HWVideoInfoManager from
 * track formats or from retriever metadata. Durations are in microseconds, and handleType records
 * which streams exist.
 */
package com.alipay.xmedia.editor.common;

public class VideoInfo {
	public int width = 0;
	public int height = 0;
	public int rotation = 0;
	public int videoMaxInputSize;
	public long videoDuration; // 原始视频duration, us
	public int frameRate;// 原始视频帧率
	public long videoBitRate; // 原始视频码率
	public int iFrameInterval; // 视频关键帧间隔
	public int sampleRate;// 原始音频采样率
	public int numberOfChannel;// 原始音频声道数
	public int audioMaxInputSize;
	public long audioDuration;// 原始音频duration us
	public int audioBitRate; // 原始音频码率
	public Data.HandleType handleType = Data.HandleType.DEFAUL;

	public long duration() {
		// Uses the longer of the two streams. For example, video 10000000 and audio 10023000 give
		// 10023000, which durationByMs turns into 10023.
		long audioDurationTmp = Math.max(videoDuration, audioDuration);
		return audioDurationTmp;
	}

	public long durationByMs() {
		long audioDuration = duration();
		return audioDuration / 1000;
	}

	/**
	 * With neither stream present, handleType keeps its previous value, DEFAUL unless it was set
	 * earlier.
	 */
	public void assignHandleType(boolean hasAudio, boolean hasVideo){
		if(hasAudio && hasVideo) {
			handleType = Data.HandleType.DEFAUL;
		}else if(hasAudio){
			handleType = Data.HandleType.AUDIO;
		}else if(hasVideo){
			handleType = Data.HandleType.VIDEO;
		}
	}

	@Override
	public String toString() {
		return "VideoInfo{" + "width=" + width + ", height=" + height
				+ ", rotation=" + rotation + ", videoMaxInputSize="
				+ videoMaxInputSize + ", videoDuration=" + videoDuration
				+ ", frameRate=" + frameRate + ", videoBitRate=" + videoBitRate
				+ ", iFrameInterval=" + iFrameInterval + ", sampleRate="
				+ sampleRate + ", numberOfChannel=" + numberOfChannel
				+ ", audioMaxInputSize=" + audioMaxInputSize
				+ ", audioDuration=" + audioDuration + ", audioBitRate="
				+ audioBitRate + ", handleType=" + handleType + "}";
	}
}
