/*
 * Starts a gateway on a temporary data folder and checks both ways it answers. An RPC call made
 * through RpcService's proxy is decrypted with SM2Utils, recorded under its operation type and
 * answered from the file of that name, with recode 999999 when no such file exists. Other paths
 * are served as files from the folder.
 */
package gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.common.RpcService;
import com.melriza.hdgjj.utils.sm.SM2Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GatewayServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private GatewayServer gateway;

    /**
     * Request body; allparams carries the SM2-encrypted JSON.
     */
    public static class Req {
        public String allparams;
    }

    /**
     * The OperationType values name the reply files: NEWS01.json exists, NONE01.json does not.
     */
    public interface TestApi {
        @OperationType("NEWS01")
        String news(Req req);

        @OperationType("NONE01")
        String none(Req req);
    }

    @Before
    public void setUp() throws Exception {
        File data = folder.getRoot();
        Files.write(new File(data, "NEWS01.json").toPath(), "{\"recode\":\"000000\",\"title\":\"公告\"}".getBytes(StandardCharsets.UTF_8));
        new File(data, "v3").mkdirs();
        Files.write(new File(data, "v3/now.json").toPath(), "{\"t\":21}".getBytes(StandardCharsets.UTF_8));
        gateway = GatewayServer.start(0, data);
        // Points the mobilegw.url setting at this gateway; tearDown clears it again.
        System.setProperty("mobilegw.url", gateway.url());
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty("mobilegw.url");
    }

    @Test
    public void rpcRequestIsDecryptedAndAnsweredFromItsFile() throws Exception {
        Req req = new Req();
        req.allparams = SM2Utils.encryptString("{\"channelIds\":\"184\"}");
        TestApi api = new RpcService().getRpcProxy(TestApi.class);

        // The reply's allmsg field is itself encrypted, so it is decrypted before the title is
        // read.
        JSONObject reply = JSON.parseObject(SM2Utils.decryptStr(JSON.parseObject(api.news(req)).getString("allmsg")));
        assertEquals("公告", reply.getString("title"));
        // The recorded NEWS01 request holds the decrypted body, equal to the JSON encrypted above.
        assertEquals("{\"channelIds\":\"184\"}", gateway.last("NEWS01").json);

        JSONObject none = JSON.parseObject(SM2Utils.decryptStr(JSON.parseObject(api.none(req)).getString("allmsg")));
        assertEquals("999999", none.getString("recode"));
    }

    @Test
    public void otherPathsAreServedFromTheDataFolder() throws Exception {
        assertEquals("{\"t\":21}", RpcService.fetch("/v3/now.json"));
        assertNull(RpcService.fetch("/v3/daily.json"));
        Files.write(new File(folder.getRoot(), "v3/index.html").toPath(), "<p>留言</p>".getBytes(StandardCharsets.UTF_8));
        // A path ending in / is answered with the folder's index.html, which is written only now,
        // after the gateway started, so files are read when requested.
        assertEquals("<p>留言</p>", RpcService.fetch("/v3/"));
    }
}
