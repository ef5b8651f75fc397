/*
 * Plain data holder for a response made of msg, recode and seqno strings plus the list fpdata_pat.
 * Each FpdataPatBean carries string fields and a matUrl list of MatUrlBean entries. Every field is
 * a String or a List, so numeric-looking values such as counts reach callers as text and must be
 * parsed by them. The nested classes implement Serializable, so they can go into an Intent or
 * Bundle; CllbnBean itself does not, so only the nested items can be passed that way.
 */
package com.melriza.hdgjj.common.Phone;

import java.io.Serializable;
import java.util.List;

public class CllbnBean {

    private String msg;
    private String recode;
    private String seqno;
    /**
     * Stays null until it is set, so callers must check it before iterating.
     */
    private List<FpdataPatBean> fpdata_pat;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<FpdataPatBean> getFpdata_pat() {
        return fpdata_pat;
    }

    public void setFpdata_pat(List<FpdataPatBean> fpdata_pat) {
        this.fpdata_pat = fpdata_pat;
    }

    /**
     * For serialization to succeed, the matUrl list and its elements must be serializable as well;
     * MatUrlBean is, and the List implementation in use must be too.
     */
    public static class FpdataPatBean implements Serializable{

        private String full;
        /**
         * Held as a String, not a number, so an empty or non-numeric value is stored as is.
         */
        private String counts;
        private String flag;
        private String id;
        private String name;
        private String pid;
        private String type;
        /**
         * Null until set, like the other fields.
         */
        private List<MatUrlBean> matUrl;

        public String getFull() {
            return full;
        }

        public void setFull(String full) {
            this.full = full;
        }

        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<MatUrlBean> getMatUrl() {
            return matUrl;
        }

        public void setMatUrl(List<MatUrlBean> matUrl) {
            this.matUrl = matUrl;
        }

        /**
         * Holds matnum, jumpurl and four freesize strings, each with a plain getter and setter.
         */
        public static class MatUrlBean implements Serializable{

            /**
             * Field order here differs from the order of the accessors below, which has no effect
             * on use.
             */
            private String matnum;
            private String jumpurl;
            private String freesize1;
            private String freesize2;
            private String freesize3;
            private String freesize4;

            public String getFreesize1() {
                return freesize1;
            }

            public void setFreesize1(String freesize1) {
                this.freesize1 = freesize1;
            }

            public String getFreesize2() {
                return freesize2;
            }

            public void setFreesize2(String freesize2) {
                this.freesize2 = freesize2;
            }

            public String getFreesize3() {
                return freesize3;
            }

            public void setFreesize3(String freesize3) {
                this.freesize3 = freesize3;
            }

            public String getFreesize4() {
                return freesize4;
            }

            public void setFreesize4(String freesize4) {
                this.freesize4 = freesize4;
            }

            public String getJumpurl() {
                return jumpurl;
            }

            public void setJumpurl(String jumpurl) {
                this.jumpurl = jumpurl;
            }

            public String getMatnum() {
                return matnum;
            }

            public void setMatnum(String matnum) {
                this.matnum = matnum;
            }
        }
    }
}
