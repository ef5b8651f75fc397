// Stand-in for the mPaaS mini-program TBAccessToken (not served by any registry): a stored access
// token, JSON {"accessToken": ..., "expireTime": <ms>}; it is a failure when unreadable or expired.
package com.mpaas.mariver.jsapi.security;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class TBAccessToken {
    public String accessToken;
    private long expireTime;
    private boolean failure;

    public TBAccessToken(String json) {
        try {
            JSONObject o = JSON.parseObject(json);
            accessToken = o.getString("accessToken");
            expireTime = o.getLongValue("expireTime");
        } catch (Exception e) {
            failure = true;
        }
    }

    public boolean isFailure() {
        return failure || (expireTime > 0 && expireTime < System.currentTimeMillis());
    }
}
