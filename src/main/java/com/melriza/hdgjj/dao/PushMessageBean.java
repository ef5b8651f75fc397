/*
 * Holds two Strings, test and newsMsgId, each with a plain getter and setter and null until set.
 */
package com.melriza.hdgjj.dao;

public class PushMessageBean {
    private String test;
    private String newsMsgId;

    public String getNewsMsgId() {
        return newsMsgId;
    }

    public void setNewsMsgId(String newsMsgId) {
        this.newsMsgId = newsMsgId;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }
}
