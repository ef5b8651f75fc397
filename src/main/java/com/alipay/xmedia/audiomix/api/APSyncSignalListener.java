package com.alipay.xmedia.audiomix.api;

/**
 * 给分轨使用的用户主动触发调用的等待和同步接口
 */
public interface APSyncSignalListener {
    /**
     * 主音频可以送数据之后通知分音频去喂声音
     */
    void notifySignal(int trackId);

    /**
     * 分音频没有数据的时候等待主音频数据，如果等下去，就缺帧
     */
    void waitSignal(int trackId);
}
