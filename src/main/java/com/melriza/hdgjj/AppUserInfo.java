/*
 * One lazily created instance holds everything in memory only, so a process restart starts it
 * empty. Login code fills it from the reply, and App.cleanLoginState resets the login bean and
 * account strings. The H5 bridge contexts and OCR fields are left to whoever sets them. Getters
 * hand out the stored objects themselves, and getResultBeans also repairs missing menu lists in
 * place.
 */
package com.melriza.hdgjj;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.dao.MenuAllListBean;
import com.melriza.hdgjj.dao.tuijianmenu.JsonRootBean;

import java.util.ArrayList;

/**
 * The session in memory: the login reply, the menus, the chosen accounts and the H5 bridge
 * channels waiting for an answer. The login bean and the menus are never null, also before login.
 */
public class AppUserInfo {
    /**
     * Created on the first getInstance call. The method is synchronized, so two threads cannot
     * create two instances.
     */
    private static AppUserInfo instance;

    /**
     * Non-null from the start, and kept non-null by its setter.
     */
    private LoginBean appUserBean = new LoginBean();
    /**
     * "" before login, but the setter accepts null.
     */
    private String loginJson = "";
    /**
     * Never null, because the setter swaps null for an empty ResultBean.
     */
    private MenuAllListBean.ResultBean resultBeans = new MenuAllListBean.ResultBean();
    /**
     * The account fields start null and become "" after App.cleanLoginState, so readers may see
     * either value meaning no account.
     */
    private String grzh;
    private String grzhMoney;
    private String grzhztDesc;
    private String dwhth;
    private String homeDwhth;
    private String dwhthMoney;
    private String homeDwhthMoney;
    private String dwhthState;
    /**
     * The bridge contexts are kept until replaced; logging out does not clear them.
     */
    private H5BridgeContext loginH5BridgeContext;
    private H5BridgeContext checkFaceH5BridegeContext;
    private H5BridgeContext orcH5BridgeContext;
    /**
     * OCR values stored next to orcH5BridgeContext; nothing here clears them.
     */
    private String ocrType;
    private String ocrPara;
    private String ocrUrl;
    private String cardType;
    /**
     * Only a setter exists for this field.
     */
    private JsonRootBean menuRootBean;

    public static synchronized AppUserInfo getInstance() {
        if (instance == null) {
            instance = new AppUserInfo();
        }
        return instance;
    }

    public LoginBean getAppUserBean() {
        return appUserBean;
    }

    public void setAppUserBean(LoginBean appUserBean) {
        // null becomes an empty LoginBean, so getAppUserBean never returns null.
        this.appUserBean = appUserBean == null ? new LoginBean() : appUserBean;
    }

    public String getLoginJson() {
        return loginJson;
    }

    public void setLoginJson(String loginJson) {
        this.loginJson = loginJson;
    }

    /** The menus; a list the reply left out reads as empty. */
    public MenuAllListBean.ResultBean getResultBeans() {
        // The fills change the stored bean itself, so after one call the lists stay non-null for
        // every holder of it. For example, a reply with only allmenu gets three empty lists added.
        if (resultBeans.getAllmenu() == null) {
            resultBeans.setAllmenu(new ArrayList<>());
        }
        if (resultBeans.getTiquMenu() == null) {
            resultBeans.setTiquMenu(new ArrayList<>());
        }
        if (resultBeans.getDaikuanMenu() == null) {
            resultBeans.setDaikuanMenu(new ArrayList<>());
        }
        if (resultBeans.getQitaMenu() == null) {
            resultBeans.setQitaMenu(new ArrayList<>());
        }
        return resultBeans;
    }

    public void setResultBeans(MenuAllListBean.ResultBean resultBeans) {
        // Keeps getResultBeans free of a null check on the bean itself.
        this.resultBeans = resultBeans == null ? new MenuAllListBean.ResultBean() : resultBeans;
    }

    public String getGrzh() {
        return grzh;
    }

    public void setGrzh(String grzh) {
        this.grzh = grzh;
    }

    public String getGrzhMoney() {
        return grzhMoney;
    }

    public void setGrzhMoney(String grzhMoney) {
        this.grzhMoney = grzhMoney;
    }

    public String getGrzhztDesc() {
        return grzhztDesc;
    }

    public void setGrzhztDesc(String grzhztDesc) {
        this.grzhztDesc = grzhztDesc;
    }

    public String getDwhth() {
        return dwhth;
    }

    public void setDwhth(String dwhth) {
        this.dwhth = dwhth;
    }

    public void setHomeDwhth(String homeDwhth) {
        this.homeDwhth = homeDwhth;
    }

    public String getDwhthMoney() {
        return dwhthMoney;
    }

    public void setDwhthMoney(String dwhthMoney) {
        this.dwhthMoney = dwhthMoney;
    }

    public void setHomeDwhthMoney(String homeDwhthMoney) {
        this.homeDwhthMoney = homeDwhthMoney;
    }

    public void setDwhthState(String dwhthState) {
        this.dwhthState = dwhthState;
    }

    public H5BridgeContext getLoginH5BridgeContext() {
        return loginH5BridgeContext;
    }

    public void setLoginH5BridgeContext(H5BridgeContext loginH5BridgeContext) {
        this.loginH5BridgeContext = loginH5BridgeContext;
    }

    public H5BridgeContext getCheckFaceH5BridegeContext() {
        return checkFaceH5BridegeContext;
    }

    public void setCheckFaceH5BridegeContext(H5BridgeContext checkFaceH5BridegeContext) {
        this.checkFaceH5BridegeContext = checkFaceH5BridegeContext;
    }

    public H5BridgeContext getOrcH5BridgeContext() {
        return orcH5BridgeContext;
    }

    public void setOrcH5BridgeContext(H5BridgeContext orcH5BridgeContext) {
        this.orcH5BridgeContext = orcH5BridgeContext;
    }

    public String getOcrType() {
        return ocrType;
    }

    public void setOcrType(String ocrType) {
        this.ocrType = ocrType;
    }

    public String getOcrPara() {
        return ocrPara;
    }

    public void setOcrPara(String ocrPara) {
        this.ocrPara = ocrPara;
    }

    public String getOcrUrl() {
        return ocrUrl;
    }

    public void setOcrUrl(String ocrUrl) {
        this.ocrUrl = ocrUrl;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setMenuRootBean(JsonRootBean menuRootBean) {
        this.menuRootBean = menuRootBean;
    }
}
