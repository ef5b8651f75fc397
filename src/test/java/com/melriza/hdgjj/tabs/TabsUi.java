package com.melriza.hdgjj.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.utils.GsonUtils;
import com.mpaas.nebula.adapter.api.H5StandInActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.greenrobot.eventbus.EventBus;

/** What the tab tests share: a fresh session, the login as LoginActivity stores it, finding and tapping texts. */
final class TabsUi {
    private TabsUi() {
    }

    /** No session, no menus, no sticky events left by an earlier test. */
    static void loggedOut() {
        AppUserInfo.getInstance().setAppUserBean(null);
        AppUserInfo.getInstance().setResultBeans(null);
        AppUserInfo.getInstance().setGrzh("");
        AppUserInfo.getInstance().setGrzhMoney("");
        AppUserInfo.getInstance().setGrzhztDesc("");
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Stores the GGDL01 reply of the data set as LoginActivity does after a successful login. */
    static LoginBean logIn(String dataSet) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/gw/" + dataSet + "/GGDL01.json")), StandardCharsets.UTF_8);
        LoginBean bean = GsonUtils.stringToObject(json, new LoginBean());
        AppUserInfo info = AppUserInfo.getInstance();
        info.setAppUserBean(bean);
        for (LoginBean.DataBean.BusinessBean.HpfAccountListBean a : bean.getData().getBusiness().getHpfAccountList()) {
            if ("1".equals(a.getIsDefault())) {
                info.setGrzh(a.getAccnum());
                info.setGrzhMoney(a.getBal() + "");
            }
        }
        for (LoginBean.DataBean.BusinessBean.LnAccountListBean l : bean.getData().getBusiness().getLnAccountList()) {
            if ("1".equals(l.getIsDefault())) {
                info.setDwhth(l.getContractCode());
                info.setDwhthMoney(l.getLnBal() + "");
            }
        }
        info.getResultBeans().setTiquMenu(bean.getTiquMenu());
        info.getResultBeans().setDaikuanMenu(bean.getDaikuanMenu());
        info.getResultBeans().setAllmenu(bean.getAllmenu());
        return bean;
    }

    static void tap(View root, String text) {
        TestSupport.tap(root, text);
    }

    static TextView find(View root, String text) {
        return TestSupport.find(root, text);
    }

    /** Runs the main looper until the text shows under root; fails with the texts shown. */
    static void waitFor(View root, String text) throws Exception {
        try {
            TestSupport.settle(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in " + TestSupport.texts(root));
        }
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The page the Nebula stand-in was asked to open next, or null. */
    static String nextH5(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null || !H5StandInActivity.class.getName().equals(next.getComponent().getClassName())
                ? null : next.getStringExtra(H5StandInActivity.EXTRA_URL);
    }
}
