/*
 * Holds the video editor configuration stored under the key APM_VDE_CONF, with short JSON names
 * mapped to fields by fastjson and the field initialisers giving the defaults. The int flags are
 * read as booleans that are true only when the value is exactly 1, so any other value counts as
 * off. The two string fields are JSON node graphs, and ConfigMgr copies them into ConfData on
 * every non-null update.
 */
package com.alipay.xmedia.videoeditor.conf.item;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.xmedia.apmutils.config.BaseConfig;
import com.alipay.xmedia.common.basicmodule.configloader.anonation.XMediaConfig;

/**
 * Each graph node names a functor whose inputs and outputs are written TAG:stream, and a shared
 * stream name joins one node's output to another's input. In the default graph, decoded video
 * passes through GLBufferLoader, LagacyFilterFunctor and GLSynthesizeFunctor, where it is combined
 * with an ImageSource frame, and reaches GLRecordFunctor. The recorder's CURRENT_*_COMPLETED
 * outputs feed back into the decoder's DECODE_NEXT inputs. The template graph uses
 * GL3DLutFilterFunctor instead and adds an AudioDecoderSource that AudioMixerFunctor mixes with
 * the video's audio, signalling both decoders through the .1 and .2 streams.
 */
@XMediaConfig(key = "APM_VDE_CONF")
public class VideoEdConf extends BaseConfig
{
	// get_video_frame_first_by_system 
	@JSONField(name = "gtfs") public int getThumbFirstBySystem = 1;

	// get_video_info_by_system 
	@JSONField(name = "gvis") public int getVideoInfoBySystem = 0;

	// config 
	@JSONField(name = "vebc") public String videoEditBloxConf = "{\"nodes\":[{\"functor\":\"VideoDecoderSource\",\"inputs\":[\"DECODE_NEXT_VIDEO:videoSentToEncoder\",\"DECODE_NEXT_AUDIO:audioSentToEncoder\"],\"outputs\":[\"VIDEO:outputVideo1\",\"AUDIO:outputAudio1\",\"INFO:videoInfo\",\"COMPLETED:lastFrame\",\"FAILED:decodefailed\",\"PROGRESS:decodeprogress\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"videoDecoderCallback\",\"inputs\":[\"DATA:decodefailed\",\"DATA:decodeprogress\"]},{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:outputVideo1\"],\"outputs\":[\"VIDEO:outputVideo2\"]},{\"functor\":\"LagacyFilterFunctor\",\"inputs\":[\"VIDEO:outputVideo2\"],\"outputs\":[\"VIDEO:outputVideo3\"]},{\"functor\":\"ImageSource\",\"outputs\":[\"VIDEO:outputImage1\"]},{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:outputImage1\"],\"outputs\":[\"VIDEO:outputImage2\"]},{\"functor\":\"GLSynthesizeFunctor\",\"inputs\":[\"VIDEO:outputVideo3\",\"VIDEO:outputImage2\"],\"outputs\":[\"VIDEO:output41\"]},{\"functor\":\"GLRecordFunctor\",\"options\":{\"recording\":true,\"audioSource\":2},\"inputs\":[\"VIDEO:output41\",\"CONFIG:videoInfo\",\"AUDIO:outputAudio1\",\"STOP:lastFrame\"],\"outputs\":[\"CURRENT_AUDIO_COMPLETED:audioSentToEncoder\",\"CURRENT_VIDEO_COMPLETED:videoSentToEncoder\",\"COMPLETED:recordOut\",\"FAILED:recordFailed\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"recorderCallback\",\"inputs\":[\"DATA:recordOut\",\"DATA:recordFailed\"]}]}";

	// template config 
	@JSONField(name = "vebtc") public String videoEditBloxTemplateConf = "{\"nodes\":[{\"functor\":\"VideoDecoderSource\",\"inputs\":[\"DECODE_NEXT_VIDEO:videoSentToEncoder\",\"DECODE_NEXT_AUDIO:audioSentToEncoder.1\"],\"outputs\":[\"VIDEO:outputVideo1\",\"AUDIO:outputAudio1\",\"INFO:videoInfo\",\"COMPLETED:lastFrame\",\"FAILED:decodefailed\",\"PROGRESS:decodeprogress\"]},{\"functor\":\"AudioDecoderSource\",\"inputs\":[\"DECODE_NEXT_AUDIO:audioSentToEncoder.2\"],\"outputs\":[\"AUDIO:outputAudio2\",\"FAILED:decodefailed.audio\"]},{\"functor\":\"AudioMixerFunctor\",\"inputs\":[\"AUDIO:outputAudio1\",\"AUDIO:outputAudio2\"],\"outputs\":[\"AUDIO:outputAudio3\",\"CURRENT_AUDIO_COMPLETED:audioSentToEncoder.1\",\"CURRENT_AUDIO_COMPLETED:audioSentToEncoder.2\",\"FAILED:mixerfailed.audio\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"audioMixerCallback\",\"inputs\":[\"DATA:mixerfailed.audio\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"videoDecoderCallback\",\"inputs\":[\"DATA:decodefailed\",\"DATA:decodeprogress\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"audioDecoderCallback\",\"inputs\":[\"DATA:decodefailed.audio\"]},{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:outputVideo1\"],\"outputs\":[\"VIDEO:outputVideo2\"]},{\"functor\":\"GL3DLutFilterFunctor\",\"inputs\":[\"VIDEO:outputVideo2\"],\"outputs\":[\"VIDEO:outputVideo3\"]},{\"functor\":\"ImageSource\",\"outputs\":[\"VIDEO:outputImage1\"]},{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:outputImage1\"],\"outputs\":[\"VIDEO:outputImage2\"]},{\"functor\":\"GLSynthesizeFunctor\",\"inputs\":[\"VIDEO:outputVideo3\",\"VIDEO:outputImage2\"],\"outputs\":[\"VIDEO:output41\"]},{\"functor\":\"GLRecordFunctor\",\"options\":{\"recording\":true,\"audioSource\":2},\"inputs\":[\"VIDEO:output41\",\"CONFIG:videoInfo\",\"AUDIO:outputAudio3\",\"STOP:lastFrame\"],\"outputs\":[\"CURRENT_VIDEO_COMPLETED:videoSentToEncoder\",\"COMPLETED:recordOut\",\"FAILED:recordFailed\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"recorderCallback\",\"inputs\":[\"DATA:recordOut\",\"DATA:recordFailed\"]}]}";

	// template close audio mixer filter
	@JSONField(name = "cam") public int closeAudioMixer = 0;

	/**
	 * Reads gtfs, whose default of 1 makes this true unless the config sets another value.
	 */
	public boolean getThumbBySystem()
	{
		return 1 == this.getThumbFirstBySystem;
	}

	/**
	 * Reads gvis, whose default of 0 makes this false unless the config sets it to 1.
	 */
	public boolean getVideoInfoBySystem()
	{
		return 1 == this.getVideoInfoBySystem;
	}

	/**
	 * Reads cam, which defaults to 0, so the mixer stays enabled unless the config sets it to 1.
	 */
	public boolean isCloseAudioMixer()
	{
		return closeAudioMixer == 1;
	}
}
