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

    public void loadWellnessText() {
        Map<String, Object> params = new HashMap<>();
        params.put("dicKey", "WELLNESS_CENTER_TEXT");
        start(189, params, null, null, null);
    }

    public void loadStartupConfig() {
        start(5, null, null, null, null);
    }

    public void loadDicValue() {
        start(158, new HashMap<>(), null, null, null);
    }

    public void loadByType(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        start("1".equals(type) ? 177 : 178, params, type, null, null);
    }

    public void loadAccountStatus() {
        start(160, null, null, null, null);
    }

    public void loadClientBanner() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientType", "app");

        String result = DesCipher.encryptString(ApiManager.urlString(params));
        start(4, RequestBody.create(MediaType.c("application/x-www-form-urlencoded; charset=utf-8"), result), null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartable(4, (RequestBody requestParams, Object requestId, Object code, Object error) -> fetchBannerActivity(requestParams, requestId, code, error));
        restartable(5, (requestParams, requestId, code, error) -> fetchStartupConfig(requestParams, requestId, code, error));
        restartable(158, (params, requestId, code, error) -> fetchDicValue(params, requestId, code, error));
        restartable(160, (requestParams, requestId, code, error) -> fetchAccountStatus(requestParams, requestId, code, error));
        restartable(177, (v, requestId, code, error) -> fetchQuoteStatus(v, requestId, code, error));
        restartable(178, (v, requestId, code, error) -> fetchUserDetail(v, requestId, code, error));
        // 获取配置
        restartable(189, (params, requestId, code, error) ->fetchWellnessText(params, requestId, code, error));
    }

    private Disposable fetchBannerActivity(RequestBody p, Object recode, Object requestId, Object params) throws Exception {
        return ApiClient.getInstance3().userApi.queryBannerActivity(p)
          .subscribeOn(Schedulers.c())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onUserDetailLoaded(baseEntity),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchStartupConfig(Object recode, Object requestId, Object params, Object me) throws Exception {
        return ApiClient.getInstance3().userApi.queryStartupConfig()
          .subscribeOn(Schedulers.c())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onAccountStatusLoaded(baseEntity),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchDicValue(Map p, Object recode, Object requestId, Object params) throws Exception {
        return ApiClient.getInstance3().userApi.queryDicValue(p)
          .subscribeOn(Schedulers.c())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onUnreadCountLoaded(baseEntity),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchAccountStatus(Object x, Object recode, Object requestId, Object params) throws Exception {
        return ApiClient.getInstance3().userApi.queryAccountStatus()
          .subscribeOn(Schedulers.c())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onQuoteStatusLoaded(baseEntity),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchQuoteStatus(Map p, String type, Object recode, Object requestId) throws Exception {
        return ApiClient.getInstance3().newsApi.queryByType(p)
          .subscribeOn(Schedulers.c())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onActivityBannerLoaded(baseEntity, type),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchUserDetail(Map p, String type, Object recode, Object requestId) throws Exception {
        return ApiClient.getInstance3().newsApi.queryByType(p)
          .subscribeOn(Schedulers.c())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split((ctct, baseEntity) -> ctct.onActivityBannerLoaded(baseEntity, type),
            (ctct, throwable) -> throwable.printStackTrace()));
    }

    private Disposable fetchWellnessText(Map p, Object recode, Object requestId, Object param) throws Exception {
        return ApiClient.getInstance3().reportApi.queryDicConfig(p)
          .subscribeOn(Schedulers.c())
          .compose(deliverFirst())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(split(MineFragment::onContactInfoLoaded,
            (ctct, throwable) -> throwable.printStackTrace()));
    }
}
