/*
 * Reports whether the network is connected, using the application context and returning false when
 * that context is null.
 */
package com.jaldedex.trade.util.netlistener.utils;

import android.content.Context;

import com.module.common.util.AppUtils;
import com.module.common.util.network.NetworkUtils;

/**
 * 网络状态判断。
 */
public class NetWorkUtils {

    /**
     * 当前是否有可用的网络连接。
     */
    public static boolean isNetWorkAvailable() {
        Context context = AppUtils.getAppContext();
        return context != null && NetworkUtils.isConnected(context);
    }
}
