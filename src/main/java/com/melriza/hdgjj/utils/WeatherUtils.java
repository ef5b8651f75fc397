/*
 * Fetches weather text over HTTP for a location kept in shared preferences, and maps a weather
 * code string to a mipmap resource id. Each loader builds its URL from a base constant in
 * OfflineUtils plus the stored positionX, a colon and positionY. It then runs the blocking OkHttp
 * call on a new thread and hands the raw body to a WeatherListener. The listener is called only
 * for a successful response; error statuses and IO exceptions are logged and end without any
 * callback. weatherPicture is static and shares no state with the loaders.
 */
package com.melriza.hdgjj.utils;

import android.util.Log;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.h5utils.OfflineUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeatherUtils {

    /**
     * Callback for both loaders: it receives the whole response body as one string. It is invoked
     * on the worker thread that the loader starts, so any view update inside it has to be posted
     * to the main thread.
     */
    public interface  WeatherListener{
        public void Success(String weather);
    }
    /**
     * Loads from the WEATHER base. For example, stored values "12" and "34" give the URL WEATHER +
     * "12:34". A new OkHttpClient is built on every call, so no client or connection pool is
     * shared between requests.
     */
    public void loadPic(final WeatherUtils.WeatherListener weatherListener){
        String positionX=SpUtils.getSpString("positionX");
        String positionY=SpUtils.getSpString("positionY");
        Log.d("TAG====", "run: "+positionX+positionY);
        String url= OfflineUtils.WEATHER+positionX+":"+positionY;
        OkHttpClient client=new OkHttpClient();
        final Request request=new Request.Builder()
                .url(url)
                .build();
        // The Call is created on the caller's thread but executed on a new thread, because
        // execute() blocks and Android rejects network I/O on the main thread.
        final Call call = client.newCall(request);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response=call.execute();
                    // Non-2xx responses are closed here to release the connection, and the
                    // listener is never told about the failure.
                    if (!response.isSuccessful()) {
                        Log.d("TAG====", "run: status "+response.code());
                        response.close();
                        return;
                    }
                    // string() reads the entire body into memory and closes the response.
                    String resultJson=response.body().string();
                    Log.d("TAG====", "run: "+resultJson);
                    weatherListener.Success(resultJson);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Identical flow to loadPic; only the base URL differs (WEATHER1), so the listener gets that
     * endpoint's body.
     */
    public void loadThreeWeather(final WeatherUtils.WeatherListener weatherListener){
        String positionX=SpUtils.getSpString("positionX");
        String positionY=SpUtils.getSpString("positionY");
        Log.d("TAG====", "run: "+positionX+positionY);
        String url= OfflineUtils.WEATHER1+positionX+":"+positionY;
        OkHttpClient client=new OkHttpClient();
        final Request request=new Request.Builder()
                .url(url)
                .build();
        final Call call = client.newCall(request);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response=call.execute();
                    if (!response.isSuccessful()) {
                        Log.d("TAG====", "run: status "+response.code());
                        response.close();
                        return;
                    }
                    String resultJson=response.body().string();
                    Log.d("TAG====", "run: "+resultJson);
                    weatherListener.Success(resultJson);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //根据天气代码获取天气图片，未知代码时返回炎热图标
    public static int weatherPicture(String vb){
        // Falls back to icon_hot for any code not matched below, including null, because
        // "0".equals(null) is false. Matching is exact, so "01" or " 1" also fall back. Several
        // codes share an icon: 0 and 2 map to sunny, 1 and 3 to clear, 5 and 7 to partly_cloudy,
        // and 6 and 8 to partly_cloudy_. Code 38 sets the same icon as the default.
        int mipimap=R.mipmap.icon_hot;
        if ("0".equals(vb)) {
            mipimap = R.mipmap.icon_sunny;
        } else if ("1".equals(vb)) {
            mipimap = R.mipmap.icon_clear;
        } else if ("2".equals(vb)) {
            mipimap = R.mipmap.icon_sunny;
        } else if ("3".equals(vb)) {
            mipimap = R.mipmap.icon_clear;
        } else if ("4".equals(vb)) {
            mipimap = R.mipmap.icon_cloudy;
        } else if ("5".equals(vb)) {
            mipimap = R.mipmap.icon_partly_cloudy;
        } else if ("6".equals(vb)) {
            mipimap = R.mipmap.icon_partly_cloudy_;
        } else if ("7".equals(vb)) {
            mipimap = R.mipmap.icon_partly_cloudy;
        } else if ("8".equals(vb)) {
            mipimap = R.mipmap.icon_partly_cloudy_;
        } else if ("9".equals(vb)) {
            mipimap = R.mipmap.icon_overcast;
        } else if ("10".equals(vb)) {
            mipimap = R.mipmap.icon_shower;
        } else if ("11".equals(vb)) {
            mipimap = R.mipmap.icon_thundershower;
        } else if ("12".equals(vb)) {
            mipimap = R.mipmap.icon_thundershower_with_hail;
        } else if ("13".equals(vb)) {
            mipimap = R.mipmap.icon_light_rain;
        } else if ("14".equals(vb)) {
            mipimap = R.mipmap.icon_moderate_rain;
        } else if ("15".equals(vb)) {
            mipimap = R.mipmap.icon_heavy_rain;
        } else if ("16".equals(vb)) {
            mipimap = R.mipmap.icon_storm;
        } else if ("17".equals(vb)) {
            mipimap = R.mipmap.icon_heavy_storm;
        } else if ("18".equals(vb)) {
            mipimap = R.mipmap.icon_severe_storm;
        } else if ("19".equals(vb)) {
            mipimap = R.mipmap.icon_ice_rain;
        } else if ("20".equals(vb)) {
            mipimap = R.mipmap.icon_sleet;
        } else if ("21".equals(vb)) {
            mipimap = R.mipmap.icon_snow_flurry;
        } else if ("22".equals(vb)) {
            mipimap = R.mipmap.icon_light_snow;
        } else if ("23".equals(vb)) {
            mipimap = R.mipmap.icon_moderate_snow;
        } else if ("24".equals(vb)) {
            mipimap = R.mipmap.icon_heavy_snow;
        } else if ("25".equals(vb)) {
            mipimap = R.mipmap.icon_snowstorm;
        } else if ("26".equals(vb)) {
            mipimap = R.mipmap.icon_dust;
        } else if ("27".equals(vb)) {
            mipimap = R.mipmap.icon_sand;
        } else if ("28".equals(vb)) {
            mipimap = R.mipmap.icon_duststorm;
        } else if ("29".equals(vb)) {
            mipimap = R.mipmap.icon_sandstorm;
        } else if ("30".equals(vb)) {
            mipimap = R.mipmap.icon_foggy;
        } else if ("31".equals(vb)) {
            mipimap = R.mipmap.icon_haze;
        } else if ("32".equals(vb)) {
            mipimap = R.mipmap.icon_windy;
        } else if ("33".equals(vb)) {
            mipimap = R.mipmap.icon_blustery;
        } else if ("34".equals(vb)) {
            mipimap = R.mipmap.icon_hurricane;
        } else if ("35".equals(vb)) {
            mipimap = R.mipmap.icon_tropical_storm;
        } else if ("36".equals(vb)) {
            mipimap = R.mipmap.icon_tornado;
        } else if ("37".equals(vb)) {
            mipimap = R.mipmap.icon_cold;
        } else if ("38".equals(vb)) {
            mipimap = R.mipmap.icon_hot;
        }
        return  mipimap;
    }

}
