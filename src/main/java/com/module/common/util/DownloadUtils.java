package com.module.common.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.module.common.websocket.SSLHelper;

import f.b0;
import f.e_2;
import f.f0;
import f.f_2;
import f.h0;
import f.i0;
import f.w;
import f.z;

import g.c_2;
import g.i_2;
import g.p;
import g.y;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * There is one shared instance. url, filePath and callback are fields read only when the response
 * arrives, so setting them again before a download ends also changes that download's file and
 * callback.
 */
public class DownloadUtils {
    private static DownloadUtils mInstance;
    private String mDownloadUrl;
    private Handler mUIHandler;
    private String mFilePath;
    private DownloadCallback mDownloadCallback;

    /**
     * Callbacks go through a main-looper Handler, so every DownloadCallback method runs on the
     * main thread.
     */
    private DownloadUtils() {
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * This is the entry point for the chain with().url(...).filePath(...).callback(...).execute().
     */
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

    public void execute() {
        b0.b_2 clientBuilder = new b0.b_2();
        // 30000 ms is 30 seconds for each of these three settings.
        clientBuilder.g(30000L, TimeUnit.MILLISECONDS);
        clientBuilder.y(30000L, TimeUnit.MILLISECONDS);
        clientBuilder.E(30000L, TimeUnit.MILLISECONDS);
        clientBuilder.D(SSLHelper.getSslSocketFactory().sSLSocketFactory, SSLHelper.getSslSocketFactory().trustManager);
        // wrap the response body to report download progress
        clientBuilder.b((w.a_2 chain) -> {
            h0 response = chain.proceed(chain.request());
            return response.q0()
                    .b(new ProgressResponseBody(response.a(), new ProgressResponseBody.ProgressListener() {
                        @Override
                        public void update(int p) {
                            if (mDownloadCallback != null) mUIHandler.post(() -> mDownloadCallback.onProgress(p));
                        }
                    }))
                    .c();
        });
        f0.a_2 builder = new f0.a_2();
        builder.p(mDownloadUrl);
        e_2 call = clientBuilder.d().a(builder.f().b());
        // onStart is posted before the call is queued, so it comes before every other callback.
        if (mDownloadCallback != null) mUIHandler.post(() -> mDownloadCallback.onStart());
        call.e(new f_2() {
            @Override
            public void onFailure(@NonNull e_2 call, @NonNull IOException e) {
                if (mDownloadCallback != null) {
                    mUIHandler.post(() -> {
                        // A cancelled call also arrives here with an IOException, and it is
                        // reported as onCancel rather than onFailed.
                        if (call.isCanceled()) {
                            mDownloadCallback.onCancel();
                        } else {
                            mDownloadCallback.onFailed(e.toString());
                        }
                    });
                }
            }

            @Override
            public void onResponse(@NonNull e_2 call, @NonNull h0 response) {
                // Only exactly 200 counts as success. Any other value is reported as "HTTP " plus
                // that value.
                if (response.g0() != 200) {
                    if (mDownloadCallback != null)
                        mUIHandler.post(() -> mDownloadCallback.onFailed("HTTP " + response.g0()));
                    return;
                }
                if (response.a() == null) {
                    if (mDownloadCallback != null)
                        mUIHandler.post(() -> mDownloadCallback.onFailed("response body is empty"));
                    return;
                }
                InputStream is = null;
                int len;
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;
                try {
                    is = response.a().byteStream();
                    // create the file if it does not exist yet
                    File file = new File(mFilePath);
                    if (!file.exists()) file.createNewFile();
                    // The stream opens without append, so it overwrites an existing file. On an
                    // exception, the partly written file stays on disk and onFailed receives the
                    // exception text.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    if (mDownloadCallback != null) mUIHandler.post(() -> mDownloadCallback.onSuccess(mFilePath));
                } catch (Exception e) {
                    if (mDownloadCallback != null) mUIHandler.post(() -> mDownloadCallback.onFailed(e.toString()));
                } finally {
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

    private static class ProgressResponseBody extends i0 {
        interface ProgressListener {
            void update(int progress);
        }

        private g.e_2 mBufferedSource;
        private i0 mResponseBody;
        private ProgressListener mProgressListener;

        public ProgressResponseBody(i0 responseBody, ProgressListener progressListener) {
            mResponseBody = responseBody;
            mProgressListener = progressListener;
        }

        @Override
        public long contentLength() {
            return this.mResponseBody.contentLength();
        }

        @Override
        public z contentType() {
            return this.mResponseBody.contentType();
        }

        @Override
        public g.e_2 source() {
            // The source is wrapped once and cached, so every read goes through the same counter
            // and the byte total never restarts.
            if (mBufferedSource == null) mBufferedSource = p.d(source(this.mResponseBody.source()));
            return mBufferedSource;
        }

        private y source(y sourceInstance) {
            return new i_2(sourceInstance) {
                int mProgress;
                long totalBytesRead = 0L;

                @Override
                public long read(@NonNull c_2 sink, long byteCount) throws IOException {
                    // This runs on the thread that reads the body; the listener itself posts to
                    // the main thread.
                    long bytesRead = super.read(sink, byteCount);
                    // End of stream returns -1, which must not be added to the total.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // This is a truncated percent: 512 of 2048 bytes gives 25. If contentLength()
                    // is negative, the value is negative and no update is sent.
                    int tempProgress = (int) ((totalBytesRead * 1.f / (mResponseBody.contentLength() * 1.f)) * 100.f);
                    // An update fires only when the value rises by a whole point, so there are at
                    // most about 100 updates. Because mProgress starts at 0, 0% is never sent.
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
