/*
 * Holds the parts of one call: a method name, a user id, a business data string, a string map, and
 * channelIdDw and appIdDw values. Four constructors each fill a different subset, and setters can
 * change any field later. Fields a constructor does not set stay null, except the map, which
 * starts as an empty HashMap.
 */
package com.melriza.hdgjj;

import java.util.HashMap;

public class CommonBean {
    private String userId ;//用户id
    /**
     * Starts empty so the three-argument method constructor yields a usable map; every constructor
     * taking a map replaces this instance, even with null.
     */
    private HashMap<String,String> map= new HashMap<>();
    private String businessData;//业务数据
    private String methodName;//调用的方法
    private String channelIdDw;
    private String appIdDw;

    public CommonBean(String methodName,String userId, String businessData) {
        this.methodName=methodName;
        this.userId = userId;
        this.businessData = businessData;
    }

    public CommonBean(String methodName,String userId, String businessData,HashMap<String, String> map) {
        this.methodName=methodName;
        this.userId = userId;
        this.businessData = businessData;
        this.map = map;
    }

    /**
     * Apart from the setters, this is the only way channelIdDw and appIdDw get values.
     */
    public CommonBean(String methodName,String userId, String businessData, String channelIdDw, String appIdDw, HashMap<String, String> map) {
        this.methodName=methodName;
        this.userId = userId;
        this.businessData = businessData;
        this.map = map;
        this.channelIdDw = channelIdDw;
        this.appIdDw = appIdDw;
    }

    /**
     * This constructor leaves methodName null; set it with setMethodName if the call needs it.
     */
    public CommonBean(String userId, String businessData, HashMap<String, String> map) {
        this.userId = userId;
        this.businessData = businessData;
        this.map = map;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the held map itself, so changes the caller makes to it show in this bean.
     */
    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    public String getBusinessData() {
        return businessData;
    }

    public void setBusinessData(String businessData) {
        this.businessData = businessData;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getChannelIdDw() {
        return channelIdDw;
    }

    public void setChannelIdDw(String channelIdDw) {
        this.channelIdDw = channelIdDw;
    }

    public String getAppIdDw() {
        return appIdDw;
    }

    public void setAppIdDw(String appIdDw) {
        this.appIdDw = appIdDw;
    }
}
