/*
 * Loads the native library when the class loads, then forwards each public call straight to its
 * native counterpart. Two atomic flags record whether uplink or downlink processing has run.
 * release() and the per-direction release methods call native cleanup only for a direction whose
 * flag is set.
 */
package com.teldetor.processing;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper over the native TeldeTor_VQE library. Every public method forwards to a native
 * call, so no processing happens on the Java side.
 */
public class TeldeTorVQE {
    private static final String TAG = "TeldeTorVQE";
    /**
     * These flags are set after the first process call in each direction and are never cleared.
     * Every later release call therefore reaches native cleanup again.
     */
    private AtomicBoolean mNeedReleaseUp = new AtomicBoolean(false);
    private AtomicBoolean mNeedReleaseDn = new AtomicBoolean(false);

    /**
     * Holds the same array reference last passed to VADInit, not a copy.
     */
    public char[] mInitData;

    private native void Create();

    private native void Init(int gain);

    private native int UplinkProc(short[] in, short[] out);

    private native int DnlinkProc(short[] in);

    private native void UplinkRelease();

    private native void DnlinkRelease();

    private native String GetVersion();

    private native void VADInit(char[] initData);

    private native float VADApply(char[] pVadState, short[] wavData, int wavLen);

    static {
        // If the library cannot be found, class initialisation fails with UnsatisfiedLinkError
        // before any method can run.
        System.loadLibrary("TeldeTor_VQE");
    }

    public String TeldeTor_VQE_Version() {
        return GetVersion();
    }

    public void TeldeTor_VQE_Create() {
        Create();
    }

    public void TeldeTor_VQE_Init(int gain) {
        Init(gain);
    }

    public int TeldeTor_VQE_UplinkProc(short[] in, short[] out) {
        int ls = UplinkProc(in, out);
        // The flag is set whatever value the native call returns.
        mNeedReleaseUp.set(true);
        return ls;
    }

    public int TeldeTor_VQE_DnlinkProc(short[] in) {
        int ls = DnlinkProc(in);
        mNeedReleaseDn.set(true);
        return ls;
    }

    public void TeldeTor_VQE_UplinkRelease() {
        // This is a no-op until UplinkProc has run at least once.
        if (mNeedReleaseUp.get())
            UplinkRelease();
    }

    public void TeldeTor_VQE_DnlinkRelease() {
        if (mNeedReleaseDn.get())
            DnlinkRelease();
    }

    public void TeldeTor_VQE_VADInit(char[] initData) {
        mInitData = initData;
        this.VADInit(initData);
    }

    public float TeldeTor_VQE_VADApply(char[] pVadState, short[] wavData, int wavLen) {
        return VADApply(pVadState, wavData, wavLen);
    }

    /**
     * Releases uplink first, then downlink. Each is skipped if its direction was never processed.
     */
    public void release() {
        TeldeTor_VQE_UplinkRelease();
        TeldeTor_VQE_DnlinkRelease();
    }
}
