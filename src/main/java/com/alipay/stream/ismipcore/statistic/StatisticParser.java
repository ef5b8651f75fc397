/*
 * Reads the ismip.statistic.appVersion field from a JSON payload into StatisticConfig.appVersion;
 * a payload that yields no object or lacks the field leaves the current value.
 */
package com.alipay.stream.ismipcore.statistic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class StatisticParser {

  public static void applyAppVersion(String payload) {
    JSONObject json = JSON.parseObject(payload);
    if (json != null) {
      String appVersion = json.getString("ismip.statistic.appVersion");
      if (appVersion != null) {
        StatisticConfig.appVersion = appVersion;
      }
    }
  }

}
