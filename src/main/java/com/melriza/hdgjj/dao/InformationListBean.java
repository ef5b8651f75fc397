/*
 * Holds one parsed message-list reply: the inherited HttpReslut part, a list of ResultBean
 * summaries and an unread counter. Summaries carry no body text; they share msgid, title and
 * datecreated with the detail reply's ResultBean, which supplies the body.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;
import java.util.List;

/**
 * GGXXZXCX01 reply: one page of the user's messages and the count of unread ones.
 */
public class InformationListBean extends HttpReslut {
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int notReadCount;
    /**
     * Null until setResult runs, so callers must tell a missing list apart from an empty one.
     */
    private List<ResultBean> result;

    public int getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String msgid;
        private String title;
        private String datecreated;
        /**
         * The read flag is kept as the string received; this class gives it no meaning.
         */
        private String isread;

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

        public String getIsread() {
            return isread;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }
    }
}
