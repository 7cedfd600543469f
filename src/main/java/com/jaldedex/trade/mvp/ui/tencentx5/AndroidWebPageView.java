/*
 * Defines the calls a host screen provides to FullscreenWebChromeClient, which forwards chooser
 * launches, orientation changes, fullscreen video steps, page progress and titles to it. When
 * showing a fullscreen view the client calls prepareFullscreen, fullViewAddView and
 * onFullscreenShown in that order; when hiding it, it calls cleanupFullscreen and then
 * restoreWebView.
 */
package com.jaldedex.trade.mvp.ui.tencentx5;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public interface AndroidWebPageView{

    boolean handleUrl(String url);

    void startActivityForResult(Intent intent, int requestCode);

    /**
     * set request Orientation
     */
    void setRequestedOrientation(int requestedOrientation);

     /**
     * 进入全屏
     */
    void prepareFullscreen();

    /**
     * 添加fullview
     */
    void fullViewAddView(View view);

    /**
     * 全屏显示
     */
    void onFullscreenShown();

    /**
     * clear the fullscreen
     */
    void cleanupFullscreen();

    void restoreWebView();


    View getVideoLoadingProgressView();

    /**
     * May return null; the client then skips removing the fullscreen view from it.
     */
    FrameLayout getVideoContainer();

    /**
     * set  page progress
     */
    void setProgress(int newProgress);


     /**
     * 页面标题
     */
    void onTitleReceived(WebView view, String title);

    void onPageFinished(android.webkit.WebView view, String url);
}
