package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.MeetingRoomActivity;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import d.a.e1.b_2;
import d.a.u0.c_2;

import java.util.HashMap;
import java.util.Map;

public class MeetingRoomPresenter extends RxPresenter<MeetingRoomActivity> {
    private static final int FREE_REQ = 126;
    private static final int ROOM_VIDEOS = 184;
    private static final int VIDEO_REQ = 183;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(FREE_REQ, () -> ApiClient.getInstance3().reportApi.getFreeVideo()
                        .compose(HttpHelper.io_main())
                        .doOnSubscribe(disposable ->
                                LoadingUtil.showLoadingDialog(App.getInstance().getCurActivity()))//显示loading框
                        .doFinally(LoadingUtil::hideLoadingDialog),
                MeetingRoomActivity::showLiveInfo,//数据订阅
                (activity, throwable) -> throwable.printStackTrace());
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
        params.put("Id", id);
        start(VIDEO_REQ, params, null, null, null);
    }

    private c_2 fetchVideoDetail(Map<String, Object> params, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().reportApi.getVideoDetail(params)
                .subscribeOn(b_2.c())
                .compose(deliverFirst())
                .subscribe(split((activity, data) -> data.getMessage(),
                        (activity, throwable) -> throwable.printStackTrace()));
    }

    private c_2 loadRoomInfo(Object o, Object o2, Object o3, Object o4) throws Exception {
        return ApiClient.getInstance3().reportApi.getHistoryVideos()
                .compose(HttpHelper.io_main())
                .compose(deliverFirst())
                .subscribe(split((activity, data) -> activity.showHistoryVideos(data),
                        (activity, throwable) -> throwable.printStackTrace()));
    }
}
