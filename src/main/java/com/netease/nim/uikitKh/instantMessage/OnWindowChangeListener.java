/*
 * Tells a listener whether the call screen entered or left its floating window.
 */
package com.netease.nim.uikitKh.instantMessage;

public interface OnWindowChangeListener {
    /**
     * 窗口切换
     */
    void onWindowChange(boolean isSwitch);
}
