/*
 * Group message callbacks for a batch of IMMessage objects, an acknowledgement with an int
 * timestamp and a failure, each returning a boolean.
 */
package com.netease.nim.uikitKh.imSdk;

import java.util.List;

public interface GroupMessageHandler {
    boolean handleMessages(List<IMMessage> msgs);

    boolean handleMessageACK(IMMessage msg, int timestamp);

    boolean handleMessageFailure(IMMessage msg);
}
