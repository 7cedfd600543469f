/*
 * Loads the data MineFragment shows: user detail, account status, unread count, quote status,
 * banners and one dictionary text entry. Each public load method picks a request id and arguments
 * and calls start. onCreate binds every id to a private fetch method, which calls
 * ApiClient.getInstance3() on an io thread, observes on the main thread and uses split to pass the
 * result to a fragment callback. Errors are printed and not shown to the user. Only loadUserDetail
 * encrypts its body; the other methods send a plain map or null.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.DesCipher;
import com.jaldedex.trade.fragment.MineFragment;
import com.jaldedex.trade.util.ApiManager;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends RxPresenter<MineFragment> {

    /**
     * Asks the dictionary config for the WELLNESS_CENTER_TEXT key. The answer reaches
     * MineFragment.onContactInfoLoaded through fetchWellnessText.
     */
    public void loadContactInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("dicKey", "WELLNESS_CENTER_TEXT");
        start(189, params, null, null, null);
    }

    /**
     * Passes null arguments because fetchAccountStatus ignores its parameters and getAccountStatus
     * takes none.
     */
    public void loadAccountStatus() {
        start(5, null, null, null, null);
    }

    /**
     * Sends an empty map rather than null, because fetchUnreadCount forwards it to getUnReadNum as
     * the request parameters.
     */
    public void loadUnreadCount() {
        start(158, new HashMap<>(), null, null, null);
    }

    /**
     * A type of "1" selects id 177, and any other value, including null, selects 178; for example,
     * "2" runs fetchAuthBanner with {type=2}. type is also the second start argument, so the fetch
     * method can pass it back to onActivityBannerLoaded.
     */
    public void loadBannerActivity(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        start("1".equals(type) ? 177 : 178, params, type, null, null);
    }

    public void loadQuoteStatus() {
        start(160, null, null, null, null);
    }

    /**
     * The single field clientType=app is turned into a query string by ApiManager.urlString,
     * DES-encrypted and posted as a form body under id 4.
     */
    public void loadUserDetail() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientType", "app");

        String result = DesCipher.encryptString(ApiManager.urlString(params));
        start(4, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Typed lambdas fix the argument types each factory takes. The untyped ones, ids 5 and
        // 160, accept whatever start passed, which is null for both.
        restartable(4, (RequestBody params, Object o2, Object o3, Object o4) -> fetchUserDetail(params, o2, o3, o4));
        restartable(5, (params, o2, o3, o4) -> fetchAccountStatus(params, o2, o3, o4));
        restartable(158, (Map params, Object o2, Object o3, Object o4) -> fetchUnreadCount(params, o2, o3, o4));
        restartable(160, (params, o2, o3, o4) -> fetchQuoteStatus(params, o2, o3, o4));
        // Ids 177 and 178 build the same pipeline against getBannerActivity. The type only decides
        // which of the two registered ids the request runs under.
        restartable(177, (Map params, String type, Object o3, Object o4) -> fetchActivityBanner(params, type, o3, o4));
        restartable(178, (Map params, String type, Object o3, Object o4) -> fetchAuthBanner(params, type, o3, o4));
        // 获取配置
        restartable(189, (Map params, Object o2, Object o3, Object o4) ->fetchWellnessText(params, o2, o3, o4));
    }

    /**
     * Posts the encrypted body to getUserInfo with no loading dialog; a delivered error is only
     * printed.
     */
    private Disposable fetchUserDetail(RequestBody p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getUserInfo(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onUserDetailLoaded(baseEntity),
            (fragment, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchAccountStatus(Object p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getAccountStatus()
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onAccountStatusLoaded(baseEntity),
            (fragment, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchUnreadCount(Map<String, Object> p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getUnReadNum(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onUnreadCountLoaded(baseEntity),
            (fragment, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchQuoteStatus(Object p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().userApi.getQuoteStatus()
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onQuoteStatusLoaded(baseEntity),
            (fragment, throwable) -> throwable.printStackTrace()));
    }

    /**
     * type is taken from the factory's second argument and returned with the entity, so the
     * fragment can tell which banner request answered.
     */
    private Disposable fetchActivityBanner(Map<String, Object> p, String type, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().newsApi.getBannerActivity(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onActivityBannerLoaded(baseEntity, type),
            (fragment, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchAuthBanner(Map<String, Object> p, String type, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().newsApi.getBannerActivity(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((fragment, baseEntity) -> fragment.onActivityBannerLoaded(baseEntity, type),
            (fragment, throwable) -> throwable.printStackTrace()));
    }

    /**
     * onContactInfoLoaded is passed as a method reference to split, so it must be an instance
     * method of MineFragment that takes the entity as its only argument.
     */
    private Disposable fetchWellnessText(Map p, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().reportApi.queryDicConfig(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split(MineFragment::onContactInfoLoaded,
            (fragment, throwable) -> throwable.printStackTrace()));
    }
}
