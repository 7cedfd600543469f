/*
 * Holds the web page and download URLs the app opens, plus helpers that append app and user query
 * parameters to such URLs. appendAppParam and appendUserParams both pick "?" or "&" by whether the
 * URL already contains "?", read login state from UserSession, and return the input URL unchanged
 * if anything throws. buildQueryString turns a map into a query string, and refreshUrlHosts moves
 * most page fields from their initial inlinedev host to the inline host.
 */
package com.jaldedex.trade.config;

import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.UserSession;

import java.util.Map;

public class WebUrls {
    public static final String webUrlKey = "web_url";
    public static final String webTitleKey = "web_title";

    // MT5下载连接
    public static final String mt5AndroidUrl = "https://download.mql5.com/cdn/mobile/mt5/android?server=ExampleBroker-Live";
    /**
     * This and the Windows link below are final, so refreshUrlHosts cannot change them.
     */
    public static final String mt5IosUrl = "https://download.mql5.com/cdn/mobile/mt5/ios?server=ExampleBroker-Live";
    public static final String mt5WindowsUrl = "https://download.mql5.com/cdn/web/example.broker/mt5/examplebroker5setup.exe";

    /**
     * USDT快捷充值说明
     */
    public static final String RECHARGE_EXPLAIN_URL = "https://inlinedev.tradeapp.example/recharge-explain.html";

    /**
     * App注册
     */
    public static String registerUrl = "https://inlinedev.tradeapp.example/register.html";

    /**
     * App注册说明
     */
    public static String riskDisclosureUrl = "https://inlinedev.tradeapp.example/riskdisclosure.html";

    /**
     * App分享下载
     */
    public static String downloadUrl = "https://www.tradeapp.example/H5/download.html";

    /**
     * 优秀大V
     */
    public static String bigVUrl = "https://inlinedev.tradeapp.example/found.html#/bigv";

    /**
     * 新人专享
     */
    public static String newUserActivityUrl = "https://inlinedev.tradeapp.example/activity-newuser.html";

    /**
     * 活动列表
     */
    public static String activityListUrl = "https://inlinedev.tradeapp.example/activity-list-alt.html";

    /**
     * 跟单交易
     */
    public static String tradingStrategiesUrl = "https://inlinedev.tradeapp.example/found.html#/tradingStrategies";

    /**
     *  全部特权
     */
    public static String privilegeUrl = "https://inlinedev.tradeapp.example/privilege.html";

    /**
     * 行情解读
     */
    public static String advancedMarketUrl = "https://inlinedev.tradeapp.example/advanced-market.html";

    /**
     * 发现 > 学堂
     */
    public static String schoolUrl = "https://inlinedev.tradeapp.example/found.html#/school";

    /**
     * 补贴活动
     */
    public static String subsidiesUrl = "https://inlinedev.tradeapp.example/activity-subsidies.html";

    /**
     * 在线学习课程
     */
    public static String courseUrl = "https://inlinedev.tradeapp.example/found.html#/course";

    /**
     *  基本面金玉良言
     */
    public static String goldenInstructionsUrl = "https://inlinedev.tradeapp.example/golden-instructions.html";

    /**
     * 开户协议、w8ben
     */
    public static String agreementPdfUrl = "https://h5.tradedocs.example/inline/reg/agreement.pdf";
    /**
     * Lives on a different host from the inline pages and, like downloadUrl and agreementPdfUrl,
     * is not reassigned by refreshUrlHosts.
     */
    public static String w8benPdfUrl = "https://h5.tradedocs.example/inline/reg/w8ben.pdf";


    /**
     * 新用户引导
     */
    public static String beginnersGuideUrl = "https://inlinedev.tradeapp.example/beginnersGuide.html";

    /**
     * 答题活动
     */
    public static String quizUrl = "https://inlinedev.tradeapp.example/activity-quiz.html";

    /**
     * 推荐好友活动
     */
    public static String grantsUrl = "https://inlinedev.tradeapp.example/activity-grants.html";

    /**
     * 关于我们
     */
    public static String aboutUsUrl = "https://inlinedev.tradeapp.example/about-us.html";

    /**
     * 文章详情
     */
    public static String articleDetailsUrl = "https://inlinedev.tradeapp.example/article-details.html";


    public static String appendAppParam(String url) {
        try {
            StringBuilder builder = new StringBuilder(url);
            int tag = builder.indexOf("?");
            if (tag > -1) {
                builder.append("&").append("isApp=1");
            } else {
                builder.append("?").append("isApp=1");
            }
            // The token is added only when the user is logged in and the URL already contains
            // lowercase "usertoken" but not camelCase "userToken"; indexOf is case-sensitive, so
            // the two checks look for different substrings.
            if (UserSession.isLoggedIn() && builder.indexOf("userToken") == -1 && builder.indexOf("usertoken") != -1) {
                builder.append("&").append("userToken=")
                        .append(UserSession.userToken);
            }
            return builder.toString();
        } catch (Exception e) {
            // A null url makes the StringBuilder constructor throw NullPointerException, which
            // lands here, so the method then returns null.
            e.printStackTrace();
        }
        return url;
    }

    public static String appendUserParams(String url) {
        try {
            StringBuilder builder = new StringBuilder(url);
            int tag = builder.indexOf("?");
            if (tag > -1) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            // The token segment ends with its own "&", so the colorTheme segment can follow
            // without another separator check.
            if (UserSession.isLoggedIn()) {
                builder.append("userToken=")
                        .append(UserSession.userToken)
                        .append("&");
            }
            builder.append("colorTheme=").append(AppPrefs.getColorPosition())
                    .append("&").append("ip=").append(AppSessionManager.getClientIp());
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


    /**
     * Entries are joined in the map's iteration order, so a LinkedHashMap {a=1, b=2} yields
     * "?a=1&b=2". A null value is written as the text "null", and a null map throws inside the
     * try, so the method returns the empty string.
     */
    public static String buildQueryString(Map<String,Object> queryMap) {
        String result = "";
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("?");
            for (Map.Entry<String, Object> entry : queryMap.entrySet()) {
                builder.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue())
                        .append("&");
            }
            result = builder.toString();
            // Removes the one trailing "&" the loop leaves behind; with an empty map nothing
            // follows the "?", so the result stays "?".
            if (result.endsWith("&")) {
                result = result.substring(0, result.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void refreshUrlHosts() {
        bigVUrl = String.format("https://%s.tradeapp.example/found.html#/bigv", "inline");
        newUserActivityUrl = String.format("https://%s.tradeapp.example/activity-newuser.html", "inline");
        activityListUrl = String.format("https://%s.tradeapp.example/activity-list-alt.html", "inline");
        tradingStrategiesUrl = String.format("https://%s.tradeapp.example/found.html#/tradingStrategies", "inline");
        privilegeUrl = String.format("https://%s.tradeapp.example/privilege.html", "inline");
        advancedMarketUrl = String.format("https://%s.tradeapp.example/advanced-market.html", "inline");
        schoolUrl = String.format("https://%s.tradeapp.example/found.html#/school", "inline");
        subsidiesUrl = String.format("https://%s.tradeapp.example/activity-subsidies.html", "inline");
        courseUrl = String.format("https://%s.tradeapp.example/found.html#/course", "inline");
        goldenInstructionsUrl = String.format("https://%s.tradeapp.example/golden-instructions.html", "inline");
        beginnersGuideUrl = String.format("https://%s.tradeapp.example/beginnersGuide.html", "inline");
        quizUrl = String.format("https://%s.tradeapp.example/activity-quiz.html", "inline");
        registerUrl = String.format("https://%s.tradeapp.example/register.html", "inline");
        grantsUrl = String.format("https://%s.tradeapp.example/activity-grants.html", "inline");
        aboutUsUrl = String.format("https://%s.tradeapp.example/about-us.html", "inline");
        riskDisclosureUrl = String.format("https://%s.tradeapp.example/riskdisclosure.html", "inline");
        articleDetailsUrl = String.format("https://%s.tradeapp.example/article-details.html", "inline");
    }
}
