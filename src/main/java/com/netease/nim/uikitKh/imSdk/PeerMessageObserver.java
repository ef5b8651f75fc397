package com.netease.nim.uikitKh.imSdk;

/**
 * Receives one-to-one messages pushed to this user, and what became of the ones it sent.
 */
public interface PeerMessageObserver {
    public void onPeerMessage(IMMessage msg);

    public void onPeerSecretMessage(IMMessage msg);

    public void onPeerMessageACK(IMMessage msg, int error);

    public void onPeerMessageFailure(IMMessage msg);
}
