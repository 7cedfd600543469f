/*
 * Declares only the Listener callbacks through which downloads report progress and results.
 */
package com.module.common.widget.pdfview.remote;

/**
 * 远程文件下载
 */
public interface DownloadFile {

    /**
     * 下载结果与进度回调（主线程）
     */
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
