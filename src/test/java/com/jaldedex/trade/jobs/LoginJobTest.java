package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: signing in on the login screen, and the account and password rules it checks first.
 */
public class LoginJobTest extends JobTest {

    /** The device id a phone always has (the login form sends it as userAgent). */
    @Before
    public void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** The text of the last toast: ToastUtils shows its own layout, whose text sits in R.id.textview. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.textview)).getText().toString();
    }

    /** Types into the screen's field with the given id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        settle(100);
    }

    /** Opens the login screen as its starter does, types the account and password in and taps login. */
    private static LoginActivity login(String account, String password) {
        LoginActivity activity = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(activity, R.id.account_et, account);
        type(activity, R.id.pwd_et, password);
        ShadowToast.reset();
        activity.findViewById(R.id.commit_sb).performClick();
        waitFor("a toast", () -> toast() != null);
        return activity;
    }

    /** Logs in on the login screen; returns the toast shown. */
    public static String toastAfterLogin(String account, String password) {
        login(account, password);
        return toast();
    }

    @Test
    public void loginKeepsTheTokenAndClosesTheScreen() {
        LoginActivity activity = login(DEMO_ACCOUNT, DEMO_PASSWORD);
        assertEquals(activity.getString(R.string.s_login_success), toast());
        assertTrue(activity.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        assertEquals(DEMO_ACCOUNT, AppPrefs.getMobile());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        assertEquals("账号或密码错误", toastAfterLogin(DEMO_ACCOUNT, "abc123456"));
        assertFalse(UserSession.isLoggedIn());
    }

    /** The account must be an 11-digit number starting with 1 or an e-mail; the password 8-20 letters and digits. */
    @Test
    public void accountAndPasswordRulesStopTheRequest() {
        Object[][] cases = {
                {"1380000000", DEMO_PASSWORD, R.string.s_account_format_error},
                {"23800000000", DEMO_PASSWORD, R.string.s_account_format_error},
                {"demo@example", DEMO_PASSWORD, R.string.s_account_format_error},
                {DEMO_ACCOUNT, "abc1234", R.string.s_pwd_format_error_tip},
                {DEMO_ACCOUNT, "12345678", R.string.s_pwd_format_error_tip},
                {DEMO_ACCOUNT, "abcdefgh", R.string.s_pwd_format_error_tip},
                {"demo@example.com", DEMO_PASSWORD, null},
        };
        for (Object[] c : cases) {
            // an accepted e-mail reaches the server, which knows no such account
            String expected = c[2] == null ? "账号或密码错误" : RuntimeEnvironment.getApplication().getString((Integer) c[2]);
            assertEquals(c[0] + " / " + c[1], expected, toastAfterLogin((String) c[0], (String) c[1]));
        }
    }
}
