/*
 * Exercises entry points that run outside the normal tap-through. These are push taps handed to
 * PushMessageReceiver, the update offer answered from Common/GetUpdateInfo, SwitchHostService's
 * host check, link sharing through a page's JavaScript bridge and WXEntryActivity, and picking a
 * QR picture for the chain withdrawal address. The tests share StubServer and the JobTest helpers,
 * and they read outcomes from started intents, toasts, dialogs, notifications and the server's
 * request log. Two pieces of process-wide state are put back afterwards: UpdateManager.instance
 * after every test, and the non-final static WebUrls fields that the host switch rewrites.
 */
package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.config.ApiHosts;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.fragment.BlockchainWithdrawFragment;
import com.jaldedex.trade.jsbridge.WebJsInterface;
import com.jaldedex.trade.mvp.entity.HostEntity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.MeetingRoomActivity;
import com.jaldedex.trade.mvp.ui.activity.NoticeActivity;
import com.jaldedex.trade.mvp.ui.activity.QrCaptureActivity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.mvp.ui.activity.WithdrawActivity;
import com.jaldedex.trade.push.PushMessageReceiver;
import com.jaldedex.trade.service.SwitchHostService;
import com.jaldedex.trade.session.UpdateManager;
import com.jaldedex.trade.wxapi.WXEntryActivity;
import com.module.common.zxing.activity.CodeUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import cn.jpush.android.api.NotificationMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * Push taps, app update, host switching, sharing to WeChat and the QR scan.
 */
public class BackgroundJobTest extends JobTest {

    /**
     * Runs after every test in this class, including the ones that never open MainActivity.
     */
    @After
    public void forgetUpdate() {
        // the update state is a process-wide singleton; MainActivity.onDestroy would reset it
        UpdateManager.instance = null;
    }

    /** Tapping a push reports its id to the server and opens the page its path names. */
    @Test
    public void pushTapReportsIdAndOpensItsPage() {
        // The receiver is built and called directly with the application context; no notification
        // is posted.
        PushMessageReceiver receiver = new PushMessageReceiver();
        Application app = RuntimeEnvironment.getApplication();
        // Path "7", with empty params and url, is expected to open NoticeActivity with position 1.
        receiver.onNotifyMessageOpened(app, push("{\"id\":\"301\",\"pathObj\":{\"path\":\"7\",\"params\":\"{}\",\"url\":\"\"}}"));
        assertEquals(1, started(NoticeActivity.class).getIntExtra("position", -1));
        // Path "99" carries a url, and the test expects it to open in WebActivity with a query
        // appended that holds colorTheme=0.
        receiver.onNotifyMessageOpened(app, push("{\"id\":\"302\",\"pathObj\":{\"path\":\"99\",\"params\":\"{}\",\"url\":\"" + WebUrls.activityListUrl + "\"}}"));
        String url = started(WebActivity.class).getStringExtra("web_url");
        assertTrue(url, url.startsWith(WebUrls.activityListUrl + "?") && url.contains("colorTheme=0"));
        // The ids are reported in the background, so the test waits until the request log holds
        // both cids instead of checking at once.
        waitFor("both ids reported", () -> server.requests().toString().contains("ReceivePush {cid=301")
                && server.requests().toString().contains("ReceivePush {cid=302"));
        // the live room and the deposit page open from the receiver's context too
        receiver.onNotifyMessageOpened(app, push("{\"id\":\"303\",\"pathObj\":{\"path\":\"10\",\"params\":\"{}\",\"url\":\"\"}}"));
        // Path "10" is expected to open the live room set to play at once, and path "11" the
        // deposit page.
        assertTrue(started(MeetingRoomActivity.class).getBooleanExtra("autoPlay", false));
        receiver.onNotifyMessageOpened(app, push("{\"id\":\"304\",\"pathObj\":{\"path\":\"11\",\"params\":\"{}\",\"url\":\"\"}}"));
        started(RechargeActivity.class);
    }

    /** A newer version on the server shows the update dialog; updating starts the download. */
    @Test
    public void newerVersionShowsUpdateDialog() {
        MainActivity main = openWithServerVersion("1.8.6");
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog")).getDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("发现新版本 1.8.6 | 修复已知问题"));
        // With isForced "0" in the answer, the dialog is expected to keep its close button
        // visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.close_iv).getVisibility());
        // Tapping update shows the progress bar as the download begins.
        dialog.findViewById(R.id.updata_sb).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.numberProgressBar).getVisibility());
        // the stand-in server has no package to give, so the download ends in the failure notice
        NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download runs off the main thread, so the test waits; any posted notification with
        // that title ends the wait.
        waitFor("the download notice", () -> {
            for (Notification n : shadowOf(notices).getAllNotifications()) {
                if ("下载失败".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return true;
            }
            return false;
        });
    }

    /** Versions compare part by part, so 2.0 is newer than the app's 1.8.5. */
    @Test
    public void majorVersionIsNewer() {
        // No assertion is made beyond the wait inside openWithServerVersion, so the test fails
        // only if the dialog never appears.
        openWithServerVersion("2.0");
    }

    /** Opens Main while the server offers the version, and waits for the update dialog. */
    private MainActivity openWithServerVersion(String version) {
        // Stubs the update answer, with the version embedded in the title that
        // newerVersionShowsUpdateDialog reads back from the dialog.
        server.answer("Common/GetUpdateInfo", "{\"versionNo\":\"" + version + "\",\"isForced\":\"0\",\"title\":\"发现新版本 " + version + "\","
                + "\"updateContent\":\"修复已知问题\",\"downloadLink\":\"{base}download/app.apk\"}");
        MainActivity main = open(MainActivity.class, null);
        // The dialog is added as a fragment tagged UpdateDialog once the check has its answer.
        waitFor("the update dialog", () -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        return main;
    }

    /** The host check keeps an answering host and moves to the next host when it stops answering. */
    @Test
    @SuppressWarnings("unchecked")
    public void hostCheckMovesOnWhenHostFails() throws Exception {
        // While the server answers, the first run must leave the user host unchanged.
        String home = ApiHosts.userBaseUrl;
        // startCommand(0, 1) passes no flags and start id 1. The check is asynchronous, so the
        // test waits for its domain request before destroying the service.
        ServiceController<SwitchHostService> check = Robolectric.buildService(SwitchHostService.class).create().startCommand(0, 1);
        waitFor("the domain check", () -> server.requests().toString().contains("user/checkdomain.html"));
        check.destroy();
        assertEquals(home, ApiHosts.userBaseUrl);

        // The switch rewrites the non-final static fields of WebUrls, so their values are saved
        // for the finally block.
        Map<Field, Object> pages = new HashMap<>();
        for (Field f : WebUrls.class.getFields()) if (!Modifier.isFinal(f.getModifiers())) pages.put(f, f.get(null));
        try {
            check = Robolectric.buildService(SwitchHostService.class).create();
            // A backup host is appended to the service's private host list by reflection, parsed
            // from JSON into a HostEntity.
            Field hosts = SwitchHostService.class.getDeclaredField("hosts");
            hosts.setAccessible(true);
            ((List<HostEntity>) hosts.get(check.get())).add(new Gson().fromJson("{\"host\":\"backup.example\"}", HostEntity.class));
            // Stopping the server makes the current host stop answering, which forces the move.
            server.stop();
            check.startCommand(0, 2);
            waitFor("the switch", () -> "https://user.backup.example/v1/api/".equals(ApiHosts.userBaseUrl));
            assertEquals("https://trade.backup.example/v1/api/", ApiHosts.tradeBaseUrl);
            check.destroy();
        } finally {
            // back to the stand-in server's pages for the tests that follow
            for (Map.Entry<Field, Object> e : pages.entrySet()) e.getKey().set(null, e.getValue());
        }
    }

    /** A page's link share without the WeChat app says so; WeChat's answer is toasted either way. */
    @Test
    public void shareWithoutWeChatAndWeChatAnswers() {
        // The web screen is started through its own helper, and the intent it started then builds
        // the activity.
        WebActivity.startWebActivity(RuntimeEnvironment.getApplication(), WebUrls.grantsUrl, "");
        WebActivity web = open(WebActivity.class, started(WebActivity.class));
        WebView page = (WebView) find(web.getWindow().getDecorView(), WebView.class);
        // The page's bridge is registered under the name "android" and is called here directly
        // instead of from script.
        WebJsInterface js = (WebJsInterface) shadowOf(page).getJavascriptInterface("android");
        js.shareActivity("{\"type\":\"link\",\"params\":\"" + WebUrls.grantsUrl + "\",\"title\":\"邀请好友\",\"subtitle\":\"一起来交易\"}");
        settle(200);
        // The share sheet is the latest dialog, and with no WeChat app present its WeChat button
        // gives the no-WeChat toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_weixin).performClick();
        assertEquals(web.getString(R.string.s_share_no_wechat), lastToast());

        for (int code : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL}) {
            // A fresh entry activity is built for each answer, since each one is expected to
            // finish after reporting.
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = code;
            entry.onResp(resp);
            // ERR_OK must toast success, and the user-cancel code must toast failure.
            assertEquals(code == BaseResp.ErrCode.ERR_OK ? "分享成功" : "分享失败", lastToast());
            assertTrue(entry.isFinishing());
        }
    }

    /** A picked picture of a QR code fills the chain withdrawal's address; a picture without one leaves it empty. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PictureStore.class)
    public void scannedPictureFillsWithdrawAddress() throws Exception {
        signIn();
        // Both permissions are granted up front so that no permission request holds up the scan or
        // the picking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        WithdrawActivity withdraw = open(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("position", 1));
        View chain = fragment(withdraw, BlockchainWithdrawFragment.class).getView();
        TextView address = chain.findViewById(R.id.address_et);
        String code = "TQrScannedAddress0000000000000000001";
        // expected lines up with pictures: the blank 300x300 bitmap holds no code and must leave
        // the field empty, while the generated image must fill it. The blank one goes first, so an
        // empty field is not masked by an earlier fill, and native graphics mode gives both
        // bitmaps real pixels.
        String[] expected = {"", code};
        Bitmap[] pictures = {Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), CodeUtils.createImage(code, 300, 300, null)};
        for (int i = 0; i < pictures.length; i++) {
            chain.findViewById(R.id.iv_code).performClick();
            Intent scan = started(QrCaptureActivity.class);
            QrCaptureActivity capture = open(QrCaptureActivity.class, scan);
            // The toolbar's right button asks for a picture, and the picker intent is then taken
            // from the started queue.
            capture.findViewById(R.id.toolbar_tv_right).performClick();
            settle(100);
            Intent pick = nextStarted();
            // Each round overwrites the same qr.png in the cache with its picture.
            File file = new File(capture.getCacheDir(), "qr.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                pictures[i].compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            assertTrue(capture.isFinishing());
            // The capture screen's result code and intent are relayed to the withdrawal under the
            // scan intent, as on a real return.
            shadowOf(withdraw).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            settle(100);
            assertEquals(expected[i], address.getText().toString());
        }
    }

    /** The media store reads the picked picture itself (Robolectric's answers a blank 100x100 one). */
    @Implements(MediaStore.Images.Media.class)
    public static class PictureStore {
        /**
         * Replaces MediaStore.Images.Media.getBitmap for scannedPictureFillsWithdrawAddress, so
         * the capture screen decodes the bytes actually written. decodeStream returns null for
         * data it cannot decode, and the stream is closed either way.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Only notificationExtras is set, holding the JSON that carries the id and pathObj.
     */
    private static NotificationMessage push(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        return message;
    }}
