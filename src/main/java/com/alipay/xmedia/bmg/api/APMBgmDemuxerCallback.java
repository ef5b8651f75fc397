/*
 * Callback base class whose four hooks do nothing by default, so a subclass overrides only the
 * start, frame, error or progress events it needs.
 */
package com.alipay.xmedia.bmg.api;

import com.alipay.xmedia.editor.common.BgmInfo;
import com.alipay.xmedia.editor.common.MediaFrame;

public class APMBgmDemuxerCallback {

    public void onStart(BgmInfo bgmInfo) {
        return;
    }

    public void onDemuxerFrameAvailable(MediaFrame mediaFrame) {
        return;
    }

    public void onError(int errorCode, String errorMsg) {

    }

    public void onProgress(float percent) {

    }
}
