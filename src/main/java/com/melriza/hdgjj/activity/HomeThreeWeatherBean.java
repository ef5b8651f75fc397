/*
 * Holds the parsed three-day forecast as nested read-only objects: a list of results, each with
 * one location and a list of daily entries. Nothing here sets a value, so every getter returns
 * null when the reply lacked that key, and callers must check before reading results.get(0) or its
 * daily list.
 */
package com.melriza.hdgjj.activity;

import java.util.List;

/**
 * Three-day forecast reply of the weather service: results[0].location.name and results[0].daily.
 */
public class HomeThreeWeatherBean {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private LocationBean location;
        private List<DailyBean> daily;

        public LocationBean getLocation() {
            return location;
        }

        public List<DailyBean> getDaily() {
            return daily;
        }
    }

    public static class LocationBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * One day of the forecast; the temperatures and the condition code stay strings, so callers
     * parse them as needed.
     */
    public static class DailyBean {
        private String date;
        private String text_day;
        private String code_day;
        private String high;
        private String low;

        public String getDate() {
            return date;
        }

        public String getText_day() {
            return text_day;
        }

        public String getCode_day() {
            return code_day;
        }

        public String getHigh() {
            return high;
        }

        public String getLow() {
            return low;
        }
    }
}
