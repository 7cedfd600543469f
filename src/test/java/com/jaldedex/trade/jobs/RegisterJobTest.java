/*
 * Drives phone registration through the real screens. register opens the login screen, follows its
 * right toolbar link to the register screen, types the phone and submits. Each test then picks up
 * the screens it starts in order: the SMS code screen, then the set-password screen. Codes come
 * from server.smsCode, and for a refused phone that is expected to be null. The first test ends
 * with an API login, the second checks the local format checks, and the third checks the
 * wrong-code reset and the resend after the countdown.
 */
package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.jaldedex.trade.mvp.ui.activity.RegisterActivity;
import com.jaldedex.trade.mvp.ui.activity.SetPwdActivity;
import com.jaldedex.trade.mvp.ui.activity.SmsCodeActivity;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.MyBase64;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Registering a phone number (login screen -> register -> SMS code -> set password),
 * and the code entry with its resend.
 */
public class RegisterJobTest extends JobTest {
    /**
     * Eleven digits starting with 1, so it passes the phone format check; the refusal test uses it
     * with one digit dropped.
     */
    private static final String PHONE = "13900000001";

    /** From the login screen's "register" link, types the phone in and asks for the code. */
    private static RegisterActivity register(String phone) {
        // The login screen comes first so the register screen is started by its toolbar link, and
        // nextStarted returns that Intent.
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.toolbar_tv_right).performClick();
        RegisterActivity activity = open(RegisterActivity.class, nextStarted());
        type(activity, R.id.account_et, phone);
        // With a bad phone this submit starts nothing; callers check the outcome themselves.
        activity.findViewById(R.id.commit_sb).performClick();
        return activity;
    }

    @Test
    public void registerWithPhoneThenLogIn() {
        register(PHONE);
        SmsCodeActivity sms = open(SmsCodeActivity.class, started(SmsCodeActivity.class));
        // Typing the full code submits it without a button, which starts the set-password screen.
        type(sms, R.id.separatedEditText, server.smsCode(PHONE));
        SetPwdActivity setPwd = open(SetPwdActivity.class, started(SetPwdActivity.class));
        type(setPwd, R.id.pwd_et, "pass1234");
        setPwd.findViewById(R.id.commit_sb).performClick();
        // The register answer arrives asynchronously; toast and session are read only once the
        // screen is finishing.
        waitFor("the register answer", setPwd::isFinishing);
        assertEquals(setPwd.getString(R.string.s_register_success), lastToast());
        assertTrue(UserSession.isLoggedIn());

        // The new password must work for a normal login: the user name is the phone in Base64, and
        // status "1" is expected back.
        Map<String, String> form = new HashMap<>();
        form.put("userName", String.valueOf(MyBase64.encode(PHONE.getBytes())));
        form.put("passWord", "pass1234");
        form.put("userAgent", "test");
        assertEquals("1", ApiClient.getInstance().userApi.login(form).blockingFirst().getStatus());
    }

    /** The phone must be 11 digits starting with 1; the password at least 8 long. */
    @Test
    public void badPhoneAndShortPasswordAreRefused() {
        RegisterActivity activity = register("1390000000");
        // Lets the main looper run the click's work before the toast is read.
        settle(300);
        assertEquals(activity.getString(R.string.s_incorrect_phone_format), lastToast());
        // A refused phone gets no SMS code and starts no next screen.
        assertNull(server.smsCode("1390000000"));
        assertNull(nextStarted());

        // Opened directly with account, code and type 0 as extras, so the length check is reached
        // without the SMS step.
        Intent intent = new Intent(activity, SetPwdActivity.class).putExtra("account", PHONE).putExtra("code", "1234").putExtra("type", 0);
        SetPwdActivity setPwd = open(SetPwdActivity.class, intent);
        // Seven characters, one short of the eight the check asks for.
        type(setPwd, R.id.pwd_et, "abc1234");
        setPwd.findViewById(R.id.commit_sb).performClick();
        assertEquals(setPwd.getString(R.string.s_pwd_length_not_enough), lastToast());
    }

    @Test
    public void wrongCodeIsClearedAndTheResentCodeWorks() {
        register(PHONE);
        SmsCodeActivity sms = open(SmsCodeActivity.class, started(SmsCodeActivity.class));
        String first = server.smsCode(PHONE);
        TextView code = sms.findViewById(R.id.separatedEditText);
        // Picks a code sure to differ from the one sent: "1111" when it is "0000", otherwise
        // "0000".
        type(sms, R.id.separatedEditText, first.equals("0000") ? "1111" : "0000");
        // A wrong code empties the field, so the wait ends at length 0.
        waitFor("the code check", () -> code.length() == 0);
        assertEquals("验证码错误", lastToast());

        // after the 60 s countdown the tip offers a resend
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After the countdown the tip holds exactly one clickable span, the resend link; its
        // onClick is called as a tap would.
        TextView tip = sms.findViewById(R.id.tip_tv);
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(tip);
        waitFor("a new code", () -> server.smsCode(PHONE) != first); // a new String, even for the same digits
        type(sms, R.id.separatedEditText, server.smsCode(PHONE));
        // The resent code is accepted, shown by the set-password screen being started.
        assertNotNull(open(SetPwdActivity.class, started(SetPwdActivity.class)));
    }
}
