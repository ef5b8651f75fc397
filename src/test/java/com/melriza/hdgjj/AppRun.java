/*
 * Drives the app one screen at a time. Each step waits through settle() for a condition instead of
 * sleeping a fixed time. next() builds the activity that the previous screen asked to start, with
 * that screen's intent. The gateway runs for the whole test and is stopped in the finally block
 * even when a step fails.
 */
package com.melriza.hdgjj;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.activity.StartActivity;

import gateway.GatewayServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: runs the app in its host (Robolectric) against the gateway stand-in
 * serving stubs/gateway-data on 127.0.0.1:8800 (the manifest's settings), as a first-time user:
 * splash, policy (同意), welcome, home. Prints each screen's visible texts and writes a screenshot
 * of the home screen to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class, qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void start() throws Exception {
        // The gateway is started before any activity, so the app's first requests already find it.
        GatewayServer gw = GatewayServer.start(8800, new File("stubs/gateway-data"));
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            print("StartActivity", start.getWindow().getDecorView());
            // Waits until the policy dialog has been created and is showing.
            settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog policy = ShadowDialog.getLatestDialog();
            print("policy dialog", policy.getWindow().getDecorView());
            // find returns null if no view shows that text, and the click then fails the test.
            find(policy.getWindow().getDecorView(), "同意").performClick();

            Activity welcome = next(start);
            print("WelcomeActivity", welcome.getWindow().getDecorView());
            Activity main = next(welcome);
            // Waits until the gateway has recorded one request for each of the three names the
            // home screen calls.
            settle(() -> gw.last("GGHQCDGGC") != null && gw.last("GGNRGL01") != null && gw.last("GGSSCX01") != null);
            View screen = main.getWindow().getDecorView();
            List<String>[] seen = new List[]{texts(screen)};
            // The array lets the lambda replace the list. The old list is read before the
            // assignment, so each check compares the previous texts with a fresh read and settles
            // once two reads in a row are equal.
            settle(() -> seen[0].equals(seen[0] = texts(screen)));
            print("MainActivity", screen);

            // The bitmap matches the decor view's size; at w360dp-h760dp and xhdpi (2x) that is
            // about 720 by 1520 px.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            File png = new File("target/app-start.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        } finally {
            gw.stop();
        }
    }

    /** Builds and shows the activity that from started, once it has asked for one. */
    private static Activity next(Activity from) throws Exception {
        // peek leaves the started intent in place; the next line takes it off the queue.
        settle(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The original intent is handed to the builder, so the next activity gets its extras.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    private static void print(String screen, View root) {
        System.out.println(screen + ": " + String.join(" | ", texts(root)));
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text in a TextView still matches a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth-first in child order and returns the first match found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
