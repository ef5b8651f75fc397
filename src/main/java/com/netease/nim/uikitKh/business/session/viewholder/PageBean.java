package com.netease.nim.uikitKh.business.session.viewholder;

/**
 * A link of a robot answer to a screen of the app: the text shown and the screen's class name.
 */
public class PageBean {
    private String name, page;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPage() { return page; }
    public void setPage(String page) { this.page = page; }
}
