// Stand-in for Luban (top.zibin.luban): writes a smaller JPEG of each image into the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses each loaded path that passes the filter, by this stub's own rule. Files of at most
 * ignoreBy KB come back unchanged. Others are decoded at a power-of-two sample size: a 4000 px
 * side is sampled at 4, giving 1000 px, the first result at most 1280. They are then saved as
 * quality-60 JPEG in the cache dir.
 */
public class Luban {
    /** The longer side of a compressed image is at most about this many pixels. */
    private static final int MAX_SIDE = 1280;
    private final Context mContext;
    private final List<String> mPaths = new ArrayList<>();
    private int mIgnoreSize = 100;
    private CompressionPredicate mPredicate;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPaths.add(path);
        return this;
    }

    public Luban load(List<String> paths) {
        mPaths.addAll(paths);
        return this;
    }

    /**
     * Images of at most this many KB are handed back as they are.
     */
    public Luban ignoreBy(int size) {
        mIgnoreSize = size;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        mPredicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Compresses on the calling thread.
     */
    public List<File> get() throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : mPaths) {
            if (mPredicate == null || mPredicate.apply(path)) {
                files.add(compress(path));
            }
        }
        return files;
    }

    /**
     * Compresses on a worker thread; the listener hears on the main thread.
     */
    public void launch() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(mListener::onStart);
        new Thread(() -> {
            for (String path : mPaths) {
                if (mPredicate != null && !mPredicate.apply(path)) {
                    continue;
                }
                try {
                    File file = compress(path);
                    handler.post(() -> mListener.onSuccess(file));
                } catch (IOException e) {
                    handler.post(() -> mListener.onError(e));
                }
            }
        }, "Luban").start();
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if (source.length() <= mIgnoreSize * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File out = new File(mContext.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        bitmap.recycle();
        return out;
    }
}
