/*
 * Keeps a synchronized static list in the order activities were added, so lookups scan from the
 * end to find the newest match.
 */
package com.module.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的 Activity（由 Application 的生命周期回调增删），最后加入的为当前 Activity。
 */
public final class ActivityManager {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        // Removes only the first equal entry. An activity that was added twice stays listed once.
        sActivities.remove(activity);
    }

    /**
     * @return 最近创建的该类 Activity，没有则为 null
     */
    public static synchronized Activity getActivity(Class<?> cls) {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            // Exact class comparison, so an instance of a subclass of cls is not returned.
            if (sActivities.get(i).getClass() == cls) {
                return sActivities.get(i);
            }
        }
        return null;
    }

    public static synchronized Activity getCurrentActivity() {
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }
}
