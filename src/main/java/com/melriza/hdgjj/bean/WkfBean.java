/*
 * Holds one personal message, with its id, title, content, creation time and read flag, and parses
 * a JSON array of them. It has WkfPubBean's fields plus readflag, but the two classes are
 * unrelated types, so one cannot stand in for the other.
 */
package com.melriza.hdgjj.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/** A personal message. */
public class WkfBean implements Serializable {
    private String commsgid;
    private String title;
    private String content;
    private String createtime;
    /**
     * Text, not boolean, and null when the reply omits it, so compare it with equals called on a
     * literal.
     */
    private String readflag;

    public String getCommsgid() { return commsgid; }
    public void setCommsgid(String commsgid) { this.commsgid = commsgid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreatetime() { return createtime; }
    public void setCreatetime(String createtime) { this.createtime = createtime; }
    public String getReadflag() { return readflag; }
    public void setReadflag(String readflag) { this.readflag = readflag; }

    /**
     * The TypeToken makes Gson build WkfBean elements instead of maps. Null input returns null.
     */
    public static List<WkfBean> arrayWkfBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<List<WkfBean>>() {}.getType());
    }
}
