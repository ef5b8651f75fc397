/*
 * Listener for customer message arrival, acknowledgement, failure and customer-support messages,
 * each delivered as a CustomerMessage with no return value.
 */
package com.netease.nim.uikitKh.imSdk;

public interface CustomerMessageObserver {
    public void onCustomerMessage(CustomerMessage msg);
    public void onCustomerMessageACK(CustomerMessage msg);
    public void onCustomerMessageFailure(CustomerMessage msg);

    public void onCustomerSupportMessage(CustomerMessage msg);
}
