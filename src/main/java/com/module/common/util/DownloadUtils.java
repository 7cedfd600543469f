/*
 * Downloads one URL to a local file over OkHttp and reports start, percentage progress, success,
 * failure or cancellation on the Android main thread. Callers get the single shared instance with
 * with(), set url, filePath and callback in a chained style, then call execute(), which enqueues
 * an asynchronous GET. A network interceptor replaces the response body with ProgressResponseBody.
 * Its forwarding source counts bytes while onResponse copies the stream to disk, and each count
 * that raises the percentage is posted to the main thread. Configuration lives in fields of that
 * one instance, so every caller of with() shares and overwrites the same URL, path and callback.
 */
package com.module.common.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.module.common.websocket.SSLHelper;

import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class DownloadUtils {
    /**
     * Created lazily in with() using double-checked locking.
     */
    private static DownloadUtils mInstance;
    private String mDownloadUrl;
    /**
     * Bound to the main looper. Every callback method is posted through it, so callbacks run on
     * the UI thread while network and file work stays on OkHttp's threads.
     */
    private Handler mUIHandler;
    private String mFilePath;
    private DownloadCallback mDownloadCallback;

    private DownloadUtils() {
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    public static DownloadUtils with() {
        if (mInstance == null) {
            synchronized (DownloadUtils.class) {
                if (mInstance == null) mInstance = new DownloadUtils();
            }
        }
        return mInstance;
    }

    public DownloadUtils callback(DownloadCallback callback) {
        mDownloadCallback = callback;
        return mInstance;
    }

    /**
     * Builds a new client on each call with 30-second connect, read and write timeouts and with
     * the SSL socket factory and trust manager from SSLHelper. url and filePath must be set before
     * calling.
     */
    public void execute() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        clientBuilder.sslSocketFactory(SSLHelper.getSslSocketFactory().sSLSocketFactory, SSLHelper.getSslSocketFactory().trustManager);
        // wrap the response body to report download progress
        clientBuilder.addNetworkInterceptor((Interceptor.Chain chain) -> {
            // As a network interceptor it wraps the body as it arrives from the network, before
            // onResponse reads any of it.
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .body(new ProgressResponseBody(response.body(), new ProgressResponseBody.ProgressListener() {
                        @Override
                        public void update(int p) {
                            if (mDownloadCallback != null) mUIHandler.post(() -> mDownloadCallback.onProgress(p));
                        }
                    }))
                    .build();
        });
        Request.Builder builder = new Request.Builder();
        builder.url(mDownloadUrl);
        Call call = clientBuilder.build().newCall(builder.get().build());
        // onStart is posted before the call is enqueued, so it reaches the main thread before any
        // progress update.
        if (mDownloadCallback != null) mUIHandler.post(() -> mDownloadCallback.onStart());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (mDownloadCallback != null) {
                    mUIHandler.post(() -> {
                        // A cancelled call also arrives here as an IOException; isCanceled tells
                        // the two apart so that onCancel is used instead of onFailed.
                        if (call.isCanceled()) {
                            mDownloadCallback.onCancel();
                        } else {
                            mDownloadCallback.onFailed(e.toString());
                        }
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Any status other than 200, including other 2xx codes, is reported as "HTTP
                // <code>" and nothing is written to disk.
                if (response.code() != 200) {
                    response.close();
                    if (mDownloadCallback != null)
                        mUIHandler.post(() -> mDownloadCallback.onFailed("HTTP " + response.code()));
                    return;
                }
                if (response.body() == null) {
                    if (mDownloadCallback != null)
                        mUIHandler.post(() -> mDownloadCallback.onFailed("response body is empty"));
                    return;
                }
                InputStream is = null;
                int len;
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // create the file if it does not exist yet
                    File file = new File(mFilePath);
                    // createNewFile does not create missing parent directories. It throws in that
                    // case, and the catch reports onFailed. Opening the FileOutputStream truncates
                    // any existing content.
                    if (!file.exists()) file.createNewFile();
                    fos = new FileOutputStream(file);
                    // Each read pulls through ProgressResponseBody, so progress updates are
                    // produced during this loop on the same background thread.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Success is posted only after every byte has been written and flushed.
                    if (mDownloadCallback != null) mUIHandler.post(() -> mDownloadCallback.onSuccess(mFilePath));
                } catch (Exception e) {
                    if (mDownloadCallback != null) mUIHandler.post(() -> mDownloadCallback.onFailed(e.toString()));
                } finally {
                    // Both streams are closed whatever happened above; errors from close are only
                    // printed.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public DownloadUtils filePath(String filePath) {
        mFilePath = filePath;
        return mInstance;
    }

    public DownloadUtils url(String url) {
        mDownloadUrl = url;
        return mInstance;
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(int progress);

        void onSuccess(String path);

        void onFailed(String message);

        void onCancel();
    }

    /**
     * Wraps a response body, passing length and content type through to it, and exposes a source
     * that counts the bytes read.
     */
    private static class ProgressResponseBody extends ResponseBody {
        interface ProgressListener {
            void update(int progress);
        }

        private okio.BufferedSource mBufferedSource;
        private ResponseBody mResponseBody;
        private ProgressListener mProgressListener;

        public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            mResponseBody = responseBody;
            mProgressListener = progressListener;
        }

        @Override
        public long contentLength() {
            return this.mResponseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return this.mResponseBody.contentType();
        }

        @Override
        public okio.BufferedSource source() {
            // Built once and cached, so repeated source() calls share one byte counter and one
            // buffer.
            if (mBufferedSource == null) mBufferedSource = Okio.buffer(source(this.mResponseBody.source()));
            return mBufferedSource;
        }

        private Source source(Source sourceInstance) {
            return new ForwardingSource(sourceInstance) {
                int mProgress;
                long totalBytesRead = 0L;

                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Progress is the percentage of contentLength read so far; 1500 of 10000 bytes
                    // gives 15. When the length is unknown (-1) the value is negative, so no
                    // update is ever sent.
                    int tempProgress = (int) ((totalBytesRead * 1.f / (mResponseBody.contentLength() * 1.f)) * 100.f);
                    // The listener fires only when the percentage rises by at least one point, so
                    // each whole percent is reported at most once. At end of stream bytesRead is
                    // -1 and adds nothing to the total.
                    if (tempProgress - mProgress >= 1) {
                        mProgress = tempProgress;
                        if (mProgressListener != null) mProgressListener.update(mProgress);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
