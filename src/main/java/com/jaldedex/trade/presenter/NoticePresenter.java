package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.NoticeFragment;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.s0.d.a_2;
import d.a.u0.c_2;

import f.a0;

public class NoticePresenter extends RxPresenter<NoticeFragment> {
    public void queryNotices(int pageIndex, int pageSize, int noticeType) {
        // Numeric arguments are appended as decimal strings, so pageIndex 2 becomes "2". platform
        // is always "2".
        a0.a_2 builder = new a0.a_2().g(a0.e);
        builder.a("pageIndex", pageIndex + "")
                .a("pageSize", pageSize + "")
                .a("type", noticeType + "")
                .a("platform", "2")
                .f();
        int what = 81;
        start(what, builder.f(), null, null,
                null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartable(81, (a0 body, Object data2, Object data3, Object data4) -> requestNotices(body, data2, data3, data4));
    }

    private c_2 requestNotices(a0 body, Object data2, Object data3, Object data4) throws Exception {
        // Errors are only logged. showNotices is not called and the fragment gets no failure
        // callback.
        return ApiClient.getInstance().userApi.getNotices(body).subscribeOn(b_2.c()).compose(deliverFirst()).observeOn(a_2.c()).subscribe(split((noticeFragment, noticeEntity) -> {
                    noticeFragment.showNotices(noticeEntity);
                },
                (noticeFragment, e) -> {
                    e.printStackTrace();
                }));

    }
}
