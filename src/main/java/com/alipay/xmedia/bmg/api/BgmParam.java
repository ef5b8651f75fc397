/*
 * Fluent settings holder for one background-music demux: source path, an optional cut section, a
 * play duration, and debug and loop flags. Instances come only from create(), and each setter
 * returns the same object so calls chain.
 */
package com.alipay.xmedia.bmg.api;

public class BgmParam {
    private String filePath;
    /**
     * Null means no cut, and needCut() tests exactly this.
     */
    private Section cutSection = null;
    /**
     * BgmDemuxer treats zero or a negative value as no play duration set.
     */
    private long playDuration;

    private boolean debug = false;
    private boolean loop =false;

    private BgmParam() {
    }

    public static BgmParam create() {
        return new BgmParam();
    }

    public BgmParam setDataSource(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Replaces any earlier section. The values are stored as given, and BgmDemuxer later clamps
     * them to the file duration by calling this setter again.
     */
    public BgmParam setCutSectionUs(long start, long end) {
        this.cutSection = new Section(start, end);
        return this;
    }

    public BgmParam setPlayDurationUs(long playDur) {
        this.playDuration = playDur;
        return this;
    }

    public BgmParam needDebug(boolean debug) {
        this.debug = debug;
        return this;
    }
    public BgmParam setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public String bgmPath() {
        return filePath;
    }

    public Section cutSection() {
        return cutSection;
    }

    public boolean needCut() {
        return this.cutSection != null;
    }

    public boolean isDebug() {
        return debug;
    }

    public long playDuration() {
        return playDuration;
    }
    public boolean isLoop() {
        return loop;
    }
    @Override
    public String toString() {
        return "BgmParam{" +
                "filePath='" + filePath + '\'' +
                ", cutSection=" + cutSection +
                ", playDuration=" + playDuration +
                ", debug=" + debug +
                ", loop=" + loop +
                '}';
    }
}
