/*
 * Checks the video rooms, the morning-deal list, the notice tabs with push handling, and the
 * feedback form through to its reply record. Tests start from MainActivity's information or Mine
 * tab, follow each click's started intent into the next activity, and read results from the
 * stubbed server's recorded requests and from toasts. playing judges a video screen by its
 * player's cover; openFeedback is the shared start of both feedback tests; image writes small PNG
 * files for the picker result. The push is fed to PushMessageReceiver directly while
 * NoticeActivity is open, so it acts on that screen.
 */
package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.fragment.InformationFragment;
import com.jaldedex.trade.fragment.MineFragment;
import com.jaldedex.trade.fragment.NoticeFragment;
import com.jaldedex.trade.fragment.RealTradeOrderFragment;
import com.jaldedex.trade.mvp.ui.activity.FeedbackActivity;
import com.jaldedex.trade.mvp.ui.activity.FeedbackRecordActivity;
import com.jaldedex.trade.mvp.ui.activity.HuanhaiCollegeActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.MeetingRoomActivity;
import com.jaldedex.trade.mvp.ui.activity.MorningDealActivity;
import com.jaldedex.trade.mvp.ui.activity.NoticeActivity;
import com.jaldedex.trade.mvp.ui.activity.VideoWebActivity;
import com.jaldedex.trade.push.PushMessageReceiver;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import cn.jpush.android.api.NotificationMessage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The video rooms and morning deals, the notices, and feedback with its record.
 */
public class NoticeJobTest extends JobTest {

    /** Whether the player plays: its cover is gone once the stream is prepared. */
    private static boolean playing(Activity activity) {
        // The player is found by id in whichever activity is passed, so the meeting room and the
        // college screen share this check.
        StandardGSYVideoPlayer player = activity.findViewById(R.id.player);
        return !((View) player.getThumbImageView().getParent()).isShown();
    }

    @Test
    public void videoRoomsPlayAndMorningDealsOpenTheirVideos() {
        // Index 2 opens the information tab, whose view holds the meeting room, banner and
        // morning-deal entries.
        MainActivity main = openMain(2);
        View info = fragment(main, InformationFragment.class).getView();
        // 会议室：直播自动播放，历史视频从侧栏点播
        info.findViewById(R.id.tv_meetingroom).performClick();
        Intent room = nextStarted();
        // The room intent asks for autoplay; the wait below needs both the live slogan and the
        // hidden cover.
        assertTrue(room.getBooleanExtra("autoPlay", false));
        MeetingRoomActivity meeting = open(MeetingRoomActivity.class, room);
        waitFor("the live stream", () -> "直播中".contentEquals(((TextView) meeting.findViewById(R.id.tv_slogan)).getText()) && playing(meeting));
        assertEquals("2024-05-06", textOf(meeting, R.id.tv_time));
        waitFor("the history tab", () -> meeting.findViewById(R.id.history_tv).isShown());
        meeting.findViewById(R.id.history_tv).performClick();
        settle(500);
        // The first history row's name is read from name_tv, and clicking that row must request
        // detail for video 501.
        assertEquals("黄金交易入门", ((TextView) row(meeting.findViewById(R.id.right_recycler_view), 0).findViewById(R.id.name_tv)).getText().toString());
        clickRow(meeting.findViewById(R.id.right_recycler_view), 0);
        waitFor("the history video", () -> requested("Video/GetVideoDetail", "Id=501"));

        // 资讯页 banner 第一张是学院直播
        ViewPager pager = (ViewPager) ((ViewGroup) info.findViewById(R.id.banner_view)).getChildAt(0);
        // Every page in the banner pager is clicked; the next loop drains all started intents,
        // keeping the last one for HuanhaiCollegeActivity, so later nextStarted calls start empty.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        Intent college = null;
        // The loop stops when nextStarted returns null, that is once every started intent has been
        // read.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent().getClassName().equals(HuanhaiCollegeActivity.class.getName())) college = next;
        }
        assertNotNull("the college", college);
        HuanhaiCollegeActivity live = open(HuanhaiCollegeActivity.class, college);
        waitFor("the college stream", () -> playing(live));

        // 早盘策略：第一条作头图，其余成列表，点开进视频页
        info.findViewById(R.id.tv_morningdeal).performClick();
        MorningDealActivity deals = open(MorningDealActivity.class, nextStarted());
        waitFor("the morning deals", () -> findText(deals, "早盘策略：原油区间操作") != null);
        assertTrue(requested("News/GetNewsList", "newsType=4"));
        // The header title's view has no click listener, so the loop climbs to the nearest
        // ancestor that has one.
        View header = findText(deals, "早盘策略：黄金回调做多");
        while (!header.hasOnClickListeners()) header = (View) header.getParent();
        header.performClick();
        Intent video = nextStarted();
        assertEquals(VideoWebActivity.class.getName(), video.getComponent().getClassName());
        // The header opens VideoWebActivity with a web_url ending in the item's video page path.
        assertTrue(video.getStringExtra("web_url").endsWith("/video/131.html"));
    }

    @Test
    public void tradeNoticePushSwitchesToTheTradeTab() {
        signIn();
        // Index 4 is the Mine tab, whose news_rl entry opens the notice screen.
        MainActivity main = openMain(4);
        fragment(main, MineFragment.class).getView().findViewById(R.id.news_rl).performClick();
        NoticeActivity notices = open(NoticeActivity.class, nextStarted());
        View system = fragment(notices, NoticeFragment.class).getView();
        // The two NoticeFragments are told apart by index: the first holds system notices, the
        // second trade notices.
        View trade = fragment(notices, NoticeFragment.class, 1).getView();
        waitFor("both tabs", () -> findText(system, "系统将于周六凌晨维护两小时。") != null && findText(trade, "您的 XAUUSD 买入订单已成交。") != null);
        // The system list is requested as type 1 with platform 2.
        assertTrue(requested("Notification/GetPushNotificationList", "type=1", "platform=2"));

        // 交易通知推送（path 7）在通知页已开时切到第二页并刷新第二页，系统页不变
        long before = calls("Notification/GetPushNotificationList", "type=2");
        NotificationMessage push = new NotificationMessage();
        // The extras hold id 9 and a pathObj with path 7, whose params is itself a JSON string.
        push.notificationExtras = "{\"id\":\"9\",\"pathObj\":{\"path\":\"7\",\"params\":\"{}\"}}";
        new PushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), push);
        waitFor("the trade tab reloaded", () -> calls("Notification/GetPushNotificationList", "type=2") > before);
        settle(500);
        // After the push the pager is on item 1; the trade list still holds its row, the system
        // list has not gained it, and ReceivePush reports cid 9, the push id.
        assertEquals(1, ((ViewPager) notices.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(texts(trade).contains("您的 XAUUSD 买入订单已成交。"));
        assertTrue(texts(system).contains("系统将于周六凌晨维护两小时。"));
        assertNull(findText(system, "您的 XAUUSD 买入订单已成交。"));
        assertTrue(requested("Notification/ReceivePush", "cid=9"));

        // 点交易通知（path 2）回到订单页
        clickRow(trade.findViewById(R.id.recycler_view), 0);
        // Clicking a trade notice finishes the notice screen; after settle the orders fragment in
        // main is visible.
        assertTrue(notices.isFinishing());
        settle(500);
        assertTrue(fragment(main, RealTradeOrderFragment.class).isVisible());
    }

    /**
     * Signs in, opens Mine, clicks the help entry and waits for the feedback-type request that the
     * tag dialog is filled from.
     */
    private FeedbackActivity openFeedback() {
        signIn();
        MainActivity main = openMain(4);
        fragment(main, MineFragment.class).getView().findViewById(R.id.help_rl).performClick();
        FeedbackActivity feedback = open(FeedbackActivity.class, nextStarted());
        waitFor("the tags", () -> requested("Setting/GetFeedBackType"));
        return feedback;
    }

    @Test
    public void feedbackShorterThanTenCharactersIsRefused() {
        FeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.suggest_et)).setText("下单太慢");
        // The typed text is four characters, below the minimum, so submitting only shows
        // s_input_words; after settle no FeedBack request exists and the screen stays open.
        feedback.findViewById(R.id.commit_sb).performClick();
        assertEquals(feedback.getString(R.string.s_input_words), lastToast());
        settle(500);
        assertFalse(requested("Setting/FeedBack"));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void feedbackWithTagsAndImagesIsSentAndItsReplyRead() throws Exception {
        FeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.suggest_et)).setText("下单按钮偶尔没有反应，请检查一下");
        ((EditText) feedback.findViewById(R.id.contact_et)).setText("13800000000");
        // 两个标签
        feedback.findViewById(R.id.tags_tv).performClick();
        settle(300);
        View tags = dialogView(feedback, "CommonDialog");
        // The first two tag rows are toggled in the dialog; committing writes their names joined
        // by "、" into tags_tv.
        row(tags.findViewById(R.id.statue_rv), 0).findViewById(R.id.statue_sb).performClick();
        row(tags.findViewById(R.id.statue_rv), 1).findViewById(R.id.statue_sb).performClick();
        tags.findViewById(R.id.commit_tv).performClick();
        assertEquals("功能建议、交易问题", textOf(feedback, R.id.tags_tv));
        // 两张图：相册（Matisse 的替身）选回两张
        allowPicking();
        clickRow(feedback.findViewById(R.id.img_rv), 0);
        settle(300);
        // The picker launch is read from the shadow's started-for-result list and answered with
        // ClipData holding two file URIs; num_tv then shows s_optional with a count of 2.
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // newRawUri with an empty label carries the first image; the second is added as another
        // item.
        picked.setClipData(ClipData.newRawUri("", image("a.png")));
        picked.getClipData().addItem(new ClipData.Item(image("b.png")));
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals(feedback.getString(R.string.s_optional, 2), textOf(feedback, R.id.num_tv));

        feedback.findViewById(R.id.commit_sb).performClick();
        waitFor("the feedback", () -> requested("Setting/FeedBack", "content=下单按钮偶尔没有反应，请检查一下", "contactPhone=13800000000"));
        // The trailing space makes the filter match the FeedBack path itself, not a longer path
        // that starts with it.
        String sent = server.requests().stream().filter(r -> r.contains("Setting/FeedBack ")).findFirst().get();
        // The two tag ids are accepted in either order.
        assertTrue(sent, sent.contains("feedBackType=1,2") || sent.contains("feedBackType=2,1"));
        // imgs is a JSON array of strings; splitting on the separator between entries gives two
        // parts only when exactly two were sent.
        assertTrue(sent, sent.contains("imgs=[\"") && sent.split("\",\"").length == 2);
        // The success toast and the screen finishing are awaited together, after the reply
        // arrives.
        waitFor("the reply", () -> feedback.getString(R.string.s_commit_success).equals(lastToast()) && feedback.isFinishing());

        // 通知页里的反馈回复 -> 反馈记录
        NoticeActivity notices = open(NoticeActivity.class, new Intent(feedback, NoticeActivity.class));
        View system = fragment(notices, NoticeFragment.class).getView();
        waitFor("the reply notice", () -> findText(system, "下单按钮偶尔没有反应") != null);
        // Row 1 of the system list holds the feedback reply; its feedback_ll opens
        // FeedbackRecordActivity.
        row(system.findViewById(R.id.recycler_view), 1).findViewById(R.id.feedback_ll).performClick();
        FeedbackRecordActivity record = open(FeedbackRecordActivity.class, nextStarted());
        waitFor("the record", () -> findText(record, "您的反馈已收到，感谢支持。") != null);
    }

    private static Uri image(String name) throws Exception {
        // Writes an 8 by 8 PNG into the app's cache directory under the given name;
        // try-with-resources closes the stream before the file Uri is returned.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
