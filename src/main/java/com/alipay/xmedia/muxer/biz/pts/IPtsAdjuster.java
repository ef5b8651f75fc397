/*
 * adjustPts takes a source timestamp and an integer type, and returns the adjusted timestamp.
 */
package com.alipay.xmedia.muxer.biz.pts;

public interface IPtsAdjuster {

  long adjustPts(long sourcePts, int type);
}
