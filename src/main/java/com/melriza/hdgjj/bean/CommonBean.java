/*
 * A four-string row used both as a display row and as a search entry. It is built by hand with the
 * four-argument constructor or by Gson from a JSON array.
 */
package com.melriza.hdgjj.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/** A name/title/info row (also a search entry: format 1 web page, 2 action). */
public class CommonBean implements Serializable {
    private String name;
    /**
     * Kept as text, so test it with equals against "1" or "2". No conversion to a number happens
     * here.
     */
    private String format;
    private String title;
    private String info;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }

    /**
     * Builds a new Gson on each call; null input returns null rather than an empty list.
     */
    public static List<CommonBean> arrayCommonBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<List<CommonBean>>() {}.getType());
    }

    /**
     * Needed beside the four-argument constructor, because declaring that one removes Java's
     * default constructor, and Gson uses a no-argument constructor when one exists.
     */
    public CommonBean() {
    }

    public CommonBean(String name, String format, String title, String info) {
        this.name = name;
        this.format = format;
        this.title = title;
        this.info = info;
    }
}
