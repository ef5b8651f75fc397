/*
 * Drives MainActivity's home tab against GatewayServer data sets under tabs, checking visible
 * texts, the requests received and the intents each tap starts. setUp logs out through TabsUi and
 * clears FloatWindowUtil's static floatWindow, so a window made by an earlier test is not reused.
 * main builds the screen and waits for a given text, since replies arrive asynchronously. The
 * tests cover the home tab logged out and logged in, failed replies, a policy version bump with
 * the pull-down view, and the grey filter with the floating customer-service window. saturation
 * reads the grey level back from the decor view's layer paint; origin builds expected H5 URLs from
 * the gateway port property.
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
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MainActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.AllMenuActivity;
import com.melriza.hdgjj.activity.GongLueActivity;
import com.melriza.hdgjj.activity.HomeMoreActivity;
import com.melriza.hdgjj.activity.SearchListActivity;
import com.melriza.hdgjj.activity.WebViewMediaActivity;
import com.melriza.hdgjj.dao.EvenBusBean;
import com.melriza.hdgjj.utils.FloatWindowUtil;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.view.PullScrollView;
import com.melriza.hdgjj.view.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import gateway.GatewayServer;

/** The tabs, grey filter and customer-service event; the home tab logged out, logged in, and with failed replies. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class HomeTabTest {
    private GatewayServer gw;

    @Before
    public void setUp() {
        TabsUi.loggedOut();
        ReflectionHelpers.setStaticField(FloatWindowUtil.class, "floatWindow", null);
    }

    @After
    public void tearDown() {
        // Every test assigns gw, so it is stopped here without a null check.
        gw.stop();
    }

    private MainActivity main(String dataSet, String shown) throws Exception {
        gw = TestSupport.gateway(dataSet);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // find searches the view tree under root(a) for that exact text; settle waits until it
        // appears.
        settle(() -> find(root(a), shown) != null);
        return a;
    }

    @Test
    public void loggedOutShowsLoginEntryMenusNoticesAndNews() throws Exception {
        MainActivity a = main("tabs", "公积金贷款利率下调");
        // Menus and notices arrive in separate replies, so both are awaited before the texts are
        // read.
        settle(() -> find(root(a), "异地转移") != null && find(root(a), "缴存基数调整通知") != null);
        List<String> t = texts(root(a));
        assertTrue(t.toString(), t.contains("登录后查看账户信息"));
        assertTrue(t.toString(), t.containsAll(List.of("余额查询", "网点地图", "异地转移", "更多", "购房提取", "租房提取", "退休提取",
                "贷款试算", "还款计划", "政策法规", "办事指南", "2026-12-12")));
        assertFalse("the hall shows three withdrawal entries at most", t.contains("销户提取"));
        assertFalse("only the first news item is shown", t.contains("新版服务大厅启用"));
        // Logged out, the personal-info and GGXXZXCX01 requests are never sent, while GGSSCX01 is
        // sent and its JSON contains 1002.
        assertNull("no personal data without a login", gw.last("DPGRXXCX01"));
        assertNull(gw.last("GGXXZXCX01"));
        assertTrue(gw.last("GGSSCX01").json, gw.last("GGSSCX01").json.contains("1002"));

        // a login-only menu and the header ask for the login; a free menu opens its page
        GridView grid = a.findViewById(R.id.menu_rl);
        // Item 0 needs a login and starts LoginActivity; item 1 opens branchQuery in the H5
        // container. performItemClick takes the child view, its position and its id.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The replace swaps a fixed host for the local gateway origin, giving the same URL form as
        // the other checks.
        assertEquals("https://app.example/hybrid/d00031000/index.html#branchQuery".replace("https://app.example", origin()), nextH5(a));
        a.findViewById(R.id.header_ll).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A notice tap puts the notice's id, title and type=lunbo in the route's query.
        tap(root(a), "缴存基数调整通知");
        assertEquals(origin() + "/hybrid/d00031000/index.html#dynamicNewsDetail?titleID=8001&titleTxt=缴存基数调整通知&type=lunbo", nextH5(a));
    }

    @Test
    public void loggedInShowsBalanceEyeToggleUnreadDotAndLinks() throws Exception {
        // Logs in against the same data set before the screen is built, so the home tab asks for
        // personal data.
        TabsUi.logIn("tabs");
        MainActivity a = main("tabs", "42876.3");
        // Waits for the unread dot to become visible and for the menus and news to appear before
        // reading anything.
        settle(() -> a.findViewById(R.id.info_red).getVisibility() == View.VISIBLE && find(root(a), "异地转移") != null
                && find(root(a), "公积金贷款利率下调") != null);
        System.out.println("HOME TAB LOGGED IN: " + texts(root(a)));
        List<String> t = texts(root(a));
        assertTrue(t.toString(), t.containsAll(List.of("42876.3", "正常", "余额查询", "网点地图", "异地转移", "更多", "公积金贷款利率下调")));
        assertFalse(t.contains("登录后查看账户信息"));
        assertTrue(gw.last("DPGRXXCX01").json, gw.last("DPGRXXCX01").json.contains("310000000123"));

        // One eye tap replaces the balance and status texts with asterisks; a second tap shows
        // both again.
        a.findViewById(R.id.eye_iv).performClick();
        t = texts(root(a));
        assertTrue(t.toString(), t.contains("***") && t.contains("****") && !t.contains("42876.3"));
        a.findViewById(R.id.eye_iv).performClick();
        t = texts(root(a));
        assertTrue(t.toString(), t.contains("42876.3") && t.contains("正常"));

        // links: a login-only menu now opens its page, "更多" the full menu, news "more" its list page
        GridView grid = a.findViewById(R.id.menu_rl);
        // Logged in, item 0 opens accountOverview instead of LoginActivity; item 3 opens
        // AllMenuActivity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(origin() + "/hybrid/d00031000/index.html#accountOverview", nextH5(a));
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals(AllMenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.more).performClick();
        assertEquals(origin() + "/hybrid/d00031000/index.html#dynamicNewsListForApp?listID=184&listTitle=新闻动态", nextH5(a));
        tap(root(a), "公积金贷款利率下调");
        assertEquals(origin() + "/hybrid/d00031000/index.html#dynamicNewsDetail?titleID=6101&titleTxt=新闻动态", nextH5(a));
        // The withdrawal section's more link passes the section title as the title extra.
        a.findViewById(R.id.tv_wg_more).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("提取业务", more.getStringExtra("title"));
        ((TitleBar) a.findViewById(R.id.title_bar)).getSearch_view().performClick();
        assertEquals(SearchListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_detail).performClick();
        assertEquals(GongLueActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(root(a), "购房提取");
        assertEquals(origin() + "/hybrid/d00031000/index.html#buyHouseDraw", nextH5(a));
    }

    @Test
    public void failedRepliesLeaveTheGridEmptyAndTheBalanceMaskedUntilTheEyeShowsTheLoginData() throws Exception {
        TabsUi.logIn("tabs/fail");
        MainActivity a = main("tabs/fail", "公积金贷款利率下调");
        // main waits only for the news text; this also waits until both the personal-info and menu
        // requests have been received, and idling the looper lets their failure handling run.
        settle(() -> gw.last("DPGRXXCX01") != null && gw.last("GGHQCDGGC") != null);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> t = texts(root(a));
        // Neither the balance nor the login prompt shows; the balance area stays masked.
        assertFalse(t.toString(), t.contains("42876.3") || t.contains("登录后查看账户信息"));
        assertTrue(t.toString(), t.contains("****"));
        // The grid has no items, and no customer-service sticky event was posted.
        assertEquals("no menus without the menu reply", 0, ((GridView) a.findViewById(R.id.menu_rl)).getCount());
        assertNull("no customer-service event without the menu reply", EventBus.getDefault().getStickyEvent(EvenBusBean.class));

        // The eye then falls back to the balance from the login data and the default status.
        a.findViewById(R.id.eye_iv).performClick();
        t = texts(root(a));
        assertTrue("the eye shows the login's balance and default account status: " + t, t.contains("42876.3") && t.contains("正常"));
    }

    @Test
    public void newPolicyVersionAsksAgainAndPullDownShowsRecentItems() throws Exception {
        // A stored policy version of "1" makes the screen show the policy dialog again; agreeing
        // stores "2".
        SpUtils.putSpString("ysxyVersion", "1");
        gw = TestSupport.gateway("tabs");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(texts(policy.getWindow().getDecorView()).contains("同意"));
        tap(policy.getWindow().getDecorView(), "同意");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", SpUtils.getSpString("ysxyVersion"));

        GridView grid = a.findViewById(R.id.menu_rl);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(origin() + "/hybrid/d00031000/index.html#branchQuery", nextH5(a));
        // A full pause, stop, restart and resume cycle followed by an idle, so any work done on
        // coming back runs before the pull.
        c.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        PullScrollView pull = a.findViewById(R.id.pull_scroll_view);
        long t0 = SystemClock.uptimeMillis();
        // A down at y 100 with moves to 700 and then 1600 drags 1500 pixels; the second view must
        // then be open with ll_bottom gone, and the return button closes it and shows ll_bottom
        // again.
        pull.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 50, MotionEvent.ACTION_MOVE, 100, 700, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 100, MotionEvent.ACTION_MOVE, 100, 1600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 150, MotionEvent.ACTION_UP, 100, 1600, 0));
        assertTrue(pull.isTwoViewOpen());
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom).getVisibility());
        List<String> two = texts(a.findViewById(R.id.ll_two_view));
        assertTrue(two.toString(), two.containsAll(List.of("最近使用", "网点地图", "推荐服务", "缴存证明", "贷款计算器")));
        tap(a.findViewById(R.id.ll_two_view), "返回首页");
        assertFalse(pull.isTwoViewOpen());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void greyHomeTabAndCustomerServiceWindow() throws Exception {
        // Overlay permission is granted so the floating window is allowed to show.
        ShadowSettings.setCanDrawOverlays(true);
        gw = TestSupport.gateway("tabs/grey");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        settle(() -> find(root(a), "异地转移") != null);
        // A saturation of 0 means the whole window is grey while the home tab shows; the data set
        // also sets wkfflag.
        assertEquals(0f, saturation(a), 0.001f);
        assertTrue(SpUtils.getFalseData("wkfflag"));
        // floatWindowEnter is private, so it is read by reflection to call isShowing.
        Object window = ReflectionHelpers.getField(FloatWindowUtil.getNimDemo(), "floatWindowEnter");
        assertTrue((Boolean) ReflectionHelpers.callInstanceMethod(window, "isShowing"));

        // Switching to the second tab lifts the grey filter; returning to the first tab restores
        // it.
        a.findViewById(R.id.home_rb2).performClick();
        assertEquals("other tabs in full colour", 1f, saturation(a), 0.001f);
        a.findViewById(R.id.home_rb1).performClick();
        assertEquals(0f, saturation(a), 0.001f);

        // Tapping the window's text hides it and starts WebViewMediaActivity with the chat URL;
        // after a screen restart the window shows again.
        View shown = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(window, "config"), "getContentView");
        tap(shown, "在线客服");
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(window, "isShowing"));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewMediaActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("http://kefu.example/chat", chat.getStringExtra("url"));
        c.pause().stop().restart().start().resume();
        assertTrue("shown again when the screen comes back", (Boolean) ReflectionHelpers.callInstanceMethod(window, "isShowing"));
    }

    /** 0 when the window's layer paint greys everything, 1 in full colour (red's weight in red). */
    private static float saturation(MainActivity a) {
        // ColorMatrix.setSaturation(s) puts 0.213·(1 − s) + s in element 0, so s = (r − 0.213) /
        // (1 − 0.213). For example, r = 0.213 gives 0 / 0.787 = 0 (grey), and r = 1 gives 1 (full
        // colour).
        View decor = a.getWindow().getDecorView();
        // The paint is read from the decor view's hardware layer; without such a layer this
        // assertion fails first.
        assertEquals(View.LAYER_TYPE_HARDWARE, decor.getLayerType());
        Paint paint = ReflectionHelpers.getField(decor, "mLayerPaint");
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) paint.getColorFilter()).getColorMatrix(m);
        float r = m.getArray()[0];
        return (r - 0.213f) / (1 - 0.213f);
    }

    private static String origin() {
        // The port comes from the test.gateway.port system property rather than gw.port(), so that
        // property must match the running gateway.
        return "http://127.0.0.1:" + System.getProperty("test.gateway.port");
    }
}
