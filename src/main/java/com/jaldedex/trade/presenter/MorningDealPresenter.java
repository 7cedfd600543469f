/*
 * Loads one page of morning-deal news for MorningDealActivity. loadMorningDeals builds a map with
 * the page index, page size and a fixed newsType, then starts request 35, whose factory from
 * onCreate sends the map to getNewsList. Results reach onDataLoaded; errors are printed and
 * showNetError is called.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.MorningDealActivity;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import java.util.HashMap;
import java.util.Map;

public class MorningDealPresenter extends RxPresenter<MorningDealActivity> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(35, (Map<String, Object> observableParams, Object view, Object finishAction, Object errorAction) -> ApiClient.getInstance3().reportApi.getNewsList(observableParams).compose(HttpHelper.io_main()),
                (morningDealActivity, newsContentEntity) -> morningDealActivity.onDataLoaded(newsContentEntity),
                (morningDealActivity, throwable) -> {
                    throwable.printStackTrace();
                    morningDealActivity.showNetError();
                });
    }

    /**
     * 获取早间交易
     */
    public void loadMorningDeals(int pageIndex, int pageSize) {
        Map map = new HashMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // newsType is the string "4" here. NewsListPresenter2 sends "3" to the same getNewsList
        // endpoint, and this value is the main difference between the two requests.
        map.put("newsType", "4");
        start(35, map, null, null, null);
    }

}
