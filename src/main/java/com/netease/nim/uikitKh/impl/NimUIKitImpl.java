package com.netease.nim.uikitKh.impl;

import com.netease.nim.uikitKh.api.UIKitOptions;
import com.netease.nim.uikitKh.api.model.main.CustomPushContentProvider;

/**
 * Holds the chat's options, and the provider of push texts for sent messages (this app registers
 * none, so sent messages keep their own push text).
 */
public class NimUIKitImpl {
    private static final UIKitOptions options = new UIKitOptions();

    public static UIKitOptions getOptions() {
        return options;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return null;
    }
}
