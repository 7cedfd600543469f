/*
 * Sends background requests through the ApiClient singleton and collects their subscriptions in
 * one shared container that clearSubscriptions empties. The IP reply is cached in a static field
 * read by getClientIp, and the user-info reply is stored in UserSession; the two event methods
 * only log.
 */
package com.jaldedex.trade.api2;

import android.text.TextUtils;
import android.util.Log;

import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.ApiManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话相关的后台请求：客户端 IP、登录后的用户信息同步、埋点。
 */
public class AppSessionManager {

    private static final String TAG = "AppSessionManager";

    private static final CompositeDisposable sDisposables = new CompositeDisposable();

    /**
     * Written on an io thread by the reply callback and read from any thread, hence volatile; null
     * until a reply succeeds.
     */
    private static volatile String sClientIp;

    /**
     * @param force true 时总是重新获取；false 时已有 IP 则不再请求
     */
    public static void fetchClientIp(boolean force) {
        // With force false, only a non-empty cached IP skips the request.
        if (!force && !TextUtils.isEmpty(sClientIp)) {
            return;
        }
        sDisposables.add(ApiClient.getInstance().ipApi.getClientIp()
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> {
                    // A failed or data-less reply, like an error, keeps any earlier IP.
                    if (entity.isSuccess() && entity.getData() != null) {
                        sClientIp = entity.getData().getIp();
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * 可能为空，调用方自行回退到本机地址
     */
    public static String getClientIp() {
        return sClientIp;
    }

    /**
     * 登录埋点，没有对应的统计服务，只记录事件
     */
    public static void oaLogin(String account, String event) {
        Log.d(TAG, "oaLogin: " + event);
    }

    /**
     * 注册埋点，没有对应的统计服务，只记录事件
     */
    public static void oaRegister(String phone, String event) {
        Log.d(TAG, "oaRegister: " + event);
    }

    /**
     * 新 token 保存后拉取用户详情并缓存到 UserSession
     */
    public static void syncUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("clientType", "app");
        // The form string from ApiManager is DES-encrypted, and the Base64 text becomes the whole
        // body.
        String body = DesCipher.encryptString(ApiManager.urlString(map));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), body);
        sDisposables.add(ApiClient.getInstance().userApi.getUserInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        UserSession.setUserInfo(entity.getData());
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * 取消尚未完成的请求
     */
    public static void clearSubscriptions() {
        // clear, unlike dispose, leaves the container usable, so later requests can still be
        // added.
        sDisposables.clear();
    }
}
