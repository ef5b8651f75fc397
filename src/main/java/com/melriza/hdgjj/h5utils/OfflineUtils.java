/*
 * Opens the app's H5 pages in the mPaaS Nebula container, either as a remote page or from a
 * locally installed offline package. Each navigation method reads the shared static isOnline flag
 * at call time. When it is true, the method builds a full address from H5UrlTest or H5UrlBuildTest
 * and calls MPNebula.startUrl. When it is false, the method puts a relative "url" into a Bundle
 * and calls MPNebula.startApp with MpaasHttpClientUtils.APP_ID_CODE. Methods that require login
 * check the stored authorization first and open a login screen instead of the page when it is
 * empty. updateApp separately downloads a newer offline package and installs it only after the
 * update callback reports success.
 */
package com.melriza.hdgjj.h5utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.H5ViewProviderImpl;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.activity.FingerLoginActivity;
import com.melriza.hdgjj.dao.H5Bean;
import com.melriza.hdgjj.utils.Settings;
import com.melriza.hdgjj.utils.SpUtils;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.mpaas.nebula.adapter.api.MpaasNebulaInstallCallback;
import com.mpaas.nebula.adapter.api.MpaasNebulaUpdateCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineUtils {
    /**
     * Shared switch that every navigation method reads at call time; it starts false, so pages
     * open from the offline package until some caller sets it true.
     */
    public static boolean isOnline = false;   //true线上，false离线
    public static String CITY_ID = "03100";
    /**
     * Weather endpoint prefixes end in location=, so callers append a location to them; the key
     * token in the template is replaced by the seniverse.key setting, with the token itself passed
     * as the Settings.get fallback.
     */
    public static String WEATHER = Settings.url("https://api.seniverse.com/v3/weather/now.json?key=YOUR_SENIVERSE_KEY&language=zh-Hans&unit=c&location=").replace("YOUR_SENIVERSE_KEY", Settings.get("seniverse.key", "YOUR_SENIVERSE_KEY"));
    /**
     * Built the same way as WEATHER, but its query also asks for daily data starting at day 0 for
     * 3 days.
     */
    public static String WEATHER1 = Settings.url("https://api.seniverse.com/v3/weather/daily.json?key=YOUR_SENIVERSE_KEY&language=zh-Hans&unit=c&start=0&days=3&location=").replace("YOUR_SENIVERSE_KEY", Settings.get("seniverse.key", "YOUR_SENIVERSE_KEY"));
    public static String UpLoadImageUrl = Settings.url("https://app.example/miapp");
    /**
     * Base address for pages whose path contains building.html; all other routes are appended to
     * H5UrlTest, which ends in the #/ hash prefix.
     */
    public static String H5UrlBuildTest = Settings.url("https://app.example/hybrid/d00031000/");
    public static String H5UrlTest = Settings.url("https://app.example/hybrid/d00031000/#/");
    public static String H5UrlImg= Settings.url("https://app.example/hybrid/d00031000/img/handanapp_icon/");

    /**
     * param判断是否登录 true 当前页面需要登录 false 不需要
     * @param h5Str
     * @param type
     */
    public static void goAgreementHs(boolean param,String h5Str,String type, String keyName) {
        // When param is true and no authorization token is stored (TextUtils.isEmpty covers both
        // null and ""), LoginActivity is started from the current top activity and the method
        // returns without opening the page.
        if(param) {
            if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get()
                .startActivity(new Intent(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get(), LoginActivity.class));
                return;
            }
        }
        // Example: h5Str "detail", keyName "type" and type "2" give H5UrlTest + "detail?type=2"
        // online and the offline url "/index.html#detail?type=2"; a building.html path ignores
        // keyName and type in both modes.
        if (isOnline) {//在线
            Bundle bundle = new Bundle();
            bundle.putBoolean("es", false);
            bundle.putBoolean("sp", true);
            bundle.putBoolean("sd", false);
            if (h5Str.contains("building.html")){
                // Using the current millisecond time as the query makes each online building.html
                // address differ from earlier ones.
                MPNebula.startUrl(H5UrlBuildTest + h5Str + "?" + System.currentTimeMillis(), bundle);
            }else {
                MPNebula.startUrl(H5UrlTest + h5Str + "?"+keyName+"=" + type, bundle);
            }
        } else {//离线
            Bundle bundle = new Bundle();
            bundle.putBoolean("es", false);
            bundle.putBoolean("sp", true);
            bundle.putBoolean("sd", false);
            if (h5Str.contains("building.html")){
                // Offline urls are relative to the package root: building.html is loaded as a file
                // path, and other routes go through index.html with the route after the hash.
                bundle.putString("url", "/" +h5Str);
            }else {
                bundle.putString("url", "/index.html#" + h5Str + "?"+keyName+"=" + type);
            }
            //启动一个离线包由url地址或者appId指定
            MPNebula.startApp(MpaasHttpClientUtils.APP_ID_CODE,bundle);
        }
    }

    /**
     * 跳转h5  多个参数
     *
     * @param isLogin true表示需要登录 ，flase不需要
     * @param h5Str
     * @param map
     */
    public static void goH5WithParam(boolean isLogin, String h5Str, final List<H5Bean> map) {
        // Same login gate as goAgreementHs: an empty token opens LoginActivity and nothing else
        // happens.
        if (isLogin) {//需要登录
            if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {//没有登录
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get().startActivity(
                        new Intent(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get(), LoginActivity.class));
                return;
            }

        }
        if (isOnline) {//在线
            Bundle bundle = new Bundle();
            bundle.putBoolean("es", false);
            bundle.putBoolean("sp", true);
            bundle.putBoolean("sd", false);
            StringBuffer stringBuffer = new StringBuffer();

            // building.html pages ignore map entirely and get only the timestamp query.
            if (h5Str.contains("building.html")){
                MPNebula.startUrl(H5UrlBuildTest + h5Str + "?" + System.currentTimeMillis(), bundle);
            }else {
                // Joins the H5Bean pairs in list order, putting & only before the second and later
                // pairs: [(a,1),(b,2)] gives "a=1&b=2". Keys and values are used exactly as given,
                // and an empty list leaves the address ending in a bare "?".
                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        stringBuffer.append(map.get(i).getKeyName() + "=" + map.get(i).getValueName());
                    } else {
                        stringBuffer.append("&" + map.get(i).getKeyName() + "=" + map.get(i).getValueName());
                    }
                }
                MPNebula.startUrl(H5UrlTest + h5Str + "?" + stringBuffer.toString(), bundle);
            }
        } else {//离线
            Bundle bundle = new Bundle();
            bundle.putBoolean("es", false);
            bundle.putBoolean("sp", true);
            bundle.putBoolean("sd", false);
            StringBuffer stringBuffer = new StringBuffer();
            if (h5Str.contains("building.html")){
                bundle.putString("url", "/" + h5Str);
            }else {
                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        stringBuffer.append(map.get(i).getKeyName() + "=" + map.get(i).getValueName());
                    } else {
                        stringBuffer.append("&" + map.get(i).getKeyName() + "=" + map.get(i).getValueName());
                    }
                }
                // The offline route carries the same query inside the hash, for example
                // "/index.html#list?a=1&b=2".
                bundle.putString("url", "/index.html#" + h5Str + "?" + stringBuffer);
            }
            MPNebula.startApp(MpaasHttpClientUtils.APP_ID_CODE,bundle);
        }
    }

    /**
     * 判断是否登陆，不需要登陆
     * @param isLogin
     * @param h5Str
     * @param map
     */
    public static void goH5WithParamNoLogin(boolean isLogin, String h5Str, final List<H5Bean> map) {
        // Builds the address and bundle exactly as goH5WithParam does, but without any
        // authorization check before the page opens.
        if (isOnline) {//在线
            Bundle bundle = new Bundle();
            bundle.putBoolean("es", false);
            bundle.putBoolean("sp", true);
            bundle.putBoolean("sd", false);
            StringBuffer stringBuffer = new StringBuffer();
            if (h5Str.contains("building.html")){
                MPNebula.startUrl(H5UrlBuildTest + h5Str + "?" + System.currentTimeMillis(), bundle);
            }else {
                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        stringBuffer.append(map.get(i).getKeyName() + "=" +map.get(i).getValueName());
                    } else {
                        stringBuffer.append("&"+map.get(i).getKeyName() + "=" + map.get(i).getValueName());
                    }
                }
                MPNebula.startUrl(H5UrlTest + h5Str + "?" + stringBuffer.toString(), bundle);
            }
        } else {//离线
            Bundle bundle = new Bundle();
            bundle.putBoolean("es", false);
            bundle.putBoolean("sp", true);
            bundle.putBoolean("sd", false);
            StringBuffer stringBuffer = new StringBuffer();
            if (h5Str.contains("building.html")){
                bundle.putString("url", "/" + h5Str);
            }else {
                for (int i = 0; i < map.size(); i++) {
                    if (i == 0) {
                        stringBuffer.append(map.get(i).getKeyName() + "=" + map.get(i).getValueName());
                    } else {
                        stringBuffer.append("&" + map.get(i).getKeyName() + "=" + map.get(i).getValueName());
                    }
                }
                bundle.putString("url", "/index.html#" + h5Str + "?" + stringBuffer);
            }
            MPNebula.startApp(MpaasHttpClientUtils.APP_ID_CODE,bundle);
        }
    }

    /**
     * 跳转h5，不需要登录
     *
     * @param h5Str
     */
    public static void goToH5(String h5Str) {

        // Only the route is passed: online, every page gets a timestamp query; offline, the route
        // follows index.html# with no query.
        if (isOnline) {//在线
            Bundle bundle = new Bundle();
            bundle.putBoolean("es", false);
            bundle.putBoolean("sp", true);
            bundle.putBoolean("sd", false);

            if (h5Str.contains("building.html")){
                MPNebula.startUrl(H5UrlBuildTest + h5Str + "?" + System.currentTimeMillis(), bundle);
            }else {
                // The log line makes its own currentTimeMillis call, so the logged timestamp can
                // differ from the one in the address actually opened.
                Log.d("url===",H5UrlTest + h5Str + "?" + System.currentTimeMillis());
                MPNebula.startUrl(H5UrlTest + h5Str + "?" + System.currentTimeMillis(), bundle);
            }
        } else {//离线
            Bundle bundle = new Bundle();
            bundle.putBoolean("es", false);
            bundle.putBoolean("sp", true);
            bundle.putBoolean("sd", false);
            if (h5Str.contains("building.html")){
                bundle.putString("url", "/" +h5Str);
            }else {
                bundle.putString("url", "/index.html#" + h5Str);
            }
            MPNebula.startApp(MpaasHttpClientUtils.APP_ID_CODE,bundle);
        }
    }

    /**
     * 跳转h5，需要登录
     *
     * @param h5Str
     */
    public static void goToH5Login(String h5Str) {
        // Unlike the other gated methods, a missing token goes to goLoginActivityNoBundle, which
        // may pick fingerprint login instead of LoginActivity.
        if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {//token为空返回true
            goLoginActivityNoBundle();
            return;
        }
        if (isOnline) {//在线
            Bundle bundle = new Bundle();
            bundle.putBoolean("es", false);
            bundle.putBoolean("sp", true);
            bundle.putBoolean("sd", false);
            if (h5Str.contains("building.html")){
                MPNebula.startUrl(H5UrlBuildTest + h5Str + "?" + System.currentTimeMillis(), bundle);
            }else {
                MPNebula.startUrl(H5UrlTest + h5Str + "?" + System.currentTimeMillis(), bundle);
            }
        } else {//离线
            Bundle bundle = new Bundle();
            bundle.putBoolean("es", false);
            bundle.putBoolean("sp", true);
            bundle.putBoolean("sd", false);
            if (h5Str.contains("building.html")){
                bundle.putString("url",  "/" +h5Str);
            }else {
                bundle.putString("url", "/index.html#" + h5Str);
            }
            MPNebula.startApp(MpaasHttpClientUtils.APP_ID_CODE,bundle);
        }
    }

    /**
     * Chooses the login screen from the stored isFinger flag: FingerLoginActivity when SpUtils
     * reports it set, otherwise LoginActivity; both are started from the current top activity.
     */
    protected static void goLoginActivityNoBundle() {
        //判断是否开启指纹
        if (SpUtils.getFalseData("isFinger")) {
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get().startActivity(
                    new Intent(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get(), FingerLoginActivity.class));
        } else {
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get().startActivity(
                    new Intent(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get(), LoginActivity.class));
        }
    }

    /**
     * 跳转h5  全路径
     *
     * @param h5Url
     */
    public static void goToH5Url(String h5Url) {

        // 使用自定义的H5ViewProvider
        MPNebula.setCustomViewProvider(new H5ViewProviderImpl());
        // The bundle carries the same three boolean flags as every other route here. h5Url is
        // opened exactly as given whatever isOnline is, after H5ViewProviderImpl has been
        // registered as the view provider just above.
        Bundle bundle = new Bundle();
        bundle.putBoolean("es", false);
        bundle.putBoolean("sp", true);
        bundle.putBoolean("sd", false);
        MPNebula.startUrl(h5Url, bundle);
    }

    /**
     * Asks Nebula to update the offline package with this appid and installs it only when the
     * update callback reports success; results are reported only through log output.
     */
    public static void updateApp(String appid){
        //更新离线包示例
        final String appid2 = appid;
        Map<String, String> downloadCache = new HashMap<>();
        Log.i("version===", "version===updateApp");
        // The request map holds this single app id, with an empty string as its value.
        downloadCache.put(appid, "");
        MpaasNebulaUpdateCallback updateCallback = new MpaasNebulaUpdateCallback() {
            @Override
            public void onResult(final boolean success,final boolean isLimit) {
                super.onResult(success,isLimit);
                Log.i("version===", "success===" + success+"===appId===="+isLimit);
                // On failure nothing more happens; isLimit is only written to the log.
                if (success) {
                    MpaasNebulaInstallCallback callback = new MpaasNebulaInstallCallback() {
                        @Override
                        public void onResult(boolean success, boolean isPatch) {
                            super.onResult(success,isPatch);
                            Log.i("version===", "version===" + success);

                        }

                        @Override
                        public void onAppHasInstalled(String appId, String version) {
                            super.onAppHasInstalled(appId,version);
                            Log.i("version===", "version===" +success+"===appId======="+appId);
                        }
                    };
                    // Installation starts from inside the update callback, so it can run only
                    // after updateApp has reported a successful result.
                    MPNebula.installApp(appid2, callback);
                }
            }
        };
        MPNebula.updateApp(downloadCache, updateCallback,true);
    }
}
