/*
 * Loads one page of news for NewsListFragment. loadNewsList builds a map with the page index and
 * size, a fixed newsType and the caller's category, then starts request 35, whose factory from
 * onCreate sends the map to getNewsList. Results go to onNewsLoaded. Errors are printed and
 * showError is called.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.NewsListFragment;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import java.util.HashMap;
import java.util.Map;

public class NewsListPresenter2 extends RxPresenter<NewsListFragment> {


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(35, (Map<String, Object> observableParams, Object view, Object finishAction, Object errorAction) -> ApiClient.getInstance3().reportApi.getNewsList(observableParams).compose(HttpHelper.io_main()),
                (newsListFragment, newsContentEntity) -> newsListFragment.onNewsLoaded(newsContentEntity),
                (newsListFragment, throwable) -> {
                    throwable.printStackTrace();
                    newsListFragment.showError();
                });
    }

    /**
     * 获取新闻列表
     */
    public void loadNewsList(int pageIndex, int pageSize, int type) {
        Map map = new HashMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("newsType", "3");
        // category is the int type argument, passed through unchanged.
        map.put("category", type);
        start(35, map, null, null, null);
    }
}
