package com.netease.nim.uikit.api;

/**
 * The older screens' name for the chat's shared state; it is the same state as
 * com.netease.nim.uikitKh.api.NimUIKit.
 */
public class NimUIKit extends com.netease.nim.uikitKh.api.NimUIKit {
}
