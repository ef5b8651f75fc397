/*
 * Checks the withdrawal, loan and mine tabs of MainActivity, first logged out and then with
 * sessions loaded from a gateway data set. Each test builds MainActivity through main, which
 * starts the gateway for a data set and waits until the app's startup requests have reached it;
 * tests then switch tabs by clicking their radio buttons. Logged-in tests call TabsUi.logIn with
 * the same data set before main, so the screens find the stored session when they are created.
 * Results are checked by visible texts, by the JSON of the last request for a service code, and by
 * the activity or H5 page each tap starts.
 */
package com.melriza.hdgjj.tabs;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static com.melriza.hdgjj.tabs.TabsUi.find;
import static com.melriza.hdgjj.tabs.TabsUi.nextH5;
import static com.melriza.hdgjj.tabs.TabsUi.root;
import static com.melriza.hdgjj.tabs.TabsUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MainActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.AgreementActivity;
import com.melriza.hdgjj.activity.LoginManageActivity;
import com.melriza.hdgjj.activity.SettingActivity;
import com.melriza.hdgjj.utils.TimeUtils;
import com.melriza.hdgjj.view.SemicircleProgressView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import gateway.GatewayServer;

/** Withdrawal tab, loan tab, mine tab: logged out, then logged in with several records. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class OtherTabsTest {
    /**
     * Assigned in main; tearDown stops it, so every test goes through main.
     */
    private GatewayServer gw;

    @Before
    public void setUp() {
        // Clears any session left by an earlier test before a test decides whether to log in.
        TabsUi.loggedOut();
    }

    @After
    public void tearDown() {
        gw.stop();
    }

    /**
     * Waits until both the menu request and GGNRGL01 have reached the gateway, then idles the main
     * looper once more so their replies are applied to views before a test reads them.
     */
    private MainActivity main(String dataSet) throws Exception {
        gw = TestSupport.gateway(dataSet);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> gw.last("GGHQCDGGC") != null && gw.last("GGNRGL01") != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each tap is followed by exactly one
     * such check.
     */
    private static String startedClass(MainActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutTabsPromptForLogin() throws Exception {
        MainActivity a = main("tabs");
        a.findViewById(R.id.home_rb2).performClick();
        settle(() -> find(root(a), "销户提取") != null);
        List<String> t = texts(root(a));
        assertTrue(t.toString(), t.containsAll(List.of("提取", "登录后查看提取记录", "购房提取", "租房提取", "退休提取", "销户提取")));
        // gw.last returns null for a code never received, so this proves the logged-out tab sent
        // no record request.
        assertNull("no records asked for without a login", gw.last("DWTQJLCX"));
        tap(root(a), "去登录");
        assertEquals(LoginActivity.class.getName(), startedClass(a));

        a.findViewById(R.id.home_rb4).performClick();
        settle(() -> find(root(a), "登录后查看贷款信息") != null);
        // The loan cards, which show contract numbers, must not appear without a login.
        assertFalse(texts(root(a)).toString(), texts(root(a)).toString().contains("贷款编号"));
        tap(root(a), "登录后查看贷款信息");
        assertEquals(LoginActivity.class.getName(), startedClass(a));

        a.findViewById(R.id.home_rb5).performClick();
        settle(() -> find(root(a), "登录/注册") != null);
        t = texts(root(a));
        assertFalse(t.toString(), t.contains("退出登录"));
        tap(root(a), "登录/注册");
        assertEquals(LoginActivity.class.getName(), startedClass(a));
        // While logged out, the login-management entry also leads to login instead of its own
        // screen.
        tap(root(a), "登录管理");
        assertEquals(LoginActivity.class.getName(), startedClass(a));
    }

    @Test
    public void withdrawalTabListsRecordsOfThreeYearsWithCodesAsText() throws Exception {
        // logIn comes before main so the tab finds the account codes and menus in the session when
        // it is built.
        TabsUi.logIn("tabs");
        MainActivity a = main("tabs");
        a.findViewById(R.id.home_rb2).performClick();
        settle(() -> find(root(a), "提取物业费") != null);
        List<String> t = texts(root(a));
        // Status names, dates and amounts are shown as text; amounts print as a double does, as in
        // 8000.0 and 1500.5.
        assertTrue(t.toString(), t.containsAll(List.of("偿还购房贷款本息", "已入账", "2026-09-30", "8000.0",
                "提取物业费", "已撤销", "2025-03-18", "1500.5")));
        assertFalse(t.contains("登录后查看提取记录"));
        String req = gw.last("DWTQJLCX").json;
        // The record request holds both codes from the login data and spans three years: the start
        // date comes from the same TimeUtils call with 3, and the end date is today.
        assertTrue(req, req.contains("310000000123") && req.contains("320000000009")
                && req.contains(TimeUtils.getBeforeYearTime(3)) && req.contains(TimeUtils.getNowYMDTime()));
        tap(root(a), "租房提取");
        assertEquals(origin() + "/hybrid/d00031000/index.html#rentDraw", nextH5(a));
    }

    @Test
    public void loanTabAsksForItsMenuAndCardsOpenTheRouteOfTheirStatus() throws Exception {
        // This data set holds two loans in different states, so the cards for both can be
        // compared.
        TabsUi.logIn("tabs/dk");
        MainActivity a = main("tabs/dk");
        a.findViewById(R.id.home_rb4).performClick();
        settle(() -> find(root(a), "贷款额度试算") != null && find(root(a), "贷款编号:HT2026007") != null);
        List<String> t = texts(root(a));
        assertTrue(t.toString(), t.containsAll(List.of("贷款", "贷款进度", "贷款额度试算", "贷款编号:HT2024001", "贷款进度:已放款",
                "400000.0", "100000.0", "贷款编号:HT2026007", "贷款进度:审批中", "200000.0")));
        // The route depends on the loan's status: the disbursed loan opens loanInfoSearch and the
        // one under approval opens loanStep, each with its contract code in the query.
        tap(root(a), "贷款编号:HT2024001");
        assertEquals(origin() + "/hybrid/d00031000/index.html#loanInfoSearch?contractCode=HT2024001", nextH5(a));
        tap(root(a), "贷款编号:HT2026007");
        assertEquals(origin() + "/hybrid/d00031000/index.html#loanStep?contractCode=HT2026007", nextH5(a));
        tap(root(a), "贷款额度试算");
        assertEquals(origin() + "/hybrid/d00031000/index.html#loanQuota", nextH5(a));
    }

    @Test
    public void mineTabShowsUserAndLoanSemicircleAndLogsOut() throws Exception {
        TabsUi.logIn("tabs");
        MainActivity a = main("tabs");
        a.findViewById(R.id.home_rb5).performClick();
        settle(() -> find(root(a), "李*") != null);
        List<String> t = texts(root(a));
        // Account number is masked and money is shown with thousands separators and two decimals.
        assertTrue(t.toString(), t.containsAll(List.of("李*", "公积金账号:31********23", "账户余额(元)", "42,876.30", "1,200.00", "退出登录")));
        // getCreatedFromResId tells which resource the header drawable came from, so the chosen
        // portrait can be checked.
        assertEquals(R.mipmap.head_portrait_girl, shadowOf(((ImageView) a.findViewById(R.id.header_iv)).getDrawable()).getCreatedFromResId());
        SemicircleProgressView semi = a.findViewById(R.id.semicircle_view);
        assertEquals(View.VISIBLE, semi.getVisibility());
        // Progress is a float, so it is compared within a small tolerance.
        assertEquals(25f, semi.getProgress(), 0.01f);
        assertEquals("100,000.00", semi.getUsedAndAll());

        // Each tap below starts exactly one screen or page, consumed by the check right after it.
        tap(root(a), "我的协议");
        assertEquals(AgreementActivity.class.getName(), startedClass(a));
        tap(root(a), "登录管理");
        assertEquals(LoginManageActivity.class.getName(), startedClass(a));
        tap(root(a), "设置");
        assertEquals(SettingActivity.class.getName(), startedClass(a));
        tap(root(a), "我的预约");
        assertEquals(origin() + "/hybrid/d00031000/index.html#wdyy", nextH5(a));

        tap(root(a), "退出登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您确定要退出登录吗？"));
        // The confirm button in the dialog is what logs out; the prompt alone changes nothing.
        tap(dialog.getWindow().getDecorView(), "确定");
        assertTrue("logged out", TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization()));
        t = texts(root(a));
        assertTrue(t.toString(), t.contains("登录/注册") && !t.contains("退出登录") && !t.contains("李*"));
        // The same view instance is checked, which shows the tab updates in place rather than
        // being rebuilt.
        assertEquals(View.GONE, semi.getVisibility());
    }

    /**
     * Built from the same port property as the other tab tests, so the expected URLs match the
     * running gateway.
     */
    private static String origin() {
        return "http://127.0.0.1:" + System.getProperty("test.gateway.port");
    }
}
