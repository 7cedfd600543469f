/*
 * Static helpers that read device identity and app details from Settings, PackageManager, Build
 * fields and the network interfaces. None of them keep state, and the lookups that catch failures
 * return an empty string instead of throwing.
 */
package com.module.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备与应用信息。
 */
public final class AndroidUtils {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the result is an empty string instead of an
            // exception.
            return "";
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 由设备的硬件信息得出的标识，同一台设备不变。
     */
    public static String getDeviceId() {
        String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // Each string's 32-bit hashCode is widened to a long for the UUID's high and low halves.
        // The same Build values therefore always give the same string.
        return new UUID(hardware.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    /**
     * @return 本机第一个非回环的 IPv4 地址，没有则为空串
     */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and their addresses are walked in enumeration order, and the first
            // non-loopback IPv4 address wins; IPv6 addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // Any failure during enumeration falls through to the empty-string result below.
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isHuawei() {
        // equalsIgnoreCase matches the manufacturer string in any case, for example HUAWEI or
        // Huawei.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
