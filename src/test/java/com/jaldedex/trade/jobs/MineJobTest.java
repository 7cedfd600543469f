/*
 * Drives the Mine tab, the settings screen, About and the in-app web page through the shared
 * JobTest helpers. Each test opens a screen, clicks views by id, then checks the started intents,
 * AppPrefs and UserSession values, the clipboard or the requests recorded by server. Screens are
 * chained: the Mine page comes from openMine, and each later activity is opened with the intent
 * the previous click started. UserSession and AppPrefs are static state, so each assertion on them
 * comes after the click that changes them.
 */
package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.fragment.MineFragment;
import com.jaldedex.trade.jsbridge.WebJsInterface;
import com.jaldedex.trade.mvp.ui.activity.AboutActivity;
import com.jaldedex.trade.mvp.ui.activity.AuthUploadCardActivity;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.SelectMarketColorActivity;
import com.jaldedex.trade.mvp.ui.activity.SetActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.mvp.ui.activity.WithdrawActivity;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Mine tab, the settings screen and the web pages.
 */
public class MineJobTest extends JobTest {

    /** Signed in, Mine shows the profile and service text; its quick links and WeChat copy work. */
    @Test
    public void mineShowsProfileAndOpensQuickLinks() {
        // The user is signed in before Mine is opened, so the page shows the profile name, the
        // certified mark and the masked phone number instead of the sign-in prompt.
        signIn();
        View mine = openMine();
        waitFor("the profile", () -> texts(mine).contains("演示用户") && texts(mine).contains("已认证"));
        assertTrue(texts(mine).contains("138****0000"));
        waitFor("the service text", () -> texts(mine).contains("工作日 9:00-18:00 在线"));
        mine.findViewById(R.id.recharge_tv).performClick();
        started(RechargeActivity.class);
        mine.findViewById(R.id.out_tv).performClick();
        // The withdraw screen must get "position" 0; the default of -1 makes a missing extra fail
        // the assertion instead of reading as 0.
        assertEquals(0, started(WithdrawActivity.class).getIntExtra("position", -1));
        mine.findViewById(R.id.copy_weixixn_tv).performClick();
        // settle gives the click time to show the dialog that ShadowDialog.getLatestDialog reads
        // next.
        settle(200);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("工作日 9:00-18:00"));
        // Confirming with ok_tv is the step that puts the service id on the clipboard, which is
        // read back through the system ClipboardManager.
        dialog.findViewById(R.id.ok_tv).performClick();
        ClipboardManager clip = (ClipboardManager) mine.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service01", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A one-line activity banner still shows its subtitle and dates. */
    @Test
    public void oneLineBannerShowsItsDates() {
        // Stubs the banner call with one line of text and an end date far ahead; the tip row must
        // still show, starting with the activity-time prefix, and the subtitle must hold the text.
        server.answer("Activity/GetBannerActivity", "{\"h5\":\"{base}web/activity.html\",\"img\":\"{base}img/activity.png\","
                + "\"text\":\"首次入金送好礼\",\"amount\":\"50\",\"beginDate\":\"2024-05-01\",\"endDate\":\"2099-12-31\"}");
        View mine = openMine();
        waitFor("the banner", () -> mine.findViewById(R.id.tip_tv).isShown() && textOf(mine, R.id.tip_tv).startsWith("活动时间："));
        assertEquals("首次入金送好礼", textOf(mine, R.id.sub_title_tv));
    }

    /** Settings turn fast trade on, change the colour scheme, open About with the user's data, and log out. */
    @Test
    public void settingsSwitchFastTradeAndColourThenLogOut() {
        signIn();
        View mine = openMine();
        // Settings is opened only after the account status has reached UserSession.
        waitFor("the account status", () -> UserSession.accountFrozen);
        mine.findViewById(R.id.set_rl).performClick();
        // SetActivity is built from the very intent Mine started, so it gets the extras the app
        // passed.
        SetActivity set = open(SetActivity.class, started(SetActivity.class));
        set.findViewById(R.id.trade_sc).performClick();
        assertTrue(AppPrefs.isFastTrade());

        set.findViewById(R.id.set_color_rl).performClick();
        Intent pick = started(SelectMarketColorActivity.class);
        SelectMarketColorActivity colours = open(SelectMarketColorActivity.class, pick);
        // The colour list is found by type; its adapter holds three schemes, and clicking child 1
        // finishes the picker.
        RecyclerView list = (RecyclerView) find(colours.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        assertTrue(colours.isFinishing());
        // The picker's result code and intent are handed back to SetActivity by hand; only then do
        // color_tv and AppPrefs position 1 reflect the choice.
        shadowOf(set).receiveResult(pick, shadowOf(colours).getResultCode(), shadowOf(colours).getResultIntent());
        assertEquals("绿涨红跌", textOf(set, R.id.color_tv));
        assertEquals(1, AppPrefs.getColorPosition());

        set.findViewById(R.id.about_rl).performClick();
        // About opens as a WebActivity whose web_url is aboutUsUrl plus a query with the phone,
        // certification and token; the URL is the failure message.
        String about = started(WebActivity.class).getStringExtra("web_url");
        assertTrue(about, about.startsWith(WebUrls.aboutUsUrl + "?") && about.contains("phone=400-000-0000")
                && about.contains("certification=1") && about.contains("userToken=" + UserSession.userToken));

        // Logging out clears the session and finishes settings at once, while the SignOut and
        // DeleteJPushToken requests are waited for rather than asserted.
        set.findViewById(R.id.exit_tv).performClick();
        assertFalse(UserSession.isLoggedIn());
        assertTrue(set.isFinishing());
        waitFor("the sign-out calls", () -> server.requests().toString().contains("User/SignOut")
                && server.requests().toString().contains("Device/DeleteJPushToken"));
        // The Mine view kept from before settings opened must switch to the sign-in prompt.
        waitFor("Mine signed out", () -> texts(mine).contains("登录/注册"));
    }

    /** About, opened offline with nothing cached, offers a retry that loads the company text once online. */
    @Test
    public void aboutRetriesOfflineThenShowsText() {
        // Nulling baseInfo leaves About nothing cached, so its text can come only from the retried
        // request.
        UserSession.baseInfo = null;
        AboutActivity about = openOfflineThenRetry(AboutActivity.class, null);
        TextView body = about.findViewById(R.id.about_content_tv);
        waitFor("the about text", () -> body.isShown() && "本应用提供行情与交易服务。".equals(body.getText().toString()));
    }

    /** Signed out, the fast-trade switch asks for a login and stays off. */
    @Test
    public void fastTradeSwitchNeedsLogin() {
        // No signIn here, and SetActivity is opened with a null intent.
        SetActivity set = open(SetActivity.class, null);
        CompoundButton fastTrade = set.findViewById(R.id.trade_sc);
        // The click must start LoginActivity and leave both the switch and AppPrefs off, so a
        // switch that flips without saving, or saves without showing, fails.
        fastTrade.performClick();
        started(LoginActivity.class);
        assertFalse(fastTrade.isChecked());
        assertFalse(AppPrefs.isFastTrade());
    }

    /** A web page from Mine loads with the app parameter, shows its title and answers its scripts. */
    @Test
    public void webPageLoadsAndAnswersItsScripts() {
        View mine = openMine();
        mine.findViewById(R.id.novice_guide_rl).performClick();
        Intent intent = started(WebActivity.class);
        // The intent holds the bare guide URL; "?isApp=1" is added only when the page loads, as
        // checked on the WebView shadow.
        assertEquals(WebUrls.beginnersGuideUrl, intent.getStringExtra("web_url"));
        WebActivity web = open(WebActivity.class, intent);
        WebView page = (WebView) find(web.getWindow().getDecorView(), WebView.class);
        assertEquals(WebUrls.beginnersGuideUrl + "?isApp=1", shadowOf(page).getLastLoadedUrl());
        // The title callback is called by hand on the chrome client; the screen's text must then
        // include it.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "新手指引");
        assertTrue(texts(web.getWindow().getDecorView()).contains("新手指引"));
        // The bridge is read under the name "android"; routerToClient takes JSON with a page and
        // an optional params string that is itself JSON, and "auther" with ostatus 4 leads to
        // AuthUploadCardActivity.
        WebJsInterface js = (WebJsInterface) shadowOf(page).getJavascriptInterface("android");
        js.routerToClient("{\"page\":\"login\"}");
        started(LoginActivity.class);
        js.routerToClient("{\"page\":\"auther\",\"params\":\"{\\\"ostatus\\\":\\\"4\\\"}\"}");
        started(AuthUploadCardActivity.class);
        // onResult("2") finishes the web page.
        js.onResult("2");
        assertTrue(web.isFinishing());
    }

    /** Opens the main screen on the Mine tab; returns the Mine page. */
    private static View openMine() {
        // Opens MainActivity with no intent, clicks tab index 4 and returns the MineFragment's
        // view.
        MainActivity main = open(MainActivity.class, null);
        clickTab(main, 4);
        return fragment(main, MineFragment.class).getView();
    }}
