/*
 * Starts a download as soon as it is constructed and turns DownloadUtils callbacks into
 * DownloadFile.Listener calls.
 */
package com.module.common.widget.pdfview;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.module.common.util.DownloadUtils;
import com.module.common.widget.pdfview.remote.DownloadFile;
import com.module.common.widget.pdfview.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * 远程 PDF 翻页：创建即用 DownloadUtils 把 url 下载到缓存目录（文件名取自 url），结果回调给 listener，
 * 之后由调用方 setAdapter(new PDFPagerAdapter(context, 文件名)) 显示
 */
public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, final String pdfUrl, final DownloadFile.Listener listener) {
        super(context);
        // The target lives in the internal cache dir under the url's file name, so two urls with
        // the same file name share one file.
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl));
        DownloadUtils.with().url(pdfUrl).filePath(destination.getPath()).callback(new DownloadUtils.DownloadCallback() {
            // Start and cancel are not forwarded to the listener.
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
                // progress 为百分比
                listener.onProgressUpdate(progress, 100);
            }

            @Override
            public void onSuccess(String path) {
                listener.onSuccess(pdfUrl, path);
            }

            @Override
            public void onFailed(String message) {
                // The failure message is wrapped because the listener takes an exception.
                listener.onFailure(new IOException(message));
            }

            @Override
            public void onCancel() {
            }
        }).execute();
    }
}
