/*
 * Reads gateway settings from the application's manifest meta-data and builds an RpcFactory from
 * them. getDefaultRpcFactory wraps a Config whose transport sends every request through one
 * HttpManager, whose URL is the "mpaasapi" meta-data value or, when that is absent, the gateway
 * URL from ReadSettingServerUrl, and whose app key is the "appkey" value. Each getUrl and
 * getAppKey call reads the manifest again through getKeyFromManifest, which trims values, turns
 * blank ones into null and records each result in a static map.
 */
package com.mpaas.cdp.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alipay.mobile.common.rpc.Config;
import com.alipay.mobile.common.rpc.RpcFactory;
import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.Transport;
import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlHeader;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.utils.ReadSettingServerUrl;

import java.util.HashMap;
import java.util.concurrent.Future;

public class RPC {

    /**
     * Key to trimmed meta-data value, or null when the value is blank or absent; created on first
     * lookup.
     */
    private static HashMap<String, String> metaDataCache;

    public static String getMpaasapi(Context context) {

        return getKeyFromManifest(context, "mpaasapi"); // 由AndroidManifest.xml中获取
    }

    public static String getAppKey(Context context) {

        return getKeyFromManifest(context, "appkey");
    }

    private static String appIdKeyName = "ALIPUSH_APPID";

    /**
     * 创建rpcFactory
     */
    public static RpcFactory getDefaultRpcFactory(final Context context) {

        //创建rpcFactory
        RpcFactory rpcFactory = new RpcFactory(new Config() {

            // Created once per Config and shared by every Transport that getTransport returns.
            private final HttpManager httpManager;

            {
                //初始化httpManager
                httpManager = new HttpManager(context);
            }

            @Override
            public final Transport getTransport() {
                //返回Transport
                return new Transport() {
                    @Override
                    public Future<Response> execute(Request request) {
                        //由httpManager处理请求
                        return httpManager.execute(request);
                    }
                };
            }

            @Override
            public final String getUrl() {
                //返回url
                String url = getMpaasapi(context);
                logDebug("mpaas_url = " + url);
                // A null here covers both a missing and a blank "mpaasapi" entry, since
                // getKeyFromManifest maps blanks to null.
                return url == null ? ReadSettingServerUrl.getInstance().getGWFURL(context) : url;
            }

            @Override
            public final String getAppKey() {
                //返回appKey
                return RPC.getAppKey(context);
            }

            @Override
            public final void addExtHeaders(HttpUrlRequest httpUrlRequest) {
            }

            @Override
            public final void giveResponseHeader(String key, HttpUrlHeader httpUrlHeader) {
            }

            // Returning true turns on compression for requests made through this factory.
            @Override
            public final boolean isCompress() {
                //压缩
                return true;
            }
        });

        // Hands the same context that the Config's lookups use to the factory as well.
        rpcFactory.setContext(context);
        return rpcFactory;
    }

    private static void logDebug(String msg) {
        AdLog.d(msg);

    }

    public static String getKeyFromManifest(Context context, String key) {
        if(metaDataCache == null) {
            metaDataCache = new HashMap<>();
        }
        // 由AndroidManifest.xml中获取
        ApplicationInfo appInfo = null;
        try {
            // Any failure, such as the package not being found, leaves appInfo null, and the
            // method then returns null.
            appInfo = context.getPackageManager().getApplicationInfo(
                context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Throwable ex) {
        }
        try {
            if (appInfo != null && appInfo.metaData != null) {
                String tmp = appInfo.metaData.getString(key);
                // For example "  " becomes null and " abc " becomes "abc".
                if (tmp == null || "".equals(tmp.trim())) {
                    tmp = null;
                } else {
                    tmp = tmp.trim();
                }
                //cache key
                metaDataCache.put(key, tmp);

                return tmp;
            }
        } catch (Throwable oe) {
        }

        // Reached when there is no application info or meta-data bundle, or reading it threw.
        return null;
    }
}
