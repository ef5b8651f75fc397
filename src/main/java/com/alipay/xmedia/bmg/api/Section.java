/*
 * A plain start/end pair in microseconds with a readable toString. Nothing checks that start comes
 * before end.
 */
package com.alipay.xmedia.bmg.api;

/** A time range in microseconds. */
public class Section {
    public long start;
    public long end;

    public Section(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        // For example, Section{start=0,end=5000000} for the first five seconds.
        return "Section{start=" + start + ",end=" + end + "}";
    }
}
