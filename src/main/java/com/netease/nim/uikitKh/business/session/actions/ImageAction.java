/*
 * Image entry of the input panel: after the picked picture is copied, this builds an image message
 * for the session's peer and type.
 */
package com.netease.nim.uikitKh.business.session.actions;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/** Sends a picture chosen by the user. */
public class ImageAction extends PickMediaAction {
    public ImageAction() {
        super("图片", "image/*");
    }

    @Override
    protected IMMessage createMessage(File file, String displayName) {
        return MessageBuilder.createImageMessage(getContainer().account, getContainer().sessionType, file, displayName);
    }
}
