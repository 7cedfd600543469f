package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.trade.App;
import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.fragment.HomeFragment;
import com.jaldedex.trade.fragment.InformationFragment;
import com.jaldedex.trade.fragment.MineFragment;
import com.jaldedex.trade.fragment.QuotationFragment;
import com.jaldedex.trade.fragment.RealTradeOrderFragment;
import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.ui.activity.GuideActivity;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.SetActivity;
import com.jaldedex.trade.mvp.ui.activity.SplashActivity;
import com.jaldedex.trade.service.SwitchHostService;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.UserSession;
import com.module.common.widget.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The application, the launcher and the main screen's tabs; and the session kept across a restart.
 */
public class StartJobTest extends JobTest {

    /** App is the application, keeps the stack of open screens and starts the host check. */
    @Test
    public void applicationKeepsScreensAndStartsHostCheck() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance2());
        List<String> services = new ArrayList<>();
        for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
            services.add(s.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(SwitchHostService.class.getName()));
        LoginActivity login = open(LoginActivity.class, null);
        SetActivity set = open(SetActivity.class, null);
        assertSame(set, app.getCurActivity());
        assertTrue(app.isHaveActivity(LoginActivity.class));
        app.finishActivity(SetActivity.class);
        assertTrue(set.isFinishing());
        assertSame(login, app.getCurActivity());
    }

    /** A new guide version opens the guide with all its pages, once; its last page leads home. */
    @Test
    public void splashOpensNewGuideOnce() {
        server.answer("Common/GetGuideImages", "{\"version\":\"2\",\"list\":[{\"imgCover\":\"{base}img/g1.png\"},{\"imgCover\":\"{base}img/g2.png\"}]}");
        open(SplashActivity.class, null);
        Intent guideIntent = started(GuideActivity.class);
        assertEquals("2", AppPrefs.getGuideVersion());
        GuideActivity guide = open(GuideActivity.class, guideIntent);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        settle(100);
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the next start goes on to the launch screen instead
        open(SplashActivity.class, null);
        started(MainActivity.class);
    }

    /** The launch image counts down; a tap on it opens the main screen on the page it names. */
    @Test
    public void splashLaunchImageTapOpensItsTab() {
        server.answer("Common/GetLaunchScreen", "{\"img\":\"{base}img/launch.png\",\"countdown\":3,\"jumpType\":\"1\",\"url\":\"\"}");
        SplashActivity splash = open(SplashActivity.class, null);
        TextView skip = splash.findViewById(R.id.jump_over_sb);
        waitFor("the countdown", () -> skip.isShown() && skip.getText().toString().matches("跳过 [1-3]"));
        splash.findViewById(R.id.launch_screen_iv).performClick();
        MainActivity main = open(MainActivity.class, started(MainActivity.class));
        assertTrue(splash.isFinishing());
        assertEquals(QuotationFragment.class, shownPage(main));
        waitFor("the quotes page", () -> texts(main.getWindow().getDecorView()).contains("欧元美元"));
    }

    /** Signed in, the main screen reports the device, loads the account and unread count, and each tab shows its page. */
    @Test
    public void mainScreenLoadsAccountAndEachTab() {
        signIn();
        server.answer("Notification/UnReadNum", "2");
        MainActivity main = open(MainActivity.class, null);
        waitFor("the account calls", () -> {
            String calls = server.requests().toString();
            return calls.contains("Device/SetDevice") && calls.contains("Quote/Status") && calls.contains("User/AccountStatus")
                    && calls.contains("User/GetUserInfo") && calls.contains("Common/GetBaseInfo");
        });
        waitFor("the account status", () -> UserSession.accountStatus != null && UserSession.baseInfo != null);
        assertEquals("3", UserSession.accountStatus.getOstatus());
        assertEquals("400-000-0000", UserSession.baseInfo.getContactNumber());
        CommonTabLayout tabs = main.findViewById(R.id.common_tablayout);
        waitFor("the unread dot on Mine", () -> tabs.getMsgView(4).getVisibility() == View.VISIBLE);
        Class<?>[] pages = {HomeFragment.class, QuotationFragment.class, InformationFragment.class, RealTradeOrderFragment.class, MineFragment.class};
        String[] shown = {"涨跌竞猜", "贵金属", "本周策略：黄金逢低做多", "10000.00", "演示用户"};
        for (int i = 0; i < shown.length; i++) {
            String page = shown[i];
            clickTab(main, i);
            assertEquals(pages[i], shownPage(main));
            waitFor("tab " + i + " showing " + page, () -> texts(main.getWindow().getDecorView()).contains(page));
        }
    }

    /** Rule: a signed-in session survives a restart (App restores the saved token at start). */
    @Test
    public void sessionKeptAcrossRestart() {
        signIn();
        String token = UserSession.userToken;
        // the process ends: memory is gone, the saved preferences stay
        UserSession.userToken = "";
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(token, UserSession.userToken);
        MainActivity main = open(MainActivity.class, null);
        clickTab(main, 4);
        waitFor("the signed-in profile", () -> texts(main.getWindow().getDecorView()).contains("演示用户"));
        assertFalse(texts(main.getWindow().getDecorView()).contains(main.getString(R.string.s_login_or_register)));
    }

    /** The class of the main screen's page now shown. */
    static Class<?> shownPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f.getClass();
        }
        return null;
    }}
