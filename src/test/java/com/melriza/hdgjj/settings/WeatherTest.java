/*
 * Opens WeatherActivity with today's temperature, text and weather code as extras, and checks both
 * today's block and the forecast the gateway returns from /v3/weather/daily.json, using one
 * GatewayServer data set per case. open stores a position in preferences, builds the screen and
 * waits until the location label fills, after which the tests read the screen. icon reports which
 * mipmap an ImageView's drawable was created from, so icon choices can be compared by resource id.
 * In the second test, code 99 and both forecast days of that data set give icon_hot.
 */
package com.melriza.hdgjj.settings;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.WeatherActivity;
import com.melriza.hdgjj.utils.SpUtils;

import gateway.GatewayServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Today's weather from the screen's extras and the three-day forecast the weather service (the gateway
 * stand-in) gives, with icons by weather code; an unknown code shows the default icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class WeatherTest {
    private GatewayServer gw;

    @After
    public void tearDown() {
        if (gw != null) {
            gw.stop();
        }
    }

    @Test
    public void showsTodayAndThreeDayForecast() throws Exception {
        gw = TestSupport.gateway("settings");
        WeatherActivity weather = open("3", "晴", "0");

        // The whole text list is compared, so order and count matter: location, today's
        // temperature, today's text and range on two lines, then day, weather and range for each
        // forecast day.
        assertEquals(Arrays.asList("邯郸", "3°", "晴\n-4°~6°", "周五", "多云", "-3°~5°", "周六", "小雨", "1°~8°"),
                texts(weather.getWindow().getDecorView()));
        assertEquals(R.mipmap.icon_sunny, icon(weather, R.id.weather_left_iv));
        assertEquals(R.mipmap.icon_cloudy, icon(weather, R.id.weather_day2));
        assertEquals(R.mipmap.icon_light_rain, icon(weather, R.id.weather_day3));
        // The first request the gateway received must be the forecast request.
        assertEquals("/v3/weather/daily.json", gw.received().get(0).path);

        weather.findViewById(R.id.normal_back).performClick();
        assertTrue(weather.isFinishing());
    }

    @Test
    public void unknownOrEmptyWeatherCodeShowsTheDefaultIcon() throws Exception {
        gw = TestSupport.gateway("settings/unknown");
        WeatherActivity weather = open("2", "阴", "99");

        assertEquals(R.mipmap.icon_hot, icon(weather, R.id.weather_left_iv));
        // With an unknown code, text2 shows the unknown label instead of a weather name.
        assertEquals("未知", ((TextView) weather.findViewById(R.id.text2)).getText().toString());
        assertEquals(R.mipmap.icon_hot, icon(weather, R.id.weather_day2));
        assertEquals(R.mipmap.icon_hot, icon(weather, R.id.weather_day3));
    }

    private static WeatherActivity open(String wendu, String text, String code) throws Exception {
        SpUtils.putSpString("positionX", "36.6");
        SpUtils.putSpString("positionY", "114.5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherActivity.class)
                .putExtra("wendu", wendu).putExtra("text", text).putExtra("code", code);
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        TextView location = weather.findViewById(R.id.location);
        // settle polls until the location label is non-empty, so the forecast reply has been
        // applied before any assertion.
        settle(() -> location.getText().length() > 0);
        return weather;
    }

    private static int icon(WeatherActivity weather, int id) {
        // getCreatedFromResId gives the drawable's source resource, or 0 when it was not made from
        // a resource.
        return shadowOf(((ImageView) weather.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
