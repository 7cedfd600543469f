/*
 * Checks connectivity through ConnectivityManager and starts NetworkService with an explicit
 * intent.
 */
package com.module.common.util.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态。
 */
public final class NetworkUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one still connecting, also yields false.
        return info != null && info.isConnected();
    }

    /**
     * 启动监听网络变化的 NetworkService。
     */
    public static void startNetService(Context context) {
        context.startService(new Intent(context, NetworkService.class));
    }
}
