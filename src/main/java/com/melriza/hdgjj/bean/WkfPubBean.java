/*
 * Holds one public message as four strings, the same fields as WkfBean without a read flag, and
 * parses a JSON array of them with Gson.
 */
package com.melriza.hdgjj.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/** A public message. */
public class WkfPubBean implements Serializable {
    private String commsgid;
    private String title;
    private String content;
    private String createtime;

    public String getCommsgid() { return commsgid; }
    public void setCommsgid(String commsgid) { this.commsgid = commsgid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreatetime() { return createtime; }
    public void setCreatetime(String createtime) { this.createtime = createtime; }

    /**
     * The TypeToken subclass carries List<WkfPubBean> past erasure, so the elements are WkfPubBean
     * and not maps. Null input returns null.
     */
    public static List<WkfPubBean> arrayWkfPubBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<List<WkfPubBean>>() {}.getType());
    }
}
