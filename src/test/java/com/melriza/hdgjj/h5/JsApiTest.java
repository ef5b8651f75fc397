package com.melriza.hdgjj.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.App;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.FaceCheckActivity;
import com.melriza.hdgjj.activity.NewsShareActivity;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.utils.sm.SM2Utils;
import com.mpaas.nebula.adapter.api.H5StandInActivity;
import com.wildma.idcardcamera.camera.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each JS API action of MyJSApiPlugin, called by a page of the Nebula stand-in as the page calls it,
 * and the reply the page receives (or, for the actions whose code sends none, what the user sees); the
 * login gate and a refused permission.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class JsApiTest {
    /**
     * Gateway stub built from the "h5" fixture set; a new one per test, and its port is put into
     * the page URL so the page sits on the same host the plugin's requests go to.
     */
    private GatewayServer gw;
    private Application app;
    /**
     * Fresh for each test; dispatch hands an action to the plugin, and getBridgeResults lists the
     * replies sent back to the page in the order they arrived.
     */
    private H5StandInActivity page;

    @Before
    public void setUp() throws Exception {
        // Started before the page is opened because the page URL needs its port.
        gw = TestSupport.gateway("h5");
        app = RuntimeEnvironment.getApplication();
        // The session is stored before the page opens, so login-gated actions see a logged-in
        // user; the logged-out test undoes this itself.
        H5Ui.logIn();
        page = H5Ui.page("http://127.0.0.1:" + gw.port() + "/hybrid/d00031000/index.html#service");
    }

    @After
    public void tearDown() {
        // AppUserInfo is a single shared instance, so without loggedOut the session and the kept
        // bridge context would carry into the next test.
        gw.stop();
        H5Ui.loggedOut();
    }

    /**
     * Notes how many replies the page already holds, dispatches, asserts the plugin accepted the
     * action, waits until a new reply appears and returns the first one after the old count; with
     * two earlier replies it returns index 2, so earlier replies are never mistaken for this one.
     */
    private JSONObject call(String action, JSONObject param) throws Exception {
        final int before = page.getBridgeResults().size();
        assertTrue("the plugin takes " + action, page.dispatch(action, param));
        TestSupport.settle(() -> page.getBridgeResults().size() > before);
        return page.getBridgeResults().get(before);
    }

    /**
     * Reads the arguments as alternating key and value, so ("phone", "13900000001") gives
     * {"phone":"13900000001"}; an odd count makes kv[i + 1] run past the end and throw.
     */
    private static JSONObject param(String... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put(kv[i], kv[i + 1]);
        }
        return o;
    }

    @Test
    public void needloginAnswersRecode0ForALoggedInUser() throws Exception {
        // The whole JSON text is compared, so any extra field in the reply would fail the test.
        JSONObject reply = call("needlogin", new JSONObject());
        assertEquals("{\"recode\":\"0\"}", reply.toJSONString());
    }

    @Test
    public void needloginSendsALoggedOutUserToLoginAndKeepsThePageToAnswer() {
        // Undoes the login made in setUp, so this is the only test here without a session.
        H5Ui.loggedOut();
        assertTrue(page.dispatch("needlogin", new JSONObject()));
        // Read from the application's shadow, not the page's, because this start is recorded on
        // the application; the reLogin test reads its start from the page instead.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // No reply yet; the page is kept as the login bridge context so that the reply can be sent
        // once the login ends.
        assertTrue(page.getBridgeResults().isEmpty());
        assertSame("LoginActivity answers this page after the login", page,
                AppUserInfo.getInstance().getLoginH5BridgeContext().getActivity());
    }

    @Test
    public void readdataAnswersTheLoggedInUsersData() throws Exception {
        JSONObject reply = call("readdata", new JSONObject());
        assertEquals("0", reply.getString("recode"));
        // data arrives as a JSON string inside the reply and must be parsed again; business is
        // nested once more in the same way.
        JSONObject data = JSONObject.parseObject(reply.getString("data"));
        assertEquals("token-abc", data.getString("__token"));
        assertEquals("110101199001011234", data.getString("certinum"));
        // Must match the account that H5Ui.logIn picked as the default one from the GGDL01
        // fixture.
        assertEquals(AppUserInfo.getInstance().getGrzh(), data.getString("grzh"));
        assertEquals("张三", JSONObject.parseObject(data.getString("business")).getString("name"));
    }

    @Test
    public void pullgrzhAnswersThePersonalAccount() throws Exception {
        JSONObject reply = call("pullgrzh", new JSONObject());
        assertEquals("0", reply.getString("recode"));
        assertEquals(AppUserInfo.getInstance().getGrzh(), JSONObject.parseObject(reply.getString("data")).getString("grzh"));
        // Without this, an empty grzh on both sides would still pass the equality check above.
        assertFalse(AppUserInfo.getInstance().getGrzh().isEmpty());
    }

    @Test
    public void pullsecretkeyAnswersTheH5KeyPair() throws Exception {
        JSONObject reply = call("pullsecretkey", new JSONObject());
        JSONObject keys = JSONObject.parseObject(reply.getString("data"));
        assertEquals("0", reply.getString("recode"));
        // The key pair handed to the page must be exactly the SM2Utils H5 constants.
        assertEquals(SM2Utils.H5SECRETKEY, keys.getString("prik"));
        assertEquals(SM2Utils.H5PUBKEY, keys.getString("pubk"));
    }

    @Test
    public void reLoginOpensLoginWithTheUserAndKeepsThePageToAnswer() {
        assertTrue(page.dispatch("reLogin", param("certinum", "110101199001011234", "accname", "张三")));
        // This start is recorded on the page's shadow, with relogin "1" and the user's certinum as
        // extras.
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("relogin"));
        assertEquals("110101199001011234", login.getStringExtra("certinum"));
        assertSame(page, AppUserInfo.getInstance().getLoginH5BridgeContext().getActivity());
    }

    @Test
    public void pushDataAnswersTheDeviceInfo() throws Exception {
        // The stored positions are joined with a colon, so "36.6" and "114.5" give logincity
        // "36.6:114.5".
        SpUtils.putSpString("positionX", "36.6");
        SpUtils.putSpString("positionY", "114.5");
        JSONObject reply = call("pushData", new JSONObject());
        assertEquals("0", reply.getString("recode"));
        JSONObject data = JSONObject.parseObject(reply.getString("data"));
        assertEquals("36.6:114.5", data.getString("logincity"));
        // SDK 35 is Android 15, which accounts for the "_15" ending.
        assertTrue(data.getString("osversion").endsWith("_15"));
        assertNotNull(data.getString("appdevid"));
        assertNotNull(data.getString("appversion"));
    }

    @Test
    public void changeLoginPhoneKeepsTheNewNumberAndAnswers() throws Exception {
        JSONObject reply = call("changeLoginPhone", param("phone", "13900000001"));
        assertEquals("{\"recode\":\"0\"}", reply.toJSONString());
        // The new number is written into the in-memory login bean as well as answered.
        assertEquals("13900000001", AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getMobile());
    }

    @Test
    public void faceRunsTheFaceCheckAndAnswersItsCertifyId() throws Exception {
        assertTrue(page.dispatch("face", param("certinum", "110101199001011234", "accname", "张三")));
        // Robolectric only records started activities, so FaceCheckActivity is built from the
        // recorded intent by hand.
        Intent start = shadowOf(page).getNextStartedActivity();
        assertEquals(FaceCheckActivity.class.getName(), start.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<FaceCheckActivity> face =
                Robolectric.buildActivity(FaceCheckActivity.class, start).setup();
        // Waits for both the GGRLSB01 request and the Alipay intent started from the application
        // context.
        TestSupport.settle(() -> gw.last("GGRLSB01") != null && shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(gw.last("GGRLSB01").json.contains("110101199001011234"));
        Intent alipay = shadowOf(app).getNextStartedActivity();
        assertTrue(alipay.getDataString().startsWith("alipays://platformapi/startapp"));
        // A pause and resume stand for the user coming back from Alipay; only after that does the
        // page get its reply, carrying the certifyId from the fixture.
        face.pause().resume();
        TestSupport.settle(() -> !page.getBridgeResults().isEmpty());
        JSONObject reply = page.getBridgeResults().get(0);
        assertEquals("0", reply.getString("recode"));
        assertEquals("BIZ-7001", reply.getString("certifyId"));
        // FaceCheckActivity finishes itself once it has answered.
        assertTrue(face.get().isFinishing());
    }

    @Test
    public void refdiffaceAsksForTheFaceMenusWithoutAnsweringThePage() throws Exception {
        assertTrue(page.dispatch("refdifface", new JSONObject()));
        TestSupport.settle(() -> gw.received().toString().contains("/miapp/GGQRQM01"));
        // The request body is URL-encoded, so it is decoded before looking for bizType.
        String sent = java.net.URLDecoder.decode(gw.received().get(gw.received().size() - 1).json, "UTF-8");
        assertTrue(sent, sent.contains("\"bizType\":\"1\""));
        // Runs everything posted to the main looper, so a late reply would already be present when
        // emptiness is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("refdifface's code sends the page nothing", page.getBridgeResults().isEmpty());
    }

    @Test
    public void tencentFaceCheckAnswersTheSdksVerdict() throws Exception {
        // "success" yields recode 0 and "fail" yields recode 1; the finally block clears the
        // property so other tests see the default.
        System.setProperty("tencent.face.result", "success");
        try {
            JSONObject reply = call("tencentFaceCheck", param("certinum", "110101199001011234", "accname", "张三"));
            assertEquals("{\"recode\":\"0\"}", reply.toJSONString());
            // The GGTXFACEINIT request carries the user's certinum.
            assertTrue(gw.last("GGTXFACEINIT").json.contains("110101199001011234"));
            System.setProperty("tencent.face.result", "fail");
            assertEquals("1", call("tencentFaceCheck", param("certinum", "110101199001011234", "accname", "张三")).getString("recode"));
        } finally {
            System.clearProperty("tencent.face.result");
        }
    }

    @Test
    public void mapWithoutAMapAppTellsTheUser() {
        assertTrue(page.dispatch("map", param("latitude", "36.6", "longitude", "114.5")));
        // The toast is posted to the main looper, so it is idled before being read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请安装相关地图App", ShadowToast.getTextOfLatestToast());
        assertTrue(page.getBridgeResults().isEmpty());
    }

    @Test
    public void mapListsTheInstalledMapAppsAndOpensTheChosenOneAtThePlace() {
        // Installing a package with AMap's package name gives the plugin exactly one map app to
        // offer, listed as "高德".
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        assertTrue(page.dispatch("map", param("latitude", "36.6", "longitude", "114.5")));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("高德"));
        ((View) H5Ui.find(dialog.getWindow().getDecorView(), "高德").getParent()).findViewById(R.id.image).performClick();
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        // The chosen app is opened at the given place: latitude 36.6 and longitude 114.5 appear as
        // lat=36.6&lon=114.5.
        assertTrue(map.getDataString(), map.getDataString().contains("lat=36.6&lon=114.5"));
    }

    @Test
    public void getLocationAnswersTheFixOfTheLocationService() throws Exception {
        // positionX is emptied first so the final assertion proves this action stored the new fix.
        SpUtils.putSpString("positionX", "");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.61);
        fix.setLongitude(114.49);
        fix.setTime(System.currentTimeMillis());
        // A GPS fix with the current time is set as the last known location, so the action can
        // answer from it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        JSONObject reply = call("getLocation", new JSONObject());
        assertEquals("0", reply.getString("recode"));
        JSONObject data = JSONObject.parseObject(reply.getString("data"));
        assertEquals("36.61", data.getString("latitude"));
        assertEquals("114.49", data.getString("longitude"));
        // The latitude of the fix is also stored as positionX.
        assertEquals("36.61", SpUtils.getSpString("positionX"));
    }

    @Test
    public void getLocationWithTheLocationPermissionRefusedAnswersRecode1() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(page.dispatch("getLocation", new JSONObject()));
        shadowOf(Looper.getMainLooper()).idle();
        // Android asks for permissions by starting an activity for a result, which Robolectric
        // records on the page.
        ShadowActivity.IntentForResult ask = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the permissions are asked for", ask);
        String[] names = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Feeds back the permission-request result with both permissions denied, using Android's
        // extras for permission names and results.
        shadowOf(page).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        TestSupport.settle(() -> !page.getBridgeResults().isEmpty());
        JSONObject reply = page.getBridgeResults().get(0);
        assertEquals("1", reply.getString("recode"));
        // On refusal the reply still carries data, with an empty latitude.
        assertEquals("", JSONObject.parseObject(reply.getString("data")).getString("latitude"));
    }

    @Test
    public void callphoneAsksFirstThenDialsTheNumber() {
        assertTrue(page.dispatch("callphone", param("phoneNumber", "12329")));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The number 12329 appears in the confirmation question before anything is dialled.
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).toString().contains("确定拨打电话12329吗？"));
        H5Ui.tap(dialog.getWindow().getDecorView(), "确定");
        // Tapping "确定" starts ACTION_DIAL with a tel: URI and closes the dialog; no reply is
        // checked.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12329", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ocrTakesThePhotoUploadsItAndAnswersTheRecognisedCard() throws Exception {
        File photo = new File(app.getCacheDir(), "card.jpg");
        // A small 40 by 25 image is written as JPEG to the cache directory so the camera has a
        // real photo to return.
        Bitmap bm = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The property tells the camera activity used in tests which photo to return; it is
        // cleared in finally.
        System.setProperty("idcardcamera.image", photo.getAbsolutePath());
        try {
            // ocrUrl "ocr.json" becomes the request path /miapp/ocr.json, and ocrPara is passed
            // along as a JSON string.
            assertTrue(page.dispatch("ocr", param("cardType", "idcardperson", "ocrType", "1", "ocrUrl", "ocr.json",
                    "ocrPara", "{\"clbm\":\"C01\",\"cityId\":\"03100\",\"ywflbm\":\"Y1\",\"ywqd\":\"APP\"}")));
            ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
            // The camera is started for a result with request code 4.
            assertEquals(4, camera.requestCode);
            // Building and setting up CameraActivity is enough for the photo to reach the plugin
            // and be uploaded.
            CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
            TestSupport.settle(() -> !page.getBridgeResults().isEmpty());
            JSONObject reply = page.getBridgeResults().get(0);
            assertEquals("0", reply.getString("recode"));
            assertEquals("张三", JSONObject.parseObject(reply.getString("data")).getString("name"));
            String sent = java.net.URLDecoder.decode(gw.received().get(gw.received().size() - 1).json, "UTF-8");
            assertTrue(gw.received().get(gw.received().size() - 1).path.endsWith("/miapp/ocr.json"));
            // The upload carries ocrtype=1, the clbm from ocrPara and the image under image64.
            assertTrue(sent.contains("ocrtype=1") && sent.contains("\"clbm\":\"C01\"") && sent.contains("image64"));
            assertTrue(shot.isFinishing());
        } finally {
            System.clearProperty("idcardcamera.image");
        }
    }

    @Test
    public void upkeyboardFitsThePageAboveTheKeyboard() {
        assertTrue(page.dispatch("upkeyboard", new JSONObject()));
        // Only acceptance is checked; this action sends the page no reply.
        assertTrue(page.getBridgeResults().isEmpty());
    }

    @Test
    public void downloadFileSavesTheFileFromTheServer() throws Exception {
        // The gateway stub serves the file under /files/, so the download stays local.
        String url = "http://127.0.0.1:" + gw.port() + "/files/guide.pdf";
        assertTrue(page.dispatch("downloadFile", param("filePath", url, "fileName", "guide.pdf")));
        File saved = new File(Environment.getExternalStorageDirectory(), "邯郸公积金/guide.pdf");
        // The toast is the signal that the save has finished; the saved bytes are compared only
        // after it appears.
        TestSupport.settle(() -> "保存成功，请到“邯郸公积金”文件夹下查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("%PDF-1.4 guide\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void shareDetailsNewsOpensTheShareScreenWithTheNews() {
        assertTrue(page.dispatch("shareDetailsNews", param("newsTitle", "公积金新闻", "newsUrl", "http://127.0.0.1/page/news.html")));
        Intent share = shadowOf(page).getNextStartedActivity();
        // The news title and URL are passed to NewsShareActivity unchanged as extras.
        assertEquals(NewsShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("公积金新闻", share.getStringExtra("newsTitle"));
        assertEquals("http://127.0.0.1/page/news.html", share.getStringExtra("newsUrl"));
    }
}
