/*
 * Handles the collected state of an item on a news detail screen through three requests. Id 111
 * asks getCollectStatus for the current state, 112 adds the item with addCollect, and 113 removes
 * it with removeCollect. Each public method builds the same map of collectType 1 and the id, then
 * calls start with its own id. The factories registered in onCreate apply HttpHelper.io_main and
 * pass the entity to the matching NewsDetailActivity callback. Adding and removing show a loading
 * dialog; the status query does not.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.NewsDetailActivity;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻详情
 */
public class NewsDetailPresenter extends RxPresenter<NewsDetailActivity> {


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Errors in all three requests are only printed, so the activity gets no callback on
        // failure.
        restartableFirst(111, (Map<String, Object> observableParams, Object view, Object finishAction, Object errorAction) ->
                        ApiClient.getInstance3().reportApi.getCollectStatus(observableParams).compose(HttpHelper.io_main()),
                (newsDetailActivity, likeStatusEntity) -> newsDetailActivity.onPraiseStatusResult(likeStatusEntity),
                (newsDetailActivity, throwable) -> throwable.printStackTrace());
        // The dialog is shown on subscription and hidden in doFinally, so it closes on success,
        // error or disposal.
        restartableFirst(112, (Map<String, Object> observableParams, Object view, Object finishAction, Object errorAction) ->
                        ApiClient.getInstance3().reportApi.addCollect(observableParams).compose(HttpHelper.io_main())
                                .doOnSubscribe((disposable) -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                                .doFinally(() -> LoadingUtil.hideLoadingDialog()),

                (newsDetailActivity, simpleCodeEntity) -> newsDetailActivity.onCollectResult(simpleCodeEntity),
                (newsDetailActivity, throwable) -> throwable.printStackTrace());

        restartableFirst(113, (Map<String, Object> observableParams, Object view, Object finishAction, Object errorAction) ->
                        ApiClient.getInstance3().reportApi.removeCollect(observableParams).compose(HttpHelper.io_main())
                                .doOnSubscribe((disposable) -> LoadingUtil.showLoadingDialog(App.getInstance2().getCurActivity()))
                                .doFinally(() -> LoadingUtil.hideLoadingDialog()),
                (newsDetailActivity, simpleCodeEntity) -> newsDetailActivity.onCancelCollectResult(simpleCodeEntity),
                (newsDetailActivity, throwable) -> throwable.printStackTrace());
    }


    /**
     * 请求点赞的状态
     */
    public void requestCollectStatus(String newsId) {
        Map map = new HashMap();
        // collectType is the Integer 1 in all three maps, so the status, add and remove requests
        // name the same kind of item.
        map.put("collectType", 1);
        map.put("id", newsId);
        start(111, map, null, null, null);
    }

    /**
     * 收藏
     */
    public void requestAddCollect(String id) {
        Map map = new HashMap();
        map.put("collectType", 1);
        map.put("id", id);
        start(112, map, null, null, null);
    }

    /**
     * 取消收藏
     */
    public void requestRemoveCollect(String id) {
        Map map = new HashMap();
        map.put("collectType", 1);
        map.put("id", id);
        start(113, map, null, null, null);
    }

}
