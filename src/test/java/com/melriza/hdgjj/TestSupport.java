package com.melriza.hdgjj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import gateway.GatewayServer;

/**
 * Shared by the tests: the gateway stand-in on one port for the whole JVM (classes that read a setting once keep
 * it), every server setting pointed at it, the main looper run until a condition holds, the visible texts.
 */
public final class TestSupport {
    private static final String[] HOSTS = {"api.example", "app.example", "gateway.example", "gjj-app.example",
            "app-gateway.example", "portal.example", "gateway.app.example", "upload.example", "service.example",
            "kefu.example", "leavemessage.example", "api.seniverse.com", "m.alipay.com", "beian.miit.gov.cn",
            "203.0.113.10"};

    private TestSupport() {
    }

    /** Starts the gateway stand-in answering from src/test/resources/gw/&lt;dataSet&gt;; stop it after the test. */
    public static GatewayServer gateway(String dataSet) throws IOException {
        String port = System.getProperty("test.gateway.port");
        if (port == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = String.valueOf(s.getLocalPort());
            }
            System.setProperty("test.gateway.port", port);
        }
        GatewayServer server = GatewayServer.start(Integer.parseInt(port), new File("src/test/resources/gw/" + dataSet));
        String origin = "http://127.0.0.1:" + port;
        System.setProperty("mobilegw.url", origin + "/mgw.htm");
        System.setProperty("map.page", origin + "/marker");
        for (String host : HOSTS) {
            System.setProperty("origin." + host, origin);
        }
        return server;
    }

    /** Runs the main looper (and lets worker threads reply) until the condition holds, at most 10 s. */
    public static void settle(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }

    /** The texts of the visible TextViews under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the visible text as a user would: the nearest view with a click listener, or the list row holding it. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no text " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The visible TextView under root showing exactly text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
