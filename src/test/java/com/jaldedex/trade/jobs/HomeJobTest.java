/*
 * Opens MainActivity on the home tab and checks HomeFragment against the test server's canned
 * data. The first test covers the news list, marquee, guess card, deposit banner, banner pages,
 * news and quote rows, and a submitted guess. The other two shape the server first: failNext makes
 * quote requests fail so a retry is needed, and answer supplies a fixed pop-up reply whose reports
 * are counted.
 */
package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.fragment.HomeFragment;
import com.jaldedex.trade.mvp.entity.InfoEntity;
import com.jaldedex.trade.mvp.ui.activity.FastTradeActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.NewsDetailActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The home tab (HomeFragment on HomePresenter2).
 */
public class HomeJobTest extends JobTest {

    @Test
    public void homeShowsItsSectionsAndTakesAGuess() {
        signIn();
        MainActivity main = openMain(0);
        HomeFragment home = fragment(main, HomeFragment.class);
        View v = home.getView();
        waitFor("the news list", () -> findText(v, "美元指数小幅回落，欧元走强") != null);
        String shown = texts(v);
        // 快讯跑马灯、竞猜卡片、入金活动条（getRechargeActivity 的结果给 onRechargeActivityLoaded）
        ViewGroup marquee = v.findViewById(R.id.marquee_view);
        // The marquee holds two views, and the second one's text starts with the flash-news line.
        assertEquals(2, marquee.getChildCount());
        assertTrue(((TextView) marquee.getChildAt(1)).getText().toString().startsWith("【快讯】现货黄金日内上涨 0.3%"));
        assertTrue(shown, shown.contains("已有128人参与，最高可得8.88美元"));
        // The deposit strip shows the s_recharge_max_rate format filled with "10".
        assertEquals(main.getString(R.string.s_recharge_max_rate, "10"),
                textOf(v, R.id.profit_tip_tv));
        assertTrue(v.findViewById(R.id.recharge_sl).isShown());

        // 两张 banner 各打开自己的网页
        Set<String> pages = new HashSet<>();
        // The banner's first child is its pager. Each page is clicked, and nextStarted takes the
        // intent it started.
        ViewGroup pager = (ViewGroup) ((ViewGroup) v.findViewById(R.id.banner_view)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent web = nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // The regex keeps only the page name, so ".../web/guide.html?a=1" becomes
            // "guide.html". Collecting into a set makes the order irrelevant, but two pages
            // opening the same file would leave one entry and fail the check.
            pages.add(web.getStringExtra("web_url").replaceAll("^.*/web/|\\?.*$", ""));
        }
        assertEquals(Set.of("guide.html", "simulate.html"), pages);

        // 资讯行打开详情，行情行打开快速交易
        clickRow(v.findViewById(R.id.news_rv), 1);
        Intent detail = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", ((InfoEntity.Data) detail.getSerializableExtra("info")).getId());
        waitFor("the quotes", () -> findText(v, "USOIL") != null);
        // Quote row 2 is USOIL, which opens fast trade with symbol "USOIL" and contract id "6".
        clickRow(v.findViewById(R.id.quote_rv), 2);
        Intent trade = nextStarted();
        assertEquals(FastTradeActivity.class.getName(), trade.getComponent().getClassName());
        assertEquals("USOIL", trade.getStringExtra("symbol"));
        assertEquals("6", trade.getStringExtra("contractid"));

        // 竞猜：看涨 -> 确认，{id, type 1} 送到服务器
        v.findViewById(R.id.up_sb).performClick();
        settle(300);
        View dialog = dialogView(main, "CommonDialog");
        assertEquals(main.getString(R.string.s_me_think_up), textOf(dialog, R.id.direction_sb));
        dialog.findViewById(R.id.direction_sb).performClick();
        // requested checks that a single SubmitGuessDirection form carries both the guess id 401
        // and type 1.
        waitFor("the guess {id=401, type=1}", () -> requested("Guess/SubmitGuessDirection", "id=401", "type=1"));
        waitFor("the reply", () -> "成功".equals(lastToast()));
        // 竞猜成功后竞猜卡随即显示我猜的方向
        waitFor("my guess", () -> v.findViewById(R.id.guess_direction_tv).isShown() && !v.findViewById(R.id.up_sb).isShown());
    }

    /** Quote requests that fail (more of them than the tab makes on opening) are asked again, and the quotes are shown. */
    @Test
    public void failedQuotesRequestIsRetried() {
        server.failNext("Quote/GetDefaultSymbol", 3);
        View v = fragment(openMain(0), HomeFragment.class).getView();
        waitFor("the quotes", () -> findText(v, "USOIL") != null);
    }

    /** When one answer brings two pop-ups, each shown pop-up reports its type. */
    @Test
    public void eachShownPopUpReportsItsType() {
        // Both entries have popUp true and an empty image. The check below counts the reports per
        // type.
        server.answer("PopUp/GetPopUps", "[{'popUp': true, 'type': 1, 'img': ''}, {'popUp': true, 'type': 2, 'img': ''}]");
        signIn();
        openMain(0);
        // Each type must be reported exactly once, so a pop-up reported twice also fails the test.
        waitFor("both reports", () -> calls("PopUp/PostPopUp", "popUpType=1") == 1 && calls("PopUp/PostPopUp", "popUpType=2") == 1);
    }
}
