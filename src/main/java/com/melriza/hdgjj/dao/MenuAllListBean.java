/*
 * Holds the home-page menu reply as plain data: a response envelope of string fields, a few
 * top-level flags, a bszntjList, and a ResultBean whose lists group menu entries by section.
 * Values enter the private fields through the setters or by reflection, for example a JSON mapper
 * matching field names. They leave through getResult() and the per-section getters, down to item
 * beans that each carry a menu's name, id, icon, link, login flag, enable flag and message. No
 * method here computes or checks anything, so callers get every value exactly as stored.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;
import java.util.List;

//个人业务查询系统首页菜单
public class MenuAllListBean extends HttpReslut {
    /**
     * The envelope fields from __apitype through menuUseFlag have no getters or setters in this
     * class. Being private, they can be filled or read only by reflection, for example by a JSON
     * mapper that matches each key to the field of the same name. Renaming any of them changes
     * which key a name-based mapper fills.
     */
    private String __apitype;
    private String __errcode;
    private String __errmsg;
    private String __token;
    private String code;
    private String timestamp;
    private String buztype;
    private String menuUseFlag;
    /**
     * zxkf, wkfflag and ysxyVersion are kept as raw strings with plain accessors below. Nothing
     * here parses or validates them, so any flag test has to compare text, e.g. with equals rather
     * than ==.
     */
    private String zxkf;
    private String wkfflag;
    private String ysxyVersion;
    private ResultBean result;
    /**
     * These two top-level copies have no accessors, unlike the same-named fields inside
     * ResultBean. Code that calls getResult().getSyNotice() or getSyIsGrey() sees only the values
     * stored under result, never these.
     */
    private String syNotice;
    private String syIsGrey;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean. It is null until setBszntjList or a mapper assigns it.
     */
    public List<BszntjListBean> getBszntjList() {
        return bszntjList;
    }

    public void setBszntjList(List<BszntjListBean> bszntjList) {
        this.bszntjList = bszntjList;
    }

    private List<BszntjListBean> bszntjList;

    public String getZxkf() {
        return zxkf;
    }

    public void setZxkf(String zxkf) {
        this.zxkf = zxkf;
    }

    public String getWkfflag() {
        return wkfflag;
    }

    public void setWkfflag(String wkfflag) {
        this.wkfflag = wkfflag;
    }

    public String getYsxyVersion() {
        return ysxyVersion;
    }

    public void setYsxyVersion(String ysxyVersion) {
        this.ysxyVersion = ysxyVersion;
    }

    /**
     * result stays null until setResult or a mapper assigns it, for example if a mapper finds no
     * matching key. Chained calls such as getResult().getAllmenu() therefore need a null check
     * first.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups the menu entries by section, one list per section, plus two notice fields. It is a
     * static nested class, so a reflective mapper can create it without an enclosing
     * MenuAllListBean. It implements Serializable, so it can pass through Java serialization as
     * long as every element type in its lists is also Serializable.
     */
    public static class ResultBean implements Serializable {
        /**
         * Each list stays null, not empty, when nothing sets it, so code iterating a section has
         * to handle null as well as an empty list.
         */
        private List<RecommendMenuBean> recommendMenu;
        private List<DaikuanMenuBean> daikuanMenu;
        private List<TiquMenuBean> tiquMenu;
        private List<QcwbMenuBean> qcwbMenu;
        private List<QitaMenuBean> qitaMenu;
        private List<MpfwMenuBean> mpfwMenu;
        private List<WgsbMenuBean> wgsbMenu;
        private List<AllmenuBean> allmenu;
        /**
         * Both are Strings, so syIsGrey holds a text flag rather than a boolean, and any test on
         * it depends on the exact text stored.
         */
        private String syNotice;
        private String syIsGrey;

        /**
         * Every getter in ResultBean returns its stored list by reference, and every setter keeps
         * the list it is given without copying, so the bean and the caller share one list object.
         * E.g. after setQitaMenu(list), calling list.clear() also empties getQitaMenu().
         */
        public List<QitaMenuBean> getQitaMenu() {
            return qitaMenu;
        }

        public void setQitaMenu(List<QitaMenuBean> qitaMenu) {
            this.qitaMenu = qitaMenu;
        }

        public String getSyIsGrey() {
            return syIsGrey;
        }

        public void setSyIsGrey(String syIsGrey) {
            this.syIsGrey = syIsGrey;
        }

        public String getSyNotice() {
            return syNotice;
        }

        public void setSyNotice(String syNotice) {
            this.syNotice = syNotice;
        }

        public List<AllmenuBean> getAllmenu() {
            return allmenu;
        }

        public void setAllmenu(List<AllmenuBean> allmenu) {
            this.allmenu = allmenu;
        }

        public List<DaikuanMenuBean> getDaikuanMenu() {
            return daikuanMenu;
        }

        public void setDaikuanMenu(List<DaikuanMenuBean> daikuanMenu) {
            this.daikuanMenu = daikuanMenu;
        }

        public List<MpfwMenuBean> getMpfwMenu() {
            return mpfwMenu;
        }

        public void setMpfwMenu(List<MpfwMenuBean> mpfwMenu) {
            this.mpfwMenu = mpfwMenu;
        }

        public List<QcwbMenuBean> getQcwbMenu() {
            return qcwbMenu;
        }

        public void setQcwbMenu(List<QcwbMenuBean> qcwbMenu) {
            this.qcwbMenu = qcwbMenu;
        }

        public List<RecommendMenuBean> getRecommendMenu() {
            return recommendMenu;
        }

        public void setRecommendMenu(List<RecommendMenuBean> recommendMenu) {
            this.recommendMenu = recommendMenu;
        }

        public List<TiquMenuBean> getTiquMenu() {
            return tiquMenu;
        }

        public void setTiquMenu(List<TiquMenuBean> tiquMenu) {
            this.tiquMenu = tiquMenu;
        }

        public List<WgsbMenuBean> getWgsbMenu() {
            return wgsbMenu;
        }

        public void setWgsbMenu(List<WgsbMenuBean> wgsbMenu) {
            this.wgsbMenu = wgsbMenu;
        }
        /**
         * One entry of the mpfwMenu section. Its seven String fields match those of WgsbMenuBean,
         * QcwbMenuBean and QitaMenuBean, but the classes are distinct types, so an entry from one
         * section can't go into another section's list without copying its fields.
         */
        public static class MpfwMenuBean implements Serializable{
            /**
             * isLogin and ableUse are held as text, not booleans. A check such as
             * "1".equals(getIsLogin()) treats null and any other text the same as the false case.
             */
            private String isLogin;
            private String menuName;
            private String menuId;
            private String menuIcon;
            private String menuLink;
            private String notValidMsg;
            private String ableUse;

            public String getNotValidMsg() {
                return notValidMsg;
            }

            public void setNotValidMsg(String notValidMsg) {
                this.notValidMsg = notValidMsg;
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
        /**
         * Entry type for the wgsbMenu list, with the same fields and accessors as MpfwMenuBean. A
         * change to the entry shape has to be repeated in each of these classes to keep the
         * sections alike.
         */
        public static class WgsbMenuBean implements Serializable {
            private String isLogin;
            private String menuName;
            private String menuId;
            private String menuIcon;
            private String menuLink;
            private String ableUse;
            private String notValidMsg;

            public String getNotValidMsg() {
                return notValidMsg;
            }

            public void setNotValidMsg(String notValidMsg) {
                this.notValidMsg = notValidMsg;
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

        /**
         * Entry type for recommendMenu. Besides the seven fields shared with the other section
         * entries, it carries isFace, menubdLink and trackingFlag, and it is the only entry class
         * in this file that has those three.
         */
        public static class RecommendMenuBean implements Serializable {
            private String menuId;
            private String menuName;
            private String menuIcon;
            private String menuLink;
            private String ableUse;// 是否启用
            private String isLogin;//是否登录 登录的：1，未登录的：0
            private String notValidMsg;
            /**
             * isFace and menubdLink are Strings with plain accessors. Nothing here ties menubdLink
             * to menuLink, so each one is read and set on its own.
             */
            private String isFace;
            private String menubdLink;
            private String trackingFlag;// 埋点标志

            public String getTrackingFlag() {
                return trackingFlag;
            }

            public void setTrackingFlag(String trackingFlag) {
                this.trackingFlag = trackingFlag;
            }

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

            public String getMenubdLink() {
                return menubdLink;
            }

            public void setMenubdLink(String menubdLink) {
                this.menubdLink = menubdLink;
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

        /**
         * Entry type for qcwbMenu, with the same seven String fields as MpfwMenuBean declared in a
         * different order. Declaration order doesn't change how a name-based mapper fills them.
         */
        public static class QcwbMenuBean implements Serializable {
            private String menuId;
            private String menuName;
            private String menuIcon;
            private String menuLink;
            private String isLogin;
            private String ableUse;
            private String notValidMsg;

            public String getNotValidMsg() {
                return notValidMsg;
            }

            public void setNotValidMsg(String notValidMsg) {
                this.notValidMsg = notValidMsg;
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

        /**
         * Entry type for qitaMenu, field for field the same as QcwbMenuBean. Like every entry
         * class in this file it implements Serializable, so these lists can travel inside a
         * serialized ResultBean.
         */
        public static class QitaMenuBean implements Serializable {
            private String menuId;
            private String menuName;
            private String menuIcon;
            private String menuLink;
            private String isLogin;
            private String ableUse;
            private String notValidMsg;

            public String getNotValidMsg() {
                return notValidMsg;
            }

            public void setNotValidMsg(String notValidMsg) {
                this.notValidMsg = notValidMsg;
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
}
