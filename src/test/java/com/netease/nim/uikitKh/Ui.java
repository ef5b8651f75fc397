package com.netease.nim.uikitKh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import gateway.GatewayServer;
import gateway.PushServer;

/** Small helpers for driving the chat screens in Robolectric. */
class Ui {
    /** Runs the main thread's work until cond holds (background threads answer meanwhile). */
    static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Lays the view out at phone size, then returns the texts of its visible text views in order. */
    static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return com.melriza.hdgjj.TestSupport.texts(root);
    }

    /** The push stand-in, with the setting "kefu.im" pointing at it. */
    static PushServer push() throws IOException {
        PushServer push = PushServer.start(0);
        System.setProperty("kefu.im", "127.0.0.1:" + push.port());
        return push;
    }

    /** The bodies of the requests that reached the gateway stand-in at path. */
    static List<String> requests(GatewayServer gw, String path) {
        return gw.received().stream().filter(r -> r.path.equals(path)).map(r -> r.json).collect(Collectors.toList());
    }

    static String origin(GatewayServer gw) {
        return "http://127.0.0.1:" + gw.port();
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A push as the service sends it: a chat message of the given body type, or a notice. */
    static String chat(String to, String type, String body) {
        return "{\"to\":\"" + to + "\",\"from\":\"agent1\",\"type\":\"" + type + "\",\"body\":" + quote(body)
                + ",\"ext\":" + quote("{\"isNotice\":\"0\",\"timetag\":\"" + now() + "\"}") + "}";
    }

    static String notice(String to, String chatId, String type, String body) {
        return "{\"to\":\"" + to + "\",\"ext\":" + quote("{\"isNotice\":\"1\",\"chatId\":\"" + chatId + "\",\"timetag\":\"" + now() + "\"}")
                + ",\"attach\":" + quote("{\"id\":2,\"type\":\"" + type + "\",\"body\":" + body + "}") + "}";
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
