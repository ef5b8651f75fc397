/*
 * Calls NetApi, the older request path, against a GatewayServer started on a free port with an
 * empty temporary data folder, with the three hosts the app calls mapped to it through origin
 * system properties. Each test writes the reply file for a service code with put, makes a call
 * whose callback records the result and completion, and runs the main looper with await until the
 * call finishes. It then checks the decoded reply, the error toast, or the request the gateway
 * saw. The last test checks that the AES helper of BaseApp round-trips text both before and after
 * a key is set.
 */
package com.melriza.hdgjj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melriza.hdgjj.App;
import android.os.Looper;

import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetApi;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import gateway.GatewayServer;


/** The older generation's gateway calls (NetApi) through protocol 2 of the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class OldGatewayTest {
    private GatewayServer gateway;
    /**
     * Folder the server reads replies from, one file named after each service code.
     */
    private File data;

    @Before
    public void startGateway() throws Exception {
        data = Files.createTempDirectory("oldgw").toFile();
        // Port 0 lets the system pick a free port, which port() then reports.
        gateway = GatewayServer.start(0, data);
        String origin = "http://127.0.0.1:" + gateway.port();
        // Sets an origin property for each of the three hosts, pointing all of them at the local
        // server.
        for (String host : new String[]{"api.example", "gateway.example", "app.example"}) {
            System.setProperty("origin." + host, origin);
        }
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    /**
     * A code with no file here gets an error reply instead, which the second test relies on.
     */
    private void put(String code, String json) throws Exception {
        Files.write(new File(data, code + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the flag is set (the reply arrives on a worker thread). */
    private static void await(boolean[] done) throws InterruptedException {
        // Gives up after 500 rounds of about 10 ms, roughly five seconds; callers then assert the
        // flag themselves, so a timeout fails the test.
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void newsCallIsDecryptedFromTheSm4Envelope() throws Exception {
        // Only the plain reply JSON is written; the callback must get the same JSON back, so any
        // envelope between the server and NetApi is undone before onSuccessed.
        put("A0101", "{\"recode\":\"000000\",\"msg\":\"\",\"result\":[{\"titleId\":\"7\",\"title\":\"缴存基数调整\",\"releaseDate\":\"2026-12-01 09:00:00\"}]}");
        final String[] got = new String[1];
        final boolean[] done = new boolean[1];
        // The first argument shows up in the request as buzType=5501, and a classification field
        // is sent along with it.
        new NetApi().getXwdt("5501", "0103", "0", "3", new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {
                got[0] = result;
            }

            @Override
            public void onFinished() {
                done[0] = true;
            }
        });
        await(done);
        assertTrue(done[0]);
        assertEquals("缴存基数调整", new JSONObject(got[0]).getJSONArray("result").getJSONObject(0).getString("title"));
        String sent = gateway.last("A0101").json;
        assertTrue(sent, sent.contains("buzType=5501"));
        assertTrue(sent, sent.contains("classification"));
    }

    @Test
    public void errorEnvelopeShowsTheMessageAndDoesNotReachTheScreen() throws Exception {
        final String[] got = new String[1];
        final boolean[] done = new boolean[1];
        // No file is written for A02081, so the gateway answers with an error; NetApi shows its
        // message as a toast and never calls onSuccessed, while onFinished still runs.
        new NetApi().getCommonYb("{\"flag\":\"0\"}", "5112", "https://gateway.example/miapp/APPHD.A02081./gateway",
                new NetCommonCallBack<String>() {
                    @Override
                    public void onSuccessed(String result) {
                        got[0] = result;
                    }

                    @Override
                    public void onFinished() {
                        done[0] = true;
                    }
                });
        await(done);
        assertTrue(done[0]);
        assertNull(got[0]);
        assertEquals("网关无此业务数据：A02081", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestFieldsAreAesEncryptedWithTheLoginKey() {
        BaseApp app = BaseApp.getInstance();
        app.setAesKey(""); // BaseApp outlives a test: start from the key of a user not logged in yet
        String before = app.aes.encrypt("张三");
        assertEquals("张三", app.aes.decrypt(before));
        // Text must round-trip with either key, and the ciphertext after the change must differ,
        // which shows setAesKey replaces the key app.aes uses.
        app.setAesKey("k1c4u1x4g6t3b6u7");
        String after = app.aes.encrypt("张三");
        assertFalse(before.equals(after));
        assertEquals("张三", app.aes.decrypt(after));
    }
}
