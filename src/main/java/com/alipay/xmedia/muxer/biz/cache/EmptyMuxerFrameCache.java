/*
 * No-op cache: put discards every frame, pop always returns null, and the cache always reports
 * itself empty with size 0.
 */
package com.alipay.xmedia.muxer.biz.cache;

import com.alipay.xmedia.muxer.api.data.MuxerFrame;

public class EmptyMuxerFrameCache implements IMuxerFrameCache {

  @Override
  public void put(MuxerFrame frame) {
  }

  @Override
  public MuxerFrame pop() {
    return null;
  }

  @Override
  public boolean isEmpty() {
    return true;
  }

  @Override
  public int size() {
    return 0;
  }
}
