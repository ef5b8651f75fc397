/*
 * One name/title/info item, parsed in bulk from a JSON array by the static helper.
 * CommonListSubBean and CommonTitleListSubBean hold lists of it.
 */
package com.melriza.hdgjj.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/** One name/title/info item of a reply's result list. */
public class CommonSubBean implements Serializable {
    private String name;
    private String title;
    private String info;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }

    /**
     * The TypeToken keeps the element type, so items come back as CommonSubBean. A null string
     * gives null, not an empty list.
     */
    public static List<CommonSubBean> arrayCommonSubBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<List<CommonSubBean>>() {}.getType());
    }
}
