/*
 * Web page screen built in code on the X5 WebView: a toolbar, a progress bar and the web view
 * stacked vertically, with a hidden full-screen layer over them for video. It implements
 * TencentX5WebPageView and passes itself to X5ChromeClient; the interface methods show and hide
 * that layer, supply the video container and loading view, and apply the page title. Its own
 * WebViewClient routes url handling and page-finished events to the same methods. Back first
 * leaves full-screen video, then goes back in web history, then closes the screen.
 */
package com.jaldedex.trade.mvp.ui.tencentx5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jaldedex.trade.R;
import com.jaldedex.trade.jsbridge.X5WebJsInterface;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯X5内核网页：标题栏、进度条和网页，视频全屏时放入全屏容器。
 */
public class X5WebViewActivity extends AppCompatActivity implements TencentX5WebPageView {

    private Toolbar mToolbar;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private FrameLayout mFullscreenContainer;
    private X5ChromeClient mChromeClient;
    /**
     * Title from the Intent; when it is empty, onTitleReceived may replace the toolbar text with
     * the page's own title.
     */
    private String mTitle;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getIntent().getStringExtra("web_title");
        String url = getIntent().getStringExtra("web_url");

        // The root is a FrameLayout so the full-screen container can lie over the whole content
        // column.
        FrameLayout root = new FrameLayout(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mToolbar = new Toolbar(this);
        mToolbar.setTitle(mTitle);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        content.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // Activity.setProgress 是 final，进度条只在加载期间显示
        mProgressBar.setIndeterminate(true);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mWebView = new WebView(this);
        // Height 0 with weight 1 gives the web view all the height left after the toolbar and
        // progress bar.
        content.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // 视频全屏时的容器
        mFullscreenContainer = new FrameLayout(this);
        mFullscreenContainer.setVisibility(View.GONE);
        root.addView(mFullscreenContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets pages use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load http and https itself; handleUrl hands
                // other schemes off.
                return handleUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Qualified call to the activity's method, because inside the client an
                // unqualified onPageFinished would resolve to the client's own.
                X5WebViewActivity.this.onPageFinished(view, url);
            }
        });
        mChromeClient = new X5ChromeClient(this);
        mWebView.setWebChromeClient(mChromeClient);
        // Page scripts reach the bridge object as window.android.
        mWebView.addJavascriptInterface(new X5WebJsInterface(this), "android");
        mWebView.loadUrl(url);
    }

    @Override
    public void prepareFullscreen() {
        // Hides the status bar while video is full screen; cleanupFullscreen clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void fullViewAddView(View view) {
        mFullscreenContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onFullscreenShown() {
        mFullscreenContainer.setVisibility(View.VISIBLE);
        // The web view is hidden so only the video layer is visible.
        mWebView.setVisibility(View.GONE);
    }

    @Override
    public void cleanupFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only the flag and the container are reset here; restoreWebView shows the web view again
        // as a separate step.
        mFullscreenContainer.setVisibility(View.GONE);
    }

    @Override
    public void restoreWebView() {
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Returns a new spinner on each call; nothing is cached.
        return new ProgressBar(this);
    }

    @Override
    public FrameLayout getVideoContainer() {
        return mFullscreenContainer;
    }

    @Override
    public void onTitleReceived(WebView view, String title) {
        // 没有传入标题时用网页标题
        if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean handleUrl(String url) {
        // A null url is also left to the web view by returning false.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // 其他协议交给系统处理
        try {
            // Example: a tel: link opens the dialer if some app handles it; if none does, the
            // exception is logged and the url still counts as handled.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code to the matching chrome client method; any other code
        // is ignored here.
        if (requestCode == X5ChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            mChromeClient.onFileChooserResult(data, resultCode);
        } else if (requestCode == X5ChromeClient.IMAGE_CHOOSER_REQUEST_CODE) {
            mChromeClient.onFileChooserArrayResult(data, resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Full-screen video is closed first, so back never leaves the page while a video covers
        // it.
        if (mChromeClient.isCustomViewShown()) {
            mChromeClient.onHideCustomView();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the web view's pause state in step with the activity.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view as the screen is destroyed; it must not be used after this call.
        mWebView.destroy();
        super.onDestroy();
    }
}
