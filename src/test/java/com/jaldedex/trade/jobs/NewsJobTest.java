/*
 * Exercises the information screens reached from MainActivity: home's flash marquee, the
 * information tab with its strategy banner, sub-tabs and pull-to-refresh, the news and flash lists
 * with sharing, article detail with collecting, and the economic calendar with its filter. Each
 * test opens main on a tab index through openMain, finds nested fragments by class
 * (NewsListFragment sits two levels down, inside MonographicFragment), waits for stubbed text,
 * then checks requests by path and parameters. calls counts matching requests, so a test reads a
 * count before an action and waits for it to grow, telling a reload apart from the first load.
 */
package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.fragment.EconomicCalendarFragment;
import com.jaldedex.trade.fragment.HomeFragment;
import com.jaldedex.trade.fragment.InformationFragment;
import com.jaldedex.trade.fragment.MarketAnalysisFragment;
import com.jaldedex.trade.fragment.MineFragment;
import com.jaldedex.trade.fragment.MonographicFragment;
import com.jaldedex.trade.fragment.NewsFlashFragment;
import com.jaldedex.trade.fragment.NewsFragment;
import com.jaldedex.trade.fragment.NewsListFragment;
import com.jaldedex.trade.mvp.ui.activity.CollectActivity;
import com.jaldedex.trade.mvp.ui.activity.EconomicFilterActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.NewsDetailActivity;
import com.jaldedex.trade.session.EconomicPrefs;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.refreshlayout.constant.RefreshState;

import org.junit.Test;

/**
 * The information tab, its news lists and flash, news detail with collections, and
 * the economic calendar with its filter.
 */
public class NewsJobTest extends JobTest {

    @Test
    public void informationTabOpensItsEntriesAndRefreshesItsPages() {
        // Index 0 is the home tab, where the flash marquee is shown.
        MainActivity main = openMain(0);
        // 首页快讯条 -> 资讯页的快讯子页，并刷新该页（MainActivity 调 refreshSelectedTab）
        HomeFragment home = fragment(main, HomeFragment.class);
        waitFor("the flash marquee", () -> findText(home.getView(), "【快讯】欧元区 4 月制造业 PMI 终值 45.7，预期 45.6。") != null);
        // The flash request count is taken before the click so the wait below can tell a fresh
        // reload from the initial load.
        long flashes = calls("News/GetNewsFlash", "pageSize=15");
        findText(home.getView(), "【快讯】欧元区 4 月制造业 PMI 终值 45.7，预期 45.6。").performClick();
        InformationFragment info = fragment(main, InformationFragment.class);
        View v = info.getView();
        // Clicking the marquee item must land on the information tab with its pager on page 2, the
        // flash page.
        waitFor("the flash page", () -> v.isShown() && ((ViewPager) v.findViewById(R.id.viewpager)).getCurrentItem() == 2);
        waitFor("the flash reload", () -> calls("News/GetNewsFlash", "pageSize=15") > flashes);

        // 策略横幅与入口
        waitFor("the strategy title", () -> "本周策略：黄金逢低做多".contentEquals(((TextView) v.findViewById(R.id.vip_tv)).getText()));
        v.findViewById(R.id.vip_sb).performClick();
        // nextStarted returns the started intents in order; each entry's web_url must only begin
        // with its configured page URL, so a query after it is allowed.
        assertTrue(nextStarted().getStringExtra("web_url").startsWith(WebUrls.tradingStrategiesUrl));
        v.findViewById(R.id.tv_big_v).performClick();
        assertTrue(nextStarted().getStringExtra("web_url").startsWith(WebUrls.bigVUrl));
        // The tab title's text view is not clickable itself, so the loop climbs parents to the
        // clickable tab view.
        View tab = findText(v, main.getString(R.string.s_market_analysis));
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        // The analysis list is looked up among the information fragment's own child fragments, at
        // index 0 of that class.
        MarketAnalysisFragment analysis = fragment(info, MarketAnalysisFragment.class, 0);
        waitFor("the analysis list", () -> findText(analysis.getView(), "黄金技术分析：2340 支撑有效") != null);

        // 下拉刷新：广播给已打开的子页，当前子页重新取第一页，答完即收起（不等 5 秒的兜底）
        long analyses = calls("News/GetNewsList", "newsType=2");
        // autoRefresh returning true shows a refresh began; after settle the analysis page has
        // fetched again and the layout is back to None.
        SmartRefreshLayout refresh = v.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        settle(2000);
        assertTrue(calls("News/GetNewsList", "newsType=2") > analyses);
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void newsListsAndFlashShowTheirOwnCategories() {
        // Index 2 opens the information tab, and all four list fragments are read from its
        // children.
        MainActivity main = openMain(2);
        InformationFragment info = fragment(main, InformationFragment.class);
        View analysis = fragment(info, MarketAnalysisFragment.class, 0).getView();
        View monographic = fragment(fragment(info, MonographicFragment.class, 0), NewsListFragment.class, 0).getView();
        View flash = fragment(info, NewsFlashFragment.class, 0).getView();
        View news = fragment(info, NewsFragment.class, 0).getView();
        // Waiting on a news title and a flash time makes sure the lists have loaded before their
        // requests are checked.
        waitFor("the lists", () -> findText(news, "原油库存下降，油价反弹") != null && findText(flash, "09:30:00") != null);
        // 各列表按自己的 newsType / 分类取数，每页 15 条
        assertTrue(requested("News/GetNewsList", "newsType=2", "pageIndex=1", "pageSize=15"));
        assertTrue(requested("News/GetNewsList", "newsType=3", "category=1"));
        // texts joins visible text with " | ", so the trailing separator shows the analysis title
        // is a whole entry.
        assertTrue(texts(analysis).contains("黄金技术分析：2340 支撑有效 | ") && texts(analysis).contains("欧元美元：关注 1.0850 阻力"));
        assertTrue(texts(monographic).contains("专题：美联储降息路径展望"));
        assertTrue(texts(news).contains("美元指数小幅回落，欧元走强"));
        // The analysis title must not appear in the news list, showing that each list keeps to its
        // own category.
        assertNull(findText(news, "黄金技术分析：2340 支撑有效"));
        // 快讯：发布时间按 yyyy-MM-dd HH:mm:ss 解析，行内只显示时刻，日期标签显示年月日
        String shown = texts(flash);
        assertTrue(shown, shown.contains("【快讯】欧元区 4 月制造业 PMI 终值 45.7，预期 45.6。 | 09:50:00"));
        assertEquals("2024\n05/06", textOf(flash, R.id.date_tv));

        // 分享卡片带上这条快讯的日期；本机没有微信时提示
        row(flash.findViewById(R.id.recycler_view), 0).findViewById(R.id.share_iv).performClick();
        settle(300);
        // After settle the share card is found by its "CommonDialog" tag; it splits the flash's
        // date into a day field and a year/month field.
        View card = dialogView(main, "CommonDialog");
        assertEquals("06", textOf(card, R.id.tv_share_day));
        assertEquals("2024/05", textOf(card, R.id.tv_share_year_month));
        card.findViewById(R.id.tv_share_wechat).performClick();
        assertEquals(main.getString(R.string.s_share_no_wechat), lastToast());
    }

    @Test
    public void articleIsCollectedAndListedInCollections() {
        // Collecting needs a signed-in user, so signIn comes before main is opened.
        signIn();
        MainActivity main = openMain(2);
        View news = fragment(fragment(main, InformationFragment.class), NewsFragment.class, 0).getView();
        waitFor("the news list", () -> findText(news, "美元指数小幅回落，欧元走强") != null);
        clickRow(news.findViewById(R.id.recycler_view), 0);
        NewsDetailActivity detail = open(NewsDetailActivity.class, nextStarted());
        // The collect icon is clicked only after the status of article 101 has been requested.
        waitFor("the collect state", () -> requested("Collect/GetCollectStatus", "id=101"));
        detail.findViewById(R.id.collect_iv).performClick();
        waitFor("collected", () -> main.getString(R.string.collection_success).equals(lastToast()));
        // AddCollect must carry the article id and collectType 1.
        assertTrue(requested("Collect/AddCollect", "id=101", "collectType=1"));

        // 我的 -> 我的收藏：列表里有这篇，点开后取消收藏，列表变空
        clickTab(main, 4);
        fragment(main, MineFragment.class).getView().findViewById(R.id.collect_rl).performClick();
        // The collections intent is kept so the list can be opened again later from the same
        // intent.
        Intent collections = nextStarted();
        CollectActivity list = open(CollectActivity.class, collections);
        waitFor("the collection", () -> findText(list, "美元指数小幅回落，欧元走强") != null);
        clickRow(list.findViewById(R.id.recycler_view), 0);
        // The status count is read before the article is reopened; waiting for it to rise shows
        // the second detail screen asked again, and settle lets that answer land before the icon
        // click removes the collection.
        long asked = calls("Collect/GetCollectStatus", "id=101");
        NewsDetailActivity again = open(NewsDetailActivity.class, nextStarted());
        waitFor("the collected state", () -> calls("Collect/GetCollectStatus", "id=101") > asked);
        settle(300);
        again.findViewById(R.id.collect_iv).performClick();
        waitFor("removed", () -> main.getString(R.string.cancel_collection_success).equals(lastToast()));
        // A new CollectActivity from the saved intent loads the list again, and after settle the
        // removed title must be gone.
        CollectActivity empty = open(CollectActivity.class, collections);
        settle(1000);
        assertNull(findText(empty, "美元指数小幅回落，欧元走强"));
    }

    @Test
    public void calendarFilterIsSentAndKept() {
        MainActivity main = openMain(2);
        EconomicCalendarFragment calendar = fragment(main, EconomicCalendarFragment.class);
        View v = calendar.getView();
        waitFor("the economic data", () -> findText(v, "4月服务业PMI终值") != null);
        // The first calendar query sends an empty country and star, matched as pieces of the
        // request's printed parameter map.
        assertTrue(requested("Calendar/GetCalendarRange", "{country=, date=", ", star=, "));

        // 事件与假期两页
        TabLayout tabs = v.findViewById(R.id.switch_tablayout);
        // Tab 1 holds events and tab 2 holidays; tab 0 is selected again so filtering starts from
        // the data page.
        tabs.getTabAt(1).select();
        waitFor("the events", () -> findText(v, "美联储官员发表讲话") != null);
        tabs.getTabAt(2).select();
        waitFor("the holidays", () -> findText(v, "银行假日") != null);
        tabs.getTabAt(0).select();

        // 筛选：两个地区、三星 -> 确认后按筛选重新查询，按钮变为“已筛选”，并保存下来
        v.findViewById(R.id.filter_tv).performClick();
        EconomicFilterActivity filter = open(EconomicFilterActivity.class, nextStarted());
        // Rows 2 and 3 of the area list and row 3 of the star list are picked, which the query
        // below shows as two countries and star 3.
        clickRow(filter.findViewById(R.id.area_recycler), 2);
        clickRow(filter.findViewById(R.id.area_recycler), 3);
        clickRow(filter.findViewById(R.id.star_recycler), 3);
        filter.findViewById(R.id.btn_confirm).performClick();
        assertTrue(filter.isFinishing());
        // The filtered query must carry both areas joined by a comma and star 3.
        waitFor("the filtered query", () -> requested("Calendar/GetCalendarRange", "{country=美国,欧元区, date=", ", star=3, "));
        assertEquals(main.getString(R.string.s_already_filter), textOf(v, R.id.filter_tv));
        // The prefs keep each chosen value followed by a comma, so a single star 3 is stored as
        // "3,".
        assertEquals("美国,欧元区,", EconomicPrefs.getEconomicAreas());
        assertEquals("3,", EconomicPrefs.getEconomicStars());
    }
}
