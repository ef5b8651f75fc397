/*
 * Pairs a group ID with a sync key, both longs, as public fields.
 */
package com.netease.nim.uikitKh.imSdk;

class GroupSyncKey {
    public long groupID;
    public long syncKey;
}
