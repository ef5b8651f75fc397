/*
 * Checks that UriLauncher.openPage, given a bundle holding a url, starts H5StandInActivity from
 * the activity that the registered RVEnvironmentService reports as top. The started intent must
 * carry the url with its origin replaced by the one set in a system property, and a _mp_code extra
 * of "ap".
 */
package com.mpaas.opensdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.mpaas.nebula.adapter.api.H5StandInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;

/** The SDK opens a page (H5 app 20000067) with UriLauncher.openPage from the top activity. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UriLauncherTest {
    @Before
    public void attachHost() {
        LauncherApplicationAgent.getInstance().attach(RuntimeEnvironment.getApplication());
    }

    @Test
    public void openPageStartsTheH5Page() {
        final Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // The started intent is read from top's shadow below, so openPage must find its starting
        // activity through this service. The final local keeps top strongly referenced, so the
        // weak reference cannot clear during the test.
        RVProxy.set(RVEnvironmentService.class, new RVEnvironmentService() {
            @Override
            public WeakReference<Activity> getTopActivity() {
                return new WeakReference<>(top);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://app.example/help.html");
        System.setProperty("origin.app.example", "http://127.0.0.1:9");
        try {
            UriLauncher.openPage(bundle);
        } finally {
            // Cleared in finally so the mapping cannot leak into later tests, even when openPage
            // throws.
            System.clearProperty("origin.app.example");
        }
        Intent started = shadowOf(top).getNextStartedActivity();
        assertEquals(H5StandInActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/help.html", started.getStringExtra(H5StandInActivity.EXTRA_URL));
        assertEquals("ap", started.getStringExtra("_mp_code"));
    }
}
