/*
 * Holds one parsed search reply: the inherited HttpReslut part plus two independent lists,
 * MenusBean entries for matching menus and ResultBean entries for matching news. Either list is
 * null until its setter runs, so a screen that shows both must check each one on its own.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;
import java.util.List;

/**
 * Search reply: the menus whose names match (menus) and one page of matching news (result).
 */
public class SearchReslutBean extends HttpReslut {
    private List<MenusBean> menus;
    private List<ResultBean> result;

    public List<MenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusBean> menus) {
        this.menus = menus;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Has the same menu fields as TiquMenuBean except menuId and isFace, but is a separate type,
     * so a search hit cannot be used where a TiquMenuBean is expected without copying the fields
     * across.
     */
    public static class MenusBean implements Serializable {
        private String menuName;
        private String menuIcon;
        private String menuLink;
        /**
         * isLogin and ableUse stay strings as received; this class gives them no meaning of its
         * own.
         */
        private String isLogin;
        private String ableUse;
        private String notValidMsg;

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public String getMenuLink() {
            return menuLink;
        }

        public void setMenuLink(String menuLink) {
            this.menuLink = menuLink;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getAbleUse() {
            return ableUse;
        }

        public void setAbleUse(String ableUse) {
            this.ableUse = ableUse;
        }

        public String getNotValidMsg() {
            return notValidMsg;
        }

        public void setNotValidMsg(String notValidMsg) {
            this.notValidMsg = notValidMsg;
        }
    }

    /**
     * Mirrors NewsBean.ResultBean without picArr, so search hits carry no picture paths and are a
     * distinct type from news articles.
     */
    public static class ResultBean implements Serializable {
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int id;
        private String title;
        private String releaseDate;
        private String description;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
