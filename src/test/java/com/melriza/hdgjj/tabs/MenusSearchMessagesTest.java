/*
 * Drives the all-menus screen, the titled "more" lists, search with its saved history and paged
 * results, and the message list and detail screens under Robolectric, each test against a local
 * gateway loaded with one data set. Each test asks TestSupport.gateway for a server before it
 * builds any screen and keeps it in gw, which tearDown stops. setUp first clears the session, so
 * no login or sticky event carries over from an earlier test. Screens are checked by the texts
 * under their decor view, by the last request the gateway got for a service code, and by the next
 * activity or H5 page each tap tries to start.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.AllMenuActivity;
import com.melriza.hdgjj.activity.HomeMoreActivity;
import com.melriza.hdgjj.activity.InformationDetailActivity;
import com.melriza.hdgjj.activity.InformationListActivity;
import com.melriza.hdgjj.activity.SearchListActivity;
import com.melriza.hdgjj.activity.SearchReslutActivity;
import com.melriza.hdgjj.utils.GsonUtils;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import gateway.GatewayServer;

/** All menus and the "more" lists, search and its results, the message centre. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class MenusSearchMessagesTest {
    /**
     * Assigned by each test, because each one picks its own data set; tearDown calls stop on it,
     * so every test must assign it first.
     */
    private GatewayServer gw;

    @Before
    public void setUp() {
        // Starts every test logged out; tests that need a session call TabsUi.logIn themselves.
        TabsUi.loggedOut();
    }

    @After
    public void tearDown() {
        gw.stop();
    }

    /**
     * Builds the activity from the given intent and runs it through setup to the resumed state, so
     * extras such as title or msgid are in place from its first lifecycle call.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void allMenusGroupedFromTheGatewayThenCachedAndMoreListsByTitle() throws Exception {
        gw = TestSupport.gateway("tabs");
        AllMenuActivity all = Robolectric.buildActivity(AllMenuActivity.class).setup().get();
        // Menus arrive from the gateway asynchronously, so this waits until the last item of the
        // last group is shown.
        settle(() -> find(root(all), "退休提取") != null);
        List<String> t = texts(root(all));
        // Only the tail from the heading on is compared, so texts above it don't matter; the order
        // shows each group heading followed by its own items.
        assertEquals(t.toString(), List.of("全部应用", "查询服务", "余额查询", "网点地图", "提取服务", "购房提取", "退休提取"),
                t.subList(t.indexOf("全部应用"), t.size()));
        // An item without a page shows a toast, while the next item opens an H5 route built from
        // the gateway origin, a hybrid path and a fragment.
        tap(root(all), "退休提取");
        assertEquals("请到柜台办理", ShadowToast.getTextOfLatestToast());
        tap(root(all), "网点地图");
        assertEquals(origin() + "/hybrid/d00031000/index.html#branchQuery", nextH5(all));

        // Keeps the exact Received object so the check below compares identity: any new GGHQCDGGC
        // request would make gw.last return a different object.
        GatewayServer.Received asked = gw.last("GGHQCDGGC");
        AllMenuActivity again = Robolectric.buildActivity(AllMenuActivity.class).setup().get();
        assertTrue(texts(root(again)).contains("查询服务"));
        // Gives a background request time to reach the gateway before checking that none was sent.
        Thread.sleep(200);
        assertTrue("the second visit reads the cache: " + gw.received(), asked == gw.last("GGHQCDGGC"));

        // The title extra picks the menu group the screen lists; the loan list must hold no item
        // from another group.
        HomeMoreActivity loans = start(HomeMoreActivity.class, new Intent(all, HomeMoreActivity.class).putExtra("title", "贷款业务"));
        t = texts(root(loans));
        assertTrue(t.toString(), t.containsAll(List.of("贷款业务", "贷款试算", "还款计划")) && !t.contains("政策法规"));
        tap(root(loans), "贷款试算");
        assertEquals(origin() + "/hybrid/d00031000/index.html#loanCalc", nextH5(loans));
        HomeMoreActivity draws = start(HomeMoreActivity.class, new Intent(all, HomeMoreActivity.class).putExtra("title", "提取业务"));
        assertTrue(texts(root(draws)).containsAll(List.of("购房提取", "租房提取", "退休提取", "销户提取")));
    }

    @Test
    public void searchKeepsNineNewestTermsShowsHotWordsAndResultsPageByPage() throws Exception {
        gw = TestSupport.gateway("tabs/search");
        List<String> old = new ArrayList<>();
        // Fills history to the limit of nine terms, index 0 newest and the last oldest, so one
        // more search has to push a term out.
        for (int i = 1; i <= 9; i++) {
            old.add("词" + i);
        }
        // Written under the key SearchListActivity uses for its history, and before the activity
        // is built, so the screen loads it on creation.
        SpUtils.putSpString("SearchListActivity", GsonUtils.listToJson(old));
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        // waitFor reports every text shown if the recommendation heading never appears, which
        // makes a missing reply easy to see.
        TabsUi.waitFor(root(search), "为你推荐");
        List<String> t = texts(root(search));
        assertTrue(t.toString(), t.containsAll(List.of("词1", "词9", "最热", "提取", "为你推荐", "贷款")));
        assertTrue(gw.last("GGSSCX01").json.contains("1001"));

        tap(root(search), "贷款");
        TitleBar bar = search.findViewById(R.id.title_bar);
        assertEquals("a hot word fills the box", "贷款", bar.getSearch_et().getText().toString());
        // Typing a different term and firing the IME search action is what saves history and
        // starts the results screen; tapping the hot word only filled the box.
        bar.getSearch_et().setText("公积金");
        bar.getSearch_et().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> saved = GsonUtils.jsonToList(SpUtils.getSpString("SearchListActivity"));
        // Still nine terms: the new one goes to the front and the oldest, 词9 at the end, falls
        // off.
        assertEquals(9, saved.size());
        assertEquals("公积金", saved.get(0));
        assertFalse("the oldest term is dropped", saved.contains("词9"));
        // The result screen was only requested, not created, so it is built from this intent next.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchReslutActivity.class.getName(), results.getComponent().getClassName());

        SearchReslutActivity result = start(SearchReslutActivity.class, results);
        TabsUi.waitFor(root(result), "提取问答第10期");
        t = texts(root(result));
        assertTrue(t.toString(), t.containsAll(List.of("租房提取", "购房提取", "提取问答第1期", "提取问答第10期")));
        // The term from the intent has to reach the search request.
        assertTrue(gw.last("GGSSCX01").json, gw.last("GGSSCX01").json.contains("公积金"));
        tap(root(result), "购房提取");
        assertEquals("暂停办理", ShadowToast.getTextOfLatestToast());
        tap(root(result), "提取问答第2期");
        // A news item opens the detail route with its titleID and a title text in the query.
        assertEquals(origin() + "/hybrid/d00031000/index.html#dynamicNewsDetail?titleID=911&titleTxt=新闻动态", nextH5(result));

        SmartRefreshLayout refresh = result.findViewById(R.id.smart_refresh);
        // Counts requests so far, so the wait below can tell the next-page request apart.
        int before = gw.received().size();
        settle(() -> refresh.getState() == RefreshState.None);
        // Loading more is started by hand once the refresh layout is idle; autoLoadMore returns
        // whether it started.
        assertTrue("a full page allows loading more", refresh.autoLoadMore());
        // The second page repeats the titles of the first, so once it is appended the first item's
        // text shows twice.
        settle(() -> gw.received().size() > before && countTexts(root(result), "提取问答第1期") == 2);
        // The request JSON sits as a string inside the outer JSON, hence the escaped quote: the
        // second page starts at offset 10, one full page of ten after the first.
        assertTrue(gw.last("GGSSCX01").json, gw.last("GGSSCX01").json.contains("first\\\":10"));

        // Clearing history hides its block and stores an empty list under the same key.
        search.findViewById(R.id.delete_iv).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.history_ll).getVisibility());
        assertTrue(GsonUtils.jsonToList(SpUtils.getSpString("SearchListActivity")).isEmpty());
    }

    @Test
    public void messageCentreListsMessagesAndOpensTheTappedOne() throws Exception {
        gw = TestSupport.gateway("tabs");
        // The message centre needs a session, so the stored login of the same data set is loaded
        // before the screen is built.
        TabsUi.logIn("tabs");
        InformationListActivity list = Robolectric.buildActivity(InformationListActivity.class).setup().get();
        settle(() -> find(root(list), "贷款还款提醒") != null);
        List<String> t = texts(root(list));
        assertTrue(t.toString(), t.containsAll(List.of("消息中心", "提取款项已到账", "2026-12-11 10:00:00", "贷款还款提醒", "2026-12-03 09:00:00")));
        String req = gw.last("GGXXZXCX01").json;
        // The list request carries the user's identity number and asks for page 1 with size 10,
        // both sent as strings.
        assertTrue(req, req.contains("130402199203150021") && req.contains("\"pageNum\":\"1\"") && req.contains("\"pageSize\":\"10\""));

        tap(root(list), "贷款还款提醒");
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), open.getComponent().getClassName());
        // The tapped row passes its message id; the detail screen then sends it in its GGXXZXCX02
        // request, checked below.
        assertEquals("a2", open.getStringExtra("msgid"));
        InformationDetailActivity detail = start(InformationDetailActivity.class, open);
        settle(() -> find(root(detail), "本月还款日为12月20日，请保证账户余额充足。") != null);
        assertTrue(texts(root(detail)).containsAll(List.of("消息详情", "贷款还款提醒", "2026-12-03 09:00:00")));
        assertTrue(gw.last("GGXXZXCX02").json.contains("a2"));
    }

    /**
     * Counts exact matches among all texts under v, which tells an appended page from the first
     * one.
     */
    private static int countTexts(View v, String text) {
        int n = 0;
        for (String s : texts(v)) {
            if (s.equals(text)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Builds the origin from the test.gateway.port property, which the expected H5 URLs must begin
     * with.
     */
    private static String origin() {
        return "http://127.0.0.1:" + System.getProperty("test.gateway.port");
    }
}
