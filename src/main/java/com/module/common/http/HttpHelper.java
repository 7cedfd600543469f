package com.module.common.http;

import android.content.Context;
import android.text.TextUtils;

import c.e.a.f_2;
import c.e.a.g_2;

import com.module.common.util.AppUtils;
import com.module.common.util.LogUtils;
import com.module.common.util.network.NetworkUtils;

import d.a.b0;
import d.a.e1.b_2;
import d.a.g0;
import d.a.h0;
import d.a.x0.o;
import d.a.x0.r;

import f.c_2;
import f.d_2;
import f.f0;
import f.k;
import f.s;
import f.u;
import f.v;
import f.w;
import f.z;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpHelper {
    protected static final boolean IS_DEBUG = true;
    protected static String baseUrl = "";
    /**
     * The double-checked locking below needs volatile. Without it, another thread could see the
     * reference before construction finishes.
     */
    private volatile static HttpHelper sNewInstance;
    /**
     * The Z pattern letter reads and writes a numeric zone offset such as +0800.
     */
    protected static f_2 gson = new g_2()
            .r("yyyy-MM-dd'T'HH:mm:ssZ")
            .n()
            .d();
    //超时时间
    protected static final int DEFAULT_TIMEOUT = 20;
    protected static File httpCacheDirectory;
    //缓存大小
    protected static final int CACHE_TIMEOUT = 10 * 1024 * 1024;
    protected static c_2 cache = null;
    protected BasicInterceptor basicInterceptor;
    protected f.b0 okHttpClient;
    /**
     * One shared instance serves every call. io_main casts it to any type, which holds because it
     * only changes schedulers, not items.
     */
    public static final h0<?, ?> mTransformer = observable -> observable.subscribeOn(b_2.c())
            .unsubscribeOn(b_2.c())
            .observeOn(d.a.s0.d.a_2.c());

    /**
     * 获取HttpHelper单例
     *
     * @return HttpHelper
     */
    public static HttpHelper getInstance() {
        // 双重检查机制
        if (sNewInstance == null) {
            // This second check inside the lock stops two threads that both saw null from creating
            // two instances.
            synchronized (HttpHelper.class) {
                if (sNewInstance == null) {
                    sNewInstance = new HttpHelper();
                }
            }
        }
        return sNewInstance;
    }

    /**
     * Does nothing in this class. initHttp calls it last, after baseUrl and the cache are set.
     */
    protected void creatHttpClient() {
    }

    public void initHttp(String baseUrlStr) {
        // A null or empty argument keeps the previous baseUrl.
        if (!TextUtils.isEmpty(baseUrlStr)) {
            baseUrl = baseUrlStr;
        }
        // The directory and cache are created once and reused by later calls.
        if (httpCacheDirectory == null) {
            httpCacheDirectory = new File(AppUtils.getAppContext().getCacheDir(), "NetCache");
        }
        try {
            if (cache == null) {
                // CACHE_TIMEOUT is 10 * 1024 * 1024 = 10,485,760 and is passed here as the cache
                // size.
                cache = new c_2(httpCacheDirectory, CACHE_TIMEOUT);
            }
        } catch (Exception e) {
            // A failed creation is only logged. cache stays null, and the next initHttp call tries
            // again.
            LogUtils.e("NetCache", e.toString());
        }
        creatHttpClient();
    }

    //网络缓存
    public static class CaheInterceptor implements w {
        private Context context;

        public CaheInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public f.h0 intercept(w.a_2 chain) throws IOException {
            f0 request = chain.request();
            // Offline requests are rebuilt before sending. Connectivity is checked again after
            // proceed, so the headers set below follow the state at response time.
            if (!NetworkUtils.isConnected(context)) {
                request = request
                        .h()
                        .c(d_2.b)
                        .b();
            }
            f.h0 response = chain.proceed(request);
            if (NetworkUtils.isConnected(context)) {
                int maxAge = 0;
                // 有网络时 设置缓存超时时间0个小时
                response = response.q0()
                        .p("Pragma")
                        .p("Cache-Control")
                        .i("Cache-Control", "public, max-age=" + maxAge)
                        .c();
            } else {
                // 无网络时，设置超时为3天
                int maxStale = 60 * 60 * 24 * 3;
                // maxStale = 60 * 60 * 24 * 3 = 259,200 seconds.
                response = response.q0()
                        .p("Pragma")
                        .p("Cache-Control")
                        .i("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .c();
            }
            return response;
        }
    }


    protected f.b0.b_2 getOkHttpClientBuilder() {
        // DEFAULT_TIMEOUT is in seconds and applies to the three duration settings below.
        return new f.b0.b_2()
                .z(true) //默认重试一次，若需要重试N次，则要实现拦截器
                .g(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .y(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .E(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .b(new f.n0.a_2().d(IS_DEBUG ? f.n0.a_2.a_3.BODY : f.n0.a_2.a_3.NONE))
                .h(new k(8, 15, TimeUnit.SECONDS));
    }

    protected Retrofit.Builder getRetrofitBuilder() {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    protected BasicInterceptor getBasicInterceptorBuilder() {
        return new BasicInterceptor();
    }

    public void addHttpUrl(String key, String value) {
        // This and the other add and remove methods below are silently ignored while
        // basicInterceptor is null.
        if (basicInterceptor != null) {
            basicInterceptor.setHttpUrl(key, value);
        }
    }

    public void addAllHttpUrl(HashMap<String, String> maps) {
        if (basicInterceptor != null) {
            basicInterceptor.setHttpUrl(maps);
        }
    }

    /**
     * 添加请求头
     */
    public void addHttpHeader(String key, String value) {
        if (basicInterceptor != null) {
            basicInterceptor.setHeader(key, value);
        }
    }

    /**
     * 添加请求头
     */
    public void addAllHttpHeader(HashMap<String, String> maps) {
        if (basicInterceptor != null) {
            basicInterceptor.setHeaders(maps);

        }
    }

    /**
     * 移除请求头
     */
    public void removeHttpHeader(String key) {
        if (basicInterceptor != null) {
            basicInterceptor.removeHeader(key);
        }
    }

    /**
     * 移除URL参数
     */
    public void removeHttpUrl(String key) {
        if (basicInterceptor != null) {
            basicInterceptor.removeHttpUrl(key);
        }
    }

    public class BasicInterceptor implements w {
        //请求头处理
        private u headers;
        private v httpUrl;
        /**
         * Each request replaces these four collections with fresh ones from the get methods of
         * HttpHelper. Those return empty collections in this class.
         */
        Map<String, String> queryParamsMap = new HashMap<>();
        Map<String, String> paramsMap = new HashMap<>();
        Map<String, String> headerParamsMap = new HashMap<>();
        List<String> headerLinesList = new ArrayList<>();

        public BasicInterceptor() {
            this.headers = u.h(headerParamsMap = getHeaderParamsMap());
        }

        /**
         * True only for a POST with a non-null body and content type whose d() is exactly
         * "x-www-form-urlencoded". A null request gives false.
         */
        private boolean canInjectIntoBody(f0 request) {
            if (request == null) {
                return false;
            }
            if (!TextUtils.equals(request.g(), "POST")) {
                return false;
            }
            f.g0 body = request.a();
            if (body == null) {
                return false;
            }
            z mediaType = body.contentType();
            if (mediaType == null) {
                return false;
            }
            if (!TextUtils.equals(mediaType.d(), "x-www-form-urlencoded")) {
                return false;
            }
            return true;
        }

        /**
         * Returns null when paramsMap is empty, and the URL on requestBuilder is left unchanged.
         */
        private f0 injectParamsIntoUrl(v.b_2 httpUrlBuilder, f0.a_2 requestBuilder, Map<String, String> paramsMap) {
            if (paramsMap.size() > 0) {
                Iterator iterator = paramsMap.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                    httpUrlBuilder.g(entry.getKey(), entry.getValue());

                }
                requestBuilder.r(httpUrlBuilder.h());
                f0 request = requestBuilder.b();
                return request;

            }
            return null;

        }

        /**
         * A null body yields "", so the join below adds no leading "&".
         */
        private String bodyToString(final f.g0 request) {
            try {
                final g.c_2 buffer = new g.c_2();
                if (request != null)
                    request.writeTo(buffer);
                else
                    return "";
                return buffer.P();
            } catch (final IOException e) {
                return "did not work";
            }
        }

        @Override
        public f.h0 intercept(w.a_2 chain) throws IOException {
            queryParamsMap = getQueryParamsMap();
            paramsMap = getParamsMap();

            headerParamsMap = getHeaderParamsMap();
            headerLinesList = getHeaderLinesList();


            f0 originalRequest = chain.request();
            f0 request;
            f0.a_2 requestBuilder = originalRequest.h();

            //添加请求头
            headers = originalRequest.e().g().e();
            // A non-empty header map replaces the headers copied from the original request. Header
            // lines are then added on top.
            if (headerParamsMap != null && headerParamsMap.size() > 0) {
                headers = u.h(headerParamsMap);
            }
            if (headerLinesList.size() > 0) {
                for (String line : headerLinesList) {
                    headers = headers.g().a(line).e();
                }
            }
            requestBuilder.i(headers.g().e());
            request = originalRequest;
            // With no query parameters, request stays the original request.
            if (queryParamsMap.size() > 0) {
                httpUrl = originalRequest.j();
                // 这些域名不追加公共查询参数
                if (httpUrl.p().contains("oa.company.example")
                        || httpUrl.p().contains("clientip.firewcdn.com")) {
                    // Requests to these two hosts pass an empty map, so request becomes null and
                    // the form parameters below are skipped as well.
                    request = injectParamsIntoUrl(httpUrl.s(), requestBuilder, new HashMap<>());
                } else {
                    request = injectParamsIntoUrl(httpUrl.s(), requestBuilder, queryParamsMap);
                }
            }
            if (paramsMap.size() > 0) {
                if (canInjectIntoBody(request)) {
                    s.a_2 formBuilder = new s.a_2();
                    for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                        formBuilder.a(entry.getKey(), entry.getValue());
                    }

                    s formBody = formBuilder.c();
                    String postBodyString = bodyToString(request.a());
                    // Example: existing "a=1" plus new "b=2" gives "a=1&b=2". An empty existing
                    // body gives just "b=2".
                    postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(formBody);
                    requestBuilder.l(
                            f.g0.create(z.c("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString));
                }
            }
            // Built from requestBuilder, so the header, URL and body changes made above all apply.
            f.h0 response = chain.proceed(requestBuilder.b());
            return response;
        }


        /**
         * 处理请求头
         */
        public void setHeader(String key, String value) {
            // The key is recorded in both headerParamsMap and headers.
            headerParamsMap = getHeaderParamsMap();
            if (headers != null) {
                headerParamsMap.put(key, value);
                headers = headers.g().i(key, value).e();
            } else {
                headerParamsMap.put(key, value);
                headers = new u.a_2().i(key, value).e();
            }
        }

        public void removeHeader(String key) {
            headerParamsMap = getHeaderParamsMap();
            if (headers != null) {
                headerParamsMap.remove(key);
                headers = headers.g().h(key).e();
            }
        }

        public void setHttpUrl(String key, String value) {
            queryParamsMap = getQueryParamsMap();
            queryParamsMap.put(key, value);
            if (httpUrl != null) {
                httpUrl = httpUrl.s().g(key, value).h();
            }

        }

        public void removeHttpUrl(String key) {
            queryParamsMap = getQueryParamsMap();
            queryParamsMap.remove(key);
            if (httpUrl != null) {
                httpUrl = httpUrl.s().E(key).h();
            }

        }

        public void setHeaders(HashMap<String, String> maps) {
            headerParamsMap = getHeaderParamsMap();
            headerParamsMap.putAll(maps);
            headers = u.h(maps);
        }

        public void setHttpUrl(HashMap<String, String> maps) {
            queryParamsMap = getQueryParamsMap();
            queryParamsMap.putAll(maps);

            if (httpUrl != null) {
                if (maps.size() > 0) {

                    Iterator iterator = maps.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                        httpUrl.s().g(entry.getKey(), entry.getValue());
                    }

                }
                httpUrl = httpUrl.s().h();
            }
        }

    }

    public List<String> getHeaderLinesList() {
        return new ArrayList<>();
    }

    public Map<String, String> getParamsMap() {
        return new HashMap();
    }

    public Map<String, String> getQueryParamsMap() {
        return new HashMap();
    }

    public Map<String, String> getHeaderParamsMap() {
        return new HashMap();
    }


    public static <T> h0<T, T> io_main() {
        return (h0<T, T>) mTransformer;
    }

    /**
     * Resubscribes after each completion, waiting delay seconds first. The result ends only on
     * error or when disposed.
     */
    public static <T> h0<T, T> rxPoll(final long delay) {
        return new h0<T, T>() {

            @Override
            public g0<T> apply(b0<T> tObservable) {
                return tObservable.repeatWhen(new o<b0<Object>, g0<?>>() {
                    @Override
                    public g0<?> apply(b0<Object> objectObservable) throws Exception {
                        return objectObservable.delay(delay, TimeUnit.SECONDS);
                    }
                }).takeUntil(new r<T>() {
                    @Override
                    public boolean test(T o) throws Exception {
                        return false;
                    }
                }).filter(new r<T>() {
                    @Override
                    public boolean test(T httpResult) throws Exception {
                        return true;
                    }
                });
            }
        };
    }
}
