/*
 * Loads banner content for WebActivity. queryWebPage picks id 177 or 178 from the type, and both
 * factories call getBannerActivity with the map and deliver the banner, together with the same
 * type string, to onBannerLoaded.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WebPresenter extends RxPresenter<WebActivity> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The second start argument arrives here as type and is passed on to onBannerLoaded.
        restartable(177, (Map map, String type, Object b, Object c) ->
                requestWebInfo(map, type, b, c));
        restartable(178, (Map map, String type, Object b, Object c) ->
                requestWebContent(map, type, b, c));
    }

    private Disposable requestWebInfo(Map<String, Object> map, String type, Object b, Object c) throws Exception {
        return ApiClient.getInstance().newsApi.getBannerActivity(map).subscribeOn(Schedulers.io()).
                compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).subscribe(split((webActivity, banner) -> {
                    webActivity.onBannerLoaded(banner, type);
                },
                (activity, e) -> {
                    e.printStackTrace();
                }));
    }

    /**
     * Uses the same call and callback as requestWebInfo; only the registered id differs.
     */
    private Disposable requestWebContent(Map<String, Object> map, String type, Object b, Object c) throws Exception {
        return ApiClient.getInstance().newsApi.getBannerActivity(map).subscribeOn(Schedulers.io()).
                compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).subscribe(split((webActivity, banner) -> {
                    webActivity.onBannerLoaded(banner, type);
                },
                (activity, e) -> {
                    e.printStackTrace();
                }));
    }

    public void queryWebPage(String type) {
        // Calling equals on the literal means a null type does not throw and selects 178; "2" also
        // selects 178.
        int what = "1".equals(type) ? 177 : 178;
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // type is passed twice: inside the map for the request, and as the second argument for the
        // callback.
        start(what, map, type, null,
                null);
    }
}
