// Stand-in for the Ariver SendMtopParams (not served by any registry): a mini-program's mtop call.
package com.alibaba.ariver.app.api.mtop;

import java.util.Map;

/**
 * Public fields plus the three maps given to the constructor, which the getters return as they
 * are.
 */
public class SendMtopParams {
    public String api, v, pageUrl, mpHost, dataType, sessionOption, method, userAgent, accountSite;
    public boolean needLogin, needAuth;
    public long timer;
    public int wuaFlag;
    private final Map<String, Object> dataMap;
    private final Map<String, String> parameterMap;
    private final Map<String, String> headers;

    public SendMtopParams(Map<String, Object> dataMap, Map<String, String> parameterMap, Map<String, String> headers) {
        this.dataMap = dataMap;
        this.parameterMap = parameterMap;
        this.headers = headers;
    }

    public Map<String, Object> getDataMap() {
        return dataMap;
    }

    public Map<String, String> getParameterMap() {
        return parameterMap;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
