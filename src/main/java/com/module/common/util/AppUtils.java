/*
 * Keeps process-wide Android state in static fields: the application context, the thread that
 * called init, a main-looper Handler, and two storage paths built from the disk cache dir and the
 * app's versionName. init must run before the context and path getters are used; until then they
 * return null or throw. The remaining helpers post work to the main thread or toggle an Activity
 * window's full-screen flags.
 */
package com.module.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.module.common.util.io.StorageUtils;

import java.io.File;

public class AppUtils {

	private static Context mContext;
	private static String sdcardBasePath;
	private static String imageListTmpDir;
	private static Thread mUiThread;
	/**
	 * Created when the class loads and bound to the main looper, so runOnUI targets the main
	 * thread no matter which thread first touches AppUtils.
	 */
	private static Handler sHandler = new Handler(Looper.getMainLooper());

	public static Context getAppContext() {
		return mContext;
	}

	public static AssetManager getAssets() {
		return mContext.getAssets();
	}

	public static String getImageListTmpDir() {
		return imageListTmpDir;
	}

	public static Resources getResource() {
		return mContext.getResources();
	}

	public static String getSdcardBasePath() {
		return sdcardBasePath;
	}

	public static void init(Application App) {
		mContext = App;
		// Records the calling thread as the UI thread, so isUIThread only answers correctly if
		// init was called on the main thread.
		mUiThread = Thread.currentThread();
		initBaseDir();
	}

	private static void initBaseDir() {
		// 初始化存储路径
		try {
			// For a versionName of 2.1, this gives <cacheDir>/2.1 and then
			// <cacheDir>/2.1/2.1.imageCache.
			sdcardBasePath = StorageUtils.getDiskCacheDir(mContext) + File.separator
					+ mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			imageListTmpDir = sdcardBasePath + File.separator
					+ mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName + ".imageCache";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// mkdir creates only the last level of a path, so the base folder must be made before the
		// image folder nested inside it. A failed mkdir is not reported.
		File sdcardBasePathFile = new File(sdcardBasePath);
		if (!sdcardBasePathFile.exists()) {
			sdcardBasePathFile.mkdir();
		}
		File imageListTmpDirFile = new File(imageListTmpDir);
		if (!imageListTmpDirFile.exists()) {
			imageListTmpDirFile.mkdir();
		}
	}

	/**
	 * 判断是否为主线程
	 */
	public static boolean isUIThread() {
		return Thread.currentThread() == mUiThread;
	}

	public static void quitFullScreen(Activity activity) {
		final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.getWindow().setAttributes(attrs);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	public static void removeRunnable(Runnable r) {
		if (r == null) {
			// A null argument clears every pending callback and message on the shared handler,
			// including ones posted by other callers.
			sHandler.removeCallbacksAndMessages(null);
		} else {
			sHandler.removeCallbacks(r);
		}
	}

	public static void runOnUI(Runnable r) {
		// Always queues the runnable, even when already on the main thread, so it runs after the
		// current message finishes.
		sHandler.post(r);
	}

	public static void runOnUIDelayed(Runnable r, long delayMills) {
		sHandler.postDelayed(r, delayMills);
	}

	public static void setFullScreen(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
