package com.alipay.xmedia.muxer.biz.pts;

public class PtsAdjuster implements IPtsAdjuster {

  /**
   * Per-type state, one slot for each of types 0 and 1. mFirstSet tells whether the first pts is set.
   */
  private long[] mFirstPts = new long[]{0, 0};
  private boolean[] mFirstSet = new boolean[]{false, false};
  private long[] mLastPts = new long[]{0, 0};

  public static IPtsAdjuster create() {
    return new PtsAdjuster();
  }

  public long adjustPts(long sourcePts, int type) {
    return calNextRelativePts(sourcePts, type);
  }

  private long getSafePts(long sourcePts, int type) {
    if (this.mLastPts[type] >= sourcePts) {
      // Output must keep rising, so a pts that does not pass the last one is moved 9643 past it.
      // Example: last 20000, relative 15000 gives 20000 + 9643 = 29643.
      this.mLastPts[type] = 9643 + this.mLastPts[type];
      return this.mLastPts[type];
    } else {
      this.mLastPts[type] = sourcePts;
      return sourcePts;
    }
  }

  private long calNextRelativePts(long sourcePts, int type) {
    // The first call for a type records its source pts and returns 0.
    if (!this.mFirstSet[type]) {
      this.mFirstSet[type] = true;
      this.mFirstPts[type] = sourcePts;
      return 0;
    } else {
      // Example: first 1000, now 1000 gives 0. That is not above the last value of 0, so 9643 is
      // returned.
      long relativePts = sourcePts - this.mFirstPts[type];
      return getSafePts(relativePts, type);
    }
  }
}
