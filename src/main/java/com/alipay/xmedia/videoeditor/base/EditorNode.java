package com.alipay.xmedia.videoeditor.base;

/**
 * Class: EditorNode
 * Description: 编辑流程中的功能节点类型
 */
public interface EditorNode {

    /**
     * 视频解码
     */
    String NODE_VideoDecoderSource = "VideoDecoderSource";

    /**
     * 图片解码
     */
    String NODE_ImageSource = "ImageSource";

    /**
     * 音频解码
     */
    String NODE_AudioDecorderSource = "AudioDecoderSource";

    /**
     * 音频混合
     */
    String NODE_AudioMixerFunctor = "AudioMixerFunctor";

    /**
     * gl滤镜
     */
    String NODE_GL3DLutFilterFunctor = "GL3DLutFilterFunctor";

    /**
     * 老gl滤镜
     */
    String NODE_OldLutFilterFunctor = "LagacyFilterFunctor";

    /**
     * 音视频录制
     */
    String NODE_GLRecordFunctor = "GLRecordFunctor";

    /*-------------------- 周边Function节点 ------------------*/

    /**
     * 解码回调
     */
    String NODE_VideoDecoderCallback = "videoDecoderCallback";

    /**
     * 解码回调
     */
    String NODE_AudioDecoderCallback = "audioDecoderCallback";

    /**
     * 音频混合回调
     */
    String NODE_AudioMixerCallBack = "audioMixerCallback";

    /**
     * 录制过程回调
     */
    String NODE_RecorderCallBack = "recorderCallback";
}
