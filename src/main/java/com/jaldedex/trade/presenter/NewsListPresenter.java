/*
 * Loads a page of news for MarketAnalysisFragment: loadNewsList starts id 35 with paging values,
 * and onCreate binds id 35 through restartableFirst to reportApi.getNewsList, passing the results
 * to showNews.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.MarketAnalysisFragment;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import java.util.HashMap;
import java.util.Map;

public class NewsListPresenter extends RxPresenter<MarketAnalysisFragment> {

    public void loadNewsList(int pageIdx, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIdx);
        params.put("pageSize", pageSize);
        // newsType is fixed at "2"; on failure the error handler prints the error and calls
        // resetList on the fragment.
        params.put("newsType", "2");
        start(35, params, null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(35, (Map<String, Object> params, Object obj1, Object obj2, Object obj3) -> ApiClient.getInstance3().reportApi.getNewsList(params).compose(HttpHelper.io_main()),
                MarketAnalysisFragment::showNews,
                (view, e) -> {e.printStackTrace(); view.resetList();});
    }
}
