/*
 * Keeps one lazily built set of Retrofit service proxies, each on its own backend host, all
 * sharing one OkHttp client that carries the common interceptor and cache. getInstance builds it
 * with double-checked locking. The proxies are created in creatHttpClient, the HttpHelper hook,
 * which reads every host from ApiHosts at that moment. resetInstance only drops the reference, so
 * the next getInstance rebuilds against the current hosts.
 */
package com.jaldedex.trade.api2;

import android.text.TextUtils;

import com.jaldedex.trade.api.ApiService;
import com.jaldedex.trade.config.ApiHosts;
import com.jaldedex.trade.session.UserSession;
import com.module.common.http.CustomGsonConverterFactory;
import com.module.common.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 各业务接口的 Retrofit 实例。基于 HttpHelper 的 OkHttp 配置与公共参数拦截器，
 * 每个接口的地址在创建实例时从 ApiHosts 读取；切换域名后 resetInstance，下次获取时重建。
 */
public class ApiClient extends HttpHelper {

    /**
     * Volatile so the double-checked read outside the lock never sees a half-built client.
     */
    private volatile static ApiClient sInstance;

    public ApiService userApi;
    public QuoteApi quoteApi;
    public ReportApi reportApi;
    public TradeApi tradeApi;
    public MarketApi marketApi;
    public AuthApi authApi;
    public OrderApi orderApi;
    public NewsApi newsApi;
    public RechargeApi rechargeApi;
    public IpApi ipApi;

    private ApiClient() {
        initHttp(ApiHosts.userBaseUrl);
    }

    public static ApiClient getInstance() {
        if (sInstance == null) {
            synchronized (ApiClient.class) {
                // A second check under the lock stops two threads that both saw null from each
                // building a client.
                if (sInstance == null) {
                    sInstance = new ApiClient();
                }
            }
        }
        return sInstance;
    }

    public static ApiClient getInstance3() {
        return getInstance();
    }

    /**
     * 域名变更后调用，丢弃按旧地址建立的实例
     */
    public static void resetInstance() {
        // Proxies already taken from the old instance keep their old hosts.
        sInstance = null;
    }

    @Override
    protected void creatHttpClient() {
        basicInterceptor = getBasicInterceptorBuilder();
        okHttpClient = getOkHttpClientBuilder()
                .addInterceptor(basicInterceptor)
                .cache(cache)
                .build();
        userApi = create(ApiHosts.userBaseUrl, ApiService.class);
        quoteApi = create(ApiHosts.hqBaseUrl, QuoteApi.class);
        reportApi = create(ApiHosts.newsBaseUrl, ReportApi.class);
        tradeApi = create(ApiHosts.tradeBaseUrl, TradeApi.class);
        marketApi = create(ApiHosts.stradeBaseUrl, MarketApi.class);
        authApi = create(ApiHosts.payBaseUrl, AuthApi.class);
        orderApi = create(ApiHosts.payV2BaseUrl, OrderApi.class);
        newsApi = create(ApiHosts.activityBaseUrl, NewsApi.class);
        // rechargeApi shares payBaseUrl with authApi, and ipApi shares userBaseUrl with userApi.
        rechargeApi = create(ApiHosts.payBaseUrl, RechargeApi.class);
        ipApi = create(ApiHosts.userBaseUrl, IpApi.class);
    }

    /**
     * Each service gets its own Retrofit so it can have its own base URL; Retrofit rejects a base
     * URL whose path does not end in a slash.
     */
    private <T> T create(String url, Class<T> service) {
        return getRetrofitBuilder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(CustomGsonConverterFactory.create(gson))
                .build()
                .create(service);
    }

    /**
     * 每个请求都追加的公共查询参数；登录后带上 usertoken。
     * 只加在 URL 上，不改动请求体（加密的请求体不能再拼接明文）。
     */
    @Override
    public Map<String, String> getQueryParamsMap() {
        Map<String, String> params = new HashMap<>();
        params.put("proxyid", UserSession.appId);
        params.put("packtype", UserSession.platformId);
        params.put("version", UserSession.appVersion);
        // The token key is left out entirely when the token is null or empty, instead of being
        // sent blank.
        if (!TextUtils.isEmpty(UserSession.userToken)) {
            params.put("usertoken", UserSession.userToken);
        }
        return params;
    }
}
