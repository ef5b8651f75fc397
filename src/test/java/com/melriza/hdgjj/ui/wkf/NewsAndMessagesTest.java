/*
 * Covers the news screen and the message centre against a local gateway server loaded with the
 * "xwdt" data set, each test starting with an empty user id. News loads go out as A0101 with a
 * classification and a zero-based pagenum. The test triggers load-more and pull-to-refresh by
 * calling, through reflection, the listeners the screen installed, and counts adapter rows to see
 * pages appended or replaced. The message centre sends A0209, first with an empty certinum for
 * public messages, then with the user's certinum after a login result; opening a message loads a
 * detail page in a WebView that is then filled through a javascript: URL.
 */
package com.melriza.hdgjj.ui.wkf;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.ui.xwdt.XwdtActivity;
import com.melriza.hdgjj.ui.xwdt.XwdtFragment;
import com.melriza.hdgjj.ui.xwdt.XwdtmxActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.URLDecoder;

import gateway.GatewayServer;

/** News (XwdtActivity: news and notices, paged, refresh, load more) and the message centre (DxxActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class NewsAndMessagesTest {
    /**
     * Server for the current test; ybmsg and the received-count check read its request log.
     */
    private GatewayServer gw;

    @Before
    public void start() throws Exception {
        gw = TestSupport.gateway("xwdt");
        BaseApp.getInstance().setUserId("");
    }

    @After
    public void stop() {
        gw.stop();
    }

    /**
     * Decodes the JSON in the ybmsg pair of the latest request with this operation code, failing
     * with the raw body when the pair is absent.
     */
    private JSONObject ybmsg(String code) throws Exception {
        for (String pair : gw.last(code).json.split("&")) {
            if (pair.startsWith("ybmsg=")) {
                return new JSONObject(URLDecoder.decode(pair.substring(6), "UTF-8"));
            }
        }
        throw new AssertionError(gw.last(code).json);
    }

    /**
     * Row count of the list's adapter, or 0 while the view or adapter is not there yet, so it can
     * be polled from settle before the screen has loaded.
     */
    private static int count(Activity a, int id) {
        ListView lv = a.findViewById(id);
        return lv == null || lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
    }

    /**
     * Reads a private field by reflection, here to reach listeners set on framework and library
     * views that offer no public getter.
     */
    private static Object field(Class<?> c, Object o, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void newsArePagedRefreshedAndOpenTheArticle() throws Exception {
        XwdtActivity news = Robolectric.buildActivity(XwdtActivity.class).setup().get();
        settle(() -> count(news, R.id.fragment_news_lv) == 10);
        ListView list = news.findViewById(R.id.fragment_news_lv);
        assertTrue(texts(list).toString(), texts(list).contains("年度结息公告"));
        // The first load asks for classification 0103, page 0, and fills 10 rows.
        assertEquals("0103", ybmsg("A0101").getString("classification"));
        assertEquals("0", ybmsg("A0101").getString("pagenum"));

        // scrolled to the last row: the next page is asked for and appended
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) field(AbsListView.class, list, "mOnScrollListener");
        // onScroll reports first visible 0, 10 visible and 10 in total, so the last row counts as
        // visible; the idle state change then asks for page 1, and the adapter grows to 20 rows.
        scroll.onScroll(list, 0, 10, 10);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle(() -> count(news, R.id.fragment_news_lv) == 20);
        assertEquals("1", ybmsg("A0101").getString("pagenum"));

        // pulled down: the first page again (the frame's release handed to the fragment's PtrHandler)
        Fragment fragment = null;
        // Picks the news fragment among the attached fragments by type; if several match, the last
        // one is kept.
        for (Fragment f : news.getSupportFragmentManager().getFragments()) {
            fragment = f instanceof XwdtFragment ? f : fragment;
        }
        PtrFrameLayout frame = fragment.getView().findViewById(R.id.activity_gjjmx_store_ptr_frame);
        ((PtrHandler) field(PtrFrameLayout.class, frame, "mPtrHandler")).onRefreshBegin(frame);
        // The refresh reloads page 0, so the adapter goes back from 20 to 10 rows.
        settle(() -> count(news, R.id.fragment_news_lv) == 10);
        assertEquals("0", ybmsg("A0101").getString("pagenum"));

        shadowOf((ListView) news.findViewById(R.id.fragment_news_lv)).performItemClick(1);
        Intent started = shadowOf(news).getNextStartedActivity();
        // The article is built from the intent the row click started; its WebView URL must point
        // at the gateway server's news page and end with titleId 101 for row 1.
        XwdtmxActivity article = Robolectric.buildActivity(XwdtmxActivity.class, started).setup().get();
        String url = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + gw.port() + "/miapp/APPHD.APPDynamicNews.html/gateway?") && url.endsWith("&titleId=101"));

        // The notices tab loads its own list with classification 0101.
        news.findViewById(R.id.radio_tzgg).performClick();
        settle(() -> count(news, R.id.lv_tzgg) == 10);
        assertEquals("0101", ybmsg("A0101").getString("classification"));
    }

    @Test
    public void messagesPublicThenPersonalAfterLoginOpenTheMessage() throws Exception {
        DxxActivity centre = Robolectric.buildActivity(DxxActivity.class).setup().get();
        settle(() -> count(centre, R.id.lv_dxx) == 2 && ((ListView) centre.findViewById(R.id.lv_dxx)).getChildCount() > 0);
        assertTrue(texts(centre.findViewById(R.id.lv_dxx)).contains("系统维护通知"));
        // The public load sends A0209 with an empty certinum and shows two messages.
        assertEquals("", ybmsg("A0209").getString("certinum"));

        // personal messages need a login first
        centre.findViewById(R.id.radio_gr).performClick();
        // The personal tab opens LoginActivity for a result instead of loading; the test sets the
        // user id and certinum and returns result code 1, which must bring a second A0209 carrying
        // that certinum.
        Intent login = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        BaseApp.getInstance().setUserId("u-100200300");
        BaseApp.getInstance().setCertinum("130402199001011234");
        shadowOf(centre).receiveResult(login, 1, null);
        // Exactly two received requests means the login result caused one A0209 after the public
        // load.
        settle(() -> gw.received().size() == 2);
        assertEquals("130402199001011234", ybmsg("A0209").getString("certinum"));
        settle(() -> texts(centre.findViewById(R.id.lv_dxx)).contains("您的提取申请已受理"));

        shadowOf((ListView) centre.findViewById(R.id.lv_dxx)).performItemClick(0);
        DxxcontentActivity_new message = Robolectric.buildActivity(DxxcontentActivity_new.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        WebView web = message.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + gw.port() + "/miapp/APPHD.newsDetail.html/gateway?state=app&"));
        // Calling onPageFinished on the installed WebViewClient acts as the end of the page load,
        // after which the screen must load a javascript:setQueryList( URL containing m1.
        shadowOf(web).getWebViewClient().onPageFinished(web, url); // the page has loaded
        settle(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setQueryList("));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("m1"));
    }
}
