package com.jaldedex.trade.presenter;

import android.os.Bundle;

import c.e.a.f_2;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.FeedbackActivity;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedbackPresenter extends RxPresenter<FeedbackActivity> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(73, this::requestSubmit);
        restartable(163, this::requestTags);
    }

    public void submitFeedback(String content, String phoneNumber, List<String> imageIds, Set<String> tagIds) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("content", content);
        dataMap.put("contactPhone", phoneNumber);
        dataMap.put("imgs", new f_2().y(imageIds));
        String fb = "";
        for (String tagId : tagIds) {
            fb += "," + tagId;
        }
        dataMap.put("feedBackType", fb.replaceFirst(",", ""));
        start(73, dataMap, null, null, null);
    }

    public void loadTags() {
        start(163, null, null, null, null);
    }

    private c_2 requestSubmit(Map data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .submitFeedback(data)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(callback -> {
                    callback.split(FeedbackActivity::onCommitResult,
                            (feedbackActivity, throwable) -> {
                                throwable.printStackTrace();
                                feedbackActivity.onCommitError();
                            });
                }, throwable -> {
                    onSubmitError(throwable);
                });
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getView().onCommitError();
    }

    private c_2 requestTags(Object data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getFeedbackTags()
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .observeOn(a_2.c())
                .subscribe(callback -> {
                    callback.split(FeedbackActivity::onTagsLoaded,
                            (feedbackActivity, throwable) -> {
                                throwable.printStackTrace();
                                feedbackActivity.onCommitError();
                            });
                }, throwable -> {
                    onTagsError(throwable);
                });
    }

    private void onTagsError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getView().onCommitError();
    }
}
