/*
 * Drives fingerprint login through Robolectric's fingerprint shadow and a local gateway, then
 * checks what reached the gateway, the stored user and the latest toast. Each test starts from
 * Screens.emptyState with the same ID number set on App, so the GGDL01 login name and the saved
 * certinum can be compared with ID. sensor() must run before an activity is built whenever that
 * activity should see a sensor. The management test builds one screen before it and one after it
 * to cover both answers. The gateway is stopped after each test.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.FingerLoginActivity;
import com.melriza.hdgjj.activity.LoginManageActivity;
import com.melriza.hdgjj.activity.SprefActivity;
import com.melriza.hdgjj.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import gateway.GatewayServer;

/** Fingerprint login (the device's verdict → GGDL01), its menu, and the fingerprint switch of 登录管理. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class FingerTest {
    /**
     * ID number set on App before each test; the fingerprint GGDL01 request and the certinum
     * stored when the switch is turned on are both expected to equal it.
     */
    private static final String ID = "130402198805061231";
    private GatewayServer gw;

    @Before
    public void setUp() throws Exception {
        Screens.emptyState();
        App.getInstance().setZjhm(ID);
        gw = TestSupport.gateway("login");
    }

    @After
    public void tearDown() {
        gw.stop();
    }

    /** The device's sensor, with one enrolled finger. */
    private static ShadowFingerprintManager sensor() {
        // The feature flag, detected hardware and one enrolled fingerprint are set on the same
        // application the activities read, and they stay for the rest of the test, so every later
        // screen in that test sees the sensor too.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    @Test
    public void matchingFingerprintLogsIn() throws Exception {
        // isFinger is the same flag the management switch in the third test sets and clears; it is
        // turned on here before the fingerprint screen is built.
        SpUtils.setBooleanData("isFinger", true);
        ShadowFingerprintManager sensor = sensor();
        FingerLoginActivity finger = Robolectric.buildActivity(FingerLoginActivity.class).setup().get();
        // authenticationSucceeds fires the success callback of the authentication the activity
        // began during setup; settle is given isFinishing, so the GGDL01 checks run only after the
        // screen has closed.
        sensor.authenticationSucceeds();
        settle(finger::isFinishing);
        // Fingerprint login sends loginType "2", the same value the gesture login in LoginTest
        // sends, with the App ID as loginName.
        assertEquals("2", sent(gw, "GGDL01").getString("loginType"));
        assertEquals(ID, sent(gw, "GGDL01").getString("loginName"));
        assertEquals("token-lisi", AppUserInfo.getInstance().getAppUserBean().getAuthorization());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFingerprintAndTheMenuToOtherLogins() throws Exception {
        SpUtils.setBooleanData("isFinger", true);
        ShadowFingerprintManager sensor = sensor();
        FingerLoginActivity finger = Robolectric.buildActivity(FingerLoginActivity.class).setup().get();
        // A failed match shows a retry toast and a mismatch dialog; the condition handed to settle
        // waits for that toast.
        sensor.authenticationFails();
        settle(() -> "指纹验证失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.dialogShows("指纹不匹配，请重试"));
        // Choosing the password button only shows a toast, and the null GGDL01 proves no login
        // request went out.
        tapDialog("使用密码");
        assertEquals("请使用密码登录", ShadowToast.getTextOfLatestToast());
        assertNull(gw.last("GGDL01"));

        finger.findViewById(R.id.more).performClick();
        // With no stored gesture this menu choice is refused and the screen stays open; once
        // "password" holds a gesture string, the same choice opens SprefActivity and closes this
        // screen.
        tapDialog("手势密码登录");
        assertEquals("暂未开启手势密码登录功能", ShadowToast.getTextOfLatestToast());
        assertFalse(finger.isFinishing());
        SpUtils.putSpString("password", "14789");
        finger.findViewById(R.id.more).performClick();
        tapDialog("手势密码登录");
        assertNotNull(started(SprefActivity.class));
        assertTrue(finger.isFinishing());

        // A second screen is built because the first is finishing; it shows a dialog with the
        // password button by itself, which is dismissed with the cancel button before the menu is
        // used.
        FingerLoginActivity other = Robolectric.buildActivity(FingerLoginActivity.class).setup().get();
        settle(() -> Screens.dialogShows("使用密码"));
        tapDialog("取消");
        other.findViewById(R.id.more).performClick();
        tapDialog("密码登录");
        assertNotNull(started(LoginActivity.class));
        assertTrue(other.isFinishing());
    }

    @Test
    public void loginManagementSwitchesFingerprintLogin() {
        // Built before sensor() is called, so this screen sees no fingerprint hardware, and the
        // click only toasts and leaves isFinger false.
        LoginManageActivity noSensor = Robolectric.buildActivity(LoginManageActivity.class).setup().get();
        noSensor.findViewById(R.id.ll_zwdl).performClick();
        assertEquals("您的手机不支持指纹识别", ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtils.getFalseData("isFinger"));

        sensor();
        LoginManageActivity manage = Robolectric.buildActivity(LoginManageActivity.class).setup().get();
        // With the sensor present the click asks for confirmation; confirming sets isFinger and
        // saves the App ID as certinum, and a second click turns the switch off with a toast.
        manage.findViewById(R.id.ll_zwdl).performClick();
        assertTrue(Screens.dialogShows("确认开启指纹登录功能？"));
        tapDialog("确定");
        assertTrue(SpUtils.getFalseData("isFinger"));
        assertEquals(ID, SpUtils.getSpString("certinum"));
        manage.findViewById(R.id.ll_zwdl).performClick();
        assertEquals("指纹登录已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtils.getFalseData("isFinger"));
    }
}
