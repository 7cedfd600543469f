/*
 * Helpers for bitmaps: encoding to PNG bytes, flattening onto a white background, saving as JPEG
 * into a public pictures folder for the media scanner, and decoding a Base64 image string.
 */
package com.jaldedex.trade.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.jaldedex.trade.R;
import com.module.common.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; compressing must come before
        // recycle, because a recycled bitmap can no longer be read.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将bitmap画到一张白背景图上
     */
    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        // The new bitmap matches the source size and is filled white before the source is drawn at
        // the origin, so transparent pixels come out white.
        Bitmap whiteBgBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whiteBgBitmap);
        canvas.drawColor(context.getResources().getColor(android.R.color.white));
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return whiteBgBitmap;
    }

    /**
     * 保存图片到相册
     *
     * @param imageContent 图片内容
     */
    public static void saveBitmapToGallery(Context context,
                                           Bitmap bitmap, String imageContent) {

        // 首先保存图片
        File appDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "appimages");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // The current time in milliseconds keeps names unique: imageContent qr gives
        // qr_<millis>.jpg, and empty or null content gives <millis>.jpg.
        String fileName = TextUtils.isEmpty(imageContent) ? System.currentTimeMillis() + ".jpg"
                : imageContent + "_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so it appears in the gallery; the toast
            // shows only after the write succeeded.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            ToastUtils.showSingleToast(R.string.image_save_to_local_success);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The bitmap is recycled whether or not the save succeeded, so callers must not use it
        // afterwards.
        bitmap.recycle();
    }

    /**
     * base64转为Bitmap
     *
     * @param string 要转换的base64
     * @return bitmap
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            // Drops a data URI prefix up to the last comma, so data:image/png;base64,AAA leaves
            // AAA; with no comma, lastIndexOf gives -1 and the whole string is kept. Any failure,
            // or bytes that are not an image, yields null.
            string = string.substring(string.lastIndexOf(",") + 1);
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
