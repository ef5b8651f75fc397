/*
 * Mutable record of one IM message: sender and receiver IDs, boolean flags, content alongside
 * plainContent and contentObj fields, and an int timestamp.
 */
package com.netease.nim.uikitKh.imSdk;

public class IMMessage {
    public long msgLocalID;
    public long sender;
    public long receiver;
    public boolean isSelf;
    public boolean secret;
    public String content;
    public Object contentObj;
    public String plainContent;
    public boolean isGroupNotification;
    public boolean isText;
    public int timestamp;
}
