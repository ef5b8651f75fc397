/*
 * Runs each face flow against a gateway stub loaded from the "login/face" or "login/facefail"
 * fixtures. Each next screen is built by hand from the intent the previous one started, since
 * Robolectric records started activities without launching them. Taking an activity through pause,
 * stop, restart, start and resume stands for leaving for Alipay and coming back, after which the
 * follow-up check is awaited. tearDown clears the Tencent verdict property and stops the gateway
 * when a test started one. The faceLogin and certifyInAlipay helpers are shared by several tests,
 * and the Alipay round trip is reused by the password change.
 */
package com.melriza.hdgjj.login;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.login.Screens.sent;
import static com.melriza.hdgjj.login.Screens.started;
import static com.melriza.hdgjj.login.Screens.startedUri;
import static com.melriza.hdgjj.login.Screens.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Event;
import com.melriza.hdgjj.App;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.FaceCheckActivity;
import com.melriza.hdgjj.activity.QySlyzActivity;
import com.melriza.hdgjj.activity.SetModyPwActivity;
import com.melriza.hdgjj.dao.SetModyBean;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import gateway.GatewayServer;

/**
 * Face flows: Alipay certification (QySlyzActivity GGRLSB03 → consent → Alipay → GGRLSB02 → login), the
 * face check an H5 page asks for (FaceCheckActivity GGRLSB01/GGRLSB02), Tencent face login (GGTXFACELOGIN →
 * face SDK → GGDL01) and the page's Tencent check (GGTXFACEINIT); changing the initial password (GGWJMM01),
 * after the face step unless the login type is "2".
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class FaceTest {
    /**
     * The ID number typed into the forms and expected back in every request checked here.
     */
    private static final String ID = "130402198805061231";
    /**
     * The certifyId in this URL is the bizNo expected later in GGRLSB02, and the whole URL,
     * URL-encoded, must end the Alipay intent's data.
     */
    private static final String CERTIFY_URL = "https://m.alipay.com/certify?certifyId=BIZ20261217001&scene=login";
    /**
     * Stays null until a test starts its own fixture set, which is why tearDown checks it.
     */
    private GatewayServer gw;

    @Before
    public void setUp() {
        Screens.emptyState();
        Screens.installAppFor("alipays");
    }

    @After
    public void tearDown() {
        // Cleared here rather than in a finally block because the Tencent login test sets the
        // property without one.
        System.clearProperty("tencent.face.result");
        if (gw != null) {
            gw.stop();
        }
    }

    /**
     * Opens the login screen, switches to face login, optionally presses the WeChat button, fills
     * the name and ID, ticks the agreement box and submits; with wechat the flow sends
     * GGTXFACELOGIN, and without it QySlyzActivity is started.
     */
    private ActivityController<LoginActivity> faceLogin(boolean wechat) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.face_login).performClick();
        if (wechat) {
            login.findViewById(R.id.wechat_btn).performClick();
        }
        ((EditText) login.findViewById(R.id.face_name)).setText("李四");
        ((EditText) login.findViewById(R.id.face_idcard_num)).setText(ID);
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        login.findViewById(R.id.face_login_btn).performClick();
        return controller;
    }

    /** Consents on the certification screen, goes to Alipay and comes back. */
    private void certifyInAlipay(ActivityController<QySlyzActivity> qy) throws Exception {
        // Waits for both the GGRLSB03 request and the consent dialog before tapping "允许".
        settle(() -> gw.last("GGRLSB03") != null && Screens.dialogShows("允许"));
        tapDialog("允许");
        Intent alipay = startedUri("alipays");
        assertNotNull("Alipay opened", alipay);
        assertTrue(alipay.getDataString(), alipay.getDataString().endsWith("url=" + URLEncoder.encode(CERTIFY_URL)));
        // The lifecycle round trip stands for coming back from Alipay.
        qy.pause().stop().restart().start().resume();
    }

    @Test
    public void alipayCertificationLogsIn() throws Exception {
        gw = TestSupport.gateway("login/face");
        ActivityController<LoginActivity> login = faceLogin(false);
        Intent toCertify = started(QySlyzActivity.class);
        assertEquals("login", toCertify.getStringExtra("flag"));
        assertEquals(ID, toCertify.getStringExtra("zjhm"));
        // The login screen is paused and stopped as if covered by the certification screen.
        login.pause().stop();

        ActivityController<QySlyzActivity> qy = Robolectric.buildActivity(QySlyzActivity.class, toCertify).setup();
        certifyInAlipay(qy);
        settle(() -> qy.get().isFinishing());
        JSONObject check = sent(gw, "GGRLSB02");
        // Matches the certifyId "BIZ20261217001" inside CERTIFY_URL.
        assertEquals("BIZ20261217001", check.getString("bizNo"));
        assertEquals(ID, check.getString("bodyCardNumber"));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

        Intent back = started(LoginActivity.class);
        assertNotNull(back);
        // The new intent for LoginActivity is delivered to the existing controller, which
        // continues the login.
        login.newIntent(back).restart().start().resume();
        settle(() -> login.get().isFinishing());
        // A face login is sent as loginType "2", with the ID number as loginName.
        assertEquals("2", sent(gw, "GGDL01").getString("loginType"));
        assertEquals(ID, sent(gw, "GGDL01").getString("loginName"));
        // The token comes from the GGDL01 reply in the fixture.
        assertEquals("token-lisi", AppUserInfo.getInstance().getAppUserBean().getAuthorization());
    }

    @Test
    public void refusedConsentOrFailedCertificationLogsNobodyIn() throws Exception {
        gw = TestSupport.gateway("login/facefail");
        // Built directly with the extras that the login screen would pass, so no LoginActivity is
        // needed here.
        ActivityController<QySlyzActivity> refused = Robolectric.buildActivity(QySlyzActivity.class,
                new Intent().putExtra("name", "李四").putExtra("zjhm", ID).putExtra("flag", "login")).setup();
        settle(() -> gw.last("GGRLSB03") != null && Screens.dialogShows("拒绝"));
        tapDialog("拒绝");
        assertTrue(refused.get().isFinishing());
        // Refusing consent finishes the screen without opening Alipay.
        assertNull(startedUri("alipays"));

        ActivityController<QySlyzActivity> failed = Robolectric.buildActivity(QySlyzActivity.class,
                new Intent().putExtra("name", "李四").putExtra("zjhm", ID).putExtra("flag", "login")).setup();
        // Two requests means the refused run's GGRLSB03 plus this run's own, so the dialog belongs
        // to the second run.
        settle(() -> gw.received().size() == 2 && Screens.dialogShows("允许"));
        tapDialog("允许");
        failed.pause().stop().restart().start().resume();
        settle(() -> failed.get().isFinishing());
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
        // A failed certification leads neither back to login nor to a GGDL01 request.
        assertNull(started(LoginActivity.class));
        assertNull(gw.last("GGDL01"));
    }

    @Test
    public void h5FaceCheckAnswersThePage() throws Exception {
        gw = TestSupport.gateway("login/face");
        // the page first asks for a face check ("face"), then the app runs it
        ActivityController<FaceCheckActivity> controller = Robolectric.buildActivity(FaceCheckActivity.class,
                new Intent().putExtra("certinum", ID).putExtra("accname", "李四"));
        // Collects the replies sent back to the page, in order.
        Screens.Page page = new Screens.Page(controller.get());
        // The face event is dispatched before setup creates the activity, so the reply target
        // exists before the check begins.
        assertTrue(MPNebula.dispatch(new H5Event("face", new JSONObject(), controller.get()), page));
        controller.setup();
        settle(() -> gw.last("GGRLSB01") != null && startedUri("alipays") != null);
        // The check is requested with bizCode "FACE_SDK".
        assertEquals("FACE_SDK", sent(gw, "GGRLSB01").getString("bizCode"));
        controller.pause().stop().restart().start().resume();
        settle(() -> controller.get().isFinishing());
        assertEquals("BIZ20261217002", sent(gw, "GGRLSB02").getString("bizNo"));
        // Exactly one reply, with the certifyId from this flow's GGRLSB02 fixture.
        assertEquals(1, page.results.size());
        assertEquals("0", page.results.get(0).getString("recode"));
        assertEquals("BIZ20261217002", page.results.get(0).getString("certifyId"));
    }

    @Test
    public void tencentFaceLoginPassesOnTheSdkVerdict() throws Exception {
        gw = TestSupport.gateway("login/face");
        LoginActivity refused = faceLogin(true).get();
        // The first attempt runs without the verdict property set; the wait requires the screen to
        // stay open with the consent dialog showing.
        settle(() -> gw.last("GGTXFACELOGIN") != null && !refused.isFinishing()
                && Screens.dialogShows("允许"));
        assertEquals(ID, sent(gw, "GGTXFACELOGIN").getString("zjhm"));
        tapDialog("允许");
        // Without a success verdict, the user sees a "刷脸失败" toast and no GGDL01 is sent.
        settle(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("刷脸失败"));
        assertNull(gw.last("GGDL01"));

        System.setProperty("tencent.face.result", "success");
        LoginActivity passed = faceLogin(true).get();
        // Two requests are the GGTXFACELOGIN of each attempt, since the failed attempt sent
        // nothing else.
        settle(() -> gw.received().size() == 2 && Screens.dialogShows("允许"));
        tapDialog("允许");
        settle(passed::isFinishing);
        assertEquals("2", sent(gw, "GGDL01").getString("loginType"));
        assertEquals(ID, sent(gw, "GGDL01").getString("loginName"));

        // a page's Tencent check (tencentFaceCheck) answers the page
        Screens.Page page = new Screens.Page(passed);
        JSONObject params = new JSONObject();
        params.put("certinum", ID);
        params.put("accname", "李四");
        // The Tencent check is dispatched from the logged-in screen, and the answer goes to the
        // page.
        assertTrue(MPNebula.dispatch(new H5Event("tencentFaceCheck", params, passed), page));
        settle(() -> page.results.size() == 1);
        // The GGTXFACEINIT request carries the user's name as xm.
        assertEquals("李四", sent(gw, "GGTXFACEINIT").getString("xm"));
        assertEquals("0", page.results.get(0).getString("recode"));
    }

    @Test
    public void initialPasswordChangesAfterTheFaceStepUnlessLoginTypeIs2() throws Exception {
        gw = TestSupport.gateway("login/face");
        // Loop order is "2", then "0", on one gateway, so the requests of the first pass are still
        // recorded during the second.
        for (String loginType : new String[]{"2", "0"}) {
            SetModyBean bean = new SetModyBean();
            bean.setLogintype(loginType);
            ActivityController<SetModyPwActivity> controller = Robolectric.buildActivity(SetModyPwActivity.class,
                    new Intent().putExtra(LoginActivity.class.getSimpleName(), bean).putExtra("credNum", ID)
                            .putExtra("name", "李四").putExtra("mobile", "13912345678")).setup();
            SetModyPwActivity screen = controller.get();
            ((EditText) screen.findViewById(R.id.sure_password)).setText("abc12345");
            screen.findViewById(R.id.sure_bt).performClick();
            assertEquals("请输入8到16位数字与字母特殊符号组合密码", ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(R.id.sure_password)).setText("Abc@12345");
            ((EditText) screen.findViewById(R.id.re_sure_password)).setText("Abc@1234");
            screen.findViewById(R.id.sure_bt).performClick();
            assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(R.id.re_sure_password)).setText("Abc@12345");
            // Counting before the click makes the wait below need a request from this pass, not
            // the GGWJMM01 of the earlier one.
            int before = gw.received().size();
            screen.findViewById(R.id.sure_bt).performClick();

            // Any login type other than "2" first goes through Alipay certification with flag
            // "setModyPw", and the password screen resumes with the intent it gets back.
            if (!"2".equals(loginType)) {
                Intent toCertify = started(QySlyzActivity.class);
                assertEquals("setModyPw", toCertify.getStringExtra("flag"));
                controller.pause().stop();
                ActivityController<QySlyzActivity> qy = Robolectric.buildActivity(QySlyzActivity.class, toCertify).setup();
                certifyInAlipay(qy);
                settle(() -> qy.get().isFinishing());
                controller.newIntent(started(SetModyPwActivity.class)).restart().start().resume();
            }
            settle(() -> gw.last("GGWJMM01") != null && gw.received().size() > before
                    && Screens.dialogShows("密码修改成功，请重新登录"));
            JSONObject change = sent(gw, "GGWJMM01");
            assertEquals("Abc@12345", change.getString("newPassword"));
            assertEquals(ID, change.getString("credNum"));
            // Confirming the success dialog opens the login screen and closes the password screen.
            tapDialog("确定");
            assertNotNull(started(LoginActivity.class));
            assertTrue(screen.isFinishing());
            // When the login type is not "2", a GGRLSB02 request must have been made before the
            // password change.
            assertFalse(gw.last("GGRLSB02") == null && !"2".equals(loginType));
        }
    }
}
