/*
 * Tests the gesture screen SprefActivity in three modes chosen by its "reset" extra: none for
 * setting or logging in, "1" to verify then reset, "2" to verify then close. Screens.draw draws
 * gestures on the pad as node numbers 1 to 9. Results are read from the hint text, the "password"
 * and "error_count" preferences and the activities started. After a successful setting error_count
 * holds 6, and each wrong draw lowers the remaining count shown in the hint. At zero even the
 * right gesture is refused.
 */
package com.melriza.hdgjj.login;

import static com.melriza.hdgjj.login.Screens.draw;
import static com.melriza.hdgjj.login.Screens.started;
import static com.melriza.hdgjj.login.Screens.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MainActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.LoginManageActivity;
import com.melriza.hdgjj.activity.SprefActivity;
import com.melriza.hdgjj.utils.SpUtils;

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
 * Gesture password on Lock9View: setting (at least 4 nodes, drawn twice alike), the error counter that
 * limits login attempts, reset ("reset"=1) and close ("reset"=2) from 登录管理.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class GestureTest {
    private GatewayServer gw;

    @Before
    public void setUp() throws Exception {
        Screens.emptyState();
        // The ID set here is what the setting screen stores as certinum once a gesture is saved.
        App.getInstance().setZjhm("130402198805061231");
        gw = TestSupport.gateway("login");
    }

    @After
    public void tearDown() {
        gw.stop();
    }

    /**
     * Reads the hint line above the pad, where each outcome of a draw is reported.
     */
    private static String hint(SprefActivity screen) {
        return ((TextView) screen.findViewById(R.id.hint_desc_tv)).getText().toString();
    }

    /** Sets the gesture through the setting screen, as 登录管理 opens it. */
    private static void setGesture(int... nodes) {
        // With no gesture stored and no extras the screen is in set mode; the same pattern drawn
        // twice stores it. The finishing assert makes sure a later test does not run against a
        // half-set gesture.
        SprefActivity set = Robolectric.buildActivity(SprefActivity.class).setup().get();
        draw(set.findViewById(R.id.lock_9_view), nodes);
        draw(set.findViewById(R.id.lock_9_view), nodes);
        assertTrue(set.isFinishing());
    }

    @Test
    public void settingNeedsFourNodesDrawnTwiceAlike() {
        SprefActivity set = Robolectric.buildActivity(SprefActivity.class).setup().get();
        View pad = set.findViewById(R.id.lock_9_view);
        assertEquals("设置手势密码", hint(set));
        // Three nodes are refused before any first pattern is kept. The four-node draw then
        // becomes the first pattern, and a different second draw discards it, leaving "password"
        // empty.
        draw(pad, 1, 2, 3);
        assertEquals("至少链接4个点,请重新绘制", hint(set));
        draw(pad, 1, 5, 9, 8);
        assertEquals("请再次绘制解锁图案", hint(set));
        draw(pad, 1, 5, 9, 6);
        assertEquals("两次绘制不一致,请重新绘制", hint(set));
        assertEquals("", SpUtils.getSpString("password"));
        draw(pad, 7, 4, 1, 3);  // 1 to 3 passes over 2
        draw(pad, 7, 4, 1, 3);
        assertEquals("设置手势密码成功", hint(set));
        // The stored string is the node sequence with the passed-over node filled in, so 7,4,1,3
        // becomes "74123"; success also sets error_count to 6, saves certinum and starts
        // MainActivity.
        assertEquals("74123", SpUtils.getSpString("password"));
        assertEquals(6, SpUtils.getSpInt("error_count"));
        assertEquals("130402198805061231", SpUtils.getSpString("certinum"));
        assertNotNull(started(MainActivity.class));
        assertTrue(set.isFinishing());
    }

    @Test
    public void wrongGesturesUseUpTheAttempts() {
        setGesture(1, 4, 7, 8);
        // With a gesture stored, the same screen opens in login mode and shows the welcome hint.
        SprefActivity login = Robolectric.buildActivity(SprefActivity.class).setup().get();
        assertEquals("欢迎登陆", hint(login));
        // Six wrong draws count the hint down 5, 4, 3, 2, 1, 0, which matches error_count starting
        // at 6 and dropping by one per miss.
        for (int left = 5; left >= 0; left--) {
            draw(login.findViewById(R.id.lock_9_view), 3, 2, 1, 4);
            assertEquals("密码错误,还可以输入" + left + "次", hint(login));
        }
        // With no attempts left the correct gesture 1,4,7,8 is still refused and the lockout
        // dialog appears; confirming clears the stored gesture, opens LoginActivity and sends no
        // GGDL01.
        draw(login.findViewById(R.id.lock_9_view), 1, 4, 7, 8);
        assertEquals("密码错误", hint(login));
        assertTrue(Screens.dialogShows("您的输入错误次数已达到最大值,为保障账户安全,请使用账号密码登录并重置手势密码"));
        tapDialog("确定");
        assertEquals("", SpUtils.getSpString("password"));
        assertNotNull(started(LoginActivity.class));
        assertTrue(login.isFinishing());
        assertNull(gw.last("GGDL01"));
    }

    @Test
    public void lockedOutResetStaysLockedAfterTheDialog() {
        setGesture(1, 4, 7, 8);
        // In reset mode the same six misses lock out with a different dialog. After confirming,
        // error_count reads 0 and the correct gesture is still refused, so the lockout outlives
        // the dialog.
        SprefActivity reset = Robolectric.buildActivity(SprefActivity.class,
                new Intent(App.getInstance(), SprefActivity.class).putExtra("reset", "1")).setup().get();
        for (int left = 5; left >= 0; left--) {
            draw(reset.findViewById(R.id.lock_9_view), 3, 2, 1, 4);
        }
        draw(reset.findViewById(R.id.lock_9_view), 1, 4, 7, 8);
        assertTrue(Screens.dialogShows("手势密码输入次数过多,为保障账户安全,请稍后再试或使用刷脸认证身份并重置手势密码"));
        tapDialog("确定");
        assertEquals(0, SpUtils.getSpInt("error_count"));
        draw(reset.findViewById(R.id.lock_9_view), 1, 4, 7, 8);
        assertEquals("密码错误", hint(reset));
    }

    @Test
    public void resetAndCloseFromLoginManagement() {
        setGesture(1, 4, 7, 8);
        // The controller is kept so the screen can be paused and resumed at the end, after which
        // the reset row's visibility is checked again.
        ActivityController<LoginManageActivity> controller = Robolectric.buildActivity(LoginManageActivity.class).setup();
        LoginManageActivity manage = controller.get();
        // The reset row shows because setGesture stored a gesture.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.ll_setting_spref).getVisibility());

        manage.findViewById(R.id.ll_setting_spref).performClick();
        Intent toReset = started(SprefActivity.class);
        assertEquals("1", toReset.getStringExtra("reset"));
        SprefActivity reset = Robolectric.buildActivity(SprefActivity.class, toReset).setup().get();
        assertEquals("验证手势密码", hint(reset));
        // A wrong verify draw costs one attempt. The correct old gesture switches the screen to
        // set mode, and the new gesture drawn twice is stored as "3698" with error_count back at
        // 6.
        draw(reset.findViewById(R.id.lock_9_view), 2, 5, 8, 9);
        assertEquals("密码错误,还可以输入5次", hint(reset));
        draw(reset.findViewById(R.id.lock_9_view), 1, 4, 7, 8);
        assertEquals("设置手势密码", hint(reset));
        draw(reset.findViewById(R.id.lock_9_view), 3, 6, 9, 8);
        draw(reset.findViewById(R.id.lock_9_view), 3, 6, 9, 8);
        assertEquals("设置手势密码成功", hint(reset));
        assertEquals("3698", SpUtils.getSpString("password"));
        assertEquals(6, SpUtils.getSpInt("error_count"));

        manage.findViewById(R.id.ll_spref).performClick();
        Intent toClose = started(SprefActivity.class);
        // The other row opens close mode with "reset" "2". The old gesture 1,4,7,8 now counts as
        // wrong, and the new one clears "password" and finishes the screen.
        assertEquals("2", toClose.getStringExtra("reset"));
        SprefActivity close = Robolectric.buildActivity(SprefActivity.class, toClose).setup().get();
        draw(close.findViewById(R.id.lock_9_view), 1, 4, 7, 8);
        assertEquals("密码错误,还可以输入5次", hint(close));
        draw(close.findViewById(R.id.lock_9_view), 3, 6, 9, 8);
        assertEquals("手势密码功能已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtils.getSpString("password"));
        assertTrue(close.isFinishing());
        // Only after a pause and resume does the management screen show the reset row as GONE, so
        // this cycle must come before the check.
        controller.pause().resume();
        assertEquals(View.GONE, manage.findViewById(R.id.ll_setting_spref).getVisibility());
    }
}
