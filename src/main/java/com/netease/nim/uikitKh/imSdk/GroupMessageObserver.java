/*
 * Listener for group messages: a list of new messages, an acknowledgement with its timestamp, and
 * a failure.
 */
package com.netease.nim.uikitKh.imSdk;

import java.util.List;

public interface GroupMessageObserver {
    public void onGroupMessages(List<IMMessage> msgs);
    public void onGroupMessageACK(IMMessage msg, int timestamp);
    public void onGroupMessageFailure(IMMessage msg);
}
