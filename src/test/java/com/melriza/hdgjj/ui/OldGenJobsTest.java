/*
 * Runs the older home screen, login, online consultation, version check and 更多 grids under
 * Robolectric against a local GatewayServer. Each test first uses put to write the JSON reply for
 * an operation code into the server's data directory. It then builds the real activity and lets
 * await run main-looper work until the expected view state appears. Assertions read both the
 * screen and the request bodies the server recorded, through last and received. The server, its
 * directory and the default A0206 reply are created again before every test.
 */
package com.melriza.hdgjj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.ui.bmfw.DkzxActivity;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.ui.more.VersionActivity;
import com.melriza.hdgjj.upgrade.activity.MoreActivity;
import com.melriza.hdgjj.utils.FloatWindowUtil;
import com.netease.nim.uikitKh.EnterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gateway.GatewayServer;

/** The older home screen and its login through the real screens and the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class OldGenJobsTest {
    /**
     * Local HTTP server the screens talk to. It is started in startGateway and stopped in
     * stopGateway, so its recorded requests belong to one test only.
     */
    private GatewayServer gateway;
    /**
     * Directory the server was started with; put writes the reply files into it.
     */
    private File data;

    @Before
    public void startGateway() throws Exception {
        // A new temporary directory per test keeps one test's reply files out of the next test.
        data = Files.createTempDirectory("oldjobs").toFile();
        // Port 0 lets the server take a free port, and port() reads the chosen one back for the
        // origin properties below.
        gateway = GatewayServer.start(0, data);
        // All three hosts map to the same loopback address, so one reply directory answers
        // whichever of these hosts a screen addresses.
        for (String host : new String[]{"api.example", "gateway.example", "app.example"}) {
            System.setProperty("origin." + host, "http://127.0.0.1:" + gateway.port());
        }
        // Every test starts with an A0206 reply carrying version 0.
        // versionCheckOffersTheGatewaysNewerVersion overwrites this file with a newer version.
        put("A0206", "{\"recode\":\"000000\",\"msg\":\"\",\"version\":\"0\"}");
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    /**
     * Writes the reply as UTF-8 to <code>.json. Writing the same code again replaces the earlier
     * file, which is how a test overrides the default A0206.
     */
    private void put(String code, String json) throws Exception {
        Files.write(new File(data, code + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls done up to 600 times, running pending main-looper tasks and then sleeping 10 ms each
     * round. It therefore waits at least about 6 s (600 × 10 ms) before failing. The sleep lets
     * time pass for work the main looper does not drive.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a timeout fails here rather than later on a missing
        // view.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void homeTabShowsTheGatewayNews() throws Exception {
        put("A0101", "{\"recode\":\"000000\",\"msg\":\"\",\"result\":["
                + "{\"titleId\":\"11\",\"title\":\"住房公积金年度结息公告\",\"releaseDate\":\"2026-07-01 08:00:00\"},"
                + "{\"titleId\":\"12\",\"title\":\"缴存基数调整通知\",\"releaseDate\":\"2026-07-05 08:00:00\"},"
                + "{\"titleId\":\"13\",\"title\":\"网点服务时间调整\",\"releaseDate\":\"2026-07-09 08:00:00\"}]}");
        // Overlay drawing is allowed before setup, so the customer-service float window can be
        // created while MainActivity starts.
        ShadowSettings.setCanDrawOverlays(true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the news list exists, has an adapter and holds exactly the three A0101
        // entries. Before the reply is handled, the list or its adapter can still be null.
        await(() -> {
            ListView news = main.findViewById(R.id.rv_news);
            return news != null && news.getAdapter() != null && news.getAdapter().getCount() == 3;
        });
        // Runs any tasks posted after the adapter filled, before the row texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = TestSupport.texts(main.findViewById(R.id.rv_news));
        System.out.println("home tab texts: " + shown);
        assertTrue(shown.toString(), shown.contains("缴存基数调整通知"));
        // The list shows only the month-day part of releaseDate, so the second entry's date
        // appears in this short form.
        assertTrue(shown.toString(), shown.contains("07-05"));
        // The recorded A0101 body must carry buzType=5501; the full body is the failure message.
        assertTrue(gateway.last("A0101").json, gateway.last("A0101").json.contains("buzType=5501"));

        // the customer-service window shows from the start and opens the chat's entry
        await(() -> ReflectionHelpers.getField(FloatWindowUtil.getNimDemo(), "floatWindowEnter") != null);
        // Walks the private floatWindowEnter field, then its config field, then calls
        // getContentView on that config, all by reflection. Renaming any of these breaks the test
        // at run time, not at compile time.
        View window = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(
                ReflectionHelpers.getField(FloatWindowUtil.getNimDemo(), "floatWindowEnter"), "config"), "getContentView");
        window.findViewById(R.id.rl_enter).performClick();
        // The click on rl_enter is recorded by the shadow as a started intent instead of launching
        // the chat screen.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("isLogin"));
    }

    @Test
    public void loginFragmentLogsInAndFillsBaseApp() throws Exception {
        // Reply for the request the code button sends, checked later through
        // gateway.last("A02081").
        put("A02081", "{\"recode\":\"000000\",\"msg\":\"\",\"currseq\":\"8\",\"seqno\":\"42\"}");
        // Login reply holding the user fields that end up in BaseApp; the name and accnum are
        // asserted below.
        put("A0202", "{\"recode\":\"000000\",\"msg\":\"\",\"certinum\":\"130402199001011234\",\"accname\":\"李明\","
                + "\"accnum\":\"100200300\",\"linkphone\":\"13800000001\",\"sfydk\":\"0\",\"kded\":\"35.50\",\"__token\":\"t-77\"}");
        put("A0211", "{\"recode\":\"000000\",\"msg\":\"\",\"aeskey\":\"k1c4u1x4g6t3b6u7\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = TestSupport.texts(login.getWindow().getDecorView());
        System.out.println("older login screen texts: " + shown);
        // The older login screen must show neither third-party authentication entry.
        assertFalse(shown.toString(), shown.contains("支付宝认证") || shown.contains("微信认证"));
        ((EditText) login.findViewById(R.id.fragement_login_et_yonghuming)).setText("130402199001011234");
        ((EditText) login.findViewById(R.id.fragement_login_et_password)).setText("secret1");
        // Both fields are filled before the code button is pressed. The test then waits for the
        // success toast before it types the code.
        login.findViewById(R.id.fragement_login_getyzm).performClick();
        await(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.fragment_login_imgcode)).setText("123456");
        // Commit sends A0202, and the screen closes itself once the login succeeds, which ends the
        // await.
        login.findViewById(R.id.fragement_login_btn_commit).performClick();
        await(login::isFinishing);

        BaseApp app = BaseApp.getInstance();
        assertFalse(app.noUserId());
        assertEquals("李明", app.getUserName());
        assertEquals("100200300", app.getAccnum());
        // Result code 1 is what the screen that opened the login receives.
        assertEquals(1, shadowOf(login).getResultCode());
        boolean broadcast = false;
        // Checks every broadcast sent from the application for the loginsuccess action; |= keeps
        // the flag true once one is found.
        for (Intent i : shadowOf(login.getApplication()).getBroadcastIntents()) {
            broadcast |= "android.intent.action.loginsuccess".equals(i.getAction());
        }
        assertTrue(broadcast);
        String sent = gateway.last("A0202").json;
        System.out.println("login through LoginFragment: user=" + app.getUserName() + " accnum=" + app.getAccnum()
                + " result=" + shadowOf(login).getResultCode() + " broadcast=" + broadcast + "; A0202 got: " + sent);
        // The login request must carry the typed SMS code and buzType=5432.
        assertTrue(sent, sent.contains("smsCode=123456") && sent.contains("buzType=5432"));
        // The body is recorded URL-encoded, so the flag field set to 1 is matched in its encoded
        // form.
        assertTrue(gateway.last("A02081").json.contains("flag%22%3A%221"));

        // the logged-in user opens 在线咨询: the history loads and a message is sent, each call under their id
        put("A0118.history", "{\"recode\":\"000000\",\"msg\":\"\",\"datas\":[{\"id\":\"501\",\"chat_id\":\"77\","
                + "\"msg_type\":\"reply\",\"msg_data\":\"李明您好，请问有什么可以帮您？\",\"createtime\":\"2026-12-16 09:00:00\"}]}");
        // Two A0118 replies are prepared, one for loading the history and one for sending a
        // message.
        put("A0118.send", "{\"recode\":\"000000\",\"msg\":\"\",\"data\":\"601\"}");
        // The chat screen is built after the login above, so its requests run for the stored user.
        DkzxActivity chat = Robolectric.buildActivity(DkzxActivity.class).setup().get();
        ListView history = chat.findViewById(R.id.formclient_listview);
        await(() -> TestSupport.texts(history).contains("李明您好，请问有什么可以帮您？"));
        EditText box = chat.findViewById(R.id.formclient_text);
        shadowOf(chat).setCurrentFocus(box); // the input box holds the focus, as on a device
        box.setText("怎样提取公积金还贷？");
        chat.findViewById(R.id.zxzx_formclient_btsend).performClick();
        // The sent text appears in the history list once the send reply has been handled.
        await(() -> TestSupport.texts(history).contains("怎样提取公积金还贷？"));
        System.out.println("在线咨询 texts: " + TestSupport.texts(history));
        // Checks every recorded A0118 request, history and send alike. The userId parameter is
        // pulled out with a regex, URL-decoded, and decrypted with the app's AES helper; it must
        // give back the ID number used at login.
        for (GatewayServer.Received r : gateway.received()) {
            if ("A0118".equals(r.operationType)) {
                String id = URLDecoder.decode(r.json.replaceAll(".*\\buserId=([^&]*).*", "$1"), "UTF-8");
                assertEquals(r.json, "130402199001011234", app.aes.decrypt(id));
            }
        }
        // The last A0118 must be the send command, matched in URL-encoded form.
        assertTrue(gateway.last("A0118").json.contains("cmd%22%3A%22send"));
    }

    @Test
    public void versionCheckOffersTheGatewaysNewerVersion() throws Exception {
        // Replaces the default A0206 reply with version 9.1.0 and updateforce 0.
        put("A0206", "{\"recode\":\"000000\",\"msg\":\"\",\"version\":\"9.1.0\",\"updateforce\":\"0\","
                + "\"content\":\"修复已知问题\",\"url\":\"https://app.example/apk/hdgjj.apk\"}");
        Activity version = Robolectric.buildActivity(VersionActivity.class).setup().get();
        // The update button sends the version request, and the test waits for the dialog it
        // produces.
        version.findViewById(R.id.btn_update).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The title is the reply's version with a V prefix.
        assertEquals("发现新版本V9.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // IFNEWEST is a static flag on BaseApp; it stays false when a newer version is reported.
        assertFalse(BaseApp.IFNEWEST);
    }

    @Test
    public void moreGridsLayOutAndOpenEveryFunction() {
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> opened = new ArrayList<>();
        // Visits the three grids in this order. opened gets one entry per item: the intent's
        // action, or the short class name when the intent has no action.
        for (int grid : new int[]{R.id.rv_zh, R.id.rv_ywbl, R.id.rv_bmfu}) {
            RecyclerView rv = more.findViewById(grid);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                // findViewHolderForAdapterPosition finds only laid-out items, so this relies on
                // every item of each grid being on screen after setup.
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Each click must start an activity. getNextStartedActivity consumes it, so the
                // next click's intent is the one read next.
                Intent started = shadowOf(more).getNextStartedActivity();
                opened.add(started.getAction() != null ? started.getAction() : started.getComponent().getShortClassName());
            }
        }
        System.out.println("更多 opened: " + opened);
        // 6, 13 and 14 items in the three grids, 33 in all.
        assertEquals(6 + 13 + 14, opened.size());
        // Index 6 + 13 + 6 = 25 is the seventh item of the third grid; 6 + 13 + 12 = 31 below is
        // its thirteenth.
        assertEquals("com.melriza.hdgjj.WDCX", opened.get(6 + 13 + 6));
        assertEquals("com.melriza.hdgjj.GMPJ", opened.get(6 + 13 + 12));
    }
}
