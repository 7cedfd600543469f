/*
 * Static helpers. setFragmentArgs stores a layout id under LAYOUT_ID for CaptureFragment to read.
 * createImage encodes text as a black-and-white QR bitmap and can draw a logo scaled into its
 * center.
 */
package com.module.common.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码工具：生成二维码图片，设置扫描界面
 */
public final class CodeUtils {

    /**
     * The Bundle key that setFragmentArgs writes and CaptureFragment.onCreateView reads.
     */
    static final String LAYOUT_ID = "layout_id";

    /**
     * 扫描结果回调
     */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * 为扫描界面设置定制化布局
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * 生成二维码图片，logo 不为空时画在中间（边长约为图的 1/5）；生成失败返回 null
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets roughly 30% of the code be unreadable, which leaves room for the logo
            // that covers the center.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet zone of one module instead of the writer's default of four, so the code
            // fills more of the image.
            hints.put(EncodeHintType.MARGIN, 1);
            // The writer scales the code to w by h, so the matrix can be read pixel by pixel at
            // that size below.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major index: pixel (x, y) is at y*w+x, which matches the stride w given
                    // to setPixels.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            if (logo != null) {
                // For example, a 500 by 500 image gets a 100 by 100 logo with its top-left corner
                // at (200, 200); integer division rounds down.
                int logoW = w / 5;
                int logoH = h / 5;
                int left = (w - logoW) / 2;
                int top = (h - logoH) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoW, top + logoH), null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
