/*
 * Loads the user's collected items page by page for CollectActivity. loadCollectList puts the page
 * index and size into a map and starts request 35, whose factory from onCreate passes the map to
 * getCollectList with HttpHelper.io_main applied. Results reach onListLoaded. On failure the trace
 * is printed and showNetworkError is called.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.CollectActivity;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import java.util.HashMap;
import java.util.Map;

public class CollectListPresenter extends RxPresenter<CollectActivity> {


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(35, (Map<String, Object> observableParams, Object view, Object finishAction, Object errorAction) -> ApiClient.getInstance3().reportApi.getCollectList(observableParams).compose(HttpHelper.io_main()),
                (collectActivity, stringBaseEntity) -> collectActivity.onListLoaded(stringBaseEntity),
                (collectActivity, throwable) -> {
                    throwable.printStackTrace();
                    collectActivity.showNetworkError();
                });
    }

    /**
     * 获取收藏列表
     */
    public void loadCollectList(int pageIndex, int pageSize) {
        Map map = new HashMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        start(35, map, null, null, null);
    }
}
