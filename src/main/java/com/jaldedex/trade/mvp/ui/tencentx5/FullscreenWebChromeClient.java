package com.jaldedex.trade.mvp.ui.tencentx5;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class FullscreenWebChromeClient extends WebChromeClient {
    /**
     * Request codes used when launching the choosers; the host's result handling must match them
     * to send results back to onFileChosen or onFilesChosen.
     */
    public static int FILE_CHOOSER_REQUEST_CODE = 1;
    public static int IMAGE_CHOOSER_REQUEST_CODE = 2;
    /**
     * Pending callbacks, non-null only between launching a chooser and delivering its result.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;
    private AndroidWebPageView webPageView;
    private View videoLoadingProgressView;

    /**
     * Non-null while a fullscreen custom view is shown; customViewCallback is set at the same
     * moment and belongs to that view.
     */
    private View customView;
    private CustomViewCallback customViewCallback;

    public FullscreenWebChromeClient(AndroidWebPageView mIWebPageView) {
        this.webPageView = mIWebPageView;
    }

    private void startFileChooser(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        webPageView.startActivityForResult(Intent.createChooser(i,
                "文件选择"), FILE_CHOOSER_REQUEST_CODE);
    }

    private void startImageChooser(ValueCallback<Uri[]> uploadMessageArray) {
        this.uploadMessageArray = uploadMessageArray;

        //选择图片Intent
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        //用选择器包装Intent
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_TITLE, "图片选择");

        webPageView.startActivityForResult(chooser, IMAGE_CHOOSER_REQUEST_CODE);
    }

    public boolean hasCustomView() {
        return customView != null;
    }

    /**
     * Delivers null when the chooser was cancelled or returned no intent, then clears the callback
     * so a repeated result is ignored.
     */
    public void onFileChosen(Intent i, int resultCode) {
        if (uploadMessage == null) {
            return;
        }
        Uri result = i == null || resultCode != Activity.RESULT_OK ?
                null : i.getData();
        uploadMessage.onReceiveValue(result);
        uploadMessage = null;
    }

    /**
     * Unlike onFileChosen, a cancel is reported as an empty array rather than null; a chosen file
     * becomes a one-element array.
     */
    public void onFilesChosen(Intent i, int resultCode) {
        if (uploadMessageArray == null) {
            return;
        }
        Uri result = i == null || resultCode != Activity.RESULT_OK ? null
                : i.getData();
        if (result != null) {
            uploadMessageArray.onReceiveValue(new Uri[]{result});
        } else {
            uploadMessageArray.onReceiveValue(new Uri[]{});
        }
        uploadMessageArray = null;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        startFileChooser(uploadMsg);
    }

    public void openFileChooserAccept(ValueCallback<Uri> uploadMsg,
                                      String acceptType) {
        startFileChooser(uploadMsg);
    }

    public void openFileChooserCapture(ValueCallback<Uri> uploadMsg,
                                       String acceptType, String capture) {
        startFileChooser(uploadMsg);
    }


    @Override
    public View getVideoLoadingProgressView() {
        // The view is asked of the host once and then cached; if the host returns null, it is
        // asked again on the next call.
        if (videoLoadingProgressView == null) {
            videoLoadingProgressView = webPageView.getVideoLoadingProgressView();
        }
        return videoLoadingProgressView;
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        // Reverses onShowCustomView: return to portrait, detach and clear the view, clean up
        // fullscreen, tell the page the view is gone, then restore the web view.
        webPageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        customView.setVisibility(View.GONE);
        if (webPageView.getVideoContainer() != null) {
            webPageView.getVideoContainer().removeView(customView);
        }
        customView = null;
        webPageView.cleanupFullscreen();
        customViewCallback.onCustomViewHidden();
        webPageView.restoreWebView();
    }

    @Override
    @RequiresApi(api = 21)
    public void onPermissionRequest(PermissionRequest request) {
        // A page may not take the camera or microphone: no page shown here asks the user or comes
        // from a trusted origin list, so every capture request is refused.
        request.deny();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        webPageView.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        webPageView.onTitleReceived(view, title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The orientation and status-bar changes happen before the duplicate check, so they apply
        // even when a second view is refused.
        webPageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
        webPageView.prepareFullscreen();//状态栏全屏
        // A view that is already shown is kept; the new one is dismissed at once through its own
        // callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        webPageView.fullViewAddView(view);
        customView = view;
        customViewCallback = callback;
        webPageView.onFullscreenShown();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // fileChooserParams is not read, so every request opens an image chooser; returning true
        // tells the WebView that the callback will be answered later through onFilesChosen.
        startImageChooser(valueCallback);
        return true;
    }
}
