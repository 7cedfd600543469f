/*
 * Keeps the backend services' base URLs as mutable static strings, each formed from a scheme, a
 * per-service subdomain, a root domain and a version path. updateHost rebuilds them against a new
 * root domain and then calls ApiClient.resetInstance, so every URL field has changed before the
 * reset runs.
 */
package com.jaldedex.trade.config;

import android.text.TextUtils;

import com.jaldedex.trade.api2.ApiClient;

public class ApiHosts {
    /**
     * Final and not built from a root domain, so updateHost leaves it unchanged.
     */
    public static final String officeUrl = "https://oa.office.example/";

    public static String newsBaseUrl = String.format("https://%s.%s/v1/api/", "news", "tradeapp.example");

    public static String payBaseUrl = String.format("https://%s.%s/v1/api/", "pay", "tradeapp.example");

    public static String payV2BaseUrl = String.format("https://%s.%s/v2/api/", "pay", "tradeapp.example");

    public static String tradeBaseUrl = String.format("https://%s.%s/v1/api/", "trade", "tradeapp.example");

    public static String userBaseUrl = String.format("https://%s.%s/v1/api/", "user", "tradeapp.example");

    public static String hqBaseUrl = String.format("https://%s.%s/v1/api/", "hq", "tradeapp.example");

    public static String tradeStrategyBaseUrl = String.format("https://%s.%s/v1/api/", "tradestrategy", "tradeapp.example");

    /**
     * Uses wss and has no version path, unlike the https service URLs.
     */
    public static String pushSocketUrl = String.format("wss://%s.%s/", "push", "tradeapp.example");

    public static String stradeBaseUrl = String.format("https://%s.%s/v1/api/", "strade", "tradeapp.example");

    public static String activityBaseUrl = String.format("https://%s.%s/v1/api/", "activity", "tradeapp.example");

    public static void updateHost(String host) {
        // A null or empty host returns early, which keeps the current URLs and skips the client
        // reset.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        newsBaseUrl = String.format("https://%s.%s/v1/api/", "news", host);

        payBaseUrl = String.format("https://%s.%s/v1/api/", "pay", host);

        tradeBaseUrl = String.format("https://%s.%s/v1/api/", "trade", host);

        userBaseUrl = String.format("https://%s.%s/v1/api/", "user", host);

        hqBaseUrl = String.format("https://%s.%s/v1/api/", "hq", host);

        tradeStrategyBaseUrl = String.format("https://%s.%s/v1/api/", "tradestrategy", host);

        pushSocketUrl = String.format("wss://%s.%s/", "push", host);

        activityBaseUrl = String.format("https://%s.%s/v1/api/", "activity", host);

        stradeBaseUrl = String.format("https://%s.%s/v1/api/", "strade", host);

        //重置API客户端实例
        ApiClient.resetInstance();
    }
}
