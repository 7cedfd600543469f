/*
 * Maps a saved language code ("cn", "en" or "ko", stored under "currentLanguage" through SpUtils)
 * to a Locale and writes it into the application context's resource configuration. The
 * one-argument changeAppLanguage reads the saved code. The three-argument overload saves a new
 * code, applies it and relaunches the app through restartApp. setLanguage instead builds a copy of
 * a caller-supplied Configuration. The two changeAppLanguage paths check needUpdateLocale first,
 * so resources are rewritten only when the locale differs from the one in effect.
 */
package com.module.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class LocaleUtils {

    /**
     * Applies the saved language, falling back to the system locale when none is saved.
     *
     * @param context any context; its application context is used
     */
    public static void changeAppLanguage(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // When nothing is saved this yields "cn", so the default branch runs only for a stored
        // code outside the three known ones.
        String strLanguage = SpUtils.get("currentLanguage", "cn");
        Locale locale;
        switch (strLanguage) {
            case "cn":
                locale = Locale.CHINESE;
                break;
            case "en":
                locale = Locale.ENGLISH;
                break;
            case "ko":
                locale = Locale.KOREAN;
                break;
            default:
                locale = appContext.getResources().getConfiguration().locale;
                // The system locale's country is matched and the corresponding code persisted. If
                // none match, English is both applied and saved.
                if (locale.getCountry().equalsIgnoreCase("cn")) {
                    SpUtils.put("currentLanguage", "cn");
                } else if (locale.getCountry().equalsIgnoreCase("en")) {
                    SpUtils.put("currentLanguage", "en");
                } else if (locale.getCountry().equalsIgnoreCase("kr")) {
                    SpUtils.put("currentLanguage", "ko");
                } else {
                    locale = Locale.ENGLISH;
                    SpUtils.put("currentLanguage", "en");
                }
                break;
        }
        LogUtils.v("changeAppLanguage" + strLanguage);
        // Example: a saved "ko" while resources already report Locale.KOREAN makes
        // needUpdateLocale false, so no update happens.
        if (needUpdateLocale(appContext, locale)) {
            updateLocale(appContext, locale);
        }
    }

    public static Locale getCurrentLocale(Context context) {
        // From Android N the configuration holds a locale list and its first entry is taken; older
        // releases expose a single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
    }

    public static String getUserLocale(Context context) {
        SpUtils.put("currentLanguage", "cn");
        return SpUtils.get("currentLanguage", "cn");
    }

    public static boolean needUpdateLocale(Context context, Locale locale) {
        // A null locale gives false, so no update is attempted with null; Locale.equals treats
        // "zh" and "zh_CN" as different.
        return locale != null && !getCurrentLocale(context).equals(locale);
    }


    public static void restartApp(Context mContext, Class<?> restartClass) {
        Intent intent = new Intent(mContext, restartClass);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // CLEAR_TASK with NEW_TASK discards the existing task and starts restartClass fresh, so
        // activities are recreated with the new resources; NEW_TASK also lets a non-activity
        // context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void setLanguage(Context mContext, Configuration config) {
        if (mContext == null) {
            return;
        }
        Context appContext = mContext.getApplicationContext();
        // Here an absent saved code falls back to "en", whereas changeAppLanguage falls back to
        // "cn".
        String language = SpUtils.get("currentLanguage", "en");
        Locale locale;
        switch (language) {
            case "en":
                locale = Locale.ENGLISH;
                break;
            case "ko":
                locale = Locale.KOREAN;
                break;
            case "cn":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            default:
                locale = appContext.getResources().getConfiguration().locale;
                break;
        }
        if (locale != null) {
            // This also changes the JVM-wide default used by Locale.getDefault().
            Locale.setDefault(locale);
            // Only the copy carries the new locale; the passed config object is left unchanged.
            Configuration varConfig = new Configuration(config);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                varConfig.setLocale(locale);
            } else {
                varConfig.locale = locale;
            }
            appContext.getResources().updateConfiguration(varConfig, appContext.getResources().getDisplayMetrics());
        }
    }

    public static void updateLocale(Context context, Locale locale) {
        if (needUpdateLocale(context, locale)) {
            Configuration configuration = context.getResources().getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            context.getResources().updateConfiguration(configuration, dm);
        }
    }

    public static void changeAppLanguage(Context context, String strLanguage, Class<?> restartClass) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // The code is saved before the switch, so an unrecognised code is still persisted while
        // locale keeps its simplified Chinese initial value.
        SpUtils.put("currentLanguage", strLanguage);
        Locale locale = Locale.SIMPLIFIED_CHINESE;
        switch (strLanguage) {
            case "cn":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "en":
                locale = Locale.ENGLISH;
                break;
            case "ko":
                locale = Locale.KOREAN;
                break;
        }
        if (needUpdateLocale(appContext, locale)) {
            updateLocale(appContext, locale);
        }
        // The app is relaunched whether or not the locale changed.
        restartApp(appContext, restartClass);
    }

}
