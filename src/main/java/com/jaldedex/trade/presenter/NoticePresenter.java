/*
 * Fetches a page of push notifications for NoticeFragment. queryNotices packs paging and type
 * values into a multipart form and starts id 81, whose factory posts the form through
 * getPushNotificationList and hands the result to showNotices.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.NoticeFragment;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.MultipartBody;

public class NoticePresenter extends RxPresenter<NoticeFragment> {
    public void queryNotices(int pageIndex, int pageSize, int noticeType) {
        // Every value is sent as a form string, so pageIndex 3 becomes "3". The body passed to
        // start comes from the second build() call.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("pageIndex", pageIndex + "")
                .addFormDataPart("pageSize", pageSize + "")
                .addFormDataPart("type", noticeType + "")
                .addFormDataPart("platform", "2")
                .build();
        int what = 81;
        start(what, builder.build(), null, null,
                null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(81, (MultipartBody body, Object data2, Object data3, Object data4) -> requestNotices(body, data2, data3, data4));
    }

    private Disposable requestNotices(MultipartBody body, Object data2, Object data3, Object data4) throws Exception {
        // Errors are only printed; showNotices is not called on failure.
        return ApiClient.getInstance().userApi.getPushNotificationList(body).subscribeOn(Schedulers.io()).compose(deliverFirst()).observeOn(AndroidSchedulers.mainThread()).subscribe(split((noticeFragment, noticeEntity) -> {
                    noticeFragment.showNotices(noticeEntity);
                },
                (noticeFragment, e) -> {
                    e.printStackTrace();
                }));

    }
}
