/*
 * Holds a token string, an int platformID and a deviceID as public fields.
 */
package com.netease.nim.uikitKh.imSdk;

class AuthenticationToken {
    public String token;
    public int platformID;
    public String deviceID;
}
