/*
 * Loads the user's feedback records for FeedbackRecordActivity. loadRecords puts the page size and
 * time into a map and starts id 167, whose factory sends the map to the user API's feedback list
 * on an io thread. The result is delivered to onRecordsLoaded on the main thread, and failures are
 * only printed.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.FeedbackRecordActivity;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRecordPresenter extends RxPresenter<FeedbackRecordActivity> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(167, this::requestRecords);
    }

    public void loadRecords(String time, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        // pageSize is stored as an int rather than a string, which is why the map's values are
        // typed Object.
        map.put("pageSize", pageSize);
        map.put("dateTime", time);
        start(167, map, null, null, null);
    }

    private Disposable requestRecords(Map map, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getFeedbackList(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(FeedbackRecordActivity::onRecordsLoaded, (feedbackRecordActivity, throwable) -> throwable.printStackTrace()));
    }
}
