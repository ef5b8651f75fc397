/*
 * Covers the older tabs, shortcut grids, search and account screens under Robolectric, with
 * replies from a GatewayServer that TestSupport.gateway sets up for each test. BaseApp survives
 * between tests, so setUp stores a logged-out user first. Tests that need a user call logIn(true),
 * which stores the same fields a real login would, and some switch back to logged out midway to
 * check routing to LoginActivity. Small helpers drive the input: tap and touch send raw
 * MotionEvents to grids, clickRow clicks a list row and returns the started intent, and type
 * focuses and fills a field. idle advances the main looper's clock, and settle from TestSupport
 * waits for asynchronous results.
 */
package com.melriza.hdgjj.ui;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.fragment.BmfwFragment;
import com.melriza.hdgjj.fragment.MineFragment;
import com.melriza.hdgjj.fragment.ServiceFragment;
import com.melriza.hdgjj.fragment.YwblFragment;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.ui.more.PwdFindActivity;
import com.melriza.hdgjj.ui.more.PwdModifyActivity;
import com.melriza.hdgjj.ui.more.SetActivity;
import com.melriza.hdgjj.ui.wdcx.WdcxTabActivity;
import com.melriza.hdgjj.ui.ywbl.DkywListActivity;
import com.melriza.hdgjj.ui.zhcx.GjjzhActivity;
import com.melriza.hdgjj.upgrade.activity.AIActivity;
import com.melriza.hdgjj.upgrade.activity.MoreActivity;
import com.melriza.hdgjj.upgrade.bean.DingZhiGNBean;
import com.melriza.hdgjj.upgrade.dutils.widget.dingzhi.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

/** The older screens beyond OldGenJobsTest: the tabs, the shortcut grids, search, and the account screens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class OldGenScreensTest {
    /**
     * Server for the current test, started in setUp and stopped in tearDown.
     */
    private GatewayServer gw;

    @Before
    public void setUp() throws Exception {
        gw = TestSupport.gateway("oldgen");
        logIn(false); // BaseApp outlives a test
    }

    @After
    public void tearDown() {
        gw.stop();
    }

    /** The user fields LoginFragment stores (or a logged-out user). */
    private static void logIn(boolean in) {
        BaseApp app = BaseApp.getInstance();
        app.setUserId(in ? "130402199001011234" : "");
        app.setUserName(in ? "李明" : "");
        app.setAccnum(in ? "100200300" : "");
        app.setCertinum(in ? "130402199001011234" : "");
        // ifHasLoan is cleared in both cases, so a test that needs a loan sets it after this call.
        app.setIfHasLoan("");
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then. Delayed posts, such
     * as a long-press timeout, fire this way without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds one event at the given point, using the gesture's shared down time and the current
     * time as event time. It dispatches the event to the grid and then recycles it, because
     * MotionEvent.obtain draws from a pool.
     */
    private static void touch(RecyclerView rv, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        rv.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger tap on the item at pos (the grids read taps through their own touch listener). */
    private static void tap(RecyclerView rv, int pos) {
        // findViewByPosition returns null for an item that is not laid out, so pos must be on
        // screen. Item bounds are relative to the RecyclerView, which is where the events are
        // dispatched, so the centre computed here is in the right coordinates.
        View item = rv.getLayoutManager().findViewByPosition(pos);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(rv, down, MotionEvent.ACTION_DOWN, x, y);
        // UP follows DOWN at once with the same down time, so the gesture reads as a short tap and
        // not a long press.
        touch(rv, down, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Reads tv_title from the attached child views only, in layout order. Items that are not laid
     * out are not listed.
     */
    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the first attached fragment of cls. If that tab's fragment was never added, it fails
     * with the class name, which is why tests click the tab's radio button before calling it.
     */
    private static <T extends Fragment> T tab(AppCompatActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName());
    }

    private static Intent clickRow(Activity host, ListView list, int pos) {
        // Builds a fresh row view through the adapter instead of using an on-screen child, so any
        // position works. The return is null when the click started nothing.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void type(Activity screen, int id, String text) {
        View v = screen.findViewById(id);
        // Accepts either the id of an EditText or the id of a container whose child R.id.edittext
        // is the field.
        EditText e = v instanceof EditText ? (EditText) v : (EditText) v.findViewById(R.id.edittext);
        e.requestFocus();
        shadowOf(screen).setCurrentFocus(e); // Robolectric's activity reports no focus by itself
        e.setText(text);
    }

    @Test
    public void homeTabShowsSavedTilesLoanProgressAndNews() throws Exception {
        logIn(true);
        // A logged-in user with a loan at stage 02. dkjdInfo lists three stages, which the home
        // tab renders as the progress row checked below.
        BaseApp.getInstance().setIfHasLoan("1");
        BaseApp.getInstance().setDkzt("02");
        BaseApp.getInstance().setDkjdInfo("[{\"code\":\"01\",\"name\":\"受理\"},{\"code\":\"02\",\"name\":\"审批\"},{\"code\":\"03\",\"name\":\"放款\"}]");
        // Two saved tiles: an H5 one of type ywbl with a web route, and a native one of type bmfw
        // with an action. They are stored in ACache under DianZhiGN, where the home grid finds
        // them.
        ArrayList<DingZhiGNBean> saved = new ArrayList<>();
        saved.add(new DingZhiGNBean("租房提取", R.drawable.icon_home_zftq, "ywbl", "tiqusubmit-rent", "1", "1"));
        saved.add(new DingZhiGNBean("网点查询", R.drawable.icon_home_wdcx, "bmfw", "com.melriza.hdgjj.WDCX", "2", "2"));
        ACache.get(App.getInstance()).put("DianZhiGN", saved);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        AppCompatActivity main = home.get();
        // Waits only for the news adapter; the tile and progress checks do not depend on the news
        // reply.
        settle(() -> ((ListView) main.findViewById(R.id.rv_news)).getAdapter() != null);
        System.out.println("home tab texts: " + texts(main.findViewById(R.id.pull)));
        RecyclerView tiles = main.findViewById(R.id.rv_gongneng);
        // The grid shows the saved tiles in saved order, and 更多 is appended as the last tile.
        assertEquals("[租房提取, 网点查询, 更多]", titles(tiles).toString());
        assertEquals("[受理, 审批, 放款]", texts(main.findViewById(R.id.ll_dk_jindu)).toString());

        tap(tiles, 0); // an H5 tile opens its web route
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("tiqusubmit-rent", web.getStringExtra("fn"));
        tap(tiles, 1); // a native tile is started by its action
        assertEquals("com.melriza.hdgjj.WDCX", shadowOf(main).getNextStartedActivity().getAction());
        tap(tiles, 2);
        assertEquals(MoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.pause().resume(); // back from the opened screen: the same steps, once
        // Still three stage texts after resume; adding the stages a second time would give six.
        assertEquals("[受理, 审批, 放款]", texts(main.findViewById(R.id.ll_dk_jindu)).toString());
    }

    @Test
    public void serviceBusinessAndConvenienceTabsOpenTheirScreens() throws Exception {
        logIn(true);
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first tab finish its posted work before the tabs are switched.
        idle(100);
        // The tab's fragment is looked up only after its radio button is clicked.
        main.findViewById(R.id.activity_main_radio_rb1).performClick();
        ListView service = tab(main, ServiceFragment.class).getView().findViewById(R.id.fragment_service_lv);
        assertEquals(GjjzhActivity.class.getName(), clickRow(main, service, 0).getComponent().getClassName());

        main.findViewById(R.id.activity_main_radio_rb2).performClick();
        ListView ywbl = tab(main, YwblFragment.class).getView().findViewById(R.id.fragment_service_lv);
        // Row 1 of the business list opens the loan list, with dkyw as its title extra.
        Intent loans = clickRow(main, ywbl, 1);
        assertEquals(DkywListActivity.class.getName(), loans.getComponent().getClassName());
        assertEquals("dkyw", loans.getStringExtra("title"));

        main.findViewById(R.id.activity_main_radio_rb3).performClick();
        ListView bmfw = tab(main, BmfwFragment.class).getView().findViewById(R.id.fragment_service_lv);
        // 16 rows, with a blank one at position 6 that starts nothing.
        assertEquals(16, bmfw.getAdapter().getCount());
        assertEquals(WdcxTabActivity.class.getName(), clickRow(main, bmfw, 8).getComponent().getClassName());
        assertNull(clickRow(main, bmfw, 6)); // the blank row
        logIn(false); // the rows that need a user send a logged-out one to the login screen
        // The login check happens at click time, so switching BaseApp to logged out after the tabs
        // were built is enough to redirect rows 15 and 0.
        assertEquals(LoginActivity.class.getName(), clickRow(main, bmfw, 15).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), clickRow(main, ywbl, 0).getComponent().getClassName());
    }

    @Test
    public void mineTabFollowsTheLoginBroadcastAndLogsOut() throws Exception {
        // setUp left the user logged out, so the mine list starts without a footer and row 1 leads
        // to the login screen.
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_radio_rb4).performClick();
        idle(100);
        ListView mine = tab(main, MineFragment.class).getView().findViewById(R.id.fragment_service_lv);
        assertEquals(0, mine.getFooterViewsCount());
        assertEquals(LoginActivity.class.getName(), clickRow(main, mine, 1).getComponent().getClassName());

        logIn(true); // what LoginFragment stores before it broadcasts
        // idle below lets the registered receiver handle the broadcast and rebuild the mine list.
        main.sendBroadcast(new Intent("android.intent.action.loginsuccess"));
        idle(100);
        // The footer holding the logout button appears, and row 1 now opens the password change
        // screen.
        assertEquals(1, mine.getFooterViewsCount());
        assertEquals(PwdModifyActivity.class.getName(), clickRow(main, mine, 1).getComponent().getClassName());

        main.findViewById(R.id.footer_btn_logout).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation dialog's message is the stored user name.
        assertEquals("李明", shadowOf(ask).getMessage().toString());
        // Confirming clears the user fields and removes the footer again.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(BaseApp.getInstance().noUserId());
        assertEquals("", BaseApp.getInstance().getAccnum());
        assertEquals(0, mine.getFooterViewsCount());
    }

    @Test
    public void aiGridKeepsTheOrderTheUserDragged() throws Exception {
        logIn(true);
        Activity ai = Robolectric.buildActivity(AIActivity.class).setup().get();
        idle(100);
        RecyclerView grid = ai.findViewById(R.id.rv_gongneng);
        assertEquals("缴存查询", titles(grid).get(0));
        View first = grid.getLayoutManager().findViewByPosition(0);
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, x, y);
        // 1000 ms of looper time passes while the finger is still down. The six moves that follow
        // each add a quarter of the item width, ending 1.5 widths right of the first item's
        // centre, past the second item's centre. The first two items therefore swap.
        idle(1000); // long press starts the drag
        for (int i = 1; i <= 6; i++) {
            touch(grid, down, MotionEvent.ACTION_MOVE, x + first.getWidth() * 0.25f * i, y);
            idle(50);
        }
        touch(grid, down, MotionEvent.ACTION_UP, x + first.getWidth() * 1.5f, y);
        idle(1000);
        assertEquals("[进度查询, 缴存查询]", titles(grid).subList(0, 2).toString());

        // A second AIActivity must show the dragged order, so the order is kept beyond the first
        // activity.
        Activity again = Robolectric.buildActivity(AIActivity.class).setup().get();
        idle(100);
        RecyclerView kept = again.findViewById(R.id.rv_gongneng);
        assertEquals("[进度查询, 缴存查询]", titles(kept).subList(0, 2).toString());
        // Position 1 now holds 缴存查询, whose web route is AccountList.
        tap(kept, 1);
        Intent web = shadowOf(again).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("AccountList", web.getStringExtra("fn"));
    }

    @Test
    public void searchFindsFunctionsByTitleAndOpensThem() {
        logIn(true);
        Activity reach = Robolectric.buildActivity(ReachActivity.class).setup().get();
        ((EditText) reach.findViewById(R.id.et_search)).setText("贷款");
        // rl_wode runs the search with the typed term.
        reach.findViewById(R.id.rl_wode).performClick();
        ListView found = reach.findViewById(R.id.reach_result);
        idle(100);
        List<String> titles = texts(found);
        assertTrue(titles.toString(), titles.contains("贷款楼盘") && titles.contains("贷款进度查询"));
        // Every result title contains the term, not just the two expected ones.
        for (String t : titles) assertTrue(t, t.contains("贷款"));
        int lp = titles.indexOf("贷款楼盘");
        // getChildAt needs the row on screen; lp indexes the laid-out children, which here match
        // the adapter order.
        found.performItemClick(found.getChildAt(lp), lp, lp);
        assertEquals("com.melriza.hdgjj.DKLP", shadowOf(reach).getNextStartedActivity().getAction());

        ((EditText) reach.findViewById(R.id.et_search)).setText("'); DROP TABLE mydata; --");
        // A term made of a quote, a semicolon, SQL keywords and a comment marker must match no
        // title and leave the list empty.
        reach.findViewById(R.id.rl_wode).performClick();
        assertEquals(0, found.getAdapter().getCount());
    }

    @Test
    public void mainNewActivityOpens() {
        // Only checks that MainNewActivity lays out and shows its root view.
        Activity page = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        assertTrue(page.findViewById(R.id.activity_main_new).isShown());
    }

    @Test
    public void registerFragmentNeedsTheSmsCodeThenRegisters() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.act_login_rb_register).performClick();
        idle(100);
        // Committing before a code has been requested is refused with a toast, here before any
        // field is filled.
        login.findViewById(R.id.fragement_register_btn_commit).performClick();
        assertEquals("请先获取短信验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.fragment_register_name, "王芳");
        type(login, R.id.fragment_register_zjhm, "130402199202022345");
        type(login, R.id.fragment_register_phone, "13800000002");
        login.findViewById(R.id.fragement_register_getyzm).performClick();
        settle(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The code request must carry the typed phone number.
        assertTrue(gw.last("A0208").json.contains("13800000002"));
        type(login, R.id.fragement_register_password, "123456");
        type(login, R.id.fragment_register_smscode, "654321");
        login.findViewById(R.id.fragement_register_btn_commit).performClick();
        settle(login::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        String sent = gw.last("A0201").json;
        // The register request carries currseq 77 and the typed code, both matched URL-encoded.
        assertTrue(sent, sent.contains("currseq%22%3A%2277") && sent.contains("vercode%22%3A%22654321"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(100);
        login.findViewById(R.id.fragment_login_tv_findpwd).performClick();
        // The login screen's link starts PwdFindActivity. The test then builds that screen on its
        // own rather than from the recorded intent.
        assertEquals(PwdFindActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        PwdFindActivity find = Robolectric.buildActivity(PwdFindActivity.class).setup().get();
        type(find, R.id.xgmm_zjhm, "130402199001011234");
        type(find, R.id.xgmm_xinmima, "246810");
        type(find, R.id.xgmm_querenmima, "246810");
        type(find, R.id.xgmm_mobile_no, "13800000001");
        // All fields are filled but no code was requested, so the screen asks for the SMS code
        // first.
        find.findViewById(R.id.xgmm_ok).performClick();
        assertEquals("请获取短信验证码！", ShadowToast.getTextOfLatestToast());
        find.findViewById(R.id.xgmm_btn_getcheckid).performClick();
        settle(() -> "获取成功！".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.xgmm_checkid, "112233");
        find.findViewById(R.id.xgmm_ok).performClick();
        settle(find::isFinishing);
        assertEquals(1, shadowOf(find).getResultCode());
        String sent = gw.last("A0204").json;
        // The reset request carries the typed code and buzType=5437, matched URL-encoded.
        assertTrue(sent, sent.contains("vercode%22%3A%22112233") && sent.contains("buzType=5437"));
    }

    @Test
    public void passwordResetAsksForTheIdNumberFirst() {
        PwdFindActivity find = Robolectric.buildActivity(PwdFindActivity.class).setup().get();
        find.findViewById(R.id.xgmm_ok).performClick(); // no field focused yet
        assertEquals("请输入身份证号码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordChangeChecksTheInputThenSendsIt() throws Exception {
        logIn(true);
        PwdModifyActivity modify = Robolectric.buildActivity(PwdModifyActivity.class).setup().get();
        // The window texts in order are the screen title, the account label with the stored
        // accnum, the three field titles and the button.
        assertEquals("[登录密码修改, 公积金账号, 100200300, 原密码, 新密码, 确认新密码, 确定]",
                texts(modify.getWindow().getDecorView()).toString()); // each field shows its title
        type(modify, R.id.findpsd_oldpwd, "111111");
        type(modify, R.id.findpsd_newpwd, "12345a");
        type(modify, R.id.findpsd_repwd, "12345a");
        // 12345a has six characters but not six digits, so the digit check rejects it even though
        // both fields match.
        modify.findViewById(R.id.findpsd_commit).performClick();
        assertEquals("请输入6位数字密码！", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.findpsd_newpwd, "222222");
        // The new value now passes the digit check, but the confirmation still differs, so the
        // match check fails next.
        modify.findViewById(R.id.findpsd_commit).performClick();
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.findpsd_repwd, "222222");
        modify.findViewById(R.id.findpsd_commit).performClick();
        settle(modify::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        String sent = gw.last("A0205").json;
        // The change request carries the account number and the new password as freeuse5.
        assertTrue(sent, sent.contains("100200300") && sent.contains("freeuse5%22%3A%22222222"));
    }

    @Test
    public void settingsClearTheCache() throws Exception {
        // A 4096-byte file makes the cache size 4096 / 1024 = 4.00 KB, which is the text expected
        // in the row.
        Files.write(new File(App.getInstance().getCacheDir(), "page.tmp").toPath(), new byte[4096]);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        ListView rows = set.findViewById(R.id.main_listview);
        assertEquals("[清理缓存, 4.00KB, 意见反馈]", texts(rows).toString());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The confirm button belongs to the dialog's own layout, so it is looked up through the
        // dialog.
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cleancache_qd);
        confirm.performClick();
        idle(100);
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        // Clearing leaves the cache directory empty, and the size row shows 0KB afterwards.
        assertEquals(0, App.getInstance().getCacheDir().list().length);
        assertEquals("[清理缓存, 0KB, 意见反馈]", texts(rows).toString());
    }
}
