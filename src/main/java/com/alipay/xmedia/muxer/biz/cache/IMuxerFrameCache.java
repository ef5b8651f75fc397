/*
 * Contract for a frame queue: put stores a frame, and pop removes and returns one.
 */
package com.alipay.xmedia.muxer.biz.cache;

import com.alipay.xmedia.muxer.api.data.MuxerFrame;

public interface IMuxerFrameCache {

  void put(MuxerFrame frame);

  MuxerFrame pop();

  boolean isEmpty();

  int size();
}
