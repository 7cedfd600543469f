/*
 * Sends user feedback and loads the feedback tag list for FeedbackActivity. onCreate registers two
 * request factories under ids 73 and 163, and submitFeedback and loadTags call start with those
 * ids to run requestSubmit or requestTags. Each factory calls the user API on an io thread, passes
 * through deliverFirst and observes on the main thread. It then splits the outcome into an
 * activity success callback and an error callback.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.google.gson.Gson;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.FeedbackActivity;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedbackPresenter extends RxPresenter<FeedbackActivity> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The ids are what link the public methods to the factories, so each start call below must
        // use the id registered for the factory it means to run.
        restartable(73, this::requestSubmit);
        restartable(163, this::requestTags);
    }

    public void submitFeedback(String content, String phoneNumber, List<String> imageIds, Set<String> tagIds) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("content", content);
        dataMap.put("contactPhone", phoneNumber);
        // Image ids are sent as one JSON array string, for example ["a","b"], rather than as
        // separate fields.
        dataMap.put("imgs", new Gson().toJson(imageIds));
        String fb = "";
        // Tags are joined with a leading comma that replaceFirst then strips, so tags a and b give
        // ",a,b" and then "a,b". An empty set leaves an empty string, and the order follows the
        // set's own iteration order.
        for (String tagId : tagIds) {
            fb += "," + tagId;
        }
        dataMap.put("feedBackType", fb.replaceFirst(",", ""));
        start(73, dataMap, null, null, null);
    }

    public void loadTags() {
        start(163, null, null, null, null);
    }

    private Disposable requestSubmit(Map<String, Object> data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .sendFeedBack(data)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback -> {
                    // The first lambda receives the view and the server result, and the second
                    // receives the view and the failure. Both this failure path and the
                    // subscriber's own error path end in onCommitError.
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

    private Disposable requestTags(Object data, Object ignoreId, Object delivery, Object output) throws Exception {
        return ApiClient.getInstance3()
                .userApi
                .getFeedBackTypes()
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback -> {
                    // Failures while loading tags are also reported to the view through
                    // onCommitError.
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
