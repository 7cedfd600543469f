/*
 * Loads pupil data for a symbol into PupilFragment. queryPupil starts REQUEST_PUPILS with the
 * symbol in a map, and onCreate binds that id to loadPupil. loadPupil calls reportApi.getPupils on
 * the io scheduler and hands results to showPupils on the main thread.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.PupilFragment;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PupilPresenter extends RxPresenter<PupilFragment> {
    public static final int REQUEST_PUPILS = 154;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(REQUEST_PUPILS, this::loadPupil);

    }

    /**
     * Composed with HttpHelper.rxPoll(30L) after deliverFirst. Failures are only printed and are
     * not passed to the fragment.
     */
    private Disposable loadPupil(Map map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().reportApi.getPupils(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .compose(HttpHelper.rxPoll(30L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(PupilFragment::showPupils, (fragment, throwable) -> {
                    throwable.printStackTrace();
                }));
    }

    public void queryPupil(String symbol) {
        Map map = new HashMap();
        map.put("symbol", symbol);
        // The map is the first start argument, and the three nulls fill loadPupil's unused
        // parameters.
        start(REQUEST_PUPILS, map, null, null, null);
    }

}
