package com.module.common.widget.pdfview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.module.common.widget.pdfview.remote.DownloadFile;
import com.module.common.widget.pdfview.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 远程 PDF 翻页：创建即把 url 下载到缓存目录（文件名取自 url），结果回调给 listener，
 * 之后由调用方 setAdapter(new PDFPagerAdapter(context, 文件名)) 显示
 */
public class RemotePDFViewPager extends ViewPager {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RemotePDFViewPager(Context context, final String pdfUrl, final DownloadFile.Listener listener) {
        super(context);
        final File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl));
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(pdfUrl, destination, listener);
            }
        }).start();
    }

    private void download(final String pdfUrl, final File destination, final DownloadFile.Listener listener) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(pdfUrl).openConnection();
            connection.connect();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            final int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int read;
                int received = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    received += read;
                    final int progress = received;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgressUpdate(progress, total);
                        }
                    });
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(pdfUrl, destination.getAbsolutePath());
                }
            });
        } catch (final Exception e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(e);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
