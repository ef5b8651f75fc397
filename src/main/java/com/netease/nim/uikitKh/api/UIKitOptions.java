package com.netease.nim.uikitKh.api;

import com.netease.nim.uikitKh.R;

/**
 * Look of the chat: the bubble backgrounds of received (left) and sent (right) messages.
 */
public class UIKitOptions {
    public int messageLeftBackground = R.drawable.nim_message_left_bg;
    public int messageRightBackground = R.drawable.nim_message_right_bg;
}
