/*
 * Holds one parsed message reply: the inherited HttpReslut part plus a single ResultBean with the
 * message's id, title, creation date and body, each kept as the raw string it arrived as.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;

/**
 * GGXXZXCX02 reply: one message with its title, date and text.
 */
public class InformationDetailBean extends HttpReslut {
    /**
     * Stays null until setResult is called, so readers must check it before reading any message
     * field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Being static and Serializable, it can be kept or passed on apart from the enclosing reply.
     */
    public static class ResultBean implements Serializable {
        private String msgid;
        private String title;
        private String datecreated;
        private String detail;

        public String getMsgid() {
            return msgid;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDatecreated() {
            return datecreated;
        }

        public void setDatecreated(String datecreated) {
            this.datecreated = datecreated;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
