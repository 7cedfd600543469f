/*
 * Shows one article in an AgentWeb-hosted WebView and lets the user mark it as collected or share
 * it. initView reads the article from the intent, builds the page URL from its id and the client
 * IP, and loads it. onClick sends add or remove requests to the presenter. The presenter answers
 * through onPraiseStatusResult, onCollectResult and onCancelCollectResult, which are the only
 * writers of the shared isCollected flag and the collect icon. Network availability is checked
 * again in initView, loadData, setToolbar and onReceivedTitle. All WebView cookies are cleared
 * when the screen is destroyed.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.NewsDetailBinding;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.presenter.NewsDetailPresenter;
import com.jaldedex.trade.session.ShareActions;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.InfoEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.zxing.activity.CodeUtils;
import com.module.mvp.factory.RequiresPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻详情
 */
@RequiresPresenter(NewsDetailPresenter.class)
public class NewsDetailActivity extends BaseMvpActivity<NewsDetailPresenter, NewsDetailBinding> implements View.OnClickListener {

    /**
     * Set from the article's id in initView; while it is empty, collect clicks do nothing.
     */
    private String newsId;
    private String pageUrl;
    /**
     * Read from the "info" intent extra; when it is null, initView returns before any WebView or
     * listener is set up.
     */
    private InfoEntity.Data info;

    private WebView webView;
    private AgentWeb agentWeb;
    /**
     * Mirrors the server's collect state and decides whether a click adds or removes; it changes
     * only on a response whose status is "1".
     */
    private boolean isCollected;


    /**
     * The article is put as an extra and read back with getSerializableExtra, so InfoEntity.Data
     * has to be Serializable.
     */
    public static void start(Context context, InfoEntity.Data info) {
        Intent starter = new Intent(context, NewsDetailActivity.class);
        starter.putExtra("info", info);
        context.startActivity(starter);
    }

    /**
     * Every override just calls super except the SSL error handler.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return super.shouldInterceptRequest(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes any page with a certificate error stop loading instead of showing
            // content.
            handler.cancel();
        }
    };


    protected WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // The page's own title is not used; the toolbar shows either the article-details text
            // or the network-interruption text.
            super.onReceivedTitle(webView, s);
            if (!NetWorkUtils.isNetWorkAvailable()) {
                mBinding.toolbarCenterText.setText(getString(R.string.s_network_interruption));
            } else {
                mBinding.toolbarCenterText.setText(getString(R.string.article_details));
            }
        }
    };

    /**
     * Hides the close button, then hands the ll_root view and the dialog to ShareActions to save
     * to the gallery; the two share methods below do the same with the other ShareActions calls.
     */
    private void saveQrcodeLocal(View dialogView, ConfigurableDialog dialog, View view) {
        View view1 = dialogView.findViewById(R.id.ll_root);
        View iv_share_close = dialogView.findViewById(R.id.iv_share_close);
        iv_share_close.setVisibility(View.GONE);
        ShareActions.getInstance().saveViewToGallery(getmContext(), dialog, view1);
    }

    private void shareToWechat(View dialogView, ConfigurableDialog dialog, View view) {
        View view1 = dialogView.findViewById(R.id.ll_root);
        View iv_share_close = dialogView.findViewById(R.id.iv_share_close);
        iv_share_close.setVisibility(View.GONE);
        ShareActions.getInstance().shareImageFriend(getmContext(), dialog, view1);
    }

    private void shareToTimeline(View dialogView, ConfigurableDialog dialog, View view) {
        View view1 = dialogView.findViewById(R.id.ll_root);
        View iv_share_close = dialogView.findViewById(R.id.iv_share_close);
        iv_share_close.setVisibility(View.GONE);
        ShareActions.getInstance().shareImageTimeline(getmContext(), dialog, view1);
    }

    /**
     * Fills the inflated share layout and wires its four buttons; the close, save and share
     * handlers all use the dialog passed first, not configurableDialog.
     */
    private void setupShareDialog(ConfigurableDialog dialog, View dialogView, ConfigurableDialog configurableDialog) {
        TextView tv_share_title = dialogView.findViewById(R.id.tv_share_title);
        tv_share_title.setText(info.getTitle());

        TextView tv_share_content = dialogView.findViewById(R.id.tv_share_content);
        // The summary is padded with leading spaces before it is set as the content text.
        tv_share_content.setText(String.format("         %s", info.getSummary()));

        ImageView iv_share_qrcode = dialogView.findViewById(R.id.iv_share_qrcode);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_724_sharelogo);
        // A 105 dp square is converted to pixels, so the QR code for WebUrls.downloadUrl has equal
        // width and height and carries the share logo.
        int size = DensityUtil.dp2px(105);
        Bitmap qrCode = CodeUtils.createImage(WebUrls.downloadUrl, size, size, logo);
        iv_share_qrcode.setImageBitmap(qrCode);

        //分享关闭处理
        dialogView.findViewById(R.id.iv_share_close)
                .setOnClickListener(v -> dialog.dismiss());

        //保存到相册
        dialogView.findViewById(R.id.tv_save_local)
                .setOnClickListener(v -> saveQrcodeLocal(dialogView, dialog, v));

        //分享到微信好友
        dialogView.findViewById(R.id.tv_share_wechat)
                .setOnClickListener(v -> shareToWechat(dialogView, dialog, v));

        //分享到朋友圈
        dialogView.findViewById(R.id.tv_share_timeline)
                .setOnClickListener(v -> shareToTimeline(dialogView, dialog, v));
    }

    private void showShareDialog() {
        // With no article there is no title or summary to show, so no dialog opens.
        if (info == null) return;
        final ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        // The binder runs setupShareDialog on the inflated dialog_share_news layout; the dialog is
        // centered, uses height scale 0.9 and dims the background by half.
        dialog.setViewBinder((dialogView, configurableDialog) -> {
            setupShareDialog(dialog, dialogView, configurableDialog);
        }).setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.dialog_share_news)
                .setHeightScale(0.9f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    /**
     * Retry path: when offline it only shows a toast and leaves the error view in place; otherwise
     * it shows content, asks for the collect state again, restores the toolbar icons and reloads
     * the page.
     */
    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showContent();
        getPresenter().requestCollectStatus(newsId);
        setToolbar();
        webView.reload();
    }

    /**
     * A status other than "1" shows the server message and leaves isCollected and the icon
     * unchanged.
     */
    public void onCancelCollectResult(BaseEntity<Object> data) {
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            ToastUtils.showSingleToast(data.getMessage());
            return;
        }
        isCollected = false;
        mBinding.collectIcon.setImageResource(R.mipmap.not_praised);

        ToastUtils.showSingleToast(R.string.cancel_collection_success);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            info = (InfoEntity.Data) getIntent().getSerializableExtra("info");
        }
        if (info == null) {
            return;
        }
        newsId = info.getId();
        Map<String, Object> params = new HashMap<>();
        params.put("id", newsId);
        String clientIp = AppSessionManager.getClientIp();
        params.put("ip", clientIp);
        // The id and ip entries go into a HashMap, so their order in the query string is not
        // fixed; the result is appended to WebUrls.articleDetailsUrl.
        pageUrl = WebUrls.articleDetailsUrl + WebUrls.buildQueryString(params);

        // The WebView is created inside contentView with full-size layout and both clients above,
        // and go starts loading pageUrl.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mBinding.contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(pageUrl);

        webView = agentWeb.getWebCreator().getWebView();
        // Clearing the cache and using LOAD_NO_CACHE makes every load, including webView.reload
        // from loadData, come from the network.
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // MIXED_CONTENT_ALWAYS_ALLOW exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        statusView = mBinding.multipleStatusView;
        // When offline at start, the error layout replaces the content, and retryListener from the
        // base class handles the retry button.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryListener);
            statusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        setToolbar();

        // onClick tells the two icons apart by the ids share_iv and collect_iv.
        mBinding.shareIcon.setOnClickListener(this);
        mBinding.collectIcon.setOnClickListener(this);
    }

    /**
     * Sets isCollected from the server's boolean; a null payload keeps the current value and icon.
     */
    public void onPraiseStatusResult(BaseEntity<Boolean> data) {
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            ToastUtils.showSingleToast(data.getMessage());
            return;
        }
        if (data.getData() == null) {
            return;
        }
        isCollected = data.getData();
        if (isCollected) {
            mBinding.collectIcon.setImageResource(R.mipmap.praised);
        } else {
            mBinding.collectIcon.setImageResource(R.mipmap.not_praised);
        }
    }

    /**
     * On success the article counts as collected, so the next click on the icon sends a remove
     * request.
     */
    public void onCollectResult(BaseEntity<Object> data) {
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            ToastUtils.showSingleToast(data.getMessage());
            return;
        }
        isCollected = true;
        mBinding.collectIcon.setImageResource(R.mipmap.praised);

        ToastUtils.showSingleToast(R.string.collection_success);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_iv:
                showShareDialog();
                break;
            case R.id.collect_iv:
                // If requireLogin returns true, the click stops here and no request is sent.
                if (UserSession.requireLogin(mContext)) return;
                if (TextUtils.isEmpty(newsId)) {
                    return;
                }

                if (isCollected) {
                    getPresenter().requestRemoveCollect(newsId);
                } else {
                    getPresenter().requestAddCollect(newsId);
                }
                break;
        }
    }

    //退出时清除 WebView 的 Cookie
    protected void onDestroy() {
        // CookieSyncManager.createInstance must run before getInstance is used on the pre-21 path.
        // From API 21 the callback-free remove calls are followed by flush so the removal is
        // written to storage.
        super.onDestroy();
        CookieSyncManager.createInstance(mContext.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes back to the front, for example after a login started
        // from onClick, so the collect icon matches the server.
        super.onResume();
        if (UserSession.isLoggedIn()) {
            getPresenter().requestCollectStatus(newsId);
        }
    }

    /**
     * When offline, the collect and share icons are hidden as well as the title being changed, so
     * neither action can start.
     */
    @Override
    protected Toolbar setToolbar() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            mBinding.toolbarCenterText.setText(getString(R.string.s_network_interruption));
            mBinding.collectIcon.setVisibility(View.GONE);
            mBinding.shareIcon.setVisibility(View.GONE);
        } else {
            mBinding.toolbarCenterText.setText(getString(R.string.article_details));
            mBinding.collectIcon.setVisibility(View.VISIBLE);
            mBinding.shareIcon.setVisibility(View.VISIBLE);
        }
        mBinding.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }
}
