/*
 * Calls MpaasHttpClientUtils directly with request objects against a GatewayServer and records
 * which callback fired and with which bean. This covers the success, failure, expired-login and
 * empty-reply paths. The "rpc" data set holds one canned reply per operation, and the "home" set
 * backs a full MainActivity run whose recorded request is then parsed. Each call() blocks in
 * settle until a callback sets outcome, so the calls in a test run one after another. tearDown
 * stops the server and clears the login state, so a logged-in test does not carry its session into
 * the next one.
 */
package com.melriza.hdgjj;

import static com.melriza.hdgjj.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.dao.NewsBean;
import com.melriza.hdgjj.utils.request.BasePostReq;
import com.melriza.hdgjj.utils.request.GghqcdggcNewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggnrgl01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggsscx01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggxxzxcx01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import gateway.GatewayServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The RPC path (MpaasHttpClientUtils, Api, the RpcService proxy, the gateway stand-in) and its
 * branches: 000000, another recode, P1999998 (login expired), an empty payload; and a request a
 * screen builds as the gateway decrypts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class RpcPathTest {
    private GatewayServer gw;
    /**
     * Both fields are written by the callbacks in call(). outcome is reset to null before each
     * call, so settle waits for this call's reply and not an earlier one.
     */
    private HttpReslut result;
    private String outcome;

    @After
    public void tearDown() {
        gw.stop();
        App.cleanLoginState();
    }

    @Test
    public void branchesOfTheReply() throws Exception {
        gw = TestSupport.gateway("rpc");

        NewsBean news = new NewsBean();
        // The bean passed in decides the reply's type; a NewsBean here lets the result be read as
        // news items.
        call("ggnrgl01NewmpaasgatewayPost", new Ggnrgl01NewmpaasgatewayPostReq(), news);
        assertEquals("success", outcome);
        assertEquals("住房公积金年度结息公告", ((NewsBean) result).getResult().get(0).getTitle());

        call("ggsscx01NewmpaasgatewayPost", new Ggsscx01NewmpaasgatewayPostReq(), new HttpReslut());
        assertEquals("fail", outcome);
        assertEquals("300001", result.getRecode());
        assertEquals("查询条件有误", result.getMsg());

        // Kept so the test can check which object the failure callback receives.
        HttpReslut empty = new HttpReslut();
        call("gghqcdggcNewmpaasgatewayPost", new GghqcdggcNewmpaasgatewayPostReq(), empty);
        assertEquals("fail", outcome);
        // On an empty payload the failure callback gets back the same bean that was passed in,
        // filled with the generic 999999 code and message.
        assertSame(empty, result);
        assertEquals("999999", result.getRecode());
        assertEquals("数据获取失败！", result.getMsg());
    }

    @Test
    public void expiredLoginOpensLoginAndClearsTheSession() throws Exception {
        gw = TestSupport.gateway("rpc");
        // A session must exist first, so that the expired-login branch has something to clear.
        logIn();

        call("ggxxzxcx01NewmpaasgatewayPost", new Ggxxzxcx01NewmpaasgatewayPostReq(), new HttpReslut());

        assertEquals("fail", outcome);
        assertEquals("P1999998", result.getRecode());
        // The login screen is started through the application, so its intent is read from the
        // application's shadow and not from an activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The expiry branch must drop both the token and the account number; getGrzh then gives an
        // empty string, not null.
        assertNull(AppUserInfo.getInstance().getAppUserBean().getAuthorization());
        assertEquals("", AppUserInfo.getInstance().getGrzh());
    }

    @Test
    public void homeScreenRequestDecryptsToWhatTheScreenPutIn() throws Exception {
        gw = TestSupport.gateway("home");
        logIn();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView money = main.findViewById(R.id.money_tv);
        // The balance text shows that the account query has finished, so the gateway has recorded
        // its request by now.
        settle(() -> "35210.55".contentEquals(money.getText()));

        // last() gives the latest request for the named operation as the decrypted JSON; the
        // business fields sit in it as a JSON string under "plat", which is why a second parse is
        // needed.
        JSONObject sent = JSON.parseObject(gw.last("DPGRXXCX01").json);
        JSONObject business = JSON.parseObject(sent.getString("plat"));
        assertEquals("110000000001", business.getString("accnum"));
        assertEquals("110101199001011234", business.getString("credNum"));
        assertEquals("01", business.getString("credType"));
        // ybmapMessage must carry exactly the same string as plat.
        assertEquals(sent.getString("plat"), sent.getString("ybmapMessage"));
        // authorization comes from the login bean loaded in logIn(), and __openid repeats the
        // credNum value.
        assertEquals("token-abc", sent.getString("authorization"));
        assertEquals("110101199001011234", sent.getString("__openid"));
        assertEquals("app00031000", sent.getString("appid"));
    }

    private void logIn() throws Exception {
        // Reads the home data set's login reply as a LoginBean, so the session matches what that
        // gateway serves; the path is relative to the working directory the tests run in.
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/gw/home/GGDL01.json")), StandardCharsets.UTF_8);
        AppUserInfo.getInstance().setAppUserBean(new Gson().fromJson(json, LoginBean.class));
        AppUserInfo.getInstance().setGrzh("110000000001");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void call(String method, BasePostReq request, HttpReslut bean) throws Exception {
        outcome = null;
        // The method name goes in through CommonBean, and bean is the object the reply is filled
        // into and handed to a callback.
        new MpaasHttpClientUtils<BasePostReq>().getInstance(MpaasHttpClientUtils.RPC_POST, new CommonBean(method, "", "{}"),
                request, bean, new MpaasHttpClientUtils.MpaasHttpCallBack() {
                    @Override
                    public void successCb(HttpReslut reply) {
                        result = reply;
                        outcome = "success";
                    }

                    @Override
                    public void failCb(HttpReslut reply) {
                        result = reply;
                        outcome = "fail";
                    }
                });
        // A reply comes from a worker thread and the callback then runs, so settle both idles the
        // main looper and sleeps between its checks.
        settle(() -> outcome != null);
    }
}
