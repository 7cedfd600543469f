/*
 * Keeps an application-wide list of live activities and counters of activity lifecycle events,
 * both fed by one ActivityLifecycleCallbacks instance registered in onCreate. The list backs
 * finishing activities, finding the newest one and checking for a class. The counters answer
 * foreground and visibility questions and trigger isAppArouse when the app returns from the
 * background. onCreate also publishes the singleton, configures logging, applies the stored locale
 * and starts network monitoring with this application as listener, while subclasses supply
 * isAppArouse.
 */
package com.module.base;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import com.module.common.util.ActivityManager;
import com.module.common.util.LocaleUtils;
import com.module.common.util.LogUtils;
import com.module.common.util.network.NetworkService;
import com.module.common.util.network.NetworkUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @描述 Application基类
 */
public abstract class BaseApplication extends Application implements NetworkService.BroadcastReceiverListener {

    private static final String TAG = "BaseApplication";
    protected SwitchBackgroundCallbacks activityLifecycleCallbacks = new SwitchBackgroundCallbacks();
    /**
     * Set in onCreate, so getInstance() returns null before the application is created.
     */
    protected static BaseApplication sInstance;

    /**
     * Holds activities in creation order; they are added in onActivityCreated and removed on
     * destroy or when finished here. The copy-on-write list lets loops over it run while entries
     * are removed.
     */
    protected CopyOnWriteArrayList<Activity> store;

    /**
     * Number of started but not yet stopped activities; 0 means no activity is visible.
     */
    protected int activityCount = 0;

    /**
     * The four event counters only grow, and comparing pairs tells whether there have been more
     * starts than stops, or more resumes than pauses. Starting A, starting B, then stopping A
     * gives 2 to 1, so the app still counts as visible.
     */
    protected int started = 0;

    protected int stopped = 0;

    protected int resumed = 0;

    protected int paused = 0;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            store.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        if (store == null) {
            return;
        }
        if (store.size() == 0) {
            return;
        }
        // Every tracked activity is finished before the list is cleared, so the destroy callbacks
        // that arrive later find nothing left to remove.
        for (int i = 0, size = store.size(); i < size; i++) {
            if (store.get(i) != null) {
                store.get(i).finish();
            }
        }
        store.clear();
    }

    /**
     * The last entry is the most recently created activity still alive. With none tracked, a new,
     * unattached Activity object is returned rather than null.
     */
    public Activity getCurActivity() {
        if (store == null) {
            return new Activity();
        }
        if (store.size() == 0) {
            return new Activity();
        }
        return store.get(store.size() - 1);
    }

    public boolean isAppForeground() {
        return activityCount > 0;
    }

    public boolean isApplicationInForeground() {
        return resumed > paused;
    }

    public boolean isApplicationVisible() {
        return started > stopped;
    }

    /**
     * Matching is by exact class name, so an instance of a subclass of cl does not count.
     */
    public boolean isHaveActivity(Class<?> cl) {
        if (cl == null) {
            return false;
        }
        if (store == null) {
            return false;
        }
        if (store.size() == 0) {
            return false;
        }
        for (Activity activity : store) {
            if (activity.getClass().getName()
                    .equals(cl.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtils.setLanguage(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        store = new CopyOnWriteArrayList<>();
        //添加生命周期监听
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        new LogUtils.Builder()
                .setLogSwitch(true)
                .setConsoleSwitch(true)
                .setGlobalTag("log_tag")
                .setLogHeadSwitch(true)
                .setLog2FileSwitch(false)
                .setDir("")
                .setBorderSwitch(false)
                .setConsoleFilter(2)
                .setFileFilter(2)
                .toString();
        LocaleUtils.getUserLocale(this);
        LocaleUtils.changeAppLanguage(this);
        //开启监听网络广播服务
        NetworkUtils.startNetService(this);
        NetworkService.setListener(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void finishActivity(Class<?> cl) {
        if (cl == null) {
            return;
        }
        if (store == null) {
            return;
        }
        if (store.size() == 0) {
            return;
        }
        // The loop walks a snapshot of the list, so removals inside finishActivity(Activity) skip
        // no entries, and every instance of the class is finished.
        for (Activity activity : store) {
            if (activity.getClass().getName()
                    .equals(cl.getName())) {
                finishActivity(activity);
            }
        }
    }

    //唤醒监听
    protected abstract void isAppArouse();

    private class SwitchBackgroundCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The activity is recorded both here and in ActivityManager, and both records are
            // dropped in onActivityDestroyed.
            store.add(activity);
            ActivityManager.addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // This is checked before the counters change. It fires only when nothing is started
            // and started is already above 0.
            if (!isAppForeground() && started > 0) {
                //App暖启动
                isAppArouse();
            }
            // The counters rise only after the check. With one activity, a start and then a stop
            // leave activityCount 0 and started 1, so the next start calls isAppArouse, while the
            // first start of the process does not.
            started++;
            activityCount++;
            LogUtils.i(TAG, "application is visible: " + started + " : " + stopped + (started > stopped));
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumed++;
            LogUtils.i(TAG, "application is in foreground: " + resumed + " : " + paused + (resumed > paused));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            paused++;
            LogUtils.i(TAG, "application is in foreground: " + resumed + " : " + paused + (resumed > paused));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            stopped++;
            // activityCount returns to 0 once every started activity has stopped, which is what
            // isAppForeground and the warm-start check in onActivityStarted read.
            activityCount--;
            LogUtils.i("test", "application is visible: " + started + " : " + stopped + (started > stopped));
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            store.remove(activity);
            ActivityManager.removeActivity(activity);
        }
    }

}
