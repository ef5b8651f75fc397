/*
 * Models a search response whose result holds two lists, news items and menu entries, beside the
 * usual top-level status strings. Only getNews guards against a missing list; getResult and
 * getMenus return whatever was parsed, including null. None of the nested classes implements
 * Serializable, unlike the data beans of RegisterFirstBean and SendPhoneBean.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.util.ArrayList;
import java.util.List;

public class SearchListBean extends HttpReslut {

    private String timestamp;
    private String __errmsg;
    private String __APITYPE;
    private String code;
    private String buztype;
    /**
     * Stays null when the response has no "result" key, so getResult().getNews() throws a
     * NullPointerException in that case even though getNews itself is null-safe.
     */
    private ResultBean result;
    private String __errcode;
    private String __token;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String get__errmsg() {
        return __errmsg;
    }

    public void set__errmsg(String __errmsg) {
        this.__errmsg = __errmsg;
    }

    public String get__APITYPE() {
        return __APITYPE;
    }

    public void set__APITYPE(String __APITYPE) {
        this.__APITYPE = __APITYPE;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBuztype() {
        return buztype;
    }

    public void setBuztype(String buztype) {
        this.buztype = buztype;
    }

    public String get__errcode() {
        return __errcode;
    }

    public void set__errcode(String __errcode) {
        this.__errcode = __errcode;
    }

    public String get__token() {
        return __token;
    }

    public void set__token(String __token) {
        this.__token = __token;
    }

    /**
     * Lacks the Serializable marker, so Java serialization of an instance throws
     * NotSerializableException.
     */
    public static class ResultBean {
        private List<NewsBean> news;
        private List<MenusBean> menus;

        /**
         * Returns the parsed list as it is, which is null when the response has no menus array.
         */
        public List<MenusBean> getMenus() {
            return menus;
        }

        public void setMenus(List<MenusBean> menus) {
            this.menus = menus;
        }

        /**
         * On a null list this returns a new ArrayList that is not stored back, so items added to
         * it disappear on the next call; once news is set, the same list instance is returned
         * every time.
         */
        public List<NewsBean> getNews() { List<NewsBean> news = this.news;
            return news == null ? new ArrayList<>():news; }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }


        /**
         * Carries the same menu strings as RecommentListBean.MenuArrBean minus isFace, menuId and
         * notValidMsg; ableUse and isLogin are again text, not booleans.
         */
        public static class MenusBean {

            private String ableUse;
            private String isLogin;
            private String menuIcon;
            private String menuLink;
            private String menuName;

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

            public String getAbleUse() {
                return ableUse;
            }

            public void setAbleUse(String ableUse) {
                this.ableUse = ableUse;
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
         * Every field is a String, releaseDate and collect included, so dates must be parsed and
         * the collect flag compared as text by the caller.
         */
        public static class NewsBean {

            private String imgUrl;
            private String title;
            private String releaseDate;
            private String titleId;
            private String introduction;
            private String collect;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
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

            public String getTitleId() {
                return titleId;
            }

            public void setTitleId(String titleId) {
                this.titleId = titleId;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getCollect() {
                return collect;
            }

            public void setCollect(String collect) {
                this.collect = collect;
            }
        }
    }
}
