/*
 * Runs the convenience-service screens (policy list, channels, guide tree, surveys, counter
 * rating, rates and complaints) under Robolectric against a per-test GatewayServer. filled waits
 * until a list has adapted and laid-out rows before any row is clicked. open checks each started
 * intent and then builds the next activity from that same intent, so extras pass along as they
 * would on a device. Requests are read through ybmsg, which decodes the JSON ybmsg parameter of
 * the last recorded body for an operation code. Web screens are read through page, the last URL
 * their WebView loaded.
 */
package com.melriza.hdgjj.ui.bmfw;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.ui.XyActivity;
import com.melriza.hdgjj.ui.xwdt.XwdtmxActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.List;

import gateway.GatewayServer;

/** Convenience services (ui/bmfw) through their screens and the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class BmfwTest {
    private GatewayServer gw;
    /**
     * Loopback base URL of the server, the prefix the expected page URLs start with.
     */
    private String origin;

    @Before
    public void start() throws Exception {
        gw = TestSupport.gateway("bmfw");
        origin = "http://127.0.0.1:" + gw.port();
        // Set before any screen is built, since BaseApp outlives a single test.
        BaseApp.getInstance().setCertinum("130402199001011234");
    }

    @After
    public void stop() {
        gw.stop();
    }

    /**
     * Splits the last body for code at & and URL-decodes the value after ybmsg= (6 characters)
     * into JSON. A body without ybmsg fails with that body as the message. Only the latest request
     * for the code is seen, so call it right after the step that sends it.
     */
    private JSONObject ybmsg(String code) throws Exception {
        for (String pair : gw.last(code).json.split("&")) {
            if (pair.startsWith("ybmsg=")) {
                return new JSONObject(URLDecoder.decode(pair.substring(6), "UTF-8"));
            }
        }
        throw new AssertionError(gw.last(code).json);
    }

    private static ListView filled(Activity a, int id) throws Exception {
        // Both an adapter with items and at least one laid-out child are required, since
        // getChildAt and the shadow's item clicks need rows on screen.
        settle(() -> {
            ListView lv = a.findViewById(id);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() > 0 && lv.getChildCount() > 0;
        });
        return a.findViewById(id);
    }

    private static <T extends Activity> T open(Class<T> c, Intent started) {
        // The target is checked first, then the activity is built with the very intent that was
        // started.
        assertEquals(c.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(c, started).setup().get();
    }

    private static String page(Activity a) {
        // Each web screen checked here holds its WebView under R.id.webview.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void policyAndChannelListsOpenTheArticleAndThePagesLoadFromTheGateway() throws Exception {
        ZcfgActivity zcfg = Robolectric.buildActivity(ZcfgActivity.class).setup().get();
        ListView policies = filled(zcfg, R.id.main_listview);
        assertTrue(texts(policies).toString(), texts(policies).contains("住房公积金贷款管理办法"));
        // The policy list asks A0101 for classification 03; the channel list below asks for 0104.
        assertEquals("03", ybmsg("A0101").getString("classification"));
        shadowOf(policies).performItemClick(0);
        XwdtmxActivity article = open(XwdtmxActivity.class, shadowOf(zcfg).getNextStartedActivity());
        // Article pages load from the server's dynamic-news path, with the clicked item's titleId
        // appended last.
        assertTrue(page(article), page(article).startsWith(origin + "/miapp/APPHD.APPDynamicNews.html/gateway?")
                && page(article).endsWith("&titleId=21"));

        ServChannelsActivity channels = Robolectric.buildActivity(ServChannelsActivity.class).setup().get();
        assertTrue(texts(filled(channels, R.id.main_listview)).contains("12329服务热线"));
        assertEquals("0104", ybmsg("A0101").getString("classification"));

        JgjjActivity intro = Robolectric.buildActivity(JgjjActivity.class).setup().get();
        assertTrue(page(intro), page(intro).startsWith(origin + "/miapp/APPHD.APPDynamicNews.html/gateway?") && page(intro).endsWith("&titleId=60"));
        XyActivity privacy = Robolectric.buildActivity(XyActivity.class, new Intent().putExtra("title", "隐私政策")).setup().get();
        // With the title 隐私政策, the screen loads the privacy page and shows that title.
        assertTrue(page(privacy), page(privacy).startsWith(origin + "/miapp/APPHD.privacyAgreement.html/gateway"));
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
    }

    @Test
    public void guideTabsGoDownTheTreeToTheDetailPage() throws Exception {
        YwznActivity guide = Robolectric.buildActivity(YwznActivity.class, new Intent().putExtra("title", "业务指南")).setup().get();
        ListView first = filled(guide, R.id.lv_ywzx_list);
        List<String> shown = texts(guide.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("提取业务", "贷款业务", "购房提取", "离退休提取")));
        // The first guide tab is filled through A0107 with texttype 40.
        assertEquals("40", ybmsg("A0107").getString("texttype"));
        ((RadioGroup) guide.findViewById(R.id.rg_ywzn)).check(1);
        // Switching tabs reloads the list, and switching back shows the first tab's items again.
        settle(() -> texts(guide.findViewById(R.id.lv_ywzx_list)).contains("首套住房贷款"));
        ((RadioGroup) guide.findViewById(R.id.rg_ywzn)).check(0);
        settle(() -> texts(guide.findViewById(R.id.lv_ywzx_list)).contains("购房提取"));

        shadowOf(first).performItemClick(0); // 购房提取 has no content: one level deeper
        YwznSubListActivity sub = open(YwznSubListActivity.class, shadowOf(guide).getNextStartedActivity());
        ListView subList = filled(sub, R.id.lv_ywzxsub_list);
        // The sub list holds exactly one entry.
        assertEquals(List.of("购买新建商品房提取"), texts(subList));
        shadowOf(subList).performItemClick(0);
        YwznDetailActivity detail = open(YwznDetailActivity.class, shadowOf(sub).getNextStartedActivity());
        WebView web = detail.findViewById(R.id.webview);
        assertTrue(page(detail), page(detail).startsWith(origin + "/miapp/APPHD.newsDetail1.html/gateway?"));
        shadowOf(web).getWebViewClient().onPageFinished(web, page(detail)); // the page has loaded
        // After the page finishes, the screen passes the content through a javascript: URL calling
        // setQueryList, whose last argument is 111.
        settle(() -> page(detail).startsWith("javascript:setQueryList("));
        assertTrue(page(detail), page(detail).endsWith(",111)") && page(detail).contains("需提供购房合同"));
    }

    @Test
    public void surveyListNeedsTheVisitorTokenFirst() throws Exception {
        WsdcListActivity surveys = Robolectric.buildActivity(WsdcListActivity.class).setup().get();
        ListView list = filled(surveys, R.id.main_listview);
        assertTrue(texts(list).toString(), texts(list).contains("2026年度服务满意度调查"));
        assertEquals("vt-5521", ybmsg("A0112").getString("access_token"));
        // A0109 must be recorded before A0112, and A0112 carries the token from the A0109 reply.
        assertTrue(gw.received().indexOf(gw.last("A0109")) < gw.received().indexOf(gw.last("A0112")));
        shadowOf(list).performItemClick(0);
        WsdcContentActivity survey = open(WsdcContentActivity.class, shadowOf(surveys).getNextStartedActivity());
        // The survey page URL ends with the survey's tpl_id and the same token.
        assertTrue(page(survey), page(survey).endsWith("&tpl_id=q7&access_token=vt-5521"));
        assertTrue(texts(survey.getWindow().getDecorView()).contains("2026年度服务满意度调查"));
    }

    @Test
    public void counterRatingNeedsACommentAndAReasonWhenUnsatisfied() throws Exception {
        GmpjActivity list = Robolectric.buildActivity(GmpjActivity.class).setup().get();
        ListView rows = filled(list, R.id.main_listview);
        // Both service names and an existing rating appear in the list.
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("购房提取", "账户转移", "满意")));
        rows.getChildAt(0).findViewById(R.id.item_gmpj_fwpj_btn).performClick();
        // The rate button starts the rating screen for a result; the intent is kept so the result
        // can be fed back later.
        Intent toRate = shadowOf(list).getNextStartedActivityForResult().intent;
        GmpjToActivity rate = open(GmpjToActivity.class, toRate);

        rate.findViewById(R.id.activity_to_gmpj_btn_commit).performClick();
        assertEquals("请留下您的宝贵意见！谢谢！", ShadowToast.getTextOfLatestToast());
        // An empty comment gives a toast and sends no A0120 at all.
        assertNull(gw.last("A0120"));

        // act_gmpj_to_fwpj is searched for the first Spinner inside it.
        Spinner spinner = (Spinner) findSpinner(rate.findViewById(R.id.act_gmpj_to_fwpj));
        // Position 2 makes the reason group visible, and a reason is then ticked.
        spinner.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, rate.findViewById(R.id.activity_to_gmpj_radiogroup).getVisibility());
        rate.findViewById(R.id.activity_to_gmpj_radio_lcxl).performClick();
        ((EditText) rate.findViewById(R.id.act_to_gmpj_details_et)).setText("排队时间太长");
        rate.findViewById(R.id.activity_to_gmpj_btn_commit).performClick();
        settle(rate::isFinishing);
        JSONObject sent = ybmsg("A0120");
        // In this test and the next, freeflag is one more than the spinner position: 2 gives "3"
        // and 0 gives "1". The id comes from the first row, and detail is encrypted with BaseApp's
        // AES helper.
        assertEquals("3", sent.getString("freeflag"));
        assertEquals("3", sent.getString("freeuse1"));
        assertEquals("g1", sent.getString("id"));
        assertEquals("排队时间太长", BaseApp.getInstance().aes.decrypt(sent.getString("detail")));

        // Hands the rating screen's result back to the list manually, after which the list reloads
        // and shows the new 不满意 rating.
        shadowOf(list).receiveResult(toRate, shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        settle(() -> texts(list.findViewById(R.id.main_listview)).contains("不满意"));
        ((ListView) list.findViewById(R.id.main_listview)).getChildAt(1).findViewById(R.id.item_gmpj_fwpj).performClick();
        GmpjDetailsActivity rated = open(GmpjDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        ListView detailRows = filled(rated, R.id.main_listview);
        List<String> details = new java.util.ArrayList<>();
        // Builds every row through the adapter, so rows below the visible area are read too.
        for (int i = 0; i < detailRows.getAdapter().getCount(); i++) {
            details.addAll(texts(detailRows.getAdapter().getView(i, null, detailRows)));
        }
        assertTrue(details.toString(), details.containsAll(List.of("账户转移", "5号窗口", "满意", "办理很快")));
    }

    @Test
    public void aReasonTickedThenLeftBehindIsNotSent() throws Exception {
        // Ticks a reason under an unsatisfied rating, then goes back to 满意; the reason must then
        // be dropped.
        GmpjActivity list = Robolectric.buildActivity(GmpjActivity.class).setup().get();
        ListView rows = filled(list, R.id.main_listview);
        rows.getChildAt(0).findViewById(R.id.item_gmpj_fwpj_btn).performClick();
        GmpjToActivity rate = open(GmpjToActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        Spinner spinner = (Spinner) findSpinner(rate.findViewById(R.id.act_gmpj_to_fwpj));
        spinner.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rate.findViewById(R.id.activity_to_gmpj_radio_lcxl).performClick();
        spinner.setSelection(0); // 满意 after all
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) rate.findViewById(R.id.act_to_gmpj_details_et)).setText("办理很快");
        rate.findViewById(R.id.activity_to_gmpj_btn_commit).performClick();
        settle(rate::isFinishing);
        assertEquals("1", ybmsg("A0120").getString("freeflag"));
        // freeuse1 is sent empty, not as the reason ticked earlier.
        assertEquals("", ybmsg("A0120").getString("freeuse1"));
    }

    /**
     * Depth-first search of v's tree for the first Spinner; returns null when there is none.
     */
    private static android.view.View findSpinner(android.view.View v) {
        if (v instanceof Spinner) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View s = findSpinner(((android.view.ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    @Test
    public void ratesAndComplaintsWithTheirReplies() throws Exception {
        GjjllActivity rates = Robolectric.buildActivity(GjjllActivity.class).setup().get();
        // Waits for exactly eight texts in the rates list before the pairs below are checked.
        settle(() -> texts(rates.findViewById(R.id.main_listview)).size() == 8);
        List<String> shown = texts(rates.findViewById(R.id.main_listview));
        assertTrue(shown.toString(), shown.containsAll(List.of("公积金贷款 五年以下(含五年)", "2.85", "商业贷款 五年以上", "3.45")));

        TsjyActivity complaints = Robolectric.buildActivity(TsjyActivity.class).setup().get();
        ListView list = filled(complaints, R.id.tsjy_listview);
        // The complaint list shows exactly the question and its reply status.
        assertEquals(List.of("缴存证明如何开具？", "已回复"), texts(list));
        shadowOf(list).performItemClick(0);
        MyzxlyContentActivity reply = open(MyzxlyContentActivity.class, shadowOf(complaints).getNextStartedActivity());
        assertTrue(texts(reply.getWindow().getDecorView()).containsAll(List.of("缴存证明如何开具？", "可在网点或线上开具。")));

        ((EditText) complaints.findViewById(R.id.tsjy_et_content)).setText("希望延长周末服务时间");
        // Submitting sends A0110 with the typed text encrypted in lyinfo, which the test waits for
        // through the success toast.
        complaints.findViewById(R.id.tsjy_btn_commit).performClick();
        settle(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("希望延长周末服务时间", BaseApp.getInstance().aes.decrypt(ybmsg("A0110").getString("lyinfo")));
    }
}
