/*
 * Drives the profile screen's binding rows through Robolectric activity controllers and checks two
 * things: what each screen shows, and which forms reached the test server. Each bind test follows
 * the same path. It opens the profile, taps a row, types into the binding activity and requests a
 * code. It then reads that code back from the server and commits. Finally it pauses and resumes
 * the profile so the new value appears there. The refusal tests check that a malformed e-mail or
 * phone number is rejected with a toast before any GetVerifycode form is sent. The unbind test
 * creates the card through the user API before the profile opens.
 */
package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api.ApiService;
import com.jaldedex.trade.mvp.ui.activity.AlterBankActivity;
import com.jaldedex.trade.mvp.ui.activity.BindingBankActivity;
import com.jaldedex.trade.mvp.ui.activity.BindingEmailActivity;
import com.jaldedex.trade.mvp.ui.activity.UserInfoActivity;
import com.jaldedex.trade.util.MyBase64;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * Binding an e-mail, binding a bank card, and showing and unbinding the bank card, each from the
 * profile screen's rows.
 */
public class BindingJobTest extends JobTest {
    private static final String EMAIL = "demo@example.com";
    private static final String CARD = "6222020200001234";
    /**
     * The demo account encoded with MyBase64, as the account field of the direct getVerifyCode and
     * addBank calls below carries it.
     */
    private static final String PHONE64 = String.valueOf(MyBase64.encode(DEMO_ACCOUNT.getBytes()));

    @Test
    public void bindEmail() {
        ActivityController<UserInfoActivity> profile = openProfile();
        profile.get().findViewById(R.id.binding_email_tv).performClick();
        BindingEmailActivity bind = opened(BindingEmailActivity.class);
        type(bind, R.id.email_et, EMAIL);
        bind.findViewById(R.id.send_code_tv).performClick();
        waitFor("the code", () -> "验证码发送成功".equals(lastToast()));
        // The e-mail code request is told apart by smsType=27, while the card flows in these tests
        // request their codes with smsType=21.
        assertTrue(sent("User/GetVerifycode").contains("smsType=27"));
        // The code is read back from the test server for the address it was sent to, so the test
        // needs no fixed value.
        type(bind, R.id.code_et, server.smsCode(EMAIL));
        assertTrue(bind.findViewById(R.id.commit_sb).isEnabled());
        bind.findViewById(R.id.commit_sb).performClick();
        waitFor("the binding", bind::isFinishing);

        // Pausing and resuming the profile runs its lifecycle again, which is what the test relies
        // on for the bound e-mail to appear.
        profile.pause().resume();
        waitFor("the e-mail on the profile", () -> EMAIL.equals(textOf(profile.get(), R.id.email_tv)));
    }

    @Test
    public void badEmailIsRefused() {
        openProfile().get().findViewById(R.id.binding_email_tv).performClick();
        BindingEmailActivity bind = opened(BindingEmailActivity.class);
        type(bind, R.id.email_et, "demo@example");
        bind.findViewById(R.id.send_code_tv).performClick();
        // The short settle gives a request time to go out if one were started, so the assertNull
        // below would catch a late one.
        settle(200);
        assertEquals("邮箱格式不正确", lastToast());
        assertNull(sent("User/GetVerifycode"));
    }

    @Test
    public void bindBankCardTypingTheBankNameLast() {
        ActivityController<UserInfoActivity> profile = openProfile();
        profile.get().findViewById(R.id.binding_bank_num_tv).performClick();
        BindingBankActivity bind = opened(BindingBankActivity.class);
        type(bind, R.id.bank_account_et, CARD);
        type(bind, R.id.phone_et, DEMO_ACCOUNT);
        bind.findViewById(R.id.send_code_tv).performClick();
        waitFor("the code", () -> "验证码已发送".equals(lastToast()));
        type(bind, R.id.code_et, server.smsCode(DEMO_ACCOUNT));
        View commit = bind.findViewById(R.id.commit_sb);
        // Card, phone and code are all filled, yet commit stays disabled while the bank name is
        // empty. Typing the name last checks that this final field is what enables the button.
        assertFalse(commit.isEnabled());
        type(bind, R.id.bank_name_et, "工商银行");
        assertTrue(commit.isEnabled());
        // a server error is reported, and the next tap binds the card
        server.failNext("Wallet/AddBank", 1);
        commit.performClick();
        waitFor("the network error", () -> "网络错误".equals(lastToast()));
        assertFalse(bind.isFinishing());
        commit.performClick();
        waitFor("the binding", bind::isFinishing);
        assertEquals("银行卡绑定成功", lastToast());

        profile.pause().resume();
        // The profile shows the bank name plus the last four digits of CARD, so 6222020200001234
        // becomes "工商银行 1234".
        waitFor("the card on the profile", () -> "工商银行 1234".equals(textOf(profile.get(), R.id.bank_num_tv)));
    }

    @Test
    public void badPhoneIsRefused() {
        openProfile().get().findViewById(R.id.binding_bank_num_tv).performClick();
        BindingBankActivity bind = opened(BindingBankActivity.class);
        type(bind, R.id.phone_et, "12345");
        bind.findViewById(R.id.send_code_tv).performClick();
        settle(200);
        assertEquals("手机号格式不正确", lastToast());
        assertNull(sent("User/GetVerifycode"));
    }

    @Test
    public void showAndUnbindBankCard() {
        // a card already bound on the server
        signIn();
        ApiService api = ApiClient.getInstance().userApi;
        // blockingFirst waits for each reply, so the code exists before addBank uses it and the
        // card exists before the profile opens.
        api.getVerifyCode(form("&account=" + PHONE64 + "&smsType=21")).blockingFirst();
        api.addBank(form("&banktypename=工商银行&bankaccount=" + CARD + "&account=" + PHONE64 + "&code=" + server.smsCode(DEMO_ACCOUNT))).blockingFirst();

        ActivityController<UserInfoActivity> profile = openProfile();
        // Checked without waiting, because the card was bound before the profile was opened.
        assertEquals("工商银行 1234", textOf(profile.get(), R.id.bank_num_tv));
        profile.get().findViewById(R.id.bank_num_rl).performClick();
        AlterBankActivity alter = opened(AlterBankActivity.class);
        waitFor("the default card", () -> "工商银行".equals(textOf(alter, R.id.bank_name_tv)));
        assertEquals(CARD, textOf(alter, R.id.bank_account_tv));
        alter.findViewById(R.id.unbind_tv).performClick();
        waitFor("the unbinding", alter::isFinishing);
        assertEquals("银行卡解绑成功", lastToast());
        // The card bound above is expected to carry wallet bank id 1 in the unbind form.
        assertTrue(sent("Pay/UnbindBankCard").contains("walletbankid=1"));
        // after unbinding, the app goes on to bind a new card
        opened(BindingBankActivity.class);

        profile.pause().resume();
        // With no card left, the profile shows the bind row again after a resume.
        waitFor("the bind-card prompt", () -> profile.get().findViewById(R.id.binding_bank_num_tv).getVisibility() == View.VISIBLE);
    }}
