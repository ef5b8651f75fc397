/*
 * Public-field record holding a long groupID and a long syncKey.
 */
package com.netease.nim.uikitKh.imSdk;

class GroupSyncNotify {
    public long groupID;
    public long syncKey;
}
