/*
 * Runs a trading screen for one contract at a time: a candle chart or a live bid/ask line on top,
 * and below it an order form for side, market or pending price, lot count, stop loss, take profit
 * and expiry. Presenter replies arrive in the public on...Loaded, on...Result and on...Data
 * methods. They store prices, limits and balances in fields that the text watchers, the steppers,
 * updatePriceLimits, calculateMargin and calculateExpectProfitLoss read back to bound and price
 * the form. Candle history is merged into the synchronized chartData cache on worker threads and
 * handed to the adapter on the UI thread, and the dataLoaded flag keeps pushed candles and ticks
 * off the chart until a merge has finished. An order passes the checks in onOrderClick, then a
 * confirmation, set-password or trade password dialog, and is built in submitOrder; onOrderResult
 * handles the reply. Simulated and real accounts share this path but use separate presenter
 * requests, stream ids and saved lot counts.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.callback.StringCallback;
import com.jaldedex.trade.callback.VoidCallback;
import com.jaldedex.trade.presenter.SeniorTradePresenter;
import com.jaldedex.trade.adapter.ContractDataAdapter;
import com.jaldedex.trade.adapter.ContractTypeAdapter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.QuotationStyle;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.AccountStatusEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.BuyPageEntity;
import com.jaldedex.trade.mvp.entity.CandleLinesEntitiy;
import com.jaldedex.trade.mvp.entity.CheckTradePwdEntity;
import com.jaldedex.trade.mvp.entity.ContractdatalistEntity;
import com.jaldedex.trade.mvp.entity.ContracttypeEntity;
import com.jaldedex.trade.mvp.entity.KlineWebSocketEntitiy;
import com.jaldedex.trade.mvp.entity.OrderEntity;
import com.jaldedex.trade.mvp.entity.QuoteStatusEntity;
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
import com.jaldedex.trade.widget.MultipleStatusView;
import com.jaldedex.trade.widget.SeparatedEditText;
import com.jaldedex.trade.widget.picker.builder.TimePickerBuilder;
import com.jaldedex.trade.widget.picker.view.TimePickerDialog;
import com.module.chart.BaseChartView;
import com.module.chart.ChartAdapter;
import com.module.chart.ChartEntity;
import com.module.chart.ChartView;
import com.module.chart.DataHelper;
import com.module.chart.PriceManagementChartView;
import com.module.chart.ScrollAndScaleView;
import com.module.chart.entity.ICandle;
import com.module.chart.entity.IKLine;
import com.module.chart.formatter.DateFormatter;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.rxbus.RxBus;
import com.module.common.util.AndroidUtils;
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
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the chart's touch, fling, selection, size and load-more listener and the
 * keyboard height observer, so the chart and the keyboard provider call straight back into it.
 * Choosing another contract in the drawer swaps symbol, contractId and the chart in place rather
 * than opening a new screen.
 */
@RequiresPresenter(SeniorTradePresenter.class)
public class SeniorTradeActivity extends BaseMvpActivity<SeniorTradePresenter, ViewDataBinding>
        implements ScrollAndScaleView.CallbackOnTouchEvent,
                KeyboardHeightObserver,
                BaseChartView.OnSelectedChangedListener,
                BaseChartView.OnSizeChangedListener,
                ChartView.KChartRefreshListener {
    /** 已订阅推送的 K线时间间隔 */
    private static String subscribedInterval = "1m";

    /**
     * Root view of the trade password dialog while it is bound. It is null before the first bind
     * and after every dismiss, and onTradePwdChecked checks for null before it clears the digits
     * or shows an error.
     */
    private View dialogView;
    private AppCompatTextView symbolTv;
    private AppCompatTextView symbolNameTv;
    private Toolbar toolbar;
    private ConstraintLayout landscapeTopCl;
    private ConstraintLayout portraitTabCl;
    private ConstraintLayout landscapeTabCl;
    private ConstraintLayout landscapeRightCl;
    /**
     * Portrait period strip. Its tab values are line types, and its last tab is a "more" entry
     * that opens periodPopup for the periods that have no tab of their own.
     */
    protected IndexTabLayout<Integer> portraitTabLayout;
    /**
     * Landscape period strip, with one tab per period and no "more" entry. When the period changes
     * in portrait, switchChartType selects the matching tab here.
     */
    protected IndexTabLayout<Integer> landscapeTabLayout;
    /**
     * Candle chart backed by chartAdapter. This activity receives its touch events (event,
     * onFling), candle selection, bottom-margin reports and load-more requests.
     */
    private ChartView chartView;
    private ConstraintLayout buySellCl;
    private AppCompatImageView portraitFullscreenIv;
    private AppCompatTextView landscapeMacdTv;
    private AppCompatTextView landscapeKdjTv;
    private AppCompatTextView landscapeRsiTv;
    /**
     * Sell button, labelled with askPrice. updateBuySellButtons fills it with the up color while
     * selling and with C13 while buying.
     */
    private SuperButton sellSb;
    /**
     * Buy button, labelled with bidPrice. It takes the change color while buying and C13 while
     * selling.
     */
    private SuperButton buySb;
    private TextView marketPriceTv;
    private TextView waitOrderTv;
    private AppCompatTextView strategyTv;
    private TextView stopLossTv;
    private TextView limitedPriceTv;
    private ImageButton enterPriceDownIb;
    /**
     * Pending order price, visible in pending mode only. Its text feeds the pending bound check,
     * the stop bounds in updatePriceLimits, the margin of pending orders and the expected profit
     * and loss.
     */
    private EditText inputPriceEt;
    private ImageButton enterPriceUpIb;
    private ImageButton numDownIb;
    /**
     * Lot count. Its watcher enforces the minimum step, the maximum and two decimals, and its text
     * drives totalMargin and the order button.
     */
    private EditText tradeNumEt;
    private ImageButton numUpIb;
    /**
     * Shows the s_total_dollar text followed by totalMargin.
     */
    private AppCompatTextView totalTitleTv;
    /**
     * Shows the available amount from the buy page or the balance response, whichever wrote it
     * last.
     */
    private AppCompatTextView marginTitleTv;
    private ImageButton stopLossDownIb;
    /**
     * Optional stop-loss price. An empty field is sent as 0; otherwise the value must lie on the
     * allowed side of stopLossLimit.
     */
    private EditText stopLossEt;
    private ImageButton stopLossUpIb;
    /**
     * Shows stopLossLimit with a ≤ sign for a buy or a ≥ sign for a sell, or nothing while the
     * bound is empty.
     */
    private AppCompatTextView stopLossPriceTv;
    /**
     * Shows the estimated loss at the entered stop loss, rounded to two decimals.
     */
    private AppCompatTextView expectLossTv;
    private ImageButton stopProfitDownIb;
    /**
     * Optional take-profit price. An empty field is sent as 0; otherwise the value must lie on the
     * allowed side of stopProfitLimit.
     */
    private EditText stopProfitEt;
    private ImageButton stopProfitUpIb;
    private AppCompatTextView stopProfitPriceTv;
    /**
     * Shows the estimated profit at the entered take-profit price, rounded to two decimals.
     */
    private AppCompatTextView stopProfitProfitTv;
    /**
     * Shows the chosen expiry as yyyy-MM-dd HH:mm, while cancelTime holds the full form sent with
     * the order.
     */
    private TextView dateShowTv;
    private ConstraintLayout dateCl;
    private SuperButton orderSb;
    private NestedScrollView scrollView;
    private AppCompatTextView landscapeSymbolTv;
    private AppCompatTextView landscapeSymbolNameTv;
    private AppCompatTextView landscapeNowPriceTv;
    private AppCompatTextView landscapeUpDownTv;
    private AppCompatTextView landscapeUpDownRateTv;
    private AppCompatTextView landscapeOpenTv;
    private AppCompatTextView landscapeHighTv;
    private AppCompatTextView landscapePreCloseTv;
    private AppCompatTextView landscapeLowTv;
    private AppCompatImageView landscapeFullScreenIv;
    private ConstraintLayout chartViewCl;
    private ConstraintLayout bottomCl;
    /**
     * Live bid/ask line chart, visible only while mlineType is -1. It is seeded once from the
     * candle response and then gets one point per tick, even while history is reloading.
     */
    private PriceManagementChartView priceChartView;
    private ConstraintLayout inputPriceCl;
    private ConstraintLayout tradeNumCl;
    private ConstraintLayout stopLossCl;
    private ConstraintLayout stopProfitCl;
    private AppCompatTextView enterPriceHintTv;
    /**
     * Selected-candle panel in portrait. Besides showing values, its visibility decides in event()
     * whether a vertical drag stays with the chart.
     */
    private ViewGroup portraitSelectedLayout;
    private TextView portraitSelectedOpenTv;
    private TextView portraitSelectedHighTv;
    private TextView portraitSelectedLowTv;
    private TextView portraitSelectedCloseTv;
    private TextView portraitSelectedUpDownTv;
    private ViewGroup landscapeSelectedLayout;
    private TextView landscapeSelectedOpenTv;
    private TextView landscapeSelectedHighTv;
    private TextView landscapeSelectedLowTv;
    private TextView landscapeSelectedCloseTv;
    private TextView landscapeSelectedUpDownTv;
    /**
     * Shows bid minus ask in units of the last price decimal. It is visible only while
     * UserSession.pendingAuth is true.
     */
    private SuperButton spreadSb;
    private ImageView dateIv;
    /**
     * Drawer holding the contract picker: leftRv lists contract types and rightRv the contracts of
     * the chosen type.
     */
    private DrawerLayout drawerLayout;
    private RecyclerView leftRv;
    private RecyclerView rightRv;

    /**
     * Contract type whose contracts the drawer lists. It starts from the intent and changes in
     * onContractTypeSelected.
     */
    private String typeId = "";
    /**
     * Contract id sent with buy page and order requests. Candle requests and streams use symbol
     * instead, and onContractSelected changes both together.
     */
    public String contractId = "";
    /**
     * Trading symbol for candle requests and streams. onCandleLinesLoaded overwrites it with the
     * symbol in the response.
     */
    public String symbol = "";
    public String symbolName = "";
    /**
     * Trading state from the candle response. It stays empty until the first response, so orders
     * are refused until then.
     */
    private String tradeStatus = "";
    private ChartAdapter chartAdapter;
    /**
     * True for a market order and false for a pending order of type pendingOrderType. The form
     * starts in market mode.
     */
    private boolean isMarketPrice = true;
    /**
     * Order side. Every bound, stepper start value and profit formula branches on it, and changing
     * it clears the price fields.
     */
    private boolean isBuy = true;
    /** 挂单类型：0 止损，1 限价 */
    private int pendingOrderType = 1;
    /**
     * Smallest lot count from the buy page, which is also the step of the lot buttons. Its number
     * of decimals sets the format of stepped counts, and it stays empty until the buy page loads.
     */
    private String minTradeNum = "";
    /**
     * Largest lot count from the buy page. The lot watcher, the plus button and onOrderClick all
     * refuse counts above it.
     */
    private String maxTradeNum = "";
    /**
     * Minimum price distance from the buy page. updatePriceLimits adds it to or subtracts it from
     * a price to get the pending bound and both stop bounds.
     */
    private String minDistance = "";
    /**
     * Price increment from the buy page, used by every price stepper and focus prefill. While it
     * is empty, those controls do nothing.
     */
    private String priceStep = "";
    /**
     * Live ask with askDiffer added, rounded to decimalPlace. It is set from the candle response
     * and then from each tick once history has loaded.
     */
    private String askPrice = "";
    /**
     * Live bid with bidDiffer added, set at the same points as askPrice.
     */
    private String bidPrice = "";
    /**
     * Stop-loss bound from updatePriceLimits. In pending mode it is empty until a price is
     * entered, and the stop-loss watcher then skips its range check.
     */
    private String stopLossLimit = "";
    /**
     * Take-profit bound from updatePriceLimits, empty in the same cases as stopLossLimit.
     */
    private String stopProfitLimit = "";
    /**
     * Bound for the pending price from updatePriceLimits. It is empty in market mode.
     */
    private String pendingPriceLimit = "";
    /**
     * Estimated loss as the raw text of a double, or empty when it cannot be computed. It is
     * rounded only for display.
     */
    private String expectLoss = "";
    private String expectProfit = "";
    /**
     * Margin per lot from the buy page. Every margin formula multiplies it by the lot count.
     */
    private String perMargin = "";
    /**
     * Free margin. Both onBuyPageLoaded and onBalanceLoaded write it, so the later response wins.
     */
    private String availableAmount = "";
    /**
     * Margin of the current form, rounded to two decimals. It starts at "0.00" and returns to that
     * whenever updatePriceLimits finds the lot field empty.
     */
    private String totalMargin = "0.00";
    /**
     * Margin mode from the buy page. "0" and "3" are computed directly, while "1", "2" and "4"
     * need exchangeData first.
     */
    private String needExchange = "";
    /**
     * Margin rate from the symbol price response. Position value is totalMargin divided by it, and
     * while it is empty no profit or loss is estimated.
     */
    private String marginRate = "";
    /**
     * Expiry of a pending order as yyyyMMddHHmmss. Empty means none was picked, and submitOrder
     * then sends it empty.
     */
    private String cancelTime = "";
    boolean flag;
    /**
     * -1 is the bid/ask price line; other values select a candle period in switchChartType.
     */
    private int mlineType = -1;
    private String[] kLineTabTitles;
    /**
     * Indicator index drawn below the candles, starting at 0. switchChildLine keeps it, the
     * landscape button colors and the chart in step.
     */
    private int childLineType = 0;
    /**
     * Expiry picker, built on first use and reused by showTimePicker.
     */
    private TimePickerDialog timePicker;
    /**
     * Set-password dialog, created once and reused. Its binder is replaced on each show.
     */
    private ConfigurableDialog setPwdDialog;
    /**
     * First entry in the set-password dialog. While it is empty, the next six digits count as a
     * first entry; closing or dismissing the dialog empties it.
     */
    private String pwdDraft;
    /**
     * Contract types for the drawer's left list, replaced in place by onContractTypesLoaded.
     */
    private List<ContracttypeEntity.DataBean> types = new ArrayList<>();
    /**
     * Contracts of the chosen type for the right list, replaced in place by onContractListLoaded.
     */
    private List<ContractdatalistEntity.DataBean> datas = new ArrayList<>();
    private ContractTypeAdapter contractTypeAdapter;
    private ContractDataAdapter contractAdapter;
    /**
     * Candle interval for requests and pushes. switchChartType derives it from the line type,
     * every cached candle is tagged with it, and pushes for any other interval are ignored.
     */
    public String interval = "1m";
    /**
     * Previous close from the candle response. onTickData measures the landscape change and rate
     * against it.
     */
    private String prevClose = "";
    /**
     * Gate for pushed candles and ticks; it is false while history is being reloaded or merged.
     */
    private boolean dataLoaded = false;
    /**
     * Number of price decimals, taken from the candle response.
     */
    private int decimalPlace = 1;
    /**
     * Candle cache, also written from the merge thread.
     */
    private final List<ChartEntity> chartData = new ArrayList<>();
    /**
     * Set by switchChartType so that the next merge replaces the adapter contents.
     */
    private boolean reloadData = false;
    /**
     * Becomes true on the first kline push for the shown interval after history has loaded.
     * onCandleLinesLoaded starts the kline stream while it is false, and onContractSelected resets
     * it.
     */
    private boolean klineSubscribed = false;
    /**
     * Becomes true at the end of the first tick handled after history has loaded. It plays the
     * same role for the tick stream.
     */
    private boolean tickSubscribed = false;
    /**
     * Offset added to every raw ask, from the candle response. It starts at "0".
     */
    private String askDiffer = "0";
    /**
     * Offset added to every raw bid, from the candle response.
     */
    private String bidDiffer = "0";
    /**
     * Period menu for the portrait "more" tab, built once in showPeriodPopup.
     */
    private PopupWindow periodPopup;
    private View rootView;
    private View viewBottom;
    /**
     * Reports keyboard height to onKeyboardHeightChanged. It is started after the first post,
     * observed only between onResume and onPause, and closed in onDestroy.
     */
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Current orientation, updated in onConfigurationChanged. It picks which selected-candle panel
     * is used and how chart touch events are routed.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set once the bid/ask line has data, either from the candle seed or from a tick.
     */
    private boolean bidAskReady = false;
    /**
     * True while the server reports the trade password as locked, or after a check returned 706.
     * Orders then lead to the forget-password dialog.
     */
    private boolean tradePwdLocked = false;
    /**
     * Bottom margin of the fullscreen icon in candle mode, from updateKlineMargin.
     */
    private int klineMarginBottom = 0;
    /**
     * Whether candles rather than the bid/ask line are shown. setKlineShown moves the fullscreen
     * icon when it changes.
     */
    private boolean klineShown = false;
    /**
     * Y of the last ACTION_DOWN on the scroll view, the reference for the 50 px drag test.
     */
    private float touchDownY = 0.0F;
    /**
     * Conversion prices from onExchangePriceLoaded. Margin modes 1, 2 and 4 compute nothing while
     * it or its margin part is null.
     */
    private SymbolAndPriceEntity.Data exchangeData;
    /**
     * Read from the intent. It selects simulated or real presenter requests, the stream ids to
     * stop, the saved lot keys and the dialogs the order flow shows.
     */
    private boolean isSimulation;
    private ConfigurableDialog tradePwdDialog;
    /**
     * Index of the candle last reported by onSelectedChanged. onKlineSocketData refreshes the
     * panel only while this is the last index.
     */
    private int selectedIndex;
    /**
     * Order success dialog, created once and reused.
     */
    private ConfigurableDialog orderSuccessDialog;
    /**
     * Portrait chart height computed on the first layout and restored when leaving fullscreen.
     */
    private int portraitChartHeight;
    /**
     * True until onRootLayoutChange has sized the chart once.
     */
    private boolean firstLayout = true;
    /**
     * Last non-positive height from the keyboard provider. Its absolute value is added to the
     * spacer the next time the keyboard shows.
     */
    private int keyboardBaseHeight = 0;
    /**
     * Part of the reported keyboard height that the spacer does not need to cover.
     */
    private int keyboardExtraHeight = DensityUtil.dp2px(70.0F);
    /**
     * Portrait tab titles and line types from resources, as parallel arrays.
     */
    String[] indexTitles;
    int[] indexValues;
    /**
     * Landscape tab titles and line types. switchChartType searches these values to find a title
     * for the portrait strip.
     */
    String[] fullIndexTitles;
    int[] fullIndexValues;
    /**
     * Chart touch origin and latest move point, used by event() to classify a slide.
     */
    float touchStartX;
    float touchStartY;
    float touchMoveX;
    float touchMoveY;

    /**
     * A new dialog is created on every call.
     */
    private void showForgetPwdDialog(VoidCallback listener) {
        // Used both after a 706 check result and from onOrderClick while tradePwdLocked is set. In
        // both cases the listener opens account input.
        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        dialog.setViewBinder((view, baseDialog) -> {
            view.findViewById(R.id.close_iv).setOnClickListener(v -> dialog.dismiss());
            // The forget action runs the listener first and then closes the dialog; the close icon
            // only dismisses it.
            view.findViewById(R.id.forget_pwd_sb).setOnClickListener(v -> {
                listener.onDone();
                dialog.dismiss();
            });
        }).setGravity(Gravity.CENTER).setCancelOutside(false).setLayoutRes(R.layout.dialog_forget_trade_pwd).setWidthScale(0.8F)
                .setDimAmount(0.5F).setTag("SetTradePwdDialog").setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * The symbol label and the symbol name label both open the contract drawer.
     */
    private void onSymbolNameClick(View view) {
        showContractDrawer();
    }

    /**
     * Receives the password once both entries in the set-password dialog match.
     */
    private void setTradePassword(String pwd) {
        getPresenter().setTradePassword(pwd);
    }

    /**
     * A past time is rejected and the picker stays open. cancelTime is kept as yyyyMMddHHmmss for
     * the request, while the label shows minutes only.
     */
    private void onCancelTimeSelected(Date date, View view) {
        if (date.getTime() < System.currentTimeMillis()) {
            ToastUtils.showSingleToast(getString(R.string.s_wait_order_more_than_now_time));
            return;
        }
        cancelTime = DateUtil.date2Str(date, "yyyyMMddHHmmss");
        String dateText = DateUtil.date2Str(date, "yyyy-MM-dd HH:mm");
        dateShowTv.setText(dateText);
        dateShowTv.setTextColor(getAppColor(R.color.C4));
        // The picker is dismissed only here. The rejected branch above returns without dismissing,
        // so another time can be chosen.
        timePicker.dismiss();
    }

    /** 滑动方向：'r' 右，'l' 左，'b' 下，'t' 上 */
    private int getSlideDirection(float dx, float dy) {
        // Equal movement counts as vertical.
        if (Math.abs(dx) > Math.abs(dy)) {
            // Screen x grows to the right, so a positive dx yields 114 and a negative or zero dx
            // yields 108.
            return dx > 0.0F ? 114 : 108;
        }
        // Screen y grows downward, so a positive dy yields 98 and a zero or negative dy yields
        // 116.
        return dy > 0.0F ? 98 : 116;
    }

    /**
     * The dialog is reused while it exists. The convert listener is replaced on each call so the
     * dialog shows this order's values, and isAdded prevents a second show.
     */
    private void showTradePwdDialog(boolean isBuy, String symbol, String num, String totalPay, String stopProfit,
            String stopLoss, OnTradePwdCheckListener listener) {
        // tradePwdDialog is null after any dismiss, so a new order attempt after closing builds a
        // new dialog here.
        if (tradePwdDialog == null) {
            tradePwdDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        tradePwdDialog.setViewBinder((view, baseDialog) -> bindTradePwdDialog(symbol, num, totalPay, isBuy, listener, view, baseDialog))
                .setDismissListener(baseDialog -> onTradePwdDialogDismiss(baseDialog)).setGravity(Gravity.CENTER).setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_senior_trade_pwd).setWidthScale(0.85F).setDimAmount(0.5F)
                .setTag("CommonDialog").setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        Fragment fragment = tradePwdDialog;
        if (fragment != null && !fragment.isAdded()) {
            tradePwdDialog.show2();
        }
    }

    /**
     * Returns to portrait (1), restoring the 44dp top margin and the height saved by
     * onRootLayoutChange.
     */
    private void onExitFullscreenClick(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Value labels off and the indicator switch on are the portrait settings that initView
        // also applies.
        chartView.setDrawValue(false);
        chartView.setShowChildSwitch(true);
        landscapeTopCl.setVisibility(View.GONE);
        landscapeTabCl.setVisibility(View.GONE);
        landscapeRightCl.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        portraitTabCl.setVisibility(View.VISIBLE);
        buySellCl.setVisibility(View.VISIBLE);
        bottomCl.setVisibility(View.VISIBLE);
        orderSb.setVisibility(View.VISIBLE);
        portraitFullscreenIv.setVisibility(View.VISIBLE);
        // The chart container's parent is a LinearLayout, as in onFullscreenClick and
        // onRootLayoutChange, and the cast depends on that layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chartViewCl.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.topMargin = DimenUtils.dpToPxInt(44.0F);
        layoutParams.bottomMargin = 0;
        // If no layout pass has run yet, portraitChartHeight is still 0.
        layoutParams.height = portraitChartHeight;
        chartViewCl.setLayoutParams(layoutParams);
    }

    /**
     * Simulated confirmation goes straight to submitOrder, which adds no trade token for simulated
     * orders.
     */
    private void confirmSimulateOrder() {
        submitOrder();
    }

    /**
     * The activity finishes before the callback opens the recharge page.
     */
    private void onSimulateBalanceOkClick(ConfigurableDialog dialog, VoidCallback callback, View view) {
        dialog.dismiss();
        // finish does not end this method, so the callback below still runs and opens the recharge
        // page.
        finish();
        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * Only Boolean and String values are copied into the intent; other types are skipped. initView
     * reads "typeid", "contractid", "symbol", "symbolname" and "isSimulation".
     */
    public static void start(Context context, Map<String, Object> map) {
        Intent intent = new Intent(context, SeniorTradeActivity.class);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // A null value matches neither instanceof test and is skipped as well.
            if (entry.getValue() instanceof Boolean) {
                intent.putExtra(entry.getKey(), ((Boolean) entry.getValue()).booleanValue());
                continue;
            }
            if (entry.getValue() instanceof String) {
                intent.putExtra(entry.getKey(), (String) entry.getValue());
            }
        }
        context.startActivity(intent);
    }

    /**
     * Orientation 0 is landscape. The portrait controls are hidden (8 is GONE), and the chart
     * height is the screen width less 60dp.
     */
    private void onFullscreenClick(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Landscape draws value labels and hides the chart's own indicator switch; the landscape
        // MACD, KDJ and RSI buttons choose the indicator instead.
        chartView.setDrawValue(true);
        chartView.setShowChildSwitch(false);
        landscapeTopCl.setVisibility(View.VISIBLE);
        landscapeTabCl.setVisibility(View.VISIBLE);
        landscapeRightCl.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
        portraitTabCl.setVisibility(View.GONE);
        buySellCl.setVisibility(View.GONE);
        bottomCl.setVisibility(View.GONE);
        orderSb.setVisibility(View.GONE);
        portraitFullscreenIv.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chartViewCl.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        layoutParams.height = DimenUtils.getScreenWidth() - DimenUtils.dpToPxInt(60.0F);
        chartViewCl.setLayoutParams(layoutParams);
    }

    /**
     * Password-free confirmation. submitOrder then sends an empty trade token.
     */
    private void confirmPasswordFreeOrder() {
        submitOrder();
    }

    /**
     * Cancel only closes the dialog, while OK goes through onSimulateBalanceOkClick.
     */
    private void bindSimulateBalanceDialog(ConfigurableDialog dialog, VoidCallback callback, View view,
            ConfigurableDialog baseDialog) {
        view.findViewById(R.id.cancle_tv).setOnClickListener(v -> dialog.dismiss());
        ((TextView) view.findViewById(R.id.ok_tv)).setOnClickListener(v -> onSimulateBalanceOkClick(dialog, callback, v));
    }

    /**
     * Each landscape indicator button passes its index to switchChildLine, which ignores a repeat
     * of the current one.
     */
    private void onMacdClick(View view) {
        switchChildLine(0);
    }

    /**
     * Reached only while UserSession.tradeToken is set and pwd_time lies in the future.
     * submitOrder sends that token.
     */
    private void confirmRememberedPwdOrder() {
        submitOrder();
    }

    /**
     * The callback runs before the dialog is dismissed.
     */
    private void bindConfirmOrderDialog(String symbol, String num, String amount, boolean isBuy, VoidCallback callback,
            ConfigurableDialog dialog, View view, ConfigurableDialog baseDialog) {
        TextView varietyTv = (TextView) view.findViewById(R.id.trading_variety_tv);
        TextView lotsTv = (TextView) view.findViewById(R.id.buy_lots_tv);
        TextView amountTv = (TextView) view.findViewById(R.id.total_amount_tv);
        // The product line joins symbol and the symbolName field with no separator, as the
        // password dialog does.
        varietyTv.setText(symbol + symbolName);
        lotsTv.setText(getString(R.string.s_hand, num));
        // amount is totalMargin, passed in by onOrderClick.
        amountTv.setText("$" + amount);
        ((TextView) view.findViewById(R.id.buy_lots_title_tv))
                .setText(getString(R.string.s_trade_lots,
                getString(isBuy ? R.string.s_buy_in : R.string.s_sell_out)));
        // OK runs the callback, which submits the order, before closing.
        view.findViewById(R.id.ok_sb).setOnClickListener(v -> {
            if (callback != null) {
                callback.onDone();
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.close_iv).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Market mode hides the strategy, pending price and expiry rows; pending mode shows them. The
     * order button state follows.
     */
    private void updatePriceMode(boolean isMarketPrice) {
        Drawable chooseYes = getResources().getDrawable(R.mipmap.public_icon_chooseyes);
        Drawable chooseNo = getResources().getDrawable(R.mipmap.public_icon_chooseno);
        if (isMarketPrice) {
            strategyTv.setVisibility(View.GONE);
            stopLossTv.setVisibility(View.GONE);
            limitedPriceTv.setVisibility(View.GONE);
            inputPriceCl.setVisibility(View.GONE);
            dateCl.setVisibility(View.GONE);
            findViewById(R.id.view2).setVisibility(View.GONE);
            marketPriceTv.setCompoundDrawablesWithIntrinsicBounds(chooseYes, null, null, null);
            waitOrderTv.setCompoundDrawablesWithIntrinsicBounds(chooseNo, null, null, null);
        } else {
            strategyTv.setVisibility(View.VISIBLE);
            stopLossTv.setVisibility(View.VISIBLE);
            limitedPriceTv.setVisibility(View.VISIBLE);
            inputPriceCl.setVisibility(View.VISIBLE);
            dateCl.setVisibility(View.VISIBLE);
            findViewById(R.id.view2).setVisibility(View.VISIBLE);
            marketPriceTv.setCompoundDrawablesWithIntrinsicBounds(chooseNo, null, null, null);
            waitOrderTv.setCompoundDrawablesWithIntrinsicBounds(chooseYes, null, null, null);
        }
        // Called after the visibility change, because pending mode also needs a price before the
        // button is enabled.
        updateOrderButton();
    }

    private void onKdjClick(View view) {
        switchChildLine(1);
    }

    /**
     * Opened from the forget-password dialog after a 706 result.
     */
    private void openAccountInput() {
        InputAccountActivity.start(mContext, 2);
    }

    /**
     * The chosen side takes its quotation color, getChangeColor for buy and getUpColor for sell,
     * the same pairing as the priceChartView lines. The other button turns C13.
     */
    private void updateBuySellButtons(boolean isBuy) {
        if (isBuy) {
            sellSb.setShapeSolidColor(getAppColor(R.color.C13));
            sellSb.setTextColor(getAppColor(R.color.white));
            sellSb.setUseShape();
            buySb.setShapeSolidColor(QuotationStyle.getChangeColor());
            buySb.setTextColor(getAppColor(R.color.white));
            buySb.setUseShape();
        } else {
            sellSb.setShapeSolidColor(QuotationStyle.getUpColor());
            sellSb.setTextColor(getAppColor(R.color.white));
            sellSb.setUseShape();
            buySb.setShapeSolidColor(getAppColor(R.color.C13));
            buySb.setTextColor(getAppColor(R.color.white));
            buySb.setUseShape();
        }
    }

    private void onRsiClick(View view) {
        switchChildLine(2);
    }

    /**
     * Status "1" stores the trade token and the pwd_time read by onOrderClick, closes the dialog
     * and submits. Status "706" marks the password as locked and offers recovery. Any other status
     * clears the digits and shows the server message, but only while dialogView is still bound.
     */
    private void onTradePwdChecked(CheckTradePwdEntity entity) {
        if ("1".equals(entity.getStatus())) {
            // onOrderClick compares this value with System.currentTimeMillis, so it serves as the
            // token's expiry instant in milliseconds.
            SpUtils.put("pwd_time", DateUtil.get24Time());
            UserSession.setTradeToken(entity.getData().getTradeToken());
            DialogFragment fragment = tradePwdDialog;
            if (fragment != null) {
                fragment.dismiss();
            }
            // Because the token is stored first, the order goes out with the token just issued.
            submitOrder();
        } else if ("706".equals(entity.getStatus())) {
            tradePwdLocked = true;
            DialogFragment fragment = tradePwdDialog;
            if (fragment != null) {
                fragment.dismiss();
            }
            // The password dialog gives way to the forget-password dialog, whose action opens
            // account input.
            showForgetPwdDialog(() -> openAccountInput());
        } else {
            View view = dialogView;
            if (view != null) {
                ((SeparatedEditText) view.findViewById(R.id.separatedEditText)).clearText();
                TextView errorTv = (TextView) dialogView.findViewById(R.id.error_tv);
                errorTv.setVisibility(View.VISIBLE);
                errorTv.setText(entity.getMessage());
            }
        }
    }

    /**
     * Each watcher calls setText on its own field. A correction therefore re-enters
     * afterTextChanged, so every branch returns right after changing the text.
     */
    private void initEditListeners() {
        tradeNumEt.setOnFocusChangeListener((view, hasFocus) -> onTradeNumFocusChange(view, hasFocus));
        tradeNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    // An emptied field returns here, so limits, margin and the order button keep
                    // their previous state until a non-empty edit.
                    return;
                }
                // A lone "." becomes "0.", and a leading zero followed by a digit collapses to
                // "0", e.g. "05" becomes "0".
                if (TextUtils.equals(".", text)) {
                    tradeNumEt.setText("0.");
                    // After each correction the caret goes to the end, so typing continues after
                    // the fixed text.
                    EditUtil.setSelection(tradeNumEt, tradeNumEt.getText().length());
                    return;
                }
                if (text.startsWith("0") && text.length() > 1 && !text.substring(1, 2).equals(".")) {
                    tradeNumEt.setText(text.substring(0, 1));
                    EditUtil.setSelection(tradeNumEt, tradeNumEt.getText().length());
                    return;
                }
                // Range checks run only once minTradeNum and maxTradeNum are loaded. Going over
                // the maximum drops the last character and shows a toast. More than two decimals
                // drops it silently.
                if (!TextUtils.isEmpty(minTradeNum) && !TextUtils.isEmpty(maxTradeNum)) {
                    // Example: minTradeNum "0.5" gives pow 10, and typing "1.2" compares 12 % 5 =
                    // 2, so "1." remains. An integer minimum skips this check.
                    if (minTradeNum.contains(".")) {
                        // 手数须为最小手数的整数倍
                        double pow = Math.pow(10.0, minTradeNum.length() - minTradeNum.lastIndexOf(".") - 1);
                        if (Integer.parseInt(ExactNumUtils.mul(text, String.valueOf(pow), 0))
                                % Integer.parseInt(ExactNumUtils.mul(minTradeNum, String.valueOf(pow), 0)) != 0) {
                            // Dropping the last digit undoes the keystroke that broke the step
                            // rule.
                            tradeNumEt.setText(text.substring(0, text.length() - 1));
                            EditUtil.setSelection(tradeNumEt, tradeNumEt.getText().length());
                            return;
                        }
                    }
                    if (Double.parseDouble(text) > Double.parseDouble(maxTradeNum)) {
                        tradeNumEt.setText(text.substring(0, text.length() - 1));
                        EditUtil.setSelection(tradeNumEt, tradeNumEt.getText().length());
                        showToast(getString(R.string.s_max_trade_num, maxTradeNum));
                        return;
                    }
                    if (text.contains(".") && text.length() - text.lastIndexOf(".") - 1 > 2) {
                        tradeNumEt.setText(text.substring(0, text.length() - 1));
                        EditUtil.setSelection(tradeNumEt, tradeNumEt.getText().length());
                        return;
                    }
                    // An accepted count refreshes the margin through updatePriceLimits, then the
                    // button, which needs a non-empty count.
                    updatePriceLimits();
                    updateOrderButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        stopLossEt.setOnFocusChangeListener((view, hasFocus) -> onStopLossFocusChange(view, hasFocus));
        stopLossEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (TextUtils.equals(".", text)) {
                    stopLossEt.setText("0.");
                    EditUtil.setSelection(stopLossEt, stopLossEt.getText().length());
                    return;
                }
                if (text.startsWith("0") && text.length() > 1 && !text.substring(1, 2).equals(".")) {
                    stopLossEt.setText(text.substring(0, 1));
                    EditUtil.setSelection(stopLossEt, stopLossEt.getText().length());
                    return;
                }
                // Prices may carry at most decimalPlace decimals; an extra character is dropped.
                if (text.contains(".") && text.length() - text.lastIndexOf(".") - 1 > decimalPlace) {
                    stopLossEt.setText(text.substring(0, text.length() - 1));
                    EditUtil.setSelection(stopLossEt, stopLossEt.getText().length());
                    return;
                }
                // An out-of-range stop loss only shows a toast. The text is kept and limits are
                // not recomputed, so onOrderClick checks again. A buy must not exceed
                // stopLossLimit; a sell must not go below it.
                if (TextUtils.isEmpty(stopLossLimit)) {
                    return;
                }
                if (isBuy) {
                    if (Double.parseDouble(text) > Double.parseDouble(stopLossLimit)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_loss_less_than) + stopLossLimit);
                        return;
                    }
                } else if (Double.parseDouble(text) < Double.parseDouble(stopLossLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_stop_loss_more_than) + stopLossLimit);
                    return;
                }
                // Only an in-range stop loss reaches updatePriceLimits, which refreshes margin and
                // expected profit and loss, either directly or through an exchange price request.
                updatePriceLimits();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        stopProfitEt.setOnFocusChangeListener((view, hasFocus) -> onStopProfitFocusChange(view, hasFocus));
        stopProfitEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (TextUtils.equals(".", text)) {
                    stopProfitEt.setText("0.");
                    EditUtil.setSelection(stopProfitEt, stopProfitEt.getText().length());
                    return;
                }
                if (text.startsWith("0") && text.length() > 1 && !text.substring(1, 2).equals(".")) {
                    stopProfitEt.setText(text.substring(0, 1));
                    EditUtil.setSelection(stopProfitEt, stopProfitEt.getText().length());
                    return;
                }
                if (text.contains(".") && text.length() - text.lastIndexOf(".") - 1 > decimalPlace) {
                    stopProfitEt.setText(text.substring(0, text.length() - 1));
                    EditUtil.setSelection(stopProfitEt, stopProfitEt.getText().length());
                    return;
                }
                // A buy take-profit must be at least stopProfitLimit and a sell at most that. As
                // with stop loss, out-of-range text is kept with a toast.
                if (TextUtils.isEmpty(stopProfitLimit)) {
                    return;
                }
                if (isBuy) {
                    if (Double.parseDouble(text) < Double.parseDouble(stopProfitLimit)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_profit_price_more_than) + stopProfitLimit);
                        return;
                    }
                } else if (Double.parseDouble(text) > Double.parseDouble(stopProfitLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_stop_profit_less_than) + stopProfitLimit);
                    return;
                }
                // This is the same refresh as for the stop loss, and only an in-range take-profit
                // reaches it.
                updatePriceLimits();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        inputPriceEt.setOnFocusChangeListener((view, hasFocus) -> onInputPriceFocusChange(view, hasFocus));
        inputPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (TextUtils.equals(".", text)) {
                    inputPriceEt.setText("0.");
                    EditUtil.setSelection(inputPriceEt, inputPriceEt.getText().length());
                    return;
                }
                if (text.startsWith("0") && text.length() > 1 && !text.substring(1, 2).equals(".")) {
                    inputPriceEt.setText(text.substring(0, 1));
                    EditUtil.setSelection(inputPriceEt, inputPriceEt.getText().length());
                    return;
                }
                if (text.contains(".") && text.length() - text.lastIndexOf(".") - 1 > decimalPlace) {
                    inputPriceEt.setText(text.substring(0, text.length() - 1));
                    EditUtil.setSelection(inputPriceEt, inputPriceEt.getText().length());
                    return;
                }
                // Without a pendingPriceLimit (market mode, or limits not yet loaded) no bound is
                // checked. Out-of-range text is kept with a toast, and limits and the button state
                // are not refreshed.
                if (TextUtils.isEmpty(pendingPriceLimit)) {
                    return;
                }
                // Double.parseDouble accepts a trailing dot, so "1." is checked as 1.0.
                double price = Double.parseDouble(text);
                // E.g. for a buy limit with pendingPriceLimit 1.2330, the second test below
                // rejects 1.2340, while 1.2320 passes both tests.
                if ((isBuy && pendingOrderType == 0 || !isBuy && pendingOrderType == 1)
                        && price < Double.parseDouble(pendingPriceLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_input_price_more_than) + pendingPriceLimit);
                    return;
                }
                if ((isBuy && pendingOrderType == 1 || !isBuy && pendingOrderType == 0)
                        && price > Double.parseDouble(pendingPriceLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_input_price_less_than) + pendingPriceLimit);
                    return;
                }
                updatePriceLimits();
                // Unlike the stop fields, an accepted pending price also refreshes the button,
                // since pending orders need a price.
                updateOrderButton();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void initClickListeners() {
        // Header, fullscreen and indicator controls are wrapped in ClickProxy, while the order
        // form controls take plain listeners.
        symbolTv.setOnClickListener(new ClickProxy(view -> onSymbolClick(view)));
        symbolNameTv.setOnClickListener(new ClickProxy(view -> onSymbolNameClick(view)));
        landscapeFullScreenIv.setOnClickListener(new ClickProxy(view -> onExitFullscreenClick(view)));
        portraitFullscreenIv.setOnClickListener(new ClickProxy(view -> onFullscreenClick(view)));
        landscapeMacdTv.setOnClickListener(new ClickProxy(view -> onMacdClick(view)));
        landscapeKdjTv.setOnClickListener(new ClickProxy(view -> onKdjClick(view)));
        landscapeRsiTv.setOnClickListener(new ClickProxy(view -> onRsiClick(view)));
        sellSb.setOnClickListener(view -> onSellClick(view));
        buySb.setOnClickListener(view -> onBuyClick(view));
        marketPriceTv.setOnClickListener(view -> onMarketPriceClick(view));
        waitOrderTv.setOnClickListener(view -> onWaitOrderClick(view));
        stopLossTv.setOnClickListener(view -> onStopLossClick(view));
        limitedPriceTv.setOnClickListener(view -> onLimitedPriceClick(view));
        enterPriceDownIb.setOnClickListener(view -> onEnterPriceDownClick(view));
        enterPriceUpIb.setOnClickListener(view -> onEnterPriceUpClick(view));
        numDownIb.setOnClickListener(view -> onNumDownClick(view));
        numUpIb.setOnClickListener(view -> onNumUpClick(view));
        stopLossDownIb.setOnClickListener(view -> onStopLossDownClick(view));
        stopLossUpIb.setOnClickListener(view -> onStopLossUpClick(view));
        stopProfitDownIb.setOnClickListener(view -> onStopProfitDownClick(view));
        stopProfitUpIb.setOnClickListener(view -> onStopProfitUpClick(view));
        dateIv.setOnClickListener(view -> onDateIconClick(view));
        dateShowTv.setOnClickListener(view -> onDateShowClick(view));
        orderSb.setOnClickListener(view -> onOrderClick(view));
    }

    /**
     * A vertical drag of more than 50 px clears focus from all four inputs and parks it on
     * bottomCl. Returning false lets the scroll view handle the event.
     */
    private boolean onScrollViewTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is the reference for the 50 px threshold of later moves.
            touchDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - touchDownY) > 50.0F) {
            // 滑动时收起输入框焦点
            inputPriceEt.clearFocus();
            tradeNumEt.clearFocus();
            stopLossEt.clearFocus();
            stopProfitEt.clearFocus();
            bottomCl.setFocusable(true);
            bottomCl.setFocusableInTouchMode(true);
            // Focus is parked on bottomCl so that none of the edit fields keeps it.
            bottomCl.requestFocus();
        }
        return false;
    }

    /**
     * Switching side flips every price bound, so all price fields are cleared before the buy page
     * is reloaded.
     */
    private void onSellClick(View view) {
        isBuy = false;
        updateBuySellButtons(false);
        stopLossTv.setText(R.string.s_stop_loss_sell);
        limitedPriceTv.setText(R.string.s_limit_price_sell);
        inputPriceEt.clearFocus();
        stopLossEt.clearFocus();
        stopProfitEt.clearFocus();
        stopProfitEt.setText("");
        stopLossEt.setText("");
        inputPriceEt.setText("");
        // Focus moves to the lot field, whose focus listener prefills the minimum when the field
        // is empty.
        tradeNumEt.requestFocus();
        // Reloading the buy page ends in updatePriceLimits, which recomputes every bound for the
        // new side.
        if (isSimulation) {
            getPresenter().requestSimulatedContractDetail(contractId);
        } else {
            getPresenter().requestContractDetail(contractId);
        }
    }

    /**
     * Validates the order form in a fixed order, then picks a confirmation path. Every failure
     * shows a toast or a dialog and returns. The request itself is only built in submitOrder.
     */
    private void onOrderClick(View view) {
        // A true result ends the click; the helper handles the logged-out case.
        if (UserSession.requireLogin(mContext)) {
            return;
        }
        // Real accounts that are not opened stop here. ostatus "2" only gets a toast; any other
        // status offers the auth dialog. While accountStatus has not loaded, this check is
        // skipped.
        if (!isSimulation && !UserSession.accountFrozen) {
            AccountStatusEntity.Data status = UserSession.accountStatus;
            if (status != null) {
                if ("2".equals(status.getOstatus())) {
                    ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
                } else {
                    showAuthDialog(() -> openAuthPage());
                }
                return;
            }
        }
        // The count is trimmed, so whitespace-only input counts as empty.
        String num = tradeNumEt.getText().toString().trim();
        // A lone "." also counts as no count.
        if (!TextUtils.isEmpty(num) && !".".equals(num)) {
            if (!isMarketPrice) {
                String pendingPrice = inputPriceEt.getText().toString().trim();
                if (TextUtils.isEmpty(pendingPrice)) {
                    // A pending order without a price returns silently. updateOrderButton keeps
                    // the button disabled in that state in any case.
                    return;
                }
                double price = Double.parseDouble(pendingPrice);
                // These are the same bounds as in the price watcher. A buy stop or sell limit must
                // be at least pendingPriceLimit; a buy limit or sell stop must be at most that.
                if ((isBuy && pendingOrderType == 0 || !isBuy && pendingOrderType == 1)
                        && price < Double.parseDouble(pendingPriceLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_input_price_more_than) + pendingPriceLimit);
                    return;
                }
                if ((isBuy && pendingOrderType == 1 || !isBuy && pendingOrderType == 0)
                        && price > Double.parseDouble(pendingPriceLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_input_price_less_than) + pendingPriceLimit);
                    return;
                }
            }
            // All buy-page and balance values must be loaded; otherwise the "can not send order"
            // toast is shown.
            if (!TextUtils.isEmpty(totalMargin) && !TextUtils.isEmpty(availableAmount) && !TextUtils.isEmpty(perMargin)
                    && !TextUtils.isEmpty(minTradeNum) && !TextUtils.isEmpty(maxTradeNum)) {
                // Here the count is compared as a whole number; the step rule is left to the lot
                // watcher.
                if (Double.parseDouble(num) < Double.parseDouble(minTradeNum)) {
                    showToast(getString(R.string.s_min_trade_num, minTradeNum));
                    return;
                }
                if (Double.parseDouble(num) > Double.parseDouble(maxTradeNum)) {
                    showToast(getString(R.string.s_max_trade_num, maxTradeNum));
                    return;
                }
                // The balance check applies to market orders only; pending orders skip it.
                if (isMarketPrice && Double.parseDouble(availableAmount) < Double.parseDouble(totalMargin)) {
                    if (isSimulation) {
                        // Simulated accounts get a dialog that leaves this screen for recharge,
                        // and real accounts get a recharge prompt with a message.
                        showSimulateBalanceDialog(() -> gotoRechargeFromBalance());
                    } else {
                        showRechargeDialog(() -> gotoRecharge(), getString(R.string.s_not_enough_available_balance));
                    }
                    return;
                }
                // Ordering requires tradeStatus "1" from the candle response.
                if (!"1".equals(tradeStatus)) {
                    ToastUtils.showSingleToast(getString(R.string.s_not_trade_time));
                    return;
                }
                // For real accounts without password-free mode, a locked trade password leads to
                // recovery and a missing one leads to setup. After a successful setup,
                // onSetTradePwdResult clicks the order button again.
                if (!isSimulation && !AppPrefs.isEnabled()) {
                    // tradePwdLocked comes from onAccountStatusLoaded or from a 706 check result.
                    if (tradePwdLocked) {
                        showForgetPwdDialog(() -> openAccountInputFromOrder());
                        return;
                    }
                    if (!UserSession.hasTradePassword) {
                        showSetTradePwdDialog(pwd -> setTradePassword(pwd));
                        return;
                    }
                }
                // Stop fields are optional. Empty ones skip their checks, and submitOrder sends
                // them as 0.
                String stopProfit = stopProfitEt.getText().toString().trim();
                String stopLoss = stopLossEt.getText().toString().trim();
                if (!TextUtils.isEmpty(stopProfit)) {
                    // Stop prices allow at most five decimals and values up to 99999.99. They must
                    // then lie on the allowed side of the bounds from updatePriceLimits.
                    if (stopProfit.contains(".") && stopProfit.length() - stopProfit.indexOf(".") - 1 > 5) {
                        ToastUtils.showSingleToast(getString(R.string.s_max_dot_num));
                        return;
                    }
                    if (Double.parseDouble(stopProfit) > 99999.99) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_profit_max_value));
                        return;
                    }
                    if (isBuy) {
                        if (Double.parseDouble(stopProfit) < Double.parseDouble(stopProfitLimit)) {
                            ToastUtils.showSingleToast(getString(R.string.s_stop_profit_price_more_than)
                                    + stopProfitLimit);
                            return;
                        }
                    } else if (Double.parseDouble(stopProfit) > Double.parseDouble(stopProfitLimit)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_profit_less_than) + stopProfitLimit);
                        return;
                    }
                }
                if (!TextUtils.isEmpty(stopLoss)) {
                    if (stopLoss.contains(".") && stopLoss.length() - stopLoss.indexOf(".") - 1 > 5) {
                        ToastUtils.showSingleToast(getString(R.string.s_max_dot_num));
                        return;
                    }
                    if (Double.parseDouble(stopLoss) > 99999.99) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_loss_max_value));
                        return;
                    }
                    if (isBuy) {
                        if (Double.parseDouble(stopLoss) > Double.parseDouble(stopLossLimit)) {
                            ToastUtils.showSingleToast(getString(R.string.s_stop_loss_less_than) + stopLossLimit);
                            return;
                        }
                    } else if (Double.parseDouble(stopLoss) < Double.parseDouble(stopLossLimit)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_loss_more_than) + stopLossLimit);
                        return;
                    }
                }
                // cancelTime is checked again because time has passed since it was picked.
                if (!TextUtils.isEmpty(cancelTime)
                        && DateUtil.str2Date(cancelTime, "yyyyMMddHHmmss").getTime() < System.currentTimeMillis()) {
                    ToastUtils.showSingleToast(getString(R.string.s_wait_order_more_than_now_time));
                    return;
                }
                // Simulated orders always confirm through the summary dialog and never ask for a
                // trade password.
                if (isSimulation) {
                    showConfirmOrderDialog(isBuy, symbol, tradeNumEt.getText().toString().trim(), totalMargin, stopProfit,
                            stopLoss, () -> confirmSimulateOrder());
                } else {
                    if (AppPrefs.isEnabled()) {
                        // Password-free real accounts confirm the same way and skip the token
                        // checks below.
                        showConfirmOrderDialog(isBuy, symbol, tradeNumEt.getText().toString().trim(), totalMargin,
                                stopProfit, stopLoss, () -> confirmPasswordFreeOrder());
                        return;
                    }
                    // A remembered password is reused only while a trade token exists and the
                    // stored pwd_time has not been reached. An expired one shows a toast and falls
                    // through to the password dialog.
                    if (AppPrefs.isFastTrade()) {
                        // pwd_time defaults to 0, which is always in the past, so with no stored
                        // time the token is not reused.
                        long pwdTime = SpUtils.get("pwd_time", 0L);
                        if (!TextUtils.isEmpty(UserSession.tradeToken)) {
                            if (pwdTime >= System.currentTimeMillis()) {
                                showConfirmOrderDialog(isBuy, symbol, num, totalMargin, stopProfit, stopLoss,
                                        () -> confirmRememberedPwdOrder());
                                return;
                            }
                            ToastUtils.showSingleToast(getString(R.string.s_trade_pwd_invalid));
                        }
                    }
                    // Real accounts without a usable token enter the six-digit password here;
                    // onTradePwdChecked submits on success.
                    showTradePwdDialog(isBuy, symbol, tradeNumEt.getText().toString().trim(), totalMargin, stopProfit,
                            stopLoss, entity -> onTradePwdChecked(entity));
                }
                return;
            }
            // Reached while any of totalMargin, availableAmount, perMargin, minTradeNum or
            // maxTradeNum is empty.
            showToast(getString(R.string.s_can_not_send_order));
            return;
        }
        // Reached for an empty lot count or a lone ".".
        showToast(getString(R.string.s_pl_input_trade_num));
    }

    /**
     * One dialog instance is reused, with its binder replaced on each call, and isAdded prevents a
     * second show. The listener receives the password only after both entries match.
     */
    private void showSetTradePwdDialog(StringCallback listener) {
        if (setPwdDialog == null) {
            setPwdDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        setPwdDialog.setViewBinder((view, baseDialog) -> bindSetTradePwdDialog(listener, view, baseDialog))
                .setDismissListener(baseDialog -> onSetPwdDialogDismiss(baseDialog)).setGravity(Gravity.CENTER).setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_set_trade_pwd).setWidthScale(0.85F).setDimAmount(0.5F)
                .setTag("SetTradePwdDialog").setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        Fragment fragment = setPwdDialog;
        if (fragment != null && !fragment.isAdded()) {
            setPwdDialog.show2();
        }
    }

    /**
     * Paired with keyboardHeightProvider.close in onDestroy.
     */
    private void startKeyboardProvider() {
        keyboardHeightProvider.start();
    }

    /**
     * Mirrors onSellClick: the labels and button colors switch to buy, the price fields are
     * cleared and the buy page is requested again.
     */
    private void onBuyClick(View view) {
        isBuy = true;
        updateBuySellButtons(true);
        stopLossTv.setText(R.string.s_stop_loss_buy);
        limitedPriceTv.setText(R.string.s_limit_price_buy);
        inputPriceEt.clearFocus();
        stopLossEt.clearFocus();
        stopProfitEt.clearFocus();
        stopProfitEt.setText("");
        stopLossEt.setText("");
        inputPriceEt.setText("");
        tradeNumEt.requestFocus();
        if (isSimulation) {
            getPresenter().requestSimulatedContractDetail(contractId);
        } else {
            getPresenter().requestContractDetail(contractId);
        }
    }

    /**
     * Closing also discards a first-pass draft.
     */
    private void onSetPwdCloseClick(SeparatedEditText pwdEt, View view) {
        pwdDraft = "";
        pwdEt.clearText();
        pwdEt.clearFocus();
        IMEUtils.hideSoftInput(pwdEt);
        DialogFragment fragment = setPwdDialog;
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * The portrait chart height is computed once, on the first layout. It fills what is left after
     * the status bar, toolbar, order button, buy/sell bar, lot row and 44dp. onExitFullscreenClick
     * reuses it.
     */
    private void onRootLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (firstLayout) {
            // E.g. a 2000 px screen with a 60 px status bar, a 150 px toolbar, a 140 px order
            // button, a 120 px buy/sell bar, a 130 px lot row and 132 px for 44dp gives 1268 px.
            portraitChartHeight = getScreenHeight() - StatusBarUtil.getStatusBarHeight(mContext)
                    - toolbar.getMeasuredHeight() - orderSb.getMeasuredHeight() - buySellCl.getMeasuredHeight()
                    - tradeNumCl.getMeasuredHeight() - DensityUtil.dp2px(44.0F);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chartViewCl.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;
            layoutParams.height = portraitChartHeight;
            chartViewCl.setLayoutParams(layoutParams);
            // Cleared so later layout passes, including the one triggered by setLayoutParams here,
            // keep the first result.
            firstLayout = false;
        }
    }

    /**
     * Switching to market clears the price fields, because pending bounds no longer apply.
     */
    private void onMarketPriceClick(View view) {
        isMarketPrice = true;
        inputPriceEt.clearFocus();
        stopLossEt.clearFocus();
        stopProfitEt.clearFocus();
        stopProfitEt.setText("");
        stopLossEt.setText("");
        inputPriceEt.setText("");
        tradeNumEt.requestFocus();
        // updatePriceMode hides the pending rows before the buy page reload recomputes the limits.
        updatePriceMode(isMarketPrice);
        if (isSimulation) {
            getPresenter().requestSimulatedContractDetail(contractId);
        } else {
            getPresenter().requestContractDetail(contractId);
        }
    }

    /**
     * Password entry takes two passes. The first six digits are rejected if Utils.isOrdered or
     * Utils.isSameSymbol matches; otherwise they are kept in pwdDraft. The second entry must equal
     * the draft before the callback fires. Input shorter than six digits is ignored.
     */
    private void bindSetTradePwdDialog(StringCallback callback, View view, ConfigurableDialog dialog) {
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        titleTv.setText(R.string.s_pl_set_trade_pwd);
        SeparatedEditText pwdEt = (SeparatedEditText) view.findViewById(R.id.separatedEditText);
        view.findViewById(R.id.close_iv).setOnClickListener(v -> onSetPwdCloseClick(pwdEt, v));
        pwdEt.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence text) {
                if (TextUtils.isEmpty(text.toString())) {
                    return;
                }
                if (text.length() != 6) {
                    return;
                }
                // 第一次输入校验规则，第二次输入确认一致
                if (TextUtils.isEmpty(pwdDraft)) {
                    if (Utils.isOrdered(text.toString())) {
                        ToastUtils.showSingleToast(getString(R.string.s_trade_pw_rule1));
                        pwdEt.clearText();
                        return;
                    }
                    if (Utils.isSameSymbol(text.toString())) {
                        ToastUtils.showSingleToast(getString(R.string.s_trade_pw_rule2));
                        pwdEt.clearText();
                        return;
                    }
                    pwdDraft = text.toString();
                    // The second pass starts with the title changed to the confirmation prompt and
                    // the field empty.
                    titleTv.setText(R.string.s_make_sure_trade_pwd);
                    pwdEt.clearText();
                } else if (pwdDraft.equals(text.toString())) {
                    // The draft stays set after a match. It is cleared when the dialog is
                    // dismissed, for example by onSetTradePwdResult on success.
                    callback.onValue(pwdDraft);
                } else {
                    ToastUtils.showSingleToast(getString(R.string.s_two_trade_pwd_inconsistent));
                    // A mismatch keeps the draft, so only the confirmation entry is asked for
                    // again.
                    pwdEt.clearText();
                }
            }

            @Override
            public void textCompleted(CharSequence changeText) {}
        });
    }

    /**
     * Closing the password dialog abandons this order. Its dismiss listener then drops the dialog
     * and hides the keyboard later.
     */
    private void onTradePwdCloseClick(SeparatedEditText pwdEt, View view) {
        IMEUtils.hideSoftInput(pwdEt);
        tradeNumEt.clearFocus();
        DialogFragment fragment = tradePwdDialog;
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Switches to pending mode and redraws the stop/limit icons for the current pendingOrderType,
     * which starts as limit (1).
     */
    private void onWaitOrderClick(View view) {
        isMarketPrice = false;
        inputPriceEt.clearFocus();
        stopLossEt.clearFocus();
        stopProfitEt.clearFocus();
        stopProfitEt.setText("");
        stopLossEt.setText("");
        inputPriceEt.setText("");
        tradeNumEt.requestFocus();
        updatePriceMode(isMarketPrice);
        updateDirectionIcons(pendingOrderType);
        if (isSimulation) {
            getPresenter().requestSimulatedContractDetail(contractId);
        } else {
            getPresenter().requestContractDetail(contractId);
        }
    }

    /**
     * Posted 385 ms after the set-password dialog is dismissed.
     */
    private void hideKeyboardLater() {
        IMEUtils.hideSoftInput(mContext);
    }

    /**
     * Keeps dialogView so that a failed check can clear and annotate this dialog. The check is
     * sent as soon as six digits are entered; shorter input sends nothing.
     */
    private void bindTradePwdDialog(String symbol, String num, String totalPay, boolean isBuy,
            OnTradePwdCheckListener listener, View view, ConfigurableDialog dialog) {
        dialogView = view;
        SeparatedEditText pwdEt = (SeparatedEditText) view.findViewById(R.id.separatedEditText);
        TextView varietyTv = (TextView) view.findViewById(R.id.trading_variety_tv);
        TextView lotsTv = (TextView) view.findViewById(R.id.buy_lots_tv);
        TextView amountTv = (TextView) view.findViewById(R.id.total_amount_tv);
        varietyTv.setText(symbol + symbolName);
        lotsTv.setText(getString(R.string.s_hand, num));
        amountTv.setText("$" + totalPay);
        ((TextView) view.findViewById(R.id.buy_lots_title_tv))
                .setText(getString(R.string.s_trade_lots,
                getString(isBuy ? R.string.s_buy_in : R.string.s_sell_out)));
        view.findViewById(R.id.close_iv).setOnClickListener(v -> onTradePwdCloseClick(pwdEt, v));
        pwdEt.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence text) {
                if (TextUtils.isEmpty(text.toString())) {
                    return;
                }
                if (text.length() == 6) {
                    // Only a length of exactly six sends a check. The listener, onTradePwdChecked,
                    // handles the reply.
                    getPresenter().checkTradePasswordWithCallback(text.toString(), listener);
                }
            }

            @Override
            public void textCompleted(CharSequence changeText) {}
        });
    }

    /**
     * pendingOrderType 0 is a pending stop, whose bounds lie on the other side from a limit, so
     * the prices are cleared.
     */
    private void onStopLossClick(View view) {
        pendingOrderType = 0;
        inputPriceEt.clearFocus();
        stopLossEt.clearFocus();
        stopProfitEt.clearFocus();
        inputPriceEt.setText("");
        stopProfitEt.setText("");
        stopLossEt.setText("");
        tradeNumEt.requestFocus();
        // The choice icons follow pendingOrderType before the buy page reload recomputes the
        // bounds.
        updateDirectionIcons(pendingOrderType);
        if (isSimulation) {
            getPresenter().requestSimulatedContractDetail(contractId);
        } else {
            getPresenter().requestContractDetail(contractId);
        }
    }

    /**
     * Clearing pwdDraft restarts the two-pass entry the next time the dialog opens.
     */
    private void onSetPwdDialogDismiss(ConfigurableDialog dialog) {
        pwdDraft = "";
        new Handler().postDelayed(() -> hideKeyboardLater(), 385L);
    }

    /**
     * A null listener shows no dialog.
     */
    private void showRechargeDialog(VoidCallback listener, String tip) {
        if (listener == null) {
            return;
        }
        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        // tip is the dialog message. OK runs the listener and then closes the dialog.
        dialog.setViewBinder((view, baseDialog) -> bindRechargeDialog(tip, listener, dialog, view, baseDialog))
                .setGravity(Gravity.CENTER).setCancelOutside(false).setLayoutRes(R.layout.dialog_ok_cancle).setWidthScale(0.7F)
                .setDimAmount(0.5F).setTag("CommonDialog").setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * Posted 385 ms after the trade password dialog is dismissed.
     */
    private void hideKeyboard() {
        IMEUtils.hideSoftInput(mContext);
    }

    /**
     * Selects a pending limit (1) and clears the prices for the same reason as onStopLossClick.
     */
    private void onLimitedPriceClick(View view) {
        pendingOrderType = 1;
        inputPriceEt.clearFocus();
        stopLossEt.clearFocus();
        stopProfitEt.clearFocus();
        inputPriceEt.setText("");
        stopProfitEt.setText("");
        stopLossEt.setText("");
        tradeNumEt.requestFocus();
        updateDirectionIcons(pendingOrderType);
        if (isSimulation) {
            getPresenter().requestSimulatedContractDetail(contractId);
        } else {
            getPresenter().requestContractDetail(contractId);
        }
    }

    /**
     * Dropping the instance makes the next showTradePwdDialog build a fresh dialog. Clearing
     * dialogView keeps later check results away from a dismissed view. The keyboard is hidden
     * after a 385 ms delay.
     */
    private void onTradePwdDialogDismiss(ConfigurableDialog dialog) {
        tradePwdDialog = null;
        dialogView = null;
        new Handler().postDelayed(() -> hideKeyboard(), 385L);
    }

    /**
     * Steps the pending price down by priceStep. From an empty field it starts one step beyond
     * pendingPriceLimit on the allowed side, e.g. a buy limit bound of 1.2330 with step 0.0001
     * starts at 1.2329. Only the orders with a lower bound (buy stop, sell limit) are checked
     * here.
     */
    private void onEnterPriceDownClick(View view) {
        // Nothing happens until the buy page has supplied priceStep and updatePriceLimits has set
        // a pending bound.
        if (!TextUtils.isEmpty(pendingPriceLimit) && !TextUtils.isEmpty(priceStep)) {
            String input = inputPriceEt.getText().toString().trim();
            String price;
            if (TextUtils.isEmpty(input)) {
                if (isBuy) {
                    if (pendingOrderType == 0) {
                        // Start values are bound + step for a buy stop, bound − step for a buy
                        // limit, bound − step for a sell stop and bound + step for a sell limit,
                        // each inside its allowed range.
                        price = ExactNumUtils.add(pendingPriceLimit, priceStep, decimalPlace);
                    } else {
                        price = ExactNumUtils.sub(pendingPriceLimit, priceStep, decimalPlace);
                    }
                } else if (pendingOrderType == 0) {
                    price = ExactNumUtils.sub(pendingPriceLimit, priceStep, decimalPlace);
                } else {
                    price = ExactNumUtils.add(pendingPriceLimit, priceStep, decimalPlace);
                }
            } else {
                price = ExactNumUtils.sub(input, priceStep, decimalPlace);
                if (isBuy && pendingOrderType == 0 && Double.parseDouble(price) < Double.parseDouble(pendingPriceLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_input_price_more_than) + pendingPriceLimit);
                    return;
                }
                if (!isBuy && pendingOrderType == 1 && Double.parseDouble(price) < Double.parseDouble(pendingPriceLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_input_price_more_than) + pendingPriceLimit);
                    return;
                }
            }
            // setText runs the price watcher, which checks the bound again and refreshes the
            // limits and the button.
            inputPriceEt.setText(price);
            EditUtil.setSelection(inputPriceEt, price.length());
        }
    }

    /**
     * Reads UserSession.accountStatus directly; showAuthDialog shows this dialog only while it is
     * non-null.
     */
    private void bindAuthDialog(VoidCallback callback, ConfigurableDialog dialog, View view,
            ConfigurableDialog baseDialog) {
        view.findViewById(R.id.title_tv).setVisibility(View.GONE);
        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
        okTv.setText(getString(R.string.s_go_auth));
        TextView cancelTv = (TextView) view.findViewById(R.id.cancle_tv);
        cancelTv.setText(getString(R.string.s_cancle));
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        String content = getString(R.string.s_not_auth);
        // ostatus "4", "5" and "15" switch the text to the rejected-authentication message.
        if ("4".equals(UserSession.accountStatus.getOstatus()) || "5".equals(UserSession.accountStatus.getOstatus())
                || "15".equals(UserSession.accountStatus.getOstatus())) {
            content = getString(R.string.s_auth_not_pass);
            okTv.setText(getString(R.string.s_go));
        }
        contentTv.setText(content);
        contentTv.setGravity(Gravity.CENTER);
        okTv.setOnClickListener(v -> {
            callback.onDone();
            dialog.dismiss();
        });
        cancelTv.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Opens the drawer on the start side and marks the current type and symbol as checked. Item
     * listeners are set again on every open.
     */
    private void showContractDrawer() {
        drawerLayout.openDrawer(Gravity.START);
        // The checked flags are recomputed on each open, since typeId and symbol may have changed
        // after the lists loaded.
        for (int i = 0; i < types.size(); i++) {
            if (typeId.equals(types.get(i).getTypeid())) {
                types.get(i).setChecked(true);
            } else {
                types.get(i).setChecked(false);
            }
        }
        for (int i = 0; i < datas.size(); i++) {
            if (symbol.equals(datas.get(i).getSymbol())) {
                datas.get(i).setChecked(true);
            } else {
                datas.get(i).setChecked(false);
            }
        }
        contractTypeAdapter.setNewData(types);
        contractTypeAdapter.setOnItemClickListener((adapter, view, position) -> onContractTypeSelected(adapter, view, position));
        contractAdapter.setNewData(datas);
        contractAdapter.setOnItemClickListener((adapter, view, position) -> onContractSelected(adapter, view, position));
    }

    private void scrollToBottom() {
        // 99999 is larger than the content, and NestedScrollView clamps the offset, so this lands
        // at the end of the form.
        scrollView.scrollTo(0, 99999);
    }

    /**
     * Steps the pending price up. The empty-field start matches stepping down. Only buy limit and
     * sell stop have an upper bound to check.
     */
    private void onEnterPriceUpClick(View view) {
        if (!TextUtils.isEmpty(pendingPriceLimit) && !TextUtils.isEmpty(priceStep)) {
            String input = inputPriceEt.getText().toString().trim();
            String price;
            if (TextUtils.isEmpty(input)) {
                if (isBuy) {
                    if (pendingOrderType == 0) {
                        price = ExactNumUtils.add(pendingPriceLimit, priceStep, decimalPlace);
                    } else {
                        price = ExactNumUtils.sub(pendingPriceLimit, priceStep, decimalPlace);
                    }
                } else if (pendingOrderType == 0) {
                    price = ExactNumUtils.sub(pendingPriceLimit, priceStep, decimalPlace);
                } else {
                    price = ExactNumUtils.add(pendingPriceLimit, priceStep, decimalPlace);
                }
            } else {
                // E.g. a buy limit bound of 1.2330 with input 1.2330 and step 0.0001 gives 1.2331,
                // which is refused.
                price = ExactNumUtils.add(input, priceStep, decimalPlace);
                if (isBuy && pendingOrderType == 1 && Double.parseDouble(price) > Double.parseDouble(pendingPriceLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_input_price_less_than) + pendingPriceLimit);
                    return;
                }
                if (!isBuy && pendingOrderType == 0 && Double.parseDouble(price) > Double.parseDouble(pendingPriceLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_input_price_less_than) + pendingPriceLimit);
                    return;
                }
            }
            inputPriceEt.setText(price);
            EditUtil.setSelection(inputPriceEt, price.length());
        }
    }

    /**
     * An empty history clears the chart and stops load-more.
     */
    private void onEmptyLines() {
        chartAdapter.clearData();
        chartView.loadEnd();
    }

    /**
     * Stores the chart's bottom margin plus 5dp for setKlineShown.
     */
    private void updateKlineMargin(int marginBottom) {
        klineMarginBottom = marginBottom + DensityUtil.dp2px(5.0F);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) portraitFullscreenIv.getLayoutParams();
        // The margin is applied at once only in candle mode; otherwise the stored value waits for
        // setKlineShown(true).
        layoutParams.bottomMargin = klineShown ? klineMarginBottom : DensityUtil.dp2px(8.0F);
        portraitFullscreenIv.setLayoutParams(layoutParams);
    }

    /**
     * Steps the lot count down by minTradeNum, e.g. 0.30 with minimum 0.10 gives 0.20. A result
     * below the minimum is refused. Without a positive minimum, the buy page is requested again
     * instead.
     */
    private void onNumDownClick(View view) {
        if (UserSession.requireLogin(mContext)) {
            return;
        }
        if (isInvalidNumber(minTradeNum)) {
            if (isSimulation) {
                getPresenter().requestSimulatedContractDetail(contractId);
            } else {
                getPresenter().requestContractDetail(contractId);
            }
            return;
        }
        String num = tradeNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            tradeNumEt.setText(minTradeNum);
            EditUtil.setSelection(tradeNumEt, minTradeNum.length());
            tradeNumEt.setSelection(String.valueOf(minTradeNum).length());
        } else {
            double newNum = Double.parseDouble(ExactNumUtils.sub(num, minTradeNum));
            // The lowest reachable count is minTradeNum itself: 0.20 − 0.10 = 0.10 is allowed,
            // while 0.10 − 0.10 = 0 is refused.
            if (newNum < Double.parseDouble(minTradeNum)) {
                showToast(getString(R.string.s_min_trade_num, minTradeNum));
                return;
            }
            // The result is formatted with as many decimals as minTradeNum has.
            String text = ExactNumUtils.regularizePrice(newNum, ExactNumUtils.getPoint(minTradeNum));
            if (!TextUtils.isEmpty(text)) {
                // setText runs the lot watcher, which refreshes the limits and the order button.
                tradeNumEt.setText(text);
                EditUtil.setSelection(tradeNumEt, text.length());
            }
        }
    }

    /**
     * Runs on the UI thread after mergeHistoryLines and hands chartData to the adapter under the
     * same lock the merge used.
     */
    private void onLinesMerged() {
        chartView.refreshLoading();
        // reloadData is set by switchChartType. After a period or symbol switch, the adapter is
        // therefore reset with the full list; ordinary reloads append instead.
        synchronized (chartData) {
            if (reloadData) {
                chartAdapter.addDataReset(chartData);
                reloadData = false;
            } else {
                chartAdapter.addData(chartData);
            }
        }
        // dataLoaded is set last, so pushes resume only after the adapter holds the merged list.
        chartView.loadComplete();
        dataLoaded = true;
    }

    /**
     * Each period popup item sets a line type, hides the bid/ask line, switches the chart, shows
     * the chosen title on the "more" tab and closes the popup. Week is line type 8, interval "1w".
     */
    private void onWeekClick(int position, TextView view, View clicked) {
        mlineType = 8;
        priceChartView.setVisibility(View.GONE);
        switchChartType(mlineType, orientation);
        portraitTabLayout.selectMore(position, view.getText().toString());
        setKlineShown(true);
        periodPopup.dismiss();
    }

    /**
     * Steps the lot count up by minTradeNum; an empty field starts at the minimum. A result above
     * maxTradeNum is refused. Without positive limits, the buy page is requested again.
     */
    private void onNumUpClick(View view) {
        if (UserSession.requireLogin(mContext)) {
            return;
        }
        if (!isInvalidNumber(minTradeNum) && !isInvalidNumber(maxTradeNum)) {
            String num = tradeNumEt.getText().toString().trim();
            if (TextUtils.isEmpty(num)) {
                // Starting at the minimum from an empty field does not compare it with
                // maxTradeNum.
                tradeNumEt.setText(minTradeNum);
                EditUtil.setSelection(tradeNumEt, minTradeNum.length());
            } else {
                double newNum = Double.parseDouble(ExactNumUtils.add(num, minTradeNum));
                // E.g. 9.90 + 0.10 = 10.00 is allowed with a maximum of 10, and 10.00 + 0.10 is
                // refused.
                if (newNum > Double.parseDouble(maxTradeNum)) {
                    showToast(getString(R.string.s_max_trade_num, maxTradeNum));
                    return;
                }
                String text = ExactNumUtils.regularizePrice(newNum, ExactNumUtils.getPoint(minTradeNum));
                if (!TextUtils.isEmpty(text)) {
                    tradeNumEt.setText(text);
                    EditUtil.setSelection(tradeNumEt, text.length());
                }
            }
            return;
        }
        if (isSimulation) {
            getPresenter().requestSimulatedContractDetail(contractId);
        } else {
            getPresenter().requestContractDetail(contractId);
        }
    }

    /**
     * Merges a freshly loaded page of candles into chartData on a background thread, then hands
     * off to onLinesMerged on the UI thread. multiple is 10^decimalPlace, so a close of "1.2345"
     * at four places is stored as 12345.0. dataLoaded stays false until onLinesMerged runs, so
     * socket and tick handlers skip their chart work during the merge.
     */
    private void mergeHistoryLines(CandleLinesEntitiy.DataBean bean, long multiple) {
        int index = 0;
        dataLoaded = false;
        List<CandleLinesEntitiy.DataBean.LineDataBean> lineData = bean.getLineData();
        // The lock covers the scan, the write and the indicator pass, so onLoadMoreBegin,
        // onMoreLinesLoaded and onLinesMerged never see a half-merged list.
        synchronized (chartData) {
        // 查找新数据在已有数据中的起始位置
        findStart: {
            // If the cached candles belong to another interval, they are discarded and the page is
            // written from index 0. Otherwise the start time of the page's first candle is looked
            // up. Writing resumes at that slot, so overlapping candles are replaced rather than
            // duplicated.
            if (!chartData.isEmpty()) {
                if (!TextUtils.equals(chartData.get(0).interval, interval)) {
                    chartData.clear();
                } else {
                    int i;
                    // With at least 1000 more cached candles than the new page, the scan runs from
                    // the end; otherwise it runs from the start. When nothing matches in either
                    // direction, index stays 0 and the page overwrites the oldest entries.
                    if (chartData.size() >= lineData.size() + 1000) {
                        i = chartData.size() - 1;
                        while (true) {
                            if (i < 0) {
                                break findStart;
                            }
                            if (TextUtils.equals(chartData.get(i).getDateTime(), lineData.get(0).getStartTime())) {
                                break;
                            }
                            i--;
                        }
                    } else {
                        i = 0;
                        while (true) {
                            if (i >= chartData.size()) {
                                break findStart;
                            }
                            if (TextUtils.equals(chartData.get(i).getDateTime(), lineData.get(0).getStartTime())) {
                                break;
                            }
                            i++;
                        }
                    }
                    index = i;
                }
            }
        }
        for (CandleLinesEntitiy.DataBean.LineDataBean line : bean.getLineData()) {
            ChartEntity entity = new ChartEntity();
            // Each entity records the page's decimal places, and the selection panel divides
            // prices back by 10^place.
            entity.place = Integer.parseInt(bean.getDecimalplace());
            entity.interval = interval;
            entity.dateTime = line.getStartTime();
            // The month interval is "1M" with an upper-case M, so it fails the lower-case "m" test
            // and reaches the day/week/month branch. Minute and hour candles are labelled "HH:mm",
            // day and week "yyyy-MM-dd", and month "yyyy-MM" followed by "-01".
            if (!interval.contains("m") && !interval.contains("h")) {
                if (interval.contains("d")) {
                    entity.Date = DateUtil.date2Str(new Date(Long.parseLong(line.getStartTime())), "yyyy-MM-dd");
                } else if (interval.contains("w")) {
                    entity.Date = DateUtil.date2Str(new Date(Long.parseLong(line.getStartTime())), "yyyy-MM-dd");
                } else if (interval.contains("1M")) {
                    entity.Date = DateUtil.date2Str(new Date(Long.parseLong(line.getStartTime())), "yyyy-MM");
                    entity.Date = entity.Date + "-01";
                }
            } else {
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(line.getStartTime())), "HH:mm");
            }
            float open = Float.parseFloat(line.getOpen());
            float scale = multiple;
            entity.Open = open * scale;
            entity.High = Float.parseFloat(line.getHigh()) * scale;
            entity.Low = Float.parseFloat(line.getLow()) * scale;
            entity.Close = Float.parseFloat(line.getClose()) * scale;
            entity.Volume = Float.parseFloat(line.getVol()) * scale;
            entity.upDown = line.getUpDown();
            entity.upDownRate = line.getUpDownRate();
            // Slots already present are overwritten in place and the rest is appended, so
            // chartData only grows by candles beyond its current end.
            if (index < chartData.size()) {
                chartData.set(index, entity);
            } else {
                chartData.add(entity);
            }
            index++;
        }
        // Indicators are recomputed over the whole merged list, not only over the new candles.
        DataHelper.calculate(chartData);
        }
        // onLinesMerged touches the adapter and the chart views, so it is posted to the UI thread.
        mContext.runOnUiThread(() -> onLinesMerged());
    }

    /**
     * Month is line type 9, interval "1M".
     */
    private void onMonthClick(int position, TextView view, View clicked) {
        mlineType = 9;
        priceChartView.setVisibility(View.GONE);
        switchChartType(mlineType, orientation);
        portraitTabLayout.selectMore(position, view.getText().toString());
        setKlineShown(true);
        periodPopup.dismiss();
    }

    /**
     * Stop-loss stepper. From empty it starts one step below stopLossLimit for a buy and one step
     * above for a sell. Stepping down checks only the sell bound.
     */
    private void onStopLossDownClick(View view) {
        if (!TextUtils.isEmpty(stopLossLimit) && !TextUtils.isEmpty(priceStep)) {
            String input = stopLossEt.getText().toString();
            String price;
            if (TextUtils.isEmpty(input)) {
                if (isBuy) {
                    price = ExactNumUtils.sub(stopLossLimit, priceStep, decimalPlace);
                } else {
                    price = ExactNumUtils.add(stopLossLimit, priceStep, decimalPlace);
                }
            } else {
                // E.g. a sell bound of 1.2365 with input 1.2366 and step 0.0001 gives 1.2365,
                // which is accepted; the next step down is refused.
                price = ExactNumUtils.sub(input, priceStep, decimalPlace);
                if (!isBuy && Double.parseDouble(price) < Double.parseDouble(stopLossLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_stop_loss_more_than) + stopLossLimit);
                    return;
                }
            }
            stopLossEt.setText(price);
            EditUtil.setSelection(stopLossEt, price.length());
        }
    }

    /**
     * Older candles from a load-more page are prepended to chartData. A page of fewer than 1000
     * candles is taken as the end of history and stops further load-more.
     */
    private void onMoreLinesLoaded(List<ChartEntity> list) {
        // dataLoaded is off while the prepend runs, so socket pushes skip the adapter during the
        // update.
        dataLoaded = false;
        synchronized (chartData) {
            chartData.addAll(0, list);
            // The adapter receives the whole cache, not only the new page.
            chartAdapter.addData(chartData);
        }
        if (list.size() >= 1000) {
            chartView.loadComplete();
        } else {
            chartView.loadEnd();
        }
        dataLoaded = true;
    }

    /**
     * Unselects the "more" tab at the position captured when the popup was first built.
     */
    private void onPeriodPopupDismiss(int position) {
        portraitTabLayout.cancelMore(position);
    }

    /**
     * Stepping the stop loss up checks only the buy bound.
     */
    private void onStopLossUpClick(View view) {
        if (!TextUtils.isEmpty(stopLossLimit) && !TextUtils.isEmpty(priceStep)) {
            String input = stopLossEt.getText().toString();
            String price;
            if (TextUtils.isEmpty(input)) {
                if (isBuy) {
                    price = ExactNumUtils.sub(stopLossLimit, priceStep, decimalPlace);
                } else {
                    price = ExactNumUtils.add(stopLossLimit, priceStep, decimalPlace);
                }
            } else {
                // E.g. a buy bound of 1.2325 with input 1.2325 and step 0.0001 gives 1.2326, which
                // is refused.
                price = ExactNumUtils.add(input, priceStep, decimalPlace);
                if (isBuy && Double.parseDouble(price) > Double.parseDouble(stopLossLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_stop_loss_less_than) + stopLossLimit);
                    return;
                }
            }
            stopLossEt.setText(price);
            EditUtil.setSelection(stopLossEt, price.length());
        }
    }

    /**
     * Builds chart entities for a load-more page off the UI thread. Prices and volume are scaled
     * by 10^decimalplace as in mergeHistoryLines, e.g. "0.85" at two places becomes 85.0.
     */
    private void buildChartEntities(CandleLinesEntitiy.DataBean bean) {
        List<ChartEntity> list = new ArrayList<>();
        for (CandleLinesEntitiy.DataBean.LineDataBean line : bean.getLineData()) {
            ChartEntity entity = new ChartEntity();
            entity.place = Integer.parseInt(bean.getDecimalplace());
            entity.interval = interval;
            entity.dateTime = line.getStartTime();
            // The multiple comes from the page's own decimalplace rather than from the
            // decimalPlace field.
            long multiple = (long) Math.pow(10.0, entity.place);
            if (!interval.contains("m") && !interval.contains("h")) {
                if (interval.contains("d")) {
                    entity.Date = DateUtil.date2Str(new Date(Long.parseLong(line.getStartTime())), "yyyy-MM-dd");
                } else if (interval.contains("w")) {
                    entity.Date = DateUtil.date2Str(new Date(Long.parseLong(line.getStartTime())), "yyyy-MM-dd");
                } else if (interval.contains("1M")) {
                    entity.Date = DateUtil.date2Str(new Date(Long.parseLong(line.getStartTime())), "yyyy-MM");
                    entity.Date = entity.Date + "-01";
                }
            } else {
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(line.getStartTime())), " HH:mm");
            }
            float open = Float.parseFloat(line.getOpen());
            float scale = multiple;
            entity.Open = open * scale;
            entity.High = Float.parseFloat(line.getHigh()) * scale;
            entity.Low = Float.parseFloat(line.getLow()) * scale;
            entity.Close = Float.parseFloat(line.getClose()) * scale;
            entity.Volume = Float.parseFloat(line.getVol()) * scale;
            entity.upDown = line.getUpDown();
            entity.upDownRate = line.getUpDownRate();
            list.add(entity);
        }
        // Indicators are computed for the page alone, before it is prepended to the cache.
        DataHelper.calculate(list);
        mContext.runOnUiThread(() -> onMoreLinesLoaded(list));
    }

    /**
     * Five minutes is line type 2, interval "5m".
     */
    private void onFiveMinClick(int position, TextView view, View clicked) {
        mlineType = 2;
        priceChartView.setVisibility(View.GONE);
        switchChartType(mlineType, orientation);
        portraitTabLayout.selectMore(position, view.getText().toString());
        setKlineShown(true);
        periodPopup.dismiss();
    }

    /**
     * Take-profit stepper. From empty it starts one step above stopProfitLimit for a buy and one
     * step below for a sell. Stepping down checks only the buy bound.
     */
    private void onStopProfitDownClick(View view) {
        if (!TextUtils.isEmpty(stopProfitLimit) && !TextUtils.isEmpty(priceStep)) {
            String input = stopProfitEt.getText().toString();
            String price;
            if (TextUtils.isEmpty(input)) {
                if (isBuy) {
                    price = ExactNumUtils.add(stopProfitLimit, priceStep, decimalPlace);
                } else {
                    price = ExactNumUtils.sub(stopProfitLimit, priceStep, decimalPlace);
                }
            } else {
                // E.g. a buy bound of 1.2365 with input 1.2366 and step 0.0001 gives 1.2365, which
                // is accepted; one more step down is refused.
                price = ExactNumUtils.sub(input, priceStep, decimalPlace);
                if (isBuy && Double.parseDouble(price) < Double.parseDouble(stopProfitLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_stop_profit_price_more_than) + stopProfitLimit);
                    return;
                }
            }
            stopProfitEt.setText(price);
            EditUtil.setSelection(stopProfitEt, price.length());
        }
    }

    /**
     * Takes pendingOrderType: 0 ticks the stop option, and any other value ticks the limit option.
     */
    private void updateDirectionIcons(int stopLossOrCurrentPrice) {
        Drawable chooseYes = getResources().getDrawable(R.mipmap.public_icon_chooseyes);
        Drawable chooseNo = getResources().getDrawable(R.mipmap.public_icon_chooseno);
        if (stopLossOrCurrentPrice == 0) {
            stopLossTv.setCompoundDrawablesWithIntrinsicBounds(chooseYes, null, null, null);
            limitedPriceTv.setCompoundDrawablesWithIntrinsicBounds(chooseNo, null, null, null);
        } else {
            stopLossTv.setCompoundDrawablesWithIntrinsicBounds(chooseNo, null, null, null);
            limitedPriceTv.setCompoundDrawablesWithIntrinsicBounds(chooseYes, null, null, null);
        }
    }

    /**
     * Thirty minutes is line type 4, interval "30m".
     */
    private void onThirtyMinClick(int position, TextView view, View clicked) {
        mlineType = 4;
        priceChartView.setVisibility(View.GONE);
        switchChartType(mlineType, orientation);
        portraitTabLayout.selectMore(position, view.getText().toString());
        setKlineShown(true);
        periodPopup.dismiss();
    }

    /**
     * Stepping the take-profit up checks only the sell bound.
     */
    private void onStopProfitUpClick(View view) {
        if (!TextUtils.isEmpty(stopProfitLimit) && !TextUtils.isEmpty(priceStep)) {
            String input = stopProfitEt.getText().toString();
            String price;
            if (TextUtils.isEmpty(input)) {
                if (isBuy) {
                    price = ExactNumUtils.add(stopProfitLimit, priceStep, decimalPlace);
                } else {
                    price = ExactNumUtils.sub(stopProfitLimit, priceStep, decimalPlace);
                }
            } else {
                // E.g. a sell bound of 1.2325 with input 1.2325 and step 0.0001 gives 1.2326,
                // which is refused.
                price = ExactNumUtils.add(input, priceStep, decimalPlace);
                if (!isBuy && Double.parseDouble(price) > Double.parseDouble(stopProfitLimit)) {
                    ToastUtils.showSingleToast(getString(R.string.s_stop_profit_less_than) + stopProfitLimit);
                    return;
                }
            }
            stopProfitEt.setText(price);
            EditUtil.setSelection(stopProfitEt, price.length());
        }
    }

    /**
     * Uses the same ok/cancel layout as the auth dialog, relabelled for recharge, with the
     * caller's tip as the message.
     */
    private void bindRechargeDialog(String tip, VoidCallback callback, ConfigurableDialog dialog, View view,
            ConfigurableDialog baseDialog) {
        view.findViewById(R.id.title_tv).setVisibility(View.GONE);
        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
        okTv.setText(R.string.s_recharge);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancle_tv);
        cancelTv.setText(getString(R.string.s_cancle));
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        contentTv.setText(tip);
        contentTv.setGravity(Gravity.CENTER);
        okTv.setOnClickListener(v -> {
            callback.onDone();
            dialog.dismiss();
        });
        cancelTv.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Four hours is line type 6, interval "4h".
     */
    private void onFourHourClick(int position, TextView view, View clicked) {
        mlineType = 6;
        priceChartView.setVisibility(View.GONE);
        switchChartType(mlineType, orientation);
        portraitTabLayout.selectMore(position, view.getText().toString());
        setKlineShown(true);
        periodPopup.dismiss();
    }

    /**
     * The date icon and the date label both open the expiry picker.
     */
    private void onDateIconClick(View view) {
        showTimePicker();
    }

    /**
     * Loads the chosen type's contracts; onContractListLoaded marks the current symbol.
     */
    private void onContractTypeSelected(BaseQuickAdapter adapter, View view, int position) {
        typeId = types.get(position).getTypeid();
        getPresenter().requestContractsByType(typeId);
        // After a selection, exactly one type is checked.
        for (ContracttypeEntity.DataBean bean : types) {
            bean.setChecked(false);
        }
        types.get(position).setChecked(true);
        contractTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Focusing an empty lot field prefills minTradeNum when it is positive; otherwise only the
     * caret moves to the end.
     */
    private void onTradeNumFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(tradeNumEt.getText().toString())) {
                if (isInvalidNumber(minTradeNum)) {
                    return;
                }
                tradeNumEt.setText(minTradeNum);
                EditUtil.setSelection(tradeNumEt, minTradeNum.length());
            } else {
                EditText editText = tradeNumEt;
                EditUtil.setSelection(editText, editText.getText().length());
            }
        }
    }

    private void onDateShowClick(View view) {
        showTimePicker();
    }

    /**
     * Choosing another symbol stops the running streams, clears the form and the margin and profit
     * texts, and reloads candles through switchChartType. The subscribed flags are cleared so
     * onCandleLinesLoaded starts the streams again. Choosing the same symbol only clears the price
     * chart and closes the drawer.
     */
    private void onContractSelected(BaseQuickAdapter adapter, View view, int position) {
        boolean same = symbol.equals(datas.get(position).getSymbol());
        if (!same) {
            dataLoaded = false;
            tickSubscribed = false;
            klineSubscribed = false;
            // The presenter tasks stopped here are the ones onDestroy stops, apart from 146 and
            // 147.
            getPresenter().stop(95);
            getPresenter().stop(57);
            getPresenter().stop(94);
            if (isSimulation) {
                getPresenter().stop(133);
            } else {
                getPresenter().stop(123);
            }
            contractId = datas.get(position).getContractId();
            symbol = datas.get(position).getSymbol();
            symbolName = datas.get(position).getName();
            stopProfitEt.setText("");
            stopLossEt.setText("");
            inputPriceEt.setText("");
            tradeNumEt.setText("");
            totalMargin = "0.00";
            expectLoss = "";
            expectProfit = "";
            // The total label is reset here, because setText("") on the lot field returns early in
            // its watcher and updates nothing.
            totalTitleTv.setText(String.format("%s%s", getString(R.string.s_total_dollar), totalMargin));
            stopProfitProfitTv.setText(expectProfit);
            expectLossTv.setText(expectLoss);
            synchronized (chartData) {
                chartData.clear();
            }
            // Reloads with the current mlineType, so the new symbol opens on the same period.
            switchChartType(mlineType, orientation);
        }
        priceChartView.clearLineData();
        // The bid/ask line is cleared in both cases and stays visible only in price-line mode.
        priceChartView.setVisibility(mlineType != -1 ? View.GONE : View.VISIBLE);
        drawerLayout.closeDrawers();
    }

    /**
     * Switches the chart period. It maps lineType to an interval, syncs the tab layout that did
     * not trigger the change, resets load-more, and requests fresh candles with reloadData set.
     * dataLoaded is cleared first, so pushes received during the reload are ignored.
     */
    private void switchChartType(int lineType, int orientation) {
        int i = 0;
        dataLoaded = false;
        getPresenter().stop(94);
        LoadingUtil.showLoadingDialog(mContext);
        // In landscape, the title is looked up by value in fullIndexValues and applied to
        // portraitTabLayout without firing its listener. In portrait, landscapeTabLayout is
        // selected by value with an empty title.
        if (orientation != 1) {
            while (true) {
                int[] values = fullIndexValues;
                if (i >= values.length) {
                    break;
                }
                if (values[i] == lineType) {
                    portraitTabLayout.clickTabNoEvent(lineType, fullIndexTitles[i]);
                    break;
                }
                i++;
            }
        } else {
            landscapeTabLayout.clickTabNoEvent(lineType, "");
        }
        // -1 (price line) and 0 both load one-minute candles. A lineType without a branch keeps
        // the previous interval.
        if (lineType == -1) {
            interval = "1m";
        } else if (lineType == 0) {
            interval = "1m";
        } else if (lineType == 2) {
            interval = "5m";
        } else if (lineType == 3) {
            interval = "15m";
        } else if (lineType == 4) {
            interval = "30m";
        } else if (lineType == 5) {
            interval = "1h";
        } else if (lineType == 6) {
            interval = "4h";
        } else if (lineType == 7) {
            interval = "1d";
        } else if (lineType == 8) {
            interval = "1w";
        } else if (lineType == 9) {
            interval = "1M";
        }
        // stop(57) is issued only when the static subscribedInterval differs from the new
        // interval. onCandleLinesLoaded starts it again.
        if (!subscribedInterval.equals(interval)) {
            getPresenter().stop(57);
        }
        // Re-enables load-more that may have ended for the previous period.
        chartView.resetLoadMoreEnd();
        reloadData = true;
        getPresenter().requestKlines(symbol, interval);
    }

    /**
     * Focusing an empty stop-loss field prefills one step beyond stopLossLimit on the side that
     * passes validation.
     */
    private void onStopLossFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(stopLossEt.getText().toString())) {
                if (TextUtils.isEmpty(stopLossLimit) || TextUtils.isEmpty(priceStep)) {
                    return;
                }
                String price;
                if (isBuy) {
                    // E.g. a buy bound of 1.2325 with step 0.0001 prefills 1.2324, and a sell
                    // bound of 1.2365 prefills 1.2366.
                    price = ExactNumUtils.sub(stopLossLimit, priceStep, decimalPlace);
                } else {
                    price = ExactNumUtils.add(stopLossLimit, priceStep, decimalPlace);
                }
                stopLossEt.setText(price);
                EditUtil.setSelection(stopLossEt, price.length());
            } else {
                EditText editText = stopLossEt;
                EditUtil.setSelection(editText, editText.getText().length());
            }
        }
    }

    /**
     * The target depends on the stored ostatus. showAuthDialog offers this only while
     * accountStatus is set.
     */
    private void openAuthPage() {
        UserSession.navigateByAuthStatus(mContext, UserSession.accountStatus.getOstatus());
    }

    /**
     * Posted 300 ms after an order result.
     */
    private void hideTradeNumKeyboard() {
        IMEUtils.hideSoftInput(tradeNumEt);
    }

    /**
     * 0 is MACD, 1 KDJ and 2 RSI, matching the landscape buttons. Choosing the current one does
     * nothing.
     */
    private void switchChildLine(int childLineType) {
        if (childLineType == this.childLineType) {
            return;
        }
        this.childLineType = childLineType;
        // The active indicator's landscape button is colored C1 and the others C6.
        if (childLineType == 0) {
            landscapeMacdTv.setTextColor(getAppColor(R.color.C1));
            landscapeKdjTv.setTextColor(getAppColor(R.color.C6));
            landscapeRsiTv.setTextColor(getAppColor(R.color.C6));
        } else if (childLineType == 1) {
            landscapeMacdTv.setTextColor(getAppColor(R.color.C6));
            landscapeKdjTv.setTextColor(getAppColor(R.color.C1));
            landscapeRsiTv.setTextColor(getAppColor(R.color.C6));
        } else {
            landscapeMacdTv.setTextColor(getAppColor(R.color.C6));
            landscapeKdjTv.setTextColor(getAppColor(R.color.C6));
            landscapeRsiTv.setTextColor(getAppColor(R.color.C1));
        }
        chartView.setChildDraw(this.childLineType);
    }

    /**
     * In candle mode the fullscreen icon sits klineMarginBottom above the bottom; otherwise it
     * sits 8dp above.
     */
    private void setKlineShown(boolean isKlineShow) {
        if (klineShown == isKlineShow) {
            return;
        }
        klineShown = isKlineShow;
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) portraitFullscreenIv.getLayoutParams();
        layoutParams.bottomMargin = klineShown ? klineMarginBottom : DensityUtil.dp2px(8.0F);
        portraitFullscreenIv.setLayoutParams(layoutParams);
    }

    /**
     * Prefills one step past stopProfitLimit, above it for a buy and below it for a sell; e.g. a
     * buy bound of 1.2365 becomes 1.2366.
     */
    private void onStopProfitFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(stopProfitEt.getText().toString())) {
                if (TextUtils.isEmpty(stopProfitLimit) || TextUtils.isEmpty(priceStep)) {
                    return;
                }
                String price;
                if (isBuy) {
                    price = ExactNumUtils.add(stopProfitLimit, priceStep, decimalPlace);
                } else {
                    price = ExactNumUtils.sub(stopProfitLimit, priceStep, decimalPlace);
                }
                stopProfitEt.setText(price);
                EditUtil.setSelection(stopProfitEt, price.length());
            } else {
                EditText editText = stopProfitEt;
                EditUtil.setSelection(editText, editText.getText().toString().length());
            }
        }
    }

    /**
     * Started by the simulated balance dialog after this activity has been finished.
     */
    private void gotoRechargeFromBalance() {
        startActivity(new Intent(mContext, RechargeActivity.class));
    }

    /**
     * An existing MainActivity is brought forward; otherwise it is started with index 3. For real
     * orders only, an RxBus event then selects the hold-position or pending-order list.
     */
    private void onLookOrderClick(View view) {
        orderSuccessDialog.dismiss();
        if (App.getInstance().isHaveActivity(MainActivity.class)) {
            mContext.startActivity(new Intent(mContext, MainActivity.class));
        } else {
            MainActivity.startWithIndex(mContext, 3);
        }
        if (!isSimulation) {
            if (isMarketPrice) {
                RxBus.getDefault().post("switch_hold_position_fragment");
            } else {
                RxBus.getDefault().post("switch_wait_order_fragment");
            }
        }
    }

    /**
     * True for empty or non-positive text; non-numeric text throws NumberFormatException.
     */
    private boolean isInvalidNumber(String param) {
        return TextUtils.isEmpty(param) || Double.parseDouble(param) <= 0.0;
    }

    /**
     * Focusing an empty pending price field prefills the same start value the price steppers use.
     */
    private void onInputPriceFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(inputPriceEt.getText().toString())) {
                if (TextUtils.isEmpty(pendingPriceLimit) || TextUtils.isEmpty(priceStep)) {
                    return;
                }
                String price;
                if (isBuy) {
                    if (pendingOrderType == 0) {
                        // E.g. a buy stop bound of 1.2350 with step 0.0001 prefills 1.2351.
                        price = ExactNumUtils.add(pendingPriceLimit, priceStep, decimalPlace);
                    } else {
                        price = ExactNumUtils.sub(pendingPriceLimit, priceStep, decimalPlace);
                    }
                } else if (pendingOrderType == 0) {
                    price = ExactNumUtils.sub(pendingPriceLimit, priceStep, decimalPlace);
                } else {
                    price = ExactNumUtils.add(pendingPriceLimit, priceStep, decimalPlace);
                }
                inputPriceEt.setText(price);
                EditUtil.setSelection(inputPriceEt, price.length());
            } else {
                EditText editText = inputPriceEt;
                EditUtil.setSelection(editText, editText.getText().length());
            }
        }
    }

    /**
     * Opened from the real-account recharge prompt.
     */
    private void gotoRecharge() {
        startActivity(new Intent(mContext, RechargeActivity.class));
    }

    /**
     * Closing keeps the form, with the lot count restored by onOrderResult, ready for another
     * order.
     */
    private void onContinueOrderClick(View view) {
        orderSuccessDialog.dismiss();
    }

    private void showConfirmOrderDialog(boolean isBuy, String symbol, String num, String amount, String stopProfitPrice,
            String stopLossPrice, VoidCallback listener) {
        // A new dialog on each call. OK runs the listener, which submits the order, and then
        // closes.
        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        dialog.setViewBinder((view, baseDialog) -> bindConfirmOrderDialog(symbol, num, amount, isBuy, listener, dialog, view, baseDialog))
                .setGravity(Gravity.CENTER).setCancelOutside(false).setLayoutRes(R.layout.dialog_senior_confirm_order).setWidthScale(0.7F)
                .setDimAmount(0.5F).setTag("CommonDialog").setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * Builds and sends the order request. Empty stop fields are sent as 0. ordertype is 2 for
     * market, 3 for a pending stop and 1 for a pending limit. A pending order without a price
     * returns before any request, and nothing is sent while logged out.
     */
    private void submitOrder() {
        Map<String, Object> map = new HashMap<>();
        // The first six fields are fixed client and session values sent with every order.
        map.put("datatype", 1);
        map.put("deviceid", AndroidUtils.getDeviceId());
        map.put("mobilemode", AndroidUtils.getSystemModel());
        map.put("packtype", "4");
        map.put("version", "1.8.5");
        map.put("usertoken", UserSession.userToken);
        if (!isSimulation) {
            // Password-free mode sends an empty trade token; simulated orders send none at all.
            map.put("tradetoken", AppPrefs.isEnabled() ? "" : UserSession.tradeToken);
        }
        map.put("contractid", contractId);
        // bstype is 1 for buy and 2 for sell.
        map.put("bstype", isBuy ? 1 : 2);
        map.put("stopprofit", TextUtils.isEmpty(stopProfitEt.getText().toString()) ? Integer.valueOf(0) : stopProfitEt.getText().toString());
        map.put("stoploss", TextUtils.isEmpty(stopLossEt.getText().toString()) ? Integer.valueOf(0) : stopLossEt.getText().toString());
        // margin is the totalMargin last computed, the same value the confirmation dialogs show.
        map.put("margin", totalMargin);
        map.put("quantity", tradeNumEt.getText().toString());
        if (isMarketPrice) {
            map.put("ordertype", 2);
        } else {
            map.put("ordertype", pendingOrderType == 0 ? 3 : 1);
        }
        // This price check comes after ordertype is set, but it still returns before anything is
        // sent.
        if (!isMarketPrice) {
            if (TextUtils.isEmpty(inputPriceEt.getText().toString())) {
                ToastUtils.showSingleToast(R.string.s_plz_input_pending_price);
                return;
            }
            // canceltime goes out as picked, or empty when no expiry was chosen.
            map.put("canceltime", cancelTime);
            map.put("price", inputPriceEt.getText().toString());
        }
        // A logged-out user gets no request and no message.
        if (UserSession.isLoggedIn()) {
            if (isSimulation) {
                getPresenter().placeSimulatedOrder(map);
            } else {
                getPresenter().placeOrder(map);
            }
        }
    }

    private void onSymbolClick(View view) {
        showContractDrawer();
    }

    /**
     * Opened from onOrderClick while the trade password is locked.
     */
    private void openAccountInputFromOrder() {
        InputAccountActivity.start(mContext, 2);
    }

    private void bindOrderSuccessDialog(View view, ConfigurableDialog dialog) {
        TextView lookOrderTv = (TextView) view.findViewById(R.id.look_order_tv);
        TextView continueOrderTv = (TextView) view.findViewById(R.id.continue_order_tv);
        lookOrderTv.setOnClickListener(v -> onLookOrderClick(v));
        continueOrderTv.setOnClickListener(v -> onContinueOrderClick(v));
    }

    /**
     * Closes the loading dialog shown by initView and switchChartType.
     */
    public void hideLoading() {
        LoadingUtil.hideLoadingDialog();
    }

    /**
     * Compares the touch with the view's window bounds. Only an EditText can count as outside, and
     * a touch exactly on an edge counts as outside.
     */
    public boolean isTouchOutsideView(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = view.getHeight() + top;
            int right = view.getWidth() + left;
            // E.g. for a field at left 100 with width 200, x = 300 counts as outside, while x =
            // 299.5 is inside if y is also within the field.
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * The popup is built once, so its item listeners keep the position passed on the first call.
     * Calling while it is showing closes it, and dismissing it unselects the "more" tab.
     */
    public void showPeriodPopup(int position) {
        if (periodPopup == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.popup_market_item_list, null);
            TextView fiveTv = (TextView) view.findViewById(R.id.five_tv);
            TextView thirtyTv = (TextView) view.findViewById(R.id.thirty_tv);
            TextView fourHourTv = (TextView) view.findViewById(R.id.four_hour_tv);
            View fourHourView = view.findViewById(R.id.four_hour_view);
            TextView weekTv = (TextView) view.findViewById(R.id.week_tv);
            TextView monthTv = (TextView) view.findViewById(R.id.month_tv);
            fourHourTv.setVisibility(View.VISIBLE);
            fourHourView.setVisibility(View.VISIBLE);
            fiveTv.setOnClickListener(v -> onFiveMinClick(position, fiveTv, v));
            thirtyTv.setOnClickListener(v -> onThirtyMinClick(position, thirtyTv, v));
            fourHourTv.setOnClickListener(v -> onFourHourClick(position, fourHourTv, v));
            weekTv.setOnClickListener(v -> onWeekClick(position, weekTv, v));
            monthTv.setOnClickListener(v -> onMonthClick(position, monthTv, v));
            (periodPopup = new PopupWindow(view, DensityUtil.dp2px(60.0F), -2)).setOutsideTouchable(true);
            periodPopup.setOnDismissListener(() -> onPeriodPopupDismiss(position));
        }
        if (periodPopup.isShowing()) {
            periodPopup.dismiss();
        } else {
            // offsetX is the screen width less 76dp, so on a full-width tab strip the 60dp popup
            // ends 16dp from the right edge.
            int offsetX = (int) (DensityUtil.getWidth(mContext) - DensityUtil.dp2px(76.0F));
            int offsetY = -DensityUtil.dp2px(4.5F);
            periodPopup.showAsDropDown(portraitTabLayout, offsetX, offsetY);
        }
    }

    public void showAuthDialog(VoidCallback listener) {
        // Nothing is shown until accountStatus has loaded, because bindAuthDialog reads it.
        if (UserSession.accountStatus != null && listener != null) {
            ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
            dialog.setViewBinder((view, baseDialog) -> bindAuthDialog(listener, dialog, view, baseDialog))
                    .setGravity(Gravity.CENTER).setCancelOutside(false).setLayoutRes(R.layout.dialog_ok_cancle).setWidthScale(0.7F)
                    .setDimAmount(0.5F).setTag("CommonDialog").setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
            if (!dialog.isAdded()) {
                dialog.show2();
            }
        }
    }

    /**
     * Loads per-contract trading limits. The lot field is filled only when empty: a saved count is
     * restored if it is within maxTradeNum and a multiple of minTradeNum. Otherwise minTradeNum is
     * used and the saved value is cleared. Simulated and real trading keep separate saved counts.
     */
    public void onBuyPageLoaded(BuyPageEntity response) {
        if (response != null && response.getData() != null) {
            if (!"1".equals(response.getStatus())) {
                return;
            }
            BuyPageEntity.DataBean data = response.getData();
            minTradeNum = data.getMintradesize();
            maxTradeNum = data.getMaxtradenum();
            if (TextUtils.isEmpty(minTradeNum)) {
                // Without a minimum, the other values are not stored either, so the limits stay as
                // they were.
                return;
            }
            String savedNum;
            if (isSimulation) {
                savedNum = SpUtils.get("simulate_trade_num", "");
            } else {
                savedNum = SpUtils.get("real_trade_num", "");
            }
            // A count already in the field is kept; only an empty field is filled.
            if (TextUtils.isEmpty(tradeNumEt.getText().toString().trim())) {
                if (TextUtils.isEmpty(savedNum)) {
                    tradeNumEt.setText(minTradeNum);
                    tradeNumEt.setSelection(minTradeNum.length());
                } else if (Double.parseDouble(savedNum) > Double.parseDouble(maxTradeNum)) {
                    tradeNumEt.setText(minTradeNum);
                    tradeNumEt.setSelection(minTradeNum.length());
                    if (isSimulation) {
                        SpUtils.put("simulate_trade_num", "");
                    } else {
                        SpUtils.put("real_trade_num", "");
                    }
                } else {
                    // Example: saved "0.3" and minimum "0.1" scale to 3000000000 and 1000000000;
                    // the remainder is 0, so 0.3 is restored.
                    long multiple = (long) Math.pow(10.0, 10.0);
                    double saved = Double.parseDouble(savedNum);
                    double scale = multiple;
                    double min = Double.parseDouble(minTradeNum);
                    // 以 long 取整比较，避免放大后超出 int 范围
                    if (Math.round(saved * scale) % Math.round(min * scale) == 0) {
                        tradeNumEt.setText(savedNum);
                        tradeNumEt.setSelection(savedNum.length());
                    } else {
                        tradeNumEt.setText(minTradeNum);
                        tradeNumEt.setSelection(minTradeNum.length());
                        if (isSimulation) {
                            SpUtils.put("simulate_trade_num", "");
                        } else {
                            SpUtils.put("real_trade_num", "");
                        }
                    }
                }
            }
            // minDistance and priceStep must be set before updatePriceLimits below uses them.
            minDistance = data.getMindis();
            priceStep = data.getHqfloat();
            // availableAmount is also written by onBalanceLoaded, and the later response wins.
            availableAmount = data.getCanusedamount();
            perMargin = data.getPermargin();
            needExchange = data.getNeedexchange();
            updatePriceLimits();
        }
    }

    /**
     * Handles the full candle response. It refreshes the quote header and the bid/ask buttons,
     * then requests margin rate and buy-page data for the returned symbol, and finally starts the
     * merge and the streams.
     */
    public void onCandleLinesLoaded(CandleLinesEntitiy data) {
        // The loading dialog closes first, even for a failed or empty response.
        LoadingUtil.hideLoadingDialog();
        if (data != null && data.getData() != null) {
            if (!"1".equals(data.getStatus())) {
                return;
            }
            CandleLinesEntitiy.DataBean bean = data.getData();
            decimalPlace = Integer.parseInt(bean.getDecimalplace());
            prevClose = bean.getPrevClose();
            // symbol and symbolName come from the response and can replace the values from the
            // intent.
            symbol = bean.getSymbol();
            symbolName = bean.getName();
            tradeStatus = bean.getStatus();
            symbolTv.setText(symbol);
            symbolNameTv.setText(symbolName);
            askDiffer = bean.getAskForDiffer();
            bidDiffer = bean.getBidForDiffer();
            // Displayed prices include the per-symbol differ offsets. E.g. bid 1.2340 with
            // bidDiffer 0.0002 at four places shows 1.2342. onTickData applies the same offsets to
            // every tick.
            bidPrice = ExactNumUtils.add(bean.getBidPrice(), bidDiffer, decimalPlace);
            askPrice = ExactNumUtils.add(bean.getAskPrice(), askDiffer, decimalPlace);
            sellSb.setText(getString(R.string.s_sell_s, askPrice));
            buySb.setText(getString(R.string.s_buy_s, bidPrice));
            // E.g. four places give 10000, and the merge uses the same multiple to scale the
            // candles.
            long multiple = (long) Math.pow(10.0, decimalPlace);
            double bid = Double.parseDouble(bidPrice);
            double scale = multiple;
            double ask = Double.parseDouble(askPrice);
            spreadSb.setText(String.valueOf((int) (bid * scale - ask * scale)));
            // The bid/ask line chart is seeded only once, with the same pair added twice. Later
            // points come from onTickData.
            if (!bidAskReady) {
                bidAskReady = true;
                priceChartView.addLineData(bidPrice, askPrice);
                priceChartView.addLineData(bidPrice, askPrice);
            }
            if (isSimulation) {
                getPresenter().requestSimulatedSymbolPrice(symbol);
                getPresenter().requestSimulatedContractDetail(contractId);
            } else {
                getPresenter().requestSymbolPrice(symbol);
                getPresenter().requestContractDetail(contractId);
            }
            landscapeSymbolTv.setText(symbol);
            landscapeSymbolNameTv.setText(symbolName);
            if (!TextUtils.isEmpty(bean.getUpDown())) {
                // The landscape price shows askPrice, colored by the sign of the response's
                // upDown.
                landscapeNowPriceTv.setText(askPrice);
                landscapeNowPriceTv.setTextColor(QuotationStyle.getChangeColorFor(bean.getUpDown()));
                landscapeUpDownTv.setText(bean.getUpDown());
                landscapeUpDownTv.setTextColor(QuotationStyle.getChangeColorFor(bean.getUpDown()));
            }
            if (!TextUtils.isEmpty(bean.getUpDownRate())) {
                landscapeUpDownRateTv.setText(bean.getUpDownRate());
                landscapeUpDownRateTv.setTextColor(QuotationStyle.getChangeColorFor(bean.getUpDownRate()));
            }
            landscapeOpenTv.setText(bean.getOpen());
            landscapeHighTv.setText(bean.getHigh());
            landscapePreCloseTv.setText(bean.getPrevClose());
            landscapeLowTv.setText(bean.getLow());
            // An empty history clears the chart and returns before any stream is started.
            if (bean.getLineData().isEmpty()) {
                mContext.runOnUiThread(() -> onEmptyLines());
                return;
            }
            // Each response starts its own merge thread; chartData's lock serialises concurrent
            // merges.
            new Thread(() -> mergeHistoryLines(bean, multiple)).start();
            // tickSubscribed and klineSubscribed become true only in the push handlers. A reload
            // before the first push therefore starts the streams again.
            if (!tickSubscribed) {
                getPresenter().start(95, symbol, null, null, null);
            }
            if (!klineSubscribed) {
                // When the kline stream is already running, it is restarted only for a different
                // interval. Each start records its interval in the static subscribedInterval.
                getPresenter().start(57, symbol, interval, "3", null);
                subscribedInterval = interval;
            } else if (!subscribedInterval.equals(interval)) {
                getPresenter().start(57, symbol, interval, "3", null);
                subscribedInterval = interval;
            }
        }
    }

    /**
     * A page is dropped unless it still matches the current symbol and the interval it was
     * requested for. This keeps a page that arrives after a contract or period switch out of the
     * wrong chart. A failed response or an empty page ends load-more.
     */
    public void onMoreCandleLinesLoaded(CandleLinesEntitiy data, String requestInterval) {
        if (!data.isSuccess()) {
            chartView.loadEnd();
            return;
        }
        CandleLinesEntitiy.DataBean bean = data.getData();
        if (TextUtils.equals(symbol, bean.getSymbol()) && TextUtils.equals(interval, requestInterval)) {
            if (bean.getLineData() != null && !bean.getLineData().isEmpty()) {
                new Thread(() -> buildChartEntities(bean)).start();
                return;
            }
            // An empty page for the current symbol and interval ends load-more, while a page for
            // another symbol or interval changes nothing.
            chartView.loadEnd();
        }
    }

    /**
     * A null response is dropped without calling the listener.
     */
    public void onTradePwdCheckResult(CheckTradePwdEntity data, OnTradePwdCheckListener listener) {
        if (data == null) {
            return;
        }
        if (listener != null) {
            listener.onChecked(data);
        }
    }

    /**
     * Replaces the contract list and marks the current symbol.
     */
    public void onContractListLoaded(ContractdatalistEntity data) {
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        // The list is refilled in place, and the adapter is notified below.
        datas.clear();
        datas.addAll((Collection) data.getData());
        // The current symbol is checked, so an open drawer highlights it without waiting for the
        // next open.
        for (int i = 0; i < datas.size(); i++) {
            if (symbol.equals(datas.get(i).getSymbol())) {
                datas.get(i).setChecked(true);
            } else {
                datas.get(i).setChecked(false);
            }
        }
        contractAdapter.notifyDataSetChanged();
    }

    /**
     * The new types reach the adapter on the next drawer open.
     */
    public void onContractTypesLoaded(ContracttypeEntity data) {
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        types.clear();
        types.addAll((Collection) data.getData());
    }

    /**
     * Repeats the start-up requests once the network is back.
     */
    @Override
    protected void onRetry() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        multipleStatusView.showContent();
        symbolTv.setText(symbol);
        symbolNameTv.setText(symbolName);
        orderSb.setVisibility(View.VISIBLE);
        if (UserSession.isLoggedIn()) {
            getPresenter().requestAccountStatus();
            if (isSimulation) {
                getPresenter().requestSimulatedBalance();
            } else {
                getPresenter().requestUserBalance();
            }
        }
        // Sends the same candle and contract list requests as initView, without showing the
        // loading dialog.
        getPresenter().requestKlines(symbol, interval);
        getPresenter().requestContractTypes();
        getPresenter().requestContractsByType(typeId);
    }

    /**
     * Applies a pushed candle to the chart. The push is ignored until history has been merged
     * (dataLoaded), and when its interval is not the one currently shown.
     */
    public void onKlineSocketData(KlineWebSocketEntitiy data) {
        if (data == null) {
            return;
        }
        if (!dataLoaded) {
            return;
        }
        if (!data.getI().equals(interval)) {
            return;
        }
        long multiple = (long) Math.pow(10.0, decimalPlace);
        int volume = (int) (Math.random() * 11.0 + 10.0);
        // klineSubscribed is set only once pushed data actually arrives. Until then,
        // onCandleLinesLoaded keeps starting the stream again.
        klineSubscribed = true;
        // Nothing is updated until the adapter holds at least one candle.
        if (chartAdapter.datas.isEmpty()) {
            return;
        }
        ChartAdapter adapter = chartAdapter;
        // The last adapter candle decides between an in-place update and an append.
        String lastDateTime = adapter.datas.get(adapter.getCount() - 1).dateTime;
        ChartAdapter lastAdapter = chartAdapter;
        ChartEntity entity = lastAdapter.datas.get(lastAdapter.getCount() - 1);
        String prevClosePrice = data.getpC();
        // The change is measured from askPrice against the pushed previous close, and the rate is
        // taken against the pushed open. E.g. ask 1.2050, previous close 1.2000 and open 1.2010
        // give +0.0050 and +0.42%.
        String change = ExactNumUtils.sub(askPrice, prevClosePrice, decimalPlace);
        Double rate = Double.parseDouble(change) / Double.parseDouble(data.getO()) * 100.0;
        String changeRate = new StringBuilder().append(Double.parseDouble(change) >= 0.0 ? "+" : "")
                .append(ExactNumUtils.regularizePrice(rate.doubleValue(), 2)).append("%").toString();
        String changeText = new StringBuilder().append(!(Double.parseDouble(change) >= 0.0) ? "" : "+").append(change).toString();
        // For minute intervals the pushed start time is compared numerically with the last candle.
        // Equal updates that candle in place, later appends a new one, and earlier is ignored.
        // Hour, day, week and month compare formatted date keys instead, and any mismatch appends.
        if (interval.contains("m")) {
            if (Long.parseLong(data.getsT()) == Long.parseLong(lastDateTime)) {
                entity.dateTime = data.getsT();
                entity.place = decimalPlace;
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "HH:mm");
                float open = Float.parseFloat(data.getO());
                float scale = multiple;
                entity.Open = open * scale;
                entity.High = Float.parseFloat(data.getH()) * scale;
                entity.Low = Float.parseFloat(data.getL()) * scale;
                entity.Close = Float.parseFloat(data.getc()) * scale;
                entity.Volume = volume * multiple;
                entity.interval = interval;
                entity.upDown = changeText;
                entity.upDownRate = changeRate;
            } else if (Long.parseLong(data.getsT()) > Long.parseLong(lastDateTime)) {
                ChartEntity newEntity = new ChartEntity();
                newEntity.place = decimalPlace;
                newEntity.dateTime = data.getsT();
                newEntity.Date = DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "HH:mm");
                float open = Float.parseFloat(data.getO());
                float scale = multiple;
                newEntity.Open = open * scale;
                newEntity.High = Float.parseFloat(data.getH()) * scale;
                newEntity.Low = Float.parseFloat(data.getL()) * scale;
                newEntity.Close = Float.parseFloat(data.getc()) * scale;
                newEntity.Volume = volume * multiple;
                newEntity.interval = interval;
                newEntity.upDown = changeText;
                newEntity.upDownRate = changeRate;
                chartAdapter.addData(newEntity);
            }
        } else if (interval.contains("h")) {
            if (DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "yyyy-MM-dd HH")
                    .equals(DateUtil.date2Str(new Date(Long.parseLong(lastDateTime)), "yyyy-MM-dd HH"))) {
                entity.dateTime = data.getsT();
                entity.place = decimalPlace;
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "HH:mm");
                float open = Float.parseFloat(data.getO());
                float scale = multiple;
                entity.Open = open * scale;
                entity.High = Float.parseFloat(data.getH()) * scale;
                entity.Low = Float.parseFloat(data.getL()) * scale;
                entity.Close = Float.parseFloat(data.getc()) * scale;
                entity.Volume = volume * multiple;
                entity.interval = interval;
                entity.upDown = changeText;
                entity.upDownRate = changeRate;
            } else {
                ChartEntity newEntity = new ChartEntity();
                newEntity.place = decimalPlace;
                newEntity.dateTime = data.getsT();
                newEntity.Date = DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "HH:mm");
                float open = Float.parseFloat(data.getO());
                float scale = multiple;
                newEntity.Open = open * scale;
                newEntity.High = Float.parseFloat(data.getH()) * scale;
                newEntity.Low = Float.parseFloat(data.getL()) * scale;
                newEntity.Close = Float.parseFloat(data.getc()) * scale;
                newEntity.Volume = volume * multiple;
                newEntity.interval = interval;
                newEntity.upDown = changeText;
                newEntity.upDownRate = changeRate;
                chartAdapter.addData(newEntity);
            }
        } else if (interval.contains("d")) {
            if (DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "yyyy-MM-dd")
                    .equals(DateUtil.date2Str(new Date(Long.parseLong(lastDateTime)), "yyyy-MM-dd"))) {
                entity.dateTime = data.getsT();
                entity.place = decimalPlace;
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "yyyy-MM-dd");
                float open = Float.parseFloat(data.getO());
                float scale = multiple;
                entity.Open = open * scale;
                entity.High = Float.parseFloat(data.getH()) * scale;
                entity.Low = Float.parseFloat(data.getL()) * scale;
                entity.Close = Float.parseFloat(data.getc()) * scale;
                entity.Volume = volume * multiple;
                entity.interval = interval;
                entity.upDown = changeText;
                entity.upDownRate = changeRate;
            } else {
                ChartEntity newEntity = new ChartEntity();
                newEntity.place = decimalPlace;
                newEntity.dateTime = data.getsT();
                newEntity.Date = DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "yyyy-MM-dd");
                float open = Float.parseFloat(data.getO());
                float scale = multiple;
                newEntity.Open = open * scale;
                newEntity.High = Float.parseFloat(data.getH()) * scale;
                newEntity.Low = Float.parseFloat(data.getL()) * scale;
                newEntity.Close = Float.parseFloat(data.getc()) * scale;
                newEntity.Volume = volume * multiple;
                newEntity.interval = interval;
                newEntity.upDown = changeText;
                newEntity.upDownRate = changeRate;
                chartAdapter.addData(newEntity);
            }
        } else if (interval.contains("w")) {
            if (DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "yyyy-MM-dd")
                    .equals(DateUtil.date2Str(new Date(Long.parseLong(lastDateTime)), "yyyy-MM-dd"))) {
                entity.dateTime = data.getsT();
                entity.place = decimalPlace;
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "yyyy-MM-dd");
                float open = Float.parseFloat(data.getO());
                float scale = multiple;
                entity.Open = open * scale;
                entity.High = Float.parseFloat(data.getH()) * scale;
                entity.Low = Float.parseFloat(data.getL()) * scale;
                entity.Close = Float.parseFloat(data.getc()) * scale;
                entity.Volume = volume * multiple;
                entity.interval = interval;
                entity.upDown = changeText;
                entity.upDownRate = changeRate;
            } else {
                ChartEntity newEntity = new ChartEntity();
                newEntity.place = decimalPlace;
                newEntity.dateTime = data.getsT();
                newEntity.Date = DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "yyyy-MM-dd");
                float open = Float.parseFloat(data.getO());
                float scale = multiple;
                newEntity.Open = open * scale;
                newEntity.High = Float.parseFloat(data.getH()) * scale;
                newEntity.Low = Float.parseFloat(data.getL()) * scale;
                newEntity.Close = Float.parseFloat(data.getc()) * scale;
                newEntity.Volume = volume * multiple;
                newEntity.interval = interval;
                newEntity.upDown = changeText;
                newEntity.upDownRate = changeRate;
                chartAdapter.addData(newEntity);
            }
        } else if (interval.contains("1M")) {
            if (DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "yyyy/MM")
                    .equals(DateUtil.date2Str(new Date(Long.parseLong(lastDateTime)), "yyyy/MM"))) {
                entity.dateTime = data.getsT();
                entity.place = decimalPlace;
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "yyyy-MM") + "-01";
                float open = Float.parseFloat(data.getO());
                float scale = multiple;
                entity.Open = open * scale;
                entity.High = Float.parseFloat(data.getH()) * scale;
                entity.Low = Float.parseFloat(data.getL()) * scale;
                entity.Close = Float.parseFloat(data.getc()) * scale;
                entity.Volume = volume * multiple;
                entity.interval = interval;
                entity.upDown = changeText;
                entity.upDownRate = changeRate;
            } else {
                ChartEntity newEntity = new ChartEntity();
                newEntity.place = decimalPlace;
                newEntity.dateTime = data.getsT();
                newEntity.Date = DateUtil.date2Str(new Date(Long.parseLong(data.getsT())), "yyyy-MM") + "-01";
                float open = Float.parseFloat(data.getO());
                float scale = multiple;
                newEntity.Open = open * scale;
                newEntity.High = Float.parseFloat(data.getH()) * scale;
                newEntity.Low = Float.parseFloat(data.getL()) * scale;
                newEntity.Close = Float.parseFloat(data.getc()) * scale;
                newEntity.Volume = volume * multiple;
                newEntity.interval = interval;
                newEntity.upDown = changeText;
                newEntity.upDownRate = changeRate;
                chartAdapter.addData(newEntity);
            }
        }
        // The adapter's list was changed in place, so indicators are recomputed before the redraw
        // below.
        DataHelper.calculate(chartAdapter.datas);
        // 长按选中最后一根时同步刷新选中信息
        if (chartView.isLongPress() && entity != null && selectedIndex == chartAdapter.getCount() - 1) {
            // Prices are divided back by 10^place, as in onSelectedChanged.
            double pow = Math.pow(10.0, entity.getPlace());
            int place = entity.getPlace();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                double open = entity.getOpenPrice();
                portraitSelectedOpenTv.setText(getString(R.string.open_price, ExactNumUtils.regularizePrice(open / pow, place)));
                double high = entity.getHighPrice();
                portraitSelectedHighTv.setText(getString(R.string.high_price, ExactNumUtils.regularizePrice(high / pow, place)));
                double low = entity.getLowPrice();
                portraitSelectedLowTv.setText(getString(R.string.low_price, ExactNumUtils.regularizePrice(low / pow, place)));
                double close = entity.getClosePrice();
                portraitSelectedCloseTv.setText(getString(R.string.close_price, ExactNumUtils.regularizePrice(close / pow, place)));
                portraitSelectedUpDownTv.setText(Html.fromHtml(String.format(MarketUtil.getStringResource(entity.upDown),
                        entity.upDown, entity.upDownRate)));
            } else {
                double open = entity.getOpenPrice();
                landscapeSelectedOpenTv.setText(getString(R.string.open_price, ExactNumUtils.regularizePrice(open / pow, place)));
                double high = entity.getHighPrice();
                landscapeSelectedHighTv.setText(getString(R.string.high_price, ExactNumUtils.regularizePrice(high / pow, place)));
                double low = entity.getLowPrice();
                landscapeSelectedLowTv.setText(getString(R.string.low_price, ExactNumUtils.regularizePrice(low / pow, place)));
                double close = entity.getClosePrice();
                landscapeSelectedCloseTv.setText(getString(R.string.close_price, ExactNumUtils.regularizePrice(close / pow, place)));
                landscapeSelectedUpDownTv.setText(Html.fromHtml(String.format(MarketUtil.getStringResource(entity.upDown),
                        entity.upDown, entity.upDownRate)));
            }
        }
        // A single notify redraws both an in-place update and an append.
        chartAdapter.notifyDataSetChanged();
    }

    /**
     * Profit and loss are recomputed even when the status fails, using the previous rate.
     */
    public void onMarginRateLoaded(SymbolAndPriceEntity data) {
        if (data == null) {
            return;
        }
        if ("1".equals(data.getStatus())) {
            marginRate = data.getData().getMarginRate();
        }
        calculateExpectProfitLoss();
    }

    /**
     * The password dialog is closed and the balance refreshed whatever the status. On success, the
     * stop prices, pending price and cancel time are cleared, and the lot count is saved for
     * onBuyPageLoaded to restore. Simulated orders then leave for SimulationActivity; real orders
     * show the success dialog.
     */
    public void onOrderResult(OrderEntity data) {
        if (data == null) {
            return;
        }
        DialogFragment fragment = tradePwdDialog;
        if (fragment != null) {
            fragment.dismiss();
        }
        if (isSimulation) {
            getPresenter().requestSimulatedBalance();
        } else {
            getPresenter().requestUserBalance();
        }
        if (!"1".equals(data.getStatus())) {
            ToastUtils.showSingleToast(data.getMessage());
        } else {
            cancelTime = "";
            stopLossEt.setText("");
            stopProfitEt.setText("");
            inputPriceEt.setText("");
            String num = tradeNumEt.getText().toString().trim();
            if (!TextUtils.isEmpty(num)) {
                if (isSimulation) {
                    SpUtils.put("simulate_trade_num", num);
                } else {
                    SpUtils.put("real_trade_num", num);
                }
                // Setting the text again runs the lot watcher, which refreshes limits, margin and
                // the button.
                tradeNumEt.setText(num);
                tradeNumEt.setSelection(num.length());
            } else {
                // An empty count is refilled with the minimum and nothing is saved.
                tradeNumEt.setText(minTradeNum);
                tradeNumEt.setSelection(minTradeNum.length());
            }
            tradeNumEt.setFocusable(true);
            tradeNumEt.setFocusableInTouchMode(true);
            tradeNumEt.requestFocus();
            if (isSimulation) {
                ToastUtils.showSingleToast(data.getMessage());
                // Simulated success also finishes FastTradeActivity, and SimulationActivity is
                // started only when none exists.
                App.getInstance().finishActivity(FastTradeActivity.class);
                finish();
                if (!App.getInstance().isHaveActivity(SimulationActivity.class)) {
                    mContext.startActivity(new Intent(mContext, SimulationActivity.class));
                }
                // The RxBus string picks the hold list or the pending list, as onLookOrderClick
                // does for real orders.
                if (isMarketPrice) {
                    RxBus.getDefault().post("switch_simulate_hold_position_fragment");
                } else {
                    RxBus.getDefault().post("switch_simulate_wait_order_fragment");
                }
            } else {
                showOrderSuccessDialog();
            }
        }
        // The keyboard is hidden 300 ms later, after the requestFocus above.
        new Handler().postDelayed(() -> hideTradeNumKeyboard(), 300L);
    }

    /**
     * The dialog is reused, and isVisible prevents a second show.
     */
    public void showOrderSuccessDialog() {
        if (orderSuccessDialog == null) {
            orderSuccessDialog = ConfigurableDialog.create(getSupportFragmentManager());
        }
        // This is the one dialog in this class that an outside tap may close; every other dialog
        // sets setCancelOutside(false).
        orderSuccessDialog.setViewBinder((view, baseDialog) -> bindOrderSuccessDialog(view, baseDialog)).setGravity(Gravity.CENTER)
                .setCancelOutside(true).setLayoutRes(R.layout.dialog_order_success).setWidthScale(0.7F).setDimAmount(0.5F)
                .setTag("CommonDialog").setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
        Fragment fragment = orderSuccessDialog;
        if (fragment != null && !fragment.isVisible()) {
            orderSuccessDialog.show2();
        }
    }

    /**
     * The spread button is shown only for accounts with hasAdvanced.
     */
    public void onQuoteStatusLoaded(QuoteStatusEntity data) {
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        // Kept in UserSession so that initView can set the spread button before this response the
        // next time.
        UserSession.pendingAuth = data.getData().isHasAdvanced();
        if (UserSession.pendingAuth) {
            spreadSb.setVisibility(View.VISIBLE);
        } else {
            spreadSb.setVisibility(View.GONE);
        }
    }

    /**
     * The picker is built once and reused. It preselects the current cancel time, or now when none
     * is set. Calendar fields 1, 2, 5, 11 and 12 are year, month, day, hour and minute. The range
     * runs from 2010 to 2050, and seconds are not offered.
     */
    public void showTimePicker() {
        Calendar selected = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.set(2010, 0, 1, 0, 0);
        // Calendar months are zero-based, so 0 is January and 11 is December.
        end.set(2050, 11, 31, 0, 0);
        if (TextUtils.isEmpty(cancelTime)) {
            // Seconds keep their current value; the picker does not offer them.
            selected.set(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH), selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE));
        } else {
            Calendar calendar = DateUtil.str2Calendar(cancelTime, "yyyyMMddHHmmss");
            selected.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
        if (timePicker == null) {
            Dialog dialog = (timePicker = new TimePickerBuilder(this, (date, view) -> onCancelTimeSelected(date, view))
                    .setType(new boolean[]{true, true, true, true, true, false}).setContentTextSize(16).setTitleSize(16)
                    .setTitleText("").setOutSideCancelable(true).isCyclic(false).setTitleColor(getAppColor(R.color.C4))
                    .setSubmitColor(Color.BLUE).setCancelColor(0).setTitleBgColor(getAppColor(R.color.C8))
                    .setBgColor(getAppColor(R.color.C8)).setDate(selected).setRangeDate(start, end).isCenterLabel(false)
                    .isDialog(true).build()).getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                timePicker.getDialogContainerLayout().setLayoutParams(params);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim);
                    window.setGravity(Gravity.BOTTOM);
                }
            }
        }
        // setDate runs on every show, so a reused picker opens on the current choice.
        timePicker.setDate(selected);
        timePicker.show();
    }

    /**
     * On ACTION_DOWN outside the focused EditText, the keyboard is hidden before normal dispatch.
     * Other actions take the window and onTouchEvent path directly, as Activity.dispatchTouchEvent
     * does apart from onUserInteraction.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (isTouchOutsideView(currentFocus, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // currentFocus is non-null here, because isTouchOutsideView returns false for
                    // null.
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
     * On failure hasTradePassword is reset to false. On success the returned data becomes the trade
     * token, and the order button is clicked again to resume the order that needed a password.
     */
    public void onSetTradePwdResult(BaseEntity<String> data) {
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            if (!TextUtils.isEmpty(data.getMessage())) {
                ToastUtils.showSingleToast(data.getMessage());
            }
            UserSession.hasTradePassword = false;
            return;
        }
        UserSession.hasTradePassword = true;
        UserSession.tradeToken = data.getData();
        ToastUtils.showSingleToast(R.string.s_set_trade_pwd_success);
        DialogFragment fragment = setPwdDialog;
        if (fragment != null) {
            fragment.dismiss();
        }
        // performClick runs onOrderClick again, now with hasTradePassword true.
        orderSb.performClick();
    }

    /**
     * Decides whether the scroll view may take over the chart's touch stream. In landscape the
     * chart keeps every move. In portrait, horizontal slides stay with the chart, and vertical
     * ones stay only while the selected-candle panel is visible. A second pointer going down also
     * keeps the gesture; up, cancel and pointer-up release it.
     */
    @Override
    public void event(MotionEvent event) {
        // Masking removes the pointer index bits, so secondary pointer actions match their
        // constants.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    touchMoveX = event.getX();
                    float moveY = touchMoveY = event.getY();
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        return;
                    }
                    // The codes come from getSlideDirection: 108 and 114 are horizontal, 98 and
                    // 116 vertical.
                    int direction = getSlideDirection(touchMoveX - touchStartX, moveY - touchStartY);
                    if (direction != 98) {
                        if (direction == 108 || direction == 114) {
                            scrollView.requestDisallowInterceptTouchEvent(true);
                            return;
                        }
                        if (direction != 116) {
                            return;
                        }
                    }
                    // While the selected-candle panel is shown, a vertical move stays with the
                    // chart and the scroll view does not take it.
                    if (portraitSelectedLayout.getVisibility() == View.VISIBLE) {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        return;
                    }
                    // Otherwise the scroll view may intercept the move and scroll the form.
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    return;
                }
                if (action != MotionEvent.ACTION_CANCEL) {
                    // A second finger going down keeps the gesture in the chart.
                    if (action == MotionEvent.ACTION_POINTER_DOWN) {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        return;
                    }
                    if (action != MotionEvent.ACTION_POINTER_UP) {
                        // 255 is the ACTION_MASK value itself. Any other unhandled action changes
                        // nothing.
                        if (action != 255) {
                            return;
                        }
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        return;
                    }
                }
            }
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            // The down point is the origin for classifying later moves.
            touchStartX = event.getX();
            touchStartY = event.getY();
            scrollView.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Shown from onOrderClick when the simulated free margin is below the order margin. A new
     * dialog is created on each call.
     */
    public void showSimulateBalanceDialog(VoidCallback listener) {
        ConfigurableDialog dialog = ConfigurableDialog.create(getSupportFragmentManager());
        dialog.setViewBinder((view, baseDialog) -> bindSimulateBalanceDialog(dialog, listener, view, baseDialog))
                .setGravity(Gravity.CENTER).setCancelOutside(false).setLayoutRes(R.layout.dialog_sumilate_balance_tip).setWidthScale(0.7F)
                .setDimAmount(0.5F).setTag("CommonDialog").setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * Conversion margin modes wait for this response before they compute anything.
     */
    public void onExchangePriceLoaded(SymbolAndPriceEntity response) {
        if (response == null) {
            return;
        }
        if (!"1".equals(response.getStatus())) {
            return;
        }
        exchangeData = response.getData();
        calculateMargin();
        calculateExpectProfitLoss();
    }

    /**
     * Every tick feeds the bid/ask line chart at once. Prices, margin, limits and the landscape
     * header are only updated after history has been loaded.
     */
    public void onTickData(TickDataEntity data) {
        if (data == null) {
            return;
        }
        // Marks the line as seeded, so a later candle response does not add its two seed points.
        if (!bidAskReady) {
            bidAskReady = true;
        }
        // Each point includes the differ offsets, matching bidPrice and askPrice.
        priceChartView.addLineData(ExactNumUtils.add(data.getb(), bidDiffer, decimalPlace),
                ExactNumUtils.add(data.geta(), askDiffer, decimalPlace));
        if (!dataLoaded) {
            return;
        }
        bidPrice = ExactNumUtils.add(data.getb(), bidDiffer, decimalPlace);
        askPrice = ExactNumUtils.add(data.geta(), askDiffer, decimalPlace);
        // For needExchange "3" and "4" the margin is multiplied by the live price, so it is
        // recomputed on every tick.
        if ("3".equals(needExchange) || "4".equals(needExchange)) {
            calculateMargin();
        }
        if (isMarketPrice) {
            calculateExpectProfitLoss();
        }
        // Bounds follow the live price on every tick, so the pending and stop hints move with the
        // market.
        updatePriceLimits();
        // Change and rate are measured against prevClose from the candle response. E.g. now 1.2050
        // and previous close 1.2000 give +0.0050 and +0.42%.
        String nowPrice = ExactNumUtils.round(ConvertUtil.formatToZero("" + askPrice), decimalPlace);
        String change = ExactNumUtils.sub(nowPrice, prevClose);
        String changeRate = ExactNumUtils.regularizePrice(Double.valueOf(Double.parseDouble(change) / Double.parseDouble(prevClose) * 100.0)
                .doubleValue(), 2) + "%";
        String open = ExactNumUtils.round(ConvertUtil.formatToZero(data.getO()), decimalPlace);
        String high = ExactNumUtils.round(ConvertUtil.formatToZero(data.getH()), decimalPlace);
        String low = ExactNumUtils.round(ConvertUtil.formatToZero(data.getL()), decimalPlace);
        sellSb.setText(getString(R.string.s_sell_s, askPrice));
        buySb.setText(getString(R.string.s_buy_s, bidPrice));
        long multiple = (long) Math.pow(10.0, decimalPlace);
        double bid = Double.parseDouble(bidPrice);
        double scale = multiple;
        double ask = Double.parseDouble(askPrice);
        spreadSb.setText(String.valueOf((int) (bid * scale - ask * scale)));
        // The landscape header uses the change color for zero or positive change and the up color
        // for negative change.
        if (!TextUtils.isEmpty(change)) {
            landscapeNowPriceTv.setText(nowPrice);
            landscapeNowPriceTv.setTextColor(Double.parseDouble(change) >= 0.0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
            landscapeUpDownTv.setText(Double.parseDouble(change) >= 0.0 ? "+" + change : change);
            landscapeUpDownTv.setTextColor(Double.parseDouble(change) >= 0.0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
            landscapeUpDownRateTv.setText(Double.parseDouble(change) >= 0.0 ? "+" + changeRate : changeRate);
            landscapeUpDownRateTv.setTextColor(Double.parseDouble(change) >= 0.0 ? QuotationStyle.getChangeColor() : QuotationStyle.getUpColor());
        }
        landscapeOpenTv.setText(open);
        landscapeHighTv.setText(high);
        landscapePreCloseTv.setText(prevClose);
        landscapeLowTv.setText(low);
        // Marks the tick stream as live, so later candle reloads do not start it again.
        tickSubscribed = true;
    }

    /**
     * tradePwdLocked is "1" from the server; onOrderClick reads it.
     */
    public void onAccountStatusLoaded(AccountStatusEntity response) {
        if (response != null && response.getData() != null) {
            if (!"1".equals(response.getStatus())) {
                return;
            }
            UserSession.updateAccountStatus(response.getData());
            // A later status without the lock clears tradePwdLocked again.
            tradePwdLocked = "1".equals(response.getData().getTradePwdLocked());
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView(Bundle savedInstanceState) {
        kLineTabTitles = getString(R.string.s_k_line_tab_title2).split(",");
        // These extras come from start(); a missing string extra leaves the field null.
        typeId = getIntent().getStringExtra("typeid");
        contractId = getIntent().getStringExtra("contractid");
        symbol = getIntent().getStringExtra("symbol");
        symbolName = getIntent().getStringExtra("symbolname");
        // A missing extra means a real account.
        isSimulation = getIntent().getBooleanExtra("isSimulation", false);
        symbolTv = (AppCompatTextView) findViewById(R.id.symbol_tv);
        symbolNameTv = (AppCompatTextView) findViewById(R.id.symbolname_tv);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        chartView = (ChartView) findViewById(R.id.chartview);
        portraitTabLayout = (IndexTabLayout) findViewById(R.id.portrait_tabLayout);
        landscapeTabLayout = (IndexTabLayout) findViewById(R.id.landscape_tabLayout);
        landscapeTopCl = (ConstraintLayout) findViewById(R.id.landscape_top_cl);
        portraitTabCl = (ConstraintLayout) findViewById(R.id.portrait_tab_cl);
        landscapeTabCl = (ConstraintLayout) findViewById(R.id.landscape_tab_cl);
        landscapeRightCl = (ConstraintLayout) findViewById(R.id.landscape_right_cl);
        portraitFullscreenIv = (AppCompatImageView) findViewById(R.id.portrait_fullscreen_iv);
        landscapeMacdTv = (AppCompatTextView) findViewById(R.id.landscape_change_macd_actv);
        landscapeKdjTv = (AppCompatTextView) findViewById(R.id.landscape_change_kdj_actv);
        landscapeRsiTv = (AppCompatTextView) findViewById(R.id.landscape_change_rsi_actv);
        buySellCl = (ConstraintLayout) findViewById(R.id.buy_sell_cl);
        sellSb = (SuperButton) findViewById(R.id.sell_sb);
        buySb = (SuperButton) findViewById(R.id.buy_sb);
        marketPriceTv = (TextView) findViewById(R.id.market_price_tv);
        waitOrderTv = (TextView) findViewById(R.id.wait_order_tv);
        strategyTv = (AppCompatTextView) findViewById(R.id.strategy_tv);
        stopLossTv = (TextView) findViewById(R.id.stop_loss_tv);
        limitedPriceTv = (TextView) findViewById(R.id.limited_price_tv);
        inputPriceCl = (ConstraintLayout) findViewById(R.id.input_price_cl);
        enterPriceDownIb = (ImageButton) findViewById(R.id.enter_price_down_ib);
        inputPriceEt = (EditText) findViewById(R.id.input_price_et);
        enterPriceUpIb = (ImageButton) findViewById(R.id.enter_price_up_ib);
        enterPriceHintTv = (AppCompatTextView) findViewById(R.id.enter_price_hint_tv);
        tradeNumCl = (ConstraintLayout) findViewById(R.id.trade_num_cl);
        stopLossCl = (ConstraintLayout) findViewById(R.id.stop_loss_cl);
        stopProfitCl = (ConstraintLayout) findViewById(R.id.stop_profit_cl);
        numDownIb = (ImageButton) findViewById(R.id.num_down_ib);
        tradeNumEt = (EditText) findViewById(R.id.trade_num_et);
        numUpIb = (ImageButton) findViewById(R.id.num_up_ib);
        totalTitleTv = (AppCompatTextView) findViewById(R.id.total_title_actv);
        marginTitleTv = (AppCompatTextView) findViewById(R.id.margin_title_actv);
        stopLossDownIb = (ImageButton) findViewById(R.id.stop_loss_down_ib);
        stopLossEt = (EditText) findViewById(R.id.stop_loss_et);
        stopLossUpIb = (ImageButton) findViewById(R.id.stop_loss_up_ib);
        stopLossPriceTv = (AppCompatTextView) findViewById(R.id.stop_loss_price_tv);
        expectLossTv = (AppCompatTextView) findViewById(R.id.stop_loss_loss_tv);
        stopProfitDownIb = (ImageButton) findViewById(R.id.stop_profit_down_ib);
        stopProfitEt = (EditText) findViewById(R.id.stop_profit_et);
        stopProfitUpIb = (ImageButton) findViewById(R.id.stop_profit_up_ib);
        stopProfitPriceTv = (AppCompatTextView) findViewById(R.id.stop_profit_price_tv);
        stopProfitProfitTv = (AppCompatTextView) findViewById(R.id.stop_profit_profit_tv);
        dateCl = (ConstraintLayout) findViewById(R.id.date_cl);
        dateShowTv = (TextView) findViewById(R.id.date_show_tv);
        dateIv = (ImageView) findViewById(R.id.date_iv);
        orderSb = (SuperButton) findViewById(R.id.order_sb);
        (scrollView = (NestedScrollView) findViewById(R.id.nestedscrollview))
                .setOnTouchListener((view, event) -> onScrollViewTouch(view, event));
        landscapeSymbolTv = (AppCompatTextView) findViewById(R.id.landscape_symbol_tv);
        landscapeSymbolNameTv = (AppCompatTextView) findViewById(R.id.landscape_symbolname_tv);
        landscapeNowPriceTv = (AppCompatTextView) findViewById(R.id.landscape_now_price_tv);
        landscapeUpDownTv = (AppCompatTextView) findViewById(R.id.landscape_updown_tv);
        landscapeUpDownRateTv = (AppCompatTextView) findViewById(R.id.landscape_updownrate_tv);
        landscapeOpenTv = (AppCompatTextView) findViewById(R.id.landscape_openp_tv);
        landscapeHighTv = (AppCompatTextView) findViewById(R.id.landscape_highp_tv);
        landscapePreCloseTv = (AppCompatTextView) findViewById(R.id.landscape_preclose_tv);
        landscapeLowTv = (AppCompatTextView) findViewById(R.id.landscape_lowp_tv);
        landscapeFullScreenIv = (AppCompatImageView) findViewById(R.id.landscape_full_screen_iv);
        landscapeTopCl = (ConstraintLayout) findViewById(R.id.landscape_top_cl);
        chartViewCl = (ConstraintLayout) findViewById(R.id.chartview_cl);
        bottomCl = (ConstraintLayout) findViewById(R.id.bottom_cl);
        priceChartView = (PriceManagementChartView) findViewById(R.id.pricemanagementchartview);
        rootView = findViewById(R.id.root_view);
        viewBottom = findViewById(R.id.view_bottom);
        portraitSelectedLayout = (ViewGroup) findViewById(R.id.portrait_selected_layout);
        portraitSelectedOpenTv = (TextView) findViewById(R.id.portrait_tv_selected_open);
        portraitSelectedHighTv = (TextView) findViewById(R.id.portrait_tv_selected_high);
        portraitSelectedLowTv = (TextView) findViewById(R.id.portrait_tv_selected_low);
        portraitSelectedCloseTv = (TextView) findViewById(R.id.portrait_tv_selected_close);
        portraitSelectedUpDownTv = (TextView) findViewById(R.id.portrait_tv_selected_updown);
        landscapeSelectedLayout = (ViewGroup) findViewById(R.id.landscape_selected_layout);
        landscapeSelectedOpenTv = (TextView) findViewById(R.id.landscape_tv_selected_open);
        landscapeSelectedHighTv = (TextView) findViewById(R.id.landscape_tv_selected_high);
        landscapeSelectedLowTv = (TextView) findViewById(R.id.landscape_tv_selected_low);
        landscapeSelectedCloseTv = (TextView) findViewById(R.id.landscape_tv_selected_close);
        landscapeSelectedUpDownTv = (TextView) findViewById(R.id.landscape_tv_selected_updown);
        spreadSb = (SuperButton) findViewById(R.id.spread_sb);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftRv = (RecyclerView) findViewById(R.id.left_rv);
        rightRv = (RecyclerView) findViewById(R.id.right_rv);
        // Locked closed, the drawer ignores swipes, so it opens only from the symbol labels.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (UserSession.pendingAuth) {
            spreadSb.setVisibility(View.VISIBLE);
        } else {
            spreadSb.setVisibility(View.GONE);
        }
        symbolTv.setText(symbol);
        symbolNameTv.setText(symbolName);
        // The buy line takes the change color and the sell line the up color, matching the buy and
        // sell buttons.
        priceChartView.setBuyLineColor(QuotationStyle.getChangeColor());
        priceChartView.setSellLineColor(QuotationStyle.getUpColor());
        chartAdapter = new ChartAdapter();
        // Rising candles take the up color and falling ones the change color.
        chartView.setCandleUpColor(QuotationStyle.getUpColor());
        chartView.setCandleDownColor(QuotationStyle.getChangeColor());
        chartView.setAdapter(chartAdapter);
        chartView.setDateTimeFormatter(new DateFormatter());
        chartView.setGridRows(4);
        chartView.setGridColumns(3);
        chartView.setCallbackOnTouchEvent(this);
        chartView.setMainDrawLine(false);
        chartView.setChildDraw(BaseChartView.CHILD_MACD);
        chartView.setDrawValue(false);
        chartView.setShowChildSwitch(true);
        chartView.setOnSelectedChangedListener(this);
        // Layer type 1 is software rendering.
        chartView.setLayerType(1, null);
        chartView.setOnSizeChangedListener(this);
        chartView.setRefreshListener(this);
        indexTitles = getResources().getStringArray(R.array.kline_index_title_2_arrays);
        indexValues = getResources().getIntArray(R.array.kline_index_value_2_arrays);
        List tabs = new ArrayList<>();
        // Titles and values are parallel arrays; each tab's value is the line type passed to
        // switchChartType.
        for (int i = 0; i < indexTitles.length; i++) {
            // 最后一项为“更多”
            tabs.add(new IndexTabLayout.TabData(indexTitles[i], Integer.valueOf(indexValues[i]), i == indexTitles.length - 1));
        }
        portraitTabLayout.setTabData(tabs);
        // Portrait selection shows the price line only for -1 and also moves the fullscreen icon;
        // landscape selection below leaves the icon alone.
        portraitTabLayout.setOnTabListener(new IndexTabLayout.OnTabListener<Integer>() {
            @Override
            public void onMoreClicked(int position, Integer value) {
                showPeriodPopup(position);
            }

            @Override
            public void onTabSelected(int position, Integer value) {
                mlineType = value;
                priceChartView.setVisibility(mlineType == -1 ? View.VISIBLE : View.GONE);
                switchChartType(mlineType, orientation);
                setKlineShown(mlineType != -1);
            }
        });
        fullIndexTitles = getResources().getStringArray(R.array.kline_index_title_full_2_arrays);
        fullIndexValues = getResources().getIntArray(R.array.kline_index_value_full_2_arrays);
        List fullTabs = new ArrayList<>();
        // Every landscape tab is a direct period; none of them opens the popup.
        for (int i = 0; i < fullIndexTitles.length; i++) {
            fullTabs.add(new IndexTabLayout.TabData(fullIndexTitles[i], Integer.valueOf(fullIndexValues[i]), false));
        }
        landscapeTabLayout.setTabData(fullTabs);
        landscapeTabLayout.setOnTabListener(new IndexTabLayout.OnTabListener<Integer>() {
            @Override
            public void onTabSelected(int position, Integer value) {
                mlineType = value;
                priceChartView.setVisibility(mlineType == -1 ? View.VISIBLE : View.GONE);
                switchChartType(mlineType, orientation);
            }

            @Override
            public void onMoreClicked(int position, Integer value) {}
        });
        // The form starts in market mode on the buy side.
        updatePriceMode(isMarketPrice);
        updateBuySellButtons(isBuy);
        contractTypeAdapter = new ContractTypeAdapter(R.layout.item_market_contracttype);
        contractAdapter = new ContractDataAdapter(R.layout.item_market_contracttype_listdata);
        leftRv.setAdapter(contractTypeAdapter);
        rightRv.setAdapter(contractAdapter);
        initClickListeners();
        initEditListeners();
        // Closed again in onCandleLinesLoaded.
        LoadingUtil.showLoadingDialog(mContext);
        if (UserSession.isLoggedIn()) {
            getPresenter().requestAccountStatus();
            if (isSimulation) {
                getPresenter().requestSimulatedBalance();
            } else {
                getPresenter().requestUserBalance();
            }
        }
        // Account requests need a login, while candles and the contract lists are requested either
        // way.
        getPresenter().requestKlines(symbol, interval);
        getPresenter().requestContractTypes();
        getPresenter().requestContractsByType(typeId);
        // Created here, but started only after the post below and observed only from onResume.
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // The keyboard provider is started through post, after the root view is attached.
        rootView.post(() -> startKeyboardProvider());
        rootView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onRootLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        // When starting offline, the no-network view is shown and the order button hidden; onRetry
        // restores both.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            symbolTv.setText(getString(R.string.s_network_interruption));
            symbolNameTv.setText("");
            multipleStatusView.setOnRetryClickListener(onRetryClickListener);
            multipleStatusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            orderSb.setVisibility(View.GONE);
        }
    }

    /**
     * Free margin from the balance response becomes availableAmount, which onOrderClick compares
     * with totalMargin for market orders.
     */
    public void onBalanceLoaded(UserBalanceEntity data) {
        if (data != null && data.getData() != null) {
            if (!"1".equals(data.getStatus())) {
                return;
            }
            availableAmount = data.getData().getFreeMargin();
            marginTitleTv.setText(String.format("%s$%s", getString(R.string.s_available_amount), availableAmount));
        }
    }

    /**
     * A status other than "1" leaves UserSession unchanged.
     */
    public void onUserDetailLoaded(UserDetailInfoEntity response) {
        if (response == null) {
            return;
        }
        if (!"1".equals(response.getStatus())) {
            return;
        }
        UserDetailInfoEntity.Data data = response.getData();
        UserSession.pendingLogout = data.isHasRecharge();
        UserSession.setUserInfo(data);
    }

    /**
     * orientation mirrors the configuration and is read by the touch and selection handlers.
     * FLAG_FULLSCREEN is set in landscape only. Returning to portrait restores the fullscreen icon
     * margin.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the chart's current indicator to the landscape button colors; switchChildLine
        // returns early when it already matches.
        switchChildLine(chartView.getChildDraw());
        int newOrientation = newConfig.orientation;
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setKlineShown(mlineType != -1);
        }
    }

    /**
     * Stops every stream this screen may have started before super.onDestroy; the keyboard
     * provider is closed last.
     */
    @Override
    protected void onDestroy() {
        getPresenter().stop(95);
        getPresenter().stop(94);
        getPresenter().stop(57);
        if (isSimulation) {
            getPresenter().stop(133);
            getPresenter().stop(147);
        } else {
            getPresenter().stop(123);
            getPresenter().stop(146);
        }
        super.onDestroy();
        keyboardHeightProvider.close();
    }

    /**
     * Horizontal flings over 50 px keep the gesture in the chart, and vertical ones hand it back.
     * When both apply, the vertical release runs last and wins.
     */
    @Override
    public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() - e2.getX() > 50.0F) {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        if (e2.getX() - e1.getX() > 50.0F) {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        if (e1.getY() - e2.getY() > 50.0F) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        }
        if (e2.getY() - e1.getY() > 50.0F) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Adds a spacer below the form so the focused field stays above the keyboard.
     * keyboardExtraHeight (70dp) is subtracted from the reported height first.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        ViewGroup.LayoutParams layoutParams = viewBottom.getLayoutParams();
        int bottomHeight = 0;
        if (height > 0) {
            // 键盘弹出时，按当前焦点输入框计算底部占位高度
            int keyboardHeight = height - keyboardExtraHeight;
            int total;
            int top;
            int bottom;
            if (inputPriceEt.isFocused()) {
                // Example with a 900 px keyboard and 210 px extra: 690 remains. If viewBottom.top
                // is 1500 and the field bottom is 1100, the 400 px gap is short, so the spacer
                // becomes 690 + |keyboardBaseHeight| − 400, i.e. 290 px with a base of 0.
                if (viewBottom.getTop() - inputPriceCl.getBottom() < keyboardHeight) {
                    total = keyboardHeight + Math.abs(keyboardBaseHeight);
                    top = viewBottom.getTop();
                    bottom = inputPriceCl.getBottom();
                    bottomHeight = total - (top - bottom);
                }
            } else if (tradeNumEt.isFocused()) {
                // The same calculation runs for whichever field has focus, measured from the
                // bottom of that field's row.
                if (viewBottom.getTop() - tradeNumCl.getBottom() < keyboardHeight) {
                    total = keyboardHeight + Math.abs(keyboardBaseHeight);
                    top = viewBottom.getTop();
                    bottom = tradeNumCl.getBottom();
                    bottomHeight = total - (top - bottom);
                }
            } else if (stopLossEt.isFocused()) {
                if (viewBottom.getTop() - stopLossCl.getBottom() < keyboardHeight) {
                    total = keyboardHeight + Math.abs(keyboardBaseHeight);
                    top = viewBottom.getTop();
                    bottom = stopLossCl.getBottom();
                    bottomHeight = total - (top - bottom);
                }
            } else if (stopProfitEt.isFocused() && viewBottom.getTop() - stopProfitCl.getBottom() < keyboardHeight) {
                total = keyboardHeight + Math.abs(keyboardBaseHeight);
                top = viewBottom.getTop();
                bottom = stopProfitCl.getBottom();
                bottomHeight = total - (top - bottom);
            }
            // The spacer is set only while it is collapsed, so repeated height callbacks do not
            // enlarge it. The scroll is delayed 100 ms so it runs after the new height has been
            // laid out.
            if (viewBottom.getHeight() == 0) {
                // E.g. with the 290 px from the example above, the spacer becomes 290 px tall and
                // the form scrolls to its end 100 ms later.
                layoutParams.height = bottomHeight;
                viewBottom.setLayoutParams(layoutParams);
                new Handler().postDelayed(() -> scrollToBottom(), 100L);
            }
        } else {
            // A non-positive height means the keyboard is hidden. That value is kept as
            // keyboardBaseHeight and added back as an absolute offset the next time.
            keyboardBaseHeight = height;
            // The spacer collapses only if it was open.
            if (viewBottom.getHeight() > 0) {
                layoutParams.height = 0;
                viewBottom.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Requests candles before the earliest cached start time. With an empty cache nothing is
     * requested.
     */
    @Override
    public void onLoadMoreBegin(ChartView chart) {
        synchronized (chartData) {
            if (chartData.isEmpty()) {
                return;
            }
            // The oldest cached start time is the cursor; onMoreCandleLinesLoaded receives the
            // older page.
            getPresenter().requestKlinesBefore(symbol, interval, chartData.get(0).dateTime);
        }
    }

    /**
     * The margin is applied after 100 ms.
     */
    @Override
    public void onMarginBottom(int marginBottom) {
        new Handler().postDelayed(() -> updateKlineMargin(marginBottom), 100L);
    }

    /**
     * The observer is detached while paused, so keyboard changes do not resize the spacer.
     */
    @Override
    protected void onPause() {
        super.onPause();
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    /**
     * When logged in, refreshes user detail, account status and quote status, and requests the buy
     * page if it never loaded. The keyboard observer is attached only while the activity is
     * resumed.
     */
    @Override
    protected void onResume() {
        if (UserSession.isLoggedIn()) {
            getPresenter().requestUserInfo();
            getPresenter().requestAccountStatus();
            // An empty minTradeNum means no buy page response has been stored yet.
            if (TextUtils.isEmpty(minTradeNum)) {
                if (isSimulation) {
                    getPresenter().requestSimulatedContractDetail(contractId);
                } else {
                    getPresenter().requestContractDetail(contractId);
                }
            }
            getPresenter().requestQuoteStatus();
        }
        super.onResume();
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    /**
     * Hides the selected-candle panel of the current orientation. In portrait this also lets
     * vertical drags reach the scroll view again.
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
     * Ignored in price-line mode (-1). Candle prices are stored multiplied by 10^place and divided
     * back here, e.g. 12345 at four places shows 1.2345. selectedIndex lets onKlineSocketData
     * refresh the panel while the last candle is held.
     */
    @Override
    public void onSelectedChanged(BaseChartView view, Object point, int index) {
        if (mlineType == -1) {
            return;
        }
        selectedIndex = index;
        ICandle candle = (IKLine) point;
        // Prices come from the point, and the change text from the adapter item at the same index.
        ChartEntity item = (ChartEntity) chartAdapter.getItem(index);
        if (item != null) {
            double pow = Math.pow(10.0, candle.getPlace());
            int place = candle.getPlace();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitSelectedLayout.setVisibility(View.VISIBLE);
                double open = candle.getOpenPrice();
                portraitSelectedOpenTv.setText(getString(R.string.open_price, ExactNumUtils.regularizePrice(open / pow, place)));
                double high = candle.getHighPrice();
                portraitSelectedHighTv.setText(getString(R.string.high_price, ExactNumUtils.regularizePrice(high / pow, place)));
                double low = candle.getLowPrice();
                portraitSelectedLowTv.setText(getString(R.string.low_price, ExactNumUtils.regularizePrice(low / pow, place)));
                double close = candle.getClosePrice();
                portraitSelectedCloseTv.setText(getString(R.string.close_price, ExactNumUtils.regularizePrice(close / pow, place)));
                portraitSelectedUpDownTv.setText(Html.fromHtml(String.format(MarketUtil.getStringResource(item.upDown),
                        item.upDown, item.upDownRate)));
            } else {
                landscapeSelectedLayout.setVisibility(View.VISIBLE);
                double open = candle.getOpenPrice();
                landscapeSelectedOpenTv.setText(getString(R.string.open_price, ExactNumUtils.regularizePrice(open / pow, place)));
                double high = candle.getHighPrice();
                landscapeSelectedHighTv.setText(getString(R.string.high_price, ExactNumUtils.regularizePrice(high / pow, place)));
                double low = candle.getLowPrice();
                landscapeSelectedLowTv.setText(getString(R.string.low_price, ExactNumUtils.regularizePrice(low / pow, place)));
                double close = candle.getClosePrice();
                landscapeSelectedCloseTv.setText(getString(R.string.close_price, ExactNumUtils.regularizePrice(close / pow, place)));
                landscapeSelectedUpDownTv.setText(Html.fromHtml(String.format(MarketUtil.getStringResource(item.upDown),
                        item.upDown, item.upDownRate)));
            }
        }
    }

    /**
     * Recomputes margin, the pending price bound and the take-profit/stop-loss bounds. Nothing
     * happens until minTradeNum, minDistance, perMargin and both prices are known.
     */
    public void updatePriceLimits() {
        if (!TextUtils.isEmpty(minTradeNum) && !TextUtils.isEmpty(minDistance) && !TextUtils.isEmpty(perMargin)
                && !TextUtils.isEmpty(askPrice) && !TextUtils.isEmpty(bidPrice)) {
            marginTitleTv.setText(String.format("%s$%s", getString(R.string.s_available_amount), availableAmount));
            // An empty lot count sets the margin to zero without looking at needExchange.
            if (TextUtils.isEmpty(tradeNumEt.getText().toString().trim())) {
                totalMargin = "0.00";
                totalTitleTv.setText(String.format("%s%s", getString(R.string.s_total_dollar), totalMargin));
            } else if (!"0".equals(needExchange) && !"3".equals(needExchange)) {
                if ("1".equals(needExchange) || "2".equals(needExchange) || "4".equals(needExchange)) {
                    if (isSimulation) {
                        getPresenter().requestSimulatedExchangePrice(symbol);
                    } else {
                        getPresenter().requestExchangePrice(symbol);
                    }
                }
            } else {
                // Modes 0 and 3 stop presenter task 133 or 123 and compute margin and profit at
                // once.
                if (isSimulation) {
                    getPresenter().stop(133);
                } else {
                    getPresenter().stop(123);
                }
                calculateMargin();
                calculateExpectProfitLoss();
            }
            String empty = "";
            // The pending bound is the live price ± minDistance: buy stop bid + d, buy limit bid −
            // d, sell stop ask − d, sell limit ask + d. E.g. bid 1.2340 with minDistance 0.0010
            // gives a buy-limit bound of 1.2330.
            if (isMarketPrice) {
                pendingPriceLimit = "";
            } else if (isBuy) {
                if (pendingOrderType == 0) {
                    // E.g. a buy stop at bid 1.2340 with minDistance 0.0010 gives a bound of
                    // 1.2350, shown with the "more than" hint.
                    pendingPriceLimit = ExactNumUtils.add(bidPrice, minDistance, decimalPlace);
                    enterPriceHintTv.setText(getString(R.string.s_price_more_than, pendingPriceLimit));
                } else {
                    pendingPriceLimit = ExactNumUtils.sub(bidPrice, minDistance, decimalPlace);
                    enterPriceHintTv.setText(getString(R.string.s_price_less_than, pendingPriceLimit));
                }
            } else if (pendingOrderType == 0) {
                // E.g. ask 1.2345 with minDistance 0.0010 gives a sell-stop bound of 1.2335 and a
                // sell-limit bound of 1.2355.
                pendingPriceLimit = ExactNumUtils.sub(askPrice, minDistance, decimalPlace);
                enterPriceHintTv.setText(getString(R.string.s_price_less_than, pendingPriceLimit));
            } else {
                pendingPriceLimit = ExactNumUtils.add(askPrice, minDistance, decimalPlace);
                enterPriceHintTv.setText(getString(R.string.s_price_more_than, pendingPriceLimit));
            }
            // Stop bounds are measured from askPrice for a market buy, bidPrice for a market sell,
            // and otherwise from the entered pending price. Without an entered price both bounds
            // are empty and the watchers skip their checks. E.g. 1.2345 with minDistance 0.0020
            // gives a buy take-profit ≥ 1.2365 and stop loss ≤ 1.2325.
            if (isMarketPrice) {
                if (isBuy) {
                    stopProfitLimit = ExactNumUtils.add(askPrice, minDistance, decimalPlace);
                    stopLossLimit = ExactNumUtils.sub(askPrice, minDistance, decimalPlace);
                } else {
                    // E.g. a market sell at bid 1.2340 with minDistance 0.0020 gives a take-profit
                    // at most 1.2320 and a stop loss at least 1.2360.
                    stopProfitLimit = ExactNumUtils.sub(bidPrice, minDistance, decimalPlace);
                    stopLossLimit = ExactNumUtils.add(bidPrice, minDistance, decimalPlace);
                }
            } else if (TextUtils.isEmpty(inputPriceEt.getText().toString())) {
                stopProfitLimit = "";
                stopLossLimit = "";
            } else {
                String inputPrice = inputPriceEt.getText().toString();
                if (isBuy) {
                    stopProfitLimit = ExactNumUtils.add(inputPrice, minDistance, decimalPlace);
                    stopLossLimit = ExactNumUtils.sub(inputPrice, minDistance, decimalPlace);
                } else {
                    stopProfitLimit = ExactNumUtils.sub(inputPrice, minDistance, decimalPlace);
                    stopLossLimit = ExactNumUtils.add(inputPrice, minDistance, decimalPlace);
                }
            }
            // For a buy, the take-profit must be at or above its bound and the stop loss at or
            // below its bound; a sell reverses both.
            if (isBuy) {
                stopProfitPriceTv.setText(TextUtils.isEmpty(stopProfitLimit) ? "" : "\u2265$" + stopProfitLimit);
                stopLossPriceTv.setText(!TextUtils.isEmpty(stopLossLimit) ? "\u2264$" + stopLossLimit : empty);
            } else {
                stopProfitPriceTv.setText(TextUtils.isEmpty(stopProfitLimit) ? "" : "\u2264$" + stopProfitLimit);
                stopLossPriceTv.setText(!TextUtils.isEmpty(stopLossLimit) ? "\u2265$" + stopLossLimit : empty);
            }
        }
    }

    /**
     * Computes the margin for the entered lots, rounded to two decimals. For "0" it is lots ×
     * perMargin, e.g. 0.5 × 1000 = 500.00. For "1"/"2" it is converted by the margin pair's bid:
     * divided when the pair starts with USD, multiplied when it ends with USD. "3" is lots ×
     * perMargin × order price, and "4" applies both. An empty field or "." leaves totalMargin as
     * it is.
     */
    public void calculateMargin() {
        String num = tradeNumEt.getText().toString();
        if (!TextUtils.isEmpty(num) && !".".equals(num)) {
            String title = getString(R.string.s_total_dollar);
            String exchangeType = needExchange;
            String price = "0";
            if ("0".equals(exchangeType)) {
                totalMargin = ExactNumUtils.regularizePrice(Double.parseDouble(num) * Double.parseDouble(perMargin), 2);
            } else if ("1".equals(needExchange)) {
                SymbolAndPriceEntity.Data data = exchangeData;
                // The conversion modes return early until onExchangePriceLoaded has supplied
                // exchangeData.
                if (data == null || data.getMargin() == null) {
                    return;
                }
                String marginBidPrice = exchangeData.getMargin().getBidPrice();
                exchangeData.getMargin().getAskPrice();
                String marginSymbol = exchangeData.getMargin().getSymbol();
                // E.g. 2 lots × perMargin 1000 with a pair starting with USD at bid 1.25 gives
                // 2000 / 1.25 = 1600.00, and a pair ending with USD at 1.25 gives 2500.00.
                if (marginSymbol.startsWith("USD") && !TextUtils.isEmpty(marginBidPrice)) {
                    // Pending orders use the entered price in place of the conversion bid.
                    if (isMarketPrice) {
                        totalMargin = ExactNumUtils.regularizePrice(Double.parseDouble(num) * Double.parseDouble(perMargin)
                                / Double.parseDouble(marginBidPrice), 2);
                    } else {
                        String inputPrice = inputPriceEt.getText().toString();
                        if (!TextUtils.isEmpty(inputPrice)) {
                            totalMargin = ExactNumUtils.regularizePrice(Double.parseDouble(num) * Double.parseDouble(perMargin)
                                    / Double.parseDouble(inputPrice), 2);
                        } else {
                            totalMargin = "0.00";
                        }
                    }
                }
                if (marginSymbol.endsWith("USD") && !TextUtils.isEmpty(marginBidPrice)) {
                    if (isMarketPrice) {
                        totalMargin = ExactNumUtils.regularizePrice(Double.parseDouble(num) * Double.parseDouble(perMargin)
                                * Double.parseDouble(marginBidPrice), 2);
                    } else {
                        String inputPrice = inputPriceEt.getText().toString();
                        if (!TextUtils.isEmpty(inputPrice)) {
                            totalMargin = ExactNumUtils.regularizePrice(Double.parseDouble(num) * Double.parseDouble(perMargin)
                                    * Double.parseDouble(inputPrice), 2);
                        } else {
                            totalMargin = "0.00";
                        }
                    }
                }
            } else if ("2".equals(needExchange)) {
                SymbolAndPriceEntity.Data data = exchangeData;
                if (data == null || data.getMargin() == null) {
                    return;
                }
                String marginBidPrice = exchangeData.getMargin().getBidPrice();
                exchangeData.getMargin().getAskPrice();
                String marginSymbol = exchangeData.getMargin().getSymbol();
                // Mode 2 converts by the margin bid for market and pending orders alike.
                if (marginSymbol.startsWith("USD") && !TextUtils.isEmpty(marginBidPrice)) {
                    totalMargin = ExactNumUtils.regularizePrice(Double.parseDouble(num) * Double.parseDouble(perMargin)
                            / Double.parseDouble(marginBidPrice), 2);
                }
                if (marginSymbol.endsWith("USD") && !TextUtils.isEmpty(marginBidPrice)) {
                    totalMargin = ExactNumUtils.regularizePrice(Double.parseDouble(num) * Double.parseDouble(perMargin)
                            * Double.parseDouble(marginBidPrice), 2);
                }
            } else if ("3".equals(needExchange)) {
                // The order price is bidPrice for a market buy, askPrice for a market sell,
                // otherwise the entered price. With no price entered it is "0", which gives zero
                // margin.
                String orderPrice = isMarketPrice ? isBuy ? bidPrice : askPrice
                        : !TextUtils.isEmpty(inputPriceEt.getText().toString()) ? inputPriceEt.getText().toString() : price;
                // E.g. 0.5 lots × perMargin 100 × price 1.2 gives 60.00.
                totalMargin = ExactNumUtils.regularizePrice(Double.parseDouble(num) * Double.parseDouble(perMargin)
                        * Double.parseDouble(orderPrice), 2);
            } else if ("4".equals(needExchange)) {
                SymbolAndPriceEntity.Data data = exchangeData;
                if (data == null || data.getMargin() == null) {
                    return;
                }
                String marginBidPrice = exchangeData.getMargin().getBidPrice();
                exchangeData.getMargin().getAskPrice();
                String marginSymbol = exchangeData.getMargin().getSymbol();
                // Mode 4 takes the order price as mode 3 does, then converts by the margin pair.
                if (isMarketPrice) {
                    if (isBuy) {
                        price = bidPrice;
                    } else {
                        price = askPrice;
                    }
                } else if (!TextUtils.isEmpty(inputPriceEt.getText().toString())) {
                    price = inputPriceEt.getText().toString();
                }
                if (marginSymbol.startsWith("USD") && !TextUtils.isEmpty(marginBidPrice)) {
                    // E.g. 1 lot × 100 × price 1.2 with a USD-first pair at 1.25 gives 120 / 1.25
                    // = 96.00.
                    totalMargin = ExactNumUtils.regularizePrice(Double.parseDouble(num) * Double.parseDouble(perMargin)
                            * Double.parseDouble(price) / Double.parseDouble(marginBidPrice), 2);
                }
                if (marginSymbol.endsWith("USD") && !TextUtils.isEmpty(marginBidPrice)) {
                    totalMargin = ExactNumUtils.regularizePrice(Double.parseDouble(num) * Double.parseDouble(perMargin)
                            * Double.parseDouble(price) * Double.parseDouble(marginBidPrice), 2);
                }
            }
            totalTitleTv.setText(title + totalMargin);
        }
    }

    /**
     * Estimates profit and loss at the stop prices. totalMargin / marginRate gives the position
     * value, which is scaled by the relative price move. E.g. margin 100 and rate 0.01 give 10000,
     * and a buy at 1.2000 with take-profit 1.2120 yields 10000 × 0.012 / 1.2 = 100. A loss comes
     * out negative.
     */
    public void calculateExpectProfitLoss() {
        if (!TextUtils.isEmpty(marginRate) && !TextUtils.isEmpty(totalMargin)) {
            String stopProfit = stopProfitEt.getText().toString();
            String stopLoss = stopLossEt.getText().toString();
            String inputPrice = inputPriceEt.getText().toString();
            String empty = "";
            if (isMarketPrice) {
                if (TextUtils.isEmpty(stopProfit)) {
                    expectProfit = "";
                } else if (isBuy) {
                    // A market buy is measured from bidPrice and a market sell from askPrice.
                    expectProfit = "" + Double.parseDouble(totalMargin) / Double.parseDouble(marginRate)
                            * (Double.parseDouble(stopProfit) - Double.parseDouble(bidPrice)) / Double.parseDouble(bidPrice);
                } else {
                    expectProfit = "" + Double.parseDouble(totalMargin) / Double.parseDouble(marginRate)
                            * (Double.parseDouble(askPrice) - Double.parseDouble(stopProfit)) / Double.parseDouble(askPrice);
                }
                if (TextUtils.isEmpty(stopLoss)) {
                    expectLoss = "";
                } else if (isBuy) {
                    expectLoss = "" + Double.parseDouble(totalMargin) / Double.parseDouble(marginRate)
                            * (Double.parseDouble(stopLoss) - Double.parseDouble(bidPrice)) / Double.parseDouble(bidPrice);
                } else {
                    expectLoss = "" + Double.parseDouble(totalMargin) / Double.parseDouble(marginRate)
                            * (Double.parseDouble(askPrice) - Double.parseDouble(stopLoss)) / Double.parseDouble(askPrice);
                }
            } else {
                // Pending orders measure from the entered price and show nothing without one.
                if (!TextUtils.isEmpty(inputPrice) && !TextUtils.isEmpty(stopProfit)) {
                    if (isBuy) {
                        expectProfit = "" + Double.parseDouble(totalMargin) / Double.parseDouble(marginRate)
                                * (Double.parseDouble(stopProfit) - Double.parseDouble(inputPrice)) / Double.parseDouble(inputPrice);
                    } else {
                        expectProfit = "" + Double.parseDouble(totalMargin) / Double.parseDouble(marginRate)
                                * (Double.parseDouble(inputPrice) - Double.parseDouble(stopProfit)) / Double.parseDouble(inputPrice);
                    }
                } else {
                    expectProfit = "";
                }
                if (!TextUtils.isEmpty(inputPrice) && !TextUtils.isEmpty(stopLoss)) {
                    if (isBuy) {
                        expectLoss = "" + Double.parseDouble(totalMargin) / Double.parseDouble(marginRate)
                                * (Double.parseDouble(stopLoss) - Double.parseDouble(inputPrice)) / Double.parseDouble(inputPrice);
                    } else {
                        expectLoss = "" + Double.parseDouble(totalMargin) / Double.parseDouble(marginRate)
                                * (Double.parseDouble(inputPrice) - Double.parseDouble(stopLoss)) / Double.parseDouble(inputPrice);
                    }
                } else {
                    expectLoss = "";
                }
            }
            // Both estimates are shown rounded to two decimals and keep their sign.
            stopProfitProfitTv.setText(TextUtils.isEmpty(expectProfit) ? ""
                    : getString(R.string.s_expect_profit_dollar)
                    + ExactNumUtils.regularizePrice(Double.parseDouble(expectProfit), 2));
            expectLossTv.setText(!TextUtils.isEmpty(expectLoss)
                    ? getString(R.string.s_expect_loss_dollar)
                    + ExactNumUtils.regularizePrice(Double.parseDouble(expectLoss), 2) : empty);
        }
    }

    @Override
    protected Toolbar setToolbar() {
        return toolbar;
    }

    /**
     * Market orders need only a lot count; pending orders also need a price. C17 marks the
     * disabled state.
     */
    public void updateOrderButton() {
        if (isMarketPrice) {
            if (TextUtils.isEmpty(tradeNumEt.getText().toString().trim())) {
                orderSb.setShapeSolidColor(getAppColor(R.color.C17));
                orderSb.setUseShape();
                orderSb.setEnabled(false);
            } else {
                orderSb.setShapeSolidColor(getAppColor(R.color.C1));
                orderSb.setUseShape();
                orderSb.setEnabled(true);
            }
        } else {
            String num = tradeNumEt.getText().toString().trim();
            String price = inputPriceEt.getText().toString().trim();
            if (!TextUtils.isEmpty(num) && !TextUtils.isEmpty(price)) {
                orderSb.setShapeSolidColor(getAppColor(R.color.C1));
                orderSb.setUseShape();
                orderSb.setEnabled(true);
            } else {
                orderSb.setShapeSolidColor(getAppColor(R.color.C17));
                orderSb.setUseShape();
                orderSb.setEnabled(false);
            }
        }
    }

    public void noop() {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_senior_trade;
    }

    @Override
    protected boolean isHasBinding() {
        return false;
    }

    /**
     * Receives the result of a trade password check; onTradePwdCheckResult forwards only non-null
     * results.
     */
    public interface OnTradePwdCheckListener {
        void onChecked(CheckTradePwdEntity entity);
    }
}
