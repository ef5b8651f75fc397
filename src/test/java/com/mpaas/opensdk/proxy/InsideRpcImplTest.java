/*
 * Sends simple RPCs through InsideRpcImpl to a GatewayServer that answers from files under rpc/,
 * named by operation type, in a temporary directory. The mobilegw.url property points at the
 * server during each test and is cleared after it. One test checks three things: the stored body
 * comes back, an empty request body is sent as [{}], and an operation with no file raises
 * RVRpcException with code 404. The other checks that extParams given in RVRpcConfig end up in the
 * proxy's invoke context next to the OpenAuthLogin flag.
 */
package com.mpaas.opensdk.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alibaba.ariver.kernel.common.rpc.RVRpcConfig;
import com.alibaba.ariver.kernel.common.rpc.RVRpcException;
import com.alibaba.ariver.kernel.common.rpc.RVRpcResponse;
import com.alipay.android.phone.inside.commonservice.CommonServiceFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;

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
import java.util.Collections;
import java.util.Map;

import gateway.GatewayServer;

/** The mini-program container sends a simple RPC through InsideRpcImpl; the gateway stand-in answers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InsideRpcImplTest {
    @Before
    public void attachHost() {
        LauncherApplicationAgent.getInstance().attach(RuntimeEnvironment.getApplication());
    }

    private GatewayServer gateway;

    @Before
    public void start() throws Exception {
        File data = Files.createTempDirectory("insiderpc").toFile();
        new File(data, "rpc").mkdirs();
        // Only this operation has a reply file; the unknown operation below relies on its absence.
        Files.write(new File(data, "rpc/alipay.tiny.user.info").toPath(), "{\"nick\":\"小王\"}".getBytes(StandardCharsets.UTF_8));
        gateway = GatewayServer.start(0, data);
        System.setProperty("mobilegw.url", gateway.url());
    }

    @After
    public void stop() {
        gateway.stop();
        System.clearProperty("mobilegw.url");
    }

    @Test
    public void simpleRpcIsAnsweredByTheGateway() {
        InsideRpcImpl rpc = new InsideRpcImpl();
        RVRpcConfig config = new RVRpcConfig();
        config.timeout = 5000L;
        // Called with a null first argument, false, an empty body and a 5000 ms timeout in the
        // config.
        RVRpcResponse response = rpc.sendSimpleRpc(null, false, "alipay.tiny.user.info", config, "", null);
        assertEquals("{\"nick\":\"小王\"}", response.getResponse());
        // An empty text body goes out as "[{}]".
        assertEquals("[{}]", gateway.received().get(0).json);

        try {
            // Here the config is null and the body is already [{}]. The call must throw
            // RVRpcException with code 404 instead of returning, so reaching fail() means the
            // error was lost.
            rpc.sendSimpleRpc(null, false, "alipay.tiny.unknown", null, "[{}]", null);
            fail();
        } catch (RVRpcException e) {
            assertEquals(404, e.getCode());
        }
    }

    @Test
    public void callerExtParamsKeepTheAuthParams() {
        RVRpcConfig config = new RVRpcConfig();
        config.extParams = Collections.singletonMap("appId", "2021");
        // The proxy is only created, never called; its invoke context is read from the common RPC
        // service to get at the ext params. The caller's appId must sit alongside OpenAuthLogin
        // set to YES, so neither map may replace the other.
        SimpleRpcService proxy = new InsideRpcImpl().getRpcProxy(SimpleRpcService.class, config);
        Map<String, String> ext = CommonServiceFactory.getInstance().getRpcService().getRpcInvokeContext(proxy).getExtParams();
        assertEquals("YES", ext.get("OpenAuthLogin"));
        assertEquals("2021", ext.get("appId"));
    }
}
