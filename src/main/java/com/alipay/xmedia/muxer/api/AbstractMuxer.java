/*
 * Base that holds the init parameters and the callback which subclasses read when reporting start,
 * finish or error.
 */
package com.alipay.xmedia.muxer.api;

import com.alipay.xmedia.muxer.api.data.MuxerParam;

public abstract class AbstractMuxer implements APMMuxer {

    protected MuxerParam mMuxerParam;

    protected APMMuxerCallback mMuxerCallback;

    @Override
    public void setMuxerCallback(APMMuxerCallback callback) {
        this.mMuxerCallback = callback;
    }
}
