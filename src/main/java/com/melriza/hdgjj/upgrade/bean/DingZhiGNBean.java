package com.melriza.hdgjj.upgrade.bean;

import java.io.Serializable;

/**
 * One shortcut of the function grids: title, icon, group type, and name (the web route when isH5
 * is "1", otherwise the intent action); isLogin "1" means the function needs a logged-in user.
 */
public class DingZhiGNBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private int icon;
    private String type;
    private String name;
    private String isLogin;
    private String isH5;

    public DingZhiGNBean(String title, int icon, String type) {
        this(title, icon, type, "", "", "");
    }

    public DingZhiGNBean(String title, int icon, String type, String name) {
        this(title, icon, type, name, "", "");
    }

    public DingZhiGNBean(String title, int icon, String type, String name, String isLogin, String isH5) {
        this.title = title;
        this.icon = icon;
        this.type = type;
        this.name = name;
        this.isLogin = isLogin;
        this.isH5 = isH5;
    }

    public String getTitle() { return title; }
    public int getIcon() { return icon; }
    public String getType() { return type; }
    public String getName() { return name; }
    public String getIsLogin() { return isLogin; }
    public String getIsH5() { return isH5; }
}
