/*
 * Exercises the H5 side of the app against a GatewayServer serving the "h5" data set. OfflineUtils
 * calls start pages through MPNebula, and the test turns each started intent into an
 * H5StandInActivity to read the URL its WebView loaded. Other tests drive NewsShareActivity, the
 * WebView screens and the floating window, reading started intents from the application's shadow
 * and reading toasts and dialogs through Robolectric. setUp and tearDown both log out through
 * H5Ui, and tearDown resets the static OfflineUtils.isOnline flag, so neither carries over between
 * tests.
 */
package com.melriza.hdgjj.h5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MainActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.FingerLoginActivity;
import com.melriza.hdgjj.activity.NewsShareActivity;
import com.melriza.hdgjj.activity.WebViewActivity;
import com.melriza.hdgjj.activity.WebViewCommonActivity;
import com.melriza.hdgjj.activity.WebViewMediaActivity;
import com.melriza.hdgjj.dao.H5Bean;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.FloatWindowUtil;
import com.melriza.hdgjj.utils.SpUtils;
import com.alipay.mobile.nebula.provider.H5NebulaFileProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.mpaas.nebula.adapter.api.H5StandInActivity;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.Arrays;

import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * H5 pages opened through OfflineUtils (offline package and online, with parameters, the login gate, the
 * title bar) and the offline package update at MainActivity's start; the news share screen; the web
 * view screens; the customer-service floating window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class H5PagesTest {
    private GatewayServer gw;
    private Application app;
    /**
     * The base of every expected URL, built from the port the server actually listens on.
     */
    private String origin;

    @Before
    public void setUp() throws Exception {
        gw = TestSupport.gateway("h5");
        app = RuntimeEnvironment.getApplication();
        origin = "http://127.0.0.1:" + gw.port();
        // Each test starts logged out, so login-gated pages go to the login screen unless the test
        // logs in.
        H5Ui.loggedOut();
    }

    @After
    public void tearDown() {
        // This flag is static, so a test that sets it to true would otherwise leave later tests
        // loading online addresses.
        OfflineUtils.isOnline = false;
        gw.stop();
        H5Ui.loggedOut();
    }

    /** The page MPNebula opened last, started as the system would. */
    private H5StandInActivity opened() {
        // Consumes the next started intent, so each opened() call must follow exactly one page
        // start; that intent must carry a true "sp" extra.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(H5StandInActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("sp", false));
        // Setting up the page activity from the intent makes its WebView load the page, which
        // loaded() then reads.
        return Robolectric.buildActivity(H5StandInActivity.class, intent).setup().get();
    }

    private static String loaded(WebView webView) {
        // Under Robolectric the WebView fetches nothing; its shadow only records the last URL it
        // was asked to load.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static Activity host() {
        // Opens an about:blank page in the foreground before the OfflineUtils calls; the tests
        // discard the returned activity.
        return H5Ui.page("about:blank");
    }

    @Test
    public void mainStartUpdatesTheOfflinePackageAndItsMenusOpenTheirPages() throws Exception {
        ShadowLog.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Start-up fetches the offline package asynchronously, and the app centre knowing 00031000
        // shows that the update has finished.
        TestSupport.settle(() -> MPNebula.appCenter().getAppInfo("00031000") != null);
        assertEquals("1.0.1", MPNebula.appCenter().getAppInfo("00031000").version);
        // received() records the requested paths, which must include the package's description
        // file.
        assertTrue(gw.received().toString().contains("/nebula/00031000.json"));
        String log = ShadowLog.getLogsForTag("version===").toString();
        // Lines under this log tag report both the request's success and a version result.
        assertTrue(log, log.contains("success===true") && log.contains("version===true"));

        TestSupport.settle(() -> H5Ui.find(main.getWindow().getDecorView(), "网点查询") != null);
        // Drains the intents started during start-up, so the next intent read is the page the tap
        // opens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        H5Ui.tap(main.getWindow().getDecorView(), "网点查询");
        assertEquals(origin + "/hybrid/d00031000/index.html#branchQuery", loaded(opened().getWebView()));
        H5Ui.tap(main.getWindow().getDecorView(), "账户查询");
        // Account query needs login, so in the logged-out state set in setUp the tap starts
        // LoginActivity instead of a page.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOfflinePackageTheServerDoesNotKnowIsNotInstalled() throws Exception {
        ShadowLog.clear();
        OfflineUtils.updateApp("00099999");
        TestSupport.settle(() -> ShadowLog.getLogsForTag("version===").toString().contains("success===false"));
        // An unknown package id makes the update log success===false and leaves no app info
        // installed.
        assertEquals(null, MPNebula.appCenter().getAppInfo("00099999"));
    }

    @Test
    public void theRegisteredFileProviderHandsPagesContentUris() {
        H5NebulaFileProvider files = H5Utils.getProvider(H5NebulaFileProvider.class.getName());
        Uri uri = files.getUriForFile(new java.io.File(app.getCacheDir(), "guide.pdf"));
        // The provider maps a file in the cache directory to the "cache" path of the app's
        // fileprovider authority.
        assertEquals("content://com.melriza.hdgjj.fileprovider/cache/guide.pdf", uri.toString());
    }

    @Test
    public void offlinePagesOpenFromThePackageWithTheirParameters() {
        host();
        OfflineUtils.goH5WithParamNoLogin(false, "detail", Arrays.asList(new H5Bean("id", "3"), new H5Bean("type", "a")));
        // Offline pages load index.html with the page name as the hash, and parameters are joined
        // in list order: id=3 then type=a.
        assertEquals(origin + "/hybrid/d00031000/index.html#detail?id=3&type=a", loaded(opened().getWebView()));

        OfflineUtils.goToH5("building.html");
        // Here a name ending in .html replaces index.html instead of becoming a hash route.
        assertEquals(origin + "/hybrid/d00031000/building.html", loaded(opened().getWebView()));
    }

    @Test
    public void onlinePagesOpenAtTheHostedAddressWithTheirParameters() {
        OfflineUtils.isOnline = true;
        host();
        OfflineUtils.goAgreementHs(false, "detail", "3", "id");
        // Online mode uses a "#/" route with no index.html; goAgreementHs takes the value before
        // the key, so ("3", "id") gives id=3.
        assertEquals(origin + "/hybrid/d00031000/#/detail?id=3", loaded(opened().getWebView()));

        OfflineUtils.goToH5("notice");
        // Only the prefix is checked, because here goToH5 appends query parameters after the "?".
        assertTrue(loaded(opened().getWebView()).startsWith(origin + "/hybrid/d00031000/#/notice?"));
    }

    @Test
    public void pagesThatNeedLoginSendALoggedOutUserToLoginFirst() throws Exception {
        host();
        // Both the plain gated call and the parameterised call with true go to login while logged
        // out.
        OfflineUtils.goToH5Login("mine");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        OfflineUtils.goH5WithParam(true, "detail", Arrays.asList(new H5Bean("id", "3")));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // With isFinger on, the gate sends the user to fingerprint login instead; the finally
        // block switches it back so a failed assertion cannot leave it on for other tests.
        SpUtils.setBooleanData("isFinger", true);
        try {
            OfflineUtils.goToH5Login("mine");
            assertEquals(FingerLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            SpUtils.setBooleanData("isFinger", false);
        }

        H5Ui.logIn();
        OfflineUtils.goToH5Login("mine");
        // Once logged in, the same call opens the page itself.
        assertEquals(origin + "/hybrid/d00031000/index.html#mine", loaded(opened().getWebView()));
    }

    @Test
    public void aFullUrlPageShowsTheAppsTitleBarWhoseBackLeavesThePage() {
        host();
        OfflineUtils.goToH5Url(origin + "/page/news.html");
        H5StandInActivity page = opened();
        assertEquals(origin + "/page/news.html", loaded(page.getWebView()));
        // The page's title view shows the app's own title bar layout, recognised here by its
        // h5_tv_title view.
        View title = page.getTitleView().getContentView();
        assertNotNull(title.findViewById(R.id.h5_tv_title));
        page.getTitleView().setTitle("公积金新闻");
        assertTrue(TestSupport.texts(title).contains("公积金新闻"));
        // The back button in that bar must finish the page activity.
        title.findViewById(R.id.h5_tv_nav_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void newsShareShowsTheNewsAndSharingWithoutWeChatTellsTheUser() {
        String url = origin + "/page/news.html";
        NewsShareActivity share = Robolectric.buildActivity(NewsShareActivity.class, new Intent(app, NewsShareActivity.class)
                .putExtra("newsUrl", url).putExtra("newsTitle", "公积金新闻")).setup().get();
        // The URL extra is loaded into new_webview, and the title extra is shown on screen.
        assertEquals(url, loaded(share.findViewById(R.id.new_webview)));
        assertTrue(TestSupport.texts(share.getWindow().getDecorView()).contains("公积金新闻"));

        // The share button sits in the title bar; the click's dialog is shown only after the main
        // looper is idled.
        share.findViewById(R.id.title_bar).findViewById(R.id.normal_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("微信", "微信朋友圈")));
        H5Ui.tap(dialog.getWindow().getDecorView(), "微信朋友圈");
        // Choosing the moments target closes the dialog, and with the messaging app absent under
        // Robolectric the failure is reported in a toast.
        assertFalse(dialog.isShowing());
        assertEquals("微信朋友圈分享失败：您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webViewShowsItsPageAndCompleteRegisClosesIt() {
        String url = origin + "/page/news.html";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "注册")).setup().get();
        WebView view = web.findViewById(R.id.bridge_web_view);
        assertEquals(url, loaded(view));
        assertTrue(TestSupport.texts(web.getWindow().getDecorView()).contains("注册"));

        // Reaches the bridge's JavaScript interface directly and sends completeRegis as a page
        // would, with callback id cb_1; the screen is expected to show a success toast and finish.
        Object nativeSide = shadowOf(view).getJavascriptInterface("WebViewJavascriptBridgeNative");
        ((com.github.lzyzsd.jsbridge.BridgeWebView.NativeSide) nativeSide).send("completeRegis", "{}", "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    @Test
    public void webViewFileChooserHandsThePickedFileToThePage() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("url", origin + "/page/news.html").putExtra("title", "上传")).setup().get();
        WebView view = web.findViewById(R.id.bridge_web_view);
        // A holder array, so the anonymous callback can store the URIs it receives.
        final Uri[][] got = new Uri[1][];
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                got[0] = value;
            }
        }, null);
        // Opening the file chooser must start an ACTION_CHOOSER intent for a result. Answering
        // that with RESULT_OK and a data URI must hand exactly that one URI to the page's
        // callback.
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, got[0]);
    }

    @Test
    public void commonAndMediaWebViewsShowTheirUrl() {
        String url = origin + "/page/news.html";
        WebViewCommonActivity common = Robolectric.buildActivity(WebViewCommonActivity.class, new Intent(app, WebViewCommonActivity.class)
                .putExtra("url", url).putExtra("title", "用户协议")).setup().get();
        assertEquals(url, loaded(common.findViewById(R.id.bridge_web_view)));
        assertTrue(TestSupport.texts(common.getWindow().getDecorView()).contains("用户协议"));

        WebViewMediaActivity media = Robolectric.buildActivity(WebViewMediaActivity.class, new Intent(app, WebViewMediaActivity.class)
                .putExtra("url", url)).setup().get();
        assertEquals(url, loaded(media.findViewById(R.id.web_view)));
        // The media screen is given no title extra and still shows its own fixed title.
        assertTrue(TestSupport.texts(media.getWindow().getDecorView()).contains("在线客服"));
    }

    @Test
    public void floatingWindowWithoutOverlayPermissionAsksForIt() throws Exception {
        // ShadowSettings controls what canDrawOverlays reports; with false, start-up must ask for
        // the permission through a dialog.
        ShadowSettings.setCanDrawOverlays(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle(() -> ShadowDialog.getLatestDialog() != null && TestSupport.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还没有开启悬浮窗权限，请先给予权限！"));
        H5Ui.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent ask = null;
        // Reads every started intent and keeps the last overlay-permission one, since start-up may
        // start other activities first.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            ask = Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(i.getAction()) ? i : ask;
        }
        assertNotNull("the overlay permission page opens", ask);
        // The permission request must name this app's package.
        assertEquals("package:" + app.getPackageName(), ask.getDataString());
    }

    @Test
    public void floatingWindowTapOpensTheServicePageOfTheEventThatShowedIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowUtil.getNimDemo().onHidden();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The shadow window manager lists the views added as windows, which is where the overlay
        // is found.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
        TestSupport.settle(() -> overlay(wm) != null);
        H5Ui.tap(overlay(wm), "在线客服");
        Intent open = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            open = i.getComponent() != null && WebViewMediaActivity.class.getName().equals(i.getComponent().getClassName()) ? i : open;
        }
        assertNotNull(open);
        // The service page URL carries the centre id, and the tap also removes the overlay window.
        assertEquals("https://kefu.example/chat?center=00031000", open.getStringExtra("url"));
        assertTrue(overlay(wm) == null);
    }

    /**
     * Returns the first window whose view tree shows the service text, or null when no such window
     * is attached.
     */
    private static View overlay(ShadowWindowManagerImpl wm) {
        for (View v : wm.getViews()) {
            if (H5Ui.find(v, "在线客服") != null) {
                return v;
            }
        }
        return null;
    }
}
