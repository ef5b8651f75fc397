/*
 * Drives MainActivity under Robolectric against a GatewayServer serving the "home" data set. It
 * waits for gateway-fed text to appear, then clicks the bottom tab buttons and checks which tab
 * fragment is visible and which label is blue. A second test recreates the activity after a tab is
 * chosen and checks that the choice survives with no tab fragment added twice. The tab helper
 * derives each label id from its button's resource entry name, so it depends on the layout keeping
 * the "<button>_text" naming.
 */
package com.melriza.hdgjj;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.melriza.hdgjj.fragment.DkFragment;
import com.melriza.hdgjj.fragment.HomeFragment;
import com.melriza.hdgjj.fragment.MyFragment;
import com.melriza.hdgjj.fragment.TqFragment;

import gateway.GatewayServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The home screen shows the tab data the gateway gives, and the four tab buttons switch home,
 * withdrawal, loan and mine (one fragment shown, its button highlighted).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class MainTabsTest {
    /**
     * Started before each test and stopped after it, so every test gets its own server with its
     * own data set.
     */
    private GatewayServer gw;
    /**
     * Set by each test before tab() or assertShown() run, since both read it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        gw = TestSupport.gateway("home");
    }

    @After
    public void tearDown() {
        gw.stop();
    }

    @Test
    public void homeShowsGatewayDataAndTabsSwitch() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notice title only appears once the asynchronous gateway reply has reached the
        // screen, so no assertion runs on an empty home page; settle throws an AssertionError if
        // the text never shows.
        settle(() -> texts(main.getWindow().getDecorView()).contains("关于调整住房公积金贷款政策的通知"));
        List<String> home = texts(main.getWindow().getDecorView());
        assertTrue(home.toString(), home.contains("账户查询"));            // GGHQCDGGC recommendMenu
        assertTrue(home.toString(), home.contains("住房公积金缴存基数调整通知")); // GGHQCDGGC bszntjList
        assertShown(HomeFragment.class, R.id.home_rb1_text);

        // Only four buttons are exercised here, the same four whose labels assertShown checks.
        tab(R.id.home_rb2, TqFragment.class, "租房提取");
        tab(R.id.home_rb4, DkFragment.class, "我的贷款");
        tab(R.id.home_rb5, MyFragment.class, "我的预约");
        // Returning to home last checks that switching back works, not only the first switch away.
        tab(R.id.home_rb1, HomeFragment.class, "账户查询");
    }

    @Test
    public void recreatedMainKeepsTheChosenTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle(() -> texts(main.getWindow().getDecorView()).contains("关于调整住房公积金贷款政策的通知"));
        tab(R.id.home_rb4, DkFragment.class, "我的贷款");
        // recreate() destroys the activity and builds a new one from its saved state, so this
        // asserts that the chosen tab is restored rather than reset to home.
        main = controller.recreate().get();
        assertShown(DkFragment.class, R.id.home_rb4_text);
        List<String> tabs = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment)
                .map(f -> f.getClass().getSimpleName()).collect(Collectors.toList());
        // A restore that re-adds tab fragments on top of the restored ones lists a class twice:
        // for example, [HomeFragment, DkFragment, HomeFragment] has 2 distinct names out of 3.
        assertEquals(tabs.toString(), tabs.stream().distinct().count(), tabs.size()); // no tab fragment twice
    }

    private void tab(int button, Class<?> fragment, String text) throws Exception {
        main.findViewById(button).performClick();
        settle(() -> texts(main.getWindow().getDecorView()).contains(text));
        // Example: home_rb4 has the entry name "home_rb4", so this looks up the id named
        // "home_rb4_text"; getIdentifier returns 0 when no such id exists.
        int label = main.getResources().getIdentifier(main.getResources().getResourceEntryName(button) + "_text", "id",
                main.getPackageName());
        assertShown(fragment, label);
    }

    /** Only the given tab fragment is visible, and only its button's label is blue. */
    private void assertShown(Class<?> fragment, int label) {
        // Only BaseFragment subclasses are counted, so other fragments held by the manager do not
        // affect the check.
        List<String> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        // Comparing with a one-element list fails both when no tab is visible and when two tabs
        // are.
        assertEquals(Collections.singletonList(fragment.getSimpleName()), shown);
        int blue = ContextCompat.getColor(main, R.color.text_blue);
        for (int id : new int[]{R.id.home_rb1_text, R.id.home_rb2_text, R.id.home_rb4_text, R.id.home_rb5_text}) {
            // For each label, being blue must equal being the chosen one, so a second blue label
            // and an unhighlighted chosen label both fail; the entry name in the message
            // identifies the label.
            assertEquals(main.getResources().getResourceEntryName(id), id == label,
                    ((TextView) main.findViewById(id)).getCurrentTextColor() == blue);
        }
    }
}
