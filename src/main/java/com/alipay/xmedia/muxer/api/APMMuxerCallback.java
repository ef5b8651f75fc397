/*
 * Receives muxer events: start, finish with the result file, or an error code and message.
 */
package com.alipay.xmedia.muxer.api;

import com.alipay.xmedia.muxer.api.data.MuxerResult;

public interface APMMuxerCallback {

    void onMuxerStart();

    void onFinish(MuxerResult muxerResult);

    void onMuxerError(int code, String msg);

}
