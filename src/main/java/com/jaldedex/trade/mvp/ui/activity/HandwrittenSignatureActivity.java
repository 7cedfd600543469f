/*
 * Signature capture screen: close finishes, clear empties the signature view, and confirm renders
 * that view onto a white bitmap, writes it as a PNG into the cache directory and returns the file
 * path with RESULT_OK.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.HandwrittenSignatureBinding;
import com.jaldedex.trade.util.ClickProxy;
import com.module.mvp.presenter.RxPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名：签名保存为图片，路径以 "path" 返回给调用方。
 */
public class HandwrittenSignatureActivity extends BaseMvpActivity<RxPresenter, HandwrittenSignatureBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_handwritten_signature;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.signCloseIv.setOnClickListener(v -> finish());
        mBinding.clearSb.setOnClickListener(v -> mBinding.signView.clear());
        mBinding.okSb.setOnClickListener(new ClickProxy(v -> onOkClick(v)));
    }

    private void onOkClick(View v) {
        // A view not yet laid out has zero size, and createBitmap rejects a zero width or height.
        if (mBinding.signView.getWidth() <= 0 || mBinding.signView.getHeight() <= 0) {
            return;
        }
        // 把签名视图画到白底图片上
        Bitmap bitmap = Bitmap.createBitmap(mBinding.signView.getWidth(), mBinding.signView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling white first keeps the unsigned area opaque in the PNG instead of transparent.
        canvas.drawColor(Color.WHITE);
        mBinding.signView.draw(canvas);

        // A timestamped name gives each saved signature its own file.
        File file = new File(getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the encoder ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "签名保存失败，请重试", Toast.LENGTH_SHORT).show();
            // On a write failure the screen stays open and no result is set.
            return;
        } finally {
            // Recycled on both paths; after the write attempt the bitmap is no longer needed.
            bitmap.recycle();
        }

        Intent intent = new Intent();
        intent.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected Toolbar setToolbar() {
        return null;
    }
}
