/*
 * Drives the registration screens under Robolectric against a GatewayServer loaded with a named
 * data set, and checks both the toasts the screens raise and the JSON each request carries. The
 * register helper fills the form, requests and enters an SMS code, and submits. It returns once
 * the status dialog picked by the data set shows; each test then taps a dialog button and follows
 * the started intents into the next screen. setUp resets shared app state so started() only sees
 * intents from the current test, and tearDown stops whichever gateway gw holds last.
 */
package com.melriza.hdgjj.login;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.login.Screens.sent;
import static com.melriza.hdgjj.login.Screens.started;
import static com.melriza.hdgjj.login.Screens.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.App;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MainActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.RegisterActivity;
import com.melriza.hdgjj.activity.RegisterJyPassActivity;
import com.melriza.hdgjj.activity.RegisterSetPassActivity;
import com.melriza.hdgjj.activity.RegisterSuccessActivity;
import com.melriza.hdgjj.dao.RegisterFirstBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import gateway.GatewayServer;

/**
 * Registration: SMS code (GGDXYZM01/02), the status lookup GGZC01 and its four outcomes, the login
 * password and 6-digit transaction password screens, GGZC02 through RegisterControl, the success screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class RegisterTest {
    /**
     * The ID number typed into the form; the GGZC01 lookup and the GGZC02 submit are both checked
     * to carry it unchanged.
     */
    private static final String ID = "130402199001014565";
    /**
     * Assigned by register or by a test directly; it stays null when a test fails before creating
     * a gateway, which is why tearDown checks it.
     */
    private GatewayServer gw;

    @Before
    public void setUp() {
        // Clears preferences, login state, sticky events and leftover started intents, so a
        // started() call in this test cannot match an intent from an earlier one.
        Screens.emptyState();
    }

    @After
    public void tearDown() {
        if (gw != null) {
            gw.stop();
        }
    }

    /**
     * Sets the text directly, without key events; the id must name an EditText on that screen or
     * the cast throws ClassCastException.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills the form, gets a code, agrees and submits; returns when the status dialog shows. */
    private RegisterActivity register(String dataSet, String button) throws Exception {
        // Each call makes a new gateway and overwrites gw, so a test running several registrations
        // has to stop the previous gateway before calling again.
        gw = TestSupport.gateway(dataSet);
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(form, R.id.mm_name, "王五");
        type(form, R.id.mm_zjhm, ID);
        type(form, R.id.mm_password_num, "Abc@12345");
        type(form, R.id.repay_password_num, "Abc@12345");
        type(form, R.id.mm_phone_num, "13700001111");
        // settle polls the send button's label until it ends in "S"; only after that is the
        // GGDXYZM01 request expected to hold the typed phone number.
        TextView sendCode = form.findViewById(R.id.send_yzm);
        sendCode.performClick();
        settle(() -> sendCode.getText().toString().endsWith("S"));
        assertEquals("13700001111", sent(gw, "GGDXYZM01").getString("mobile"));
        type(form, R.id.mm_yzm, "135790");
        ((CheckBox) form.findViewById(R.id.mm_cb_xy)).setChecked(true);
        form.findViewById(R.id.registerBt).performClick();
        // The wait ends only once a dialog showing the caller's button label appears; that label
        // depends on the data set, so each caller passes the one its data set leads to.
        settle(() -> Screens.dialogShows(button));
        // By the time the dialog shows, the code check must carry the typed code and the status
        // lookup must carry the ID.
        assertEquals("135790", sent(gw, "GGDXYZM02").getString("verificateCode"));
        assertEquals(ID, sent(gw, "GGZC01").getString("credNum"));
        return form;
    }

    @Test
    public void depositorSetsATransactionPasswordAndIsRegistered() throws Exception {
        // The register4 data set leads to the dialog that offers the transaction-password step;
        // the form is returned so the test can check that it stays open.
        RegisterActivity form = register("login/register4", "去设置");
        assertTrue(Screens.dialogShows("真实姓名：王五"));
        tapDialog("去设置");
        // started skips other intents until it reaches one for RegisterJyPassActivity; the
        // RegisterFirstBean extra, keyed by the bean's simple class name, must carry registration
        // way "1".
        Intent toJy = started(RegisterJyPassActivity.class);
        RegisterFirstBean bean = (RegisterFirstBean) toJy.getSerializableExtra(RegisterFirstBean.class.getSimpleName());
        assertEquals("1", bean.getRegisteredWay());
        assertFalse(form.isFinishing());

        // The screen is built from the captured intent, so it receives the same bean the form
        // sent.
        RegisterJyPassActivity jy = Robolectric.buildActivity(RegisterJyPassActivity.class, toJy).setup().get();
        // Five digits trip the length check first, a six-digit mismatch then trips the match
        // check, and only two equal six-digit entries go on to submit.
        type(jy, R.id.set_jy_password, "12345");
        jy.findViewById(R.id.password_login).performClick();
        assertEquals("请输入6位数字密码", ShadowToast.getTextOfLatestToast());
        type(jy, R.id.set_jy_password, "123456");
        type(jy, R.id.sure_jy_password, "123457");
        jy.findViewById(R.id.password_login).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(jy, R.id.sure_jy_password, "123456");
        jy.findViewById(R.id.password_login).performClick();
        // settle waits until the screen finishes; by then GGZC02 must hold every earlier entry:
        // the ID, name, phone, login password, transaction password and way "1".
        settle(jy::isFinishing);
        JSONObject submit = sent(gw, "GGZC02");
        assertEquals(ID, submit.getString("idCredNum"));
        assertEquals("王五", submit.getString("name"));
        assertEquals("13700001111", submit.getString("mobile"));
        assertEquals("Abc@12345", submit.getString("password"));
        assertEquals("123456", submit.getString("transPwd"));
        assertEquals("1", submit.getString("registeredWay"));

        // The success screen is built from the intent that the transaction-password screen
        // started.
        RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class,
                started(RegisterSuccessActivity.class)).setup().get();
        success.findViewById(R.id.back_home).performClick();
        // The home button passes "0" under the success screen's simple class name; the login
        // button then starts LoginActivity.
        assertEquals("0", started(MainActivity.class).getStringExtra(RegisterSuccessActivity.class.getSimpleName()));
        success.findViewById(R.id.go_login).performClick();
        assertNotNull(started(LoginActivity.class));
    }

    @Test
    public void theOtherRegistrationStatuses() throws Exception {
        // register1 gives the already-registered dialog; its browse button closes the form.
        RegisterActivity registered = register("login/register1", "随便看看");
        assertTrue(Screens.dialogShows("您已是注册用户，可直接登录或随便看看"));
        tapDialog("随便看看");
        assertTrue(registered.isFinishing());
        // Stopped here because the next register call replaces gw.
        gw.stop();

        // register2 shows the phone masked as 137****1111; the login button starts LoginActivity
        // but leaves the form open.
        RegisterActivity toLogin = register("login/register2", "去登录");
        assertTrue(Screens.dialogShows("手机号码：137****1111"));
        tapDialog("去登录");
        assertNotNull(started(LoginActivity.class));
        assertFalse(toLogin.isFinishing());
        gw.stop();

        // register3's activation button submits GGZC02 straight from the form, with way "2" and
        // the form's login password, then finishes and starts the success screen without any
        // transaction-password step.
        RegisterActivity activate = register("login/register3", "激活");
        tapDialog("激活");
        settle(activate::isFinishing);
        assertEquals("2", sent(gw, "GGZC02").getString("registeredWay"));
        assertEquals("Abc@12345", sent(gw, "GGZC02").getString("password"));
        assertNotNull(started(RegisterSuccessActivity.class));
    }

    @Test
    public void formChecksComeBeforeAnyRequest() throws Exception {
        // The gateway is started only to prove that it receives nothing: every failing check must
        // toast before any request is sent.
        gw = TestSupport.gateway("login/register1");
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row is either {expected toast} or {field id name, text to type, expected toast}.
        // Typed fields stay filled, so each row clears the previous complaint and exposes the next
        // check. For example, the third row types an ID that differs from ID only in its last
        // digit and expects the invalid-ID toast; the fourth types ID and moves on to the
        // login-password prompt.
        String[][] steps = {
                {"", "请输入姓名"}, {"mm_name", "王五", "请输入证件号码"}, {"mm_zjhm", "130402199001014566", "请输入正确的身份证号码"},
                {"mm_zjhm", ID, "请输入登录密码"}, {"mm_password_num", "abc12345", "请输入8-16位包含字母、数字、特殊字符的登录密码"},
                {"mm_password_num", "Abc@12345", "请确认登录密码"}, {"repay_password_num", "Abc@1234", "两次密码输入不一致"},
                {"repay_password_num", "Abc@12345", "请输入手机号码"}, {"mm_phone_num", "13700001111", "请输入验证码"},
                {"mm_yzm", "135790", "请阅读并同意协议"}};
        for (String[] step : steps) {
            if (step.length == 3) {
                // Resolves the field name to its view id at run time through
                // Resources.getIdentifier, so the table can hold plain strings.
                type(form, form.getResources().getIdentifier(step[0], "id", form.getPackageName()), step[1]);
            }
            form.findViewById(R.id.registerBt).performClick();
            // The expected toast is the last element whatever the row length, which is why both
            // row shapes share this check.
            assertEquals(step[step.length - 1], ShadowToast.getTextOfLatestToast());
        }
        // Nothing at all reaches the gateway, not even a code request, because the send button is
        // never pressed in this test.
        assertTrue(gw.received().isEmpty());

        // the login-password screen of registration checks its entries and passes the password on
        RegisterFirstBean bean = new RegisterFirstBean();
        // Only the ID is set; the screen reads the bean from the extra keyed by its simple class
        // name.
        bean.setZjhm(ID);
        RegisterSetPassActivity setPass = Robolectric.buildActivity(RegisterSetPassActivity.class,
                new Intent().putExtra(RegisterFirstBean.class.getSimpleName(), bean)).setup().get();
        // An all-digit password fails the composition rule; a valid one then fails on the
        // mismatch, and no intent is started while either check fails.
        type(setPass, R.id.set_password, "12345678");
        setPass.findViewById(R.id.password_login).performClick();
        assertEquals("请输入8到16位数字与字母特殊符号组合密码", ShadowToast.getTextOfLatestToast());
        type(setPass, R.id.set_password, "Abc@12345");
        type(setPass, R.id.sure_password, "Abc@12346");
        setPass.findViewById(R.id.password_login).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // started also drains any other intents on its way, so only intents recorded after this
        // point count for the next lookup.
        assertNull(started(RegisterJyPassActivity.class));
        type(setPass, R.id.sure_password, "Abc@12345");
        setPass.findViewById(R.id.password_login).performClick();
        // Once both entries match, the password moves forward inside the bean to the
        // transaction-password screen.
        Intent toJy = started(RegisterJyPassActivity.class);
        assertEquals("Abc@12345", ((RegisterFirstBean) toJy.getSerializableExtra(
                RegisterFirstBean.class.getSimpleName())).getPassword());
    }
}
