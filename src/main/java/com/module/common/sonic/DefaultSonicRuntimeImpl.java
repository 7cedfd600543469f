/*
 * Supplies the Sonic SDK's SonicRuntime with Android-side services: cookies through the shared
 * WebView CookieManager, a fixed user agent and account string, and log routing to
 * android.util.Log. It also gives background threads for delayed tasks and builds
 * WebResourceResponse objects for intercepted loads. Several hooks return fixed answers: every URL
 * counts as a Sonic URL, the network always reports as valid, and no direct host address is given.
 * Toast requests and error notices are dropped.
 */
package com.module.common.sonic;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DefaultSonicRuntimeImpl extends SonicRuntime {

    public DefaultSonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public void showToast(CharSequence text, int duration) {
    }

    @Override
    public boolean isNetworkValid() {
        return true;
    }

    @Override
    public String getCurrentUserAccount() {
        return "sonic-demo-master";
    }

    @Override
    public boolean isSonicUrl(String url) {
        return true;
    }

    @Override
    public String getCookie(String url) {

        CookieManager cookieManager = CookieManager.getInstance();
        // Returns whatever cookie string the process-wide CookieManager holds for the URL, which
        // may be null when none is stored. setCookie below writes to this same store.
        String cookie = cookieManager.getCookie(url);
        return cookie;
    }

    @Override
    public String getHostDirectAddress(String url) {
        return null;
    }

    @Override
    public File getSonicCacheDir() {
        return super.getSonicCacheDir();
    }

    @Override
    public String getUserAgent() {
        String UA = "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36";
        return UA;
    }

    @Override
    public void log(String tag, int level, String message) {
        // Only INFO and ERROR get their own level; WARN, VERBOSE and any other value fall through
        // to debug.
        switch (level) {
            case android.util.Log.INFO:
                Log.i(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
            default:
                Log.d(tag, message);
                break;
        }
    }

    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {
        // Starts a new thread named SonicThread for every task, with no pool or queue. Many posts
        // therefore create many threads, with no ordering between them.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A delay of zero or less runs the task at once on the new thread. If the sleep is
                // interrupted, the interrupt flag is restored and the task is skipped.
                if (delayMillis > 0) {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                task.run();
            }
        }, "SonicThread");
        thread.start();
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // Returns false without touching the store for an empty URL or a null or empty list.
        // Otherwise each entry is set separately under the same URL, and true is returned without
        // checking the individual results.
        if (!TextUtils.isEmpty(url) && null != cookies && cookies.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
            return true;
        }
        return false;
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        WebResourceResponse response = new WebResourceResponse(mimeType, encoding, data);
        // Response headers can only be set from API 21 on. On older versions the headers map is
        // ignored, and only the MIME type, encoding and body reach the WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            response.setResponseHeaders(headers);
        }
        return response;
    }
}
