/*
 * Video-editing processing graphs, stored as JSON strings. Each node names a functor, and its
 * inputs and outputs are TAG:stream pairs. Nodes connect by sharing a stream name, so the
 * CURRENT_*_COMPLETED outputs further down loop back to the decoders' DECODE_NEXT_* inputs and set
 * the decoding pace, and the decoder's lastFrame stream drives the recorder's STOP. sVideoEditConf
 * and sVideoEditTemplateConf start as the two constants but are not final, so code reading them
 * gets whatever was last assigned.
 */
package com.alipay.xmedia.videoeditor.base;

/**
 * In CONF_VIDEO_EDIT one VideoDecoderSource supplies both video and audio. The video passes
 * through GLBufferLoader and LagacyFilterFunctor, is merged with the ImageSource picture in
 * GLSynthesizeFunctor, and reaches GLRecordFunctor with the decoder's audio. CONF_VIDEO_EDIT_NEW
 * adds an AudioDecoderSource whose stream AudioMixerFunctor mixes with the video's audio, and it
 * swaps in GL3DLutFilterFunctor. It also moves the audio completion signal to the mixer, which
 * emits the .1 and .2 streams so each decoder gets its own request. The callback node names match
 * EditorNode constants, and renaming a stream on only one side breaks that link.
 */
public class ConfData {

    //======================视频编辑基础配置========================//
    /**
     * 视频编辑基础配置
     */
    public static final String CONF_VIDEO_EDIT = "{\"nodes\":[{\"functor\":\"VideoDecoderSource\",\"inputs\":[\"DECODE_NEXT_VIDEO:videoSentToEncoder\",\"DECODE_NEXT_AUDIO:audioSentToEncoder\"],\"outputs\":[\"VIDEO:outputVideo1\",\"AUDIO:outputAudio1\",\"INFO:videoInfo\",\"COMPLETED:lastFrame\",\"FAILED:decodefailed\",\"PROGRESS:decodeprogress\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"videoDecoderCallback\",\"inputs\":[\"DATA:decodefailed\",\"DATA:decodeprogress\"]},{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:outputVideo1\"],\"outputs\":[\"VIDEO:outputVideo2\"]},{\"functor\":\"LagacyFilterFunctor\",\"inputs\":[\"VIDEO:outputVideo2\"],\"outputs\":[\"VIDEO:outputVideo3\"]},{\"functor\":\"ImageSource\",\"outputs\":[\"VIDEO:outputImage1\"]},{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:outputImage1\"],\"outputs\":[\"VIDEO:outputImage2\"]},{\"functor\":\"GLSynthesizeFunctor\",\"inputs\":[\"VIDEO:outputVideo3\",\"VIDEO:outputImage2\"],\"outputs\":[\"VIDEO:output41\"]},{\"functor\":\"GLRecordFunctor\",\"options\":{\"recording\":true,\"audioSource\":2},\"inputs\":[\"VIDEO:output41\",\"CONFIG:videoInfo\",\"AUDIO:outputAudio1\",\"STOP:lastFrame\"],\"outputs\":[\"CURRENT_AUDIO_COMPLETED:audioSentToEncoder\",\"CURRENT_VIDEO_COMPLETED:videoSentToEncoder\",\"COMPLETED:recordOut\",\"FAILED:recordFailed\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"recorderCallback\",\"inputs\":[\"DATA:recordOut\",\"DATA:recordFailed\"]}]}";

    //======================视频编辑新架构配置========================//
    public static final String CONF_VIDEO_EDIT_NEW = "{\"nodes\":[{\"functor\":\"VideoDecoderSource\",\"inputs\":[\"DECODE_NEXT_VIDEO:videoSentToEncoder\",\"DECODE_NEXT_AUDIO:audioSentToEncoder.1\"],\"outputs\":[\"VIDEO:outputVideo1\",\"AUDIO:outputAudio1\",\"INFO:videoInfo\",\"COMPLETED:lastFrame\",\"FAILED:decodefailed\",\"PROGRESS:decodeprogress\"]},{\"functor\":\"AudioDecoderSource\",\"inputs\":[\"DECODE_NEXT_AUDIO:audioSentToEncoder.2\"],\"outputs\":[\"AUDIO:outputAudio2\",\"FAILED:decodefailed.audio\"]},{\"functor\":\"AudioMixerFunctor\",\"inputs\":[\"AUDIO:outputAudio1\",\"AUDIO:outputAudio2\"],\"outputs\":[\"AUDIO:outputAudio3\",\"CURRENT_AUDIO_COMPLETED:audioSentToEncoder.1\",\"CURRENT_AUDIO_COMPLETED:audioSentToEncoder.2\",\"FAILED:mixerfailed.audio\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"audioMixerCallback\",\"inputs\":[\"DATA:mixerfailed.audio\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"videoDecoderCallback\",\"inputs\":[\"DATA:decodefailed\",\"DATA:decodeprogress\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"audioDecoderCallback\",\"inputs\":[\"DATA:decodefailed.audio\"]},{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:outputVideo1\"],\"outputs\":[\"VIDEO:outputVideo2\"]},{\"functor\":\"GL3DLutFilterFunctor\",\"inputs\":[\"VIDEO:outputVideo2\"],\"outputs\":[\"VIDEO:outputVideo3\"]},{\"functor\":\"ImageSource\",\"outputs\":[\"VIDEO:outputImage1\"]},{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:outputImage1\"],\"outputs\":[\"VIDEO:outputImage2\"]},{\"functor\":\"GLSynthesizeFunctor\",\"inputs\":[\"VIDEO:outputVideo3\",\"VIDEO:outputImage2\"],\"outputs\":[\"VIDEO:output41\"]},{\"functor\":\"GLRecordFunctor\",\"options\":{\"recording\":true,\"audioSource\":2},\"inputs\":[\"VIDEO:output41\",\"CONFIG:videoInfo\",\"AUDIO:outputAudio3\",\"STOP:lastFrame\"],\"outputs\":[\"CURRENT_VIDEO_COMPLETED:videoSentToEncoder\",\"COMPLETED:recordOut\",\"FAILED:recordFailed\"]},{\"functor\":\"CallBackFunctor\",\"name\":\"recorderCallback\",\"inputs\":[\"DATA:recordOut\",\"DATA:recordFailed\"]}]}";

    /**
     * 视频编辑基础流程配置
     */
    public static String sVideoEditConf = CONF_VIDEO_EDIT;

    /**
     * 模板业务的视频编辑流程配置
     */
    public static String sVideoEditTemplateConf = CONF_VIDEO_EDIT_NEW;
}
