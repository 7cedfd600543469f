/*
 * Builds the shared HTTP setup for Retrofit and OkHttp calls: a lazily created singleton with a
 * base URL, a Gson instance, an on-disk response cache and client builder defaults. initHttp has
 * to run first, because it sets the base URL and cache before calling the client-creation hook.
 * BasicInterceptor rewrites each outgoing request from header, query and form-parameter
 * collections that it reloads from overridable getters on every call. CaheInterceptor rewrites
 * cache headers according to connectivity. The static transformers move Rx streams between the IO
 * scheduler and the Android main thread, or repeat them on a fixed delay.
 */
package com.module.common.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.module.common.util.AppUtils;
import com.module.common.util.LogUtils;
import com.module.common.util.network.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;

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
    /**
     * Computed once when the class loads; if no app context exists yet or reading it throws, this
     * stays false for the process, which also turns off body logging.
     */
    protected static final boolean IS_DEBUG = isDebuggable();
    protected static String baseUrl = "";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static HttpHelper sNewInstance;
    /**
     * Dates are written and parsed with a numeric zone offset, and null fields are written as JSON
     * null instead of being dropped.
     */
    protected static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .serializeNulls()
            .create();
    //超时时间
    protected static final int DEFAULT_TIMEOUT = 20;
    protected static File httpCacheDirectory;
    //缓存大小
    protected static final int CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * Static and shared by every instance; stays null if creating it fails, and CACHE_SIZE is 10 *
     * 1024 * 1024 = 10,485,760 bytes.
     */
    protected static Cache cache = null;
    protected BasicInterceptor basicInterceptor;
    protected okhttp3.OkHttpClient okHttpClient;
    /**
     * Untyped and shared because it only changes schedulers, which lets io_main cast it to any
     * element type.
     */
    public static final ObservableTransformer<?, ?> mTransformer = observable -> observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    /**
     * 获取HttpHelper单例
     *
     * @return HttpHelper
     */
    public static HttpHelper getInstance() {
        // 双重检查机制
        if (sNewInstance == null) {
            synchronized (HttpHelper.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sNewInstance == null) {
                    sNewInstance = new HttpHelper();
                }
            }
        }
        return sNewInstance;
    }

    private static boolean isDebuggable() {
        try {
            Context context = AppUtils.getAppContext();
            // A null context gives false without touching application info.
            return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    protected void creatHttpClient() {
    }

    public void initHttp(String baseUrlStr) {
        // A null or empty argument keeps the previously stored base URL.
        if (!TextUtils.isEmpty(baseUrlStr)) {
            baseUrl = baseUrlStr;
        }
        // Both the directory and the cache are created only on the first successful call; later
        // calls reuse them.
        if (httpCacheDirectory == null) {
            httpCacheDirectory = new File(AppUtils.getAppContext().getCacheDir(), "NetCache");
        }
        try {
            if (cache == null) {
                cache = new Cache(httpCacheDirectory, CACHE_SIZE);
            }
        } catch (Exception e) {
            // The failure is only logged, so cache stays null and the hook below still runs
            // without one.
            LogUtils.e("NetCache", e.toString());
        }
        // Called last so an override sees baseUrl and the cache already set.
        creatHttpClient();
    }

    //网络缓存
    public static class CaheInterceptor implements Interceptor {
        private Context context;

        public CaheInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, the request must be answered from the cache; OkHttp returns a 504 response
            // when nothing usable is stored.
            if (!NetworkUtils.isConnected(context)) {
                request = request
                        .newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            okhttp3.Response response = chain.proceed(request);
            // Connectivity is checked again after the call, so this branch follows the state at
            // response time, which can differ from the check above.
            if (NetworkUtils.isConnected(context)) {
                // max-age=0 makes a stored copy stale at once, so online requests go back to the
                // server.
                int maxAge = 0;
                // 有网络时 设置缓存超时时间0个小时
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                // 无网络时，设置超时为3天
                int maxStale = 60 * 60 * 24 * 3;
                // maxStale is 60*60*24*3 = 259,200 seconds, the span a cached copy may still be
                // served offline.
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
            return response;
        }
    }


    protected okhttp3.OkHttpClient.Builder getOkHttpClientBuilder() {
        // Returns a fresh builder each call: connect, read and write each time out after 20
        // seconds, body logging happens only when IS_DEBUG, and the pool keeps up to 8 idle
        // connections for 15 seconds.
        return new okhttp3.OkHttpClient.Builder()
                .retryOnConnectionFailure(true) //默认重试一次，若需要重试N次，则要实现拦截器
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(IS_DEBUG ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY : okhttp3.logging.HttpLoggingInterceptor.Level.NONE))
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS));
    }

    protected Retrofit.Builder getRetrofitBuilder() {
        // Only the RxJava2 call adapter is added; the caller still has to set the base URL
        // Retrofit requires, a client and, for JSON, a converter such as
        // CustomGsonConverterFactory.create(gson).
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * Overridable factory for the interceptor; the add and remove methods below act only on the
     * basicInterceptor field.
     */
    protected BasicInterceptor getBasicInterceptorBuilder() {
        return new BasicInterceptor();
    }

    public void addHttpUrl(String key, String value) {
        // This and the following setters do nothing until basicInterceptor has been assigned.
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

    /**
     * An inner, non-static class, so it can call the helper's overridable getters for the
     * collections it injects.
     */
    public class BasicInterceptor implements Interceptor {
        //请求头处理
        private Headers headers;
        private HttpUrl httpUrl;
        Map<String, String> queryParamsMap = new HashMap<>();
        Map<String, String> paramsMap = new HashMap<>();
        Map<String, String> headerParamsMap = new HashMap<>();
        List<String> headerLinesList = new ArrayList<>();

        public BasicInterceptor() {
            // headerParamsMap comes from getHeaderParamsMap, which is empty in this class, so
            // headers starts empty unless an override fills it.
            this.headers = Headers.of(headerParamsMap = getHeaderParamsMap());
        }

        /**
         * True only for a POST with a non-null body and content type whose subtype() is exactly
         * "x-www-form-urlencoded". A null request gives false.
         */
        private boolean canInjectIntoBody(Request request) {
            if (request == null) {
                return false;
            }
            if (!TextUtils.equals(request.method(), "POST")) {
                return false;
            }
            okhttp3.RequestBody body = request.body();
            if (body == null) {
                return false;
            }
            MediaType mediaType = body.contentType();
            if (mediaType == null) {
                return false;
            }
            if (!TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded")) {
                return false;
            }
            return true;
        }

        /**
         * addQueryParameter appends even when the name is already in the URL, so duplicate names
         * are possible; an empty map returns null and leaves requestBuilder's URL unchanged.
         */
        private Request injectParamsIntoUrl(HttpUrl.Builder httpUrlBuilder, Request.Builder requestBuilder, Map<String, String> paramsMap) {
            if (paramsMap.size() > 0) {
                Iterator iterator = paramsMap.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                    httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());

                }
                requestBuilder.url(httpUrlBuilder.build());
                Request request = requestBuilder.build();
                return request;

            }
            return null;

        }

        /**
         * A null body gives an empty string, which intercept uses to decide whether to put an
         * ampersand before the new fields.
         */
        private String bodyToString(final okhttp3.RequestBody request) {
            try {
                final okio.Buffer buffer = new okio.Buffer();
                if (request != null)
                    request.writeTo(buffer);
                else
                    return "";
                return buffer.readUtf8();
            } catch (final IOException e) {
                return "did not work";
            }
        }

        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            // The collections are reloaded from the getters on every request, and what the getters
            // return is what this request uses.
            queryParamsMap = getQueryParamsMap();
            paramsMap = getParamsMap();

            headerParamsMap = getHeaderParamsMap();
            headerLinesList = getHeaderLinesList();


            Request originalRequest = chain.request();
            Request request;
            Request.Builder requestBuilder = originalRequest.newBuilder();

            //添加请求头
            Headers headers = originalRequest.headers().newBuilder().build(); // 局部变量：多个线程同时经过拦截器
            // A non-empty header map replaces the request's own headers entirely instead of
            // merging with them.
            if (headerParamsMap != null && headerParamsMap.size() > 0) {
                headers = Headers.of(headerParamsMap);
            }
            if (headerLinesList.size() > 0) {
                // Each line must have the form name: value, which Headers.Builder.add parses, and
                // it is appended after the headers above.
                for (String line : headerLinesList) {
                    headers = headers.newBuilder().add(line).build();
                }
            }
            requestBuilder.headers(headers.newBuilder().build());
            request = originalRequest;
            // Example: a URL /a?x=1 with queryParamsMap {t: 9} becomes /a?x=1&t=9.
            if (queryParamsMap.size() > 0) {
                HttpUrl httpUrl = originalRequest.url(); // 同上，不共用字段
                // 这些域名不追加公共查询参数
                if (httpUrl.host().contains("oa.company.example")
                        || httpUrl.host().contains("clientip.firewcdn.com")) {
                    // The empty map makes injectParamsIntoUrl return null, so request is null
                    // below and canInjectIntoBody rejects it: for these hosts neither query nor
                    // form parameters are added.
                    request = injectParamsIntoUrl(httpUrl.newBuilder(), requestBuilder, new HashMap<>());
                } else {
                    request = injectParamsIntoUrl(httpUrl.newBuilder(), requestBuilder, queryParamsMap);
                }
            }
            if (paramsMap.size() > 0) {
                // Example: a body a=1 with paramsMap {b: 2} is posted as a=1&b=2, and an empty
                // body gives just b=2; the merged body is sent as form-urlencoded UTF-8.
                if (canInjectIntoBody(request)) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                        formBuilder.add(entry.getKey(), entry.getValue());
                    }

                    FormBody formBody = formBuilder.build();
                    String postBodyString = bodyToString(request.body());
                    postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(formBody);
                    requestBuilder.post(
                            okhttp3.RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString));
                }
            }
            // The built request carries the headers set above even when no query or form
            // parameters were added.
            okhttp3.Response response = chain.proceed(requestBuilder.build());
            return response;
        }


        /**
         * 处理请求头
         */
        public void setHeader(String key, String value) {
            // Updates both the map and the headers field; set replaces any existing values for
            // that name.
            headerParamsMap = getHeaderParamsMap();
            if (headers != null) {
                headerParamsMap.put(key, value);
                headers = headers.newBuilder().set(key, value).build();
            } else {
                headerParamsMap.put(key, value);
                headers = new Headers.Builder().set(key, value).build();
            }
        }

        public void removeHeader(String key) {
            headerParamsMap = getHeaderParamsMap();
            // Nothing is removed from the map while headers is null.
            if (headers != null) {
                headerParamsMap.remove(key);
                headers = headers.newBuilder().removeAll(key).build();
            }
        }

        /**
         * queryParamsMap always gets the entry, but httpUrl is updated only when it is already
         * non-null.
         */
        public void setHttpUrl(String key, String value) {
            queryParamsMap = getQueryParamsMap();
            queryParamsMap.put(key, value);
            if (httpUrl != null) {
                httpUrl = httpUrl.newBuilder().addQueryParameter(key, value).build();
            }

        }

        public void removeHttpUrl(String key) {
            queryParamsMap = getQueryParamsMap();
            queryParamsMap.remove(key);
            if (httpUrl != null) {
                httpUrl = httpUrl.newBuilder().removeAllQueryParameters(key).build();
            }

        }

        public void setHeaders(HashMap<String, String> maps) {
            headerParamsMap = getHeaderParamsMap();
            headerParamsMap.putAll(maps);
            // The map merges the new entries, but headers is rebuilt from maps alone, so earlier
            // header entries are not kept in it.
            headers = Headers.of(maps);
        }

        public void setHttpUrl(HashMap<String, String> maps) {
            queryParamsMap = getQueryParamsMap();
            // putAll overwrites existing keys with the new values.
            queryParamsMap.putAll(maps);

            if (httpUrl != null) {
                if (maps.size() > 0) {

                    Iterator iterator = maps.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                        httpUrl.newBuilder().addQueryParameter(entry.getKey(), entry.getValue());
                    }

                }
                httpUrl = httpUrl.newBuilder().build();
            }
        }

    }

    /**
     * Each of these getters returns a new empty collection per call; intercept reads them for
     * every request, so an override decides which header lines, form fields, query parameters and
     * headers are added.
     */
    public List<String> getHeaderLinesList() {
        return new ArrayList<>();
    }

    /**
     * Form fields merged into form-urlencoded POST bodies.
     */
    public Map<String, String> getParamsMap() {
        return new HashMap();
    }

    /**
     * Query parameters appended to each URL except on the hosts excluded in intercept.
     */
    public Map<String, String> getQueryParamsMap() {
        return new HashMap();
    }

    /**
     * Headers that, when non-empty, replace a request's own headers.
     */
    public Map<String, String> getHeaderParamsMap() {
        return new HashMap();
    }


    public static <T> ObservableTransformer<T, T> io_main() {
        // The unchecked cast holds for any T because the transformer only switches schedulers; use
        // as observable.compose(HttpHelper.io_main()).
        return (ObservableTransformer<T, T>) mTransformer;
    }

    public static <T> ObservableTransformer<T, T> rxPoll(final long delay) {
        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> tObservable) {
                // After each completion the source is subscribed again delay seconds later, so a
                // finishing Observable keeps repeating until disposed.
                return tObservable.repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> objectObservable) throws Exception {
                        return objectObservable.delay(delay, TimeUnit.SECONDS);
                    }
                }).takeUntil(new Predicate<T>() {
                    @Override
                    public boolean test(T o) throws Exception {
                        // Returning false never ends the stream, so polling continues until the
                        // subscriber disposes.
                        return false;
                    }
                }).filter(new Predicate<T>() {
                    @Override
                    public boolean test(T httpResult) throws Exception {
                        // Every item passes through.
                        return true;
                    }
                });
            }
        };
    }
}
