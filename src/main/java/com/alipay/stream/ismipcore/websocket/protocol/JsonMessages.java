/*
 * Builds and parses the JSON control messages of the streaming protocol with fastjson. Each
 * builder sets its own opcmd (501, 507, 511 or 599) plus its payload, then calls fillCommonFields
 * to add a new requestId, the identity and sign fields from the static ClientConfig, and the
 * protocol version. setGlobalConfig must run before building; otherwise those common fields are
 * left out. Request ids come from one counter shared by every message type.
 */
package com.alipay.stream.ismipcore.websocket.protocol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;

public final class JsonMessages {
    private static String version = "1.0.2";
    private static String sdkVersion = "1.0.0";
    /**
     * While this is null, fillCommonFields adds nothing, and no requestId is consumed.
     */
    private static ClientConfig globalConfig = null;
    // request ids start from the current time and count up
    private static long requestIdSeed = new Date(System.currentTimeMillis()).getTime();
    /**
     * Guards the post-increment so that two threads never receive the same request id.
     */
    private static Object lock = new Object();

    public static void setGlobalConfig(ClientConfig config) {
        globalConfig = config;
    }

    public static String buildStartRequest(RequestEnvelope envelope) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("opcmd", 501);
        fillCommonFields(jsonObject);

        if (envelope.audioConfig != null) {
            JSONObject object = new JSONObject();
            object.put("audioChannelNum", envelope.audioConfig.channelNum);
            object.put("audioSampleRate", envelope.audioConfig.sampleRate);
            object.put("audioFormat", envelope.audioConfig.format);
            jsonObject.put("config", object);
        } else {
            // Without an audio config, "config" is sent as an empty string rather than left out or
            // sent as an empty object.
            jsonObject.put("config", "");
        }

        jsonObject.put("extra", envelope.extra);
        jsonObject.put("thirdId", envelope.thirdId);
        jsonObject.put("procType", envelope.procType);

        return jsonObject.toJSONString();
    }

    public static String buildStopRequest(SessionExit session) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("opcmd", 511);
        fillCommonFields(jsonObject);
        jsonObject.put("sessionId", session.sessionId);
        return jsonObject.toJSONString();
    }

    private static void fillCommonFields(JSONObject jsonObject) {
        if (jsonObject != null && globalConfig != null) {
            jsonObject.put("requestId", nextRequestId());
            jsonObject.put("bizName", globalConfig.bizName);
            jsonObject.put("subBiz", globalConfig.subBiz);
            jsonObject.put("uid", globalConfig.uid);
            jsonObject.put("version", version);
            jsonObject.put("sign", globalConfig.sign);
        }

    }

    /**
     * Keys that are missing read as 0 through getIntValue and getLongValue, and msg reads as null;
     * for example, {"opcmd":501} yields code 0 and requestId 0. A null object returns null.
     */
    public static InitResponse parseResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            InitResponse response = new InitResponse();
            response.opcode = jsonObject.getIntValue("opcmd");
            response.code = jsonObject.getIntValue("code");
            response.requestId = jsonObject.getLongValue("requestId");
            response.message = jsonObject.getString("msg");
            return response;
        } else {
            return null;
        }
    }

    public static String buildAckRequest(AckRequest request) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("opcmd", 599);
        jsonObject.put("sessionId", request.sessionId);
        jsonObject.put("ackOpcmd", request.ackOpcmd);
        jsonObject.put("ackRequestId", request.ackRequestId);
        fillCommonFields(jsonObject);
        return jsonObject.toJSONString();
    }

    /**
     * Returns null instead of a message when sessionId is null.
     */
    public static String buildSessionRequest(String sessionId) {
        if (sessionId != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("opcmd", 507);
            jsonObject.put("sessionId", sessionId);
            fillCommonFields(jsonObject);
            return jsonObject.toJSONString();
        } else {
            return null;
        }
    }

    /**
     * Re-stamps an existing message: it parses the JSON, overwrites the common fields with a new
     * requestId, and sets sessionId, replacing any value already present.
     */
    public static String attachSessionId(String json, String sessionId) {
        JSONObject jsonObject = JSON.parseObject(json);
        fillCommonFields(jsonObject);
        jsonObject.put("sessionId", sessionId);
        return jsonObject.toJSONString();
    }

    /**
     * Returns the current value and then increments it, so a seed of 1000 gives 1000, 1001 and so
     * on across calls.
     */
    private static long nextRequestId() {
        synchronized (lock) {
            return requestIdSeed++;
        }
    }
}
