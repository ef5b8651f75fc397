/*
 * Holds a reply made of the usual envelope fields plus a nested FacedataDTO. That object carries
 * eight strings: an agreement number, a face id, a key licence, and open-API app id, app version,
 * nonce, signature and user id. It extends HttpReslut, so the networking layer can return it as a
 * response type. Every value is stored as received, with no parsing or checking.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

public class FaceBean extends HttpReslut{


    private String __APITYPE;
    private String __errcode;
    private String __errmsg;
    private String __token;
    private String code;
    /**
     * This stays null when the reply has no facedata key. Check it before chaining
     * getFacedata().getX().
     */
    private FacedataDTO facedata;
    private String timestamp;

    public String get__APITYPE() {
        return __APITYPE;
    }

    public void set__APITYPE(String __APITYPE) {
        this.__APITYPE = __APITYPE;
    }

    public String get__errcode() {
        return __errcode;
    }

    public void set__errcode(String __errcode) {
        this.__errcode = __errcode;
    }

    public String get__errmsg() {
        return __errmsg;
    }

    public void set__errmsg(String __errmsg) {
        this.__errmsg = __errmsg;
    }

    public String get__token() {
        return __token;
    }

    public void set__token(String __token) {
        this.__token = __token;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public FacedataDTO getFacedata() {
        return facedata;
    }

    public void setFacedata(FacedataDTO facedata) {
        this.facedata = facedata;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * It is a static nested class, so a reflection-based mapper can create it without an outer
     * FaceBean instance.
     */
    public static class FacedataDTO {

        private String agreementNo;
        private String faceId;
        /**
         * The licence string is only held and returned; nothing here reads or alters it.
         */
        private String keyLicence;
        private String openApiAppId;
        private String openApiAppVersion;
        /**
         * The nonce and signature are stored as given. This class neither produces nor verifies
         * the signature, so any check must happen where they are used.
         */
        private String openApiNonce;
        private String openApiSign;
        /**
         * openApiUserId is separate from the envelope fields of the outer bean; nothing links the
         * two.
         */
        private String openApiUserId;

        public String getAgreementNo() {
            return agreementNo;
        }

        public void setAgreementNo(String agreementNo) {
            this.agreementNo = agreementNo;
        }

        public String getFaceId() {
            return faceId;
        }

        public void setFaceId(String faceId) {
            this.faceId = faceId;
        }

        public String getKeyLicence() {
            return keyLicence;
        }

        public void setKeyLicence(String keyLicence) {
            this.keyLicence = keyLicence;
        }

        public String getOpenApiAppId() {
            return openApiAppId;
        }

        public void setOpenApiAppId(String openApiAppId) {
            this.openApiAppId = openApiAppId;
        }

        public String getOpenApiAppVersion() {
            return openApiAppVersion;
        }

        public void setOpenApiAppVersion(String openApiAppVersion) {
            this.openApiAppVersion = openApiAppVersion;
        }

        public String getOpenApiNonce() {
            return openApiNonce;
        }

        public void setOpenApiNonce(String openApiNonce) {
            this.openApiNonce = openApiNonce;
        }

        public String getOpenApiSign() {
            return openApiSign;
        }

        public void setOpenApiSign(String openApiSign) {
            this.openApiSign = openApiSign;
        }

        public String getOpenApiUserId() {
            return openApiUserId;
        }

        public void setOpenApiUserId(String openApiUserId) {
            this.openApiUserId = openApiUserId;
        }
    }
}
