/*
 * Models the response to a phone-number request: Gson fills the status strings and a data object
 * whose business part carries isInitial and mobile. No getter here substitutes a default, so
 * getData() and getBusiness() can each return null.
 */
package com.melriza.hdgjj.dao;

import com.google.gson.annotations.SerializedName;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;

public class SendPhoneBean extends HttpReslut {

    private String timestamp;
    /**
     * Maps the JSON key "__APITYPE"; this and the other status fields have no accessors in this
     * class.
     */
    @SerializedName("__APITYPE")
    private String __apitype;
    private String code;
    private DataBean data;
    private String traceId;
    private String __errmsg;
    private String buztype;
    private String __errcode;
    private String __token;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private BusinessBean business;
        private PlatBean plat;

        public BusinessBean getBusiness() {
            return business;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        public PlatBean getPlat() {
            return plat;
        }

        public void setPlat(PlatBean plat) {
            this.plat = plat;
        }

        public static class PlatBean implements Serializable {
        }

        /**
         * Both values are Strings; isInitial is compared as text, and either stays null when its
         * key is absent.
         */
        public static class BusinessBean  implements Serializable{

            private String isInitial;

            private String mobile;

            public String getIsInitial() {
                return isInitial;
            }

            public void setIsInitial(String isInitial) {
                this.isInitial = isInitial;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
