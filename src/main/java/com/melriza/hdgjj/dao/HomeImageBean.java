/*
 * Models a response whose payload is a list of content items (Result) and a list of menu entries
 * (Menus), alongside string header fields such as code, __errmsg, __token and buztype. Every
 * member is a private field reached through a plain getter and setter that stores or returns the
 * reference as is, with no validation, copying or derived values. Result carries many per-item
 * counters, flags and strings, and Menus carries five string attributes. A caller reads
 * getResult() and getMenus() and iterates each list, checking for null first because neither list
 * is created by this class.
 */
package com.melriza.hdgjj.dao;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one leaves every field below null until a
 * setter runs or a mapper assigns it; members inherited from HttpReslut are left as they are.
 */
public class HomeImageBean extends HttpReslut {

    /**
     * All header fields are Strings, so tests on them compare text: use equals rather than ==,
     * since == on two String objects checks identity and can be false for equal text read from a
     * response.
     */
    private String code;
    private String __errmsg;
    /**
     * Spelled with leading underscores and upper case and carrying no SerializedName annotation,
     * so any mapper that matches keys by field name reads only a key with this exact spelling;
     * renaming the field changes that match.
     */
    private String __APITYPE;
    private String __errcode;
    private String __token;
    private String timestamp;
    /**
     * buztype is passed through its setter and getter without any checking, like the other header
     * strings.
     */
    private String buztype;
    /**
     * Neither list is created by this class, so getResult() and getMenus() may return null as well
     * as an empty list; callers must test for null before iterating.
     */
    private List<Result> result;
    private List<Menus> menus;

    public List<Menus> getMenus() {
        return menus;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list show through
     * getMenus(), and edits made to the returned list change this object.
     */
    public void setMenus(List<Menus> menus) {
        this.menus = menus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void set__errmsg(String __errmsg) {
        this.__errmsg = __errmsg;
    }

    public void set__APITYPE(String __APITYPE) {
        this.__APITYPE = __APITYPE;
    }

    /**
     * Same reference handling as setMenus: the list passed in becomes the field, with no copy and
     * no null check.
     */
    public void setResult(List<Result> result) {
        this.result = result;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void set__errcode(String __errcode) {
        this.__errcode = __errcode;
    }

    public void setBuztype(String buztype) {
        this.buztype = buztype;
    }

    public void set__token(String __token) {
        this.__token = __token;
    }

    /**
     * Returns null until setCode runs or a mapper fills the field; no default code is supplied.
     */
    public String getCode() {
        return code;
    }

    public String get__errmsg() {
        return __errmsg;
    }

    public String get__APITYPE() {
        return __APITYPE;
    }

    public List<Result> getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String get__errcode() {
        return __errcode;
    }

    public String getBuztype() {
        return buztype;
    }

    public String get__token() {
        return __token;
    }

    /**
     * One menu entry made of five Strings. isLogin and ableUse are text rather than booleans, so
     * code that shows or hides a menu based on them must compare strings and treat null as its own
     * case, since no default is given.
     */
    public static class Menus {
        private String menuName;
        private String menuIcon;
        private String isLogin;
        /**
         * Kept as an unparsed string; nothing here checks that it is non-empty or well formed.
         */
        private String menuLink;
        private String ableUse;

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

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getMenuLink() {
            return menuLink;
        }

        public void setMenuLink(String menuLink) {
            this.menuLink = menuLink;
        }

        public String getAbleUse() {
            return ableUse;
        }

        public void setAbleUse(String ableUse) {
            this.ableUse = ableUse;
        }
    }

    /**
     * One content item. The int and boolean fields default to 0 and false and cannot hold null, so
     * a field never set reads the same as a real 0 or false; the String and List fields default to
     * null instead. Every setter only assigns its argument and every getter only returns the
     * field.
     */
    public static class Result {

        /**
         * State and permission flags. Each boolean is read through a getX method (getHasCollect,
         * getRejected, getDraft and so on) rather than an isX method, so callers must use those
         * names.
         */
        private boolean hasCollect;
        private boolean hasDeleteRight;
        private boolean hasUpdateRight;
        /**
         * Identifiers are primitive int: they hold at most 2147483647 (Integer.MAX_VALUE), a
         * larger number cannot be stored here, and two ids compare correctly with == because no
         * boxing is involved.
         */
        private int typeId;
        private int modelId;
        private int siteId;
        private boolean shared;
        private int status;
        private int channelId;
        private int topLevel;
        private int recommendLevel;
        /**
         * Counters come in total, day, week and month variants for views, comments, ups and
         * downloads, while downs has a total only. Each is a separate field and nothing here
         * derives one from another, so viewsDay is never added into views by this class.
         */
        private int views;
        private int viewsDay;
        private int viewsWeek;
        private int viewsMonth;
        private int comments;
        private int commentsDay;
        private int commentsWeek;
        private int commentsMonth;
        private int ups;
        private int upsDay;
        private int upsWeek;
        private int upsMonth;
        private int downs;
        private int downloads;
        private int downloadsDay;
        private int downloadsWeek;
        private int downloadsMonth;
        /**
         * Kept as an unparsed String, as are topLevelDate and pigeonholeDate; no format is
         * enforced, so any sorting or comparison on these dates is done by the caller on text.
         */
        private String releaseDate;
        private boolean rejected;
        /**
         * charge and chargeAmount are int, so only whole numbers fit; a fractional amount cannot
         * be represented in either field.
         */
        private int charge;
        private boolean recommend;
        private boolean draft;
        private int id;
        /**
         * title and stitle are separate fields; neither is filled from the other when one is
         * missing.
         */
        private String title;
        /**
         * The image references titleImg, contentImg, typeImg and attr_titleImg1 are independent
         * strings, each null until set; no fallback from one to another exists here.
         */
        private String titleImg;
        private String contentImg;
        private String description;
        private int chargeAmount;
        private String modelName;
        private String channelName;
        private String channelUrl;
        private String siteName;
        private String siteUrl;
        private String typeImg;
        /**
         * tplContent and tplMobileContent are two independent template strings; choosing between
         * them is left to the caller.
         */
        private String tplContent;
        private String tplMobileContent;
        private boolean isDoc;
        private String url;
        private String stitle;
        private String author;
        /**
         * Named with an underscore and a trailing digit; getAttr_titleImg1 and setAttr_titleImg1
         * keep that spelling, and a mapper matching by field name depends on it as well.
         */
        private String attr_titleImg1;
        private String typeName;
        private String mediaPath;
        private String realname;
        private String topLevelDate;
        private String checkOpinion;
        private int userId;
        private String pigeonholeDate;
        private String userName;

        /**
         * Each list is null until set and is stored by reference without copying, so getPicArr()
         * on a Result that was never filled returns null, not an empty list, and a caller
         * iterating it must test for null first.
         */
        private List<String> picArr;
        private List<String> userNames;
        private List<String> attachArr;

        public void setTplMobileContent(String tplMobileContent) {
            this.tplMobileContent = tplMobileContent;
        }

        public String getTplMobileContent() {
            return tplMobileContent;
        }

        public void setContentImg(String contentImg) {
            this.contentImg = contentImg;
        }

        public String getContentImg() {
            return contentImg;
        }

        public void setPicArr(List<String> picArr) {
            this.picArr = picArr;
        }

        public List<String> getPicArr() {
            return picArr;
        }

        public void setViewsMonth(int viewsMonth) {
            this.viewsMonth = viewsMonth;
        }

        public int getViewsMonth() {
            return viewsMonth;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setRejected(boolean rejected) {
            this.rejected = rejected;
        }

        /**
         * Returns false both when rejected was set to false and when it was never set, since the
         * primitive cannot record absence.
         */
        public boolean getRejected() {
            return rejected;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }

        public void setPigeonholeDate(String pigeonholeDate) {
            this.pigeonholeDate = pigeonholeDate;
        }

        public String getPigeonholeDate() {
            return pigeonholeDate;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserNames(List<String> userNames) {
            this.userNames = userNames;
        }

        public List<String> getUserNames() {
            return userNames;
        }

        public void setCommentsMonth(int commentsMonth) {
            this.commentsMonth = commentsMonth;
        }

        public int getCommentsMonth() {
            return commentsMonth;
        }

        public void setCheckOpinion(String checkOpinion) {
            this.checkOpinion = checkOpinion;
        }

        public String getCheckOpinion() {
            return checkOpinion;
        }

        public void setShared(boolean shared) {
            this.shared = shared;
        }

        public boolean getShared() {
            return shared;
        }

        public void setRecommendLevel(int recommendLevel) {
            this.recommendLevel = recommendLevel;
        }

        public int getRecommendLevel() {
            return recommendLevel;
        }

        public void setTopLevelDate(String topLevelDate) {
            this.topLevelDate = topLevelDate;
        }

        public String getTopLevelDate() {
            return topLevelDate;
        }

        public void setChannelUrl(String channelUrl) {
            this.channelUrl = channelUrl;
        }

        public String getChannelUrl() {
            return channelUrl;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setHasCollect(boolean hasCollect) {
            this.hasCollect = hasCollect;
        }

        public boolean getHasCollect() {
            return hasCollect;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public int getModelId() {
            return modelId;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getModelName() {
            return modelName;
        }

        public void setHasUpdateRight(boolean hasUpdateRight) {
            this.hasUpdateRight = hasUpdateRight;
        }

        public boolean getHasUpdateRight() {
            return hasUpdateRight;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setTplContent(String tplContent) {
            this.tplContent = tplContent;
        }

        public String getTplContent() {
            return tplContent;
        }

        public void setTypeImg(String typeImg) {
            this.typeImg = typeImg;
        }

        public String getTypeImg() {
            return typeImg;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setChargeAmount(int chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        public int getChargeAmount() {
            return chargeAmount;
        }

        public void setHasDeleteRight(boolean hasDeleteRight) {
            this.hasDeleteRight = hasDeleteRight;
        }

        public boolean getHasDeleteRight() {
            return hasDeleteRight;
        }

        public void setViewsDay(int viewsDay) {
            this.viewsDay = viewsDay;
        }

        public int getViewsDay() {
            return viewsDay;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public boolean getRecommend() {
            return recommend;
        }

        public void setDownloads(int downloads) {
            this.downloads = downloads;
        }

        public int getDownloads() {
            return downloads;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthor() {
            return author;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public String getStitle() {
            return stitle;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public void setAttachArr(List<String> attachArr) {
            this.attachArr = attachArr;
        }

        public List<String> getAttachArr() {
            return attachArr;
        }

        public void setTopLevel(int topLevel) {
            this.topLevel = topLevel;
        }

        public int getTopLevel() {
            return topLevel;
        }

        public void setUpsDay(int upsDay) {
            this.upsDay = upsDay;
        }

        public int getUpsDay() {
            return upsDay;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setCommentsDay(int commentsDay) {
            this.commentsDay = commentsDay;
        }

        public int getCommentsDay() {
            return commentsDay;
        }

        public void setMediaPath(String mediaPath) {
            this.mediaPath = mediaPath;
        }

        public String getMediaPath() {
            return mediaPath;
        }

        public void setIsDoc(boolean isDoc) {
            this.isDoc = isDoc;
        }

        public boolean getIsDoc() {
            return isDoc;
        }

        public void setUpsMonth(int upsMonth) {
            this.upsMonth = upsMonth;
        }

        public int getUpsMonth() {
            return upsMonth;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setDraft(boolean draft) {
            this.draft = draft;
        }

        public boolean getDraft() {
            return draft;
        }

        public void setViewsWeek(int viewsWeek) {
            this.viewsWeek = viewsWeek;
        }

        public int getViewsWeek() {
            return viewsWeek;
        }

        public void setCommentsWeek(int commentsWeek) {
            this.commentsWeek = commentsWeek;
        }

        public int getCommentsWeek() {
            return commentsWeek;
        }

        public void setCharge(int charge) {
            this.charge = charge;
        }

        public int getCharge() {
            return charge;
        }

        public void setDownloadsMonth(int downloadsMonth) {
            this.downloadsMonth = downloadsMonth;
        }

        public int getDownloadsMonth() {
            return downloadsMonth;
        }

        public void setViews(int views) {
            this.views = views;
        }

        /**
         * Returns the stored total only; views is not refreshed from the day, week or month
         * counters.
         */
        public int getViews() {
            return views;
        }

        public void setDownloadsWeek(int downloadsWeek) {
            this.downloadsWeek = downloadsWeek;
        }

        public int getDownloadsWeek() {
            return downloadsWeek;
        }

        public void setDowns(int downs) {
            this.downs = downs;
        }

        public int getDowns() {
            return downs;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getRealname() {
            return realname;
        }

        public void setDownloadsDay(int downloadsDay) {
            this.downloadsDay = downloadsDay;
        }

        public int getDownloadsDay() {
            return downloadsDay;
        }

        public void setUpsWeek(int upsWeek) {
            this.upsWeek = upsWeek;
        }

        public int getUpsWeek() {
            return upsWeek;
        }

        public void setUps(int ups) {
            this.ups = ups;
        }

        public int getUps() {
            return ups;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getComments() {
            return comments;
        }

        /**
         * Returns null until setAttr_titleImg1 is called or a mapper fills the field.
         */
        public String getAttr_titleImg1() {
            return attr_titleImg1;
        }

        public void setAttr_titleImg1(String attr_titleImg1) {
            this.attr_titleImg1 = attr_titleImg1;
        }
    }
}
