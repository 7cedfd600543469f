/*
 * Loads the data MainActivity needs at start-up and registers the device for push. Each public
 * load method starts a numbered request, and onCreate registers six factories under ids 5, 66, 79,
 * 158, 4 and 160 that perform the matching API call. Every request runs on the io scheduler and is
 * delivered to a MainActivity callback on the main thread, with errors only printed. Device
 * registration is the one request that retries through RetryWithDelay.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.util.ApiManager;
import com.jaldedex.trade.util.RetryWithDelay;
import com.module.base.presenter.BaseActivityPresenter;
import com.module.common.util.AndroidUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BaseActivityPresenter<MainActivity> {

    public void registerDevice(final String pushId, final String unique) {
        // The device brand, the unique id, the push token and a fixed os value of 2 become a query
        // string, which DesCipher encrypts before it is sent as the form body.
        Map<String, Object> map = new HashMap<>();
        map.put("mobileName", AndroidUtils.getDeviceBrand());
        map.put("deviceId", unique);
        map.put("jpushToken", pushId);
        map.put("os", 2);
        final String postUrl = ApiManager.urlString(map);
        final String encryUrl = DesCipher.encryptString(postUrl);
        start(79, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encryUrl), null, null, null);
    }

    public void loadAccountStatus() {
        start(5, null, null, null, null);
    }

    public void loadUnreadCount() {
        // An empty map is sent, so the unread-count call carries no parameters of its own.
        Map<String, String> params = new HashMap<>();
        start(158, params, null, null, null);
    }

    public void loadBaseInfo() {
        start(66, null, null, null, null);
    }

    public void loadQuoteStatus() {
        start(160, null, null, null, null);
    }

    public void loadUserInfo() {
        // This builds the same encrypted clientType body as AuthSignaturePresenter, but its reply
        // goes to onUserDetail through id 4.
        Map<String, Object> map = new HashMap<>();
        map.put("clientType", "app");
        final String postUrl = ApiManager.urlString(map);
        final String encryUrl = DesCipher.encryptString(postUrl);
        start(4, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), encryUrl), null, null, null);
    }

    //获取用户实名认证等信息
    private Disposable fetchUserDetail(RequestBody reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        // The encrypted body is passed unchanged to getUserInfo; the other three arguments are
        // unused.
        return ApiClient.getInstance3().userApi.getUserInfo(reqBody)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(MainActivity::onUserDetail, (view, e) -> e.printStackTrace()));
    }

    private Disposable fetchUnreadCount(Map params, Object obj1, Object obj2, Object obj3) throws Exception {
        // The raw map goes to getUnReadNum without encryption, unlike the RequestBody calls.
        return ApiClient.getInstance3().userApi.getUnReadNum(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(MainActivity::onUnreadCountResult, (view, e) -> e.printStackTrace()));
    }

    //上传设备信息
    private Disposable sendDeviceRegistration(RequestBody reqBody, Object obj1, Object obj2, Object obj3) throws Exception {
        // retryWhen sits above subscribeOn, so a failed setDevice call is resubscribed as
        // RetryWithDelay decides before any error reaches the print handler.
        return ApiClient.getInstance3().userApi.setDevice(reqBody)
                .retryWhen(new RetryWithDelay(-3, 1000))
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(MainActivity::onRegisterResult, (view, e) -> e.printStackTrace()));
    }

    private Disposable fetchBaseInfo(Object obj1, Object o1, Object o2, Object o3) throws Exception {
        // Base info comes from reportApi rather than userApi and takes no parameters.
        return ApiClient.getInstance3().reportApi.getBaseInfo()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(MainActivity::onBaseInfo, (view, e) -> e.printStackTrace()));
    }

    private Disposable fetchAccountStatus(Object obj1, Object o1, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().userApi.getAccountStatus()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(MainActivity::onAccountStatus, (view, e) -> e.printStackTrace()));
    }

    private Disposable fetchQuoteStatus(Object obj1, Object o1, Object o2, Object o3) throws Exception {
        // Quote status takes no parameters; the null arguments from loadQuoteStatus are ignored.
        return ApiClient.getInstance3().userApi.getQuoteStatus()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(MainActivity::onQuoteStatus, (view, e) -> e.printStackTrace()));
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Each id here equals the number that one public method above passes to start, which is
        // how that start call reaches its request.
        restartable(5, (params, obj1, obj2, obj3) -> fetchAccountStatus(params, obj1, obj2, obj3));
        restartable(66, (params, obj1, obj2, obj3) -> fetchBaseInfo(params, obj1, obj2, obj3));
        restartable(79, (RequestBody reqBody, Object obj1, Object obj2, Object obj3) -> sendDeviceRegistration(reqBody, obj1, obj2, obj3));
        restartable(158, (Map params, Object obj1, Object obj2, Object obj3) -> fetchUnreadCount(params, obj1, obj2, obj3));
        restartable(4, (RequestBody reqBody, Object obj1, Object obj2, Object obj3) -> fetchUserDetail(reqBody, obj1, obj2, obj3));
        restartable(160, (params, obj1, obj2, obj3) -> fetchQuoteStatus(params, obj1, obj2, obj3));
    }
}
