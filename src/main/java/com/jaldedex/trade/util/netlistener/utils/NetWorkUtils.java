package com.jaldedex.trade.util.netlistener.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.module.common.util.AppUtils;

/**
 * 网络状态判断。
 */
public class NetWorkUtils {

    /**
     * 当前是否有可用的网络连接。
     */
    public static boolean isNetWorkAvailable() {
        Context context = AppUtils.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
