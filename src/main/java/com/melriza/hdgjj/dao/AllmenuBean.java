/*
 * Models a menu screen as a flat list of rows that are either a section title or a list of menu
 * entries, told apart by multiType. The outer bean and its nested MenuListBean are both
 * Serializable, so any field added to either must be serializable too.
 */
package com.melriza.hdgjj.dao;

import java.io.Serializable;
import java.util.List;

public class AllmenuBean implements Serializable {

    /**
     * These are the two row kinds multiType is compared against: 0 for a title row, 1 for a list
     * row.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_LIST = 1;
    private String menuTitle;
    private List<MenuListBean> menuList;
    /**
     * If multiType is never set it stays 0, so the row counts as TYPE_TITLE.
     */
    private int multiType;

    public int getMultiType() {
        return multiType;
    }

    public void setMultiType(int multiType) {
        this.multiType = multiType;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    /**
     * These static accessors return the same constants as the public fields.
     */
    public static int getTypeList() {
        return TYPE_LIST;
    }

    public static int getTypeTitle() {
        return TYPE_TITLE;
    }

    /**
     * One tappable menu entry. Every flag is held as a string, so checks must compare text with
     * equals rather than treat the flag as a boolean.
     */
    public static class MenuListBean implements Serializable {
        /**
         * ableUse and isLogin are stored exactly as received; no default or validation is applied
         * here.
         */
        private String ableUse;
        private String isLogin;
        private String menuIcon;
        private String menuId;
        private String menuLink;
        private String menuName;
        private String trackingFlag; //埋点标记
        private String isFace;//是否需要人脸识别（1需要人脸识别、0不需要人脸识别）

        /**
         * notValidMsg is plain text held alongside the flags and has no link to them in this
         * class.
         */
        private String notValidMsg;

        public String getNotValidMsg() {
            return notValidMsg;
        }

        public void setNotValidMsg(String notValidMsg) {
            this.notValidMsg = notValidMsg;
        }

        public String getIsFace() {
            return isFace;
        }

        public void setIsFace(String isFace) {
            this.isFace = isFace;
        }

        public String getTrackingFlag() {
            return trackingFlag;
        }

        public void setTrackingFlag(String trackingFlag) {
            this.trackingFlag = trackingFlag;
        }

        public String getAbleUse() {
            return ableUse;
        }

        public void setAbleUse(String ableUse) {
            this.ableUse = ableUse;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public String getMenuLink() {
            return menuLink;
        }

        public void setMenuLink(String menuLink) {
            this.menuLink = menuLink;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }
    }
}
