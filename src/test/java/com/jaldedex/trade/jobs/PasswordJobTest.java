/*
 * Drives the password flows end to end under Robolectric. It covers the reset of a forgotten login
 * password through account entry, SMS code and new password, and a trade password change after an
 * SMS identity check. It also checks the input rules of both password screens and the routes of
 * the password management screen. Each test opens activities with the base class's helpers, types
 * into fields, clicks buttons and follows the intents they start, then checks toasts, session
 * state and the test server. accountAndCode chains the two screens shared by the reset and the
 * identity check, and tradePasswordIs asks the server directly whether a new trade password took
 * effect.
 */
package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.mvp.ui.activity.InputAccountActivity;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.jaldedex.trade.mvp.ui.activity.PwdManageActivity;
import com.jaldedex.trade.mvp.ui.activity.SetPwdActivity;
import com.jaldedex.trade.mvp.ui.activity.SetTradePwdActivity;
import com.jaldedex.trade.mvp.ui.activity.SmsCodeActivity;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.UserSession;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The forgotten login password, the trade password and the password management screen.
 */
public class PasswordJobTest extends JobTest {

    /** Whether the server takes this trade password for the signed-in user. */
    private static boolean tradePasswordIs(String pwd) {
        // Blocks on the first emission of the validation call, so the test thread waits for the
        // server's answer. A status of "1" counts as accepted; any other status, null included,
        // counts as refused, since equals is called on the literal.
        Map<String, Object> form = new HashMap<>();
        form.put("tradePwd", pwd);
        return "1".equals(ApiClient.getInstance().userApi.validTradePwd(form).blockingFirst().getStatus());
    }

    /** Types the account on an account screen, then the SMS code on the screen that follows. */
    private <T extends Activity> T accountAndCode(InputAccountActivity input, String account, Class<T> next) {
        // The code typed is the one the test server issued for this account, so it exists only
        // after the commit click made the server send one. No button is clicked on the SMS screen:
        // typing the code alone is expected to start the next screen. The generic return gives
        // callers SetPwdActivity or SetTradePwdActivity without a cast.
        type(input, R.id.account_et, account);
        input.findViewById(R.id.commit_sb).performClick();
        SmsCodeActivity sms = open(SmsCodeActivity.class, started(SmsCodeActivity.class));
        type(sms, R.id.separatedEditText, server.smsCode(account));
        return open(next, started(next));
    }

    /**
     * Waits 100 ms after the click so that posted work, such as toasts and started intents, is in
     * place before the caller checks it.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle(100);
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login, R.id.reset_pwd_tv);
        // The account screen opened from the login link must carry the forgotten-password title,
        // which tells it apart from the identity-check mode used for the trade password.
        InputAccountActivity input = open(InputAccountActivity.class, started(InputAccountActivity.class));
        assertNotNull(findText(input, input.getString(R.string.s_forget_pwd)));
        SetPwdActivity setPwd = accountAndCode(input, DEMO_ACCOUNT, SetPwdActivity.class);
        type(setPwd, R.id.pwd_et, "newpass99");
        type(setPwd, R.id.sure_pwd_et, "newpass99");
        click(setPwd, R.id.commit_sb);
        // the encrypted request reached the server: it answers, and login opens again
        started(LoginActivity.class);
        // The reset screen finishes and the user stays signed out, so only logging in below proves
        // the new password.
        assertTrue(setPwd.isFinishing());
        assertFalse(UserSession.isLoggedIn());

        // The old demo password must now get the server's wrong account-or-password message, and
        // the new one must log in.
        assertEquals("账号或密码错误", toastAfterLogin(DEMO_ACCOUNT, DEMO_PASSWORD));
        assertEquals(setPwd.getString(R.string.s_login_success), toastAfterLogin(DEMO_ACCOUNT, "newpass99"));
    }

    /** The account must be a phone number or an e-mail; the new password typed twice the same and letters with digits. */
    @Test
    public void resetRefusesBadAccountAndUnequalPasswords() {
        // The extra "type" of 1 is set by hand because the screen is opened without the login
        // link. The ten-digit account is expected to fail the format check as neither a phone
        // number nor an e-mail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputAccountActivity.class).putExtra("type", 1);
        InputAccountActivity input = open(InputAccountActivity.class, intent);
        type(input, R.id.account_et, "1380000000");
        click(input, R.id.commit_sb);
        assertEquals(input.getString(R.string.s_incorrect_phone_or_email_format), lastToast());

        // Opened directly with account, code and type extras, skipping the SMS step, since only
        // the screen's own checks are exercised.
        intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra("account", DEMO_ACCOUNT).putExtra("code", "1234").putExtra("type", 1);
        SetPwdActivity setPwd = open(SetPwdActivity.class, intent);
        type(setPwd, R.id.pwd_et, "newpass99");
        type(setPwd, R.id.sure_pwd_et, "newpass98");
        click(setPwd, R.id.commit_sb);
        assertEquals(setPwd.getString(R.string.s_login_pwd_diff), lastToast());
        type(setPwd, R.id.pwd_et, "newpassword");
        type(setPwd, R.id.sure_pwd_et, "newpassword");
        // The unequal pair was refused first. This equal pair has letters but no digits, and the
        // half-second wait keeps the second commit click apart from the first.
        settle(500);
        click(setPwd, R.id.commit_sb);
        assertEquals(setPwd.getString(R.string.s_pwd_format_error_tip), lastToast());
    }

    /** A user with a trade password proves it is them by SMS, then types the new one twice. */
    @Test
    public void tradePasswordIsChangedAfterTheIdentityCheck() {
        // Signs in and sets the trade password 135790 straight through the API, blocking until it
        // is stored. The management row then leads into the identity check for a user who already
        // has one.
        signIn();
        AppPrefs.setMobile(DEMO_ACCOUNT);
        Map<String, String> form = new HashMap<>();
        form.put("tradePwd", "135790");
        ApiClient.getInstance().userApi.setTradePassword(form).blockingFirst();

        PwdManageActivity manage = open(PwdManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), PwdManageActivity.class));
        click(manage, R.id.trade_pwd_rl);
        InputAccountActivity input = open(InputAccountActivity.class, started(InputAccountActivity.class));
        assertNotNull(findText(input, input.getString(R.string.s_identity_verification)));
        SetTradePwdActivity first = accountAndCode(input, DEMO_ACCOUNT, SetTradePwdActivity.class);
        // The first SetTradePwdActivity takes the six digits, and its commit starts a second
        // instance for confirmation. Only a matching second entry sends the new password to the
        // server.
        type(first, R.id.separatedEditText, "246810");
        click(first, R.id.commit_sb);
        SetTradePwdActivity confirm = open(SetTradePwdActivity.class, started(SetTradePwdActivity.class));
        assertNotNull(findText(confirm, confirm.getString(R.string.s_confirm_trade_pwd)));
        type(confirm, R.id.separatedEditText, "246810");
        click(confirm, R.id.commit_sb);
        // Polls until the confirm screen finishes after the server answers. Both instances must be
        // finishing, and the server must now accept 246810.
        waitFor("the trade password answer", confirm::isFinishing);
        assertEquals(confirm.getString(R.string.s_set_trade_pwd_success), lastToast());
        assertTrue(first.isFinishing());
        assertTrue(UserSession.hasTradePassword);
        assertTrue(tradePasswordIs("246810"));
    }

    /** Six digits, not in a row and not all the same; the confirmation must match. */
    @Test
    public void tradePasswordRulesRefuseOrderedRepeatedAndUnequal() {
        // An empty "pwd" extra puts the screen in first-entry mode. Later the same intent with
        // "135790" opens the confirmation step, which compares against that value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetTradePwdActivity.class).putExtra("pwd", "");
        SetTradePwdActivity first = open(SetTradePwdActivity.class, intent);
        // Each row pairs an entry with the message expected: five digits are too short, an
        // ascending or descending run breaks rule 1, and one repeated digit breaks rule 2.
        Object[][] cases = {{"12345", R.string.s_pwd_length_not_enough}, {"123456", R.string.s_trade_pw_rule1},
                {"654321", R.string.s_trade_pw_rule1}, {"888888", R.string.s_trade_pw_rule2}};
        for (Object[] c : cases) {
            type(first, R.id.separatedEditText, (String) c[0]);
            click(first, R.id.commit_sb);
            assertEquals((String) c[0], first.getString((Integer) c[1]), lastToast());
            // After each refusal the digit field must be emptied so that the next entry starts
            // fresh.
            assertEquals(0, ((TextView) first.findViewById(R.id.separatedEditText)).length());
            settle(500);
        }
        SetTradePwdActivity confirm = open(SetTradePwdActivity.class, intent.putExtra("pwd", "135790"));
        type(confirm, R.id.separatedEditText, "135791");
        click(confirm, R.id.commit_sb);
        assertEquals(confirm.getString(R.string.s_login_pwd_diff), lastToast());
        // A mismatched confirmation must start no further screen.
        assertNull(nextStarted());
    }

    /**
     * The label follows the server; without a trade password the row sets one in a dialog; the login
     * row finds the password, by e-mail only once one is bound.
     */
    @Test
    public void passwordManagementRoutes() {
        signIn();
        AppPrefs.setMobile(DEMO_ACCOUNT);
        // The user info is synced and awaited before the screen opens. The label then first shows
        // the s_trade_pwd_set text, the state without a trade password, and turns to
        // s_trade_pwd_found once one is set.
        AppSessionManager.syncUserInfo();
        waitFor("the user info", () -> UserSession.getUserInfo() != null);
        PwdManageActivity manage = open(PwdManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), PwdManageActivity.class));
        TextView label = manage.findViewById(R.id.pwd_title_tv);
        waitFor("the account status", () -> manage.getString(R.string.s_trade_pwd_set).contentEquals(label.getText()));

        click(manage, R.id.trade_pwd_rl);
        DialogFragment dialog = (DialogFragment) manage.getSupportFragmentManager().findFragmentByTag("SetTradePwdDialog");
        TextView digits = dialog.getDialog().findViewById(R.id.separatedEditText);
        // Setting the text twice plays the dialog's two entries. The first six digits switch the
        // title to the confirmation prompt, and the matching second entry sends the password
        // without a button click.
        digits.setText("135790");
        assertEquals(manage.getString(R.string.s_make_sure_trade_pwd), ((TextView) dialog.getDialog().findViewById(R.id.title_tv)).getText().toString());
        digits.setText("135790");
        waitFor("the trade password answer", () -> manage.getString(R.string.s_trade_pwd_found).contentEquals(label.getText()));
        assertEquals(manage.getString(R.string.s_set_trade_pwd_success), lastToast());
        assertTrue(tradePasswordIs("135790"));

        // The login row opens the account screen in find-password mode, prefilled with the stored
        // mobile. Switching to an e-mail brings up the not-bound dialog, since the demo user has
        // none bound.
        click(manage, R.id.login_pwd_rl);
        InputAccountActivity input = open(InputAccountActivity.class, started(InputAccountActivity.class));
        assertNotNull(findText(input, input.getString(R.string.s_find_pwd)));
        assertEquals(DEMO_ACCOUNT, textOf(input, R.id.account_et));
        type(input, R.id.account_et, "demo@example.com");
        click(input, R.id.commit_sb);
        dialog = (DialogFragment) input.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        assertNotNull(findText(dialog.getDialog().getWindow().getDecorView(), input.getString(R.string.s_email_no_bind_plz_to_bind)));
    }
}
