/*
 * Checks that a QR scan started through ScanManager opens SacnResultActivity showing the scanned
 * text, which here comes from the system property scan.text. It also checks that a scan with no
 * property set starts nothing and raises no toast. It then opens the scan-login confirmation,
 * certificate management and guide screens and checks their visible texts. backCloses presses each
 * screen's normal_back and asserts the activity finishes. tearDown clears the property so a failed
 * test cannot leave a scan result behind for the next test.
 */
package com.melriza.hdgjj.settings;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.activity.CertificateManageActivity;
import com.melriza.hdgjj.activity.GongLueActivity;
import com.melriza.hdgjj.activity.SacnResultActivity;
import com.melriza.hdgjj.activity.ScanLoginSureActivity;
import com.melriza.hdgjj.utils.ScanManager;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A QR scan (the scan service stand-in gives the setting "scan.text") opens the result screen with the
 * scanned text; a cancelled scan ends silently; the scan-login confirmation, certificate and guide screens open
 * with their title bars, and back closes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class ScanAndSmallScreensTest {

    @After
    public void tearDown() {
        System.clearProperty("scan.text");
    }

    @Test
    public void scanShowsTheScannedTextAndCancelledScanEndsSilently() throws Exception {
        // A screen is built first, and the result screen's intent is then looked for on this
        // activity's shadow.
        GongLueActivity top = Robolectric.buildActivity(GongLueActivity.class).setup().get();
        System.setProperty("scan.text", "HDGJJ-LOGIN:7f3a9c");
        ScanManager.startUpScan();
        // The scan answers asynchronously, so settle polls until an intent is waiting; peek leaves
        // it in place for the next line to take.
        settle(() -> shadowOf(top).peekNextStartedActivity() != null);
        Intent result = shadowOf(top).getNextStartedActivity();
        assertEquals(SacnResultActivity.class.getName(), result.getComponent().getClassName());

        SacnResultActivity screen = Robolectric.buildActivity(SacnResultActivity.class, result).setup().get();
        assertEquals("HDGJJ-LOGIN:7f3a9c", ((TextView) screen.findViewById(R.id.result_tv)).getText().toString());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("扫描结果"));
        backCloses(screen);

        // With the property cleared the scan counts as cancelled; idling the main looper runs any
        // posted work before checking that neither an intent nor a toast followed.
        System.clearProperty("scan.text");
        ScanManager.startUpScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(top).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smallScreensOpenWithTitleBarsAndBackCloses() {
        ScanLoginSureActivity sure = Robolectric.buildActivity(ScanLoginSureActivity.class).setup().get();
        assertTrue(texts(sure.getWindow().getDecorView()).containsAll(Arrays.asList("登录确认", "确认登录", "取消登录")));
        backCloses(sure);

        CertificateManageActivity certificates = Robolectric.buildActivity(CertificateManageActivity.class).setup().get();
        assertTrue(texts(certificates.getWindow().getDecorView()).containsAll(
                Arrays.asList("证书管理", "密码重置", "证书申请", "证书变更", "证书查看")));
        // The four certificate entries are clicked in turn; none of them may start a screen or
        // finish this one.
        for (int entry : new int[]{R.id.mmcz, R.id.zssq, R.id.zsbg, R.id.zsck}) {
            certificates.findViewById(entry).performClick();
        }
        assertNull(shadowOf(certificates).getNextStartedActivity());
        assertFalse(certificates.isFinishing());
        backCloses(certificates);

        GongLueActivity guide = Robolectric.buildActivity(GongLueActivity.class).setup().get();
        assertTrue(texts(guide.getWindow().getDecorView()).contains("办事攻略"));
        backCloses(guide);
    }

    /**
     * Every screen here uses the same normal_back id, and the click must finish the activity
     * synchronously.
     */
    private static void backCloses(Activity activity) {
        activity.findViewById(R.id.normal_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
