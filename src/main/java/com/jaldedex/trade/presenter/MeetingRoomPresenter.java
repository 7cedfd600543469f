/*
 * Fetches live info, history videos and video details for MeetingRoomActivity. FREE_REQ uses
 * restartableFirst with a no-argument factory, started by start(id) alone. The other two use
 * four-argument factories started with start(id, ...). Live info and history videos go to
 * showLiveInfo and showHistoryVideos. Every error is only printed.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.MeetingRoomActivity;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MeetingRoomPresenter extends RxPresenter<MeetingRoomActivity> {
    private static final int FREE_REQ = 126;
    private static final int ROOM_VIDEOS = 184;
    private static final int VIDEO_REQ = 183;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // HttpHelper.io_main() sets the threads for the request. doOnSubscribe and doFinally
        // bracket it with the loading dialog.
        restartableFirst(FREE_REQ, () -> ApiClient.getInstance3().reportApi.getLiveInfo()
                        .compose(HttpHelper.io_main())
                        .doOnSubscribe(disposable ->
                                LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))//显示loading框
                        .doFinally(LoadingUtil::hideLoadingDialog),
                MeetingRoomActivity::showLiveInfo,//数据订阅
                (activity, throwable) -> throwable.printStackTrace());
        // These two factories take the four-argument form, so they are started with start(id, ...)
        // instead of start(id).
        restartable(VIDEO_REQ, this::fetchVideoDetail);
        restartable(ROOM_VIDEOS, this::loadRoomInfo);
    }

    public void loadRoomList() {
        start(FREE_REQ);
    }

    public void loadMeetingInfo() {
        start(ROOM_VIDEOS, null, null, null, null);
    }

    public void loadRoomById(String id) {
        Map<String, Object> params = new HashMap<>();
        // The key is capitalised as Id. For example, "12" is sent as {Id=12}.
        params.put("Id", id);
        start(VIDEO_REQ, params, null, null, null);
    }

    /**
     * The params map from loadRoomById is the first argument; the other three are unused.
     */
    private Disposable fetchVideoDetail(Map<String, Object> params, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().reportApi.getVideoDetail(params)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .subscribe(split((activity, data) -> data.getMessage(),
                        (activity, throwable) -> throwable.printStackTrace()));
    }

    private Disposable loadRoomInfo(Object o, Object o2, Object o3, Object o4) throws Exception {
        // io_main is applied before deliverFirst, so the thread switch happens before results are
        // wrapped for the view.
        return ApiClient.getInstance3().reportApi.getHistoryVideos()
                .compose(HttpHelper.io_main())
                .compose(deliverFirst())
                .subscribe(split((activity, data) -> activity.showHistoryVideos(data),
                        (activity, throwable) -> throwable.printStackTrace()));
    }
}
