// Stand-in for Tencent Sonic's SonicRuntime (com.tencent.sonic.sdk): the host hooks an app supplies to Sonic.
package com.tencent.sonic.sdk;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public abstract void showToast(CharSequence text, int duration);

    public abstract boolean isNetworkValid();

    public abstract String getCurrentUserAccount();

    public abstract boolean isSonicUrl(String url);

    public abstract String getCookie(String url);

    public abstract String getHostDirectAddress(String url);

    /**
     * The cache lives in the app's own files dir.
     */
    public File getSonicCacheDir() {
        // Sonic's own default is a sonic folder on external storage, made with mkdir. Here it is
        // the internal files dir, and the result of mkdirs is ignored.
        File dir = new File(context.getFilesDir(), "sonic");
        dir.mkdirs();
        return dir;
    }

    public abstract String getUserAgent();

    public abstract void log(String tag, int level, String message);

    public abstract void postTaskToThread(Runnable task, long delayMillis);

    public abstract boolean setCookie(String url, List<String> cookies);

    public abstract void notifyError(SonicSessionClient client, String url, int errorCode);

    public abstract Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers);
}
