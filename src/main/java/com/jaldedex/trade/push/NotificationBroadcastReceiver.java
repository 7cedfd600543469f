/*
 * On a "notification_clicked" broadcast, installs an APK downloaded earlier: it looks for
 * rongshang.apk in the app's external Downloads directory and, if that file exists, passes it to
 * ApkUtil with the app's FileProvider authority.
 */
package com.jaldedex.trade.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.jaldedex.trade.util.ApkUtil;

import java.io.File;

/**
 * 自定义通知广播接收者
 */

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(TextUtils.equals(action,"notification_clicked")){
            // getExternalFilesDir returns null when shared storage is unavailable; then nothing
            // happens.
            File outFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if(outFile!=null){
                String apkPath = outFile.getAbsolutePath() + "/rongshang.apk";
                File apkFile = new File(apkPath);
                if (apkFile.exists()) {
                    ApkUtil.installApk(context, "com.jaldedex.trade.fileprovider", apkFile);
                }
            }
        }
    }
}
