package com.alipay.xmedia.muxer.biz.cache;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.muxer.api.data.MuxerFrame;
import com.alipay.xmedia.muxer.biz.MuxerUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Queue of frames waiting to be muxed. Every method locks this instance, so producer and consumer
 * threads can share one cache.
 */
public class EditMuxerFrameCache implements IMuxerFrameCache {

  private static final Logger mLogger = MuxerUtils.getLogger("EditMuxerFrameCache");
  private Queue<MuxerFrame> mFrameQueue;

  public EditMuxerFrameCache() {
    this.mFrameQueue = new LinkedList<>();
  }

  public synchronized void put(MuxerFrame frame) {
    // Frames with an empty buffer are logged and dropped, never queued.
    if (frame.isEmptyBuffer()) {
      mLogger.d("put empty~");
    }
    else {
      mLogger.d("put~");
      this.mFrameQueue.offer(frame);
    }
  }

  public synchronized MuxerFrame pop() {
    // Returns null when nothing is queued.
    return this.mFrameQueue.poll();
  }

  public synchronized boolean isEmpty() {
    return this.mFrameQueue.isEmpty();
  }

  public synchronized int size() {
    return this.mFrameQueue.size();
  }
}
