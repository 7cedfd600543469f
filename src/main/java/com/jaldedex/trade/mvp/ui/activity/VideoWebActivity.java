/*
 * Shows a web page, typically a video, in a WebView whose height is 9/16 of the screen width.
 * start() passes the URL and title as extras, and initView reads them, sets the title, configures
 * the WebView settings and then loads the URL. A WebViewClient swallows navigations whose URL
 * starts with "intent" or "youku". A WebChromeClient rewrites the toolbar title when the page
 * reports one.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.VideoWebBinding;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.util.StatusBarUtil;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.presenter.RxPresenter;

/**
 * 视频播放
 */
public class VideoWebActivity extends BaseMvpActivity<RxPresenter,VideoWebBinding> {

    /**
     * Caller-supplied title. When it is empty, the page's own title is shown instead.
     */
    private String pageTitle;
    private String pageUrl;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, VideoWebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("web_title",title);
        intent.putExtra("web_url",url);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);

        // Without an intent, nothing is configured or loaded.
        if(getIntent() == null){
            return;
        }

        pageTitle = getIntent().getStringExtra("web_title");
        pageUrl = getIntent().getStringExtra("web_url");

        // Called after the extras are read so the title shows pageTitle rather than null.
        setToolbar();

        //设置视频播放的大小
        ViewGroup.LayoutParams document = mBinding.webView.getLayoutParams();
        // Height is width × 9/16, truncated by the int cast. A width of 1080 px gives 607.5,
        // stored as 607.
        document.height = (int) (DensityUtil.getWidth(this) * 9f / 16f);
        mBinding.webView.setLayoutParams(document);

        WebSettings settings = mBinding.webView.getSettings();
        // 可以自动放大缩小
        settings.setBuiltInZoomControls(true);
        //允许WebView使用JavaScript
        settings.setJavaScriptEnabled(true);
        //允许JavaScript开启新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        // 开启定位
        settings.setGeolocationEnabled(true);
        // 开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 开启database storage API功能
        settings.setDatabaseEnabled(true);

        settings.setUseWideViewPort(true);// 关键点
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setSupportZoom(true);// 支持缩放
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // This later call replaces the LOAD_DEFAULT set above, so the cache is not used and pages
        // always load from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // 视频播放回调接口
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                //这里要屏蔽掉intent scheme 跳转
                if (url.startsWith("intent") || url.startsWith("youku")) {
                    // Returning true cancels the navigation, so URLs starting with "intent" or
                    // "youku" are dropped. Every other URL falls to the default string overload.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);

                // When offline, the interruption text replaces any title.
                if(!NetWorkUtils.isNetWorkAvailable()){
                    mBinding.layoutToolbar.titleTv.setText(getString(R.string.s_network_interruption));
                    return;
                }
                // The caller's title takes precedence, and the page's title is used only when none
                // was passed. Either one is cut to 18 characters plus "...", so a 20-character
                // title shows its first 18 characters followed by "...".
                if (TextUtils.isEmpty(pageTitle)) {
                    if (mBinding.layoutToolbar.titleTv != null && !TextUtils.isEmpty(title)) {
                        if (title.length() > 18) {
                            title = title.substring(0, 18).concat("...");
                        }

                        mBinding.layoutToolbar.titleTv.setText(title);
                    }
                } else {
                    if (mBinding.layoutToolbar.titleTv != null) {
                        String subtitle = pageTitle;
                        if (pageTitle.length() > 18) {
                            subtitle = subtitle.substring(0, 18).concat("...");
                        }
                        mBinding.layoutToolbar.titleTv.setText(subtitle);
                    }
                }
            }
        });
        mBinding.webView.loadUrl(pageUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_web;
    }

    @Override
    protected Toolbar setToolbar() {
        // Mirrors the chrome client's offline rule. When online it shows pageTitle as passed,
        // without the 18-character cut.
        mBinding.layoutToolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? pageTitle:getString(R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }
}
