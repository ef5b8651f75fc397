/*
 * Message flag masks, each a distinct single bit so that they combine with OR; for example, TEXT |
 * GROUP is 0x5, and AND with a mask tests for one flag.
 */
package com.netease.nim.uikitKh.imSdk;

class Flag {
    public static final int MESSAGE_FLAG_TEXT = 0x1;
    public static final int MESSAGE_FLAG_UNPERSISTENT = 0x2;
    public static final int MESSAGE_FLAG_GROUP = 0x4;
    public static final int MESSAGE_FLAG_SELF = 0x8;
    public static final int MESSAGE_FLAG_PUSH = 0x10;
    public static final int MESSAGE_FLAG_SUPER_GROUP = 0x20;
}
