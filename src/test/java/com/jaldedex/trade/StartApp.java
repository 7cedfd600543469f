/*
 * Runs the app under Robolectric with native graphics on a 360x720 dp screen. StubServer starts
 * first, then SplashActivity is built and the main looper runs in 100 ms slices until the splash
 * has started another activity, whose intent builds MainActivity. The tab titles come from one
 * comma-separated string resource. Each title is found as text inside the tab layout, its nearest
 * clickable ancestor is tapped, and after three seconds the screen is dumped by show. Failures are
 * only collected per tab, so every tab is still visited and captured, and they are thrown together
 * after the activity and server are shut down.
 */
package com.jaldedex.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.SplashActivity;
import com.jaldedex.trade.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command: the stand-in server, then the app from its launcher (App, SplashActivity) into
 * MainActivity and through its five tabs. Prints each screen's visible texts and saves a
 * screenshot of each to target/screens/. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {
    /**
     * Holds the tab failures; JUnit builds a fresh instance per test, so the list starts empty on
     * each run.
     */
    private final List<String> mErrors = new ArrayList<>();

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(1000);
        show("SplashActivity", splash);
        Intent next = null;
        // Polls at most 100 times at 100 ms each, which gives the 10 s in the error below.
        // getNextStartedActivity takes the intent off the application's queue, so the first
        // non-null one is the splash's target.
        for (int i = 0; i < 100 && next == null; i++) {
            settle(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("SplashActivity started nothing within 10 s");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        Activity main = controller.get();
        // A value such as "A,B,C" gives three titles, visited in that order, and the index i goes
        // into the screenshot name.
        String[] tabs = main.getString(R.string.s_home_tab_titles).split(",");
        for (int i = 0; i < tabs.length; i++) {
            try {
                View tab = find(main.findViewById(R.id.common_tablayout), tabs[i]);
                while (tab != null && !tab.isClickable()) tab = (View) tab.getParent();
                if (tab == null) throw new AssertionError("no tab titled " + tabs[i]);
                tab.performClick();
                settle(3000);
            } catch (Throwable t) {
                mErrors.add("tab " + tabs[i] + ": " + t);
                t.printStackTrace();
            }
            show("MainActivity-" + i + "-" + tabs[i], main);
        }
        // The lifecycle is closed and the server stopped before the collected errors are thrown,
        // so a failed run still tears down.
        controller.pause().stop().destroy();
        server.stop();
        if (!mErrors.isEmpty()) throw new AssertionError(String.join("\n", mErrors));
    }

    /**
     * Lets the app's threads and the server work for the given time, running the main looper meanwhile.
     */
    private static void settle(long ms) throws InterruptedException {
        // Time passes in 100 ms steps, so the wait rounds up: settle(150) sleeps twice and
        // settle(0) not at all. The real sleep lets background threads and the server run, and
        // idleFor moves the looper's clock forward by the same amount.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void show(String name, Activity activity) {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        try {
            // createBitmap fails on a zero width or height; the catch below handles it, so the
            // texts printed above still stand.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot " + file);
        } catch (Throwable t) {
            System.out.println("   no screenshot on this machine: " + t);
        }
    }

    /**
     * The texts of the shown TextViews that lie on the screen, in layout order.
     */
    private static void collect(View view, List<String> texts) {
        // Returning here skips the whole subtree, so texts under a hidden or off-screen parent are
        // never listed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, or null if
     * there is none; unlike collect, it also finds hidden views.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
