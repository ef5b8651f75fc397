/*
 * Models a registration-step response: top-level status and identity strings sit beside a data
 * object whose business part carries the return code, message, registration status, name, mobile
 * and isTransPwd. getData and DataBean.getBusiness never return null, so a chain such as
 * getData().getBusiness().getRtnCode() can be read even when the response lacks those objects; the
 * leaf strings themselves can still be null.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;

public class RegisterFirstBean extends HttpReslut {

    private DataBean data;
    private String timestamp;
    private String traceId;
    private String __errmsg;
    private String __APITYPE;
    private String code;
    private String buztype;
    private String __errcode;
    private String __token;
    private String password;
    private String zjhm;
    private String registeredWay;

    /**
     * When data is null this returns a new empty DataBean without storing it, so each call makes a
     * fresh object and setters called on it are lost; for example, a response with no "data" key
     * gives getData().getBusiness().getRtnCode() == null instead of a NullPointerException.
     */
    public DataBean getData() { DataBean data = this.data;return data == null ? new DataBean() : data  ;}

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String get__errmsg() {
        return __errmsg;
    }

    public void set__errmsg(String __errmsg) {
        this.__errmsg = __errmsg;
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

    public String get__token() {
        return __token;
    }

    public void set__token(String __token) {
        this.__token = __token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getRegisteredWay() {
        return registeredWay;
    }

    public void setRegisteredWay(String registeredWay) {
        this.registeredWay = registeredWay;
    }

    public static class DataBean implements Serializable {

        private BusinessBean business;
        private PlatBean plat;

        /**
         * Same fallback as getData: a missing business object yields a new, unsaved BusinessBean
         * whose fields are all null.
         */
        public DataBean.BusinessBean getBusiness() {BusinessBean business = this.business;return business==null ? new BusinessBean() :business ;}

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        /**
         * Has no fallback, so this returns null when the response has no plat object.
         */
        public PlatBean getPlat() {
            return plat;
        }

        public void setPlat(PlatBean plat) {
            this.plat = plat;
        }

        /**
         * Declares no fields, so any keys inside a "plat" object are skipped during parsing and
         * only an empty instance remains.
         */
        public static class PlatBean implements Serializable{
        }

        /**
         * Every field is a String, including status-like values such as rtnCode, registStatus and
         * isTransPwd, so tests on them are string comparisons.
         */
        public static class BusinessBean implements Serializable {

            private String rtnMessage;
            private String rtnCode;
            private String registStatus;
            private String name;
            private String mobile;
            private String isTransPwd;


            public String getRtnMessage() {
                return rtnMessage;
            }

            public void setRtnMessage(String rtnMessage) {
                this.rtnMessage = rtnMessage;
            }

            public String getRegistStatus() {
                return registStatus;
            }

            public void setRegistStatus(String registStatus) {
                this.registStatus = registStatus;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getIsTransPwd() {
                return isTransPwd;
            }

            public void setIsTransPwd(String isTransPwd) {
                this.isTransPwd = isTransPwd;
            }

            public String getRtnCode() {
                return rtnCode;
            }

            public void setRtnCode(String rtnCode) {
                this.rtnCode = rtnCode;
            }
        }
    }
}
