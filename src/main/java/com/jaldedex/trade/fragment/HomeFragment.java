/*
 * Drives the home screen. initViewCreated sets up the banner, news marquee, three-column quote
 * grid, video strip, news list and the up/down guess card, then asks the presenter for each data
 * set. The presenter's public on...Loaded callbacks write the answers into those views. Live
 * prices arrive through onTickUpdate, which touches the grid only after onDefaultSymbolsLoaded has
 * stored quoteList, set quoteLoaded and started presenter channel 95 with a comma-joined symbol
 * list. Click handlers read guessData, userDetail and UserSession state, and they return early
 * while that state is null. Visibility callbacks stop the channels and the banner loop when the
 * screen is hidden and reload data when it is shown again, while string events on RxBus trigger
 * color refreshes, sign-out resets and the first popup load.
 */
package com.jaldedex.trade.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.callback.ResultCallback;
import com.jaldedex.trade.callback.VoidCallback;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.FragmentHomeBinding;
import com.jaldedex.trade.presenter.HomePresenter2;
import com.jaldedex.trade.adapter.BannerImageBinder;
import com.jaldedex.trade.adapter.InfoListAdapter;
import com.jaldedex.trade.adapter.SymbolAdapter;
import com.jaldedex.trade.adapter.VideoAdapter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.QuotationStyle;
import com.jaldedex.trade.session.ShareActions;
import com.jaldedex.trade.session.UpdateManager;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.AccountStatusEntity;
import com.jaldedex.trade.mvp.entity.ActivityRewardEntity;
import com.jaldedex.trade.mvp.entity.BannerEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.DefaultSymbolEntity;
import com.jaldedex.trade.mvp.entity.GetPopUpEntity;
import com.jaldedex.trade.mvp.entity.GuessActivityEntity;
import com.jaldedex.trade.mvp.entity.InfoEntity;
import com.jaldedex.trade.mvp.entity.NewsFlashEntity;
import com.jaldedex.trade.mvp.entity.RechargActivityEntity;
import com.jaldedex.trade.mvp.entity.TickDataEntity;
import com.jaldedex.trade.mvp.entity.TradeVideoEntity;
import com.jaldedex.trade.mvp.entity.UserDetailInfoEntity;
import com.jaldedex.trade.mvp.ui.activity.FastTradeActivity;
import com.jaldedex.trade.mvp.ui.activity.NewsDetailActivity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.SimulationActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.jaldedex.trade.mvp.ui.tencentx5.X5WebViewActivity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.GridSpacingItemDecoration;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.MarketUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.bannerview.BannerViewPager;
import com.jaldedex.trade.widget.marqueeview.MarqueeView;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.rxbus.RxBus;
import com.module.common.util.DateUtils;
import com.module.common.util.ExactNumUtils;
import com.module.common.util.SpUtils;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshListener;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.superview.SuperButton;
import com.module.common.widget.textview.Link;
import com.module.common.widget.textview.LinkBuilder;
import com.module.common.zxing.activity.CodeUtils;
import com.module.mvp.factory.RequiresPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation binds HomePresenter2 as this fragment's presenter, which getPresenter() returns;
 * every view access casts the inherited binding field to FragmentHomeBinding.
 */
@RequiresPresenter(HomePresenter2.class)
public class HomeFragment extends DataBindingFragment<HomePresenter2, FragmentHomeBinding> implements View.OnClickListener, OnRefreshListener {

    /**
     * Typed banner pager. Page clicks are resolved through bannerList by position, so bannerList
     * must hold the same items, in the same order, that were passed to create().
     */
    private BannerViewPager<BannerEntity.BannerInfo, BannerImageBinder> bannerView;
    /**
     * Filled only by onBannerLoaded, which clears and refills it right before bannerView.create;
     * this keeps the position mapping used by onBannerClick in step with the pages.
     */
    private List<BannerEntity.BannerInfo> bannerList = new ArrayList<>();
    /**
     * Scrolling news-flash ticker fed from newsList; a tap on any item posts one RxBus string
     * rather than opening that item.
     */
    private MarqueeView<NewsFlashEntity.Data> marqueeView;
    /**
     * Backing list for the marquee, replaced wholesale in onNewsFlashLoaded; an empty or failed
     * response leaves the previous items running.
     */
    private List<NewsFlashEntity.Data> newsList = new ArrayList<>();
    /**
     * Grid adapter whose data is either defaultQuoteList or quoteList; onTickUpdate changes fields
     * of the row objects it currently holds and rebinds one row per matching tick.
     */
    private SymbolAdapter quoteAdapter;
    /**
     * Three "--" placeholder rows, added in initViewCreated and shown until real quotes arrive,
     * and again by refreshUpDownColors while quoteList is empty; the click handlers ignore rows
     * whose symbol is "--".
     */
    private List<DefaultSymbolEntity.SymbolEntity> defaultQuoteList = new ArrayList<>();
    /**
     * Assigned by reference in onDefaultSymbolsLoaded to the same list handed to quoteAdapter, so
     * tick changes to adapter rows are seen here too. Its symbols rebuild the channel 95
     * subscription in onSupportVisible.
     */
    private List<DefaultSymbolEntity.SymbolEntity> quoteList = new ArrayList<>();
    /**
     * The video adapter shows videoList, which onVideoLoaded clears and refills in place before
     * handing it to setNewData.
     */
    private VideoAdapter videoAdapter;
    private List<TradeVideoEntity.Data> videoList = new ArrayList<>();
    private InfoListAdapter newsAdapter;
    /**
     * Current guess activity from onGuessLoaded, null until the first response with status "1".
     * The up/down, detail, red-envelope and guess-trade handlers all return early while it is
     * null.
     */
    private GuessActivityEntity.Data guessData;
    /**
     * Symbol whose ticks recompute rangeTv in onTickUpdate. It is replaced only when a
     * default-symbol response includes one, so an earlier value survives responses without it. It
     * is appended last to the tick subscription string.
     */
    private DefaultSymbolEntity.SymbolEntity guessSymbol;
    /**
     * The one tracked guess-direction dialog. showGuessDirectionDialog dismisses and replaces any
     * earlier one, and both guess result callbacks dismiss whatever it holds.
     */
    private ConfigurableDialog thinkDialog;
    /**
     * Created lazily and then reused by showOpenAccountDialog; onOpenAccountClick and
     * dismissOpenAccount dismiss it through this field, so they depend on that method having run
     * first.
     */
    private ConfigurableDialog openAccountDialog;
    /**
     * Latest user detail from onUserDetailLoaded; the simulation-trade click reads its
     * sTradeStatus and does nothing while it is null.
     */
    private UserDetailInfoEntity.Data userDetail;
    /**
     * Created lazily and reused by showCompensateDialog; its two button handlers dismiss it
     * through this field.
     */
    private ConfigurableDialog compensateDialog;
    /**
     * Phone-contact bottom dialog, created on first use and reused; callPhone and dismissTelDialog
     * null-check it before dismissing.
     */
    private ConfigurableDialog telDialog;
    /**
     * Set once onPopUpLoaded has shown any popup and never cleared here, so later popup responses
     * to this fragment instance are ignored.
     */
    private boolean popUpShown = false;
    /**
     * Set by onTickUpdate on any tick and cleared in onSupportInvisible. While false,
     * onDefaultSymbolsLoaded and onSupportVisible start channel 95; once ticks flow, they skip
     * that call.
     */
    private boolean tickReceived = false;
    /**
     * Gate for applying ticks to the grid. It stays false until onDefaultSymbolsLoaded stores real
     * quotes, and it is reset on retry, on pull-to-refresh and on becoming visible with no quotes,
     * so ticks before the new list is in place update only the guess card.
     */
    private boolean quoteLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Guards the first popup load. The "after_update_to_getpopup" event loads popups only while
     * this is true and then clears it, and onSupportVisible loads popups only after it is cleared,
     * so the first popups wait for that event.
     */
    private boolean firstVisible = true;

    /**
     * Reapplies the up/down color scheme. Setting the adapter data again makes every quote row
     * rebind with the current colors (placeholders if no quotes yet). The guess card's gradients,
     * buttons and trend icon are then rebuilt from QuotationStyle, with the same pairing
     * initViewCreated uses: the "down" views take the up color and the "up" views take the change
     * color.
     */
    private void refreshUpDownColors() {
        if (quoteList.isEmpty()) {
            quoteAdapter.setNewData(defaultQuoteList);
        } else {
            quoteAdapter.setNewData(quoteList);
        }
        ((FragmentHomeBinding) binding).guessDownLine.setBackground(QuotationStyle.createUpGradient(GradientDrawable.Orientation.LEFT_RIGHT));
        ((FragmentHomeBinding) binding).guessUpLine.setBackground(QuotationStyle.createChangeGradient(GradientDrawable.Orientation.LEFT_RIGHT));
        ((FragmentHomeBinding) binding).downSb.setShapeSolidColor(QuotationStyle.getUpColor()).setUseShape();
        ((FragmentHomeBinding) binding).upSb.setShapeSolidColor(QuotationStyle.getChangeColor()).setUseShape();
        ((FragmentHomeBinding) binding).vsDownLine.setBackground(QuotationStyle.createUpGradient(GradientDrawable.Orientation.RIGHT_LEFT));
        ((FragmentHomeBinding) binding).vsUpLine.setBackground(QuotationStyle.createChangeGradient(GradientDrawable.Orientation.RIGHT_LEFT));
        ((FragmentHomeBinding) binding).vsIv.setBackground(QuotationStyle.getTrendIconRes());
        // Direction text exists only after a guess is loaded. guessUpDown "1" highlights s_up in
        // the change color, "2" highlights s_down in the up color, and any other value leaves the
        // text as it was.
        if (guessData != null) {
            ((FragmentHomeBinding) binding).rangeTv.setTextColor(QuotationStyle.getChangeColorFor(guessData.getUpDownRate()));
            if ("1".equals(guessData.getGuessUpDown())) {
                setLinkText(getString(R.string.s_up), getString(R.string.s_me_guess_direction, getString(R.string.s_up), guessData.getPublishTime()), ((FragmentHomeBinding) binding).guessDirectionTv, QuotationStyle.getChangeColor());
            } else if ("2".equals(guessData.getGuessUpDown())) {
                setLinkText(getString(R.string.s_down), getString(R.string.s_me_guess_direction, getString(R.string.s_down), guessData.getPublishTime()), ((FragmentHomeBinding) binding).guessDirectionTv, QuotationStyle.getUpColor());
            }
        }
    }

    /**
     * Runs on the "sign_out" event and returns the guess card to its unguessed look. The card is
     * shown, the change reads "+0.00" in the color for "+0", the symbol and name read "--", the
     * up/down buttons are visible and the direction and red-envelope views are hidden. guessData
     * itself is kept.
     */
    private void resetGuessCard() {
        ((FragmentHomeBinding) binding).guessTitleLl.setVisibility(View.VISIBLE);
        ((FragmentHomeBinding) binding).guessActivityCl.setVisibility(View.VISIBLE);
        ((FragmentHomeBinding) binding).rangeTv.setText("+0.00");
        ((FragmentHomeBinding) binding).rangeTv.setTextColor(QuotationStyle.getChangeColorFor("+0"));
        ((FragmentHomeBinding) binding).symbolNameTv.setText("--");
        ((FragmentHomeBinding) binding).symbolTv.setText("--");
        // The participant-count and max-amount tip needs guessData, so it is rewritten only when
        // an activity has been loaded; otherwise the old text stays.
        if (guessData != null) {
            ((FragmentHomeBinding) binding).guessTipTv.setText(getString(R.string.s_guess_tip, guessData.getUserCount(), MarketUtil.subZeroAndDot(guessData.getMaxAmount())));
        }
        ((FragmentHomeBinding) binding).guessUpDownRl.setVisibility(View.VISIBLE);
        ((FragmentHomeBinding) binding).guessDirectionTv.setVisibility(View.GONE);
        ((FragmentHomeBinding) binding).openRedEnvelopes.setVisibility(View.GONE);
        ((FragmentHomeBinding) binding).useRedEnvelopes.setVisibility(View.GONE);
    }

    /**
     * Builds every section once per view creation, subscribes to RxBus, and then either shows the
     * offline error view or fires the first presenter loads. The views are configured before any
     * load because the on...Loaded callbacks write straight into them.
     */
    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(activity, ((FragmentHomeBinding) binding).rootLayout);
        StatusBarUtil.setLightMode(activity);
        ((FragmentHomeBinding) binding).refreshLayout.setEnableLoadMore(false);
        ((FragmentHomeBinding) binding).refreshLayout.setOnRefreshListener(this);
        ((FragmentHomeBinding) binding).bannerView.post(this::adjustBannerHeight);
        // Banner settings: 4000 ms between automatic pages, looping, 10dp rounded corners, 1000 ms
        // page scrolls, indicator widths of 4dp and 10dp, a 3dp height, a 5dp bottom margin, and
        // white_50 and white colors. The height is set separately by adjustBannerHeight, posted on
        // the previous line so it runs after layout.
        bannerView = (BannerViewPager<BannerEntity.BannerInfo, BannerImageBinder>) view.findViewById(R.id.banner_view);
        bannerView
                .setInterval(4000)
                .setAutoPlay(true)
                .setCanLoop(true)
                .setIndicatorStyle(0)
                .setRoundCorner(DensityUtil.dp2px(10))
                .setIndicatorGravity(0)
                .setIndicatorSlideMode(4)
                .setIndicatorStyle(0)
                .setPageStyle(0)
                .setScrollDuration(1000)
                .setIndicatorColor(getAppColor(R.color.white_50), getAppColor(R.color.white))
                .setIndicatorWidth(DensityUtil.dp2px(4), DensityUtil.dp2px(10))
                .setIndicatorHeight(DensityUtil.dp2px(3))
                .setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(5))
                .setHolderCreator(BannerImageBinder::new)
                .setOnPageClickListener(position -> onBannerClick(position));

        marqueeView = (MarqueeView<NewsFlashEntity.Data>) view.findViewById(R.id.marquee_view);
        // The tapped position is ignored; the string event "switchNewsFlashFragment" goes to
        // whatever RxBus subscriber handles it.
        marqueeView.setOnItemClickListener((position, textView) -> {
            RxBus.getDefault().post("switchNewsFlashFragment");
        });

        quoteAdapter = new SymbolAdapter(R.layout.item_home_quote);
        ((FragmentHomeBinding) binding).quoteRv.setItemAnimator(new DefaultItemAnimator());
        // Change animations are turned off because onTickUpdate calls notifyItemChanged for each
        // price tick; with them on, RecyclerView would cross-fade the row on every update.
        final SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) ((FragmentHomeBinding) binding).quoteRv.getItemAnimator();
        if (simpleItemAnimator != null) {
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        ((FragmentHomeBinding) binding).quoteRv.setHasFixedSize(true);
        ((FragmentHomeBinding) binding).quoteRv.addItemDecoration(new GridSpacingItemDecoration(3, 24, false));
        ((FragmentHomeBinding) binding).quoteRv.setAdapter(quoteAdapter);
        // Three placeholder rows ("--" symbol and name, "+0.00" change, "0.00" price) keep the
        // three-column grid filled before the first quote response.
        for (int i = 0; i < 3; i++) {
            defaultQuoteList.add(new DefaultSymbolEntity.SymbolEntity("--", "--", "+0.00", "0.00"));
        }
        quoteAdapter.setNewData(defaultQuoteList);
        // Row taps and child-view taps go through the same checks and both open FastTradeActivity
        // for the tapped symbol.
        quoteAdapter.setOnItemChildClickListener((adapter, view1, position) -> onQuoteChildClick(adapter, view1, position));
        quoteAdapter.setOnItemClickListener((adapter, view18, position) -> onQuoteItemClick(adapter, view18, position));
        ((FragmentHomeBinding) binding).vsIv.setBackground(QuotationStyle.getTrendIconRes());
        ((FragmentHomeBinding) binding).guessDownLine.setBackground(QuotationStyle.createUpGradient(GradientDrawable.Orientation.LEFT_RIGHT));
        ((FragmentHomeBinding) binding).guessUpLine.setBackground(QuotationStyle.createChangeGradient(GradientDrawable.Orientation.LEFT_RIGHT));
        ((FragmentHomeBinding) binding).downSb.setShapeSolidColor(QuotationStyle.getUpColor()).setUseShape();
        ((FragmentHomeBinding) binding).upSb.setShapeSolidColor(QuotationStyle.getChangeColor()).setUseShape();
        ((FragmentHomeBinding) binding).vsDownLine.setBackground(QuotationStyle.createUpGradient(GradientDrawable.Orientation.RIGHT_LEFT));
        ((FragmentHomeBinding) binding).vsUpLine.setBackground(QuotationStyle.createChangeGradient(GradientDrawable.Orientation.RIGHT_LEFT));
        // LinearSnapHelper makes a fling on the horizontal video strip settle with one card
        // centered.
        new LinearSnapHelper().attachToRecyclerView(((FragmentHomeBinding) binding).videoRv);

        videoAdapter = new VideoAdapter(R.layout.item_home_voide);
        ((FragmentHomeBinding) binding).videoRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ((FragmentHomeBinding) binding).videoRv.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view19, position) -> onVideoItemClick(adapter, view19, position));
        // News list: nested scrolling is off so it moves with the outer page, and the dividers are
        // 0.5dp lines in C7, inset 16dp.
        newsAdapter = new InfoListAdapter(R.layout.item_news);
        ((FragmentHomeBinding) binding).newsRv.setNestedScrollingEnabled(false);
        ((FragmentHomeBinding) binding).newsRv.setAdapter(newsAdapter);
        ((FragmentHomeBinding) binding).newsRv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(activity)
                        .color(getAppColor(R.color.C7))
                        .size(getResources().getDimensionPixelSize(R.dimen.d0_5_dip))
                        .margin(DensityUtil.dp2px(16))
                        .build());
        ((FragmentHomeBinding) binding).newsRv.setAdapter(newsAdapter);
        // Most buttons route to onClick; useRedEnvelopes and telTv are wrapped in ClickProxy and
        // go straight to their own handlers.
        newsAdapter.setOnItemClickListener((adapter, view13, position) -> onNewsItemClick(adapter, view13, position));
        ((FragmentHomeBinding) binding).simulationTradeTv.setOnClickListener(this);
        ((FragmentHomeBinding) binding).rechargeTv.setOnClickListener(this);
        ((FragmentHomeBinding) binding).rechargeSb.setOnClickListener(this);
        ((FragmentHomeBinding) binding).collegeTv.setOnClickListener(this);
        ((FragmentHomeBinding) binding).welfareCenterTv.setOnClickListener(this);
        ((FragmentHomeBinding) binding).symbolDetailTv.setOnClickListener(this);
        ((FragmentHomeBinding) binding).upSb.setOnClickListener(this);
        ((FragmentHomeBinding) binding).downSb.setOnClickListener(this);
        ((FragmentHomeBinding) binding).closeIv.setOnClickListener(this);
        ((FragmentHomeBinding) binding).rechargeSb.setOnClickListener(this);
        ((FragmentHomeBinding) binding).openRedEnvelopes.setOnClickListener(this);
        ((FragmentHomeBinding) binding).useRedEnvelopes.setOnClickListener(new ClickProxy(v -> openGuessTradeClick(v)));
        ((FragmentHomeBinding) binding).newsMoreTv.setOnClickListener(this);
        ((FragmentHomeBinding) binding).collegeMoreTv.setOnClickListener(this);
        ((FragmentHomeBinding) binding).telTv.setOnClickListener(new ClickProxy(v -> onlineServiceClick(v)));
        // The subscription is keyed on this fragment. Each string is compared separately, so one
        // event triggers only its own branch.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                // "rxbus_code_up_down_color" repaints the quote rows and guess card with the
                // current color scheme.
                if (TextUtils.equals("rxbus_code_up_down_color", s)) {
                    refreshUpDownColors();
                }
                if (TextUtils.equals("sign_out", s)) {
                    resetGuessCard();
                }
                // "refresh_home_activitys" reloads only the guess activity, leaving quotes and
                // other sections as they are.
                if (TextUtils.equals("refresh_home_activitys", s)) {
                    getPresenter().loadGuessActivity();
                }
                // Popups are deferred until this event arrives, and firstVisible makes it act only
                // once. Later popup loads happen in onSupportVisible, pull-to-refresh and retry.
                if (TextUtils.equals("after_update_to_getpopup", s)) {
                    if (firstVisible) {
                        firstVisible = false;
                        getPresenter().loadPopUps();
                    }
                }
            }
        });
        // statusView is the inherited status holder, pointed at this layout's multipleStatusView
        // so showError, showContent and the retry listener act on it.
        statusView = ((FragmentHomeBinding) binding).multipleStatusView;
        // When offline at creation, the recharge bar is hidden and the error layout fills the
        // screen. The method returns before any load, so every section keeps its placeholders
        // until onRetry succeeds.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ((FragmentHomeBinding) binding).rechargeSl.setVisibility(View.GONE);
            statusView.setOnRetryClickListener(clickListener);
            statusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return;
        }

        // For a logged-out user the stored "open_account_activity" flag is written as false.
        if (!UserSession.isLoggedIn()) {
            SpUtils.get("open_account_activity", true);
            SpUtils.put("open_account_activity", false);
        }

        // Public sections are requested for everyone, while user detail, account status and the
        // user's guess are requested only when logged in. Popups are not requested here; they wait
        // for the "after_update_to_getpopup" event.
        getPresenter().loadBanners();
        getPresenter().loadNewsFlash();
        getPresenter().loadTradeVideos();
        getPresenter().loadGuessActivity();
        getPresenter().loadNewsPage(1, 5);
        getPresenter().loadDefaultSymbols();
        if (UserSession.isLoggedIn()) {
            getPresenter().loadUserDetail();
            getPresenter().loadAccountStatus();
            getPresenter().loadGuess();
        }
    }

    /**
     * Retry from the offline error view. A still-offline device gets only a toast. Otherwise the
     * content is shown again and every section is requested, with popups and the guess requested
     * even for logged-out users.
     */
    @Override
    protected void onRetry() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showContent();
        if (!UserSession.isLoggedIn()) {
            SpUtils.get("open_account_activity", true);
            SpUtils.put("open_account_activity", false);
        }
        // The banner loop is stopped while the banners reload; onBannerLoaded then rebuilds the
        // pages through create().
        if (bannerView != null) {
            bannerView.stopLoop();
        }

        getPresenter().loadBanners();
        getPresenter().loadNewsFlash();
        // quoteLoaded is cleared so incoming ticks skip the grid until onDefaultSymbolsLoaded
        // stores the new quote list.
        quoteLoaded = false;
        getPresenter().loadTradeVideos();
        getPresenter().loadGuessActivity();
        getPresenter().loadNewsPage(1, 5);
        getPresenter().loadDefaultSymbols();
        getPresenter().loadGuess();
        getPresenter().loadPopUps();
        if (UserSession.isLoggedIn()) {
            getPresenter().loadUserDetail();
            getPresenter().loadAccountStatus();
            getPresenter().loadGuess();
        }
    }

    /**
     * Opens the online-service page from the session's base info; the tap does nothing until that
     * info and its URL are present.
     */
    private void onlineServiceClick(View view) {
        if (UserSession.baseInfo != null && UserSession.baseInfo.getOnlineService() != null) {
            WebActivity.startWebActivity(activity, UserSession.baseInfo.getOnlineService(), "");
        }
    }

    /**
     * Keeps the banner at a width-to-height ratio of 343:120. The width is 0 before layout, and a
     * zero width leaves the height untouched. Example: a width of 1029 px gives 1029 * 120 / 343 =
     * 360 px. Multiplying before dividing truncates only once, so 1080 px gives 129600 / 343 =
     * 377. The cast requires the banner's parent to be a LinearLayout.
     */
    private void adjustBannerHeight() {
        int bannerWidth = ((FragmentHomeBinding) binding).bannerView.getWidth();
        if (bannerWidth > 0) {
            int targetHeight = bannerWidth * 120 / 343;
            LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) ((FragmentHomeBinding) binding).bannerView.getLayoutParams();
            bannerParams.height = targetHeight;
            ((FragmentHomeBinding) binding).bannerView.setLayoutParams(bannerParams);
        }
    }

    /**
     * One listener serves most buttons on the page. Each case returns early when login, account
     * data or guess data is absent, so a tap may do nothing at all.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both recharge entries share this case. If requireLogin returns true the tap ends. If
            // accountFrozen is true, recharge opens. Otherwise account status is required: ostatus
            // "2" only shows the s_wait_auth toast, and every other status goes through
            // showAuthConfirm first.
            case R.id.recharge_tv:
            case R.id.recharge_sb:
                if (UserSession.requireLogin(activity)) {
                    return;
                }
                if (UserSession.accountFrozen) {
                    RechargeActivity.start(activity);
                    return;
                }
                if (UserSession.accountStatus == null) {
                    return;
                }
                if ("2".equals(UserSession.accountStatus.getOstatus())) {
                    ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
                } else {
                    showAuthConfirm(() -> openAccountAction2());
                }
                break;
            case R.id.college_tv:
                WebActivity.startWebActivity(activity, WebUrls.courseUrl, "");
                break;
            // Needs login and a loaded userDetail. sTradeStatus "0" toasts the server's
            // sTradeStatusContent, "1" opens SimulationActivity, and any other value shows that
            // same text in a dialog whose confirm button runs onGoAuthOrRecharge.
            case R.id.simulation_trade_tv:
                if (UserSession.requireLogin(activity)) {
                    return;
                }
                if (userDetail == null) {
                    return;
                }
                //0--关闭，1--开启
                if ("0".equals(userDetail.getsTradeStatus())) {
                    ToastUtils.showSingleToast(userDetail.getsTradeStatusContent());
                } else if ("1".equals(userDetail.getsTradeStatus())) {
                    Intent intent = new Intent(activity, SimulationActivity.class);
                    startActivity(intent);
                } else {
                    //弹框提示去开户
                    showGoTradeDialog(userDetail.getsTradeStatusContent(), () -> onGoAuthOrRecharge());
                }
                break;
            // Opens FastTradeActivity for the guess activity's contract with isSimulation false,
            // using the same map keys as the quote-row handlers.
            case R.id.symbol_detail_tv:
                if (guessData == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("typeid", guessData.getContractTypeId());
                map.put("contractid", guessData.getContractId());
                map.put("symbol", guessData.getSymbol());
                map.put("symbolname", guessData.getName());
                map.put("isSimulation", false);
                FastTradeActivity.launch(activity, map);
                break;
            case R.id.up_sb:
                // Guessing needs an activity with a symbol, an end time and a day. The window is
                // guessDay plus a space plus startTime or endTime, parsed by DateUtils.str2Date. A
                // tap before start or after end (both ends count as inside) shows showGuessEndTip.
                if (guessData == null || TextUtils.isEmpty(guessData.getSymbol()) || TextUtils.isEmpty(guessData.getEndTime()) || TextUtils.isEmpty(guessData.getGuessDay())) {
                    return;
                }
                long start = DateUtils.str2Date(guessData.getGuessDay() + " " + guessData.getStartTime()).getTime();
                long end = DateUtils.str2Date(guessData.getGuessDay() + " " + guessData.getEndTime()).getTime();
                long current = System.currentTimeMillis();
                if (current < start || current > end) {
                    showGuessEndTip(guessData.getStartTime(), guessData.getEndTime());
                    return;
                }
                //未登录先登录
                if (UserSession.requireLogin(activity)) {
                    return;
                }

                // The dialog title is the symbol followed directly by the name. The callback is
                // passed on to the presenter by submitGuess and receives the submit result.
                showGuessDirectionDialog(true, guessData.getSymbol() + guessData.getName(), new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // A null result is ignored. Status "201", and any status other than "1",
                        // only toasts the server message. Status "1" reloads the guess activity so
                        // the card shows the new guess, toasts the message and dismisses
                        // thinkDialog if it is still held.
                        if (entity == null) {
                            return;
                        }
                        if ("201".equals(entity.getStatus())) {
                            ToastUtils.showSingleToast(entity.getMessage());
                            return;
                        }
                        if (!"1".equals(entity.getStatus())) {
                            ToastUtils.showSingleToast(entity.getMessage());
                            return;
                        }
                        getPresenter().loadGuessActivity();
                        ToastUtils.showSingleToast(entity.getMessage());
                        if (thinkDialog != null) {
                            thinkDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
                    }
                });
                break;
            // Same checks as up_sb, but the dialog is opened with false, so submitGuess sends
            // direction 2.
            case R.id.down_sb:
                if (guessData == null || TextUtils.isEmpty(guessData.getSymbol()) || TextUtils.isEmpty(guessData.getEndTime()) || TextUtils.isEmpty(guessData.getGuessDay())) {
                    return;
                }
                long down_start = DateUtils.str2Date(guessData.getGuessDay() + " " + guessData.getStartTime()).getTime();
                long down_end = DateUtils.str2Date(guessData.getGuessDay() + " " + guessData.getEndTime()).getTime();
                long down_current = System.currentTimeMillis();
                if (down_current < down_start || down_current > down_end) {
                    showGuessEndTip(guessData.getStartTime(), guessData.getEndTime());
                    return;
                }
                //未登录先登录
                if (UserSession.requireLogin(activity)) {
                    return;
                }

                showGuessDirectionDialog(false, guessData.getSymbol() + guessData.getName(), new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity == null) {
                            return;
                        }
                        if ("201".equals(entity.getStatus())) {
                            ToastUtils.showSingleToast(entity.getMessage());
                            return;
                        }
                        if (!"1".equals(entity.getStatus())) {
                            ToastUtils.showSingleToast(entity.getMessage());
                            return;
                        }
                        getPresenter().loadGuessActivity();
                        ToastUtils.showSingleToast(entity.getMessage());
                        if (thinkDialog != null) {
                            thinkDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
                    }
                });
                break;
            // Closing the recharge bar also removes the 40dp bottom padding that
            // onRechargeActivityLoaded added for it.
            case R.id.close_iv:
                ((FragmentHomeBinding) binding).rechargeSl.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).contentLl.setPadding(0, 0, 0, 0);
                break;
            // Claims the red envelope for the current guess activity after a login check;
            // onActivityRewardLoaded is the callback that handles the reward response.
            case R.id.open_red_envelopes:
                if (guessData == null) {
                    return;
                }
                if (UserSession.requireLogin(activity)) {
                    return;
                }
                getPresenter().receiveActivityReward(guessData.getId());
                break;
            // The welfare-center and college-more links get user parameters appended by
            // WebUrls.appendUserParams, while college_tv opens courseUrl without them.
            case R.id.welfare_center_tv:
                WebActivity.startWebActivity(activity, WebUrls.appendUserParams(WebUrls.goldenInstructionsUrl), "");
                break;
            case R.id.news_more_tv:
                //更多资讯
                RxBus.getDefault().post("switchNewsFragment");
                break;
            case R.id.college_more_tv:
                //发现更多
                X5WebViewActivity.start(activity, WebUrls.appendUserParams(WebUrls.schoolUrl), "");
                break;
        }
    }

    /**
     * Stops presenter channels 95 and 139 before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        getPresenter().stop(95);
        getPresenter().stop(139);
        super.onDestroy();
    }

    /**
     * Pull-to-refresh. The spinner is finished at once instead of when data returns, and nothing
     * loads when offline. Otherwise every section reloads, popups included, and user data reloads
     * only when logged in.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 下拉刷新
        ((FragmentHomeBinding) binding).refreshLayout.finishRefresh();
        if (!NetWorkUtils.isNetWorkAvailable()) {
            return;
        }
        if (UserSession.isLoggedIn()) {
            getPresenter().loadUserDetail();
            getPresenter().loadAccountStatus();
            getPresenter().loadGuess();
        }

        getPresenter().loadPopUps();
        // The banner loop is stopped while new banners load; onBannerLoaded rebuilds the pages
        // with create().
        if (bannerView != null) {
            bannerView.stopLoop();
        }
        getPresenter().loadBanners();
        getPresenter().loadGuessActivity();
        getPresenter().loadDefaultSymbols();

        getPresenter().loadNewsFlash();
        getPresenter().loadNewsPage(1, 5);
        getPresenter().loadGuess();
        // Clearing quoteLoaded keeps ticks out of the grid until onDefaultSymbolsLoaded has stored
        // the fresh quotes.
        quoteLoaded = false;
        getPresenter().loadTradeVideos();
    }

    /**
     * Looks up the URL in bannerList by page position. A banner without a URL does nothing; others
     * open in WebActivity with user parameters appended.
     */
    private void onBannerClick(int position) {
        String url = bannerList.get(position).getWebUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = WebUrls.appendUserParams(url);
        WebActivity.startWebActivity(activity, url, "");
    }

    private void onNewsItemClick(BaseQuickAdapter adapter, View view, int position) {
        InfoEntity.Data data = (InfoEntity.Data) newsAdapter.getData().get(position);
        // Raises the shown read count locally before opening the detail, so the list updates
        // without a reload; for example "41" becomes "42" and only that row is rebound. An empty
        // readNum is left as is.
        if (!TextUtils.isEmpty(data.getReadNum())) {
            data.setReadNum(String.valueOf(Long.parseLong(data.getReadNum()) + 1));
            newsAdapter.notifyItemChanged(position);
        }
        NewsDetailActivity.start(activity, data);
    }

    /**
     * An empty list or a placeholder row ("--" symbol) is ignored. A real row opens
     * FastTradeActivity with its type id, contract id, symbol and name, and isSimulation false.
     */
    private void onQuoteItemClick(BaseQuickAdapter adapter, View view1, int position) {
        //进入外汇详情界面
        if (adapter.getData().isEmpty()) {
            return;
        }
        DefaultSymbolEntity.SymbolEntity symbolEntity = (DefaultSymbolEntity.SymbolEntity) adapter.getData().get(position);
        if (TextUtils.equals("--", symbolEntity.getSymbol())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("typeid", symbolEntity.getContractTypeId());
        map.put("contractid", symbolEntity.getContractId());
        map.put("symbol", symbolEntity.getSymbol());
        map.put("symbolname", symbolEntity.getName());
        map.put("isSimulation", false);
        FastTradeActivity.launch(activity, map);
    }

    /**
     * Each video card opens the course list rather than the tapped video, with grade set to
     * position + 1, so the first card adds "&grade=1" and the third "&grade=3".
     */
    private void onVideoItemClick(BaseQuickAdapter adapter, View view12, int position) {
        //今日热门教程点击直接跳转到教程列表页
        X5WebViewActivity.start(activity, WebUrls.appendUserParams(WebUrls.courseUrl) + "&grade=" + (position + 1), "");
    }

    /**
     * Handles taps on a quote row's child views with the same placeholder checks and launch map as
     * onQuoteItemClick.
     */
    private void onQuoteChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getData().isEmpty()) {
            return;
        }
        DefaultSymbolEntity.SymbolEntity symbolEntity = (DefaultSymbolEntity.SymbolEntity) adapter.getData().get(position);
        if (TextUtils.equals("--", symbolEntity.getSymbol())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("typeid", symbolEntity.getContractTypeId());
        map.put("contractid", symbolEntity.getContractId());
        map.put("symbol", symbolEntity.getSymbol());
        map.put("symbolname", symbolEntity.getName());
        map.put("isSimulation", false);
        FastTradeActivity.launch(activity, map);
    }

    /**
     * Leaving the screen stops presenter channels 95, 139 and 140 and the banner loop.
     * tickReceived is cleared so the next onSupportVisible restarts the quote channel when quotes
     * exist.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        tickReceived = false;
        getPresenter().stop(95);
        getPresenter().stop(139);
        getPresenter().stop(140);
        if (bannerView != null) {
            bannerView.stopLoop();
        }
    }

    /**
     * Returning to the screen. A forced update is checked again and logged-out users lose the
     * recharge bar. After lazy initialization, the banner loop restarts and the guess activity,
     * quotes and guess reload, popups reload once the first popup event has passed, and user data
     * reloads when logged in.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (UpdateManager.getInstance().forced) {
            UpdateManager.getInstance().checkUpdate(activity);
        }
        if (!UserSession.isLoggedIn()) {
            ((FragmentHomeBinding) binding).rechargeSl.setVisibility(View.GONE);
            ((FragmentHomeBinding) binding).contentLl.setPadding(0, 0, 0, 0);
        }
        // lazyInitialized is inherited. Before it is true, only the update check and the
        // recharge-bar hiding run.
        if (lazyInitialized) {
            if (bannerView != null) {
                bannerView.startLoop();
            }
            getPresenter().loadGuessActivity();
            getPresenter().loadDefaultSymbols();
            getPresenter().loadGuess();
            if (!firstVisible) {
                getPresenter().loadPopUps();
            }

            if (UserSession.isLoggedIn()) {
                getPresenter().loadUserDetail();
                getPresenter().loadAccountStatus();
                getPresenter().loadGuess();
            }
            //重新启动行情轮询
            if (quoteList == null || quoteList.isEmpty()) {
                quoteLoaded = false;
                getPresenter().loadTradeVideos();//先重新刷新默认行情
            } else {
                if (!tickReceived) {
                    // Symbols are joined with commas and the guess symbol is added last. Example:
                    // quotes "AAA", "BBB", "CCC" and guess symbol "DDD" give "AAA,BBB,CCC,DDD";
                    // with no guess symbol the result is "AAA,BBB,CCC".
                    StringBuilder symbolString = new StringBuilder();
                    for (int i = 0; i < quoteList.size(); i++) {
                        symbolString.append(quoteList.get(i).getSymbol());
                        if (i != quoteList.size() - 1) {
                            symbolString.append(",");
                        }
                    }
                    if (guessSymbol != null) {
                        symbolString.append(",");
                        symbolString.append(guessSymbol.getSymbol());
                    }
                    ((HomePresenter2) getPresenter()).start(95, symbolString.toString(), null, null, null);
                }
            }
        }
    }

    /**
     * 获取快讯
     *
     * @param entity
     */
    public void onNewsFlashLoaded(NewsFlashEntity entity) {
        ((FragmentHomeBinding) binding).refreshLayout.finishRefresh();
        ((FragmentHomeBinding) binding).refreshLayout.finishLoadMore();
        // The refresh and load-more indicators are finished before anything else, so the spinner
        // stops whatever the response. A null, failed or empty response keeps the running marquee,
        // and only a failed status shows a toast.
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        if (entity.getData() == null || entity.getData().isEmpty()) {
            return;
        }
        // newsList is cleared and refilled in place, then handed to the marquee with
        // startWithList.
        newsList.clear();
        newsList.addAll(entity.getData());
        marqueeView.startWithList(newsList);
    }

    /**
     * 获取banner
     *
     * @param entity
     */
    public void onBannerLoaded(BannerEntity entity) {
        ((FragmentHomeBinding) binding).refreshLayout.finishRefresh();
        ((FragmentHomeBinding) binding).refreshLayout.finishLoadMore();
        // Same pattern as the news flash, but a failed status is silent; the banners are replaced
        // only when the response carries data.
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            return;
        }
        if (entity.getData() == null || entity.getData().isEmpty()) {
            return;
        }
        List<BannerEntity.BannerInfo> list = entity.getData();
        bannerList.clear();
        bannerList.addAll(list);
        bannerView.create(bannerList);
    }

    /**
     * 获取弹窗
     *
     * @param entity
     */
    public void onPopUpLoaded(GetPopUpEntity entity) {
        // Once any popup has been shown, later responses are ignored. Within one response, every
        // item with isPopUp true and a known type is shown, so several dialogs can open together.
        // Type 1 opens the compensation popup and type 2 the open-account popup. Types 3, 4 and 5
        // open trade-gold popups: 3 is labelled s_join_now and 4 and 5 are labelled s_free_get.
        // Other items are skipped.
        if (popUpShown) {
            return;
        }
        if (entity == null) {
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        if (entity.getData().size() == 0) {
            return;
        }
        for (GetPopUpEntity.DataBean dataBean : entity.getData()) {
            if (dataBean.isPopUp() && dataBean.getType() == 1) {
                showCompensateDialog(dataBean);
                popUpShown = true;
            }
            if (dataBean.isPopUp() && dataBean.getType() == 2) {
                //开户弹窗
                showOpenAccountDialog(dataBean);
                popUpShown = true;
            }
            if (dataBean.isPopUp() && dataBean.getType() == 5) {
                //领取黄金弹窗
                showTradeGoldDialog(dataBean, getString(R.string.s_free_get));
                popUpShown = true;
            }
            if (dataBean.isPopUp() && dataBean.getType() == 3) {
                //报名弹窗
                showTradeGoldDialog(dataBean, getString(R.string.s_join_now));
                popUpShown = true;

            }
            if (dataBean.isPopUp() && dataBean.getType() == 4) {
                showTradeGoldDialog(dataBean, getString(R.string.s_free_get));
                popUpShown = true;
            }

        }
    }

    /**
     * 视频课程
     *
     * @param entity
     */
    public void onVideoLoaded(TradeVideoEntity entity) {
        // A failed or empty response hides the whole course section, header and strip, and only a
        // response with data shows it again; a null response changes nothing.
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            ((FragmentHomeBinding) binding).collectRl.setVisibility(View.GONE);
            ((FragmentHomeBinding) binding).videoRv.setVisibility(View.GONE);
            return;
        }
        if (entity.getData() == null || entity.getData().isEmpty()) {
            ((FragmentHomeBinding) binding).collectRl.setVisibility(View.GONE);
            ((FragmentHomeBinding) binding).videoRv.setVisibility(View.GONE);
            return;
        }
        ((FragmentHomeBinding) binding).collectRl.setVisibility(View.VISIBLE);
        ((FragmentHomeBinding) binding).videoRv.setVisibility(View.VISIBLE);
        // videoList is refilled in place and passed to the adapter as its data.
        videoList.clear();
        videoList.addAll(entity.getData());
        videoAdapter.setNewData(videoList);
    }

    /**
     * Applies one tick. It first updates the guess card's change label if the tick is for
     * guessSymbol, then, once quoteLoaded is set, the first grid row with the same symbol. Any
     * tick sets tickReceived, which stops onSupportVisible and onDefaultSymbolsLoaded from
     * starting channel 95 again.
     */
    public void onTickUpdate(TickDataEntity entity) {
        if (entity == null) {
            return;
        }
        tickReceived = true;
        if (guessSymbol != null && TextUtils.equals(entity.getS(), guessSymbol.getSymbol())) {
            //"+"+(今日结算价-前一个交易日结算价)/(前一个交易日结算价)
            String tickPrice = entity.geta();
            // The shown price is the tick's a value plus askForDiffer, kept to decimalplace
            // digits, and the change is measured against prevClose. Example: a = "1.10000",
            // askForDiffer = "0.00020" and decimalplace "5" give "1.10020". Minus prevClose
            // "1.10000" that is 0.0002, and 0.0002 / 1.1 * 100 is about 0.018. This is regularized
            // to two places, prefixed with "+" because it is not negative, and ends in "%".
            tickPrice = ExactNumUtils.add(tickPrice, guessSymbol.askForDiffer, Integer.parseInt(guessSymbol.decimalplace));
            double diffValue = Double.parseDouble(ExactNumUtils.sub(tickPrice, guessSymbol.prevClose, Integer.parseInt(guessSymbol.decimalplace)));
            double diffRate = diffValue / Double.parseDouble(guessSymbol.prevClose) * 100;
            // A zero change also gets "+", so an unchanged price shows a plus sign.
            String upDownRateStr = (diffRate >= 0 ? "+" : "") + ExactNumUtils.regularizePrice(diffRate, 2) + "%";
            ((FragmentHomeBinding) binding).rangeTv.setText(upDownRateStr);
            ((FragmentHomeBinding) binding).rangeTv.setTextColor(QuotationStyle.getChangeColorFor(upDownRateStr));
        }

        // Until real quotes are stored, the grid holds placeholders, so ticks stop here.
        if (!quoteLoaded) {
            return;
        }
        List<DefaultSymbolEntity.SymbolEntity> adapterData = quoteAdapter.getData();
        for (int i = 0; i < adapterData.size(); i++) {
            DefaultSymbolEntity.SymbolEntity symbolEntity = adapterData.get(i);
            if (symbolEntity == null) {
                continue;
            }
            //“今日结算价”+ask_for_differ = 返回值
            //“涨跌幅：”+(今日结算价-前一个交易日结算价)/(前一个交易日结算价)
            if (TextUtils.equals(entity.getS(), symbolEntity.getSymbol())) {
                String nowPrice = entity.geta();
                // The row's nowPrice and upDownRate are rewritten in place with the same formula
                // as the guess card, so a later rebind from refreshUpDownColors keeps the latest
                // values.
                nowPrice = ExactNumUtils.add(nowPrice, symbolEntity.askForDiffer, Integer.parseInt(symbolEntity.decimalplace));
                symbolEntity.nowPrice = nowPrice;
                double diffValue = Double.parseDouble(ExactNumUtils.sub(nowPrice, symbolEntity.prevClose, Integer.parseInt(symbolEntity.decimalplace)));
                double diffRate = diffValue / Double.parseDouble(symbolEntity.prevClose) * 100;
                symbolEntity.upDownRate = (diffRate >= 0 ? "+" : "") + ExactNumUtils.regularizePrice(diffRate, 2) + "%";
                quoteAdapter.notifyItemChanged(i);
                // Only the first matching row is updated; a symbol listed twice updates only its
                // first row.
                return;
            }
        }
    }

    /**
     * Stores the account status in UserSession only for a "1" response with data. The recharge and
     * open-account handlers read it from there and do nothing while it is null.
     */
    public void onAccountStatusLoaded(AccountStatusEntity response) {
        //设置开户状态
        if (response == null || response.getData() == null) {
            return;
        }
        if (!"1".equals(response.getStatus())) {
            return;
        }
        UserSession.updateAccountStatus(response.getData());
    }

    public void hideLoading() {
        LoadingUtil.hideLoadingDialog();
    }

    /**
     * Renders the guess card. Status "200" hides the card and keeps the old guessData, and any
     * other status except "1" leaves the card unchanged. On "1", guessData is replaced and the
     * views follow guessData.getStatus(). "0" shows the up/down buttons with the participant tip.
     * "1" shows the chosen direction when result is empty, the open-red-envelope button when
     * result is "1", and s_guess_fail when result is "0". "2" shows s_zero_red_envelopes_tip when
     * receiptAmount is empty or not above 0, and otherwise the use button with the received
     * amount. The change label, symbol and name are filled in after every branch.
     */
    public void onGuessLoaded(GuessActivityEntity entity) {
        if ("200".equals(entity.getStatus())) {
            ((FragmentHomeBinding) binding).guessTitleLl.setVisibility(View.GONE);
            ((FragmentHomeBinding) binding).guessActivityCl.setVisibility(View.GONE);
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            return;
        }
        ((FragmentHomeBinding) binding).guessTitleLl.setVisibility(View.VISIBLE);
        ((FragmentHomeBinding) binding).guessActivityCl.setVisibility(View.VISIBLE);
        guessData = entity.getData();
        if ("0".equals(guessData.getStatus())) {
            ((FragmentHomeBinding) binding).guessTipTv.setText(getString(R.string.s_guess_tip, guessData.getUserCount(), MarketUtil.subZeroAndDot(guessData.getMaxAmount())));
            ((FragmentHomeBinding) binding).guessUpDownRl.setVisibility(View.VISIBLE);
            ((FragmentHomeBinding) binding).guessDirectionTv.setVisibility(View.GONE);
            ((FragmentHomeBinding) binding).openRedEnvelopes.setVisibility(View.GONE);
            ((FragmentHomeBinding) binding).useRedEnvelopes.setVisibility(View.GONE);
        } else if ("1".equals(guessData.getStatus())) {
            //result 0--未中奖；  1--中奖；
            if (TextUtils.isEmpty(guessData.getResult())) {
                ((FragmentHomeBinding) binding).guessUpDownRl.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).guessDirectionTv.setVisibility(View.VISIBLE);
                ((FragmentHomeBinding) binding).openRedEnvelopes.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).useRedEnvelopes.setVisibility(View.GONE);
                // Same highlighting as refreshUpDownColors: "1" highlights s_up in the change
                // color, and "2" highlights s_down in the up color, inside s_me_guess_direction
                // with the publish time.
                if ("1".equals(guessData.getGuessUpDown())) {
                    setLinkText(getString(R.string.s_up), getString(R.string.s_me_guess_direction, getString(R.string.s_up), entity.getData().getPublishTime()), ((FragmentHomeBinding) binding).guessDirectionTv, QuotationStyle.getChangeColor());
                } else if ("2".equals(guessData.getGuessUpDown())) {
                    setLinkText(getString(R.string.s_down), getString(R.string.s_me_guess_direction, getString(R.string.s_down), entity.getData().getPublishTime()), ((FragmentHomeBinding) binding).guessDirectionTv, QuotationStyle.getUpColor());
                }
                ((FragmentHomeBinding) binding).guessTipTv.setText(getString(R.string.s_guess_tip, guessData.getUserCount(), MarketUtil.subZeroAndDot(guessData.getMaxAmount())));
            } else if ("1".equals(guessData.getResult())) {
                //中奖
                ((FragmentHomeBinding) binding).guessUpDownRl.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).guessDirectionTv.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).openRedEnvelopes.setVisibility(View.VISIBLE);
                ((FragmentHomeBinding) binding).useRedEnvelopes.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).guessTipTv.setText(R.string.s_end_open_red_envelopes_time_tip);
            } else if ("0".equals(guessData.getResult())) {
                //未中奖
                ((FragmentHomeBinding) binding).guessTipTv.setText(getString(R.string.s_guess_tip, guessData.getUserCount(), MarketUtil.subZeroAndDot(guessData.getMaxAmount())));
                ((FragmentHomeBinding) binding).guessUpDownRl.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).guessDirectionTv.setVisibility(View.VISIBLE);
                ((FragmentHomeBinding) binding).openRedEnvelopes.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).useRedEnvelopes.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).guessDirectionTv.setText(R.string.s_guess_fail);
            }

        } else if ("2".equals(guessData.getStatus())) {
            //receiptAmount--领取的红包金额
            if (TextUtils.isEmpty(guessData.getReceiptAmount()) || Double.parseDouble(guessData.getReceiptAmount()) <= 0) {
                //未领取
                ((FragmentHomeBinding) binding).guessTipTv.setText(getString(R.string.s_guess_tip, guessData.getUserCount(), MarketUtil.subZeroAndDot(guessData.getMaxAmount())));
                ((FragmentHomeBinding) binding).guessUpDownRl.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).guessDirectionTv.setVisibility(View.VISIBLE);
                ((FragmentHomeBinding) binding).openRedEnvelopes.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).useRedEnvelopes.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).guessDirectionTv.setText(R.string.s_zero_red_envelopes_tip);
            } else {
                //显示领取
                ((FragmentHomeBinding) binding).guessUpDownRl.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).guessDirectionTv.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).openRedEnvelopes.setVisibility(View.GONE);
                ((FragmentHomeBinding) binding).useRedEnvelopes.setVisibility(View.VISIBLE);
                ((FragmentHomeBinding) binding).guessTipTv.setText(getString(R.string.s_get_red_envelopes_amount_tip, MarketUtil.subZeroAndDot(guessData.getReceiptAmount())));
            }
        }
        ((FragmentHomeBinding) binding).rangeTv.setText(guessData.getUpDownRate());
        ((FragmentHomeBinding) binding).rangeTv.setTextColor(QuotationStyle.getChangeColorFor(guessData.getUpDownRate()));
        ((FragmentHomeBinding) binding).symbolNameTv.setText(guessData.getSymbol());
        ((FragmentHomeBinding) binding).symbolTv.setText(guessData.getName());
    }

    /**
     * Fills the five-item news list. A failed status toasts and leaves the list as it is.
     * Otherwise old footers are removed first so repeated loads don't stack them. An empty
     * response then hides the list and its header, and a non-empty one replaces the data and adds
     * one new "more" footer.
     */
    public void onNewsListLoaded(InfoEntity entity) {
        ((FragmentHomeBinding) binding).refreshLayout.finishRefresh();
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        newsAdapter.removeAllFooterView();
        if (entity.getData() == null || entity.getData().isEmpty()) {
            ((FragmentHomeBinding) binding).newsRv.setVisibility(View.GONE);
            ((FragmentHomeBinding) binding).newsRl.setVisibility(View.GONE);
            return;
        }
        ((FragmentHomeBinding) binding).newsRv.setVisibility(View.VISIBLE);
        ((FragmentHomeBinding) binding).newsRl.setVisibility(View.VISIBLE);
        newsAdapter.setNewData(entity.getData());

        View view = LayoutInflater.from(activity).inflate(R.layout.view_home_footer, null);
        TextView tv_more = view.findViewById(R.id.more_tv);
        // Html.fromHtml renders any markup in s_home_more; tapping the footer posts
        // "switchNewsFragment" just like news_more_tv.
        tv_more.setText(Html.fromHtml(getString(R.string.s_home_more)));
        tv_more.setOnClickListener(v -> {
            RxBus.getDefault().post("switchNewsFragment");
        });

        newsAdapter.addFooterView(view);
    }

    /**
     * Accepts only a response whose inner data status is "1". The data is cached in userDetail and
     * UserSession, and UserSession.pendingLogout is taken from isHasRecharge.
     */
    public void onUserDetailLoaded(UserDetailInfoEntity entity) {
        if (entity == null || entity.getData() == null) {
            return;
        }
        if (!"1".equals(entity.getData().getStatus())) {
            return;
        }
        userDetail = entity.getData();
        UserSession.setUserInfo(userDetail);
        UserSession.pendingLogout = userDetail.isHasRecharge();
    }

    /**
     * 初始化默认行情
     *
     * @param entity
     */
    public void onDefaultSymbolsLoaded(DefaultSymbolEntity entity) {
        // A non-"1" status requests the videos again instead of quotes, and null data or an empty
        // quote list keeps whatever the grid shows. On success the list becomes both the adapter
        // data and quoteList, quoteLoaded lets ticks reach the grid, and channel 95 starts with
        // the symbols unless ticks are already arriving.
        if (!"1".equals(entity.getStatus())) {
            getPresenter().loadTradeVideos();//先重新刷新默认行情
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        List<DefaultSymbolEntity.SymbolEntity> symbolList = entity.getData().getQuote();
        if (symbolList == null || symbolList.isEmpty()) {
            return;
        }
        quoteAdapter.setNewData(symbolList);
        quoteList = symbolList;
        quoteLoaded = true;
        // A response without a guess symbol keeps the previous guessSymbol, so the guess card can
        // keep following it.
        if (entity.getData().getGuessSymbol() != null) {
            guessSymbol = entity.getData().getGuessSymbol();
        }
        if (!tickReceived) {
            // Built the same way as the subscription string in onSupportVisible: the quote symbols
            // joined by commas, then the guess symbol if there is one.
            StringBuilder symbolString = new StringBuilder();
            for (int i = 0; i < symbolList.size(); i++) {
                symbolString.append(symbolList.get(i).getSymbol());
                if (i != symbolList.size() - 1) {
                    symbolString.append(",");
                }
            }
            if (guessSymbol != null) {
                symbolString.append(",");
                symbolString.append(guessSymbol.getSymbol());
            }
            ((HomePresenter2) getPresenter()).start(95, symbolString.toString(), null, null, null);
        }
    }

    /**
     * 显示领取到的红包
     *
     * @param entity
     */
    public void onActivityRewardLoaded(ActivityRewardEntity entity) {
        // Handles a red-envelope claim. On "1" with data, the guess card reloads so it shows the
        // claim. The amount dialog's use button opens the guess contract in FastTradeActivity, and
        // its share button opens the share card with the same amount.
        if (entity == null || entity.getData() == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            return;
        }
        getPresenter().loadGuessActivity();//刷新红包数据
        showRedEnvelopesDialog(entity.getData().getAmount(), () -> {
            openGuessTrade();
        }, () -> {
            onRedEnvelopeShare(entity);
        });
    }

    /**
     * 充值活动
     *
     * @param entity
     */
    public void onRechargeActivityLoaded(RechargActivityEntity entity) {
        // Drives the bottom recharge bar. A user who has already recharged gets no bar and no
        // padding. Otherwise a rechargeActivity ratio takes precedence over a rechargeNum count,
        // and either one shows the bar with 40dp of bottom padding on the content. With neither,
        // the bar keeps its current state. An empty ratio or count is shown as empty text.
        if (entity == null) {
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            return;
        }
        if (entity.getData().isHasRecharge()) {
            ((FragmentHomeBinding) binding).rechargeSl.setVisibility(View.GONE);
            ((FragmentHomeBinding) binding).contentLl.setPadding(0, 0, 0, 0);
            return;
        }
        RechargActivityEntity.RechargActivity rechargeActivity = entity.getData().getRechargeActivity();
        if (rechargeActivity != null) {
            String ratio = rechargeActivity.getRatio();
            int height = DensityUtil.dp2px(40);
            ((FragmentHomeBinding) binding).contentLl.setPadding(0, 0, 0, height);
            ((FragmentHomeBinding) binding).rechargeSl.setVisibility(View.VISIBLE);
            ((FragmentHomeBinding) binding).profitTipTv.setText(getString(R.string.s_recharge_max_rate, TextUtils.isEmpty(ratio) ? "" : ratio));
            return;
        }
        RechargActivityEntity.RechargeNum rechargeNum = entity.getData().getRechargeNum();
        if (rechargeNum != null) {
            int height = DensityUtil.dp2px(40);
            ((FragmentHomeBinding) binding).contentLl.setPadding(0, 0, 0, height);
            ((FragmentHomeBinding) binding).rechargeSl.setVisibility(View.VISIBLE);
            ((FragmentHomeBinding) binding).profitTipTv.setText(getString(R.string.s_recharge_num_tip, TextUtils.isEmpty(rechargeNum.getCount()) ? "" : rechargeNum.getCount()));
        }
    }

    /**
     * Confirmation before the account flow. Nothing happens without account status or a callback.
     * Each call builds a new centered dialog, 70% wide, that outside taps do not close, and its
     * confirm button runs the callback and then dismisses.
     */
    public void showAuthConfirm(VoidCallback callback) {
        if (UserSession.accountStatus == null)
            return;
        if (callback == null) {
            return;
        }
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((v, dialog1) -> {
            bindAuthDialog(callback, dialog, v, dialog1);
        })
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_ok_cancle)
                .setWidthScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    private void bindAuthDialog(VoidCallback callback, ConfigurableDialog dialog, View view, ConfigurableDialog dialog1) {
        view.findViewById(R.id.title_tv).setVisibility(View.GONE);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        ok_tv.setText(getString(R.string.s_go_auth));
        TextView cancle_tv = view.findViewById(R.id.cancle_tv);
        cancle_tv.setText(getString(R.string.s_cancle));
        TextView content_tv = view.findViewById(R.id.content_tv);
        String tip = getString(R.string.s_not_auth);
        // Statuses "4", "5" and "15" switch the message to s_auth_not_pass and the button to s_go;
        // every other status keeps s_not_auth and s_go_auth.
        if ("4".equals(UserSession.accountStatus.getOstatus()) || "5".equals(UserSession.accountStatus.getOstatus()) || "15".equals(UserSession.accountStatus.getOstatus())
        ) {
            tip = getString(R.string.s_auth_not_pass);
            ok_tv.setText(getString(R.string.s_go));
        }
        content_tv.setText(tip);
        content_tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        ok_tv.setOnClickListener(v -> {
            callback.onDone();
            dialog.dismiss();
        });
        cancle_tv.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Confirm action of the simulation-trade dialog, with the same decision as the recharge click.
     * accountFrozen true opens recharge. Otherwise account status is required, "2" toasts
     * s_wait_auth, and the rest go through showAuthConfirm.
     */
    private void onGoAuthOrRecharge() {
        if (!UserSession.accountFrozen) {
            if (UserSession.accountStatus == null) {
                return;
            }
            if ("2".equals(UserSession.accountStatus.getOstatus())) {
                ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
            } else {
                showAuthConfirm(() -> {
                    openAccountAction();
                });
            }
        } else {
            //跳入充值界面
            RechargeActivity.start(activity);
        }
    }

    /**
     * Click target of the use-red-envelope button; it opens FastTradeActivity for the guess
     * contract, or does nothing without guessData.
     */
    private void openGuessTradeClick(View v) {
        if (guessData == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("typeid", guessData.getContractTypeId());
        map.put("contractid", guessData.getContractId());
        map.put("symbol", guessData.getSymbol());
        map.put("symbolname", guessData.getName());
        map.put("isSimulation", false);
        FastTradeActivity.launch(activity, map);
    }

    /**
     * Two-button dialog showing server text. Confirm runs the callback and then dismisses, cancel
     * only dismisses, and nothing is shown without a callback.
     */
    private void showGoTradeDialog(String content, VoidCallback callback) {
        if (callback == null) {
            return;
        }
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((v, dialog1) -> {
            TextView content_tv = v.findViewById(R.id.content_tv);
            content_tv.setText(content);
            TextView ok_tv = v.findViewById(R.id.ok_tv);
            TextView cancle_tv = v.findViewById(R.id.cancle_tv);
            ok_tv.setOnClickListener(v2 -> {
                callback.onDone();
                dialog.dismiss();
            });
            cancle_tv.setOnClickListener(v2 -> {
                dialog.dismiss();
            });
        })
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_go_trade)
                .setWidthScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * The same launch as openGuessTradeClick, used as the red-envelope dialog's use action.
     */
    private void openGuessTrade() {
        if (guessData == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("typeid", guessData.getContractTypeId());
        map.put("contractid", guessData.getContractId());
        map.put("symbol", guessData.getSymbol());
        map.put("symbolname", guessData.getName());
        map.put("isSimulation", false);
        FastTradeActivity.launch(activity, map);
    }

    /**
     * Opens the share card for the claimed amount; onActivityRewardLoaded checked getData() for
     * null before creating this callback.
     */
    private void onRedEnvelopeShare(ActivityRewardEntity entity) {
        showShareRedEnvelopesDialog(entity.getData().getAmount());
    }

    /**
     * Both open-account actions pass the current ostatus to UserSession.navigateByAuthStatus,
     * which picks the destination; showAuthConfirm shows its dialog only while accountStatus is
     * non-null.
     */
    private void openAccountAction() {
        UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
    }

    private void openAccountAction2() {
        UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
    }


    //分享到到朋友圈
    private void shareTimeline(View v, ConfigurableDialog dialog, View view) {
        // Each share action first hides the close icon inside the card, then gives the ll_root
        // view and the dialog to ShareActions for timeline sharing, friend sharing or saving to
        // the gallery.
        View ll_root = v.findViewById(R.id.ll_root);
        View iv_share_close = v.findViewById(R.id.iv_share_close);
        iv_share_close.setVisibility(View.GONE);
        ShareActions.getInstance().shareImageTimeline(getmContext(), dialog, ll_root);
    }

    //分享微信
    private void shareWechat(View v, ConfigurableDialog dialog, View view) {
        View ll_root = v.findViewById(R.id.ll_root);
        View iv_share_close = v.findViewById(R.id.iv_share_close);
        iv_share_close.setVisibility(View.GONE);
        ShareActions.getInstance().shareImageFriend(getmContext(), dialog, ll_root);
    }

    //保存到本地
    private void saveLocal(View v, ConfigurableDialog dialog, View view) {
        View ll_root = v.findViewById(R.id.ll_root);
        View iv_share_close = v.findViewById(R.id.iv_share_close);
        iv_share_close.setVisibility(View.GONE);
        ShareActions.getInstance().saveViewToGallery(getmContext(), dialog, ll_root);
    }

    /**
     * The share card is built on each call and shown at once, with the AlphaDialog style and a
     * width scale of 0.
     */
    private void showShareRedEnvelopesDialog(String amount) {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((v, dialog_) -> {
            bindShareRedEnvelope(amount, dialog, v, dialog_);
        })
                .setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.dialog_share_red_envelopes)
                .setWidthScale(0.f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    private void bindShareRedEnvelope(String amount, ConfigurableDialog dialog, View v, ConfigurableDialog dialog_) {
        TextView amount_tv = v.findViewById(R.id.amount_tv);
        amount_tv.setText(amount);

        ImageView iv_share = v.findViewById(R.id.iv_share_qrcode);
        // The QR code encodes WebUrls.downloadUrl as a 90dp square, with the share logo bitmap
        // passed to CodeUtils.createImage.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_724_sharelogo);
        int dp90 = DensityUtil.dp2px(90f);
        iv_share.setImageBitmap(CodeUtils.createImage(WebUrls.downloadUrl, dp90, dp90, icon));
        v.findViewById(R.id.iv_share_close).setOnClickListener(v_ -> {
            dialog.dismiss();
        });
        v.findViewById(R.id.tv_save_local).setOnClickListener(v_ -> {
            saveLocal(v, dialog, v_);
        });
        v.findViewById(R.id.tv_share_wechat).setOnClickListener(v_ -> {
            shareWechat(v, dialog, v_);
        });
        v.findViewById(R.id.tv_share_timeline).setOnClickListener(v_ -> {
            shareTimeline(v, dialog, v_);
        });
    }

    /**
     * Button of the open-account popup. A login prompt closes the popup. When accountFrozen is
     * false, the account status decides between the s_wait_auth toast ("2") and
     * navigateByAuthStatus; when it is true, the activity-list page opens. The popup is dismissed
     * on every path except a null account status.
     */
    private void onOpenAccountClick(View view) {
        if (UserSession.requireLogin(activity)) {
            openAccountDialog.dismiss();
            return;
        }
        if (!UserSession.accountFrozen) {
            if (UserSession.accountStatus == null) {
                return;
            }
            if ("2".equals(UserSession.accountStatus.getOstatus())) {
                ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
            } else {
                UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
            }
            openAccountDialog.dismiss();
            return;
        }
        WebActivity.startWebActivity(activity, WebUrls.appendUserParams(WebUrls.activityListUrl), "");
        openAccountDialog.dismiss();
    }

    /**
     * Bottom phone-contact dialog, reused across calls. It needs base info for the number, and
     * outside taps close it.
     */
    private void showTelDialog() {
        if (UserSession.baseInfo == null) {
            return;
        }
        if (telDialog == null) {
            telDialog = ConfigurableDialog.create(getFragmentManager());
        }
        telDialog
                .setViewBinder((v, dialog1) -> {
                    bindTelDialog(v, dialog1);
                })
                .setGravity(Gravity.BOTTOM)
                .setCancelOutside(true)
                .setLayoutRes(R.layout.dialog_tel)
                .setWidthScale(1f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        // show2 is called only when the reused dialog is not already visible, so repeated calls
        // don't stack it.
        if (telDialog != null && !telDialog.isVisible()) {
            telDialog.show2();
        }
    }

    private void bindTelDialog(View v, ConfigurableDialog dialog1) {
        TextView tel_tv = v.findViewById(R.id.tel_tv);
        String tel = UserSession.baseInfo.getContactNumber();
        // The label is s_call followed directly by the contact number.
        tel_tv.setText(String.format("%s%s", getString(R.string.s_call), tel));
        tel_tv.setOnClickListener(v1 -> {
            callPhone(v1);
        });
        v.findViewById(R.id.cancle_tv).setOnClickListener(v1 -> {
            dismissTelDialog(v1);
        });
    }

    /**
     * The popup is created once and set up again with the current dataBean on every call, so the
     * bound amount follows the latest popup item.
     */
    private void showOpenAccountDialog(GetPopUpEntity.DataBean dataBean) {
        if (openAccountDialog == null) {
            openAccountDialog = ConfigurableDialog.create(getFragmentManager());
        }
        openAccountDialog.setCancelOutside(false)
                .setViewBinder((v, dialog1) -> {
                    bindOpenAccountDialog(dataBean, v, dialog1);
                })
                .setDimAmount(0.5f)
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setWidthScale(0f)
                .setLayoutRes(R.layout.dialog_open_account)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        // The open-account dialog is reused across calls. It is shown only when not already
        // visible, and reportPopUpShown reports the type only when it is actually shown.
        if (openAccountDialog != null && !openAccountDialog.isVisible()) {
            openAccountDialog.show2();
            getPresenter().reportPopUpShown("" + dataBean.getType());
        }
    }

    /**
     * Asks for CALL_PHONE through RxPermissions. If granted, it starts ACTION_CALL to "tel:" plus
     * the contact number; if denied, it shows a toast. Errors and completion are ignored.
     */
    private void callPhone(View pView) {
        RxPermissions permission = new RxPermissions(this);
        permission.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean pBoolean) {
                        if (pBoolean) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + UserSession.baseInfo.getContactNumber());
                            intent.setData(data);
                            activity.startActivity(intent);
                        } else {
                            ToastUtils.showSingleToast(R.string.s_turn_on_phone_permissions);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // The tel dialog is dismissed right after the request is made, without waiting for the
        // permission answer.
        if (telDialog != null) {
            telDialog.dismiss();
        }
    }

    private void dismissTelDialog(View v1) {
        if (telDialog != null) {
            telDialog.dismiss();
        }
    }

    private void bindOpenAccountDialog(GetPopUpEntity.DataBean dataBean, View v, ConfigurableDialog dialog1) {
        TextView amount_tv = v.findViewById(R.id.amount_tv);
        TextView amount_tv2 = v.findViewById(R.id.amount_tv2);
        // The popup amount appears twice: prefixed with "$" and inside s_real_give_tip.
        amount_tv.setText(String.format("$%s", dataBean.getAmount()));
        amount_tv2.setText(getString(R.string.s_real_give_tip, dataBean.getAmount()));
        v.findViewById(R.id.close_iv).setOnClickListener(v_ -> {
            dismissOpenAccount(v_);
        });
        v.findViewById(R.id.open_sb).setOnClickListener(v_ -> {
            onOpenAccountClick(v_);
        });
    }

    /**
     * Compensation popup, created once and reused. Its type is reported through reportPopUpShown
     * only when it is actually shown.
     */
    private void showCompensateDialog(GetPopUpEntity.DataBean dataBean) {
        if (compensateDialog == null) {
            compensateDialog = ConfigurableDialog.create(getFragmentManager());
        }
        compensateDialog.setCancelOutside(false)
                .setViewBinder((v, dialog1) -> {
                    bindCompensateDialog(v, dialog1);
                })
                .setDimAmount(0.5f)
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setWidthScale(0f)
                .setLayoutRes(R.layout.dialog_compensate)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (compensateDialog != null && !compensateDialog.isVisible()) {
            compensateDialog.show2();
            getPresenter().reportPopUpShown("" + dataBean.getType());
        }
    }


    private void bindCompensateDialog(View v, ConfigurableDialog dialog1) {
        ImageView bg_iv = v.findViewById(R.id.get_iv);
        bg_iv.setOnClickListener(v_ -> {
            openCompensateLink(v_);
        });
        v.findViewById(R.id.close_iv).setOnClickListener(v_ -> {
            dismissCompensate(v_);
        });
    }

    /**
     * Opens the subsidies page with user parameters appended, then closes the popup.
     */
    private void openCompensateLink(View v_) {
        //领取补贴
        WebActivity.startWebActivity(activity, WebUrls.appendUserParams(WebUrls.subsidiesUrl), "");
        compensateDialog.dismiss();
    }

    private void dismissCompensate(View v_) {
        compensateDialog.dismiss();
    }

    /**
     * The trade-gold button opens the item's H5 URI with user parameters appended and dismisses
     * that popup.
     */
    private void openPopUpLink(GetPopUpEntity.DataBean dataBean, ConfigurableDialog dialog, View view) {
        WebActivity.startWebActivity(activity, WebUrls.appendUserParams(dataBean.getH5Uri()), "");
        dialog.dismiss();
    }

    private void dismissOpenAccount(View v_) {
        openAccountDialog.dismiss();
    }

    /**
     * A new dialog for each call. The background image and button label come from the popup item,
     * and the item's type is reported after showing.
     */
    private void showTradeGoldDialog(GetPopUpEntity.DataBean dataBean, String buttonTxt) {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setCancelOutside(false)
                .setViewBinder((v, dialog1) -> {
                    bindTradeGoldDialog(dataBean, dialog, buttonTxt, v, dialog1);
                })
                .setDimAmount(0.5f)
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setWidthScale(0f)
                .setLayoutRes(R.layout.dialog_trade_gold)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isVisible()) {
            dialog.show2();
            getPresenter().reportPopUpShown("" + dataBean.getType());
        }
    }

    /**
     * A type 5 item gets a fixed dark text color and fake bold on its button; other types keep the
     * layout's style.
     */
    private void bindTradeGoldDialog(GetPopUpEntity.DataBean dataBean, ConfigurableDialog dialog, String buttonTxt, View v, ConfigurableDialog dialog1) {
        ImageView bg_iv = v.findViewById(R.id.bg_iv);
        GlideImageLoader.displayImage(activity, dataBean.getImg(), bg_iv, false, true);
        v.findViewById(R.id.close_iv).setOnClickListener(v_ -> {
            dialog.dismiss();
        });
        ((TextView) v.findViewById(R.id.open_sb)).setText(buttonTxt);
        //领取黄金button字体颜色加粗
        if (dataBean.getType() == 5) {
            ((TextView) v.findViewById(R.id.open_sb)).setTextColor(Color.parseColor("#452015"));
            ((TextView) v.findViewById(R.id.open_sb)).getPaint().setFakeBoldText(true);
        }
        v.findViewById(R.id.open_sb).setOnClickListener(v_ -> {
            openPopUpLink(dataBean, dialog, v_);
        });
    }

    /**
     * 设置带高亮文字的提示
     *
     * @param clickStr
     * @param allStr
     * @param textView
     * @param color
     */
    private void setLinkText(String clickStr, String allStr, TextView textView, @ColorInt int color) {
        // Colors clickStr inside allStr with the given color and no underline. For example, the
        // s_up part of s_me_guess_direction is colored while the rest keeps the TextView color.
        Link at = new Link(clickStr)
                .setUnderlined(false)
                .setTextColor(color)
                .setTextColorOfHighlightedLink(getAppColor(R.color.transparent))
                .setHighlightAlpha(0f);
        // The transparent highlight and zero alpha mean a tap on the linked word shows no
        // selection color.
        textView.setHighlightColor(getAppColor(R.color.transparent));
        LinkBuilder.on(textView)
                .setText(allStr)
                .addLink(at)
                .build();
    }

    /**
     * 弹出猜涨跌窗口
     *
     * @param isUp
     */
    private void showGuessDirectionDialog(boolean isUp, String symbol, ResultCallback listener) {
        // Nothing is shown without guessData. Any earlier thinkDialog is dismissed and dropped
        // first, so the field refers to the newest guess dialog, the one the result callbacks
        // dismiss.
        if (guessData == null) {
            return;
        }
        if (thinkDialog != null) {
            thinkDialog.dismiss();
            thinkDialog = null;
        }
        thinkDialog = ConfigurableDialog.create(getFragmentManager());
        thinkDialog
                .setViewBinder((v, dialog1) -> {
                    bindGuessDirectionDialog(symbol, isUp, listener, v, dialog1);
                })
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_think_direction)
                .setWidthScale(0f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (thinkDialog != null && !thinkDialog.isAdded()) {
            thinkDialog.show2();
        }
    }

    /**
     * Fills the title with the symbol text and the result time from guessData, then picks the
     * icon, label and button color by direction. The up button uses the change color and the down
     * button uses the up color, matching the card's own buttons.
     */
    private void bindGuessDirectionDialog(String symbol, boolean isUp, ResultCallback listener, View v, ConfigurableDialog dialog1) {
        ImageView direction_iv = v.findViewById(R.id.direction_iv);
        TextView title_tv = v.findViewById(R.id.guess_title_tv);
        TextView time_tv = v.findViewById(R.id.guess_result_time_tv);
        TextView direction_tv = v.findViewById(R.id.direction_tv);
        title_tv.setText(getString(R.string.s_symbol_up_down, symbol));
        time_tv.setText(getString(R.string.s_guess_result_time, guessData.getPublishTime()));
        SuperButton direction_sb = v.findViewById(R.id.direction_sb);
        if (isUp) {
            // The up icon follows AppPrefs.getColorPosition(): 0 bullish, 1 bearish, 2 bearish1.
            // For down, 0 uses bearish and 1 or 2 use bullish. Any other position leaves the icon
            // unset.
            switch (AppPrefs.getColorPosition()) {
                case 0:
                    direction_iv.setBackground(getAppDrawable(R.mipmap.bullish));
                    break;
                case 1:
                    direction_iv.setBackground(getAppDrawable(R.mipmap.bearish));
                    break;
                case 2:
                    direction_iv.setBackground(getAppDrawable(R.mipmap.bearish1));
                    break;
            }
            direction_tv.setText(getString(R.string.s_look_up));
            direction_sb.setShapeSolidColor(QuotationStyle.getChangeColor()).setUseShape();
            direction_sb.setText(getString(R.string.s_me_think_up));
        } else {
            switch (AppPrefs.getColorPosition()) {
                case 0:
                    direction_iv.setBackground(getAppDrawable(R.mipmap.bearish));
                    break;
                case 1:
                    direction_iv.setBackground(getAppDrawable(R.mipmap.bullish));
                    break;
                case 2:
                    direction_iv.setBackground(getAppDrawable(R.mipmap.bullish));
                    break;
            }
            direction_sb.setShapeSolidColor(QuotationStyle.getUpColor()).setUseShape();
            direction_sb.setText(getString(R.string.s_me_think_down));
            direction_tv.setText(getString(R.string.s_look_down));
        }
        direction_sb.setOnClickListener(v_ -> {
            submitGuess(listener, isUp, v_);
        });
        v.findViewById(R.id.close_iv).setOnClickListener(v_ -> {
            dismissThinkDialog(v_);
        });
    }

    private void dismissThinkDialog(View v_) {
        thinkDialog.dismiss();
    }

    /**
     * Sends 1 for up and 2 for down, the same values the card reads back from guessUpDown.
     * thinkDialog is dismissed right away, and the listener handles the result when the presenter
     * answers.
     */
    private void submitGuess(ResultCallback listener, boolean isUp, View v_) {
        if (guessData == null || listener == null) {
            return;
        }
        getPresenter().submitGuessDirection(guessData.getId(), isUp ? 1 : 2, listener);
        thinkDialog.dismiss();
    }

    /**
     * Shows the allowed guessing window with the raw start and end time strings. A new dialog is
     * built on each call; its OK button dismisses it, and outside taps do not.
     */
    public void showGuessEndTip(String startTime, String endTime) {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setCancelOutside(false)
                .setViewBinder((v, dialog1) -> {
                    bindGuessEndDialog(startTime, endTime, dialog, v, dialog1);
                })
                .setDimAmount(0.5f)
                .setGravity(Gravity.CENTER)
                .setWidthScale(0.7f)
                .setLayoutRes(R.layout.dialog_guess_end_tip)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isVisible()) {
            dialog.show2();
        }
    }

    private void bindGuessEndDialog(String startTime, String endTime, ConfigurableDialog dialog, View v, ConfigurableDialog dialog1) {
        TextView content_tv = v.findViewById(R.id.content_tv);
        content_tv.setText(getString(R.string.s_guess_start_end_time, startTime, endTime));
        TextView ok_tv = v.findViewById(R.id.ok_tv);
        ok_tv.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
    }

    /**
     * 显示红包弹窗
     */
    private void showRedEnvelopesDialog(String amount, VoidCallback callback, VoidCallback shareCallback) {
        // An empty amount shows nothing. Otherwise bindRedEnvelopesDialog switches the dialog
        // between its success and failure layouts.
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((v, dialog1) -> {
            bindRedEnvelopesDialog(amount, dialog, callback, shareCallback, v, dialog1);
        })
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_red_envelopes)
                .setWidthScale(0.0f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    private void bindRedEnvelopesDialog(String amount, ConfigurableDialog dialog, VoidCallback callback, VoidCallback shareCallback, View v, ConfigurableDialog dialog1) {
        ImageView coupon_iv = v.findViewById(R.id.coupon_iv);
        TextView reward_tv = v.findViewById(R.id.reward_tv);
        TextView dollor_tv = v.findViewById(R.id.dollor_tv);
        TextView cus_tv = v.findViewById(R.id.cus_tv);
        TextView wx_tv = v.findViewById(R.id.wx_tv);
        TextView wx_account_tv = v.findViewById(R.id.wx_account_tv);
        ImageView error_iv = v.findViewById(R.id.empty_iv);
        TextView amount_tip_tv = v.findViewById(R.id.amount_tip_tv);
        SuperButton use_sb = v.findViewById(R.id.use_sb);
        SuperButton share_sb = v.findViewById(R.id.share_sb);
        TextView fail_tv = v.findViewById(R.id.fail_tv);
        TextView amount_tv = v.findViewById(R.id.amount_tv);
        // Success means the amount parses to a non-zero number. "0" or "0.00" shows the empty
        // image and fail text, while "5.5" shows the coupon, amount, tip, contact lines and the
        // use and share buttons.
        boolean success = Double.parseDouble(amount) != 0;
        coupon_iv.setVisibility(success ? View.VISIBLE : View.GONE);
        reward_tv.setVisibility(success ? View.VISIBLE : View.GONE);
        dollor_tv.setVisibility(success ? View.VISIBLE : View.GONE);
        cus_tv.setVisibility(success ? View.VISIBLE : View.GONE);
        wx_tv.setVisibility(success ? View.VISIBLE : View.GONE);
        wx_tv.setVisibility(success ? View.VISIBLE : View.GONE);
        wx_account_tv.setVisibility(success ? View.VISIBLE : View.GONE);
        use_sb.setVisibility(success ? View.VISIBLE : View.GONE);
        share_sb.setVisibility(success ? View.VISIBLE : View.GONE);
        amount_tv.setVisibility(success ? View.VISIBLE : View.GONE);
        amount_tip_tv.setVisibility(success ? View.VISIBLE : View.GONE);
        error_iv.setVisibility(success ? View.GONE : View.VISIBLE);
        fail_tv.setVisibility(success ? View.GONE : View.VISIBLE);
        amount_tv.setText(amount);
        // The contact lines come from UserSession.baseInfo when it is present; without it they
        // keep the layout's text.
        if (UserSession.baseInfo != null) {
            cus_tv.setText(UserSession.baseInfo.getContactInfo());
            wx_tv.setText(UserSession.baseInfo.getContactFormat());
        }
        amount_tip_tv.setText(getString(R.string.s_get_red_envelopes_amount_tip, amount));
        v.findViewById(R.id.close_iv).setOnClickListener(v_ -> {
            dialog.dismiss();
        });
        // Use and share each run their callback if one was given and then close the dialog; the
        // close icon only dismisses.
        v.findViewById(R.id.use_sb).setOnClickListener(v_ -> {
            if (callback != null) {
                callback.onDone();
            }
            dialog.dismiss();
        });
        v.findViewById(R.id.share_sb).setOnClickListener(v_ -> {
            if (shareCallback != null) {
                shareCallback.onDone();
            }
            dialog.dismiss();
        });
    }
}
