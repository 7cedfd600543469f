/*
 * Starts the system installer for a downloaded APK file, choosing a content uri or a file uri by
 * platform version.
 */
package com.jaldedex.trade.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装下载好的更新包
 */
public class ApkUtil {

    public static void installApk(Context context, String authority, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context, such as an application or service context, start
        // the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // 7.0 起须通过 FileProvider 授权安装器读取文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // authority must name a FileProvider whose paths cover apkFile's directory, otherwise
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context, authority, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        // The APK MIME type is what routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
