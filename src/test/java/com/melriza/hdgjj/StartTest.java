/*
 * Runs StartActivity with RxJava's computation scheduler replaced by a TestScheduler, so its
 * one-second delay fires only when the test advances virtual time; the main looper is then idled
 * to deliver what follows. The stored "WelcomeActivity" flag chooses the path. When it is false,
 * the policy dialog appears: its agree button stores true and moves on to WelcomeActivity and then
 * MainActivity, and its exit button finishes with nothing started. When it is true, the app goes
 * straight to MainActivity. Each test sets the flag itself rather than relying on a default.
 */
package com.melriza.hdgjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.activity.StartActivity;
import com.melriza.hdgjj.activity.WelcomeActivity;
import com.melriza.hdgjj.utils.SpUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash screen's first run (policy dialog, 同意, welcome screen, home; or 退出, which
 * closes the app) and later run (straight to the home screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class StartTest {
    /**
     * A virtual clock: work scheduled on the computation scheduler runs only when advanceTimeBy
     * moves it forward.
     */
    private final TestScheduler timer = new TestScheduler();

    @Before
    public void setUp() {
        // Installed before each activity is built, so any timer it creates on the computation
        // scheduler uses this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers, so later test classes in the same JVM do not keep this
        // TestScheduler.
        RxJavaPlugins.reset();
    }

    @Test
    public void firstRunAgreesToPolicyThenWelcomeThenMain() {
        SpUtils.putSpBoolean("WelcomeActivity", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // Advancing one second fires the delay. The looper is then idled for 1.5 s, so that work
        // posted with a further delay also runs before the test looks for the dialog.
        timer.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotNull("policy dialog shown", policy);
        assertTrue(policy.isShowing());
        findText(policy.getWindow().getDecorView(), "同意").performClick();
        // Idling runs the click's follow-up work on the main looper before the flag and the
        // started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SpUtils.getSpBoolean("WelcomeActivity"));
        Intent welcome = shadowOf(start).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // Building WelcomeActivity from the captured intent continues the flow as the system
        // would.
        WelcomeActivity welcomeActivity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        // Only the main looper's clock is advanced here, so the move to MainActivity must happen
        // within two seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(welcomeActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcomeActivity.isFinishing());
    }

    @Test
    public void firstRunRefusingThePolicyEndsTheApp() {
        SpUtils.putSpBoolean("WelcomeActivity", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        timer.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(start.isFinishing());
        // Refusing starts nothing and leaves the flag false, so the next start shows the policy
        // again.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(SpUtils.getSpBoolean("WelcomeActivity"));
    }

    @Test
    public void laterRunGoesStraightToMain() {
        SpUtils.putSpBoolean("WelcomeActivity", true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        timer.advanceTimeBy(1, TimeUnit.SECONDS);
        // A plain idle is enough here, because no dialog comes before the move to MainActivity.
        shadowOf(Looper.getMainLooper()).idle();

        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    /**
     * Searches depth-first in child order for the first TextView whose text equals text exactly.
     * Unlike TestSupport.find, it ignores visibility. It returns null when nothing matches, so a
     * missing button makes performClick throw a NullPointerException.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
