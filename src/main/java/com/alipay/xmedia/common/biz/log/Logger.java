/*
 * Each getLogger call makes a new Logger. The setters change it and return it for chaining, as
 * BgmUtils does. Instance methods prefix the tag with the module, while the static D and E pass
 * the raw tag to Log.
 */
package com.alipay.xmedia.common.biz.log;

import android.util.Log;

/**
 * xmedia logger: a tag, a module and a level; d/p/w/e go to android.util.Log as "[module]tag".
 * p (verbose, per-frame messages) only prints when the level is 0.
 */
public class Logger {
    private String mTag;
    private String mModule = "XMedia";
    /**
     * The default of 1 keeps p silent. d, w and e print at every level.
     */
    private int mLevel = 1;

    private Logger(String tag) {
        mTag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public Logger setLogLevel(int level) {
        mLevel = level;
        return this;
    }

    public Logger setLogModule(String module) {
        mModule = module;
        return this;
    }

    public Logger setTag(String tag) {
        mTag = tag;
        return this;
    }

    private String tag() {
        // For example, module "BgmDemuxer" and tag "BgmDemuxerService" give
        // "[BgmDemuxer]BgmDemuxerService".
        return "[" + mModule + "]" + mTag;
    }

    public void d(String msg) {
        Log.d(tag(), msg);
    }

    public void p(String msg) {
        // Prints at level 0 and at any negative level.
        if (mLevel <= 0) Log.v(tag(), msg);
    }

    public void w(String msg) {
        Log.w(tag(), msg);
    }

    public void e(String msg) {
        Log.e(tag(), msg);
    }

    public void e(Throwable t, String msg) {
        Log.e(tag(), msg, t);
    }

    /**
     * No module prefix; the tag is passed as given.
     */
    public static void D(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void E(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }
}
