/*
 * Returns the wlan0 hardware address as colon-separated uppercase hex. It falls back to ANDROID_ID
 * when there is no such interface, when its address is empty, or when the lookup throws.
 */
package com.jaldedex.trade.util;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备标识：优先取 wlan0 的 MAC 地址，取不到时用 ANDROID_ID。
 */
public class MacUtil {

    public static String getMac(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    // Only wlan0 counts, so an empty address ends the search and goes to the
                    // fallback.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two uppercase hex digits, e.g. six bytes give a
                    // 17-character string with five colons.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // Any exception from the enumeration is printed, and the ANDROID_ID fallback below is
            // used.
            e.printStackTrace();
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
