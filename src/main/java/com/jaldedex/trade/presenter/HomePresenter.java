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

    public void loadContactInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("dicKey", "WELLNESS_CENTER_TEXT");
        start(189, params, null, null, null);
    }

    public void loadAccountStatus() {
        start(5, null, null, null, null);
    }

    public void loadUnreadCount() {
        start(158, new HashMap<>(), null, null, null);
    }

    public void loadBannerActivity(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        start("1".equals(type) ? 177 : 178, params, type, null, null);
    }

    public void loadQuoteStatus() {
        start(160, null, null, null, null);
    }

    public void loadUserDetail() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientType", "app");

        String result = DesCipher.encryptString(ApiManager.urlString(params));
        start(4, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartable(4, (RequestBody requestParams, Object requestId, Object code, Object error) -> fetchBannerActivity(requestParams, requestId, code, error));
        restartable(5, (requestParams, requestId, code, error) -> fetchStartupConfig(requestParams, requestId, code, error));
        restartable(158, (Map params, Object requestId, Object code, Object error) -> fetchDicValue(params, requestId, code, error));
        restartable(160, (requestParams, requestId, code, error) -> fetchAccountStatus(requestParams, requestId, code, error));
        restartable(177, (Map v, String requestId, Object code, Object error) -> fetchQuoteStatus(v, requestId, code, error));
        restartable(178, (Map v, String requestId, Object code, Object error) -> fetchUserDetail(v, requestId, code, error));
        // 获取配置
        restartable(189, (Map params, Object requestId, Object code, Object error) ->fetchWellnessText(params, requestId, code, error));
    }

    private Disposable fetchBannerActivity(RequestBody p, Object recode, Object requestId, Object params) throws Exception {
        return ApiClient.getInstance3().userApi.getUserInfo(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onUserDetailLoaded(baseEntity),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchStartupConfig(Object recode, Object requestId, Object params, Object me) throws Exception {
        return ApiClient.getInstance3().userApi.getAccountStatus()
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onAccountStatusLoaded(baseEntity),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchDicValue(Map<String, Object> p, Object recode, Object requestId, Object params) throws Exception {
        return ApiClient.getInstance3().userApi.getUnReadNum(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onUnreadCountLoaded(baseEntity),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchAccountStatus(Object x, Object recode, Object requestId, Object params) throws Exception {
        return ApiClient.getInstance3().userApi.getQuoteStatus()
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onQuoteStatusLoaded(baseEntity),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchQuoteStatus(Map<String, Object> p, String type, Object recode, Object requestId) throws Exception {
        return ApiClient.getInstance3().newsApi.getBannerActivity(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onActivityBannerLoaded(baseEntity, type),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchUserDetail(Map<String, Object> p, String type, Object recode, Object requestId) throws Exception {
        return ApiClient.getInstance3().newsApi.getBannerActivity(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onActivityBannerLoaded(baseEntity, type),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchWellnessText(Map p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().reportApi.queryDicConfig(p)
          .subscribeOn(Schedulers.io())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split(MineFragment::onContactInfoLoaded,
            (ctct, throwable) -> throwable.printStackTrace()));
    }
}
