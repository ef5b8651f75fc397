/*
 * Runs the password login end to end against a local gateway. The home header sends a guest to
 * LoginActivity. The form's name, ID and keyboard-typed password fetch a masked phone number
 * (GGBD06), then an SMS code is requested (GGDXYZM01) and checked (GGDXYZM02). GGDL01 then logs in
 * and fills AppUserInfo. The same test stores a gesture in 登录管理, logs out with App.cleanLoginState
 * and logs back in by gesture. Another test feeds the form empty or bad fields and, with the
 * "login/badcode" gateway, a refused code; the third checks each agreement link's GGNRGL01 request
 * and the page it opens.
 */
package com.melriza.hdgjj.login;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static com.melriza.hdgjj.login.Screens.draw;
import static com.melriza.hdgjj.login.Screens.press;
import static com.melriza.hdgjj.login.Screens.sent;
import static com.melriza.hdgjj.login.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.App;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MainActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.AgreementActivity;
import com.melriza.hdgjj.activity.LoginManageActivity;
import com.melriza.hdgjj.activity.SprefActivity;
import com.melriza.hdgjj.dao.EvenBusBean;
import com.melriza.hdgjj.utils.SpUtils;
import com.mpaas.nebula.adapter.api.H5StandInActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import gateway.GatewayServer;

/**
 * Login by name, ID number, password on the safe keyboard and SMS code (GGBD06, GGDXYZM01, GGDXYZM02,
 * GGDL01), from an empty state to the home tab, then a gesture login afterwards; the agreement links of
 * the login screen and of AgreementActivity; empty fields and a refused SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class LoginTest {
    /**
     * ID number typed on the form, and expected both as GGDL01 loginName and as App's zjhm after
     * login.
     */
    private static final String ID = "130402198805061231";
    /**
     * Started in each test rather than in setUp because the tests use different gateway sets;
     * tearDown stops it only when a test made one.
     */
    private GatewayServer gw;

    @Before
    public void setUp() {
        Screens.emptyState();
    }

    @After
    public void tearDown() {
        if (gw != null) {
            gw.stop();
        }
    }

    private ActivityController<LoginActivity> openPasswordLogin(Intent intent) {
        // Builds the login screen from the given intent and taps the password-login entry, which
        // the name, ID and password fields used below depend on.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        controller.get().findViewById(R.id.password_login).performClick();
        return controller;
    }

    /** Fills name, ID and the password (typed on the safe keyboard), then asks for the phone number. */
    private void fillAndGetPhone(LoginActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.mm_name)).setText("李四");
        ((EditText) login.findViewById(R.id.mm_zjhm)).setText(ID);
        // The field is focused rather than filled with setText, because focusing it brings up the
        // keyboard in keyboardViewPlace, whose keys are then pressed.
        EditText password = login.findViewById(R.id.mm_password_num);
        password.requestFocus();
        ViewGroup keyboard = login.findViewById(R.id.keyboardViewPlace);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // "符" and "字母" switch layouts and "完成" closes the keyboard, so none of them adds a
        // character. The eleven presses give the 8-character "abc@1234" that GGBD06 sends, shown
        // as eight bullets.
        press(keyboard, "a", "b", "c", "符", "@", "字母", "1", "2", "3", "4", "完成");
        assertEquals("••••••••", password.getText().toString());
        // send_phone sends GGBD06 with name and password. The phone comes back masked on screen,
        // while GGDXYZM01 later sends the full number as mobile.
        login.findViewById(R.id.send_phone).performClick();
        TextView phone = login.findViewById(R.id.mm_phone_num);
        settle(() -> phone.getText().length() > 0);
        assertEquals("139****5678", phone.getText().toString());
    }

    @Test
    public void passwordLoginFromEmptyStateToHomeThenGestureLogin() throws Exception {
        gw = TestSupport.gateway("login");
        // Home is built first and waited on until the no-data header shows, the guest state the
        // header click relies on.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        settle(() -> main.findViewById(R.id.header_nodata_rl) != null
                && main.findViewById(R.id.header_nodata_rl).getVisibility() == View.VISIBLE);
        System.out.println("home before login: " + texts(main.findViewById(R.id.header_ll)));

        // the home header sends a guest to the login screen
        main.findViewById(R.id.header_ll).performClick();
        Intent toLogin = started(LoginActivity.class);
        assertNotNull(toLogin);
        // Home is paused and stopped before login, then restarted, started and resumed afterwards.
        // This walks it through leaving and returning, and the logged-in header is checked after
        // that return.
        mainController.pause().stop();
        LoginActivity login = openPasswordLogin(toLogin).get();
        fillAndGetPhone(login);
        assertEquals("李四", sent(gw, "GGBD06").getString("name"));
        assertEquals("abc@1234", sent(gw, "GGBD06").getString("password"));

        TextView sendCode = login.findViewById(R.id.send_yzm);
        // While the countdown runs the button text ends in "S" and the button is disabled, so the
        // condition waits for the first tick.
        sendCode.performClick();
        settle(() -> sendCode.getText().toString().endsWith("S"));
        assertFalse(sendCode.isEnabled());
        assertEquals("13912345678", sent(gw, "GGDXYZM01").getString("mobile"));
        System.out.println("send-code button counting down: " + sendCode.getText());

        ((EditText) login.findViewById(R.id.mm_yzm)).setText("246810");
        ((CheckBox) login.findViewById(R.id.mm_cb_xy)).setChecked(true);
        // The login button is enabled once the code is typed and the agreement box is checked.
        assertTrue(login.findViewById(R.id.mm_login).isEnabled());
        login.findViewById(R.id.mm_login).performClick();
        settle(login::isFinishing);

        // GGDXYZM02 checks the SMS code together with the password as transPwd; GGDL01 then uses
        // loginType "0" and carries the same code in imgcheckid.
        JSONObject check = sent(gw, "GGDXYZM02");
        assertEquals("246810", check.getString("verificateCode"));
        assertEquals("abc@1234", check.getString("transPwd"));
        JSONObject request = sent(gw, "GGDL01");
        assertEquals("0", request.getString("loginType"));
        assertEquals(ID, request.getString("loginName"));
        assertEquals("abc@1234", request.getString("password"));
        assertEquals("246810", request.getString("imgcheckid"));
        System.out.println("GGDL01 reached the gateway: loginType=" + request.getString("loginType")
                + " loginName=" + request.getString("loginName"));

        // A successful GGDL01 fills AppUserInfo with the raw login JSON, the authorization token,
        // the personal account and the menus, and posts a sticky EvenBusBean with id "5".
        assertTrue(AppUserInfo.getInstance().getLoginJson().contains("token-lisi"));
        assertEquals("token-lisi", AppUserInfo.getInstance().getAppUserBean().getAuthorization());
        assertEquals("130000000777", AppUserInfo.getInstance().getGrzh());
        assertEquals("账户查询", AppUserInfo.getInstance().getResultBeans().getAllmenu().get(0).getMenuTitle());
        assertEquals(1, AppUserInfo.getInstance().getResultBeans().getTiquMenu().size());
        assertEquals("5", EventBus.getDefault().getStickyEvent(EvenBusBean.class).getId());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ID, App.getInstance().getZjhm());

        // back on the home tab, logged in
        mainController.restart().start().resume();
        // The logged-in header replaces the no-data one and shows the balance from the gateway
        // answer.
        settle(() -> main.findViewById(R.id.header_data_ll).getVisibility() == View.VISIBLE);
        TextView money = main.findViewById(R.id.money_tv);
        assertEquals("48888.8", money.getText().toString());
        System.out.println("home after login: " + texts(main.findViewById(R.id.header_ll)));

        // set a gesture password in 登录管理, then log out and log in with it
        LoginManageActivity manage = Robolectric.buildActivity(LoginManageActivity.class).setup().get();
        // With no gesture stored yet the row opens SprefActivity without a "reset" extra, which is
        // set mode.
        manage.findViewById(R.id.ll_spref).performClick();
        Intent toSet = started(SprefActivity.class);
        assertNull(toSet.getStringExtra("reset"));
        SprefActivity set = Robolectric.buildActivity(SprefActivity.class, toSet).setup().get();
        TextView hint = set.findViewById(R.id.hint_desc_tv);
        // The five nodes 1,2,3,6,9 pass over no other node, so they are stored exactly as "12369".
        draw(set.findViewById(R.id.lock_9_view), 1, 2, 3, 6, 9);
        assertEquals("请再次绘制解锁图案", hint.getText().toString());
        draw(set.findViewById(R.id.lock_9_view), 1, 2, 3, 6, 9);
        assertEquals("设置手势密码成功", hint.getText().toString());
        assertEquals("12369", SpUtils.getSpString("password"));
        assertTrue(set.isFinishing());

        // App.cleanLoginState logs out, and the home lifecycle cycle brings back the guest header.
        // With a gesture now stored, the header opens SprefActivity instead of LoginActivity.
        App.cleanLoginState();
        mainController.pause().stop().restart().start().resume();
        settle(() -> main.findViewById(R.id.header_nodata_rl).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.header_ll).performClick();
        Intent toGesture = started(SprefActivity.class);
        assertNotNull("a stored gesture sends login to the gesture screen", toGesture);
        SprefActivity gesture = Robolectric.buildActivity(SprefActivity.class, toGesture).setup().get();
        System.out.println("gesture login screen: " + texts(gesture.getWindow().getDecorView()));
        draw(gesture.findViewById(R.id.lock_9_view), 1, 2, 3, 6, 9);
        // The correct gesture shows the success hint and sends GGDL01 with loginType "2" and the
        // ID, after which home shows the data header again.
        assertEquals("手势码输入正确,正在登陆~", ((TextView) gesture.findViewById(R.id.hint_desc_tv)).getText().toString());
        settle(gesture::isFinishing);
        JSONObject gestureLogin = sent(gw, "GGDL01");
        assertEquals("2", gestureLogin.getString("loginType"));
        assertEquals(ID, gestureLogin.getString("loginName"));
        assertEquals("token-lisi", AppUserInfo.getInstance().getAppUserBean().getAuthorization());
        System.out.println("gesture GGDL01 reached the gateway: loginType=" + gestureLogin.getString("loginType")
                + " loginName=" + gestureLogin.getString("loginName"));
        mainController.pause().stop().restart().start().resume();
        settle(() -> main.findViewById(R.id.header_data_ll).getVisibility() == View.VISIBLE);
        System.out.println("home after gesture login: " + texts(main.findViewById(R.id.header_ll)));
    }

    @Test
    public void emptyFieldsAndARefusedSmsCodeKeepTheUserOnTheForm() throws Exception {
        // This gateway set refuses the SMS code at GGDXYZM02.
        gw = TestSupport.gateway("login/badcode");
        LoginActivity login = openPasswordLogin(new Intent()).get();

        // Checks run in field order and stop at the first empty or refused field: name, then ID,
        // then password. The 18-character ID ending in "X" is refused here with the ID toast.
        login.findViewById(R.id.send_phone).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.mm_name)).setText("李四");
        ((EditText) login.findViewById(R.id.mm_zjhm)).setText("13040219880506123X");
        login.findViewById(R.id.send_phone).performClick();
        assertEquals("请输入18位身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.mm_zjhm)).setText(ID);
        login.findViewById(R.id.send_phone).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Asking for a code before a phone is fetched is refused as well, and none of these taps
        // reached the gateway.
        login.findViewById(R.id.send_yzm).performClick();
        assertEquals("请先获取手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(gw.received().isEmpty());

        fillAndGetPhone(login);
        login.findViewById(R.id.send_yzm).performClick();
        // Waits for both the GGDXYZM01 request and its success toast, so the code is known to be
        // sent before login is tried.
        settle(() -> gw.last("GGDXYZM01") != null && "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.mm_yzm)).setText("000000");
        // The agreement box is still unchecked, so this tap only toasts and stops before any
        // request is sent.
        login.findViewById(R.id.mm_login).performClick();
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.mm_cb_xy)).setChecked(true);
        login.findViewById(R.id.mm_login).performClick();
        // With the code refused, no GGDL01 is sent, the form stays open and no token is stored; a
        // null authorization is compared as "".
        settle(() -> "短信验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(gw.last("GGDL01"));
        assertFalse(login.isFinishing());
        assertEquals("", AppUserInfo.getInstance().getAppUserBean().getAuthorization() == null ? ""
                : AppUserInfo.getInstance().getAppUserBean().getAuthorization());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        gw = TestSupport.gateway("login");
        LoginActivity login = openPasswordLogin(new Intent()).get();
        // Each row pairs a link's expected channelIds with the title expected in the page URL.
        // Index i walks the login-screen link and the AgreementActivity link for the same
        // agreement.
        String[][] links = {{"187", "用户协议"}, {"188", "隐私协议"}};
        int[] loginLinks = {R.id.mm_user_zc_tv, R.id.mm_ys_rv};
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        int[] agreementLinks = {R.id.yonghu, R.id.yinsi};
        for (int i = 0; i < 2; i++) {
            for (View link : new View[]{login.findViewById(loginLinks[i]), agreement.findViewById(agreementLinks[i])}) {
                // The request count is taken before each tap, so the wait ends only on this tap's
                // request and not on an earlier one.
                int before = gw.received().size();
                link.performClick();
                settle(() -> gw.received().size() > before);
                assertEquals(links[i][0], sent(gw, "GGNRGL01").getString("channelIds"));
                // A one-element array holds the found intent because the lambda can only capture
                // effectively final locals.
                Intent[] page = new Intent[1];
                settle(() -> (page[0] = started(H5StandInActivity.class)) != null);
                String url = page[0].getStringExtra(H5StandInActivity.EXTRA_URL);
                // Both agreements share titleID=7187 in the URL and differ only in titleTxt.
                assertTrue(url, url.contains("dynamicNewsDetail?titleID=7187&titleTxt=" + links[i][1]));
            }
        }
    }
}
