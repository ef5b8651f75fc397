/*
 * Maps a whole query reply as two lists: code tables, each a type with code/name pairs, and result
 * rows of name, title and info. Every class here is Serializable, so a parsed reply with all its
 * nested lists can be written with Java serialization.
 */
package com.melriza.hdgjj.bean;

import java.io.Serializable;
import java.util.List;

/** A whole query reply: its code tables ("codeDetail") and its name/info rows ("result"). */
public class Bean_Zhcx implements Serializable {
    /**
     * Null when the reply has no codeDetail array, so check it before iterating.
     */
    private List<CodeDetailBean> codeDetail;
    private List<ResultBean> result;

    public List<CodeDetailBean> getCodeDetail() { return codeDetail; }
    public void setCodeDetail(List<CodeDetailBean> codeDetail) { this.codeDetail = codeDetail; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    /**
     * Static, so each table stands alone with no hidden reference to an enclosing Bean_Zhcx. It
     * must stay Serializable because serializing the outer reply also writes these objects.
     */
    public static class CodeDetailBean implements Serializable {
        private String type;
        private List<InfoBean> info;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public List<InfoBean> getInfo() { return info; }
        public void setInfo(List<InfoBean> info) { this.info = info; }

        /**
         * One code/name pair belonging to its table's type.
         */
        public static class InfoBean implements Serializable {
            private String code;
            private String name;

            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
        }
    }

    /**
     * A separate class from com.melriza.hdgjj.bean.ResultBean despite sharing its simple name, and
     * from CommonSubBean despite sharing its fields, so values of one cannot be assigned to
     * another.
     */
    public static class ResultBean implements Serializable {
        private String name;
        private String title;
        private String info;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getInfo() { return info; }
        public void setInfo(String info) { this.info = info; }
    }
}
