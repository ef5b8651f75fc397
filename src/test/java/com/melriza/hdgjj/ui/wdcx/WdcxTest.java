/*
 * Drives the outlet and loan-building screens under Robolectric against a local gateway server
 * loaded with the "wdcx" data set, then checks both what the lists show and what each request
 * carried. Each test builds a tab activity and waits with settle until a list has rows and
 * laid-out children. It then clicks through to detail screens by building them from the next
 * started intent, and reads request fields back out of the URL-encoded ybmsg form parameter. The
 * location fix comes from the location.lat and location.lng system properties, set before each
 * test and cleared after it, so nearby requests and the map URL carry those coordinates.
 */
package com.melriza.hdgjj.ui.wdcx;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.bean.CommonBean;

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
import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

/** Outlets and loan buildings: the tab screens, their lists from the gateway stand-in, nearby from a location fix, the detail, dial and map. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class WdcxTest {
    /**
     * Server for the current test, created in start and stopped in stop, so each test reads only
     * its own request log.
     */
    private GatewayServer gw;

    @Before
    public void start() throws Exception {
        gw = TestSupport.gateway("wdcx");
        // The latitude reaches nearby requests as y and the longitude as x, so 36.61 and 114.49
        // here become y=36.61 and x=114.49 in the A0104 and A01051 checks.
        System.setProperty("location.lat", "36.61");
        System.setProperty("location.lng", "114.49");
    }

    @After
    public void stop() {
        gw.stop();
        // Clearing the properties keeps this fix from leaking into other test classes run in the
        // same JVM.
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    /**
     * Finds the ybmsg pair in the last request with this operation code, URL-decodes the text
     * after the six-character "ybmsg=" prefix and parses it as JSON; with no such pair it throws
     * AssertionError carrying the raw body, so the failure shows what was actually sent.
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
     * Waits until the list has an adapter with at least one item and at least one child view, so
     * item clicks and text reads find laid-out rows, then looks the list up again to return it.
     */
    private static ListView filled(Activity a, int id) throws Exception {
        settle(() -> {
            ListView lv = a.findViewById(id);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() > 0 && lv.getChildCount() > 0;
        });
        return a.findViewById(id);
    }

    /**
     * Checks that the started intent targets the expected class before building that activity from
     * it, so a click that opened the wrong screen fails here rather than at a later lookup.
     */
    private static <T extends Activity> T open(Class<T> c, Intent started) {
        assertEquals(c.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(c, started).setup().get();
    }

    @Test
    public void outletsByTypeAndNearbyOpenTheDetailWithDialAndMap() throws Exception {
        WdcxTabActivity tabs = Robolectric.buildActivity(WdcxTabActivity.class).setup().get();
        ListView outlets = filled(tabs, R.id.fragement_wdcx_lv);
        assertTrue(texts(outlets).toString(), texts(outlets).contains("市中心管理部"));
        // The first outlet load sends A0103 with websitetype 2; clicking the bank radio must send
        // a new A0103 with websitetype 1.
        assertEquals("2", ybmsg("A0103").getString("websitetype"));
        tabs.findViewById(R.id.radio_bank).performClick();
        // settle polls because the second request arrives asynchronously; each poll reads the
        // latest A0103 again.
        settle(() -> "1".equals(ybmsg("A0103").getString("websitetype")));

        // nearby: the location fix (settings location.lat/lng) brings the request
        tabs.findViewById(R.id.activity_wdcxtab_rb_zjwd).performClick();
        ListView nearby = filled(tabs, R.id.lv_zjwd);
        assertTrue(texts(nearby).toString(), texts(nearby).contains("火车站自助服务点"));
        assertEquals("114.49", ybmsg("A0104").getString("x"));
        assertEquals("36.61", ybmsg("A0104").getString("y"));

        // Row 0 opens ContentActivity, which must show the outlet name together with its type,
        // phone and address rows.
        shadowOf(outlets).performItemClick(0);
        ContentActivity detail = open(ContentActivity.class, shadowOf(tabs).getNextStartedActivity());
        List<String> shown = texts(detail.getWindow().getDecorView());
        System.out.println("outlet detail: " + shown);
        assertTrue(shown.toString(), shown.containsAll(List.of("市中心管理部", "管理部", "0310-1234567", "人民路18号")));
        detail.findViewById(R.id.act_content_call).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://0310-1234567", dial.getData().toString());
        // The map button opens MapActivity; its WebView URL is the map.page property followed by
        // location as lat,lng and the Uri-encoded outlet name as title, and startsWith lets
        // further parameters follow the title.
        detail.findViewById(R.id.act_content_map).performClick();
        MapActivity map = open(MapActivity.class, shadowOf(detail).getNextStartedActivity());
        String url = shadowOf((WebView) map.findViewById(R.id.activity_map_webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("map.page") + "?location=36.61,114.49&title=" + Uri.encode("市中心管理部")));
    }

    @Test
    public void anOutletWithoutAPhoneOpensAndSaysSo() {
        ArrayList<CommonBean> rows = new ArrayList<>(List.of(new CommonBean("", "", "网点类型", "管理部"),
                new CommonBean("", "", "联系电话", "tel://"), new CommonBean("", "", "网点地址", "map://人民路18号")));
        ContentActivity detail = Robolectric.buildActivity(ContentActivity.class,
                new Intent().putExtra("title", "市中心管理部").putExtra("mList", rows)).setup().get();
        detail.findViewById(R.id.act_content_call).performClick();
        assertEquals("获取联系电话有误，请联系客服！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loanBuildingsAllAndNearbyOpenTheirDetails() throws Exception {
        DklpTabActivity tabs = Robolectric.buildActivity(DklpTabActivity.class).setup().get();
        ListView all = filled(tabs, R.id.main_listview);
        assertTrue(texts(all).toString(), texts(all).contains("阳光花园"));
        // The all-buildings tab asks A0105 for pagenum 100, and its first row opens
        // DklpContentActivity, whose title view shows the building name and whose list shows the
        // developer and address rows.
        assertEquals("100", ybmsg("A0105").getString("pagenum"));
        shadowOf(all).performItemClick(0);
        DklpContentActivity building = open(DklpContentActivity.class, shadowOf(tabs).getNextStartedActivity());
        ListView rows = filled(building, R.id.main_listview);
        assertEquals("阳光花园", ((android.widget.TextView) building.findViewById(R.id.act_main_lv_commontitle)).getText().toString());
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("开发商名称", "华信置业", "建设大街66号")));

        tabs.findViewById(R.id.activity_wdcxtab_rb_zjwd).performClick(); // 最近楼盘
        // The nearby tab sends A01051 with the same x coordinate; its first row opens the shared
        // ContentActivity, which this time must also show phone and contact rows.
        ListView nearby = filled(tabs, R.id.lv_zjwd);
        assertEquals("114.49", ybmsg("A01051").getString("x"));
        shadowOf(nearby).performItemClick(0);
        ContentActivity detail = open(ContentActivity.class, shadowOf(tabs).getNextStartedActivity());
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("阳光花园", "华信置业", "建设大街66号", "0310-7654321", "张经理")));

        // the same list as a full screen
        DklpcxActivity list = Robolectric.buildActivity(DklpcxActivity.class).setup().get();
        // DklpcxActivity loads the same building list on its own, without the tab host.
        assertTrue(texts(filled(list, R.id.main_listview)).contains("阳光花园"));
    }
}
