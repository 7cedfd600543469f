/*
 * Hosts a web page in an AgentWeb-managed WebView and adds native behaviour around it: a toolbar
 * title, a share button on certain activity pages, and a set of share dialogs. The page URL and
 * title come from intent extras read in initView. initView also builds the WebView, registers a
 * JavaScript interface and subscribes to RxBus events. For activity pages it asks the presenter
 * for banner data by type code, and onBannerLoaded caches that data for the new-user and
 * compensation dialogs. The WebViewClient decides which pages get the share button and intercepts
 * a few navigations, while the WebChromeClient keeps the title current and back handling walks the
 * WebView history.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.ActivityWebBinding;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.jsbridge.WebJsInterface;
import com.jaldedex.trade.presenter.WebPresenter;
import com.jaldedex.trade.session.ShareActions;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.BannerActivityEntity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.module.common.imageloader.GlideApp;
import com.module.common.rxbus.RxBus;
import com.module.common.sonic.SonicImpl;
import com.module.common.util.ActivityManager;
import com.module.common.util.LogUtils;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.zxing.activity.CodeUtils;
import com.module.mvp.factory.RequiresPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

@RequiresPresenter(WebPresenter.class)
public class WebActivity extends BaseMvpActivity<WebPresenter, ActivityWebBinding> {
    /**
     * Title passed by the launcher under "web_title"; when non-empty it takes priority over the
     * page's own title in onReceivedTitle.
     */
    private String title;
    /**
     * Target address from the "web_url" extra, with WebUrls.appendAppParam applied when it is
     * non-empty. initView and loadData call contains on it, so the extra is expected to be
     * present.
     */
    private String url;
    private final String logTag = "WebView";
    protected MultipleStatusView statusView;
    /**
     * Bound to the no-network status view in initView so a retry tap runs loadData again.
     */
    final View.OnClickListener retryListener = v -> onRetryClick(v);
    /**
     * The WebView created by AgentWeb, kept so navigation, reload and JavaScript calls can reach
     * it directly.
     */
    protected WebView webView;

    /**
     * Each dialog field is created once on first show and then reused; every show call re-sets the
     * view binder so the dialog picks up that call's arguments.
     */
    private ConfigurableDialog h5ShareDialog;
    private ConfigurableDialog investmentDialog;
    private ConfigurableDialog compensateDialog;
    private ConfigurableDialog newUserDialog;
    private ConfigurableDialog redEnvelopeDialog;
    private ConfigurableDialog posterDialog;
    private ConfigurableDialog friendLinkDialog;
    private AgentWeb agentWeb;
    private ConfigurableDialog telDialog;
    /**
     * Banner payloads for type codes "1" and "2", filled by onBannerLoaded. While either is null,
     * a share tap on its page triggers a query instead of a dialog.
     */
    private BannerActivityEntity.Data newUserData;
    private BannerActivityEntity.Data compensateData;

    /**
     * Client shared by all pages in this WebView: it toggles the toolbar share button per page and
     * intercepts payment-related and custom-scheme navigations.
     */
    private WebViewClient webViewClient = new WebViewClient() {


        // Chooses the share dialog for the page whose URL is passed in by matching WebUrls
        // fragments in a fixed order. For the new-user and subsidies pages, missing banner data
        // starts a query and returns, so the user must tap again once the data has been cached.
        private void handleUrlClick(String url, View v) {
            if (url.contains(WebUrls.schoolUrl)) {
                showInvestmentDialog();
            } else if (url.contains(WebUrls.newUserActivityUrl)) {
                if (newUserData == null) {
                    getPresenter().queryWebPage("1");
                    return;
                }
                showNewUserDialog(newUserData.getAmount(), newUserData.getBeginDate() + "-" + newUserData.getEndDate());
            } else if (url.contains(WebUrls.subsidiesUrl)) {
                if (compensateData == null) {
                    getPresenter().queryWebPage("2");
                    return;
                }
                showCompensateDialog(compensateData.getAmount(), compensateData.getBeginDate() + "-" + compensateData.getEndDate());
            } else if (url.contains(WebUrls.bigVUrl)) {
                showH5ShareDialog();
            }

        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            LogUtils.d(logTag, "onPageFinished: " + url);
            // The about:blank branch is empty, so this block changes nothing; the share-button
            // logic below runs for every finished page.
            if (!TextUtils.isEmpty(url)) {
                if ("about:blank".equals(url)) {

                }
            }
            // The share button appears on the school, big-V, subsidies and new-user pages and is
            // hidden with its icon cleared on any other page.
            if (url.contains(WebUrls.schoolUrl) || url.contains(WebUrls.bigVUrl) || url.contains(WebUrls.subsidiesUrl) || url.contains(WebUrls.newUserActivityUrl)) {

                mBinding.layoutToolbar.toolbarTvRight.setVisibility(View.VISIBLE);
                mBinding.layoutToolbar.toolbarTvRight.setCompoundDrawablesWithIntrinsicBounds(getAppDrawable(R.mipmap.share_black), null, null, null);
                // The listener captures the URL of the page that just finished, so a tap always
                // acts on the latest finished page. ClickProxy wraps the handler before it reaches
                // handleUrlClick.
                mBinding.layoutToolbar.toolbarTvRight.setOnClickListener(new ClickProxy(v -> handleUrlClick(url, v)));
            } else {
                mBinding.layoutToolbar.toolbarTvRight.setVisibility(View.GONE);
                mBinding.layoutToolbar.toolbarTvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.d(logTag, "onPageStarted: " + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceError.getDescription exists from API 23, so the error is logged on M and
            // above and silently passed to super below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtils.d(logTag, "onReceivedError==" + error.getDescription().toString());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView abort the load on any certificate error; the page is
            // not shown and the error is only logged.
            handler.cancel();
            LogUtils.d(logTag, "onReceivedSslError=" + error.toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = "";
            // This overload is only invoked with a WebResourceRequest, so the API check guards the
            // getUrl call.
            if (Build.VERSION.SDK_INT >= 21) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }
            LogUtils.d(logTag, "shouldOverrideUrlLoading=" + url);
            // Looks up the running WebActivity through ActivityManager rather than using this
            // instance, then opens the recharge result screen from it and closes it. The URL is
            // swallowed even when no live activity is found.
            if (url.contains("https://www.broker.example/memberMT5/user-funding")) {
                Activity activity = ActivityManager.getActivity(WebActivity.class);
                if (null != activity && !activity.isFinishing()) {
                    DigitalRechargeResultActivity.launch(activity);
                    activity.finish();
                }
                return true;
            } else if (url.contains("https://www.broker.example/memberMT5/success")) {
                Activity activity = ActivityManager.getActivity(WebActivity.class);
                if (null != activity && !activity.isFinishing()) {
                    activity.finish();
                }
                return true;
            }else if (url.startsWith("upwrp://uppayservice")) {
                try {
                    Intent intent = Intent.parseUri(url, 0);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A negative request code makes startActivityForResult behave like
                    // startActivity, so no result comes back. Parse or launch failures are printed
                    // and the URL is still consumed.
                    WebActivity.this.startActivityForResult(intent, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * Keeps the toolbar title in step with the page and network state.
     */
    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page whose title matches the commit-success string loses the share button even if
            // onPageFinished showed it.
            if (TextUtils.equals(getString(R.string.s_commit_success), title)) {
                mBinding.layoutToolbar.toolbarTvRight.setVisibility(View.GONE);
                mBinding.layoutToolbar.toolbarTvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // With no network, the toolbar shows the interruption text and the page title is
            // ignored.
            if (!NetWorkUtils.isNetWorkAvailable()) {
                mBinding.layoutToolbar.titleTv.setText(getString(R.string.s_network_interruption));
                return;
            }
            // Title rule: a non-empty launcher title wins over the page title. Either one is cut
            // to 18 characters plus "...", so a 25-character title is shown as its first 18
            // characters followed by three dots (21 in total). An empty page title leaves the
            // current text untouched.
            if (TextUtils.isEmpty(WebActivity.this.title)) {
                if (mBinding.layoutToolbar.titleTv != null) {
                    if (!TextUtils.isEmpty(title)) {
                        if (title.length() > 18) {
                            title = title.substring(0, 18).concat("...");
                        }
                        mBinding.layoutToolbar.titleTv.setText(title);
                    }
                }
            } else {
                if (mBinding.layoutToolbar.titleTv != null) {
                    String webTitle = WebActivity.this.title;
                    if (webTitle.length() > 18) {
                        webTitle = webTitle.substring(0, 18).concat("...");
                    }

                    mBinding.layoutToolbar.titleTv.setText(webTitle);
                }
            }
        }
    };

    /**
     * Each share or save handler below hides its dialog's close icon first, then passes the dialog
     * and its root view to ShareActions, so the view handed over no longer shows the icon.
     */
    private void onInvestmentWeixinShare(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageFriend(getmContext(), investmentDialog, root);
    }

    private void onRedEnvelopeWeixinShare(View parent, View v) {
        View root = parent.findViewById(R.id.ll_root);
        parent.findViewById(R.id.iv_share_close).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageFriend(getmContext(), redEnvelopeDialog, root);
    }

    private void dismissCompensateDialog(View v) {
        compensateDialog.dismiss();
    }

    private void onRedEnvelopeTimelineShare(View parent, View v) {
        View root = parent.findViewById(R.id.ll_root);
        parent.findViewById(R.id.iv_share_close).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageTimeline(getmContext(), redEnvelopeDialog, root);
    }

    private void onCompensateWeixinShare(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageFriend(getmContext(), compensateDialog, root);
    }

    /**
     * Fills the red-envelope layout with the amount and a QR code for WebUrls.downloadUrl. The
     * code is 90 dp square with the share logo, and the close, save, friend and timeline buttons
     * are wired up.
     */
    private void bindRedEnvelopeView(String money, View v, ConfigurableDialog dialog) {
        TextView moneyTv = (TextView) v.findViewById(R.id.amount_tv);
        moneyTv.setText(money);
        ImageView iv = (ImageView) v.findViewById(R.id.iv_share_qrcode);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_724_sharelogo);
        int qrSize = DensityUtil.dp2px(90);
        Bitmap bitmap = CodeUtils.createImage(WebUrls.downloadUrl, qrSize, qrSize, icon);
        iv.setImageBitmap(bitmap);
        v.findViewById(R.id.iv_share_close).setOnClickListener(t -> dismissRedEnvelopeDialog(t));
        v.findViewById(R.id.tv_save_local).setOnClickListener(t -> onRedEnvelopeSaveLocal(v, t));
        v.findViewById(R.id.tv_share_wechat).setOnClickListener(t -> onRedEnvelopeWeixinShare(v, t));
        v.findViewById(R.id.tv_share_timeline).setOnClickListener(t -> onRedEnvelopeTimelineShare(v, t));

    }

    private void onCompensateTimelineShare(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageTimeline(getmContext(), compensateDialog, root);
    }

    /**
     * Called with the CALL_PHONE permission result. When granted it dials UserSession.baseInfo's
     * contact number directly with ACTION_CALL; otherwise it shows a toast asking the user to turn
     * on phone permissions.
     */
    private void callContactNumber(Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + UserSession.baseInfo.getContactNumber()));
            mContext.startActivity(intent);
        } else {
            ToastUtils.showSingleToast(R.string.s_turn_on_phone_permissions);
        }
    }

    private void onCompensateSaveLocal(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().saveViewToGallery(getmContext(), compensateDialog, root);
    }

    /**
     * The permission request is asynchronous, so the tel dialog is dismissed right after
     * subscribing, before the user answers the system prompt.
     */
    private void requestCallPermission(View v) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> callContactNumber(granted));
        if (telDialog != null) {
            telDialog.dismiss();
        }
    }

    /**
     * Compensation share card: money and time strings go in as given, plus the same 90 dp download
     * QR code and button wiring used by the other image-share dialogs.
     */
    private void bindCompensateView(String money, String time, View v, ConfigurableDialog dialog) {
        TextView moneyTv = (TextView) v.findViewById(R.id.money_tv);
        TextView timeTv = (TextView) v.findViewById(R.id.time_tv);
        moneyTv.setText(money);
        timeTv.setText(time);
        ImageView iv = (ImageView) v.findViewById(R.id.qrcode_iv);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_724_sharelogo);
        int qrSize = DensityUtil.dp2px(90);
        Bitmap bitmap = CodeUtils.createImage(WebUrls.downloadUrl, qrSize, qrSize, icon);
        iv.setImageBitmap(bitmap);
        v.findViewById(R.id.close_iv).setOnClickListener(t -> dismissCompensateDialog(t));
        v.findViewById(R.id.tv_weixin).setOnClickListener(t -> onCompensateWeixinShare(v, t));
        v.findViewById(R.id.tv_friend).setOnClickListener(t -> onCompensateTimelineShare(v, t));
        v.findViewById(R.id.tv_save_local).setOnClickListener(t -> onCompensateSaveLocal(v, t));
    }

    private void dismissTelDialog(View v) {
        if (telDialog != null) {
            telDialog.dismiss();
        }
    }

    private void dismissH5ShareDialog(View v) {
        h5ShareDialog.dismiss();
    }

    /**
     * The tel dialog shows the call label plus the contact number; tapping the number starts the
     * permission flow and cancel dismisses it. showTelDialog returns early when baseInfo is null,
     * so it is set whenever this binder runs.
     */
    private void bindTelView(View v, ConfigurableDialog dialog) {
        TextView tv = (TextView) v.findViewById(R.id.tel_tv);
        tv.setText(getString(R.string.s_call) + UserSession.baseInfo.getContactNumber());
        tv.setOnClickListener(t -> requestCallPermission(t));
        v.findViewById(R.id.cancle_tv).setOnClickListener(t -> dismissTelDialog(t));
    }

    private void onH5WeixinShare(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageFriend(getmContext(), h5ShareDialog, root);
    }

    private void onH5TimelineShare(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageTimeline(getmContext(), h5ShareDialog, root);
    }

    private void onH5SaveLocal(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().saveViewToGallery(getmContext(), h5ShareDialog, root);
    }

    private void onRetryClick(View v) {
        loadData();
    }

    /**
     * Generic H5 share card: only a QR code for the download URL plus close, friend, timeline and
     * save actions, with no text fields to fill.
     */
    private void bindH5ShareView(View v, ConfigurableDialog dialog) {
        ImageView iv = (ImageView) v.findViewById(R.id.qrcode_iv);


        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_724_sharelogo);
        int qrSize = DensityUtil.dp2px(90);

        Bitmap bitmap = CodeUtils.createImage(WebUrls.downloadUrl, qrSize, qrSize, icon);
        iv.setImageBitmap(bitmap);
        v.findViewById(R.id.close_iv).setOnClickListener(t -> dismissH5ShareDialog(t));
        v.findViewById(R.id.tv_weixin).setOnClickListener(t -> onH5WeixinShare(v, t));
        v.findViewById(R.id.tv_friend).setOnClickListener(t -> onH5TimelineShare(v, t));
        v.findViewById(R.id.tv_save_local).setOnClickListener(t -> onH5SaveLocal(v, t));
    }

    private void onFriendLinkWeixinShare(String friendCode,String realName,String title,View v) {
        ShareActions.getInstance().shareLinkFriend(getmContext(),friendLinkDialog,friendCode,realName,title);
    }

    private void onFriendLinkTimelineShare(String friendCode, String realName,String title,View v) {
        ShareActions.getInstance().shareLinkTimeline(getmContext(),friendLinkDialog,friendCode,realName,title);
    }

    private void dismissFriendLinkDialog(View v) {
        if(friendLinkDialog!=null){
            friendLinkDialog.dismiss();
        }

    }

    /**
     * Link sharing carries the friend code, real name and title captured when the dialog was
     * shown, instead of an image of the view.
     */
    private void bindFriendLinkView(String friendCode, String realName, String title, View v, ConfigurableDialog dialog) {

        v.findViewById(R.id.tv_weixin).setOnClickListener(t -> onFriendLinkWeixinShare(friendCode,realName,title,t));
        v.findViewById(R.id.tv_friend).setOnClickListener(t -> onFriendLinkTimelineShare(friendCode,realName,title, t));
        v.findViewById(R.id.cancel_tv).setOnClickListener(t -> dismissFriendLinkDialog(t));
    }

    private void onPosterWeixinShare(ConstraintLayout parent, View v) {
        ShareActions.getInstance().shareImageFriend(getmContext(), posterDialog, parent);
    }

    private void onPosterTimelineShare(ConstraintLayout parent, View v) {
        ShareActions.getInstance().shareImageTimeline(getmContext(), posterDialog, parent);
    }

    private void onPosterSaveLocal(ConstraintLayout parent, View v) {
        ShareActions.getInstance().saveViewToGallery(getmContext(), posterDialog, parent);
    }

    /**
     * Loads the poster image from the given URL with the disk cache disabled, so the current image
     * is fetched on each bind. Share and save actions use the whole share_layout container rather
     * than a root_view child.
     */
    private void bindPosterView(String url, View v, ConfigurableDialog dialog) {
        ConstraintLayout parent = (ConstraintLayout) v.findViewById(R.id.share_layout);
        ImageView iv = (ImageView) v.findViewById(R.id.poster_iv);
        GlideApp.with(mContext).load(url).skipMemoryCache(false).
                diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
        v.findViewById(R.id.tv_weixin).setOnClickListener(t -> onPosterWeixinShare(parent, t));
        v.findViewById(R.id.tv_friend).setOnClickListener(t -> onPosterTimelineShare(parent, t));
        v.findViewById(R.id.tv_save_local).setOnClickListener(t -> onPosterSaveLocal(parent, t));
    }




    /**
     * Reads the launcher's extras into title and url. A null intent leaves both unset.
     */
    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        title = this.getIntent().getStringExtra("web_title");
        url = getIntent().getStringExtra("web_url");
        if (!TextUtils.isEmpty(url)) {
            url = WebUrls.appendAppParam(url);
        }
    }

    /**
     * Public entry point. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context; the
     * extras use the same keys read by readIntentExtras.
     */
    public static void startWebActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    private void dismissNewUserDialog(View v) {
        newUserDialog.dismiss();
    }

    /**
     * Posted after the double-step back navigation in onBackPressedSupport so the page landed on
     * is reloaded.
     */
    private void reloadWebView() {
        webView.reload();

    }

    private void onNewUserWeixinShare(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageFriend(getmContext(), newUserDialog, root);
    }

    private void onNewUserTimelineShare(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageTimeline(getmContext(), newUserDialog, root);

    }

    private void onInvestmentTimelineShare(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageTimeline(getmContext(), investmentDialog, root);
    }


    private void onNewUserSaveLocal(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().saveViewToGallery(getmContext(), newUserDialog, root);
    }

    private void onInvestmentSaveLocal(View parent, View v) {
        View root = parent.findViewById(R.id.root_view);
        parent.findViewById(R.id.close_iv).setVisibility(View.GONE);
        ShareActions.getInstance().saveViewToGallery(getmContext(), investmentDialog, root);
    }

    /**
     * New-user card: the amount is prefixed with "$" and the time with a fixed label, for example
     * amount "50" becomes "$50". The time argument is built by the caller as beginDate-endDate.
     */
    private void bindNewUserView(String money, String time, View v, ConfigurableDialog dialog) {
        TextView moneyTv = (TextView) v.findViewById(R.id.money_tv);
        TextView timeTv = (TextView) v.findViewById(R.id.time_tv);
        moneyTv.setText("$" + money);
        timeTv.setText("活动时间：" + time);
        ImageView iv = (ImageView) v.findViewById(R.id.qrcode_iv);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_724_sharelogo);
        int qrSize = DensityUtil.dp2px(90);
        Bitmap bitmap = CodeUtils.createImage(WebUrls.downloadUrl, qrSize, qrSize, icon);
        iv.setImageBitmap(bitmap);
        v.findViewById(R.id.close_iv).setOnClickListener(t -> dismissNewUserDialog(t));
        v.findViewById(R.id.tv_weixin).setOnClickListener(t -> onNewUserWeixinShare(v, t));
        v.findViewById(R.id.tv_friend).setOnClickListener(t -> onNewUserTimelineShare(v, t));
        v.findViewById(R.id.tv_save_local).setOnClickListener(t -> onNewUserSaveLocal(v, t));
    }

    private void bindInvestmentView(View v, ConfigurableDialog dialog) {
        ImageView iv = (ImageView) v.findViewById(R.id.qrcode_iv);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_724_sharelogo);
        int qrSize = DensityUtil.dp2px(90);
        Bitmap bitmap = CodeUtils.createImage(WebUrls.downloadUrl, qrSize, qrSize, icon);
        iv.setImageBitmap(bitmap);
        v.findViewById(R.id.close_iv).setOnClickListener(t -> dismissInvestmentDialog(t));
        v.findViewById(R.id.tv_weixin).setOnClickListener(t -> onInvestmentWeixinShare(v, t));
        v.findViewById(R.id.tv_friend).setOnClickListener(t -> onInvestmentTimelineShare(v, t));
        v.findViewById(R.id.tv_save_local).setOnClickListener(t -> onInvestmentSaveLocal(v, t));
    }

    /**
     * Same reload as reloadWebView, used by the key-event path.
     */
    private void reloadWebViewAfterBack() {

        webView.reload();
    }

    private void dismissRedEnvelopeDialog(View v) {
        redEnvelopeDialog.dismiss();
    }

    private void onRedEnvelopeSaveLocal(View parent, View v) {
        View root = parent.findViewById(R.id.ll_root);
        parent.findViewById(R.id.iv_share_close).setVisibility(View.GONE);
        ShareActions.getInstance().saveViewToGallery(getmContext(), redEnvelopeDialog, root);
    }

    private void dismissInvestmentDialog(View v) {
        investmentDialog.dismiss();
    }


    /**
     * Caches banner data by type code: "1" fills the new-user data and "2" the compensation data.
     * A null banner, a status other than "1" or any other code changes nothing.
     */
    public void onBannerLoaded(BannerActivityEntity banner, String bannerType) {
        if (null == banner) {
            return;
        }
        if (!"1".equals(banner.getStatus())) {
            return;
        }
        if ("1".equals(bannerType)) {
            newUserData = banner.getData();
        } else if ("2".equals(bannerType)) {
            compensateData = banner.getData();
        }
    }

    /**
     * Reuses or creates the investment dialog, re-applies its binder and layout, and shows it only
     * when it is not already visible, so repeated taps do not stack copies.
     */
    public void showInvestmentDialog() {
        if (null == investmentDialog) {
            investmentDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        investmentDialog.setViewBinder((v, dialog) -> bindInvestmentView(v, dialog))
                .setDimAmount(0.5f)
                .setGravity(Gravity.CENTER)
                .setHeightScale(0)
                .setLayoutRes(R.layout.dialog_share_investment_college)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (investmentDialog != null && !investmentDialog.isVisible()) {
            investmentDialog.show2();
        }
    }

    /**
     * The money and time captured here are what bindCompensateView writes into the card, which is
     * why the binder is replaced on every call.
     */
    public void showCompensateDialog(String money, String time) {
        if (null == compensateDialog) {
            compensateDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        compensateDialog.setViewBinder((v, dialog) -> bindCompensateView(money, time, v, dialog))
                .setDimAmount(0.5f)
                .setGravity(Gravity.CENTER)
                .setHeightScale(0)
                .setLayoutRes(R.layout.dialog_share_compensate_activity)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (compensateDialog != null && !compensateDialog.isVisible()) {
            compensateDialog.show2();
        }
    }

    public void showH5ShareDialog() {
        if (null == h5ShareDialog) {
            h5ShareDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        h5ShareDialog.setViewBinder((v, dialog) -> bindH5ShareView(v, dialog))
                .setDimAmount(0.5f)
                .setGravity(Gravity.CENTER)
                .setHeightScale(0)
                .setLayoutRes(R.layout.dialog_h5_share)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (h5ShareDialog != null && !h5ShareDialog.isVisible()) {
            h5ShareDialog.show2();
        }
    }

    /**
     * Bottom sheet with outside-tap cancel; the share arguments are captured fresh on each call
     * through the new binder.
     */
    public void showFriendLinkDialog(String friendCode,String realName,String title) {
        if (null == friendLinkDialog) {
            friendLinkDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        friendLinkDialog.setViewBinder((v, dialog) -> bindFriendLinkView(friendCode,realName,title,v, dialog))
                .setGravity(Gravity.BOTTOM)
                .setCancelOutside(true)
                .setLayoutRes(R.layout.dialog_share_friend_link)
                .setHeightScale(1)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if(friendLinkDialog!=null && !friendLinkDialog.isVisible()){
            friendLinkDialog.show2();
        }

    }

    /**
     * Uses the AlphaDialog style instead of BottomDialog2; the URL becomes the poster image source
     * in bindPosterView.
     */
    public void showPosterDialog(String url) {
        if (posterDialog == null) {
            posterDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        posterDialog.setViewBinder((v, dialog) -> bindPosterView(url, v, dialog))
                .setDimAmount(0.5f)
                .setGravity(Gravity.CENTER)
                .setHeightScale(0)
                .setLayoutRes(R.layout.dialog_share_friend_poster)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
        if (posterDialog != null && !posterDialog.isVisible()) {
            posterDialog.show2();
        }
    }

    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showContent();
        if (url.contains(WebUrls.newUserActivityUrl) || url.contains(WebUrls.activityListUrl) || url.contains(WebUrls.subsidiesUrl)) {
            getPresenter().queryWebPage("1");
            getPresenter().queryWebPage("2");
        }
        setToolbar();
        webView.reload();
    }

    /**
     * Unlike the other centred dialogs, no height scale is set here, so the dialog's own default
     * applies.
     */
    public void showNewUserDialog(String money, String time) {
        if (null == newUserDialog) {
            newUserDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        newUserDialog.setViewBinder((v, dialog) -> bindNewUserView(money, time, v, dialog))
                .setDimAmount(0.5f)
                .setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.dialog_share_new_user_activity)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (newUserDialog != null && !newUserDialog.isVisible()) {
            newUserDialog.show2();
        }
    }

    /**
     * Shows on every call with no visibility check, and the style is applied after show2 in the
     * chain.
     */
    public void showRedEnvelopeDialog(String money) {
        if (null == redEnvelopeDialog) {
            redEnvelopeDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        redEnvelopeDialog.setViewBinder((v, dialog) -> bindRedEnvelopeView(money, v, dialog))
                .setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.dialog_share_red_envelopes)
                .setHeightScale(0.9f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);


    }

    /**
     * Nothing happens while no base info is loaded, because the dialog needs its contact number.
     */
    public void showTelDialog() {
        if (UserSession.baseInfo == null) {
            return;
        }
        if (telDialog == null) {
            telDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        telDialog.setViewBinder((v, dialog) -> bindTelView(v, dialog))
                .setGravity(Gravity.BOTTOM)
                .setCancelOutside(true)
                .setLayoutRes(R.layout.dialog_tel)
                .setHeightScale(1)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (telDialog != null && !telDialog.isVisible()) {
            telDialog.show2();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        readIntentExtras();
        // Activity pages prefetch both banner types so a share tap usually finds data already
        // cached.
        if (url.contains(WebUrls.newUserActivityUrl) || url.contains(WebUrls.activityListUrl) || url.contains(WebUrls.subsidiesUrl)) {
            getPresenter().queryWebPage("1");
            getPresenter().queryWebPage("2");
        }
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(mBinding.contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.C1), 2)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .get();

        // The cache is cleared and LOAD_NO_CACHE set so each load fetches fresh content. The
        // JavaScript interface is exposed to pages as "android".
        webView = agentWeb.getWebCreator().getWebView();
        webView.clearCache(true);
        webView.addJavascriptInterface(new WebJsInterface(this), "android");

        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Mixed-content mode only exists from API 21; compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        statusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        // When offline at start, the no-network layout replaces the content and its retry button
        // runs loadData.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryListener);
            statusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setToolbar();

        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String action) {
                // After login, the subsidies page re-queries its banner, and the page's
                // functionInJs is called with the user token. evaluateJavascript is used on KitKat
                // and above, and a javascript: URL load below that.
                if (TextUtils.equals("rxbus_code_user_login_in", action)) {
                    if (url.contains(WebUrls.subsidiesUrl)) {
                        getPresenter().queryWebPage("2");
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("javascript:functionInJs('" + UserSession.userToken + "')", value -> {
                        });
                    } else {
                        webView.loadUrl("javascript:functionInJs('" + UserSession.userToken + "')");
                    }
                } else if (TextUtils.equals(action, "refresh_school_url")) {
                    webView.reload();
                }
            }
        });

        // A Sonic session is created and bound to the AgentWeb instance only when there is a URL
        // to load.
        if (!TextUtils.isEmpty(url)) {
            SonicImpl sonic = new SonicImpl(url, this);
            sonic.onCreateSession();
            sonic.bindAgentWeb(agentWeb);
        }

    }

    @Override
    public void onBackPressedSupport() {
        boolean can = webView.canGoBack();
        if (can) {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            // At index 0 there is no previous entry, so nothing happens even though canGoBack was
            // true.
            if (webBackForwardList.getCurrentIndex() > 0) {
                String nowUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
                String lastUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();
                if (nowUrl.contains("payment/pay-finish")) {
                    finish();
                } else {
                    // Appending "?" when missing guarantees indexOf finds one, so substring gives
                    // the part before the query; "p/a" becomes "p/a?" and yields "p/a".
                    nowUrl = nowUrl + (nowUrl.contains("?") ? "" : "?");
                    lastUrl = lastUrl + (lastUrl.contains("?") ? "" : "?");
                    String nowKey = nowUrl.substring(0, nowUrl.indexOf("?"));
                    String lastKey = lastUrl.substring(0, lastUrl.indexOf("?"));
                    if (TextUtils.equals(nowKey, lastKey)) {
                        webView.goBackOrForward(-2);
                        // A history of only two entries has nothing left after skipping both, so
                        // the screen is closed instead of scheduling a reload.
                        if (webBackForwardList.getSize() > 2) {
                            webView.postDelayed(() -> reloadWebView(), 1000);
                        } else {
                            finish();
                        }
                    } else {
                        webView.goBack();
                    }

                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
        // 清理Cookie
        CookieSyncManager.createInstance(mContext.getApplicationContext());
        CookieManager cm = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.removeSessionCookies(null);
            cm.removeAllCookies(null);
            cm.flush();
        } else {
            cm.removeSessionCookie();
            cm.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean can = webView.canGoBack();
        if (can) {
            int keyCode1 = event.getKeyCode();
            if (keyCode1 == KeyEvent.KEYCODE_BACK) {
                WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                if (webBackForwardList.getCurrentIndex() > 0) {
                    String nowUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();

                    String lastUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();

                    if (nowUrl.contains("payment/pay-finish")) {
                        finish();
                        return true;
                    }

                    nowUrl = nowUrl + (nowUrl.contains("?") ? "" : "?");
                    lastUrl = lastUrl + (lastUrl.contains("?") ? "" : "?");

                    String nowKey = nowUrl.substring(0, nowUrl.indexOf("?"));
                    String lastKey = lastUrl.substring(0, lastUrl.indexOf("?"));
                    if (TextUtils.equals(nowKey, lastKey)) {
                        webView.goBackOrForward(-2);
                        if (webBackForwardList.getSize() > 2) {
                            webView.postDelayed(() -> reloadWebViewAfterBack(), 1000);
                        } else {
                            return super.onKeyDown(keyCode, event);
                        }

                    } else {
                        webView.goBack();
                    }

                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected Toolbar setToolbar() {
        // Hides the divider and shows the launcher title, or the network-interruption text while
        // offline; onReceivedTitle later applies the length limit and page-title fallback.
        mBinding.divider.setVisibility(View.GONE);
        mBinding.layoutToolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? title : getString(R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

}
