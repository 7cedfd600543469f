/*
 * Loads a page of news for NewsFragment: queryNews puts the paging values into a map and starts id
 * 35, whose factory passes the map to getNewsList.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.NewsFragment;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import java.util.HashMap;
import java.util.Map;

public class NewsPresenter extends RxPresenter<NewsFragment> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // On success the list goes to showNews. On error the trace is printed and resetList is
        // called, so the fragment can reset its list.
        restartableFirst(35, (Map<String, Object> map, Object a, Object b, Object c) ->
                        ApiClient.getInstance().reportApi.getNewsList(map).compose(HttpHelper.io_main()),
                (v, news) -> v.showNews(news),
                (v, e) -> {
                    e.printStackTrace();
                    v.resetList();
                });
    }

    // 查询新闻
    public void queryNews(int pageIndex, int pageSize) {
        Map<String, Object> data = new HashMap<>();
        data.put("pageIndex", pageIndex);
        data.put("pageSize", pageSize);
        data.put("newsType", "0");
        start(35,
                data, null, null,
                null);
    }
}
