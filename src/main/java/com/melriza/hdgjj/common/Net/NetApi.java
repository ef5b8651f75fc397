/*
 * Builds every request the same way: the public fields string from BaseApp is split on "&", each
 * value is URL-decoded and added as a form body parameter, then the caller's extra name/value
 * pairs are added, replacing any public field of the same name. Most service methods build their
 * body with json(), a flat JSON object of string pairs, and pass it to post() as ybmsg. The
 * constructor initialises xUtils with the application, so a NetApi must be constructed before its
 * first request. The getPublicField methods return the same public fields as a query string and
 * send nothing.
 */
package com.melriza.hdgjj.common.Net;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Util.GlobalParams;
import com.melriza.hdgjj.utils.Settings;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The older screens' gateway calls. Each is an xUtils POST of the public fields plus "buzType" and
 * the request body "ybmsg" to the URL the caller passes (or, where the caller passes none, the
 * GlobalParams address of that service); the URL's origin comes from the setting
 * "origin.&lt;host&gt;" (Settings.url). Replies reach the caller's NetCommonCallBack.
 */
public class NetApi {

    public NetApi() {
        x.Ext.init(App.getInstance());
    }

    /**
     * Each pair from getPublicFields must hold an "=", because the name is cut at its index. The
     * extra varargs are read as name, value, name, value…, and a trailing odd element is ignored.
     * The call returns at once and the reply goes to cb.
     */
    private void post(String url, String buzType, String ybmsg, NetCommonCallBack<String> cb, String... extra) {
        RequestParams params = new RequestParams(Settings.url(url));
        // A connect timeout of 15000 ms is 15 seconds.
        params.setConnectTimeout(15000);
        BaseApp app = BaseApp.getInstance();
        for (String pair : app.getPublicFields(buzType, ybmsg).split("&")) {
            int eq = pair.indexOf('=');
            try {
                // The public fields arrive URL-encoded, and addBodyParameter encodes again for the
                // form body, so decoding here keeps values from being encoded twice. For example
                // "a%3Db" is sent as "a=b". URLDecoder also turns "+" into a space.
                params.addBodyParameter(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                // Java guarantees UTF-8, so this branch does not run in practice.
                throw new IllegalStateException(e);
            }
        }
        for (int i = 0; i + 1 < extra.length; i += 2) {
            // Removing first means a name already set by the public fields gets the caller's value
            // instead of appearing twice.
            params.removeParameter(extra[i]);
            params.addBodyParameter(extra[i], extra[i + 1]);
        }
        x.http().post(params, cb);
    }

    private static String json(String... kv) {
        JSONObject o = new JSONObject();
        try {
            // Pairs are read as key, value; a null value becomes "" and a trailing odd key is
            // dropped. Duplicate keys keep the last value, and json() with no arguments gives
            // "{}".
            for (int i = 0; i + 1 < kv.length; i += 2) o.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        } catch (JSONException e) {
            // With string values, put only throws for a null key.
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    public void getCommonYb(String json, String buzType, String url, NetCommonCallBack<String> cb) {
        // The caller's JSON text is sent unchanged as ybmsg, with no extra parameters.
        post(url, buzType, json, cb);
    }

    public void getCommonYbtoLogin(String userId, String smsCode, String json, String buzType, String url, NetCommonCallBack<String> cb) {
        // userId and smsCode go as separate form parameters beside the JSON body.
        post(url, buzType, json, cb, "userId", userId, "smsCode", smsCode);
    }

    public void getA2011(String token, String code, String url, NetCommonCallBack<String> cb) {
        // code serves as buzType, and the token is sent twice: inside ybmsg and as the "__token"
        // form parameter.
        post(url, code, json("token", token), cb, "__token", token);
    }

    public void getZjwd(String lng, String lat, String url, NetCommonCallBack<String> cb) {
        // Longitude goes under "x" and latitude under "y".
        post(url, "", json("x", lng, "y", lat), cb);
    }

    public void getWdcx(String websiteType, String selectValue, NetCommonCallBack<String> cb) {
        post(GlobalParams.HTTP_WD_FIND, "", json("websitetype", websiteType, "selectvalue", selectValue), cb);
    }

    public void getXwdt(String buzType, String classification, String pagenum, String pagerows, NetCommonCallBack<String> cb) {
        post(GlobalParams.HTTP_NEWSETC, buzType, json("classification", classification, "pagenum", pagenum, "pagerows", pagerows), cb);
    }

    public void getYwzn(String url, String textType, NetCommonCallBack<String> cb) {
        post(url, "", json("texttype", textType), cb);
    }

    public void getWsdcList(String accessToken, NetCommonCallBack<String> cb) {
        post(GlobalParams.HTTP_WSDC_LIST, "", json("access_token", accessToken), cb);
    }

    public void getVisitorToken(NetCommonCallBack<String> cb) {
        // The body is the empty object "{}".
        post(GlobalParams.HTTP_GET_TOKEN, "", json(), cb);
    }

    public void getMqttToken(NetCommonCallBack<String> cb) {
        // The three chat calls share one address and differ only in "cmd"; here it is "token".
        post(GlobalParams.HTTP_MQTT_ZXZX_, "", json("cmd", "token"), cb);
    }

    public void getHisChatRec(String size, String page, NetCommonCallBack<String> cb) {
        // page is sent under the key "current".
        post(GlobalParams.HTTP_MQTT_ZXZX_, "", json("cmd", "history", "size", size, "current", page), cb);
    }

    public void sendMsg(String encText, NetCommonCallBack<String> cb) {
        post(GlobalParams.HTTP_MQTT_ZXZX_, "", json("cmd", "send", "msg", encText), cb);
    }

    public void commitMypj(String transdate, String tradetype, String trademsg, String agentinstcode, String agentinstmsg,
                           String id, String detail, String freeflag, String freeuse1, String freeuse2,
                           String counternum, String countername, NetCommonCallBack<String> cb) {
        post(GlobalParams.HTTP_COMMIT_GMPJ, "", json("transdate", transdate, "tradetype", tradetype, "trademsg", trademsg,
                "agentinstcode", agentinstcode, "agentinstmsg", agentinstmsg, "id", id, "detail", detail,
                "freeflag", freeflag, "freeuse1", freeuse1, "freeuse2", freeuse2, "counternum", counternum,
                "countername", countername), cb);
    }

    public void getDxx(String certinum, NetCommonCallBack<String> cb) {
        post(GlobalParams.HTTP_WKF_DXX, "", json("certinum", certinum), cb);
    }

    public void getToRegister(String json, String certinum, NetCommonCallBack<String> cb) {
        // The certificate number is sent as the userId form parameter.
        post(GlobalParams.HTTP_REGISTER, "", json, cb, "userId", certinum);
    }

    public void getDkjdcx(String json, NetCommonCallBack<String> cb) {
        post(GlobalParams.HTTP_LOAN_JD, "", json, cb);
    }

    public void getGjjzhcx(String json, NetCommonCallBack<String> cb) {
        post(GlobalParams.HTTP_GJJ_ZHCX, "", json, cb);
    }

    public void getDkll(String termYears, NetCommonCallBack<String> cb) {
        // The term in years is sent under "loanDuration".
        post(GlobalParams.HTTP_HKSS_GETRATE, "", json("loanDuration", termYears), cb);
    }

    public void getDkssHkjh(String loanDuration, String surplusLoanAmount, String surplusLoanInterestRate,
                            String repaymentType, NetCommonCallBack<String> cb) {
        post(GlobalParams.HTTP_HKSS_HKJH, "", json("loanDuration", loanDuration, "surplusLoanAmount", surplusLoanAmount,
                "surplusLoanInterestRate", surplusLoanInterestRate, "repaymentType", repaymentType), cb);
    }

    public void getDkssResult(String surplusLoanAmount, String commercialLoanAmount, String loanDuration,
                              String surplusLoanInterestRate, String commercialLoanInterestRate, String repaymentType,
                              NetCommonCallBack<String> cb) {
        post(GlobalParams.HTTP_HKSS_RESULT, "", json("surplusLoanAmount", surplusLoanAmount, "commercialLoanAmount",
                commercialLoanAmount, "loanDuration", loanDuration, "surplusLoanInterestRate", surplusLoanInterestRate,
                "commercialLoanInterestRate", commercialLoanInterestRate, "repaymentType", repaymentType), cb);
    }

    public void getCompareToSD(String monthRepaymentAmount, String commercialLoanAmount, String loanDuration,
                               String repaymentSum, String commercialLoanInterestRate, String repaymentType,
                               NetCommonCallBack<String> cb) {
        post(GlobalParams.HTTP_HKSS_COMPARETOSD, "", json("monthRepaymentAmount", monthRepaymentAmount,
                "commercialLoanAmount", commercialLoanAmount, "loanDuration", loanDuration, "repaymentSum", repaymentSum,
                "commercialLoanInterestRate", commercialLoanInterestRate, "repaymentType", repaymentType), cb);
    }

    public void getCommonYhzhjy(String json, String buzType, String drawamt, NetCommonCallBack<String> cb) {
        // drawamt travels as its own form parameter beside the JSON body.
        post(GlobalParams.HTTP_TQ_YHZHJY, buzType, json, cb, "drawamt", drawamt);
    }

    /** "?" and the public fields, for web pages of the gateway. */
    public String getPublicField() {
        // Unlike post(), the fields are returned as getPublicFields gives them, without
        // URL-decoding, and with empty buzType and ybmsg.
        return "?" + BaseApp.getInstance().getPublicFields("", "");
    }

    public String getPublicFieldForXw(String ybmsg) {
        return "?" + BaseApp.getInstance().getPublicFields("", ybmsg);
    }
}
