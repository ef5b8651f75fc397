/*
 * Holds four fixed string defaults in private fields that have no accessors.
 */
package com.melriza.hdgjj.dao;

public class BusinessDao {
    private String TranChannel="06";
    private String TellCode="9002";
    private String state="app";
    private String channelCode="01";
    public BusinessDao(){

    }

}
