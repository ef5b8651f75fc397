/*
 * Runs MPKyc.start against a Robolectric activity and reads the result handed to
 * MPKycCallback.onFinish. The system property kyc.result.code chooses the outcome. With it unset,
 * the code is 1000 and the resource id joins the request's two strings with an underscore. Set to
 * 3, it maps to 2001, and 42 maps to 2000. The property is cleared after each test so one test's
 * setting cannot leak into the next.
 */
package com.mpaas.kyc.adapter.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The KYC host starts verification with MPKyc.start and gets the SDK's code mapped. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MPKycTest {
    @Before
    public void attachHost() {
        LauncherApplicationAgent.getInstance().attach(RuntimeEnvironment.getApplication());
    }

    @After
    public void clear() {
        System.clearProperty("kyc.result.code");
    }

    /**
     * Starts verification, then idles the main looper so that work posted there runs before the
     * asserts. The callback must get back the same activity that started it. Returns the result
     * caught in the one-slot array.
     */
    private MPKycRes run(Activity activity) {
        final MPKycRes[] res = new MPKycRes[1];
        final Activity[] seen = new Activity[1];
        MPKyc.start(activity, new MPKycReq("u1", "ocr"), new MPKycCallback() {
            @Override
            public void onFinish(Activity a, MPKycRes result) {
                seen[0] = a;
                res[0] = result;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, seen[0]);
        return res[0];
    }

    @Test
    public void successAndFailureCodesAreMapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MPKycRes ok = run(activity);
        assertEquals(1000, ok.getCode());
        assertEquals("u1_ocr", ok.getResourceId());

        // The same activity is reused for all three runs; only the property changes between them.
        System.setProperty("kyc.result.code", "3");
        assertEquals(2001, run(activity).getCode());
        System.setProperty("kyc.result.code", "42");
        assertEquals(2000, run(activity).getCode());
    }
}
