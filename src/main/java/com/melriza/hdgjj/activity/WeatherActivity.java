/*
 * Weather screen that shows the current conditions passed in by its caller, then fills in a
 * three-day forecast fetched through WeatherUtils. The extras "wendu", "text" and "code" supply
 * the current temperature, the description and the icon code. The forecast JSON is parsed with
 * Gson into a HomeThreeWeatherBean. All view updates from the forecast are posted through
 * runOnUiThread.
 */
package com.melriza.hdgjj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.databinding.ActivityWeatherBinding;
import com.melriza.hdgjj.utils.GsonUtils;
import com.melriza.hdgjj.utils.PhotoUtils;
import com.melriza.hdgjj.utils.UserUtils;
import com.melriza.hdgjj.utils.WeatherUtils;

import java.lang.ref.WeakReference;

public class WeatherActivity extends BaseActivity<ActivityWeatherBinding> {

    /**
     * Read from the launching intent in initView and used later inside the forecast callback. They
     * are null if the caller omitted the extra.
     */
    private String wendu;
    private String text;
    private String code;

    @Override
    protected int getContentView() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        //适配全面屏  设置状态栏高度
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRootView.llTitle.getLayoutParams();
        // The title row's top margin is set to the status bar height, so it sits below the status
        // bar on full-screen displays.
        params.topMargin = PhotoUtils.getStatusBarHeight(new WeakReference<Activity>(WeatherActivity.this));
        mRootView.llTitle.setLayoutParams(params);

        mRootView.normalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        wendu = getIntent().getStringExtra("wendu");
        text = getIntent().getStringExtra("text");
        code = getIntent().getStringExtra("code");
        // The current-weather icon comes from the intent's code, so it appears at once, before the
        // network result arrives.
        mRootView.weatherLeftIv.setImageResource(WeatherUtils.weatherPicture(code));

        // The forecast request starts only after the extras are stored, because its callback reads
        // wendu and text.
        pullWeatherDate();
    }

    private void pullWeatherDate() {
        new WeatherUtils().loadThreeWeather(new WeatherUtils.WeatherListener() {
            @Override
            public void Success(String result) {
                Log.d("weather==========", result);
                HomeThreeWeatherBean home_tqBean = GsonUtils.stringToObject(result, new HomeThreeWeatherBean());
                // The views are updated only when the first result exists. That result must carry
                // at least three daily entries, because indices 0, 1 and 2 are read below.
                if (home_tqBean != null && home_tqBean.getResults() != null && home_tqBean.getResults().size() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRootView.location.setText(home_tqBean.getResults().get(0).getLocation().getName());
                            // The temperature shown is the value from the intent, not from the
                            // forecast. For example, a "wendu" of 18 displays as 18°.
                            mRootView.weather.setText(wendu + "°");
                            // Today's line combines the intent text with the forecast range. For
                            // example, text Sunny, low 3 and high 12 produce "Sunny", a line
                            // break, then "3°~12°".
                            mRootView.day1.setText(text + "\n" + home_tqBean.getResults().get(0).getDaily().get(0).getLow() + "°~" + home_tqBean.getResults().get(0).getDaily().get(0).getHigh() + "°");
                            // Days 1 and 2 get a label from UserUtils.getDay applied to each
                            // entry's date, plus a daytime description, a range and an icon from
                            // that day's code.
                            mRootView.day2.setText(UserUtils.getDay(home_tqBean.getResults().get(0).getDaily().get(1).getDate()));
                            mRootView.text2.setText(home_tqBean.getResults().get(0).getDaily().get(1).getText_day());
                            mRootView.weather2.setText(home_tqBean.getResults().get(0).getDaily().get(1).getLow() + "°~" + home_tqBean.getResults().get(0).getDaily().get(1).getHigh() + "°");
                            mRootView.weatherDay2.setImageResource(WeatherUtils.weatherPicture(home_tqBean.getResults().get(0).getDaily().get(1).getCode_day()));
                            mRootView.weatherDay3.setImageResource(WeatherUtils.weatherPicture(home_tqBean.getResults().get(0).getDaily().get(2).getCode_day()));
                            mRootView.day3.setText(UserUtils.getDay(home_tqBean.getResults().get(0).getDaily().get(2).getDate()));
                            mRootView.text3.setText(home_tqBean.getResults().get(0).getDaily().get(2).getText_day());
                            mRootView.weather3.setText(home_tqBean.getResults().get(0).getDaily().get(2).getLow() + "°~" + home_tqBean.getResults().get(0).getDaily().get(2).getHigh() + "°");
                        }
                    });
                }
            }
        });
    }

}
