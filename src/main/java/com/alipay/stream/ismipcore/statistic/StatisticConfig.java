package com.alipay.stream.ismipcore.statistic;

/**
 * Values reported with every statistic.
 */
public class StatisticConfig {
    public static String appVersion;
}
