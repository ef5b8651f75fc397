/*
 * Callbacks taking a CustomerMessage for incoming, acknowledged, failed and customer-support
 * messages, each returning a boolean.
 */
package com.netease.nim.uikitKh.imSdk;

public interface CustomerMessageHandler {
    boolean handleMessage(CustomerMessage msg);
    boolean handleMessageACK(CustomerMessage msg);

    boolean handleMessageFailure(CustomerMessage msg);

    boolean handleCustomerSupportMessage(CustomerMessage msg);
}
