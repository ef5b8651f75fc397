// Stand-in for the mPaaS mini-program MtopHeadUtils (not served by any registry): names of the
// headers a mini-program's mtop call carries.
package com.mpaas.mariver.app.api.mtop;

public class MtopHeadUtils {
    public static final String KEY_APP_ID = "x-mini-appid";
    public static final String KEY_APP_KEY = "x-mini-appkey";
    public static final String KEY_REQ_KEY = "x-req-appkey";
    public static final String KEY_BIZ_DATA = "x-biz-data";
    public static final String KEY_ACT = "x-act";
}
