package com.melriza.hdgjj.h5;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.utils.GsonUtils;
import com.mpaas.nebula.adapter.api.H5StandInActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the H5 tests share: the session as LoginActivity stores it, a page of the Nebula stand-in, tapping a text. */
final class H5Ui {
    private H5Ui() {
    }

    /** Stores the GGDL01 reply of gw/h5 as LoginActivity does after a login (bean, raw json, default account). */
    static LoginBean logIn() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/gw/h5/GGDL01.json")), StandardCharsets.UTF_8);
        LoginBean bean = GsonUtils.stringToObject(json, new LoginBean());
        AppUserInfo info = AppUserInfo.getInstance();
        info.setAppUserBean(bean);
        info.setLoginJson(json);
        for (LoginBean.DataBean.BusinessBean.HpfAccountListBean a : bean.getData().getBusiness().getHpfAccountList()) {
            if ("1".equals(a.getIsDefault())) {
                info.setGrzh(a.getAccnum());
            }
        }
        return bean;
    }

    static void loggedOut() {
        AppUserInfo.getInstance().setAppUserBean(null);
        AppUserInfo.getInstance().setLoginJson("");
        AppUserInfo.getInstance().setGrzh("");
        AppUserInfo.getInstance().setLoginH5BridgeContext(null);
    }

    /** The stand-in's page for url, as MPNebula opens it. */
    static H5StandInActivity page(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5StandInActivity.class)
                .putExtra(H5StandInActivity.EXTRA_URL, url);
        return Robolectric.buildActivity(H5StandInActivity.class, intent).setup().get();
    }

    /** Taps the visible text as a user would: the nearest view holding a click listener (or the list holding it) gets the click. */
    static void tap(View root, String text) {
        TestSupport.tap(root, text);
    }

    static TextView find(View root, String text) {
        return TestSupport.find(root, text);
    }
}
