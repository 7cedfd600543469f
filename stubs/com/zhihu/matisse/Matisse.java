// Stand-in for Matisse (com.zhihu.matisse): the host's picker or camera picks, the result intent is read back.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Unlike Matisse, which opens its own picker screen, this stub sends the system's content picker
 * (built by SelectionCreator) and reads back the returned ClipData or data URI rather than
 * Matisse's result extra; when the result carries no image, it returns the camera file recorded by
 * the last forResult.
 */
public final class Matisse {
    private final Activity mActivity;
    private final Fragment mFragment;
    private static Context sContext;
    /** The camera's output file of the last request, if it offered the camera. */
    static Uri sCaptureUri;
    static String sCapturePath;

    private Matisse(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
        sContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mActivity;
    }

    void startForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The picked images, or the camera's file when the result carries none.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (sCaptureUri != null) {
            uris.add(sCaptureUri);
        }
        return uris;
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = uri.getPath();
            if (uri.equals(sCaptureUri)) {
                path = sCapturePath;
            } else if ("content".equals(uri.getScheme())) {
                // a media store address is turned into its file path
                Cursor cursor = sContext.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        path = cursor.getString(0);
                    }
                    cursor.close();
                }
            }
            paths.add(path);
        }
        return paths;
    }
}
