/*
 * Keeps a first-in, first-out queue of muxer frames: put stores its own copy of each non-empty
 * frame, and pop hands the copies back in arrival order. All four methods are synchronized on the
 * instance, so one thread can call put while another calls pop, size or isEmpty.
 */
package com.alipay.xmedia.muxer.biz.cache;

import android.media.MediaCodec;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.muxer.api.data.MuxerFrame;
import com.alipay.xmedia.muxer.biz.MuxerUtils;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

public class EditMuxerFrameCache implements IMuxerFrameCache {

  private static final Logger mLogger = MuxerUtils.getLogger("EditMuxerFrameCache");
  private Queue<MuxerFrame> mFrameQueue;

  public EditMuxerFrameCache() {
    this.mFrameQueue = new LinkedList<>();
  }

  public synchronized void put(MuxerFrame frame) {
    // Frames flagged as empty are dropped here: they are only logged and never queued.
    if (frame.isEmptyBuffer()) {
      mLogger.d("put empty~");
    }
    else {
      mLogger.d("put~");
      // The encoder reuses its buffer and BufferInfo, so the queue keeps copies of both.
      MuxerFrame copy = new MuxerFrame();
      copy.mediaType = frame.mediaType;
      // duplicate() gives a view with its own position, so the copy reads the bytes without moving
      // the source buffer's position; the new buffer is sized to exactly the remaining bytes.
      copy.buffer = ByteBuffer.allocate(frame.buffer.remaining()).put(frame.buffer.duplicate());
      // flip sets the position to 0 and the limit to the copied length, so the copy reads from its
      // start.
      copy.buffer.flip();
      copy.bufferInfo = new MediaCodec.BufferInfo();
      // The offset becomes 0 and the size becomes the copied length because the copy starts at
      // index 0, for example 512 remaining bytes give size 512; the timestamp and flags are
      // carried over.
      copy.bufferInfo.set(0, copy.buffer.remaining(), frame.bufferInfo.presentationTimeUs, frame.bufferInfo.flags);
      this.mFrameQueue.offer(copy);
    }
  }

  public synchronized MuxerFrame pop() {
    // poll returns null on an empty queue instead of throwing.
    return this.mFrameQueue.poll();
  }

  public synchronized boolean isEmpty() {
    return this.mFrameQueue.isEmpty();
  }

  public synchronized int size() {
    return this.mFrameQueue.size();
  }
}
