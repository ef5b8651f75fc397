/*
 * Holds the parsed reply of a list request. It pairs the envelope fields (error message, error
 * code, API type, token) with a list of Result entries. Judging by its fields, each Result is one
 * message record: ids, title, detail, type and status flags, created and modified dates, a read
 * flag and a push order. It extends HttpReslut, so it can serve wherever that response type is
 * expected.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.util.List;

/**
 * All fields except pushOrderNo are strings, so dates and flags arrive as text and callers must
 * parse or compare them as such.
 */
public class AdListBean extends HttpReslut {
    /**
     * The double-underscore names are kept as written. Mapping by field name depends on them
     * matching the reply keys exactly, so renaming them would leave them unfilled.
     */
    private String __errmsg;
    private String __APITYPE;
    /**
     * This stays null when the reply has no result key. Callers must check it before iterating.
     */
    private List<Result> result;
    private String __errcode;
    private String __token;

    public void set__errmsg(String __errmsg) {
        this.__errmsg = __errmsg;
    }
    public String get__errmsg() {
        return __errmsg;
    }

    public void set__APITYPE(String __APITYPE) {
        this.__APITYPE = __APITYPE;
    }
    public String get__APITYPE() {
        return __APITYPE;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }
    public List<Result> getResult() {
        return result;
    }

    public void set__errcode(String __errcode) {
        this.__errcode = __errcode;
    }
    public String get__errcode() {
        return __errcode;
    }

    public void set__token(String __token) {
        this.__token = __token;
    }
    public String get__token() {
        return __token;
    }


    /**
     * It is a static nested class, so a reflection-based mapper can create entries without an
     * outer AdListBean instance.
     */
    public static class Result {
        /**
         * msgid, commsgid and seqid are separate identifiers held side by side. Nothing in this
         * class ties one to another.
         */
        private String msgid;
        private String commsgid;
        private String centerid;
        private String title;
        private String detail;
        private String pusMessageType;
        private String theme;
        private String tsmsgtype;
        private String status;
        private String validflag;
        /**
         * Both dates are kept as raw text with no format enforced here.
         */
        private String datemodified;
        private String datecreated;
        private String freeuse3;
        /**
         * isread is a string flag. Compare it with equals rather than ==.
         */
        private String isread;
        private String seqid;
        private String userid;
        private String themename;
        /**
         * As an int, pushOrderNo defaults to 0 when the key is missing, which cannot be told apart
         * from an explicit 0.
         */
        private int pushOrderNo;

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }
        public String getMsgid() {
            return msgid;
        }

        public void setCommsgid(String commsgid) {
            this.commsgid = commsgid;
        }
        public String getCommsgid() {
            return commsgid;
        }

        public void setCenterid(String centerid) {
            this.centerid = centerid;
        }
        public String getCenterid() {
            return centerid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        public String getTitle() {
            return title;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
        public String getDetail() {
            return detail;
        }

        public void setPusMessageType(String pusMessageType) {
            this.pusMessageType = pusMessageType;
        }
        public String getPusMessageType() {
            return pusMessageType;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }
        public String getTheme() {
            return theme;
        }

        public void setTsmsgtype(String tsmsgtype) {
            this.tsmsgtype = tsmsgtype;
        }
        public String getTsmsgtype() {
            return tsmsgtype;
        }

        public void setStatus(String status) {
            this.status = status;
        }
        public String getStatus() {
            return status;
        }

        public void setValidflag(String validflag) {
            this.validflag = validflag;
        }
        public String getValidflag() {
            return validflag;
        }

        public void setDatemodified(String datemodified) {
            this.datemodified = datemodified;
        }
        public String getDatemodified() {
            return datemodified;
        }

        public void setDatecreated(String datecreated) {
            this.datecreated = datecreated;
        }
        public String getDatecreated() {
            return datecreated;
        }

        public void setFreeuse3(String freeuse3) {
            this.freeuse3 = freeuse3;
        }
        public String getFreeuse3() {
            return freeuse3;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }
        public String getIsread() {
            return isread;
        }

        public void setSeqid(String seqid) {
            this.seqid = seqid;
        }
        public String getSeqid() {
            return seqid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
        public String getUserid() {
            return userid;
        }

        public void setThemename(String themename) {
            this.themename = themename;
        }
        public String getThemename() {
            return themename;
        }

        /**
         * No range check is made; negative or duplicate order numbers are stored as given.
         */
        public void setPushOrderNo(int pushOrderNo) {
            this.pushOrderNo = pushOrderNo;
        }
        public int getPushOrderNo() {
            return pushOrderNo;
        }

    }

}
