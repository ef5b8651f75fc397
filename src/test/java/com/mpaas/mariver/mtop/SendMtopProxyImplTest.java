/*
 * Sends mtop requests through SendMtopProxyImpl to a GatewayServer started with port 0. The server
 * answers from a temporary directory where the reply for an API and version is stored at
 * mtop/api/version. Setup points the mobilegw.url property at the server and registers the
 * environment and key-value storage services in RVProxy; teardown stops the server and clears the
 * property. One test checks that a synchronous call gets the stored bytes back and sends the data
 * map as JSON. The other checks that an asynchronous call needing login runs the host's login once
 * and then succeeds, with a single request recorded by the server.
 */
package com.mpaas.mariver.mtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.mpaas.mariver.app.api.mtop.SendMtopResponse;
import com.mpaas.mariver.kernel.common.RVProxy;
import com.mpaas.mariver.kernel.common.service.RVEnvironmentService;
import com.mpaas.mariver.kernel.common.storage.KVStorageProxy;
import com.mpaas.opensdk.auth.AlipayOpenAuthService;
import com.mpaas.opensdk.auth.I3rdPartyAccountStrategy;
import com.mpaas.opensdk.auth.LoginResult;
import com.mpaas.opensdk.service.MPEnvironmentService;
import com.mpaas.opensdk.service.MPKVStorageProxy;
import com.mpaas.opensdk.util.ThreadExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import gateway.GatewayServer;
import mtopsdk.mtop.intf.Mtop;

/** A mini-program's mtop call through SendMtopProxyImpl, answered by the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SendMtopProxyImplTest {
    @Before
    public void attachHost() {
        LauncherApplicationAgent.getInstance().attach(RuntimeEnvironment.getApplication());
    }

    /**
     * Body the server returns for mtop.gjj.balance.query version 1.0. Its ret entry begins with
     * SUCCESS, the error code the login test expects back.
     */
    private static final String REPLY = "{\"ret\":[\"SUCCESS::调用成功\"],\"data\":{\"balance\":\"1024.00\"}}";
    private GatewayServer gateway;

    @Before
    public void start() throws Exception {
        // A fresh temporary directory per test keeps files from one run out of another. The path
        // under it mirrors the api name and version.
        File data = Files.createTempDirectory("mtop").toFile();
        new File(data, "mtop/mtop.gjj.balance.query").mkdirs();
        Files.write(new File(data, "mtop/mtop.gjj.balance.query/1.0").toPath(), REPLY.getBytes(StandardCharsets.UTF_8));
        gateway = GatewayServer.start(0, data);
        // The URL is taken from the running server, so the property can only be set after start.
        System.setProperty("mobilegw.url", gateway.url());
        RVProxy.set(RVEnvironmentService.class, new MPEnvironmentService());
        RVProxy.set(KVStorageProxy.class, new MPKVStorageProxy());
    }

    @After
    public void stop() {
        gateway.stop();
        System.clearProperty("mobilegw.url");
    }

    /**
     * Builds the request for mtop.gjj.balance.query 1.0 with one data field and one header. The
     * null second argument is passed as it stands, and needLogin chooses between the two tests.
     */
    private static SendMtopParams params(boolean needLogin) {
        Map<String, Object> data = new HashMap<>();
        data.put("accountNo", "0001");
        Map<String, String> headers = new HashMap<>();
        headers.put("x-mini-appid", "2021001");
        SendMtopParams params = new SendMtopParams(data, null, headers);
        params.api = "mtop.gjj.balance.query";
        params.v = "1.0";
        params.needLogin = needLogin;
        return params;
    }

    @Test
    public void syncRequestIsAnswered() {
        // requestSync returns the response directly. The server's first recorded request must
        // carry the data map as its JSON body.
        SendMtopResponse response = new SendMtopProxyImpl(new ThreadExecutor()).requestSync(params(false));
        assertTrue(response.success);
        assertEquals(REPLY, new String(response.data, StandardCharsets.UTF_8));
        assertEquals("{\"accountNo\":\"0001\"}", gateway.received().get(0).json);
    }

    @Test
    public void loginFailureIsRetriedOnceAfterTheHostLogsIn() throws Exception {
        final AtomicInteger logins = new AtomicInteger();
        // The host login both counts its calls and registers a session on the Mtop instance for
        // OPEN, so the request that follows can go out with that session.
        AlipayOpenAuthService.getInstance().setExternalAccountService(new I3rdPartyAccountStrategy() {
            @Override
            public LoginResult login() {
                logins.incrementAndGet();
                Mtop.instance("OPEN", null).registerSessionInfo("sid-1", "user-1");
                LoginResult result = new LoginResult();
                result.success = true;
                return result;
            }
        });
        final SendMtopResponse[] out = new SendMtopResponse[1];
        // The latch holds the test until onResult runs and fails it if that takes more than 10
        // seconds.
        final CountDownLatch done = new CountDownLatch(1);
        new SendMtopProxyImpl(new ThreadExecutor()).requestAsync(params(true), new SendMtopProxyImpl.Callback() {
            @Override
            public void onResult(SendMtopResponse resp) {
                out[0] = resp;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // One login and a single recorded request mean the server answered only the call made
        // after the login.
        assertEquals(1, logins.get());
        assertTrue(out[0].success);
        assertEquals("SUCCESS", out[0].errorCode);
        assertEquals(1, gateway.received().size());
    }
}
