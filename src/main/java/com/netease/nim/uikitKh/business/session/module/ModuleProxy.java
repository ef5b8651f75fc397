package com.netease.nim.uikitKh.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * What the chat screen does for its panels.
 */
public interface ModuleProxy {
    /** Sends a message; file is the media of an image, audio or video message, location "" for plain text. */
    boolean sendMessage(IMMessage msg, File file, String location);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);
}
