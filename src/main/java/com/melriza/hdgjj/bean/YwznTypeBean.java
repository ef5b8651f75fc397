/*
 * Holds one node of the business-guide tree and parses a flat JSON array of nodes. The tree exists
 * only through the id and pid links, which callers must follow themselves.
 */
package com.melriza.hdgjj.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/** One node of the business-guide tree. */
public class YwznTypeBean implements Serializable {
    private String id;
    /**
     * The parent node's id, as text. Nothing here checks that a node with that id exists or that
     * the links form no cycle.
     */
    private String pid;
    private String title;
    private String content;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public static List<YwznTypeBean> arrayYwznTypeBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<List<YwznTypeBean>>() {}.getType());
    }
}
