package com.module.common.widget.pdfview.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * Copy a file from assets.
     *
     * @param context   Used to access application assets.
     * @param assetName Name of the asset to copy.
     * @param outFile   Path of copied asset file.
     * @return True if asset was copied successfully.
     * @throws IOException If there was an error opening the file for writing.
     */
    public static boolean copyAsset(Context context, String assetName,
                                    String outFile) throws IOException {
        InputStream in = context.getAssets().open(assetName);
        OutputStream out = null;
        try {
            File f = new File(outFile);
            // If the file already exists this returns false, but the stream below still truncates and
            // overwrites it.
            f.createNewFile();
            out = new FileOutputStream(new File(outFile));
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            try {
                in.close();
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
        // Always returns true; any failure surfaces as an IOException instead.
        return true;
    }

    /**
     * Text after the last '/'. With no '/' the whole string is returned; with a trailing '/' the
     * result is "".
     */
    public static String extractFileNameFromURL(String url) {
        int index = url.lastIndexOf('/');
        return url.substring(index + 1);
    }
}
