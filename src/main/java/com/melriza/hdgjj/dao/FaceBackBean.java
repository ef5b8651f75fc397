/*
 * Holds a reply that carries a business number, a certify URL, a passed flag, a code, a business
 * type and a timestamp. It also carries the same envelope fields (error code, error message, API
 * type, token) used by other HttpReslut subclasses here.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

public class FaceBackBean extends HttpReslut {
    private String __errmsg;
    /**
     * bizNo and certifyUrl are kept exactly as received; this class neither builds nor checks
     * them.
     */
    private String bizNo;
    private String __APITYPE;
    private String code;
    private String buztype;
    private String __errcode;
    private String certifyUrl;
    private String __token;
    /**
     * passed is a String, not a boolean. Callers compare its text, and a missing key leaves it
     * null.
     */
    private String passed;
    /**
     * The timestamp is raw text with no format enforced.
     */
    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String get__errmsg() {
        return __errmsg;
    }

    public void set__errmsg(String __errmsg) {
        this.__errmsg = __errmsg;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String get__APITYPE() {
        return __APITYPE;
    }

    public void set__APITYPE(String __APITYPE) {
        this.__APITYPE = __APITYPE;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBuztype() {
        return buztype;
    }

    public void setBuztype(String buztype) {
        this.buztype = buztype;
    }

    public String get__errcode() {
        return __errcode;
    }

    public void set__errcode(String __errcode) {
        this.__errcode = __errcode;
    }

    public String getCertifyUrl() {
        return certifyUrl;
    }

    public void setCertifyUrl(String certifyUrl) {
        this.certifyUrl = certifyUrl;
    }

    public String get__token() {
        return __token;
    }

    public void set__token(String __token) {
        this.__token = __token;
    }

    public String getPassed() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }
}
