/*
 * Bridges the X5 web view's chrome events to the hosting page view: it forwards load progress and
 * titles, swaps a full-screen custom view in and out for video, and runs image pickers for file
 * inputs. A picker request stores the page's callback in one of two fields and starts an activity
 * for result with request code 1 or 2. The returned Intent and result code must then reach the
 * matching onFileChooser…Result method, which answers the stored callback once and clears it.
 * Full-screen state lives in customView and customViewCallback, set by onShowCustomView and
 * cleared by onHideCustomView.
 */
package com.jaldedex.trade.mvp.ui.tencentx5;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5ChromeClient extends WebChromeClient {

    private X5WebViewActivity activity;

    private TencentX5WebPageView webPageView;
    /**
     * Handed in by onShowCustomView; onHideCustomView calls it to tell the web view the
     * full-screen view is gone.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private View videoLoadingView;
    /**
     * Non-null exactly while a full-screen view is attached; isCustomViewShown and both
     * custom-view handlers branch on it.
     */
    private View customView;

    /**
     * Pending callback for the single-Uri picker path; set when a picker starts and nulled after
     * one answer, so a second result is ignored.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Pending callback for the Uri-array path used by onShowFileChooser, with the same one-answer
     * rule.
     */
    private ValueCallback<Uri[]> fileUploadCallbackArray;

    /**
     * The returned request code tells which result method applies: 1 for the single-Uri callback,
     * 2 for the array callback.
     */
    public static int FILE_CHOOSER_REQUEST_CODE = 1;
    public static int IMAGE_CHOOSER_REQUEST_CODE = 2;

    public X5ChromeClient(TencentX5WebPageView webPageView) {
        this.webPageView = webPageView;
        this.activity = (X5WebViewActivity) webPageView;
    }

    /**
     * Only the newest callback is kept: a second request before a result replaces the stored one,
     * and the earlier one is never answered.
     */
    private void startFileChooser(ValueCallback<Uri> uploadMsg) {
        this.fileUploadCallback = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Wraps the GET_CONTENT request in a system chooser so the user picks which app supplies
        // the image.
        webPageView.startActivityForResult(Intent.createChooser(intent, "文件选择"), FILE_CHOOSER_REQUEST_CODE);
    }

    private void startFileChooserArray(ValueCallback<Uri[]> uploadMsg) {
        this.fileUploadCallbackArray = uploadMsg;
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");
        // Builds the chooser by hand through EXTRA_INTENT and EXTRA_TITLE, which gives the same
        // chooser as Intent.createChooser.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, pickIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");
        webPageView.startActivityForResult(chooserIntent, IMAGE_CHOOSER_REQUEST_CODE);
    }

    public boolean isCustomViewShown() {
        return this.customView != null;
    }

    /**
     * paramInt is the activity result code; with no pending callback the result is dropped.
     */
    public void onFileChooserResult(Intent paramIntent, int paramInt) {
        if (this.fileUploadCallback == null) {
            return;
        }
        Uri localUri;
        if ((paramIntent == null) || (paramInt != Activity.RESULT_OK)) {
            localUri = null;
        } else {
            localUri = paramIntent.getData();
        }
        this.fileUploadCallback.onReceiveValue(localUri);
        this.fileUploadCallback = null;
    }

    public void onFileChooserArrayResult(Intent paramIntent, int paramInt) {
        if (this.fileUploadCallbackArray == null) {
            return;
        }

        // Example: RESULT_CANCELED, or RESULT_OK with a null Intent, both give null here.
        Uri result = paramIntent == null || paramInt != Activity.RESULT_OK ? null : paramIntent.getData();
        // A cancel is reported as an empty array, not null; only getData() is read, so the array
        // holds at most one Uri.
        if (result != null) {
            fileUploadCallbackArray.onReceiveValue(new Uri[]{result});
        } else {
            fileUploadCallbackArray.onReceiveValue(new Uri[]{});
        }
        fileUploadCallbackArray = null;
    }

    public void openChooser(ValueCallback<Uri> uploadMsg) {
        startFileChooser(uploadMsg);
    }

    public void openChooserWithAccept(ValueCallback<Uri> uploadMsg, String acceptType) {
        startFileChooser(uploadMsg);
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Created lazily by the host on first request and reused afterwards.
        if (this.videoLoadingView == null) {
            this.videoLoadingView = webPageView.getVideoLoadingProgressView();
        }
        return this.videoLoadingView;
    }

    @Override
    public void onHideCustomView() {
        // Nothing to undo when no full-screen view is showing, which also keeps customViewCallback
        // from being used before it was set.
        if (this.customView == null) {
            return;
        }
        // 将横屏变成竖屏
        webPageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 隐藏View
        this.customView.setVisibility(View.GONE);
        // 从View中移除
        if (webPageView.getVideoContainer() != null) {
            webPageView.getVideoContainer().removeView(this.customView);
        }
        // 置空
        this.customView = null;
        // customView is already null here, so isCustomViewShown reports false during host cleanup
        // and the web view's hidden notification.
        webPageView.cleanupFullscreen();
        // 退出全屏
        this.customViewCallback.onCustomViewHidden();
        webPageView.restoreWebView();
    }

    @Override
    public void onProgressChanged(WebView webview, int progress) {
        // 当加载的网页进度发生变化
        super.onProgressChanged(webview, progress);
        // 获得当前加载的网页进度
        this.webPageView.setProgress(progress);
    }

    @Override
    public void onReceivedTitle(WebView webview, String title) {
        super.onReceivedTitle(webview, title);
        this.webPageView.onTitleReceived(webview, title);
    }

    @Override
    public void onShowCustomView(View paramView,
                                 IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // 将竖屏变成横屏
        this.webPageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Orientation change and prepareFullscreen run before the check, so they happen even when
        // a view is already shown.
        webPageView.prepareFullscreen();
        // 如果当前已经是全屏
        if (this.customView != null) {
            // A second show request is declined at once by reporting the new view as hidden; the
            // view already on screen stays.
            customViewCallback.onCustomViewHidden();
            return;
        }
        webPageView.fullViewAddView(paramView);
        // 全屏
        this.customView = paramView;
        this.customViewCallback = customViewCallback;
        this.webPageView.onFullscreenShown();
        return;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> paramValueCallback,
                                     FileChooserParams paramFileChooserParams) {
        // Returning true keeps ownership of the callback until onFileChooserArrayResult answers
        // it; the chooser params are not read, so it always asks for images.
        startFileChooserArray(paramValueCallback);
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> paramValueCallback, String acceptType,
                                String capture) {
        startFileChooser(paramValueCallback);
    }
}
