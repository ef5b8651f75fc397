/*
 * Public-field record of one customer message: its IDs, isSelf flag, int timestamp and content.
 */
package com.netease.nim.uikitKh.imSdk;

public class CustomerMessage {
    public long msgLocalID;
    public long customerAppID;
    public long customerID;
    public long storeID;
    public long sellerID;
    public boolean isSelf;
    public int timestamp;
    public String content;
}
