/*
 * Exercises the profile area under Robolectric: resetting the MT4 password by SMS, viewing and
 * editing the nickname and avatar, coping with a screen recreated behind the camera and with
 * failed updates, refusing an empty nickname, and logging out from settings. Each test opens the
 * profile with openProfile and follows the screens it starts with opened. Results are checked
 * through toasts, what the screens show, and the form bodies the test server recorded, read back
 * through sent. choosePicture reaches the picture intent through the camera dialog. writeRed
 * writes a small red PNG whose colour later proves that the avatar shown came back from the
 * server.
 */
package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.EditUserInfoActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.ResetMT4PwdActivity;
import com.jaldedex.trade.mvp.ui.activity.SetActivity;
import com.jaldedex.trade.mvp.ui.activity.UserInfoActivity;
import com.jaldedex.trade.session.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Resetting the MT4 password, viewing and editing the profile, and logging out.
 */
public class ProfileJobTest extends JobTest {

    @Test
    public void resetMt4PasswordFromTheMt4Row() {
        UserInfoActivity profile = openProfile().get();
        assertEquals("800001", textOf(profile, R.id.mt4_tv));
        profile.findViewById(R.id.mt4_rl).performClick();
        ResetMT4PwdActivity reset = opened(ResetMT4PwdActivity.class);

        // Sending the code is awaited through its success toast. The OK button stays disabled
        // until the server's code for the account is typed.
        type(reset, R.id.account_et, DEMO_ACCOUNT);
        reset.findViewById(R.id.send_code_sb).performClick();
        waitFor("the code", () -> "验证码发送成功".equals(lastToast()));
        assertFalse(reset.findViewById(R.id.ok_tv).isEnabled());
        type(reset, R.id.code_et, server.smsCode(DEMO_ACCOUNT));
        assertTrue(reset.findViewById(R.id.ok_tv).isEnabled());
        reset.findViewById(R.id.ok_tv).performClick();
        waitFor("the reset", reset::isFinishing);
        assertEquals("短信已发送给您", lastToast());
        // Each of the three recorded requests must carry its expected parameter, and the reset
        // must carry the same code that was typed.
        assertTrue(sent("User/CheckAccount").contains("type=4"));
        assertTrue(sent("User/GetVerifycode").contains("smsType=25"));
        assertTrue(sent("User/ResetMt4AccountPwd").contains("code=" + server.smsCode(DEMO_ACCOUNT)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editNicknameAndAvatar() throws Exception {
        // The controller is kept so that the profile can be paused and resumed later, which is
        // what the test relies on to show the new nickname.
        ActivityController<UserInfoActivity> profile = openProfile();
        UserInfoActivity info = profile.get();
        assertEquals("张三", textOf(info, R.id.name_tv));
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0000", textOf(info, R.id.phone_tv));
        assertEquals("110101199001011234", textOf(info, R.id.card_num_tv));
        info.findViewById(R.id.edit_ll).performClick();
        EditUserInfoActivity edit = opened(EditUserInfoActivity.class);
        assertEquals("演示用户", textOf(edit, R.id.nickname_et));

        // album: the Matisse stand-in hands the pick to the host's picker; the test answers for it
        Intent pick = choosePicture(edit, R.id.album_tv);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real PNG is written to the app cache so that the upload path can decode it, and the
        // result intent carries its file URI.
        File image = new File(edit.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            writeRed(out);
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        type(edit, R.id.nickname_et, "交易达人");
        edit.findViewById(R.id.toolbar_tv_right).performClick();
        // The screen finishes only after both the nickname and avatar updates. The upload is
        // recorded with the part file=file.jpg although the source was a PNG.
        waitFor("both updates", edit::isFinishing);
        assertTrue(sent("User/AlterNickName").contains("nickName=交易达人"));
        assertTrue(sent("User/SetHeadpic").contains("file=file.jpg"));

        profile.pause().resume();
        waitFor("the new nickname", () -> "交易达人".equals(textOf(info, R.id.nickname_tv)));
        // 新头像由服务器保存并提供，资料页显示它
        ImageView avatar = info.findViewById(R.id.avatar_iv);
        // The pixel at (4, 4) of the 8x8 bitmap must be red. Real pixels need the NATIVE graphics
        // mode set on this test.
        waitFor("the new avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(4, 4) == Color.RED);
    }

    /** Taps the avatar, then the dialog's album or camera button; returns the intent started for the picture. */
    private static Intent choosePicture(EditUserInfoActivity edit, int button) throws Exception {
        // Each 200 ms wait lets the dialog fragment, and then the started intent, settle before
        // they are read. The dialog is found by its tag showCameraDialog.
        allowPicking();
        edit.findViewById(R.id.avatar_iv).performClick();
        settle(200);
        DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("showCameraDialog");
        dialog.getDialog().findViewById(button).performClick();
        settle(200);
        return shadowOf(edit).getNextStartedActivityForResult().intent;
    }

    private static void writeRed(OutputStream out) {
        // PNG is lossless, so the quality value of 100 has no effect and the red stays exact when
        // decoded.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        red.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /** A photo taken while the screen was recreated behind the camera is the one uploaded. */
    @Test
    public void photoTakenWhileTheScreenWasRecreated() throws Exception {
        openProfile().get().findViewById(R.id.edit_ll).performClick();
        // Built through a controller rather than opened, so that the same screen can be recreated
        // while the camera is out.
        ActivityController<EditUserInfoActivity> controller = build(EditUserInfoActivity.class, started(EditUserInfoActivity.class));
        Intent camera = choosePicture(controller.get(), R.id.camera_tv);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the photo where it was asked to (FileProvider's external-path root)
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the last path segment of the output URI is kept, joined to external storage.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), photo.getLastPathSegment()))) {
            writeRed(out);
        }
        // The screen is recreated before the result arrives. The new instance must still know
        // where the photo was written, because the camera result carries no data intent.
        controller.recreate();
        EditUserInfoActivity edit = controller.get();
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        edit.findViewById(R.id.toolbar_tv_right).performClick();
        waitFor("the upload", edit::isFinishing);
        assertTrue(sent("User/SetHeadpic").contains("file=file.jpg"));
    }

    /** A picture that can't be read, or an update the server refuses, is reported and the screen is usable again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void failedUpdatesLetTheUserGoOn() throws Exception {
        UserInfoActivity profile = openProfile().get();
        profile.findViewById(R.id.edit_ll).performClick();
        EditUserInfoActivity edit = opened(EditUserInfoActivity.class);
        Intent pick = choosePicture(edit, R.id.album_tv);
        // over Luban's 100 KB, so it is decoded, and not an image
        File broken = new File(edit.getCacheDir(), "broken.jpg");
        // The file holds 200 KB of zero bytes, which cannot be decoded as an image.
        Files.write(broken.toPath(), new byte[200 * 1024]);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        edit.findViewById(R.id.toolbar_tv_right).performClick();
        waitFor("the failure", () -> "修改头像失败".equals(lastToast()));
        // After the failure the latest dialog must be closed and no avatar upload recorded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(sent("User/SetHeadpic"));

        // opened again, the session ends on the server while the screen is open
        profile.findViewById(R.id.edit_ll).performClick();
        edit = opened(EditUserInfoActivity.class);
        // Signing out through the API ends the server session while the screen stays open. The
        // nickname update then gets the sign-in-required refusal, the dialog closes and the screen
        // stays open.
        ApiClient.getInstance().userApi.signOut().blockingFirst();
        type(edit, R.id.nickname_et, "交易达人");
        edit.findViewById(R.id.toolbar_tv_right).performClick();
        waitFor("the refusal", () -> "请先登录".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void emptyNicknameIsRefused() {
        openProfile().get().findViewById(R.id.edit_ll).performClick();
        EditUserInfoActivity edit = opened(EditUserInfoActivity.class);
        // An empty nickname is refused with the please-enter-nickname toast, and nothing reaches
        // the server.
        type(edit, R.id.nickname_et, "");
        edit.findViewById(R.id.toolbar_tv_right).performClick();
        settle(200);
        assertEquals("请输入昵称", lastToast());
        assertFalse(edit.isFinishing());
        assertNull(sent("User/AlterNickName"));
    }

    @Test
    public void logoutFromSettings() {
        signIn();
        // The token is kept before logout so that it can be put back afterwards and tried against
        // the server.
        String token = UserSession.userToken;
        // An index of 4 opens the main screen on the Mine tab, which is awaited through the demo
        // nickname.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 4));
        waitFor("the Mine tab", () -> findText(main, "演示用户") != null);
        main.findViewById(R.id.set_rl).performClick();
        SetActivity set = opened(SetActivity.class);
        set.findViewById(R.id.exit_tv).performClick();
        settle(500);
        assertTrue(set.isFinishing());
        // Logout must finish settings, clear the session, switch the Mine tab to the
        // login/register label and send the push-token removal.
        assertEquals("已退出登录", lastToast());
        assertFalse(UserSession.isLoggedIn());
        assertTrue(findText(main, "登录/注册") != null);
        assertTrue(sent("Device/DeleteJPushToken").contains("jpushToken="));
        // the server no longer takes the old token
        UserSession.userToken = token;
        // A status of "-1" from the user-info call, sent with the restored token and an empty
        // text/plain body, shows that the server dropped the token.
        assertEquals("-1", ApiClient.getInstance().userApi.getUserInfo(RequestBody.create(MediaType.parse("text/plain"), "")).blockingFirst().getStatus());
    }
}
