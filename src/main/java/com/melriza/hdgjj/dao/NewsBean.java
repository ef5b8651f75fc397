/*
 * Holds one parsed news reply: the inherited HttpReslut part plus a list of articles. Each
 * ResultBean article has a numeric id, text fields and a nested list of PicArrBean entries holding
 * one picture path each, so a path is reached as article, then picArr, then getPicPaths.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;
import java.util.List;

/**
 * GGNRGL01 reply for one news channel: result is the page of articles, newest first. An article's
 * picArr holds its picture paths; the home card shows the first one.
 */
public class NewsBean extends HttpReslut {
    /**
     * Null until setResult runs; nothing here sorts the list, so its order is whatever was set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Unlike the string ids of the message beans, this id is an int and reads 0 when never
         * set.
         */
        private int id;
        private String title;
        private String releaseDate;
        private String description;
        /**
         * Null until set and possibly empty, so taking the first picture needs a null check and a
         * size check first.
         */
        private List<PicArrBean> picArr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<PicArrBean> getPicArr() {
            return picArr;
        }

        public void setPicArr(List<PicArrBean> picArr) {
            this.picArr = picArr;
        }

        public static class PicArrBean implements Serializable {
            private String picPaths;

            public String getPicPaths() {
                return picPaths;
            }

            public void setPicPaths(String picPaths) {
                this.picPaths = picPaths;
            }
        }
    }
}
