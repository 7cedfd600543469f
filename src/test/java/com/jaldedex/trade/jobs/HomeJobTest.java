package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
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
import com.jaldedex.trade.stub.StubServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 30: the home tab (HomeFragment on HomePresenter2). The shared helpers of the information,
 * news and notice job tests live here too.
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
        // 快讯跑马灯、竞猜卡片、入金活动条（B1-2：getGuessActivity 的结果给 onRechargeActivityLoaded）
        ViewGroup marquee = v.findViewById(R.id.marquee_view);
        assertEquals(2, marquee.getChildCount());
        assertTrue(((TextView) marquee.getChildAt(1)).getText().toString().startsWith("【快讯】现货黄金日内上涨 0.3%"));
        assertTrue(shown, shown.contains("已有128人参与，最高可得8.88美元"));
        assertEquals(main.getString(R.string.s_recharge_max_rate, "10"),
                ((TextView) v.findViewById(R.id.profit_tip_tv)).getText().toString());
        assertTrue(v.findViewById(R.id.recharge_sl).isShown());

        // 两张 banner 各打开自己的网页
        Set<String> pages = new HashSet<>();
        ViewGroup pager = (ViewGroup) ((ViewGroup) v.findViewById(R.id.banner_view)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent web = nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            pages.add(web.getStringExtra("web_url").replaceAll("^.*/web/|\\?.*$", ""));
        }
        assertEquals(Set.of("guide.html", "simulate.html"), pages);

        // 资讯行打开详情，行情行打开快速交易
        clickRow(v.findViewById(R.id.news_rv), 1);
        Intent detail = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", ((InfoEntity.Data) detail.getSerializableExtra("info")).getId());
        waitFor("the quotes", () -> findText(v, "USOIL") != null);
        clickRow(v.findViewById(R.id.quote_rv), 2);
        Intent trade = nextStarted();
        assertEquals(FastTradeActivity.class.getName(), trade.getComponent().getClassName());
        assertEquals("USOIL", trade.getStringExtra("symbol"));
        assertEquals("6", trade.getStringExtra("contractid"));

        // 竞猜：看涨 -> 确认，{id, type 1} 送到服务器
        v.findViewById(R.id.up_sb).performClick();
        settle(300);
        View dialog = dialog(main, "CommonDialog");
        assertEquals(main.getString(R.string.s_me_think_up), ((TextView) dialog.findViewById(R.id.direction_sb)).getText().toString());
        dialog.findViewById(R.id.direction_sb).performClick();
        waitFor("the guess {id=401, type=1}", () -> requested(server, "Guess/SubmitGuessDirection", "id=401", "type=1"));
        waitFor("the reply", () -> "成功".equals(toast()));
    }

    // ---- shared by the job tests of the home, information, news and notice screens ----

    /** MainActivity on the given tab, as the app's own starter opens it. */
    static MainActivity openMain(int index) {
        MainActivity.startWithIndex(RuntimeEnvironment.getApplication(), index);
        MainActivity main = open(MainActivity.class, nextStarted());
        settle(1000);
        return main;
    }

    /** The first fragment of the type, searched through the child fragment managers. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity, type, 0);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int nth) {
        return find(activity.getSupportFragmentManager(), type, nth);
    }

    static <T extends Fragment> T fragment(Fragment parent, Class<T> type, int nth) {
        return find(parent.getChildFragmentManager(), type, nth);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, int nth) {
        int[] left = {nth};
        return find(fm, type, left);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, int[] left) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && left[0]-- == 0) return type.cast(f);
            T found = f.isAdded() ? find(f.getChildFragmentManager(), type, left) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The content of the shown dialog fragment with this tag. */
    static View dialog(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (f == null) {
            for (Fragment parent : activity.getSupportFragmentManager().getFragments()) {
                f = parent.isAdded() ? parent.getChildFragmentManager().findFragmentByTag(tag) : null;
                if (f != null) break;
            }
        }
        assertNotNull("dialog " + tag, f);
        return ((DialogFragment) f).getDialog().getWindow().getDecorView();
    }

    static View row(View list, int position) {
        settle(100);
        RecyclerView.ViewHolder row = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        return row.itemView;
    }

    static void clickRow(View list, int position) {
        row(list, position).performClick();
    }

    /** Taps the bottom tab of MainActivity with this index. */
    static void clickTab(MainActivity main, int index) {
        String title = main.getString(R.string.s_home_tab_titles).split(",")[index];
        View tab = findText(main.findViewById(R.id.common_tablayout), title);
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        settle(1000);
    }

    /** The text of the last toast the app's ToastUtils showed (a toast with its own layout). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textview)).getText().toString();
    }

    /** How many calls to the path (after /v1/api/) with the "name=value" part reached the server. */
    static long calls(StubServer server, String path, String part) {
        return server.requests().stream().filter(r -> r.contains("/" + path + " ") && r.contains(part)).count();
    }

    /** Whether a call to the path (after /v1/api/) with all the given "name=value" parts reached the server. */
    static boolean requested(StubServer server, String path, String... parts) {
        return server.requests().stream().anyMatch(r -> r.contains("/" + path + " ") && Arrays.stream(parts).allMatch(r::contains));
    }
}
