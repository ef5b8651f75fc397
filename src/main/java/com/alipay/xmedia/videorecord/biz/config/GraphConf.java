/*
 * Names and a JSON pipeline definition for the camera graph. Camera frames are loaded into GL,
 * beautified and then split: one branch goes through the 3D LUT filter to the on-screen view, and
 * the other goes straight to the recorder together with microphone audio. Signal sources drive mic
 * start and stop, record start and stop, and snapshots. Callback nodes carry camera events, mic
 * failures and recorder results out of the graph.
 */
package com.alipay.xmedia.videorecord.biz.config;

public interface GraphConf {

    /**
     *  Camera
     */
    String NODE_CameraSource       = "CameraSource";
    /**
     * The zoom and focus keys, and the include name further down, do not appear in CameraGraph,
     * unlike the node constants, which each match a functor or name entry there.
     */
    String NODE_CameraZoomKey      = "zoom";
    String NODE_CameraFocusKey     = "focus";
    String NODE_CameraEventCallBack   = "CameraEventCallBack";

    /**
     *  GLView
     */
    String NODE_GLViewFunctor      = "GLViewFunctor";

    /**
     * GLBeauty
     */
    String NODE_GLBeautyFunctor    = "GLBeautyFunctor";

    /**
     *  GL3DLutFilter
     */
    String NODE_GL3DLutFilterFunctor = "GL3DLutFilterFunctor";

    /**
     *  Record
     */
    String NODE_RecordOnSignal     = "RecordOnSignal";
    /**
     * Each signal constant equals the name of one SignalSource node, so renaming a constant
     * without also changing the graph string breaks the match.
     */
    String NODE_RecordOffSignal    = "RecordOffSignal";
    String NODE_SnapShotSignal    = "SnapShotSignal";
    String NODE_MicOnSignal        = "MicOnSignal";
    String NODE_MicOffSignal       = "MicOffSignal";
    String NODE_GLRecordFunctor    = "GLRecordFunctor";
    String NODE_MicrophoneSource   = "MicrophoneSource";
    String NODE_MicCaptureEventCallback   = "MicCaptureEventCallback";

    /**
     *  RecordEventCallBack
     */
    String NODE_RecordEventCallBack   = "RecordEventCallBack";

    /**
     * include file name
     */
    String NODE_INCLUDE_RECORD     = "Record";

   /**
    * Nodes are wired by label: an input reuses the label of another node's output. For example,
    * cameraVideo5 leaves GLBeautyFunctor and enters GLRecordFunctor, so the recording skips the
    * LUT filter, which feeds cameraVideo4 to GLViewFunctor. CameraSource emits cameraVideo1 as
    * VIDEO, while GLBufferLoader takes it as BUFFER.
    */
   String CameraGraph="{"+
            "\"nodes\":["+
                 "{\"functor\":\"CameraSource\",\"outputs\":["+
                        "\"VIDEO:cameraVideo1\","+
                        "\"EVENT:cameraEvent\"]"+
                  "},"+
                  "{\"functor\":\"CallBackFunctor\",\"name\":\"CameraEventCallBack\",\"inputs\":[\"DATA:cameraEvent\"]},"+
                  "{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:cameraVideo1\"],\"outputs\":[\"VIDEO:cameraVideo2\"]},"+
                  "{\"functor\":\"GLBeautyFunctor\",\"inputs\":[\"VIDEO:cameraVideo2\"],\"outputs\":[\"VIDEO:cameraVideo3\",\"VIDEO:cameraVideo5\"]},"+
                  "{\"functor\":\"GL3DLutFilterFunctor\",\"inputs\":[\"VIDEO:cameraVideo3\"],\"outputs\":[\"VIDEO:cameraVideo4\"]},"+
                  "{\"functor\":\"SignalSource\",\"name\":\"RecordOnSignal\",\"outputs\":[\"SIGNAL:recordOn\"]},"+
                  "{\"functor\":\"SignalSource\",\"name\":\"RecordOffSignal\",\"outputs\":[\"SIGNAL:recordOff\"]},"+
                  "{\"functor\":\"SignalSource\",\"name\":\"MicOnSignal\",\"outputs\":[\"SIGNAL:micOn\"]},"+
                  "{\"functor\":\"SignalSource\",\"name\":\"MicOffSignal\",\"outputs\":[\"SIGNAL:micOff\"]},"+
                  "{\"functor\":\"SignalSource\",\"name\":\"SnapShotSignal\",\"outputs\":[\"SIGNAL:snapShot\"]},"+
                  "{\"functor\":\"MicrophoneSource\","
                        + "\"inputs\":[\"START:micOn\",\"STOP:micOff\"],"
                        + "\"outputs\":[\"AUDIO:micAudio\",\"FAILED:micFailEvent\"]"
                        + "},"+
                  "{\"functor\":\"CallBackFunctor\",\"name\":\"MicCaptureEventCallback\",\"inputs\":[\"DATA:micFailEvent\"]},"+
                  "{\"functor\":\"GLRecordFunctor\","
                        + "\"inputs\":[\"VIDEO:cameraVideo5\",\"AUDIO:micAudio\",\"START:recordOn\",\"STOP:recordOff\",\"SNAPSHOT:snapShot\"],"
                        + "\"outputs\":[\"COMPLETED:recordOut\",\"SNAPSHOT:snapShotOut\",\"FAILED:recordFailed\"]"
                        + "},"+
                  "{\"functor\":\"CallBackFunctor\",\"name\":\"RecordEventCallBack\",\"inputs\":[\"DATA:recordOut\",\"DATA:snapShotOut\",\"DATA:recordFailed\"]},"+
                  "{\"functor\":\"GLViewFunctor\",\"inputs\":[\"VIDEO:cameraVideo4\"]}"+
           "]"+
        "}";
}
