package com.melriza.hdgjj.dao.tuijianmenu;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the recommended-menu reply's allmenu list: a title and its menus.
 */
public class Allmenu implements Serializable {
    private String menuTitle;
    private List<RecommendMenu> menuList;

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public List<RecommendMenu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<RecommendMenu> menuList) {
        this.menuList = menuList;
    }
}
