/*
 * Has the same shape as FaceBackBean without the passed, buztype and timestamp fields. It also
 * extends HttpReslut and keeps every value as an unchecked string.
 */
package com.melriza.hdgjj.dao;

import com.google.gson.annotations.SerializedName;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;

public class FaceBean2 extends HttpReslut{


    private String __errmsg;
    private String bizNo;
    /**
     * Gson reads this annotation and fills the lowercase field from the reply key __APITYPE. For
     * that reason the accessors are get__apitype and set__apitype. Changing the annotation value
     * breaks the mapping, while renaming the field does not.
     */
    @SerializedName(value="__APITYPE")
    private String __apitype;
    private String code;
    private String __errcode;
    /**
     * The certify URL is stored as received and is not validated here.
     */
    private String certifyUrl;
    private String __token;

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

    public String get__apitype() {
        return __apitype;
    }

    public void set__apitype(String __apitype) {
        this.__apitype = __apitype;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
}
