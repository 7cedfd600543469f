package com.jaldedex.trade.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldedex.trade.JobTest;
import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Signing in on the login screen, and the account and password rules it checks first.
 */
public class LoginJobTest extends JobTest {

    @Test
    public void loginKeepsTheTokenAndClosesTheScreen() {
        LoginActivity activity = login(DEMO_ACCOUNT, DEMO_PASSWORD);
        assertEquals(activity.getString(R.string.s_login_success), lastToast());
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
