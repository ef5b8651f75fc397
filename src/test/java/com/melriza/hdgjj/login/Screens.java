package com.melriza.hdgjj.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.melriza.hdgjj.App;
import com.melriza.hdgjj.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gateway.GatewayServer;

/** What the login tests do as a user: press keys, draw gestures, answer dialogs, follow started screens. */
final class Screens {
    private Screens() {
    }

    /** A fresh app state: empty preferences, nobody logged in, no sticky events, no started screens left over. */
    static void emptyState() {
        App app = (App) RuntimeEnvironment.getApplication();
        SpUtils.apSharedPreferences = SharedPreferencesManager.getInstance(app, app.getPackageName() + "_storage");
        App.cleanLoginState();
        EventBus.getDefault().removeAllStickyEvents();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop
        }
    }

    /** What the screen sent with the last request of the operation type: its business JSON and the extra fields. */
    static JSONObject sent(GatewayServer gw, String operationType) {
        GatewayServer.Received r = gw.last(operationType);
        if (r == null) {
            return null;
        }
        JSONObject all = JSON.parseObject(r.json);
        JSONObject body = JSON.parseObject(all.getString("ybmapMessage"));
        for (String key : all.keySet()) {
            if (!body.containsKey(key) && !"ybmapMessage".equals(key) && !"plat".equals(key)) {
                body.put(key, all.get(key));
            }
        }
        return body;
    }

    /** The next started screen of that class (others started before it are skipped), or null. */
    static Intent started(Class<? extends Activity> cls) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The next started intent for an outside app (no component) whose address has that scheme, or null. */
    static Intent startedUri(String scheme) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getData() != null && scheme.equals(intent.getData().getScheme())) {
                return intent;
            }
        }
        return null;
    }

    /** Lets an installed app answer the scheme, as the Alipay app does on a phone. */
    static void installAppFor(String scheme) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app." + scheme;
        info.activityInfo.name = "app." + scheme + ".Entry";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://")), info);
    }

    /** The page end of a JS-bridge call: keeps what the plugin answers. */
    static final class Page implements H5BridgeContext {
        final List<JSONObject> results = new ArrayList<>();
        private final Activity activity;

        Page(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean sendBridgeResult(JSONObject result) {
            results.add(result);
            return true;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }
    }

    static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when the latest dialog is showing and shows that text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && text(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Taps the button labelled text on the latest dialog. */
    static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = text(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no " + text + " on the dialog");
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the safe keyboard's keys in turn. */
    static void press(ViewGroup keyboard, String... labels) {
        for (String label : labels) {
            View key = text(keyboard, label);
            if (key == null) {
                throw new AssertionError("no key " + label);
            }
            key.performClick();
        }
    }

    /** Drags a finger over the pad's nodes (1..9, row by row) and lifts it. */
    static void draw(View pad, int... nodes) {
        if (pad.getWidth() == 0) {
            pad.layout(0, 0, 900, 900);
        }
        float cw = (pad.getWidth() - pad.getPaddingLeft() - pad.getPaddingRight()) / 3f;
        float ch = (pad.getHeight() - pad.getPaddingTop() - pad.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            float x = pad.getPaddingLeft() + cw * ((nodes[i] - 1) % 3 + 0.5f);
            float y = pad.getPaddingTop() + ch * ((nodes[i] - 1) / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == nodes.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
