package com.jaldedex.trade;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.LoginActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.UserInfoActivity;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.stub.StubServer;
import com.jaldedex.trade.util.MyBase64;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the stand-in server on 127.0.0.1 for each test, and the waits a user makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public abstract class JobTest {
    public static final String DEMO_ACCOUNT = "13800000000";
    public static final String DEMO_PASSWORD = "abc12345";
    /** The screens the test built, closed after it so that their pages stop listening to the app's events. */
    private static final List<ActivityController<?>> built = new ArrayList<>();
    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // the device id a phone always has (MacUtil/AndroidUtils read it; the login form sends it as userAgent)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // the session's statics outlive a test's application: each test starts signed out
        UserSession.clearSession();
        UserSession.accountStatus = null;
    }

    @After
    public void tearDown() throws Exception {
        for (int i = built.size() - 1; i >= 0; i--) built.get(i).close();
        built.clear();
        server.stop();
    }

    /** Runs the main looper for the given time while the app's threads and the server work. */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Settles until the condition holds (at most 10 s); fails with the message otherwise. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) return;
            settle(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Signs the demo account in as the login screen does, keeping the token in the session. */
    public static void signIn() {
        signIn(DEMO_ACCOUNT);
    }

    /** Signs a seed account in (all have the demo password). */
    public static void signIn(String account) {
        Map<String, String> form = new HashMap<>();
        form.put("userName", String.valueOf(MyBase64.encode(account.getBytes())));
        form.put("passWord", DEMO_PASSWORD);
        form.put("userAgent", "test");
        UserSession.setUserToken(ApiClient.getInstance().userApi.login(form).blockingFirst().getData().getUserToken());
    }

    /** Builds the screen up to resumed; it is closed after the test. */
    public static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = build(type, intent).get();
        settle(300);
        return activity;
    }

    /** Takes the network away; the Runnable gives it back. */
    public static Runnable goOffline() {
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        return () -> shadowOf(net).setActiveNetworkInfo(online);
    }

    /** Opens the screen offline, gives the network back and taps the screen's no-network view. */
    public static <T extends Activity> T openOfflineThenRetry(Class<T> type, Intent intent) {
        Runnable backOnline = goOffline();
        T activity = open(type, intent);
        ViewGroup status = activity.findViewById(R.id.multiple_status_view);
        backOnline.run();
        status.getChildAt(status.getChildCount() - 1).performClick();
        return activity;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts the given screen (passing over others); returns its intent. */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent i = nextStarted();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /** The intent of the next screen the app starts, waited for. */
    public static Intent startedIntent() {
        Intent[] next = new Intent[1];
        waitFor("a new screen", () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** The screen the app started, built from its intent. */
    public static <T extends Activity> T opened(Class<T> type) {
        return open(type, started(type));
    }

    /** The text of the last toast: ToastUtils shows its own layout, whose text sits in R.id.textview. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textview)).getText().toString();
    }

    /** Types into the screen's field with the given id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        settle(100);
    }

    public static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String textOf(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the login screen as its starter does, types the account and password in and taps login. */
    public static LoginActivity login(String account, String password) {
        LoginActivity activity = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(activity, R.id.account_et, account);
        type(activity, R.id.pwd_et, password);
        ShadowToast.reset();
        activity.findViewById(R.id.commit_sb).performClick();
        waitFor("a toast", () -> lastToast() != null);
        return activity;
    }

    /** Logs in on the login screen; returns the toast shown. */
    public static String toastAfterLogin(String account, String password) {
        login(account, password);
        return lastToast();
    }

    /** Signs in and opens the profile screen as the Mine tab does, once its data has arrived. */
    public static ActivityController<UserInfoActivity> openProfile() {
        signIn();
        ActivityController<UserInfoActivity> profile = build(UserInfoActivity.class, null);
        waitFor("the profile", () -> "演示用户".equals(textOf(profile.get(), R.id.nickname_tv)));
        return profile;
    }

    /** MainActivity on the given tab, as the app's own starter opens it. */
    public static MainActivity openMain(int index) {
        MainActivity.startWithIndex(RuntimeEnvironment.getApplication(), index);
        MainActivity main = open(MainActivity.class, nextStarted());
        settle(1000);
        return main;
    }

    /** Clicks the main screen's tab by its title, as the user does. */
    public static void clickTab(MainActivity main, int index) {
        String title = main.getString(R.string.s_home_tab_titles).split(",")[index];
        View tab = findText(main.findViewById(R.id.common_tablayout), title);
        while (tab != null && !tab.isClickable()) tab = (View) tab.getParent();
        assertNotNull("tab " + title, tab);
        tab.performClick();
        settle(300);
    }

    /** Lets the app pick pictures: storage and camera granted, the camera's public folder under FileProvider's external-path. */
    public static void allowPicking() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps the roots it read first: have it read them again
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The last call of the path that reached the server, as "host/path {params}", or null. */
    public String sent(String path) {
        String last = null;
        for (String r : server.requests()) if (r.contains("/" + path + " ")) last = r;
        return last;
    }

    /** How many calls to the path (after /v1/api/) with the "name=value" part reached the server. */
    public long calls(String path, String part) {
        return server.requests().stream().filter(r -> r.contains("/" + path + " ") && r.contains(part)).count();
    }

    /** Whether a call to the path (after /v1/api/) with all the given "name=value" parts reached the server. */
    public boolean requested(String path, String... parts) {
        return server.requests().stream().anyMatch(r -> r.contains("/" + path + " ") && Arrays.stream(parts).allMatch(r::contains));
    }

    /** A form body as the app posts it. */
    public static RequestBody form(String body) {
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), body);
    }

    /** The first fragment of the type, searched through the child fragment managers. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity, type, 0);
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int nth) {
        return fragment(activity.getSupportFragmentManager(), type, new int[]{nth});
    }

    public static <T extends Fragment> T fragment(Fragment parent, Class<T> type, int nth) {
        return fragment(parent.getChildFragmentManager(), type, new int[]{nth});
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type, int[] left) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && left[0]-- == 0) return type.cast(f);
            T found = f.isAdded() ? fragment(f.getChildFragmentManager(), type, left) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The content of the shown dialog fragment with this tag. */
    public static View dialogView(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (f == null) {
            for (Fragment parent : activity.getSupportFragmentManager().getFragments()) {
                f = parent.isAdded() ? parent.getChildFragmentManager().findFragmentByTag(tag) : null;
                if (f != null) break;
            }
        }
        assertNotNull("dialog " + tag, f);
        return ((DialogFragment) f).getDialog().getWindow().getDecorView();
    }

    public static View row(View list, int position) {
        settle(100);
        RecyclerView.ViewHolder row = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        return row.itemView;
    }

    public static void clickRow(View list, int position) {
        row(list, position).performClick();
    }

    /** The shown view whose text equals the given text, searched from the activity's window. */
    public static View findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of the type below the given one. */
    public static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** All shown texts below the view, joined with " | ". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
