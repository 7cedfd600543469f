/*
 * Drives the identity check of seeded accounts against StubServer through the JobTest helpers.
 * newUserAfter signs the account in and submits the first N steps straight through the user API,
 * blocking on each answer, so that a test starts at a chosen status. step then opens whichever
 * screen UserSession.navigateByAuthStatus routes that status to. Each test taps through that
 * screen and checks what reached the server, the toast, the next activity and the new status. The
 * tests expect the status to be "4" after the profile, "5" after the card photos and "2" after the
 * signature.
 */
package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.AuthGraphActivity;
import com.jaldedex.trade.mvp.ui.activity.AuthResultActivity;
import com.jaldedex.trade.mvp.ui.activity.AuthUploadCardActivity;
import com.jaldedex.trade.mvp.ui.activity.AuthUploadHoldPhotoActivity;
import com.jaldedex.trade.mvp.ui.activity.AuthWriteInfoActivity;
import com.jaldedex.trade.mvp.ui.activity.HandwrittenSignatureActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.widget.wheelview.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import okhttp3.MultipartBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The identity check of a new user (seed user 13900000000, ostatus "0"), step by step
 * as UserSession.navigateByAuthStatus routes it.
 */
public class AuthJobTest extends JobTest {
    static final String NEW_USER = "13900000000";

    /** Signs the unverified user in and takes it through the given submit steps on the server. */
    private static void newUserAfter(int steps) {
        // Steps are cumulative: 0 only signs in, 1 sends the profile, 2 adds the card photo and 3
        // adds the signature. blockingFirst waits for each answer, so the server's status has
        // moved before any screen opens.
        signIn(NEW_USER);
        MultipartBody photo = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file1", "x").build();
        if (steps > 0) ApiClient.getInstance().userApi.setBasicInfo(Map.of("name", "李四", "sfzzmnum", "110101199202021234")).blockingFirst();
        if (steps > 1) ApiClient.getInstance().userApi.setIdPhoto(photo).blockingFirst();
        if (steps > 2) ApiClient.getInstance().userApi.setSignedPhoto(Map.of("Signed", "x")).blockingFirst();
    }

    /**
     * Asks the server on every call and blocks until it answers.
     */
    private static String ostatus() {
        return ApiClient.getInstance().userApi.getAccountStatus().blockingFirst().getData().getOstatus();
    }

    /** Opens the step the app routes the server's status (or the given one) to. */
    private static <T extends Activity> T step(Class<T> type, String status) {
        // A bare activity serves as the context the router starts from. The for-result record the
        // routing leaves on it is taken off, and opened then supplies the routed screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.navigateByAuthStatus(host, status == null ? ostatus() : status);
        shadowOf(host).getNextStartedActivityForResult();
        return opened(type);
    }

    /** Taps the view, lets the picker stand-in start, and answers it with a small image file. */
    static void pickImage(Activity activity, int viewId, String name) throws Exception {
        allowPicking();
        activity.findViewById(viewId).performClick();
        settle(100);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started through a chooser, so the started intent's action must be
        // ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        // The file name matters, because the upload tests look for it in the multipart body that
        // reached the server.
        File image = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        // Replaying the request's own intent delivers RESULT_OK and the file Uri to the handler
        // waiting on that request.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle(100);
    }

    /** Fills the profile form: name, card number, option k+1 of each of the seven wheels, agreement. */
    private static void fillProfile(AuthWriteInfoActivity form, String name) {
        ((TextView) form.findViewById(R.id.name_et)).setText(name);
        ((TextView) form.findViewById(R.id.card_et)).setText("110101199202021234");
        // This order matches the server fields checked later: jtcynum, hyzk, profession, industry,
        // assets, tzmb and tzjy.
        int[] rows = {R.id.member_rl, R.id.marriage_rl, R.id.occupation_rl, R.id.industry_rl, R.id.networth_rl, R.id.target_rl, R.id.experience_rl};
        // Each row opens the same picker, tagged CommonDialog, and sets its wheel to k % 2 + 1.
        // The seven rows therefore get 1, 2, 1, 2, 1, 2, 1, and the settles let the dialog show
        // and then close.
        for (int k = 0; k < rows.length; k++) {
            form.findViewById(rows[k]).performClick();
            settle(100);
            DialogFragment picker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("CommonDialog");
            ((WheelView) picker.getDialog().findViewById(R.id.wheelview)).setDefault(k % 2 + 1);
            picker.getDialog().findViewById(R.id.done_tv).performClick();
            settle(100);
        }
        // The agreement tick comes last; with it, profileFormFromTheMineTab expects the submit
        // button to be enabled.
        form.findViewById(R.id.check_iv).performClick();
    }

    @Test
    public void profileFormFromTheMineTab() {
        newUserAfter(0);
        // Index 4 opens MainActivity on its fifth tab, where the link into the check is expected.
        MainActivity.startWithIndex(RuntimeEnvironment.getApplication(), 4);
        MainActivity main = opened(MainActivity.class);
        waitFor("the auth link", () -> findText(main, "去认证领赠金") != null);
        main.findViewById(R.id.user_auth_tv).performClick();
        AuthWriteInfoActivity form = opened(AuthWriteInfoActivity.class);

        fillProfile(form, "李四");
        assertTrue(form.findViewById(R.id.commit_sb).isEnabled());
        // a server error is reported, and the next tap goes on
        server.failNext("Account/SetBasicInfo", 1);
        form.findViewById(R.id.commit_sb).performClick();
        waitFor("the network error", () -> "网络错误".equals(lastToast()));
        // After the error the form must stay open so that the user can tap again.
        assertFalse(form.isFinishing());
        form.findViewById(R.id.commit_sb).performClick();
        waitFor("the card step", form::isFinishing);
        assertEquals(AuthUploadCardActivity.class.getName(), nextStarted().getComponent().getClassName());
        String sentForm = sent("Account/SetBasicInfo");
        // The alternating wheel choices from fillProfile appear here as jtcynum=1, hyzk=2,
        // profession=1 and so on.
        for (String field : new String[]{"name=李四", "sfzzmnum=110101199202021234", "jtcynum=1", "hyzk=2", "profession=1", "industry=2", "assets=1", "tzmb=2", "tzjy=1"}) {
            assertTrue(sentForm, sentForm.contains(field));
        }
        assertEquals("4", ostatus());
    }

    @Test
    public void emptyNameIsRefused() {
        newUserAfter(0);
        AuthWriteInfoActivity form = step(AuthWriteInfoActivity.class, null);
        fillProfile(form, "");
        // With an empty name the button is disabled, yet the tap is still made, to check the toast
        // and that no request left.
        assertFalse(form.findViewById(R.id.commit_sb).isEnabled());
        form.findViewById(R.id.commit_sb).performClick();
        settle(300);
        assertEquals(form.getString(R.string.s_pl_input_name), lastToast());
        assertNull(sent("Account/SetBasicInfo"));
    }

    @Test
    public void idCardPhotosUpload() throws Exception {
        newUserAfter(1);
        // After one submitted step, the server's status routes to the card upload.
        AuthUploadCardActivity upload = step(AuthUploadCardActivity.class, null);
        pickImage(upload, R.id.front_img, "front.jpg");
        pickImage(upload, R.id.reverse_img, "reverse.jpg");
        upload.findViewById(R.id.submit_sb).performClick();
        assertEquals(AuthGraphActivity.class.getName(), startedIntent().getComponent().getClassName());
        assertEquals("5", ostatus());
        String body = sent("Account/SetIdPhoto");
        assertTrue(body, body.contains("front.jpg") && body.contains("reverse.jpg"));
    }

    @Test
    public void missingBackPhotoIsRefused() throws Exception {
        newUserAfter(1);
        AuthUploadCardActivity upload = step(AuthUploadCardActivity.class, null);
        pickImage(upload, R.id.front_img, "front.jpg");
        // Only the front is picked, so the reverse-side message is expected and nothing may be
        // uploaded.
        upload.findViewById(R.id.submit_sb).performClick();
        settle(300);
        assertEquals(upload.getString(R.string.s_upload_reverse_card), lastToast());
        assertNull(sent("Account/SetIdPhoto"));
    }

    @Test
    public void agreementsAndSignature() {
        newUserAfter(2);
        // Two submitted steps leave the account on the agreements screen.
        AuthGraphActivity graph = step(AuthGraphActivity.class, null);
        // 风险揭示书带着服务器上的姓名与证件号打开
        graph.findViewById(R.id.risk_rl).performClick();
        Intent risk = nextStarted();
        assertEquals(WebActivity.class.getName(), risk.getComponent().getClassName());
        assertTrue(risk.getStringExtra("web_url"), risk.getStringExtra("web_url").contains("110101199202021234"));

        // The risk tick must come before the signature, as signingBeforeTheRiskTickIsRefused
        // shows.
        graph.findViewById(R.id.risk_tv).performClick();
        graph.findViewById(R.id.sign_layout).performClick();
        ShadowActivity.IntentForResult sign = shadowOf(graph).getNextStartedActivityForResult();
        // The pad is started for result with code 1001, and its own result intent is replayed
        // below under that request.
        assertEquals(1001, sign.requestCode);
        HandwrittenSignatureActivity pad = open(HandwrittenSignatureActivity.class, sign.intent);
        pad.findViewById(R.id.ok_sb).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        shadowOf(graph).receiveResult(sign.intent, Activity.RESULT_OK, shadowOf(pad).getResultIntent());

        assertTrue(graph.findViewById(R.id.ok_sb).isEnabled());
        graph.findViewById(R.id.ok_sb).performClick();
        waitFor("the result screen", graph::isFinishing);
        assertEquals(AuthResultActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(sent("Account/SetSignedPhoto").contains("Signed=%2C"));
        // Status "2" is the state that resultClosesTheFlow routes to the wait toast.
        assertEquals("2", ostatus());
    }

    @Test
    public void signingBeforeTheRiskTickIsRefused() {
        newUserAfter(2);
        AuthGraphActivity graph = step(AuthGraphActivity.class, null);
        graph.findViewById(R.id.sign_layout).performClick();
        settle(100);
        assertEquals(graph.getString(R.string.s_read_risk_and_confirm_first), lastToast());
        // The refused tap must not have started anything.
        assertNull(nextStarted());
    }

    /** Offline the agreements page shows the retry view; back online a retry restores it. */
    @Test
    public void offlineAgreementsOfferRetry() {
        newUserAfter(2);
        // goOffline returns the action that restores the connection.
        Runnable backOnline = goOffline();
        // Status "5" is passed explicitly because ostatus() cannot reach the server while offline.
        AuthGraphActivity graph = step(AuthGraphActivity.class, "5");
        TextView title = graph.findViewById(R.id.toolbar_tv_center);
        assertEquals(graph.getString(R.string.s_network_interruption), title.getText().toString());
        View retry = findText(graph, "重试");
        assertNotNull(retry);
        backOnline.run();
        while (!retry.hasOnClickListeners()) retry = (View) retry.getParent();
        retry.performClick();
        settle(300);
        // Once the retry has loaded, the title switches back from the network-interruption text.
        assertEquals(graph.getString(R.string.s_agreement_sign), title.getText().toString());
        assertNull(findText(graph, "重试"));
    }

    @Test
    public void handHeldPhotoUpload() throws Exception {
        // 种子里停在补交手持照一步（"15"）的账户
        signIn("13700000000");
        // Passing null makes step read this account's status from the server.
        AuthUploadHoldPhotoActivity hold = step(AuthUploadHoldPhotoActivity.class, null);
        pickImage(hold, R.id.hold_photo_img, "hold.jpg");
        hold.findViewById(R.id.submit_sb).performClick();
        waitFor("the agreements step", hold::isFinishing);
        assertEquals(AuthGraphActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(sent("Account/SetHoldPhoto").contains("hold.jpg"));
    }

    @Test
    public void resultClosesTheFlow() {
        newUserAfter(3);
        // After three steps the server already reports "2", which routes to the wait toast, so "5"
        // is forced to get an agreements screen under the result.
        AppCompatActivity graph = step(AuthGraphActivity.class, "5");
        AuthResultActivity result = open(AuthResultActivity.class, new Intent(graph, AuthResultActivity.class));
        // The result screen refreshes the shared UserSession.accountStatus, and the test waits
        // until it holds "2".
        waitFor("the refreshed status", () -> UserSession.accountStatus != null && "2".equals(UserSession.accountStatus.getOstatus()));
        result.findViewById(R.id.ok_tv).performClick();
        // Tapping ok finishes both the result screen and the agreements screen beneath it.
        assertTrue(result.isFinishing());
        assertTrue(graph.isFinishing());
        // 审核中：再进认证只提示等待
        UserSession.navigateByAuthStatus(result, UserSession.accountStatus.getOstatus());
        assertEquals(result.getString(R.string.s_wait_auth), lastToast());
    }
}
