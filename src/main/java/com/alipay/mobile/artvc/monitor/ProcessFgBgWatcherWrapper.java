/*
 * Bridges a caller's foreground/background listener onto the shared ProcessFgBgWatcher singleton,
 * keeping at most one adapter registered at a time in a static field. Registration, removal and
 * the foreground query are static and synchronized on the class, so none of them interleave while
 * that field changes.
 */
package com.alipay.mobile.artvc.monitor;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;

class ProcessFgBgWatcherWrapper {

    private static final String TAG = "ProcessFgBgWatcherWrapper";

    public interface FgBgCallback {
        void onMoveToForeground(String topActivityClassName);

        void onMoveToBackground(String topActivityClassName);
    }

    /**
     * The adapter currently registered with the watcher, or null when none is; unregisterCallback
     * needs this exact instance to remove it.
     */
    private static ProcessFgBgWatcher.FgBgCallback mFgBgCallback = null;

    static synchronized void registerCallback(final FgBgCallback fgBgCallback) {
        // de-register callback
        if (mFgBgCallback != null) {
            Log.E(TAG, "registerCallback this.mFgBgCallback!=null");
            ProcessFgBgWatcher.getInstance().unregisterCallback(mFgBgCallback);
        }
        mFgBgCallback = new ProcessFgBgWatcher.FgBgCallback() {
            @Override
            public void onMoveToForeground(String s) {
                // A null listener still gets a registered adapter that ignores events; exceptions
                // from the listener are caught and logged so they never reach the watcher.
                if (fgBgCallback != null) {
                    try {
                        fgBgCallback.onMoveToForeground(s);
                    } catch (Exception e) {
                        Log.E(TAG, "onMoveToForeground " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMoveToBackground(String s) {
                if (fgBgCallback != null) {
                    try {
                        fgBgCallback.onMoveToBackground(s);
                    } catch (Exception e) {
                        Log.E(TAG, "onMoveToBackground " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        };
        ProcessFgBgWatcher.getInstance().registerCallback(mFgBgCallback);
    }

    static synchronized void unregisterCallback() {
        if (mFgBgCallback != null) {
            ProcessFgBgWatcher.getInstance().unregisterCallback(mFgBgCallback);
            mFgBgCallback = null;
        }
    }

    static synchronized boolean isProcessForeground() {
        return ProcessFgBgWatcher.getInstance().isProcessForeground(ContextUtility.getContext());
    }
}
