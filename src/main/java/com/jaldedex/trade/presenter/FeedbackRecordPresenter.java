package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.FeedbackRecordActivity;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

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
        map.put("pageSize", pageSize);
        map.put("dateTime", time);
        start(167, map, null, null, null);
    }

    private c_2 requestRecords(Map map, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getFeedbackRecords(map)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(split(FeedbackRecordActivity::onRecordsLoaded, (feedbackRecordActivity, throwable) -> throwable.printStackTrace()));
    }
}
