/*
 * Wraps one list of RecommendMenu entries, which stays null until setMenuList stores a reference.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.dao.tuijianmenu.RecommendMenu;

import java.util.List;

public class HomeMenuListBean {
    private List<RecommendMenu> menuList;

    public List<RecommendMenu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<RecommendMenu> menuList) {
        this.menuList = menuList;
    }
}
