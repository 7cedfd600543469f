/*
 * Screen for placing quick buy or sell orders on one contract, in either a live or a simulated
 * account, alongside a price header, a candlestick chart with interval and indicator tabs, a
 * contract-picker drawer and three analysis pages. The presenter answers each request by calling
 * one of the public callbacks here (onQuoteLoaded, onKlineLoaded, onTickUpdate, onKlineWebSocket,
 * updateTradeInfo, onOrderResult and others); each callback stores values in fields and refreshes
 * the views. Candle history lives in chartEntities. It is filled on worker threads and handed to
 * the chart adapter on the UI thread, with access guarded by the activity's own monitor.
 * chartDataReady holds back live tick and candle pushes until a load has reached the adapter. An
 * order runs through submitOrder, which checks login, verification, quantity bounds, balance,
 * trading status and password setup before a confirmation or trade-password dialog finally calls
 * submitOrderRequest.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.callback.StringCallback;
import com.jaldedex.trade.callback.VoidCallback;
import com.jaldedex.trade.presenter.FastTradePresenter;
import com.jaldedex.trade.adapter.ContractDataAdapter;
import com.jaldedex.trade.adapter.ContractTypeAdapter;
import com.jaldedex.trade.adapter.TabPagerAdapter2;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.fragment.PupilFragment;
import com.jaldedex.trade.fragment.TradeAnalysisFragment;
import com.jaldedex.trade.fragment.VarietiesRuleFragment;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.QuotationStyle;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.AccountStatusEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.BuyPageEntity;
import com.jaldedex.trade.mvp.entity.CandleLinesEntitiy;
import com.jaldedex.trade.mvp.entity.CheckInWatchEntity;
import com.jaldedex.trade.mvp.entity.CheckTradePwdEntity;
import com.jaldedex.trade.mvp.entity.ContractdatalistEntity;
import com.jaldedex.trade.mvp.entity.ContracttypeEntity;
import com.jaldedex.trade.mvp.entity.KlineWebSocketEntitiy;
import com.jaldedex.trade.mvp.entity.OrderEntity;
import com.jaldedex.trade.mvp.entity.SymbolAndPriceEntity;
import com.jaldedex.trade.mvp.entity.TickDataEntity;
import com.jaldedex.trade.mvp.entity.UserBalanceEntity;
import com.jaldedex.trade.mvp.entity.UserDetailInfoEntity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.DateUtil;
import com.jaldedex.trade.util.EditUtil;
import com.jaldedex.trade.util.KeyboardHeightObserver;
import com.jaldedex.trade.util.KeyboardHeightProvider;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.MarketUtil;
import com.jaldedex.trade.util.Utils;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.SeparatedEditText;
import com.module.chart.BaseChartView;
import com.module.chart.ChartAdapter;
import com.module.chart.ChartEntity;
import com.module.chart.ChartView;
import com.module.chart.DataHelper;
import com.module.chart.ScrollAndScaleView;
import com.module.chart.entity.ICandle;
import com.module.chart.entity.IKLine;
import com.module.chart.formatter.DateFormatter;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ConvertUtil;
import com.module.common.util.DimenUtils;
import com.module.common.util.ExactNumUtils;
import com.module.common.util.IMEUtils;
import com.module.common.util.SpUtils;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.superview.SuperButton;
import com.module.common.widget.tablayout.IndexTabLayout;
import com.module.common.widget.tablayout.SlidingTabLayout;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闪电交易
 */
@RequiresPresenter(FastTradePresenter.class)
public class FastTradeActivity extends BaseMvpActivity<FastTradePresenter, ViewDataBinding>
        implements KeyboardHeightObserver,
        BaseChartView.OnSelectedChangedListener,
        BaseChartView.OnSizeChangedListener, ChartView.KChartRefreshListener,
        ScrollAndScaleView.CallbackOnTouchEvent {

    /**
     * Contract the orders and buy-page queries are sent for; taken from the intent and replaced
     * when another contract is picked in the drawer.
     */
    public String contractId;
    /**
     * Copied from the quote response; submitOrder refuses to place an order unless it equals "1",
     * so it stays blocked until a quote has arrived.
     */
    private String tradingStatus = "";
    /**
     * From the "isSimulation" extra. It selects the simulated presenter requests and hides the
     * optional button. It also skips the verification and trade-password steps of submitOrder.
     */
    private boolean simulation;
    /**
     * Portrait interval tab titles, paired by index with indexValues; each value becomes
     * mainLineType when its tab is selected.
     */
    String[] indexTitles;
    int[] indexValues;
    /**
     * Lets resizeChart compute the portrait chart height only on the first layout pass, so later
     * layout changes such as the keyboard opening do not shrink the chart.
     */
    private boolean needsLayout = true;
    /**
     * Portrait chart height worked out once in resizeChart and restored by switchToPortrait after
     * landscape has overridden it.
     */
    private int chartHeight;
    /**
     * Landscape interval tabs; switchLineType also searches these arrays by value to find the
     * title to show on the portrait tabs.
     */
    String[] fullTabTitles;
    int[] fullTabValues;
    /**
     * Height of the bottom bar in pixels, subtracted from the keyboard height so the spacer fills
     * only the part of the keyboard that overlaps past that bar.
     */
    private int baseBottomHeight = DensityUtil.dp2px(49);
    /**
     * Only written when the keyboard hides, so it holds the last non-positive height reported; its
     * absolute value is added back when the keyboard shows.
     */
    private int keyboardHeight = 0;
    float downX, downY, moveX, moveY;
    /**
     * Tracked in onConfigurationChanged; it decides which selected-candle panel and which tab set
     * switchLineType and the chart callbacks update.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private View rootView;
    private View bottomSpaceView;
    private KeyboardHeightProvider keyboardProvider;
    /**
     * True when account status reports the trade password as locked, or after a password check
     * returns status 706; live orders without AppPrefs.isEnabled then get the forgot-password
     * dialog.
     */
    private boolean pwdLocked = false;
    private ConfigurableDialog setPwdDialog;
    /**
     * The three bottom pages in a fixed order; onContractClick casts them back by index, so the
     * order here and in initView must stay the same.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    private TabPagerAdapter2 pagerAdapter;
    private ImageView backView;
    private RelativeLayout toolbarLayout;
    private LinearLayout contentLayout;
    private ConstraintLayout portraitTopLayout;
    private RelativeLayout portraitTabLayout;
    private AppCompatImageView portraitFullscreenView;

    private LinearLayout bottomLayout;
    private ViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;
    private TextView waitOrderView;
    private View portraitSplitView;
    /**
     * Built on the first "more" tap only; the click listeners inside capture the tab position from
     * that first call and keep it for later showings.
     */
    private PopupWindow marketPopup;
    private View tabSplitView;
    private View chartSplitView;
    private AppBarLayout appBarLayout;

    private ConstraintLayout landscapeTopLayout;
    private RelativeLayout landscapeTabLayout;
    private ConstraintLayout landscapeRightLayout;
    private ViewGroup landscapeSelectedLayout;
    private TextView landscapeSelectedOpenView;
    private TextView landscapeSelectedHighView;
    private TextView landscapeSelectedLowView;
    private TextView landscapeSelectedCloseView;
    private TextView landscapeSelectedUpDownView;
    private AppCompatImageView landscapeFullscreenView;
    private DrawerLayout drawerLayout;
    /**
     * Left list shows contract types, right list shows the contracts of the selected type; both
     * are filled when the drawer opens.
     */
    private RecyclerView leftRecycler,rightRecycler;
    private ContractTypeAdapter contractTypeAdapter;
    private ContractDataAdapter contractAdapter;
    private ViewGroup portraitSelectedLayout;
    private TextView portraitOpenView;
    private TextView portraitHighView;
    private TextView portraitLowView;
    private TextView portraitCloseView;
    private TextView portraitUpDownView;
    private String[] tabTitles;
    private ChartView chartView;
    private ChartAdapter chartAdapter;
    private AppCompatTextView macdView;
    private AppCompatTextView kdjView;
    private AppCompatTextView rsiView;
    private AppCompatTextView symbolView;
    private AppCompatTextView symbolNameView;
    private AppCompatTextView marginView;
    private AppCompatTextView totalView;
    private AppCompatTextView nowPriceView;
    private AppCompatTextView upDownView;
    private AppCompatTextView upDownRateView;
    private AppCompatTextView highPriceView;
    private AppCompatTextView lowPriceView;
    private AppCompatTextView landscapeSymbolView;
    private AppCompatTextView landscapeSymbolNameView;
    private AppCompatTextView landscapeNowPriceView;
    private AppCompatTextView landscapeUpDownView;
    private AppCompatTextView landscapeUpDownRateView;
    private AppCompatTextView landscapeOpenView;
    private AppCompatTextView landscapeHighView;
    private AppCompatTextView landscapePreCloseView;
    private AppCompatTextView landscapeLowView;

    private TextView optionalView;
    private SuperButton sellButton;
    private SuperButton buyButton;
    private ImageButton numUpButton;
    private ImageButton numDownButton;
    private EditText tradeNumEdit;
    private ConstraintLayout tradeNumLayout;
    private ConstraintLayout chartLayout;


    // 分时类型
    private int mainLineType;
    // MACD、KDJ、RSI
    private int childLineType = 0;
    /**
     * Contract type whose contracts are listed in the drawer; starts from the "typeid" extra and
     * changes when a type is tapped.
     */
    private String typeId = "";
    public String symbol = "";
    public String symbolName = "";
    /**
     * Candle interval currently shown, derived from mainLineType in switchLineType; K-line loads
     * and pushes for any other interval are ignored.
     */
    public String interval = "1m";
    /**
     * Static, so it outlives this activity instance: the interval the K-line subscription was last
     * started with, compared against interval to decide whether to restart it.
     */
    private static String lastInterval = "1m";
    /**
     * Displayed bid, kept as a string: the raw bid plus bidDiffer, rounded to decimalPlaces;
     * exchange types 3 and 4 multiply it into the margin.
     */
    private String bidPrice = "0";
    /**
     * Displayed ask, built the same way with askDiffer; it is the "now price" and the base for the
     * up/down figures.
     */
    private String askPrice = "0";
    /**
     * Smallest order step from the buy page with trailing zeros and dot removed; empty until that
     * page loads, which makes the +/- buttons fetch it instead of stepping.
     */
    private String minTradeSize = "";
    /**
     * Largest allowed quantity from the buy page; typing, the + button and submitOrder all compare
     * against it.
     */
    private String maxTradeNum = "";
    private String perMargin = "";
    /**
     * Buy-page flag choosing how updateTotalMargin converts quantity into margin: "0" plain,
     * "1"/"2" via a currency pair price, "3" times the bid, "4" both.
     */
    private String exchangeType = "";
    /**
     * Previous close from the quote, used as the divisor of the up/down rate in onTickUpdate.
     */
    private String prevClose = "0";
    /**
     * Free margin from either the balance query or the buy page, whichever answered last;
     * submitOrder compares it with totalMargin.
     */
    private String availableAmount = "0";
    /**
     * Margin for the typed quantity, rounded to two places; empty until first computed, and
     * submitOrder refuses to send while it is empty.
     */
    private String totalMargin = "";

    /**
     * Set by the first K-line push; while false, onQuoteLoaded always starts the K-line
     * subscription. onContractClick clears it so a new contract gets a fresh subscription.
     */
    private boolean wsActive = false;

    /**
     * True when the symbol is not on the watch list yet, so a tap on optionalView adds it; false
     * means the tap removes it.
     */
    private boolean canAddOptional = true;
    /**
     * Side of the pending order, set by the buy or sell button before submitOrder;
     * submitOrderRequest reads it later from dialog callbacks, so it reflects the last button
     * pressed.
     */
    private boolean isBuy = false;
    private List<ContracttypeEntity.DataBean> contractTypes = new ArrayList<>();
    private List<ContractdatalistEntity.DataBean> contracts = new ArrayList<>();

    /**
     * Full candle history in chart units (prices multiplied by 10^place); every access outside
     * construction goes through synchronized methods or a synchronized block on this activity.
     */
    private final List<ChartEntity> chartEntities = new ArrayList<>();

    /**
     * Set by switchLineType so the next refreshChartData replaces the adapter data instead of
     * adding to it, then cleared there.
     */
    private boolean resetChartData = false;
    /**
     * False while chart data is being rebuilt; onTickUpdate and onKlineWebSocket drop their input
     * until refreshChartData or prependChartData sets it again.
     */
    private boolean chartDataReady = false;
    /**
     * Becomes true after the first tick; while false, onQuoteLoaded subscribes to tick data, so a
     * contract change (which clears it) resubscribes.
     */
    private boolean priceReceived = false;

    /**
     * Price precision from the quote; defaults to 1 until the first quote arrives.
     */
    private int decimalPlaces = 1;
    /**
     * Offsets added to raw ask and bid prices before display, taken from the quote response.
     */
    private String askDiffer = "0";
    private String bidDiffer = "0";
    private ConfigurableDialog tradePwdDialog;
    /**
     * Root view of the open trade-password dialog, kept so a failed check can clear the input and
     * show the error; cleared on dismiss.
     */
    private View dialogView;
    /**
     * Latest price of the conversion pair, used by exchange types 1, 2 and 4 in updateTotalMargin.
     */
    private SymbolAndPriceEntity.Data symbolPriceData;
    private String firstTradePwd; // 首次输入的交易密码
    /**
     * Created once and reused for every successful live order.
     */
    private ConfigurableDialog orderSuccessDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_trade;
    }


    @Override
    protected boolean isHasBinding() {
        return false;
    }

    @Override
    protected Toolbar setToolbar() {
        return null;
    }


    /**
     * Reads the launch extras, binds every view, configures the chart and both tab rows, then
     * fires the first data requests. The portrait layout is shown unless the network is down, in
     * which case an error view with a retry hook replaces it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        tabTitles = getString(R.string.s_k_line_tab_title).split(",");
        // These extra keys match the ones launch callers and onSeniorClick put in their parameter
        // maps.
        typeId = getIntent().getStringExtra("typeid");
        contractId = getIntent().getStringExtra("contractid");
        symbol = getIntent().getStringExtra("symbol");
        symbolName = getIntent().getStringExtra("symbolname");
        simulation = getIntent().getBooleanExtra("isSimulation", false);

        symbolView = findViewById(R.id.symbol_tv);
        symbolNameView = findViewById(R.id.symbolname_tv);
        toolbarLayout = findViewById(R.id.toolbar_rl);
        nowPriceView = findViewById(R.id.now_price_tv);
        upDownView = findViewById(R.id.updown_tv);
        upDownRateView = findViewById(R.id.updownrate_tv);
        highPriceView = findViewById(R.id.highp_tv);
        lowPriceView = findViewById(R.id.lowp_tv);

        portraitTopLayout = findViewById(R.id.portrait_top_cl);
        landscapeTopLayout = findViewById(R.id.landscape_top_cl);

        portraitTabLayout = findViewById(R.id.portrait_tab_rl);
        landscapeTabLayout = findViewById(R.id.landscape_tab_rl);
        landscapeRightLayout = findViewById(R.id.landscape_right_cl);

        portraitIndexTabs = findViewById(R.id.portrait_tabLayout);
        landscapeIndexTabs = findViewById(R.id.landscape_tabLayout);
        chartView = findViewById(R.id.chartview);
        portraitFullscreenView = findViewById(R.id.portrait_fullscreen_iv);
        landscapeFullscreenView = findViewById(R.id.landscape_full_screen_iv);
        macdView = findViewById(R.id.landscape_change_macd_actv);
        kdjView = findViewById(R.id.landscape_change_kdj_actv);
        rsiView = findViewById(R.id.landscape_change_rsi_actv);

        tradeNumEdit = findViewById(R.id.trade_num_et);
        numUpButton = findViewById(R.id.num_up_ib);
        numDownButton = findViewById(R.id.num_down_ib);
        marginView = findViewById(R.id.margin_actv);
        totalView = findViewById(R.id.total_actv);
        tradeNumLayout = findViewById(R.id.trade_num_cl);

        optionalView = findViewById(R.id.optional_tv);
        sellButton = findViewById(R.id.sell_sb);
        buyButton = findViewById(R.id.buy_sb);
        portraitTopLayout = findViewById(R.id.portrait_top_cl);

        landscapeSymbolView = findViewById(R.id.landscape_symbol_tv);
        landscapeSymbolNameView = findViewById(R.id.landscape_symbolname_tv);
        landscapeNowPriceView = findViewById(R.id.landscape_now_price_tv);
        landscapeUpDownView = findViewById(R.id.landscape_updown_tv);
        landscapeUpDownRateView = findViewById(R.id.landscape_updownrate_tv);
        landscapeOpenView = findViewById(R.id.landscape_openp_tv);
        landscapeHighView = findViewById(R.id.landscape_highp_tv);
        landscapePreCloseView = findViewById(R.id.landscape_preclose_tv);
        landscapeLowView = findViewById(R.id.landscape_lowp_tv);

        chartLayout = findViewById(R.id.chartview_cl);
        portraitSplitView = findViewById(R.id.portrait_split_view);

        rootView = findViewById(R.id.root_view);
        bottomSpaceView = findViewById(R.id.view_bottom);

        portraitSelectedLayout = findViewById(R.id.portrait_selected_layout);
        portraitOpenView = findViewById(R.id.portrait_tv_selected_open);
        portraitHighView = findViewById(R.id.portrait_tv_selected_high);
        portraitLowView = findViewById(R.id.portrait_tv_selected_low);
        portraitCloseView = findViewById(R.id.portrait_tv_selected_close);
        portraitUpDownView = findViewById(R.id.portrait_tv_selected_updown);

        landscapeSelectedLayout = findViewById(R.id.landscape_selected_layout);
        landscapeSelectedOpenView = findViewById(R.id.landscape_tv_selected_open);
        landscapeSelectedHighView = findViewById(R.id.landscape_tv_selected_high);
        landscapeSelectedLowView = findViewById(R.id.landscape_tv_selected_low);
        landscapeSelectedCloseView = findViewById(R.id.landscape_tv_selected_close);
        landscapeSelectedUpDownView = findViewById(R.id.landscape_tv_selected_updown);

        bottomLayout = findViewById(R.id.bottom_ll);

        viewPager=findViewById(R.id.viewpager);
        slidingTabLayout=findViewById(R.id.tab);
        waitOrderView = findViewById(R.id.wait_order_tv);
        backView=findViewById(R.id.back_iv);
        tabSplitView = findViewById(R.id.tab_split_view);
        chartSplitView  =findViewById(R.id.chart_split_view);
        appBarLayout = findViewById(R.id.appbar);

        contentLayout = findViewById(R.id.content_ll);
        drawerLayout = findViewById(R.id.drawer_layout);
        leftRecycler = findViewById(R.id.left_rv);
        rightRecycler = findViewById(R.id.right_rv);
        // Locked closed so a swipe cannot reveal the drawer; it opens only through
        // openContractDrawer when the symbol or its name is tapped.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);



        symbolView.setText(symbol);
        symbolNameView.setText(symbolName);

        // Sell uses the up color and buy the change color, the same pair the chart uses for up and
        // down candles.
        sellButton.setShapeSolidColor(QuotationStyle.getUpColor()).setUseShape();
        buyButton.setShapeSolidColor(QuotationStyle.getChangeColor()).setUseShape();

        chartAdapter = new ChartAdapter();
        chartView.setCandleUpColor(QuotationStyle.getUpColor());
        chartView.setCandleDownColor(QuotationStyle.getChangeColor());
        chartView.setAdapter(chartAdapter);
        chartView.setDateTimeFormatter(new DateFormatter());
        chartView.setGridRows(4);
        chartView.setGridColumns(3);
        chartView.setMainDrawLine(false);
        chartView.setChildDraw(BaseChartView.CHILD_MACD);
        chartView.setDrawValue(false);
        chartView.setShowChildSwitch(true);
        chartView.setOnSelectedChangedListener(this);
        chartView.setCallbackOnTouchEvent(this);
        // Software layer for the chart view, set together with the rest of its drawing setup
        // before any data arrives.
        chartView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        chartView.setOnSizeChangedListener(this);
        chartView.setRefreshListener(this);

        indexTitles = getResources().getStringArray(R.array.kline_index_title_1_arrays);
        indexValues = getResources().getIntArray(R.array.kline_index_value_1_arrays);
        List<IndexTabLayout.TabData<Integer>> tabData = new ArrayList<>();
        // Titles and values are paired by index, and only the last entry is built with the third
        // argument true.
        for (int i = 0; i < indexTitles.length; i++) {
            tabData.add(new IndexTabLayout.TabData<>(indexTitles[i], indexValues[i], (i == (indexTitles.length-1))));
        }
        portraitIndexTabs.setTabData(tabData);
        portraitIndexTabs.setOnTabListener(new IndexTabLayout.OnTabListener<Integer>() {
            @Override
            public void onMoreClicked(int position, Integer data) {
                // The portrait tab row reports its "more" entry here, opening the popup with the
                // extra intervals.
                showMarketMenu(position);
            }

            @Override
            public void onTabSelected(int position, Integer data) {
                // The tab's value is the line type that switchLineType maps to an interval string.
                mainLineType = data;
                switchLineType(mainLineType, orientation);
            }
        });

        fullTabTitles = getResources().getStringArray(R.array.kline_index_title_full_1_arrays);
        fullTabValues = getResources().getIntArray(R.array.kline_index_value_full_1_arrays);
        List<IndexTabLayout.TabData<Integer>> landscapeTabData = new ArrayList<>();
        for (int i = 0; i < fullTabTitles.length; i++) {
            // Every landscape tab is built with the third argument false, and its onMoreClicked
            // below is empty.
            landscapeTabData.add(new IndexTabLayout.TabData<>(fullTabTitles[i], fullTabValues[i], false));
        }
        landscapeIndexTabs.setTabData(landscapeTabData);
        landscapeIndexTabs.setOnTabListener(new IndexTabLayout.OnTabListener<Integer>() {

            @Override
            public void onMoreClicked(int position, Integer data) {

            }

            @Override
            public void onTabSelected(int position, Integer data) {
                mainLineType = data;
                switchLineType(mainLineType, orientation);
            }

        });

        contractTypeAdapter = new ContractTypeAdapter(R.layout.item_market_contracttype);
        contractAdapter = new ContractDataAdapter(R.layout.item_market_contracttype_listdata);
        leftRecycler.setAdapter(contractTypeAdapter);
        rightRecycler.setAdapter(contractAdapter);

        bindListeners();

        // Shown before the first requests; onQuoteLoaded and hideLoading close it.
        LoadingUtil.showLoadingDialog(mContext);

        // User-specific queries need a session; the K-line, quote and contract lists below are
        // requested whatever the login state.
        if (UserSession.isLoggedIn()) {
            getPresenter().queryUserDetail();
            if (simulation) {
                getPresenter().querySimulatedBalance();
            } else {
                getPresenter().queryUserBalance();
            }
        }

        getPresenter().queryKlineData(symbol, interval);

        // Live accounts ask whether the symbol is on the watch list. Simulated ones hide that
        // button and give its share of the row to the other buttons: sell and buy share one params
        // object with weight 4, and the wait-order view gets weight 2.
        if (!simulation) {
            getPresenter().queryOptionalState(symbol);
        } else {
            optionalView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sellButton.getLayoutParams();
            params.weight = 4;
            sellButton.setLayoutParams(params);
            buyButton.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) waitOrderView.getLayoutParams();
            params.weight = 2;
            waitOrderView.setLayoutParams(params);
        }

        getPresenter().queryContractTypes();
        getPresenter().queryContractsByType(typeId);

        keyboardProvider = new KeyboardHeightProvider(this);
        // Deferred with post so the keyboard height provider starts after the root view has been
        // attached rather than during onCreate.
        rootView.post(this::startKeyboardListener);

        // tabs初始化
        pageTitles.addAll(Arrays.asList(getString(R.string.s_order_tab_title).split(",")));
        fragments.add(TradeAnalysisFragment.newInstance(symbol));
        fragments.add(PupilFragment.newInstance(symbol));
        fragments.add(VarietiesRuleFragment.newInstance(symbol));
        pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
        // With three pages, a limit of 2 keeps every page alive, so onContractClick can push a new
        // symbol into all three fragments.
        viewPager.setOffscreenPageLimit(2);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        multipleStatusView = findViewById(R.id.multiple_status_view);

        // Fires on every layout change, but resizeChart acts only on the first call because it
        // clears needsLayout.
        rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {

            resizeChart(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });



        // Offline: the header shows the network message, the content is replaced by the error
        // layout, and loadData runs again through the retry listener.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            symbolView.setText(getString(R.string.s_network_interruption));
            symbolNameView.setText("");
            multipleStatusView.setOnRetryClickListener(retryClickListener);
            multipleStatusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bottomLayout.setVisibility(View.GONE);
        } else {
            toolbarLayout.setVisibility(View.VISIBLE);
            portraitTopLayout.setVisibility(View.VISIBLE);

            portraitTabLayout.setVisibility(View.VISIBLE);
            landscapeRightLayout.setVisibility(View.GONE);

            landscapeTopLayout.setVisibility(View.GONE);
            landscapeTabLayout.setVisibility(View.GONE);

            chartLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the chart whatever height is left after the status bar, toolbar, price header,
     * quantity row, page tabs, sell button and an 8dp gap. Example at density 3 with screen 2000,
     * status bar 60, toolbar 120, header 200, quantity row 150, tabs 120 and button 130:
     * 2000-60-120-200-150-120-130-24 = 1196 pixels.
     */
    private void resizeChart(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!needsLayout) return;
        chartHeight = getScreenHeight() - StatusBarUtil.getStatusBarHeight(mContext)
                - toolbarLayout.getMeasuredHeight()
                - portraitTopLayout.getMeasuredHeight()
                - tradeNumLayout.getMeasuredHeight()
                - slidingTabLayout.getMeasuredHeight()
                - sellButton.getMeasuredHeight() - DensityUtil.dp2px(8);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) chartLayout.getLayoutParams();
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.bottomMargin = 0;
        lp.height = chartHeight;
        chartLayout.setLayoutParams(lp);
        needsLayout = false;
    }

    /**
     * Wires every click and text listener; most clicks go through ClickProxy, while the quantity
     * +/- buttons and the optional toggle are bound directly.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void bindListeners() {
        backView.setOnClickListener(new ClickProxy(this::onBackClick));
        symbolView.setOnClickListener(new ClickProxy(this::onSymbolClick));
        symbolNameView.setOnClickListener(new ClickProxy(this::onSymbolNameClick));
        waitOrderView.setOnClickListener(new ClickProxy(this::onSeniorClick));
        landscapeFullscreenView.setOnClickListener(new ClickProxy(this::switchToPortrait));
        portraitFullscreenView.setOnClickListener(new ClickProxy(this::switchToLandscape));
        macdView.setOnClickListener(new ClickProxy(this::onMacdClick));
        kdjView.setOnClickListener(new ClickProxy(this::onKdjClick));
        rsiView.setOnClickListener(new ClickProxy(this::onRsiClick));
        numUpButton.setOnClickListener(this::onAddClick);
        numDownButton.setOnClickListener(this::onReduceClick);
        
        tradeNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each correction below calls setText, which re-enters this method with the shorter
            // text, so one keystroke can be trimmed more than once until the value passes every
            // rule.
            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                if (TextUtils.isEmpty(num)) return;
                // A lone "." becomes "0." with the cursor at the end.
                if (TextUtils.equals(".", num)) {
                    tradeNumEdit.setText("0.");
                    EditUtil.setSelection(tradeNumEdit, tradeNumEdit.getText().length());
                    return;
                }
                // A leading zero may only be followed by a dot: "05" is cut back to "0".
                if (num.startsWith("0") && num.length() > 1) {
                    String sub = num.substring(1, 2);
                    if (!sub.equals(".")) {
                        tradeNumEdit.setText(num.substring(0, 1));
                        EditUtil.setSelection(tradeNumEdit, tradeNumEdit.getText().length());
                        return;
                    }
                }
                // Range and step checks run only once the buy page has supplied both bounds;
                // before that any text is accepted and no margin is computed.
                if (!TextUtils.isEmpty(minTradeSize) && !TextUtils.isEmpty(maxTradeNum)) {
                    // Step check for fractional minimums: both values are scaled to whole numbers
                    // by 10^(decimals of minTradeSize). Example min "0.05": factor 100, so "0.13"
                    // gives 13 % 5 = 3 and is cut to "0.1", which gives 10 % 5 = 0 and passes.
                    if (minTradeSize.contains(".")) {
                        double mul10 = Math.pow(10, minTradeSize.length() - minTradeSize.lastIndexOf(".") - 1);
                        int p = Integer.parseInt(ExactNumUtils.mul(num, String.valueOf(mul10), 0));
                        int min = Integer.parseInt(ExactNumUtils.mul(minTradeSize, String.valueOf(mul10), 0));
                        if (p % min != 0) {
                            tradeNumEdit.setText(num.substring(0, num.length() - 1));
                            EditUtil.setSelection(tradeNumEdit, tradeNumEdit.getText().length());
                            return;
                        }
                    }
                    // Over the maximum the last character is dropped; with max "50", typing "500"
                    // becomes "50" and a toast shows the limit.
                    if (Double.parseDouble(num) > Double.parseDouble(maxTradeNum)) {
                        tradeNumEdit.setText(num.substring(0, num.length() - 1));
                        EditUtil.setSelection(tradeNumEdit, tradeNumEdit.getText().length());
                        showToast(getString(R.string.s_max_trade_num, maxTradeNum));
                        return;
                    }
                    // More than two decimals are cut back to two.
                    if (num.contains(".")) {
                        int tail = num.length() - num.lastIndexOf(".") - 1;
                        if (tail > 2) {
                            tradeNumEdit.setText(num.substring(0, num.length() - 1));
                            EditUtil.setSelection(tradeNumEdit, tradeNumEdit.getText().length());
                            return;
                        }
                    }
                    // Only text that passed every check updates the margin total.
                    updateTotalMargin();
                }
            }
        });

        optionalView.setOnClickListener(this::toggleOptional);
        sellButton.setOnClickListener(new ClickProxy(this::onSellClick));
        buyButton.setOnClickListener(new ClickProxy(this::onBuyClick));
    }

    /**
     * Does nothing when requireLogin returns true; otherwise adds or removes the symbol according
     * to canAddOptional, and onOptionalResult updates the button.
     */
    private void toggleOptional(View v) {
        if (UserSession.requireLogin(mContext)) return;
        if (canAddOptional) {
            getPresenter().addOptional(symbol);
        } else {
            getPresenter().removeOptional(symbol);
        }
    }

    /**
     * Both order buttons record the side first, because submitOrder and the dialogs it opens build
     * the order from isBuy.
     */
    private void onBuyClick(View v) {
        isBuy = true;
        submitOrder();
    }

    private void onSellClick(View v) {
        isBuy = false;
        submitOrder();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSymbolClick(View view) {
        openContractDrawer();
    }
    private void onSymbolNameClick(View view) {
        openContractDrawer();
    }

    /**
     * Hands the same contract and mode extras to the advanced trade screen, after hiding the
     * keyboard.
     */
    private void onSeniorClick(View v) {
        IMEUtils.hideSoftInput(this);
        Map<String, Object> params = new HashMap<>();
        params.put("typeid", typeId);
        params.put("contractid", contractId);
        params.put("symbol", symbol);
        params.put("symbolname", symbolName);
        params.put("isSimulation", simulation);
        SeniorTradeActivity.start(mContext, params);
    }

    /**
     * On a press, a touch outside the focused EditText hides the keyboard before the normal
     * dispatch runs. Other actions skip Activity.dispatchTouchEvent and call the window and
     * onTouchEvent directly, the same order the default method uses.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (isTouchOutsideEditText(currentFocus, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * A fling of more than 50 pixels sideways keeps the app bar from intercepting; more than 50
     * vertically lets it intercept. The vertical checks run last, so a diagonal fling such as dx
     * 80, dy -60 ends with interception allowed.
     */
    @Override
    public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() - e2.getX() > 50) {
            appBarLayout.requestDisallowInterceptTouchEvent(true);
        }
        if (e2.getX() - e1.getX() > 50) {
            appBarLayout.requestDisallowInterceptTouchEvent(true);
        }
        if (e1.getY() - e2.getY() > 50) {
            appBarLayout.requestDisallowInterceptTouchEvent(false);
        }
        if (e2.getY() - e1.getY() > 50) {
            appBarLayout.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Touch stream from the chart. In landscape every move blocks app bar interception. In
     * portrait the dominant swipe axis decides: sideways keeps the gesture on the chart, vertical
     * lets the app bar scroll.
     */
    @Override
    public void event(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                appBarLayout.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    appBarLayout.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                // Direction is measured from the press point, not from the previous move event.
                int dir = getSwipeDirection(moveX - downX, moveY - downY);
                switch (dir) {
                    case LEFT:
                    case RIGHT:
                        appBarLayout.requestDisallowInterceptTouchEvent(true);
                        break;
                    case UP:
                    case DOWN:
                        appBarLayout.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                appBarLayout.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger blocks interception so pinch gestures stay with the chart.
                appBarLayout.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                appBarLayout.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                appBarLayout.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MASK:
                appBarLayout.requestDisallowInterceptTouchEvent(true);
                break;
        }
    }
    /**
     * Only Boolean and String values are copied into the intent; values of any other type are
     * skipped. NEW_TASK lets a non-activity context start the screen.
     */
    public static void launch(Context context, Map<String, Object> params) {
        Intent intent = new Intent(context, FastTradeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object object = entry.getValue();
            if (object instanceof Boolean) {
                intent.putExtra(entry.getKey(), (boolean) entry.getValue());
            } else if (object instanceof String) {
                intent.putExtra(entry.getKey(), (String) entry.getValue());
            }
        }
        context.startActivity(intent);
    }

    /**
     * Only compared with one another through getSwipeDirection, so only their being distinct
     * matters.
     */
    private static final int LEFT = 108;
    private static final int UP = 116;
    private static final int RIGHT = 114;
    private static final int DOWN = 98;

    /**
     * The larger absolute offset wins and a tie counts as vertical: x 30, y -30 gives UP.
     */
    private int getSwipeDirection(float x, float y) {
        if (Math.abs(x) > Math.abs(y)) {
            return x > 0 ? RIGHT : LEFT;
        }
        return y > 0 ? DOWN : UP;
    }


    /**
     * Requests landscape, pins the app bar's first child by clearing its scroll flags, shows value
     * labels and hides the indicator switch on the chart. Portrait-only views are hidden,
     * landscape ones shown, and the chart height is set to the screen width read at this moment
     * minus 60dp.
     */
    private void switchToLandscape(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ((AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams()).setScrollFlags(0);

        chartView.setDrawValue(true);
        chartView.setShowChildSwitch(false);

        toolbarLayout.setVisibility(View.GONE);
        portraitTopLayout.setVisibility(View.GONE);
        portraitTabLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        portraitSplitView.setVisibility(View.GONE);
        portraitFullscreenView.setVisibility(View.GONE);
        tabSplitView.setVisibility(View.GONE);
        chartSplitView.setVisibility(View.GONE);
        slidingTabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);

        landscapeTopLayout.setVisibility(View.VISIBLE);
        landscapeTabLayout.setVisibility(View.VISIBLE);
        landscapeRightLayout.setVisibility(View.VISIBLE);

        contentLayout.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) chartLayout.getLayoutParams();
        lp.leftMargin = 0;
        lp.bottomMargin = 0;
        lp.height = DimenUtils.getScreenWidth() - DimenUtils.dpToPxInt(60);
        chartLayout.setLayoutParams(lp);
    }

    /**
     * Reverses switchToLandscape: scroll-and-collapse flags come back, portrait views return, and
     * the chart gets back the height worked out in resizeChart. The 44dp top padding and 110dp
     * pager bottom padding are restored here too.
     */
    private void switchToPortrait(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        View childView = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParam = (AppBarLayout.LayoutParams) childView.getLayoutParams();
        layoutParam.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        childView.setLayoutParams(layoutParam);

        chartView.setDrawValue(false);
        chartView.setShowChildSwitch(true);

        toolbarLayout.setVisibility(View.VISIBLE);
        portraitTopLayout.setVisibility(View.VISIBLE);
        portraitTabLayout.setVisibility(View.VISIBLE);
        portraitFullscreenView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        portraitSplitView.setVisibility(View.VISIBLE);
        tabSplitView.setVisibility(View.VISIBLE);
        chartSplitView.setVisibility(View.VISIBLE);
        slidingTabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        landscapeTopLayout.setVisibility(View.GONE);
        landscapeTabLayout.setVisibility(View.GONE);
        landscapeRightLayout.setVisibility(View.GONE);

        contentLayout.setPadding(0, DensityUtil.dp2px(44), 0, 0);
        viewPager.setPadding(0, 0, 0, DensityUtil.dp2px(110));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) chartLayout.getLayoutParams();
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.bottomMargin = 0;
        lp.height = chartHeight;
        chartLayout.setLayoutParams(lp);
    }

    /**
     * 0 highlights MACD, 1 highlights KDJ and any other value highlights RSI; calling it with the
     * current type returns at once without touching the chart.
     */
    private void setChildDrawType(int type) {
        if (type == childLineType) return;
        childLineType = type;
        if (type == 0) {
            macdView.setTextColor(getAppColor(R.color.C1));
            kdjView.setTextColor(getAppColor(R.color.C6));
            rsiView.setTextColor(getAppColor(R.color.C6));
        } else if (type == 1) {
            macdView.setTextColor(getAppColor(R.color.C6));
            kdjView.setTextColor(getAppColor(R.color.C1));
            rsiView.setTextColor(getAppColor(R.color.C6));
        } else {
            macdView.setTextColor(getAppColor(R.color.C6));
            kdjView.setTextColor(getAppColor(R.color.C6));
            rsiView.setTextColor(getAppColor(R.color.C1));
        }
        chartView.setChildDraw(childLineType);
    }

    private void onMacdClick(View v) {
        setChildDrawType(0);
    }
    private void onKdjClick(View v) {
        setChildDrawType(1);
    }
    private void onRsiClick(View v) {
        setChildDrawType(2);
    }

    /**
     * Without a usable minimum step it asks for the buy page instead of stepping. An empty field
     * starts at the minimum; otherwise the value grows by one step and is formatted to the step's
     * decimals. Example step "0.01", max "0.05": "0.03" becomes "0.04", and "0.05" is refused with
     * a toast.
     */
    private void onAddClick(View v) {
        if (UserSession.requireLogin(mContext)) return;
        if (TextUtils.isEmpty(minTradeSize) || Double.parseDouble(minTradeSize) == 0) {
            if (simulation) {
                getPresenter().querySimulatedBuyPage(contractId);
            } else {
                getPresenter().queryContractAccount(contractId);
            }
            return;
        }
        String num = tradeNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            tradeNumEdit.setText(minTradeSize);
            EditUtil.setSelection(tradeNumEdit, minTradeSize.length());
        } else {
            double temp = Double.parseDouble(num) + Double.parseDouble(minTradeSize);
            if (temp > Double.parseDouble(maxTradeNum)) {
                showToast(getString(R.string.s_max_trade_num, maxTradeNum));
                return;
            }
            String result = ExactNumUtils.regularizePrice(temp, ExactNumUtils.getPoint(minTradeSize));
            if (!TextUtils.isEmpty(result)) {
                tradeNumEdit.setText(result);
                EditUtil.setSelection(tradeNumEdit, result.length());
            }
        }
    }
    /**
     * Mirrors onAddClick but refuses any result below the minimum: with step "0.01", "0.01" would
     * give 0 and shows the minimum toast instead.
     */
    private void onReduceClick(View v) {
        if (UserSession.requireLogin(mContext)) return;
        if (TextUtils.isEmpty(minTradeSize) || Double.parseDouble(minTradeSize) == 0) {
            if (simulation) {
                getPresenter().querySimulatedBuyPage(contractId);
            } else {
                getPresenter().queryContractAccount(contractId);
            }
            return;
        }
        String num = tradeNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            tradeNumEdit.setText(minTradeSize);
            EditUtil.setSelection(tradeNumEdit, minTradeSize.length());
        } else {
            double temp = Double.parseDouble(num) - Double.parseDouble(minTradeSize);
            if (temp < Double.parseDouble(minTradeSize)) {
                showToast(getString(R.string.s_min_trade_num, minTradeSize));
                return;
            }
            String result = ExactNumUtils.regularizePrice(temp, ExactNumUtils.getPoint(minTradeSize));
            if (!TextUtils.isEmpty(result)) {
                tradeNumEdit.setText(result);
                EditUtil.setSelection(tradeNumEdit, result.length());
            }
        }
    }

    // 合约分时类型
    protected IndexTabLayout<Integer> portraitIndexTabs;
    /**
     * Landscape interval tabs; switchLineType mirrors a portrait selection onto them without
     * firing their listener.
     */
    protected IndexTabLayout<Integer> landscapeIndexTabs;

    // 提交订单
    private void submitOrder() {
        // Checks run in a fixed order, each returning early with a message: login, verification
        // (live only), empty quantity, missing buy-page data, min and max bounds, available
        // balance, trading status, then password setup. The last step picks which dialog sends the
        // order.
        if (UserSession.requireLogin(mContext)) return;

        if (!simulation) {
            // Live orders continue past this block only when accountFrozen is true or
            // accountStatus is null. Otherwise status "2" gets a waiting toast and any other
            // status the verification dialog.
            if (!UserSession.accountFrozen && UserSession.accountStatus != null) {
                String status = UserSession.accountStatus.getOstatus();
                if ("2".equals(status)) {
                    ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
                } else {
                    showAuthDialog(this::goAuth);
                }
                return;
            }
        }

        String tradeNum = tradeNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(tradeNum) || ".".equals(tradeNum)) {
            showToast(getString(R.string.s_pl_input_trade_num));
            return;
        }
        // Every buy-page value and a computed margin must be present before the numbers below can
        // be parsed.
        if (TextUtils.isEmpty(minTradeSize) || TextUtils.isEmpty(maxTradeNum) || TextUtils.isEmpty(perMargin) || TextUtils.isEmpty(totalMargin)) {
            showToast(getString(R.string.s_can_not_send_order));
            return;
        }
        if (Double.parseDouble(tradeNum) < Double.parseDouble(minTradeSize)) {
            showToast(getString(R.string.s_min_trade_num, minTradeSize));
            return;
        }
        if (Double.parseDouble(tradeNum) > Double.parseDouble(maxTradeNum)) {
            showToast(getString(R.string.s_max_trade_num, maxTradeNum));
            return;
        }
        if (Double.parseDouble(availableAmount) < Double.parseDouble(totalMargin)) {
            if (simulation) {
                showBalanceTipDialog(this::openRecharge);
            } else {
                showInsufficientBalanceDialog(this::openRechargeScreen,
                        getString(R.string.s_not_enough_available_balance));
            }
            return;
        }
        if (!"1".equals(tradingStatus)) {
            ToastUtils.showSingleToast(getString(R.string.s_not_trade_time));
            return;
        }
        // With AppPrefs.isEnabled off, live orders first need the password unlocked and set. A set
        // password leads back here through onSetPwdResult.
        if (!simulation) {
            boolean status = AppPrefs.isEnabled();
            if (!status) {
                if (pwdLocked) { // 被锁定
                    showForgetPwdDialog(this::openAccountActivity);
                    return;
                }
                if (!UserSession.hasTradePassword) { // 没有设置交易密码
                    showSetPwdDialog(this::submitTradePwd);
                    return;
                }
            }
        }

        // Simulated orders, and live ones with AppPrefs.isEnabled, only need confirmation. In
        // fast-trade mode a stored token with an unexpired "pwd_time" also skips the password. An
        // expired time shows a toast and then falls through to the password dialog, as does a
        // missing token.
        if (simulation) {
            showConfirmOrderDialog(isBuy, symbol, tradeNum, totalMargin, this::submitOrderRequest);
        } else {
            if (AppPrefs.isEnabled()) {
                showConfirmOrderDialog(isBuy, symbol, tradeNum, totalMargin, this::submitOrderRequest);
            } else if (AppPrefs.isFastTrade()) {
                long t = SpUtils.get("pwd_time", 0L);
                if (!TextUtils.isEmpty(UserSession.tradeToken)) {
                    if (t < System.currentTimeMillis()) {
                        ToastUtils.showSingleToast(getString(R.string.s_trade_pwd_invalid));
                    } else {
                        showConfirmOrderDialog(isBuy, symbol, tradeNum, totalMargin, this::submitOrderRequest);
                        return;
                    }
                }
                showTradePwdDialog(isBuy, symbol, tradeNum, totalMargin, this::onTradePwdChecked);
            } else {
                showTradePwdDialog(isBuy, symbol, tradeNum, totalMargin, this::onTradePwdChecked);
            }
        }
    }

    // 提交交易
    private void submitOrderRequest() {
        // Builds the order from the current fields; quantity is re-read from the input now, so it
        // reflects the text at send time. Live orders carry the trade token, sent empty when
        // AppPrefs.isEnabled is on.
        Map<String, Object> params = new HashMap<>();
        params.put("usertoken", UserSession.userToken);
        params.put("contractid", contractId);// 合约id
        params.put("datatype", 1);
        if (!simulation) {
            params.put("tradetoken", AppPrefs.isEnabled() ? "" : UserSession.tradeToken);
        }
        params.put("ordertype", 2);
        // The side is taken from isBuy as set by the last button pressed.
        params.put("bstype", isBuy ? 1 : 2); // 买卖单(1买单/2卖单)
        params.put("quantity", tradeNumEdit.getText().toString().trim()); //交易手数
        params.put("margin", totalMargin);

        if (simulation) {
            getPresenter().submitSimulatedTrade(params);
        } else {
            getPresenter().submitTrade(params);
        }
    }

    /**
     * Public so the presenter can close the loading dialog when a request ends without reaching
     * onQuoteLoaded.
     */
    public void hideLoading() {
        LoadingUtil.hideLoadingDialog();
    }

    /**
     * Retry path after a network error: restores the content and header, then repeats the same
     * requests initView makes. If still offline it only shows a toast.
     */
    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        multipleStatusView.showContent();
        symbolView.setText(symbol);
        symbolNameView.setText(symbolName);
        bottomLayout.setVisibility(View.VISIBLE);

        if (UserSession.isLoggedIn()) {
            getPresenter().queryUserDetail();
            if (simulation) {
                getPresenter().querySimulatedBalance();
            } else {
                getPresenter().queryUserBalance();
            }
        }

        getPresenter().queryKlineData(symbol, interval);

        if (!simulation) {
            getPresenter().queryOptionalState(symbol);
        } else {
            optionalView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sellButton.getLayoutParams();
            params.weight = 4;
            sellButton.setLayoutParams(params);
            buyButton.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) waitOrderView.getLayoutParams();
            params.weight = 2;
            waitOrderView.setLayoutParams(params);
        }

        getPresenter().queryContractTypes();
        getPresenter().queryContractsByType(typeId);
    }

    // 以下设置交易密码
    private void bindSetPwdView(StringCallback requestCallback, View view, ConfigurableDialog dialog) {
        // Two-step entry for a new six-digit password. The first entry must pass both Utils rules,
        // is held in firstTradePwd, and turns the title into the confirm prompt. The second must
        // match exactly before the value goes to requestCallback; a mismatch clears the field and
        // keeps waiting for the confirmation.
        TextView titleTv = view.findViewById(R.id.title_tv); // 标题
        titleTv.setText(R.string.s_pl_set_trade_pwd);
        SeparatedEditText pwdEdit = view.findViewById(R.id.separatedEditText);
        view.findViewById(R.id.close_iv).setOnClickListener(v -> closeSetPwdDialog(pwdEdit, v));
        pwdEdit.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textCompleted(CharSequence s) {
                // Incomplete input is ignored; only a full six characters is checked.
                if (TextUtils.isEmpty(s.toString())) return;
                if (s.length() != 6) return;
                if (TextUtils.isEmpty(firstTradePwd)) {
                    if (Utils.isOrdered(s.toString())) {
                        ToastUtils.showSingleToast(getString(R.string.s_trade_pw_rule1));
                        pwdEdit.clearText();
                        return;
                    }
                    if (Utils.isSameSymbol(s.toString())) {
                        ToastUtils.showSingleToast(getString(R.string.s_trade_pw_rule2));
                        pwdEdit.clearText();
                        return;
                    }
                    firstTradePwd = s.toString();
                    titleTv.setText(R.string.s_make_sure_trade_pwd);
                    pwdEdit.clearText();
                } else {
                    if (firstTradePwd.equals(s.toString())) {
                        requestCallback.onValue(firstTradePwd);
                    } else {
                        ToastUtils.showSingleToast(R.string.s_two_trade_pwd_inconsistent);
                        pwdEdit.clearText();
                    }
                }
            }

            @Override
            public void textChanged(CharSequence s) {
            }
        });
    }

    /**
     * Resets firstTradePwd so the next set-password dialog starts from the first entry again; the
     * keyboard is hidden after 385 ms.
     */
    private void setSetPwdDismissed(ConfigurableDialog dialog) {
        firstTradePwd = "";
        new Handler().postDelayed(this::hideKeyboardNow, 385L);
    }

    private void closeSetPwdDialog(SeparatedEditText pwdEdit, View view) {
        firstTradePwd = "";
        pwdEdit.clearText();
        pwdEdit.clearFocus();
        IMEUtils.hideSoftInput(pwdEdit);
        if (setPwdDialog != null) setPwdDialog.dismiss();
    }

    /**
     * Reachable only through showAuthDialog, which returns early when accountStatus is null.
     */
    private void goAuth() {
        UserSession.navigateByAuthStatus(mContext, UserSession.accountStatus.getOstatus());
    }

    private void openAccountActivity() {
        InputAccountActivity.start(mContext, 2);
    }
    private void openAccountForPwd() {
        InputAccountActivity.start(mContext, 2);
    }

    private void openRecharge() {
        Intent intent = new Intent(mContext, RechargeActivity.class);
        startActivity(intent);
    }

    private void openRechargeScreen() {
        Intent intent = new Intent(mContext, RechargeActivity.class);
        startActivity(intent);
    }

    /**
     * Turns the shared ok/cancel layout into a top-up prompt: OK runs the callback then dismisses,
     * Cancel only dismisses.
     */
    private void bindRechargeDialog(String message, VoidCallback okRequestCallback, ConfigurableDialog dialog, View view, ConfigurableDialog passwordDialog) {
        view.findViewById(R.id.title_tv).setVisibility(View.GONE);
        TextView okView = view.findViewById(R.id.ok_tv);
        okView.setText(R.string.s_recharge);
        // 取消按钮
        TextView cancelView = view.findViewById(R.id.cancle_tv);
        cancelView.setText(getString(R.string.s_cancle));

        TextView messageView = view.findViewById(R.id.content_tv); // 中间的提示信息
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);

        okView.setOnClickListener(v -> {
            okRequestCallback.onDone();
            dialog.dismiss();
        });
        cancelView.setOnClickListener(v -> dialog.dismiss());
    }


    /**
     * Keeps the latest contract types; the drawer's left adapter receives them when
     * openContractDrawer runs.
     */
    public void onContractTypeLoaded(ContracttypeEntity response) {
        if (response == null) return;
        if (response.getData() == null) return;
        contractTypes.clear();
        contractTypes.addAll(response.getData());
    }


    /**
     * Replaces the contract list for the current type, marks the entry whose symbol matches the
     * shown one as checked, then notifies the right-hand adapter.
     */
    public void onContractListLoaded(ContractdatalistEntity response) {
        if (response == null) return;
        if (response.getData() == null) return;
        contracts.clear();
        contracts.addAll(response.getData());
        for (int i = 0; i < contracts.size(); i++) {
            if (symbol.equals(contracts.get(i).getSymbol())) {
                contracts.get(i).setChecked(true);
            } else {
                contracts.get(i).setChecked(false);
            }
        }
        contractAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the drawer, then re-marks the checked type by typeId and the checked contract by
     * symbol before handing both lists and their click handlers to the adapters.
     */
    private void openContractDrawer() {
        drawerLayout.openDrawer(Gravity.START);
        for (int i=0;i<contractTypes.size();i++){
            if (typeId.equals(contractTypes.get(i).getTypeid())){
                contractTypes.get(i).setChecked(true);
            }else{
                contractTypes.get(i).setChecked(false);
            }
        }

        for (int i=0;i<contracts.size();i++){
            if (symbol.equals(contracts.get(i).getSymbol())){
                contracts.get(i).setChecked(true);
            }else{
                contracts.get(i).setChecked(false);
            }
        }

        contractTypeAdapter.setNewData(contractTypes);
        contractTypeAdapter.setOnItemClickListener(this::onContractTypeClick);
        contractAdapter.setNewData(contracts);
        contractAdapter.setOnItemClickListener(this::onContractClick);
    }

    /**
     * Switching type only reloads the right-hand list; the shown contract does not change until a
     * contract is tapped.
     */
    private void onContractTypeClick(BaseQuickAdapter adapter, View view, int i) {
        typeId = contractTypes.get(i).getTypeid();
        getPresenter().queryContractsByType(typeId);
        for (ContracttypeEntity.DataBean dataBean : contractTypes) {
            dataBean.setChecked(false);
        }
        contractTypes.get(i).setChecked(true);
        contractTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping the contract already shown just closes the drawer. Any other contract resets the
     * ready flags and quantity, stops tick, K-line and price requests, clears the chart history,
     * then reloads everything for the new symbol through switchLineType.
     */
    private void onContractClick(BaseQuickAdapter adapter, View view, int position) {
        if (!symbol.equals(contracts.get(position).getSymbol())) {
            chartDataReady = false;
            priceReceived = false;
            wsActive = false;
            tradeNumEdit.setText("");

            getPresenter().stop(FastTradePresenter.REQUEST_SUBSCRIBE_TICK_DATA);
            getPresenter().stop(FastTradePresenter.REQUEST_SUBSCRIBE_KLINE_HISPTORY_DATA);
            getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SYMBOL_KLINE);

            if (simulation) {
                getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SIMULATED_SYMBOL_PRICE);
            } else {
                getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SYMBOL_PRICE);
            }

            // Cleared under the same lock the worker-thread merge uses, so a merge still running
            // cannot interleave with the clear.
            synchronized (this) {
                chartEntities.clear();
            }

            contractId = contracts.get(position).getContractId();
            symbol = contracts.get(position).getSymbol();
            symbolName = contracts.get(position).getName();

            switchLineType(mainLineType, orientation);
            getPresenter().queryOptionalState(symbol);
            // Pushes the new symbol into each page; the casts depend on the fragment order set in
            // initView.
            if (fragments.size() == 3) {
                TradeAnalysisFragment fragment1 = (TradeAnalysisFragment) fragments.get(0);
                PupilFragment fragment2 = (PupilFragment) fragments.get(1);
                VarietiesRuleFragment fragment3 = (VarietiesRuleFragment) fragments.get(2);

                fragment1.loadAnalysis(symbol);
                fragment2.setSymbol(symbol);
                fragment3.loadRule(symbol);
            }
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    //设置分时类型
    private void switchLineType(int type, int orientation) {
        // Marks the chart as not ready, cancels any pending K-line query and shows the loading
        // dialog. It then mirrors the selection onto the other tab row, maps the type to an
        // interval and requests new data with resetChartData set so the adapter is replaced.
        chartDataReady = false;
        // 取消请求数据

        getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SYMBOL_KLINE);

        LoadingUtil.showLoadingDialog(mContext);

        // In portrait the landscape row is synced by value; in landscape the matching title is
        // looked up in fullTabTitles and set on the portrait row. Neither call fires a listener.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscapeIndexTabs.clickTabNoEvent(type, "");
        } else {
            for (int i = 0; i < fullTabValues.length; i++) {
                if (fullTabValues[i] == type) {
                    portraitIndexTabs.clickTabNoEvent(type, fullTabTitles[i]);
                    break;
                }
            }
        }

        // Types 0 and 2 through 9 map to interval strings; type 1 or any other value leaves the
        // interval as it was.
        if (type == 0) {
            interval = "1m";
        } else if (type == 2) {
            interval = "5m";
        } else if (type == 3) {
            interval = "15m";
        } else if (type == 4) {
            interval = "30m";
        } else if (type == 5) {
            interval = "1h";
        } else if (type == 6) {
            interval = "4h";
        } else if (type == 7) {
            interval = "1d";
        } else if (type == 8) {
            interval = "1w";
        } else if (type == 9) {
            interval = "1M";
        }

        // The live K-line subscription is stopped only when the interval changes; onQuoteLoaded
        // restarts it with the new interval and records it in lastInterval.
        if (!lastInterval.equals(interval)) {
            getPresenter().stop(FastTradePresenter.REQUEST_SUBSCRIBE_KLINE_HISPTORY_DATA);
        }
        chartView.resetLoadMoreEnd();
        resetChartData = true;
        getPresenter().queryKlineData(symbol, interval);
    }

    /**
     * Toggles the popup of extra intervals under the portrait tab row, offset from its left edge
     * by screen width minus 76dp so the 60dp popup sits near the right edge.
     */
    public void showMarketMenu(int position) {
        if (marketPopup == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_market_item_list, null);
            TextView tvFive = contentView.findViewById(R.id.five_tv);
            TextView tvThirty = contentView.findViewById(R.id.thirty_tv);
            TextView tvWeek = contentView.findViewById(R.id.week_tv);
            TextView tvMonth = contentView.findViewById(R.id.month_tv);
            tvFive.setOnClickListener(v -> onFiveClick(position, tvFive, v));
            tvThirty.setOnClickListener(v -> onThirtyClick(position, tvThirty, v));
            tvWeek.setOnClickListener(v -> onWeekClick(position, tvWeek, v));
            tvMonth.setOnClickListener(v -> onMonthClick(position, tvMonth, v));

            marketPopup = new PopupWindow(contentView, DensityUtil.dp2px(60), ViewGroup.LayoutParams.WRAP_CONTENT);
            marketPopup.setOutsideTouchable(true);
            marketPopup.setOnDismissListener(() -> onMoreDismissed(position));
        }
        if (marketPopup.isShowing()) {
            marketPopup.dismiss();
        } else {
            int xOffsetInPixels = (int) (DensityUtil.getWidth(mContext) - DensityUtil.dp2px(76));
            int yOffsetInPixels = -DensityUtil.dp2px(4.5f);
            marketPopup.showAsDropDown(portraitIndexTabs, xOffsetInPixels, yOffsetInPixels);
        }
    }

    /**
     * Each popup entry sets a fixed line type (2, 4, 8 or 9, which switchLineType maps to 5m, 30m,
     * 1w and 1M), then marks the "more" tab with the chosen label.
     */
    private void onFiveClick(int index, TextView clickView, View v) {
        mainLineType = 2;
        switchLineType(mainLineType, orientation);
        portraitIndexTabs.selectMore(index, clickView.getText().toString());
        marketPopup.dismiss();
    }

    private void onThirtyClick(int index, TextView clickView, View v) {
        mainLineType = 4;
        switchLineType(mainLineType, orientation);
        portraitIndexTabs.selectMore(index, clickView.getText().toString());
        marketPopup.dismiss();
    }

    private void onWeekClick(int index, TextView clickView, View v) {
        mainLineType = 8;
        switchLineType(mainLineType, orientation);
        portraitIndexTabs.selectMore(index, clickView.getText().toString());
        marketPopup.dismiss();
    }

    private void onMonthClick(int index, TextView clickView, View v) {
        mainLineType = 9;
        switchLineType(mainLineType, orientation);
        portraitIndexTabs.selectMore(index, clickView.getText().toString());
        marketPopup.dismiss();
    }

    /**
     * Lets the tab row undo the "more" highlight when the popup closes.
     */
    private void onMoreDismissed(int index) {
        portraitIndexTabs.cancelMore(index);
    }


    /**
     * Runs when the activity handles rotation itself. It syncs the indicator highlight with what
     * the chart currently draws, records the orientation, and makes landscape fullscreen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setChildDrawType(chartView.getChildDraw());
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Stops every subscription and repeating query for the current mode before super.onDestroy,
     * then closes the keyboard height provider.
     */
    @Override
    protected void onDestroy() {
        getPresenter().stop(FastTradePresenter.REQUEST_SUBSCRIBE_TICK_DATA);
        getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SYMBOL_KLINE);
        getPresenter().stop(FastTradePresenter.REQUEST_SUBSCRIBE_KLINE_HISPTORY_DATA);
        if (simulation) {
            getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SIMULATED_SYMBOL_PRICE);
            getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SIMULATED_BALANCE);
        } else {
            getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SYMBOL_PRICE);
            getPresenter().stop(FastTradePresenter.REQUEST_QUERY_USER_BALANCE);
        }

        super.onDestroy();
        keyboardProvider.close();
    }

    /**
     * Each tick refreshes the displayed bid and ask (raw plus offset), the header, both button
     * labels and the landscape panel. Example with 2 decimals: ask "101.25" plus offset "0.05"
     * gives "101.30"; against prevClose "100.00" the change is 1.3 and the rate "1.30%".
     */
    public void onTickUpdate(TickDataEntity response) {
        if (response == null) return;
        if (!chartDataReady) return;
        bidPrice = ExactNumUtils.add(response.getb(), bidDiffer, decimalPlaces);
        askPrice = ExactNumUtils.add(response.geta(), askDiffer, decimalPlaces);


        // Types 3 and 4 use the contract's own bid, so their margin is recomputed on every tick.
        if ("3".equals(exchangeType) || "4".equals(exchangeType)) {
            updateTotalMargin();
        }

        String ask = ExactNumUtils.round(ConvertUtil.formatToZero(askPrice), decimalPlaces);
        String upDown = ExactNumUtils.sub(ask, prevClose);
        double ud = Double.parseDouble(upDown) / Double.parseDouble(prevClose) * 100;
        String upDownRate = ExactNumUtils.regularizePrice(ud, 2) + "%";
        String open = ExactNumUtils.round(ConvertUtil.formatToZero(response.getO()), decimalPlaces);
        String high = ExactNumUtils.round(ConvertUtil.formatToZero(response.getH()), decimalPlaces);
        String low = ExactNumUtils.round(ConvertUtil.formatToZero(response.getL()), decimalPlaces);


        nowPriceView.setText(ask); // 现价
        sellButton.setText(getString(R.string.s_sell_s, askPrice));
        buyButton.setText(getString(R.string.s_buy_s, bidPrice));
        highPriceView.setText(high);
        lowPriceView.setText(low);


        // While a long press sits on the newest candle, the selection panel follows the live ask.
        // The change is measured against the previous candle's close, divided back from chart
        // units: place 2 and a stored close of 10050 give 100.5.
        if (chartView.isLongPress() && selectedIndex == (chartAdapter.getCount() - 1)) {
            ChartEntity point = chartAdapter.datas.get(selectedIndex);
            int place = point.getPlace();
            long si = (long) Math.pow(10, place);
            String previousClose = response.getO();
            // For the first two candles there is no earlier close read; the tick's open stands in.
            if (selectedIndex > 1) {
                previousClose = chartAdapter.datas.get(selectedIndex - 1).getClosePrice() / si + "";
            }
            String newUpDown = ExactNumUtils.sub(askPrice, previousClose, decimalPlaces);
            double udd = Double.parseDouble(newUpDown) / Double.parseDouble(previousClose) * 100;
            String newUpDownRate = (Double.parseDouble(newUpDown) >= 0 ? "+" : "") +
                    ExactNumUtils.regularizePrice(udd, 2) + "%";
            String newUpDown2 = (Double.parseDouble(newUpDown) >= 0 ? "+" : "") +
                    newUpDown;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitOpenView.setText(getString(R.string.open_price,
                        ExactNumUtils.regularizePrice((float) point.getOpenPrice() / si, place)));
                portraitHighView.setText(getString(R.string.high_price,
                        ExactNumUtils.regularizePrice((float) point.getHighPrice() / si, place)));
                portraitLowView.setText(getString(R.string.low_price,
                        ExactNumUtils.regularizePrice((float) point.getLowPrice() / si, place)));
                portraitCloseView.setText(getString(R.string.close_price,
                        ExactNumUtils.regularizePrice((float) point.getClosePrice() / si, place)));
                portraitUpDownView.setText(Html.fromHtml(
                        String.format(MarketUtil.getStringResource(newUpDown2),
                                newUpDown2, newUpDownRate)));
            } else {
                landscapeSelectedOpenView.setText(getString(R.string.open_price,
                        ExactNumUtils.regularizePrice((float) point.getOpenPrice() / si, place)));
                landscapeSelectedHighView.setText(getString(R.string.high_price,
                        ExactNumUtils.regularizePrice((float) point.getHighPrice() / si, place)));
                landscapeSelectedLowView.setText(getString(R.string.low_price,
                        ExactNumUtils.regularizePrice((float) point.getLowPrice() / si, place)));
                landscapeSelectedCloseView.setText(getString(R.string.close_price,
                        ExactNumUtils.regularizePrice((float) point.getClosePrice() / si, place)));
                landscapeSelectedUpDownView.setText(Html.fromHtml(
                        String.format(MarketUtil.getStringResource(newUpDown2),
                                newUpDown2, newUpDownRate)));
            }
        }

        // A change of zero or more uses the change color and gets a "+"; a negative change uses
        // the up color.
        if (!TextUtils.isEmpty(upDown)) {
            nowPriceView.setTextColor(Double.parseDouble(upDown) >= 0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
            upDownView.setTextColor(Double.parseDouble(upDown) >= 0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
            upDownRateView.setTextColor(Double.parseDouble(upDown) >= 0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
            upDownView.setText(Double.parseDouble(upDown) >= 0 ? "+" + upDown : upDown);
            upDownRateView.setText(Double.parseDouble(upDown) >= 0 ? "+" + upDownRate : upDownRate);
        }

        if (!TextUtils.isEmpty(upDown)) {
            landscapeNowPriceView.setText(ask); // 现价
            landscapeNowPriceView.setTextColor(Double.parseDouble(upDown) >= 0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
            landscapeUpDownView.setText(Double.parseDouble(upDown) >= 0 ? "+" + upDown : upDown);
            landscapeUpDownView.setTextColor(Double.parseDouble(upDown) >= 0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
            landscapeUpDownRateView.setText(Double.parseDouble(upDown) >= 0 ? "+" + upDownRate : upDownRate);
            landscapeUpDownRateView.setTextColor(Double.parseDouble(upDown) >= 0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
        }
        landscapeOpenView.setText(open);
        landscapeHighView.setText(high);
        landscapePreCloseView.setText(prevClose);
        landscapeLowView.setText(low);

        // Marks that ticks are flowing, which stops onQuoteLoaded from subscribing again.
        priceReceived = true;
    }

    /**
     * K线数据
     *
     * @param response K线数据
     */
    public void onKlineLoaded(CandleLinesEntitiy response, String fInterval) {
        // Appends older candles fetched by load-more. Results for a symbol or interval no longer
        // shown are dropped, an empty batch ends loading, and the entities are built on a new
        // thread.
        if (!response.isSuccess()) {
            chartView.loadEnd();
            return;
        }
        CandleLinesEntitiy.DataBean quotation = response.getData();
        if (TextUtils.equals(symbol, quotation.getSymbol()) && TextUtils.equals(interval, fInterval)) {
            if (quotation.getLineData() == null || quotation.getLineData().isEmpty()) {
                chartView.loadEnd();
                return;
            }
            new Thread(() -> {
                buildChartEntities(quotation);
            }).start();
        }
    }

    /**
     * 默认行情
     *
     */
    public void onQuoteLoaded(CandleLinesEntitiy response) {
        // Stores precision, status, offsets, prices and previous close from the quote, and fills
        // both headers. It then merges the returned candles on a worker thread and makes sure tick
        // and K-line subscriptions run for the current symbol and interval. Last, it requests the
        // buy page so quantity limits and margin can be set.
        LoadingUtil.hideLoadingDialog();
        if (response == null) return;
        if (response.getData() == null) return;
        CandleLinesEntitiy.DataBean res = response.getData();
        // Precision must be set before the prices below are rounded and before mergeCandleLines
        // scales candles.
        decimalPlaces = Integer.parseInt(res.getDecimalplace());
        symbol = res.getSymbol();
        symbolName = res.getName();
        tradingStatus = res.getStatus();
        askDiffer = res.getAskForDiffer();
        bidDiffer = res.getBidForDiffer();
        bidPrice = ExactNumUtils.add(res.getBidPrice(), bidDiffer, decimalPlaces);
        askPrice = ExactNumUtils.add(res.getAskPrice(), askDiffer, decimalPlaces);
        prevClose = res.getPrevClose();

        symbolView.setText(symbol);
        symbolNameView.setText(symbolName);
        nowPriceView.setText(askPrice); // 现价
        sellButton.setText(getString(R.string.s_sell_s, askPrice));
        buyButton.setText(getString(R.string.s_buy_s, bidPrice));
        upDownView.setText(res.getUpDown());
        upDownRateView.setText(res.getUpDownRate());
        if (!TextUtils.isEmpty(res.getUpDown())) {
            nowPriceView.setTextColor(Double.parseDouble(res.getUpDown()) >= 0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
            upDownView.setTextColor(Double.parseDouble(res.getUpDown()) >= 0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
            upDownRateView.setTextColor(Double.parseDouble(res.getUpDown()) >= 0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
        }
        highPriceView.setText(res.getHigh());
        lowPriceView.setText(res.getLow());

        landscapeSymbolView.setText(symbol);
        landscapeSymbolNameView.setText(symbolName);
        if (!TextUtils.isEmpty(res.getUpDown())) {
            landscapeNowPriceView.setText(askPrice); // 现价
            landscapeNowPriceView.setTextColor(QuotationStyle.getChangeColorFor(res.getUpDown()));
            landscapeUpDownView.setText(res.getUpDown());
            landscapeUpDownView.setTextColor(QuotationStyle.getChangeColorFor(res.getUpDown()));
        }
        if (!TextUtils.isEmpty(res.getUpDownRate())) {
            landscapeUpDownRateView.setText(res.getUpDownRate());
            landscapeUpDownRateView.setTextColor(QuotationStyle.getChangeColorFor(res.getUpDown()));
        }
        landscapeOpenView.setText(res.getOpen());
        landscapeHighView.setText(res.getHigh());
        landscapePreCloseView.setText(res.getPrevClose());
        landscapeLowView.setText(res.getLow());

        new Thread(() -> {
            mergeCandleLines(res);
        }).start();
        if (!priceReceived) {
            getPresenter().start(FastTradePresenter.REQUEST_SUBSCRIBE_TICK_DATA, symbol, null, null, null);
        }
        // A first subscription always starts; an existing one is restarted only when the interval
        // differs from the one it was started with.
        if (!wsActive) {
            getPresenter().start(FastTradePresenter.REQUEST_SUBSCRIBE_KLINE_HISPTORY_DATA, symbol, interval, "3", null);
            lastInterval = interval;
        } else {
            if (!lastInterval.equals(interval)) {
                getPresenter().start(FastTradePresenter.REQUEST_SUBSCRIBE_KLINE_HISPTORY_DATA, symbol, interval, "3", null);
                lastInterval = interval;
            }
        }

        if (simulation) {
            getPresenter().querySimulatedBuyPage(contractId);
        } else {
            getPresenter().queryContractAccount(contractId);
        }
    }

    /**
     * Synchronized with the other chartEntities users. A different interval wipes the list.
     * Otherwise the first incoming bar's start time is looked for in the list, and bars are
     * overwritten from there and appended past the end. Example: list t1..t5, new bars t4, t5, t6
     * give index 3, overwrite t4 and t5, append t6.
     */
    private synchronized void mergeCandleLines(CandleLinesEntitiy.DataBean quotation) {
        chartDataReady = false;

        List<CandleLinesEntitiy.DataBean.LineDataBean> lineDataBeanList = quotation.getLineData();
        int index = 0; // 从哪个索引处开始插入数据
        if (!chartEntities.isEmpty()) {
            if (!TextUtils.equals(chartEntities.get(0).interval, interval)) {
                chartEntities.clear();
            } else {
                // Long lists are searched from the end, since the first new bar is near the newest
                // data; when no match is found index stays 0 and overwriting starts at the front.
                if (chartEntities.size() >= lineDataBeanList.size() + 1000) {
                    for (int j = chartEntities.size() - 1; j >= 0; j--) {
                        if (TextUtils.equals(chartEntities.get(j).getDateTime(), lineDataBeanList.get(0).getStartTime())) {
                            index = j;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < chartEntities.size(); i++) {
                        if (TextUtils.equals(chartEntities.get(i).getDateTime(), lineDataBeanList.get(0).getStartTime())) {
                            index = i;
                            break;
                        }
                    }
                }
            }
        }
        for (CandleLinesEntitiy.DataBean.LineDataBean bean : quotation.getLineData()) {
            ChartEntity itemM = new ChartEntity();
            itemM.place = Integer.parseInt(quotation.getDecimalplace());
            itemM.interval = interval;
            itemM.dateTime = bean.getStartTime(); //开始时间
            // Prices and volume are stored as floats multiplied by 10^place: place 2 turns
            // "101.25" into 10125.
            long scale = (long) Math.pow(10, itemM.place);
            // contains is case-sensitive, so "1M" skips the minute branch and reaches the month
            // branch, where "-01" is appended to the year-month.
            if (interval.contains("m") || interval.contains("h")) {
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), " HH:mm");
            } else if (interval.contains("d")) {
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM-dd");
            } else if (interval.contains("w")) {
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM-dd");
            } else if (interval.contains("1M")) {
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM");
                itemM.Date = itemM.Date + "-01";
            }
            itemM.Open = Float.parseFloat(bean.getOpen()) * scale;
            itemM.High = Float.parseFloat(bean.getHigh()) * scale;
            itemM.Low = Float.parseFloat(bean.getLow()) * scale;
            itemM.Close = Float.parseFloat(bean.getClose()) * scale;
            itemM.Volume = Float.parseFloat(bean.getVol()) * scale;
            itemM.upDown = bean.getUpDown(); //涨跌值
            itemM.upDownRate = bean.getUpDownRate(); //涨跌率
            if (index < chartEntities.size()) {
                chartEntities.set(index, itemM);
            } else {
                chartEntities.add(itemM);
            }
            ++index;
        }
        DataHelper.calculate(chartEntities);

        // The adapter is only touched on the UI thread; refreshChartData takes the same lock again
        // there.
        mContext.runOnUiThread(this::refreshChartData);
    }

    /**
     * Replaces the adapter data after an interval or contract switch, otherwise adds the merged
     * list, then marks the chart ready for live updates.
     */
    private synchronized void refreshChartData() {
        chartView.refreshLoading();
        if (resetChartData) {
            chartAdapter.addDataReset(chartEntities);
            resetChartData = false;
        } else {
            chartAdapter.addData(chartEntities);
        }
        chartView.loadComplete();
        chartDataReady = true;
    }

    /**
     * Builds load-more candles into a separate list off the UI thread, with the same scaling and
     * date rules as mergeCandleLines, then prepends them on the UI thread.
     */
    private void buildChartEntities(CandleLinesEntitiy.DataBean quotation) {
        final List<ChartEntity> newLoadedEntities = new ArrayList<>();
        for (CandleLinesEntitiy.DataBean.LineDataBean bean : quotation.getLineData()) {
            ChartEntity itemM = new ChartEntity();
            itemM.place = Integer.parseInt(quotation.getDecimalplace());
            itemM.interval = interval;
            itemM.dateTime = bean.getStartTime(); //开始时间
            long scale = (long) Math.pow(10, itemM.place);
            if (interval.contains("m") || interval.contains("h")) {
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), " HH:mm");
            } else if (interval.contains("d")) {
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM-dd");
            } else if (interval.contains("w")) {
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM-dd");
            } else if (interval.contains("1M")) {
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM");
                itemM.Date = itemM.Date + "-01";
            }
            itemM.Open = Float.parseFloat(bean.getOpen()) * scale;
            itemM.High = Float.parseFloat(bean.getHigh()) * scale;
            itemM.Low = Float.parseFloat(bean.getLow()) * scale;
            itemM.Close = Float.parseFloat(bean.getClose()) * scale;
            itemM.Volume = Float.parseFloat(bean.getVol()) * scale;
            itemM.upDown = bean.getUpDown();
            itemM.upDownRate = bean.getUpDownRate();
            newLoadedEntities.add(itemM);
        }
        DataHelper.calculate(newLoadedEntities);

        mContext.runOnUiThread(() -> {
            prependChartData(newLoadedEntities);
        });
    }

    /**
     * Older bars go in front of the history. A batch of 1000 or more leaves load-more enabled
     * through loadComplete; a smaller one, say 240, calls loadEnd because no older data is
     * expected.
     */
    private synchronized void prependChartData(List<ChartEntity> newLoadedEntities) {
        chartDataReady = false;
        chartEntities.addAll(0, newLoadedEntities);
        chartAdapter.addData(chartEntities);
        if (newLoadedEntities.size() >= 1000) {
            chartView.loadComplete();
        } else {
            chartView.loadEnd();
        }
        chartDataReady = true;
    }


    /**
     * Caches the conversion-pair price only for status "1", then recomputes the margin that
     * exchange types 1, 2 and 4 depend on.
     */
    public void onSymbolPriceLoaded(SymbolAndPriceEntity response) {
        if (response == null) return;
        if (!"1".equals(response.getStatus())) return;
        symbolPriceData = response.getData();
        updateTotalMargin();
    }

    /**
     * Detaches the keyboard observer while paused; onResume attaches it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        keyboardProvider.setKeyboardHeightObserver(null);
    }

    /**
     * A logged-in user gets fresh account status and details on every resume, and the buy page is
     * fetched again if quantity limits never arrived.
     */
    @Override
    protected void onResume() {
        if (UserSession.isLoggedIn()) {
            getPresenter().queryAccountStatus();
            getPresenter().queryUserDetail();

            if (TextUtils.isEmpty(minTradeSize)) {
                if (simulation) {
                    getPresenter().querySimulatedBuyPage(contractId);
                } else {
                    getPresenter().queryContractAccount(contractId);
                }
            }
        }
        super.onResume();
        keyboardProvider.setKeyboardHeightObserver(this);
    }


    /**
     * Grows the bottom spacer so the quantity row stays above the keyboard. Example at density 3:
     * height 800 minus the 147-pixel bar plus a stored 0 gives 653. A zero or negative height
     * stores that value and collapses the spacer.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        ViewGroup.LayoutParams params = bottomSpaceView.getLayoutParams();
        if (height > 0) {// 键盘显示
            int realHeight = height - baseBottomHeight + Math.abs(keyboardHeight);
            if (bottomSpaceView.getHeight() != realHeight) {
                params.height = realHeight;
                bottomSpaceView.setLayoutParams(params);
            }
        } else {// 键盘隐藏
            keyboardHeight = height;
            if (bottomSpaceView.getHeight() > 0) {
                params.height = 0;
                bottomSpaceView.setLayoutParams(params);
            }
        }
    }

    /**
     * Updates the session's account status and reads the trade-password lock flag; responses
     * without status "1" change nothing.
     */
    public void onAccountStatusLoaded(AccountStatusEntity response) {
        if (response == null || response.getData() == null) return;
        if (!"1".equals(response.getStatus())) {
            return;
        }
        UserSession.updateAccountStatus(response.getData());
        pwdLocked = "1".equals(response.getData().getTradePwdLocked());
    }

    /**
     * Shows free margin from the balance query; this overwrites the amount the buy page set, and
     * submitOrder uses whichever arrived last.
     */
    public void onBalanceLoaded(UserBalanceEntity response) {
        if (response == null || response.getData() == null) return;
        if (!"1".equals(response.getStatus())) {
            return;
        }
        availableAmount = response.getData().getFreeMargin();

        marginView.setText(String.format("%s$%s", getString(R.string.s_available_amount), availableAmount));
    }

    /**
     * Copies the user's details and recharge flag into UserSession for status "1" only.
     */
    public void onUserDetailLoaded(UserDetailInfoEntity response) {
        if (response == null) return;
        if (!"1".equals(response.getStatus())) {
            return;
        }
        UserDetailInfoEntity.Data data = response.getData();
        UserSession.pendingLogout = data.isHasRecharge();
        UserSession.setUserInfo(data);
    }

    /**
     * "1" means the symbol is already on the list, so the button switches to its remove state; any
     * other value allows adding.
     */
    public void updateOptionalState(CheckInWatchEntity response) {
        if (response == null) return;
        if (!"1".equals(response.getStatus())) return;
        if (response.getData() == null) return;
        if ("1".equals(response.getData().getIsExists())) {
            canAddOptional = false;

            optionalView.setCompoundDrawablesWithIntrinsicBounds(null, getAppDrawable(R.mipmap.added), null, null);
            optionalView.setText(R.string.s_add_optional);
        } else {
            canAddOptional = true;

            optionalView.setCompoundDrawablesWithIntrinsicBounds(null, getAppDrawable(R.mipmap.plus_optional), null, null);
            optionalView.setText(R.string.s_not_add_optional);
        }
    }

    /**
     * A successful add marks the symbol as added, and a successful remove marks it as addable
     * again. Failures leave the state unchanged.
     */
    public void onOptionalResult(BaseEntity<Object> response, int type) {
        // Null responses are ignored; the type argument tells which request answered.
        if (response == null) return;
        if (type == FastTradePresenter.REQUEST_ADD_OPTIONAL) {
            if ("1".equals(response.getStatus())) {
                canAddOptional = false;
                optionalView.setCompoundDrawablesWithIntrinsicBounds(null, getAppDrawable(R.mipmap.added), null, null);
                optionalView.setText(R.string.s_add_optional);
            }
        } else if (type == FastTradePresenter.REQUEST_REMOVE_OPTIONAL) {
            if ("1".equals(response.getStatus())) {
                canAddOptional = true;
                optionalView.setCompoundDrawablesWithIntrinsicBounds(null, getAppDrawable(R.mipmap.plus_optional), null, null);
                optionalView.setText(R.string.s_not_add_optional);
            }
        }
    }

    /**
     * Whatever the outcome, the password dialog closes and the balance is requested again. On
     * success the quantity is remembered per mode for the next visit. Simulated orders then close
     * this screen and show the simulation screen's positions; live orders show the success dialog.
     */
    public void onOrderResult(OrderEntity response) {
        if (response == null) return;

        if (tradePwdDialog != null) {
            tradePwdDialog.dismiss();
        }

        if (simulation) {
            getPresenter().querySimulatedBalance();
        } else {
            getPresenter().queryUserBalance();
        }

        if (!"1".equals(response.getStatus())) {
            showToast(response.getMessage());
        } else {
            // Setting the same text again runs the watcher once more; an empty field falls back to
            // the minimum step.
            String tradeNum = tradeNumEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(tradeNum)) {
                if (simulation) {
                    SpUtils.put("simulate_trade_num", tradeNum);
                } else {
                    SpUtils.put("real_trade_num", tradeNum);
                }
                tradeNumEdit.setText(tradeNum);
            } else {
                tradeNumEdit.setText(minTradeSize);
            }

            if (simulation) {
                showToast(response.getMessage());
                finish();
                if (!App.getInstance2().isHaveActivity(SimulationActivity.class)) {
                    mContext.startActivity(new Intent(mContext, SimulationActivity.class));
                }
                RxBus.getDefault().post("switch_simulate_hold_position_fragment");
            } else {
                showOrderSuccessDialog();
            }
        }
        // The keyboard is hidden after 300 ms, once the dismissed dialogs have released focus.
        new Handler().postDelayed(this::hideTradeNumKeyboard, 300);
    }

    private void hideTradeNumKeyboard() {
        IMEUtils.hideSoftInput(tradeNumEdit);
    }

    /**
     * Passes a password check result to the callback given when the check started, usually
     * onTradePwdChecked.
     */
    public void onCheckTradePwd(CheckTradePwdEntity response, TradePwdCallback callback) {
        if (response == null) return;
        if (callback != null) callback.onResult(response);
    }

    /**
     * Applies a live candle push to the newest chart bar. Pushes are dropped until the chart is
     * ready, for another interval, or when the chart is empty. Volume is not taken from the push:
     * it is a whole number from 10 to 20 drawn with Math.random, scaled like the prices.
     */
    public void onKlineWebSocket(KlineWebSocketEntitiy response) {
        if (response == null) return;
        if (!chartDataReady) return;
        if (!response.getI().equals(interval)) return;
        if (chartAdapter.getCount() <= 0) return;

        long si = (long) Math.pow(10, decimalPlaces);
        int volume = (int) (10 + Math.random() * (20 - 10 + 1));
        wsActive = true;
        String currTime = chartAdapter.datas.get(chartAdapter.getCount() - 1).dateTime;
        ChartEntity itemM = chartAdapter.datas.get(chartAdapter.getCount() - 1);
        String previousClose = response.getpC();
        // The bar's change uses the current ask against the push's previous close: ask "101.30"
        // and close "100.00" give "+1.30" and "+1.30%".
        String newUpDown = ExactNumUtils.sub(askPrice, previousClose, decimalPlaces);
        double udd = Double.parseDouble(newUpDown) / Double.parseDouble(previousClose) * 100;
        String newUpDownRate = (Double.parseDouble(newUpDown) >= 0 ? "+" : "") +
                ExactNumUtils.regularizePrice(udd, 2) + "%";
        String newUpDown2 = (Double.parseDouble(newUpDown) >= 0 ? "+" : "") +
                newUpDown;
        // Minute bars match on exact start time: equal updates the last bar in place, later
        // appends a new bar, earlier is ignored.
        if (interval.contains("m")) {
            if (Long.parseLong(response.getsT()) == Long.parseLong(currTime)) {
                itemM.dateTime = response.getsT();
                itemM.place = decimalPlaces;
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "HH:mm");
                itemM.Open = Float.parseFloat(response.getO()) * si;
                itemM.High = Float.parseFloat(response.getH()) * si;
                itemM.Low = Float.parseFloat(response.getL()) * si;
                itemM.Close = Float.parseFloat(response.getc()) * si;
                itemM.Volume = volume * si;
                itemM.interval = interval;
                itemM.upDown = newUpDown2;
                itemM.upDownRate = newUpDownRate;
            } else if (Long.parseLong(response.getsT()) > Long.parseLong(currTime)) {
                ChartEntity itemM1 = new ChartEntity();
                itemM1.place = decimalPlaces;
                itemM1.dateTime = response.getsT();
                itemM1.Date = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "HH:mm");
                itemM1.Open = Float.parseFloat(response.getO()) * si;
                itemM1.High = Float.parseFloat(response.getH()) * si;
                itemM1.Low = Float.parseFloat(response.getL()) * si;
                itemM1.Close = Float.parseFloat(response.getc()) * si;
                itemM1.Volume = volume * si;
                itemM1.interval = interval;
                itemM1.upDown = newUpDown2;
                itemM1.upDownRate = newUpDownRate;
                chartAdapter.addData(itemM1);
            }
        } else if (interval.contains("h")) {
            String temp1 = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "yyyy-MM-dd HH");
            String temp2 = DateUtil.date2Str(new Date(Long.parseLong(currTime)), "yyyy-MM-dd HH");
            if (temp1.equals(temp2)) {
                itemM.dateTime = response.getsT();
                itemM.place = decimalPlaces;
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "HH:mm");
                itemM.Open = Float.parseFloat(response.getO()) * si;
                itemM.High = Float.parseFloat(response.getH()) * si;
                itemM.Low = Float.parseFloat(response.getL()) * si;
                itemM.Close = Float.parseFloat(response.getc()) * si;
                itemM.Volume = volume * si;
                itemM.interval = interval;
                itemM.upDown = newUpDown2;
                itemM.upDownRate = newUpDownRate;
            } else {
                ChartEntity itemM1 = new ChartEntity();
                itemM1.place = decimalPlaces;
                itemM1.dateTime = response.getsT();
                itemM1.Date = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "HH:mm");
                itemM1.Open = Float.parseFloat(response.getO()) * si;
                itemM1.High = Float.parseFloat(response.getH()) * si;
                itemM1.Low = Float.parseFloat(response.getL()) * si;
                itemM1.Close = Float.parseFloat(response.getc()) * si;
                itemM1.Volume = volume * si;
                itemM1.interval = interval;
                itemM1.upDown = newUpDown2;
                itemM1.upDownRate = newUpDownRate;
                chartAdapter.addData(itemM1);
            }
        } else if (interval.contains("d")) {

            String temp1 = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "yyyy-MM-dd");
            String temp2 = DateUtil.date2Str(new Date(Long.parseLong(currTime)), "yyyy-MM-dd");
            if (temp1.equals(temp2)) {
                itemM.dateTime = response.getsT();
                itemM.place = decimalPlaces;
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "yyyy-MM-dd");
                itemM.Open = Float.parseFloat(response.getO()) * si;
                itemM.High = Float.parseFloat(response.getH()) * si;
                itemM.Low = Float.parseFloat(response.getL()) * si;
                itemM.Close = Float.parseFloat(response.getc()) * si;
                itemM.Volume = volume * si;
                itemM.interval = interval;
                itemM.upDown = newUpDown2;
                itemM.upDownRate = newUpDownRate;
            } else {
                ChartEntity itemM1 = new ChartEntity();
                itemM1.place = decimalPlaces;
                itemM1.dateTime = response.getsT();
                itemM1.Date = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "yyyy-MM-dd");
                itemM1.Open = Float.parseFloat(response.getO()) * si;
                itemM1.High = Float.parseFloat(response.getH()) * si;
                itemM1.Low = Float.parseFloat(response.getL()) * si;
                itemM1.Close = Float.parseFloat(response.getc()) * si;
                itemM1.Volume = volume * si;
                itemM1.interval = interval;
                itemM1.upDown = newUpDown2;
                itemM1.upDownRate = newUpDownRate;
                chartAdapter.addData(itemM1);
            }
        } else if (interval.contains("w")) {
            String temp1 = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "yyyy-MM-dd");
            String temp2 = DateUtil.date2Str(new Date(Long.parseLong(currTime)), "yyyy-MM-dd");
            if (temp1.equals(temp2)) {
                itemM.dateTime = response.getsT();
                itemM.place = decimalPlaces;
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "yyyy-MM-dd");
                itemM.Open = Float.parseFloat(response.getO()) * si;
                itemM.High = Float.parseFloat(response.getH()) * si;
                itemM.Low = Float.parseFloat(response.getL()) * si;
                itemM.Close = Float.parseFloat(response.getc()) * si;
                itemM.Volume = volume * si;
                itemM.interval = interval;
                itemM.upDown = newUpDown2;
                itemM.upDownRate = newUpDownRate;
            } else {
                ChartEntity itemM1 = new ChartEntity();
                itemM1.place = decimalPlaces;
                itemM1.dateTime = response.getsT();
                itemM1.Date = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "yyyy-MM-dd");
                itemM1.Open = Float.parseFloat(response.getO()) * si;
                itemM1.High = Float.parseFloat(response.getH()) * si;
                itemM1.Low = Float.parseFloat(response.getL()) * si;
                itemM1.Close = Float.parseFloat(response.getc()) * si;
                itemM1.Volume = volume * si;
                itemM1.interval = interval;
                itemM1.upDown = newUpDown2;
                itemM1.upDownRate = newUpDownRate;
                chartAdapter.addData(itemM1);
            }
        } else if (interval.contains("1M")) {
            String temp1 = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "yyyy/MM");
            String temp2 = DateUtil.date2Str(new Date(Long.parseLong(currTime)), "yyyy/MM");
            if (temp1.equals(temp2)) {
                itemM.dateTime = response.getsT();
                itemM.place = decimalPlaces;
                itemM.Date = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "yyyy-MM");
                itemM.Date = itemM.Date + "-01";
                itemM.Open = Float.parseFloat(response.getO()) * si;
                itemM.High = Float.parseFloat(response.getH()) * si;
                itemM.Low = Float.parseFloat(response.getL()) * si;
                itemM.Close = Float.parseFloat(response.getc()) * si;
                itemM.Volume = volume * si;
                itemM.interval = interval;
                itemM.upDown = newUpDown2;
                itemM.upDownRate = newUpDownRate;
            } else {
                ChartEntity itemM1 = new ChartEntity();
                itemM1.place = decimalPlaces;
                itemM1.dateTime = response.getsT();
                itemM1.Date = DateUtil.date2Str(new Date(Long.parseLong(response.getsT())), "yyyy-MM");
                itemM1.Date = itemM1.Date + "-01";
                itemM1.Open = Float.parseFloat(response.getO()) * si;
                itemM1.High = Float.parseFloat(response.getH()) * si;
                itemM1.Low = Float.parseFloat(response.getL()) * si;
                itemM1.Close = Float.parseFloat(response.getc()) * si;
                itemM1.Volume = volume * si;
                itemM1.interval = interval;
                itemM1.upDown = newUpDown2;
                itemM1.upDownRate = newUpDownRate;
                chartAdapter.addData(itemM1);
            }
        }
        // Derived values are recalculated over the whole adapter list before the redraw.
        DataHelper.calculate(chartAdapter.datas);
        chartAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the portrait or landscape selection panel with the touched candle. Prices are divided
     * back from chart units: place 2 and a stored open of 10125 show 101.25. The index is stored
     * so onTickUpdate can keep the panel live on the newest bar.
     */
    @Override
    public void onSelectedChanged(BaseChartView view, Object point, int index) {
        ICandle candle = (IKLine) point;
        selectedIndex = index;
        ChartEntity point1 = (ChartEntity) chartAdapter.getItem(index);
        if (point1 != null) {
            double scale = Math.pow(10, candle.getPlace());
            int place = candle.getPlace();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitSelectedLayout.setVisibility(View.VISIBLE);
                portraitOpenView.setText(getString(R.string.open_price,
                        ExactNumUtils.regularizePrice((candle.getOpenPrice() / scale), place)));
                portraitHighView.setText(getString(R.string.high_price,
                        ExactNumUtils.regularizePrice((candle.getHighPrice() / scale), place)));
                portraitLowView.setText(getString(R.string.low_price,
                        ExactNumUtils.regularizePrice((candle.getLowPrice() / scale), place)));
                portraitCloseView.setText(getString(R.string.close_price,
                        ExactNumUtils.regularizePrice((candle.getClosePrice() / scale), place)));
                portraitUpDownView.setText(Html.fromHtml(
                        String.format(MarketUtil.getStringResource(point1.upDown),
                                point1.upDown, point1.upDownRate)));
            } else {
                landscapeSelectedLayout.setVisibility(View.VISIBLE);
                landscapeSelectedOpenView.setText(getString(R.string.open_price,
                        ExactNumUtils.regularizePrice((candle.getOpenPrice() / scale), place)));
                landscapeSelectedHighView.setText(getString(R.string.high_price,
                        ExactNumUtils.regularizePrice((candle.getHighPrice() / scale), place)));
                landscapeSelectedLowView.setText(getString(R.string.low_price,
                        ExactNumUtils.regularizePrice((candle.getLowPrice() / scale), place)));
                landscapeSelectedCloseView.setText(getString(R.string.close_price,
                        ExactNumUtils.regularizePrice((candle.getClosePrice() / scale), place)));
                landscapeSelectedUpDownView.setText(Html.fromHtml(
                        String.format(MarketUtil.getStringResource(point1.upDown),
                                point1.upDown, point1.upDownRate)));
            }
        }
    }

    /**
     * Hides only the panel for the current orientation; one left open before a rotation stays
     * visible.
     */
    @Override
    public void onSelectedCanceled(BaseChartView view) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitSelectedLayout.setVisibility(View.GONE);
        } else {
            landscapeSelectedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Last candle index reported by onSelectedChanged; read by onTickUpdate during a long press.
     */
    private int selectedIndex;

    /**
     * Asks for bars ending at the oldest loaded bar's time; answers come back through
     * onKlineLoaded. Nothing is requested while the history is empty.
     */
    @Override
    public synchronized void onLoadMoreBegin(ChartView chartView) {
        if (chartEntities.isEmpty()) return;
        getPresenter().queryKlineDataByEndTime(symbol, interval, chartEntities.get(0).dateTime);
    }


    /**
     * Wires the two buttons of the order success dialog.
     */
    private void bindOrderSuccessDialog(View view, ConfigurableDialog dialog) {
        TextView lookOrderTv = view.findViewById(R.id.look_order_tv);
        TextView continueOrderTv = view.findViewById(R.id.continue_order_tv);

        lookOrderTv.setOnClickListener(this::onLookOrderClick);
        continueOrderTv.setOnClickListener(this::onContinueOrderClick);
    }

    /**
     * Opens the main screen, on index 3 when it is not already running; live orders also post an
     * event asking it to show held positions.
     */
    private void onLookOrderClick(View view) {
        orderSuccessDialog.dismiss();
        if (App.getInstance2().isHaveActivity(MainActivity.class)) {
            mContext.startActivity(new Intent(mContext, MainActivity.class));
        } else {
            MainActivity.startWithIndex(mContext, 3);
        }
        if (!simulation) {
            RxBus.getDefault().post("switch_hold_position_fragment");
        }
    }
    private void onContinueOrderClick(View view) {
        orderSuccessDialog.dismiss();
    }

    /**
     * Dismisses the dialog and finishes this screen before running the callback, so the recharge
     * screen opens as this one closes.
     */
    private void onOkConfirmed(ConfigurableDialog dialog, VoidCallback okRequestCallback, View view) {
        dialog.dismiss();
        finish();
        if (okRequestCallback != null) {
            okRequestCallback.onDone();
        }
    }

    /**
     * Dropping both references makes the next showTradePwdDialog create a fresh dialog, and stops
     * late check results from writing into a dismissed view.
     */
    private void onTradePwdDialogDismiss(ConfigurableDialog dialog) {
        tradeNumEdit.clearFocus();
        tradePwdDialog = null;
        dialogView = null;
        new Handler().postDelayed(this::hideKeyboard, 385L);
    }

    /**
     * Status "1" stores the 24-hour expiry in "pwd_time", saves the token, closes the dialog and
     * sends the order. Status "706" marks the password locked and offers recovery. Any other
     * status clears the input and shows the server message inside the dialog.
     */
    private void onTradePwdChecked(CheckTradePwdEntity response) {
        if ("1".equals(response.getStatus())) {
            SpUtils.put("pwd_time", DateUtil.get24Time());
            UserSession.setTradeToken(response.getData().getTradeToken());
            if (tradePwdDialog != null) tradePwdDialog.dismiss();
            submitOrderRequest();
        } else if ("706".equals(response.getStatus())) {
            pwdLocked = true;
            if (tradePwdDialog != null) tradePwdDialog.dismiss();
            showForgetPwdDialog(this::openAccountForPwd);
        } else {
            if (dialogView != null) {
                ((SeparatedEditText) dialogView.findViewById(R.id.separatedEditText)).clearText();
                TextView errorTv = dialogView.findViewById(R.id.error_tv);
                errorTv.setVisibility(View.VISIBLE);
                errorTv.setText(response.getMessage());
            }
        }
    }

    /**
     * Sends the confirmed new password to the presenter; success comes back through
     * onSetPwdResult, which retries submitOrder.
     */
    private void submitTradePwd(String value) {
        getPresenter().setTradePwd(value);
    }

    private void hideKeyboard() {
        IMEUtils.hideSoftInput(mContext);
    }

    private void hideKeyboardNow() {
        IMEUtils.hideSoftInput(mContext);
    }

    private void startKeyboardListener() {
        keyboardProvider.start();
    }

    /**
     * Close button of the trade-password dialog; onTradePwdDialogDismiss then clears the dialog
     * references.
     */
    private void closeTradePwdDialog(SeparatedEditText pwdEdit, View v) {
        IMEUtils.hideSoftInput(pwdEdit);
        tradeNumEdit.clearFocus();
        if (tradePwdDialog != null) tradePwdDialog.dismiss();
    }

    /**
     * True only when v is an EditText and the touch falls outside its on-screen bounds; the strict
     * comparisons count a touch on the edge as outside. Example: field at (100,500) sized 300x80,
     * touch at (50,520) gives true. A null or non-EditText view gives false.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom);
        }
        return false;
    }
    /**
     * The chart reports its bottom margin; after 100 ms the portrait fullscreen button is placed
     * 5dp above it.
     */
    @Override
    public void onMarginBottom(int bottomMargin) {
        new Handler().postDelayed(() -> updateFullscreenMargin(bottomMargin), 100);
    }
    private void updateFullscreenMargin(int bottomMargin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) portraitFullscreenView.getLayoutParams();
        params.bottomMargin = bottomMargin + DensityUtil.dp2px(5);
        portraitFullscreenView.setLayoutParams(params);
    }

    /**
     * Stores the quantity limits, margin inputs and free amount from the buy page, and fills an
     * empty quantity field with a default. It then computes the margin directly or requests the
     * pair price it needs. With an empty minimum it returns before any of the later fields are
     * set.
     */
    public void updateTradeInfo(BuyPageEntity response) {
        if (response == null) return;
        if (response.getData() == null) return;
        minTradeSize = MarketUtil.subZeroAndDot(response.getData().getMintradesize());
        maxTradeNum = response.getData().getMaxtradenum();
        if (TextUtils.isEmpty(minTradeSize)) return;
        String num;
        if (simulation) {// 获取缓存的手数
            num = SpUtils.get("simulate_trade_num", "");
        } else {
            num = SpUtils.get("real_trade_num", "");
        }
        // An empty field gets the cached quantity when it is within the maximum and a whole
        // multiple of the minimum; otherwise it gets the minimum and the cache for this mode is
        // cleared.
        if (TextUtils.isEmpty(tradeNumEdit.getText().toString().trim())) {
            if (TextUtils.isEmpty(num)) {
                tradeNumEdit.setText(minTradeSize);
                EditUtil.setSelection(tradeNumEdit, minTradeSize.length());
            } else {
                if (Double.parseDouble(num) > Double.parseDouble(maxTradeNum)) {
                    tradeNumEdit.setText(minTradeSize);
                    EditUtil.setSelection(tradeNumEdit, minTradeSize.length());
                    if (simulation) {
                        SpUtils.put("simulate_trade_num", "");
                    } else {
                        SpUtils.put("real_trade_num", "");
                    }
                } else {
                    // Both values are scaled by 10^10 to compare as integers: cached "1.2" with
                    // minimum "0.5" leaves 2000000000 and is replaced, while "1.5" leaves 0 and is
                    // kept.
                    long scale = (long) Math.pow(10, 10);
                    // 缓存手数须为最小手数的整数倍
                    if (((long) ((Double.parseDouble(num) * scale)) % ((long) (Double.parseDouble(minTradeSize) * scale))) == 0) {
                        tradeNumEdit.setText(num);
                        EditUtil.setSelection(tradeNumEdit, num.length());
                    } else {
                        tradeNumEdit.setText(minTradeSize);
                        EditUtil.setSelection(tradeNumEdit, minTradeSize.length());
                        if (simulation) {
                            SpUtils.put("simulate_trade_num", "");
                        } else {
                            SpUtils.put("real_trade_num", "");
                        }
                    }
                }
            }
        }

        exchangeType = response.getData().getNeedexchange();
        perMargin = response.getData().getPermargin();
        availableAmount = response.getData().getCanusedamount();

        marginView.setText(String.format("%s$%s", getString(R.string.s_available_amount), availableAmount));

        if (TextUtils.isEmpty(tradeNumEdit.getText().toString())) {
            totalMargin = "0";
            totalView.setText(String.format("%s%s", getString(R.string.s_total_dollar), totalMargin));
            return;
        }

        String ts = tradeNumEdit.getText().toString();
        String temp = getString(R.string.s_total_dollar);

        // Type "0" needs no price, so any pair-price polling is stopped: quantity 2 with per-lot
        // margin 500 gives 1000 to two places.
        if ("0".equals(exchangeType)) {
            if (simulation) {
                getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SIMULATED_SYMBOL_PRICE);
            } else {
                getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SYMBOL_PRICE);
            }
            totalMargin = ExactNumUtils.regularizePrice((Double.parseDouble(ts) * Double.parseDouble(perMargin)), 2);
            totalView.setText(temp + totalMargin);
        } else if ("1".equals(exchangeType) || "2".equals(exchangeType) || "4".equals(exchangeType)) {
            if (simulation) {
                getPresenter().querySimulatedSymbolPrice(symbol);
            } else {
                getPresenter().querySymbolPrice(symbol);
            }
        } else if ("3".equals(exchangeType)) {
            if (simulation) {
                getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SIMULATED_SYMBOL_PRICE);
            } else {
                getPresenter().stop(FastTradePresenter.REQUEST_QUERY_SYMBOL_PRICE);
            }
            totalMargin = ExactNumUtils.regularizePrice((Double.parseDouble(ts) * Double.parseDouble(perMargin) * Double.parseDouble(bidPrice)), 2);
            totalView.setText(temp + totalMargin);
        }
    }

    /**
     * Recomputes the margin for the typed quantity. Type "0" uses quantity times per-lot margin
     * and "3" multiplies by the contract bid. Types "1"/"2" convert by the pair bid: divided when
     * the pair starts with USD, multiplied when it ends with USD. Example with quantity 1 and
     * margin 1000: a pair bid of 150 gives 6.67, a bid of 1.10 gives 1100.
     */
    public void updateTotalMargin() {
        // Before the buy page sets the type, nothing is computed.
        if (TextUtils.isEmpty(exchangeType)) return;
        String ts = tradeNumEdit.getText().toString();
        if (TextUtils.isEmpty(ts) || ".".equals(ts)) return;
        String temp = getString(R.string.s_total_dollar);
        if ("0".equals(exchangeType)) {
            totalMargin = ExactNumUtils.regularizePrice((Double.parseDouble(ts) * Double.parseDouble(perMargin)), 2);
        } else if ("1".equals(exchangeType) || "2".equals(exchangeType)) {
            // Without pair data it returns before touching the view; a pair that neither starts
            // nor ends with USD keeps the previous total.
            if (symbolPriceData == null || symbolPriceData.getMargin() == null) return;
            // This local shadows the field of the same name; type 4 below reaches the contract's
            // own bid through this.bidPrice.
            String bidPrice = symbolPriceData.getMargin().getBidPrice();
            symbolPriceData.getMargin().getAskPrice();
            String symbol = symbolPriceData.getMargin().getSymbol();
            if (symbol.startsWith("USD") && !TextUtils.isEmpty(bidPrice)) { // 美元在左边
                totalMargin = ExactNumUtils.regularizePrice((Double.parseDouble(ts) *
                        Double.parseDouble(perMargin) / Double.parseDouble(bidPrice)), 2);
            }
            if (symbol.endsWith("USD") && !TextUtils.isEmpty(bidPrice)) { // 美元在右边
                totalMargin = ExactNumUtils.regularizePrice((Double.parseDouble(ts) *
                        Double.parseDouble(perMargin) * Double.parseDouble(bidPrice)), 2);
            }
        } else if ("3".equals(exchangeType)) {
            totalMargin = ExactNumUtils.regularizePrice((Double.parseDouble(ts) * Double.parseDouble(perMargin) * Double.parseDouble(bidPrice)), 2);
        } else if ("4".equals(exchangeType)) {
            // Type "4" combines both conversions: quantity times per-lot margin times the contract
            // bid, then divided or multiplied by the pair bid.
            if (symbolPriceData == null || symbolPriceData.getMargin() == null) return;
            String bidPrice = symbolPriceData.getMargin().getBidPrice();
            symbolPriceData.getMargin().getAskPrice();
            String symbol = symbolPriceData.getMargin().getSymbol();
            if (symbol.startsWith("USD") && !TextUtils.isEmpty(bidPrice)) { // 美元在左边
                totalMargin = ExactNumUtils.regularizePrice((Double.parseDouble(ts) *
                        Double.parseDouble(perMargin) * Double.parseDouble(this.bidPrice) / Double.parseDouble(bidPrice)), 2);
            }
            if (symbol.endsWith("USD") && !TextUtils.isEmpty(bidPrice)) { // 美元在右边
                totalMargin = ExactNumUtils.regularizePrice((Double.parseDouble(ts) *
                        Double.parseDouble(perMargin) * Double.parseDouble(this.bidPrice) * Double.parseDouble(bidPrice)), 2);
            }
        }
        totalView.setText(temp + totalMargin);
    }

    /**
     * Builds a new dialog on each call; the recovery button runs the callback and then closes it.
     */
    private void showForgetPwdDialog(VoidCallback mRequestCallback) {
        if (mRequestCallback == null) return;
        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        dialog.setViewBinder((v, d) -> {
            v.findViewById(R.id.close_iv).setOnClickListener(view -> dialog.dismiss());
            v.findViewById(R.id.forget_pwd_sb).setOnClickListener(view -> {
                mRequestCallback.onDone();
                dialog.dismiss();
            });
        })
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_forget_trade_pwd)
                .setHeightScale(0.8f)
                .setDimAmount(0.5f)
                .setTag("SetTradePwdDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * Stores the dialog so closeSetPwdDialog and onSetPwdResult can dismiss it; dismissal also
     * resets the two-step entry.
     */
    public void showSetPwdDialog(StringCallback requestCallback) {
        if (requestCallback == null) return;
        setPwdDialog = ConfigurableDialog.create(getSupportFragmentManager());
        setPwdDialog.setViewBinder((v, d) -> bindSetPwdView(requestCallback, v, d))
                .setDismissListener(this::setSetPwdDismissed)
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_set_trade_pwd)
                .setHeightScale(0.85f)
                .setDimAmount(0.5f)
                .setTag("SetTradePwdDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (setPwdDialog != null && !setPwdDialog.isAdded()) {
            setPwdDialog.show2();
        }
    }

    /**
     * Needs accountStatus because bindAuthDialog reads its status to choose the message.
     */
    public void showAuthDialog(VoidCallback authRequestCallback) {
        if (UserSession.accountStatus == null) return;
        if (authRequestCallback == null) {
            return;
        }
        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        dialog.setViewBinder((v, d) -> bindAuthDialog(authRequestCallback, dialog, v, d))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_ok_cancle)
                .setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * Success records the new password and token, closes the dialog and runs submitOrder again,
     * which now gets past the password check with the side last chosen. Failure shows the message
     * and marks no password set.
     */
    public void onSetPwdResult(BaseEntity<String> response) {
        if (response == null) return;
        if (!"1".equals(response.getStatus())) {
            ToastUtils.showSingleToast(response.getMessage());
            UserSession.hasTradePassword = false;
            return;
        }
        UserSession.hasTradePassword = true;
        UserSession.tradeToken = response.getData();
        ToastUtils.showSingleToast(R.string.s_set_trade_pwd_success);
        if (setPwdDialog != null) setPwdDialog.dismiss();
        submitOrder();
    }

    /**
     * Statuses 4, 5 and 15 swap in the not-passed message and a different button label; all other
     * statuses show the not-verified text.
     */
    private void bindAuthDialog(VoidCallback okRequestCallback, ConfigurableDialog dialog, View view, ConfigurableDialog passwordDialog) {
        view.findViewById(R.id.title_tv).setVisibility(View.GONE);
        TextView okView = view.findViewById(R.id.ok_tv);
        okView.setText(getString(R.string.s_go_auth));
        // 取消按钮
        TextView cancelView = view.findViewById(R.id.cancle_tv);
        cancelView.setText(getString(R.string.s_cancle));
        TextView messageView = view.findViewById(R.id.content_tv); // 中间的提示信息
        String message = getString(R.string.s_not_auth);

        if ("4".equals(UserSession.accountStatus.getOstatus()) || "5".equals(UserSession.accountStatus.getOstatus())
            || "15".equals(UserSession.accountStatus.getOstatus())) {
            message = getString(R.string.s_auth_not_pass);
            okView.setText(getString(R.string.s_go));
        }

        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);

        okView.setOnClickListener(v -> {
            okRequestCallback.onDone();
            dialog.dismiss();
        });
        cancelView.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Cancel dismisses; OK goes through onOkConfirmed, which also finishes the screen.
     */
    private void bindOkCancelDialog(ConfigurableDialog dialog, VoidCallback okRequestCallback, View v, ConfigurableDialog d) {
        v.findViewById(R.id.cancle_tv).setOnClickListener(view -> dialog.dismiss());
        TextView okView = v.findViewById(R.id.ok_tv);
        okView.setOnClickListener(view -> onOkConfirmed(dialog, okRequestCallback, view));
    }

    /**
     * Shows the order summary above a six-digit password field; a completed entry is sent for
     * checking with the callback, and the root view is kept for error display.
     */
    private void bindTradePwdView(boolean isBuy, String symbol, String tradeNum, String total, TradePwdCallback callback,
                                  View v, ConfigurableDialog d) {
        dialogView = v;
        TextView tradingVarietyTv = v.findViewById(R.id.trading_variety_tv);
        TextView buyLotsTv = v.findViewById(R.id.buy_lots_tv);
        TextView totalAmountTv = v.findViewById(R.id.total_amount_tv);
        TextView buyLotsTitleTv = v.findViewById(R.id.buy_lots_title_tv);
        String lots = getString(isBuy ? R.string.s_buy_in : R.string.s_sell_out);
        buyLotsTitleTv.setText(getString(R.string.s_trade_lots, lots));

        tradingVarietyTv.setText(String.format("%s%s", symbol, symbolName));
        buyLotsTv.setText(getString(R.string.s_hand, tradeNum));
        totalAmountTv.setText(String.format("$%s", total));

        SeparatedEditText pwdEdit = v.findViewById(R.id.separatedEditText);
        v.findViewById(R.id.close_iv).setOnClickListener(view -> closeTradePwdDialog(pwdEdit, view));

        pwdEdit.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence s) {
            }

            @Override
            public void textCompleted(CharSequence s) {
                if (TextUtils.isEmpty(s.toString())) return;
                if (s.length() == 6) {
                    getPresenter().verifyTradePwd(s.toString(), callback);
                }
            }
        });
    }

    /**
     * Shows the same order summary as the password dialog; OK runs the callback, usually
     * submitOrderRequest, and closes.
     */
    private void bindConfirmOrderDialog(boolean isBuy, String symbol, String tradeNum, String total, VoidCallback okRequestCallback, ConfigurableDialog dialog, View v, ConfigurableDialog d) {
        TextView tradingVarietyTv = v.findViewById(R.id.trading_variety_tv);
        TextView buyLotsTv = v.findViewById(R.id.buy_lots_tv);
        TextView totalAmountTv = v.findViewById(R.id.total_amount_tv);
        TextView buyLotsTitleTv = v.findViewById(R.id.buy_lots_title_tv);
        String lots = getString(isBuy ? R.string.s_buy_in : R.string.s_sell_out);
        buyLotsTitleTv.setText(getString(R.string.s_trade_lots, lots));

        tradingVarietyTv.setText(String.format("%s%s", symbol, symbolName));
        buyLotsTv.setText(getString(R.string.s_hand, tradeNum));
        totalAmountTv.setText(String.format("$%s", total));

        v.findViewById(R.id.ok_sb).setOnClickListener(v1 -> {
            if (okRequestCallback != null) {
                okRequestCallback.onDone();
            }
            dialog.dismiss();
        });
        v.findViewById(R.id.close_iv).setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Balance warning for simulated accounts, whose OK button finishes this screen before opening
     * recharge.
     */
    public void showBalanceTipDialog(VoidCallback okRequestCallback) {
        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        dialog.setViewBinder((v, d) -> bindOkCancelDialog(dialog, okRequestCallback, v, d))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_sumilate_balance_tip)
                .setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * Balance warning for live accounts, built on the shared ok/cancel layout with a recharge
     * button.
     */
    private void showInsufficientBalanceDialog(VoidCallback okRequestCallback, String message) {
        if (okRequestCallback == null) {
            return;
        }
        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        dialog.setViewBinder((v, d) -> bindRechargeDialog(message, okRequestCallback, dialog, v, d))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_ok_cancle)
                .setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * A new confirmation dialog is built on each call and captures this order's side, symbol,
     * quantity and total.
     */
    private void showConfirmOrderDialog(boolean isBuy, String symbol, String tradeNum, String total, VoidCallback okRequestCallback) {
        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        dialog.setViewBinder((v, d) -> bindConfirmOrderDialog(isBuy, symbol, tradeNum, total, okRequestCallback, dialog, v, d))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_confirm_order)
                .setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * One instance is reused until it is dismissed. The binder is replaced on every call, so the
     * dialog always shows the latest order details and callback.
     */
    private void showTradePwdDialog(boolean isBuy, String symbol, String tradeNum, String total, TradePwdCallback callback) {
        if (tradePwdDialog == null) {
            tradePwdDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        tradePwdDialog.setViewBinder((v, d) -> bindTradePwdView(isBuy, symbol, tradeNum, total, callback, v, d))
                .setDismissListener(this::onTradePwdDialogDismiss)
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_input_trade_pwd)
                .setHeightScale(0.85f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (tradePwdDialog != null && !tradePwdDialog.isAdded()) {
            tradePwdDialog.show2();
        }
    }

    /**
     * Reused across orders, shown only when not already visible; a tap outside closes it.
     */
    public void showOrderSuccessDialog() {
        if (orderSuccessDialog == null) {
            orderSuccessDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        orderSuccessDialog.setViewBinder((v, d) -> bindOrderSuccessDialog(v, d))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(true)
                .setLayoutRes(R.layout.dialog_order_success)
                .setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
        if (orderSuccessDialog != null && !orderSuccessDialog.isVisible()) {
            orderSuccessDialog.show2();
        }
    }

    /**
     * Receives the result of a trade-password check started from the password dialog.
     */
    public interface TradePwdCallback {
        void onResult(CheckTradePwdEntity response);
    }
}
