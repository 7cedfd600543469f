/*
 * Opens a PDF once at construction and renders a page into a new white bitmap each time the pager
 * instantiates it, removing the view on destroy. The renderer and descriptor are shared by all
 * pages and stay open until close() is called; after close getCount returns 0.
 */
package com.module.common.widget.pdfview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * 用 PdfRenderer 把 PDF 每页渲染成图片的翻页 Adapter；相对路径按缓存目录解析
 */
public class PDFPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mRenderer;

    public PDFPagerAdapter(Context context, String pdfPath) {
        mContext = context;
        // Paths starting with a slash are absolute; anything else, such as a bare file name, is
        // looked up in the cache dir.
        File file = pdfPath.startsWith("/") ? new File(pdfPath) : new File(context.getCacheDir(), pdfPath);
        try {
            mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFileDescriptor);
        } catch (IOException e) {
            // 打不开时没有页
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // Zero pages when the file could not be opened, so the pager asks for no pages.
        return mRenderer == null ? 0 : mRenderer.getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PdfRenderer.Page page = mRenderer.openPage(position);
        // Before the container is laid out its width is 0, so the screen width is used.
        int width = container.getWidth() > 0 ? container.getWidth() : mContext.getResources().getDisplayMetrics().widthPixels;
        // Height keeps the page's aspect ratio: a 612x792 page at width 1080 gives 1080*792/612 =
        // 1397 by integer division. Both guards keep the divisor and the bitmap height at least 1.
        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // PDF pages may have no background, so the bitmap is filled white before rendering.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // PdfRenderer allows one open page at a time, so the page is closed before returning.
        page.close();
        imageView.setImageBitmap(bitmap);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 关闭渲染器与文件
     */
    public void close() {
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
        if (mFileDescriptor != null) {
            try {
                mFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mFileDescriptor = null;
        }
    }
}
