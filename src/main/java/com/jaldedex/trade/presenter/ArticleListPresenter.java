/*
 * Loads paged news-flash items for a NewsFlashFragment. loadArticleList puts the page index and
 * size into a map and starts request 35, whose factory registered in onCreate passes that map to
 * getNewsFlash. A result goes to showNews. On failure the stack trace is printed and resetList is
 * called on the fragment.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.fragment.NewsFlashFragment;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

import java.util.HashMap;
import java.util.Map;

public class ArticleListPresenter extends RxPresenter<NewsFlashFragment> {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(35, (Map<String, Object> observableParams, Object view, Object finishAction, Object errorAction) -> ApiClient.getInstance3().reportApi.getNewsFlash(observableParams).compose(HttpHelper.io_main()),
                (newsFlashFragment, newsResEntity) -> newsFlashFragment.showNews(newsResEntity),
                (newsFlashFragment, throwable) -> {
                    throwable.printStackTrace();
                    newsFlashFragment.resetList();
                });
    }

    /**
     * 获取文章列表
     */
    public void loadArticleList(int pageIndex, int pageSize) {
        Map map = new HashMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // The id must match the one registered in onCreate, or no factory receives this map.
        start(35, map, null, null, null);
    }
}
