/*
 * Receives connection state changes as IMService.ConnectState values through onConnectState.
 */
package com.netease.nim.uikitKh.imSdk;

public interface IMServiceObserver {
    public void onConnectState(IMService.ConnectState state);
}
