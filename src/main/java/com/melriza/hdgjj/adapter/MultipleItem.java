/*
 * Models one row of a sectioned menu, either a title or a list of recommended menus, told apart by
 * multiType. The TYPE_ constants are the view-type values that MultipleItemAdapter switches on.
 */
package com.melriza.hdgjj.adapter;

import com.melriza.hdgjj.dao.tuijianmenu.RecommendMenu;

import java.util.List;

public class MultipleItem {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_LIST = 1;

    private int multiType;
    private String menuTitle;
    private List<RecommendMenu> menuList;

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuList(List<RecommendMenu> menuList) {
        this.menuList = menuList;
    }

    public List<RecommendMenu> getMenuList() {
        return menuList;
    }

    public int getMultiType() {
        return multiType;
    }

    public void setMultiType(int multiType) {
        this.multiType = multiType;
    }
}
