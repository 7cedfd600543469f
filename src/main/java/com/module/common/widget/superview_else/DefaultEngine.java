/*
 * Loads an image from a URL on a new thread per call and decodes it into a bitmap. It then posts
 * the result to the main thread through a Handler bound to the main Looper. Any exception while
 * opening or decoding is printed and leaves the bitmap null, so the callback still runs on the
 * main thread, with null.
 */
package com.module.common.widget.superview_else;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * 默认引擎：后台线程下载图片，主线程回调
 */
class DefaultEngine implements Engine {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void load(final String url, final ImageEngine.Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // try-with-resources closes the stream whether decoding returns or throws.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // decodeStream returns null for data it cannot decode, and that case also yields a
                // null drawable.
                final BitmapDrawable drawable = bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompleted(drawable);
                    }
                });
            }
        }).start();
    }
}
