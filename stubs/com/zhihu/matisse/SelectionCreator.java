// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse): builds the host's pick (and camera) intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Set;

/**
 * Builds a system ACTION_GET_CONTENT intent and starts it through Matisse; when both capture and a
 * strategy are set, it wraps that intent in a chooser with a camera entry. Unlike Matisse,
 * maxSelectable only turns multiple selection on for any value above one and sets no cap, and only
 * the first MIME type is used.
 */
public final class SelectionCreator {
    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    // countable, gridExpectedSize, restrictOrientation, thumbnailScale and imageEngine shape
    // Matisse's own grid; the host's picker has its own, so they change nothing here.
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(mMimeTypes.iterator().next().toString());
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        Intent intent = pick;
        Matisse.sCaptureUri = null;
        Matisse.sCapturePath = null;
        if (mCapture && mCaptureStrategy != null) {
            // the camera is offered next to the picker and writes to a file of its own
            File dir = mCaptureStrategy.isPublic
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File file = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(activity, mCaptureStrategy.authority, file);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Matisse.sCaptureUri = uri;
            Matisse.sCapturePath = file.getAbsolutePath();
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        mMatisse.startForResult(intent, requestCode);
    }
}
