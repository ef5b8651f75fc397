/*
 * Runs under Robolectric. Before each test it writes a canned response file at
 * rpc/ArtvcCommonFacade.getSign in a temporary directory and starts GatewayServer on that
 * directory. It then points the mobilegw.url system property at the server. The test checks that
 * the signature, timeout and code in the result match that file, and that the first recorded
 * request carried "voice" as subBiz. After each test the server is stopped and the property
 * cleared.
 */
package com.alipay.multimedia.ismis.rpcsync;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.LauncherApplicationAgent;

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

import gateway.GatewayServer;

/** A stream SDK asks RpcSyncProcessor for a signature; the gateway stand-in answers the RPC. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RpcSyncProcessorTest {
    @Before
    public void attachHost() {
        // The application is attached to the launcher agent before each test.
        LauncherApplicationAgent.getInstance().attach(RuntimeEnvironment.getApplication());
    }

    private GatewayServer gateway;

    @Before
    public void start() throws Exception {
        File data = Files.createTempDirectory("rpcsync").toFile();
        new File(data, "rpc").mkdirs();
        Files.write(new File(data, "rpc/ArtvcCommonFacade.getSign").toPath(),
                "{\"code\":0,\"msg\":\"ok\",\"sign\":\"c2lnbg==\",\"timeout\":600}".getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed, and the address actually in use is then read back through url().
        gateway = GatewayServer.start(0, data);
        System.setProperty("mobilegw.url", gateway.url());
    }

    @After
    public void stop() {
        gateway.stop();
        // The property is cleared so that later tests in the same JVM do not reach a stopped
        // server.
        System.clearProperty("mobilegw.url");
    }

    @Test
    public void signatureComesFromTheGateway() {
        SignatureInfo info = new RpcSyncProcessor(RuntimeEnvironment.getApplication()).getSignature("ISMIP", "voice", "u1");
        assertEquals("c2lnbg==", info.signature);
        assertEquals(Integer.valueOf(600), info.timeout);
        assertEquals(Integer.valueOf(0), info.respCode);
        // The second argument of getSignature is expected to arrive in the request JSON as subBiz.
        assertEquals("voice", JSON.parseObject(gateway.received().get(0).json).getString("subBiz"));
    }
}
