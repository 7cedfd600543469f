/*
 * Lets the user set take-profit and stop-loss prices for one open position while showing the
 * instrument's price on a candle chart and a bid/ask tick line. The presenter calls back into the
 * public on... methods, and those callbacks keep shared state up to date: the decimal count, the
 * step size, the current bid and ask, and the allowed bounds topPrice and bottomPrice. The text
 * watchers, step buttons and save click all check the entries against those bounds. Candle batches
 * are merged into the shared chartEntities list on worker threads and then handed to chartAdapter
 * on the UI thread. onKlineSocketUpdate then edits or appends the newest candle, but only once
 * isDataReady is true.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.StopProfitLossActivityBinding;
import com.jaldedex.trade.session.QuotationStyle;
import com.jaldedex.trade.presenter.StopProfitLossPresenter;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.CandleLinesEntitiy;
import com.jaldedex.trade.mvp.entity.KlineWebSocketEntitiy;
import com.jaldedex.trade.mvp.entity.ShowsetsltpeEntity;
import com.jaldedex.trade.mvp.entity.SymbolAndPriceEntity;
import com.jaldedex.trade.mvp.entity.TickDataEntity;
import com.jaldedex.trade.util.DateUtil;
import com.jaldedex.trade.util.EditUtil;
import com.jaldedex.trade.util.MarketUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.chart.BaseChartView;
import com.module.chart.ChartAdapter;
import com.module.chart.ChartEntity;
import com.module.chart.ChartView;
import com.module.chart.DataHelper;
import com.module.chart.entity.IKLine;
import com.module.chart.formatter.DateFormatter;
import com.module.common.util.ExactNumUtils;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.tablayout.IndexTabLayout;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//设置止盈止损
@RequiresPresenter(StopProfitLossPresenter.class)
public class SetStopProfitLossActivity extends BaseMvpActivity<StopProfitLossPresenter, StopProfitLossActivityBinding> implements View.OnClickListener, BaseChartView.OnSelectedChangedListener, ChartView.KChartRefreshListener, IndexTabLayout.OnTabListener<Integer> {


    /**
     * Built the first time showPeriodMenu runs and then reused. Its click and dismiss handlers
     * keep the tab position passed on that first call.
     */
    private PopupWindow periodPopup;

    /**
     * tab列表
     */
    private String[] tabTitles;

    private String positionId = "";    //持仓单子id
    private String expectProfit = "";  //预期止盈金额
    private String expectLoss = "";    //预期止损金额
    /**
     * Bound that take-profit entries are checked against. For a buy it is ask plus minDistance,
     * and entries must not be below it. For a sell it is bid minus minDistance, and entries must
     * not be above it. It stays null until onSettingsLoaded or a tick arriving after the chart is
     * ready sets it. While it is empty, every bound check on it is skipped.
     */
    private String topPrice;             //止盈价格界限
    /**
     * Bound for stop-loss entries. For a buy it is ask minus minDistance, and entries must not be
     * above it. For a sell it is bid plus minDistance, and entries must not be below it. While it
     * is empty, its checks are skipped just as for topPrice.
     */
    private String bottomPrice;            //止损价格界限
    /**
     * Number of decimals allowed in the two edit fields, also used as the rounding scale for every
     * ExactNumUtils call here. onPriceDataLoaded overwrites it from decimalplace, and
     * onSettingsLoaded overwrites it from the digits after the point in askprice, so whichever
     * response arrives last wins.
     */
    private int dotNum = 1;              //小数点位数
    /**
     * Filled from hqfloat in onSettingsLoaded. While it is empty, all four step buttons do
     * nothing.
     */
    private String float_num = "0.0";     //止盈止损价格每次加减的变动值
    /**
     * Filled only by onSettingsLoaded. onTickUpdate returns before touching the charts or bounds
     * until it is set.
     */
    private String minDistance;     //最小买卖价差
    private String margin = "0";    //保证金
    private String symbol = "";     //商品代码
    private String symbolName = "";     //商品名称
    /**
     * Set only by onMarginRateLoaded. refreshExpectedProfitLoss shows nothing until it is
     * non-empty.
     */
    private String marginRate = ""; //保证金比率
    /**
     * Filled from buyprice in onSettingsLoaded. It is the base price in the expected profit and
     * loss formula.
     */
    private String price = "";      //成交金额
    /**
     * Makes onSettingsLoaded copy the saved stop prices into the fields only on its first
     * successful response. Later refreshes then cannot overwrite what the user has typed.
     */
    private boolean isFirstLoad1 = true;
    /**
     * False while chartEntities is being rebuilt or prepended to. While it is false,
     * onKlineSocketUpdate ignores messages and onTickUpdate skips recomputing bid, ask and the
     * bounds. updateChartView and appendHistoryCandles set it back to true.
     */
    private boolean isDataReady;
    /**
     * Stays -1 until a period other than the -1 tab is chosen. onSelectedChanged ignores chart
     * selections while it is -1.
     */
    private int selectedPeriod = -1;
    private ChartAdapter chartAdapter;
    /**
     * Interval code sent with every candle request and stream start, and stamped on each
     * ChartEntity. The date-label and merge branches depend on its letters, and the checks are
     * case-sensitive, so "1M" never matches the lowercase "m" branch.
     */
    public String currentInterval = "1m";
    /**
     * Static, so it is shared by every instance of this activity in the process. It is compared
     * with currentInterval to decide whether stream 57 must be stopped or started again.
     */
    private static String lastInterval = "1m";
    /**
     * Set by the first kline socket message. After that, onPriceDataLoaded restarts stream 57 only
     * when the interval has changed.
     */
    private boolean hasSocketData;
    /**
     * Guards the one-time seeding of the tick line in onPriceDataLoaded. onTickUpdate also sets
     * it, which skips that seeding if a tick arrives first.
     */
    private boolean hasLineInit;
    /**
     * Once any tick has arrived, onPriceDataLoaded stops starting stream 95 again.
     */
    private boolean hasTickData;
    /**
     * Candle list ordered oldest first, written by worker threads and read on the UI thread. Every
     * access to it in this class locks on the list itself, and history is prepended at index 0.
     */
    private final List<ChartEntity> chartEntities = new ArrayList<>();
    /**
     * True when the position's direction is "1". It flips every bound comparison and the sign of
     * the expected profit and loss.
     */
    private boolean isBuyDirection;
    /**
     * Set by changeInterval so that the next updateChartView replaces the adapter's data through
     * addDataReset. It is cleared straight after that call.
     */
    private boolean resetChart;
    /**
     * Chooses between two presenter call sets: loadSymbolPrice, loadPositionInfo and
     * saveStopProfitLoss when true, or loadSymbolDetail, loadPositionDetail and
     * updateStopProfitLoss when false.
     */
    private boolean isSimulation;//模拟还是真实
    protected IndexTabLayout<Integer> tabLayout;
    /**
     * Index from the last onSelectedChanged call. onKlineSocketUpdate refreshes the detail panel
     * only when this points at the newest candle.
     */
    private int selectedIndex;

    /**
     * The two differ values come only from onPriceDataLoaded and are added to every raw bid and
     * ask before it is shown or used in a bound. Example: raw bid 1.2000 plus bidDiffer 0.0003 at
     * dotNum 4 gives bid 1.2003.
     */
    private String bidDiffer;// 卖出升水价
    private String askDiffer;// 买入升水价
    private String bid;//卖价
    private String ask;// 买价


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_stop_profit_loss;
    }

    /**
     * Packs the position id, margin, symbol, name and account mode under the extra keys that
     * initView reads back. Any key renamed here must also be renamed there.
     */
    public static void start(Context context, String posid, String margin, String symbol, String symbolname,
            boolean isSimulation) {
        Intent intent = new Intent(context, SetStopProfitLossActivity.class);
        intent.putExtra("posid", posid);
        intent.putExtra("margin", margin);
        intent.putExtra("symbol", symbol);
        intent.putExtra("symbolname", symbolname);
        intent.putExtra("isSimulation", isSimulation);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabTitles = getString(R.string.s_k_line_tab_title2).split(",");
        // Any extra missing from the intent comes back as null, which overwrites the empty-string
        // defaults declared above.
        positionId = getIntent().getStringExtra("posid");
        margin = getIntent().getStringExtra("margin");
        symbol = getIntent().getStringExtra("symbol");
        symbolName = getIntent().getStringExtra("symbolname");
        isSimulation = getIntent().getBooleanExtra("isSimulation", false);

        mBinding.layoutToolbar.toolbarTvRight.setOnClickListener(this);
        mBinding.stopProfitUpIb.setOnClickListener(this);
        mBinding.stopProfitDownIb.setOnClickListener(this);
        mBinding.stopLossUpIb.setOnClickListener(this);
        mBinding.stopLossDownIb.setOnClickListener(this);

        // When the field gains focus holding nothing, a leading point or a negative number, it is
        // prefilled with the nearest allowed price so the user starts from a valid value. Nothing
        // happens until topPrice is known.
        mBinding.stopProfitEt.setOnFocusChangeListener(((v, hasFocus) -> {
            String contentFloat = mBinding.stopProfitEt.getText().toString();
            if (hasFocus) {
                if (TextUtils.isEmpty(topPrice)) {
                    return;
                }
                if (TextUtils.isEmpty(contentFloat) || contentFloat.startsWith(".") || Double.parseDouble(contentFloat) < 0.0) {
                    mBinding.stopProfitEt.setText(topPrice);
                    mBinding.stopProfitEt.setSelection(topPrice.length());
                }

            }
        }));
        // Does the same prefill for the stop-loss field, starting from bottomPrice.
        mBinding.stopLossEt.setOnFocusChangeListener(((v, hasFocus) -> {
            String contentFloat = mBinding.stopLossEt.getText().toString();
            if (hasFocus) {
                if (TextUtils.isEmpty(bottomPrice)) {
                    return;
                }
                if (TextUtils.isEmpty(contentFloat) || contentFloat.startsWith(".") || Double.parseDouble(contentFloat) < 0.0) {
                    mBinding.stopLossEt.setText(bottomPrice);
                    mBinding.stopLossEt.setSelection(bottomPrice.length());
                }
            }
        }));


        //计算止盈
        mBinding.stopProfitEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contentFloat = s.toString();
                if (TextUtils.isEmpty(contentFloat)) {
                    mBinding.stopProfitProfitTv.setText("");
                    return;
                }
                // A leading point gets a zero in front, so ".5" becomes "0.5", and the caret moves
                // to the end.
                if (contentFloat.startsWith(".")) {
                    contentFloat = "0" + contentFloat;
                    mBinding.stopProfitEt.setText(contentFloat);
                    EditUtil.setSelection(mBinding.stopProfitEt, contentFloat.length());
                    return;
                }
                // A leading zero not followed by a point collapses to the single zero, so "07"
                // becomes "0". This stops whole numbers starting with 0.
                if (contentFloat.startsWith("0") && contentFloat.length() > 1 && !contentFloat.substring(1, 2).equals(".")) {
                    mBinding.stopProfitEt.setText(contentFloat.substring(0, 1));
                    EditUtil.setSelection(mBinding.stopProfitEt, mBinding.stopProfitEt.getText().length());
                    return;
                }
                // Drops the last character once the decimals exceed dotNum. With dotNum 2, typing
                // "1.234" leaves "1.23". Because it cuts only one character per pass, a longer
                // paste is trimmed one character per re-entry.
                if (contentFloat.contains(".") && (contentFloat.length() - contentFloat.lastIndexOf(".") - 1) > dotNum) {
                    mBinding.stopProfitEt.setText(contentFloat.substring(0, contentFloat.length() - 1));
                    EditUtil.setSelection(mBinding.stopProfitEt, mBinding.stopProfitEt.getText().length());
                    return;
                }

                if (Double.parseDouble(contentFloat) < 0.0) {
                    mBinding.stopProfitEt.setText("");
                    return;
                }
                if (TextUtils.isEmpty(topPrice)) {
                    return;
                }
                // A price on the wrong side of topPrice only raises a toast and skips the
                // estimate. The text stays in the field, which is why the save click repeats the
                // same check.
                if (isBuyDirection) {
                    if (Double.parseDouble(contentFloat) < Double.parseDouble(topPrice)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_profit_price_more_than) + topPrice);
                        return;
                    }
                } else {
                    if (Double.parseDouble(contentFloat) > Double.parseDouble(topPrice)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_profit_less_than) + topPrice);
                        return;
                    }
                }
                // Reached only when the entry is well formed and inside the bound, or when no
                // bound is loaded yet.
                refreshExpectedProfitLoss();
            }
        });
        //计算止损
        mBinding.stopLossEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the take-profit watcher for the stop-loss field. The bound is
                // bottomPrice, and buy entries must not exceed it while sell entries must not fall
                // below it.
                String contentFloat = s.toString();
                if (TextUtils.isEmpty(contentFloat)) {
                    mBinding.stopLossLossTv.setText("");
                    return;
                }
                if (contentFloat.startsWith(".")) {
                    contentFloat = "0" + contentFloat;
                    mBinding.stopLossEt.setText(contentFloat);
                    EditUtil.setSelection(mBinding.stopLossEt, contentFloat.length());
                    return;
                }
                if (contentFloat.startsWith("0") && contentFloat.length() > 1 && !contentFloat.substring(1, 2).equals(".")) {
                    mBinding.stopLossEt.setText(contentFloat.substring(0, 1));
                    EditUtil.setSelection(mBinding.stopLossEt, mBinding.stopLossEt.getText().length());
                    return;
                }
                if (contentFloat.contains(".") && (contentFloat.length() - contentFloat.lastIndexOf(".") - 1) > dotNum) {
                    mBinding.stopLossEt.setText(contentFloat.substring(0, contentFloat.length() - 1));
                    EditUtil.setSelection(mBinding.stopLossEt, mBinding.stopLossEt.getText().length());
                    return;
                }
                if (Double.parseDouble(contentFloat) < 0.0) {
                    mBinding.stopLossEt.setText("");
                    return;
                }
                if (TextUtils.isEmpty(bottomPrice)) {
                    return;
                }
                // The direction reverses the comparison. For a buy with bottomPrice 1.1950, an
                // entry of 1.1960 is refused with a toast, while 1.1940 is accepted.
                if (isBuyDirection) {
                    if (Double.parseDouble(contentFloat) > Double.parseDouble(bottomPrice)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_loss_less_than) + bottomPrice);
                        return;
                    }
                } else {
                    if (Double.parseDouble(contentFloat) < Double.parseDouble(bottomPrice)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_loss_more_than) + bottomPrice);
                        return;
                    }
                }

                refreshExpectedProfitLoss();
            }
        });


        // The code and the display name are joined with no separator.
        mBinding.symbolNameTv.setText(String.format("%s%s", symbol, symbolName));

        mBinding.tickChartView.setBuyLineColor(QuotationStyle.getChangeColor());
        mBinding.tickChartView.setSellLineColor(QuotationStyle.getUpColor());

        // The adapter is created once here. Every later candle batch and socket update goes
        // through this same instance.
        chartAdapter = new ChartAdapter();
        mBinding.chartView.setCandleUpColor(QuotationStyle.getUpColor());
        mBinding.chartView.setCandleDownColor(QuotationStyle.getChangeColor());
        mBinding.chartView.setAdapter(chartAdapter);
        mBinding.chartView.setDateTimeFormatter(new DateFormatter());
        mBinding.chartView.setGridRows(4);
        mBinding.chartView.setGridColumns(3);
        mBinding.chartView.setMainDrawLine(false);
        mBinding.chartView.setChildDraw(BaseChartView.CHILD_MACD);
        mBinding.chartView.setDrawValue(false);
        mBinding.chartView.setShowChildSwitch(true);//设置副图开关显示
        mBinding.chartView.setOnSelectedChangedListener(this);
        mBinding.chartView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mBinding.chartView.setRefreshListener(this);

        tabLayout = findViewById(R.id.portrait_tabLayout);
        String[] titles = getResources().getStringArray(R.array.kline_index_title_2_arrays);
        int[] values = getResources().getIntArray(R.array.kline_index_value_2_arrays);
        // Titles and values come from parallel resource arrays and must be the same length, or
        // values[i] throws. Only the last entry passes true as the third argument.
        List datas = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            datas.add(new IndexTabLayout.TabData(titles[i], values[i], i == titles.length - 1));
        }
        tabLayout.setTabData(datas);
        tabLayout.setOnTabListener(this);

        multipleStatusView = mBinding.multipleStatusView;
        // Without a network, only the retry view is shown and no request is made. loadData repeats
        // these requests and then switches to the content view.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            multipleStatusView.setOnRetryClickListener(retryListener);
            multipleStatusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (isSimulation) {
                //商品价格
                getPresenter().loadSymbolPrice(symbol);

            } else {
                //商品价格
                getPresenter().loadSymbolDetail(symbol);

            }
            // The Handler is created on the main thread, so the position request runs there 800 ms
            // after the symbol request. The candle request goes out immediately.
            new Handler().postDelayed(this::requestPriceDataDelayed, 800);
            //获取k线图数据
            getPresenter().loadCandleLines(symbol, currentInterval);
        }
    }

    /**
     * Repeats the start-up requests from initView, shows the content and rebuilds the toolbar. The
     * toolbar depends on the network state at the time of the call, so it switches from the
     * interruption title to the settings title and shows the save label.
     */
    @Override
    protected void loadData() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        //商品价格
        if (isSimulation) {
            //商品价格
            getPresenter().loadSymbolPrice(symbol);
        } else {
            //商品价格
            getPresenter().loadSymbolDetail(symbol);
        }
        new Handler().postDelayed(this::requestPriceDataDelayed, 800);
        //获取k线图数据
        getPresenter().loadCandleLines(symbol, currentInterval);

        multipleStatusView.showContent();
        setToolbar();

    }

    /**
     * With no network, the title reads as an interruption and the save label is empty, although
     * the label stays visible and clickable.
     */
    @Override
    protected Toolbar setToolbar() {

        mBinding.layoutToolbar.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable() ? R.string.s_settings : R.string.s_network_interruption));

        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        mBinding.layoutToolbar.toolbarTvRight.setVisibility(View.VISIBLE);
        mBinding.layoutToolbar.toolbarTvRight.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_save) : "");
        mBinding.layoutToolbar.toolbarTvRight.setTextColor(getResources().getColor(R.color.C1));

        return mBinding.layoutToolbar.toolbar;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_right://保存
                // Both fields are read and trimmed up front, so the save can send one, both or
                // neither price.
                String profitPrice = mBinding.stopProfitEt.getText().toString().trim();
                String lossPrice = mBinding.stopLossEt.getText().toString().trim();
                if (!TextUtils.isEmpty(profitPrice)) {
                    // Allows at most five decimals whatever dotNum is, and caps the value at
                    // 99999.99. Both checks run before the direction bound.
                    if (profitPrice.contains(".") && (profitPrice.length() - profitPrice.indexOf(".") - 1) > 5) {
                        ToastUtils.showSingleToast(getString(R.string.s_max_dot_num));
                        return;
                    }
                    if (Double.parseDouble(profitPrice) > 99999.99) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_profit_max_value));
                        return;
                    }
                    // The bound is checked again here because the text watchers only warn and
                    // never clear an out-of-range entry.
                    if (isBuyDirection) {
                        if (!TextUtils.isEmpty(topPrice) && Double.parseDouble(profitPrice) < Double.parseDouble(topPrice)) {
                            ToastUtils.showSingleToast(getString(R.string.s_stop_profit_price_more_than) + topPrice);
                            return;
                        }
                    } else {
                        if (!TextUtils.isEmpty(topPrice) && Double.parseDouble(profitPrice) > Double.parseDouble(topPrice)) {
                            ToastUtils.showSingleToast(getString(R.string.s_stop_profit_less_than) + topPrice);
                            return;
                        }
                    }
                }
                if (!TextUtils.isEmpty(lossPrice)) {
                    if (lossPrice.contains(".") && (lossPrice.length() - lossPrice.indexOf(".") - 1) > 5) {
                        ToastUtils.showSingleToast(getString(R.string.s_max_dot_num));
                        return;
                    }
                    if (Double.parseDouble(lossPrice) > 99999.99) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_loss_max_value));
                        return;
                    }
                    if (isBuyDirection) {
                        if (!TextUtils.isEmpty(bottomPrice) && Double.parseDouble(lossPrice) > Double.parseDouble(bottomPrice)) {
                            ToastUtils.showSingleToast(getString(R.string.s_stop_loss_less_than) + bottomPrice);
                            return;
                        }
                    } else {
                        if (!TextUtils.isEmpty(bottomPrice) && Double.parseDouble(lossPrice) < Double.parseDouble(bottomPrice)) {
                            ToastUtils.showSingleToast(getString(R.string.s_stop_loss_more_than) + bottomPrice);
                            return;
                        }
                    }
                }

                // An empty field is sent as "--" and not as an empty string, for both account
                // modes.
                if (isSimulation) {
                    getPresenter().saveStopProfitLoss(positionId, TextUtils.isEmpty(profitPrice) ? "--" : profitPrice, TextUtils.isEmpty(lossPrice) ? "--" : lossPrice);
                } else {
                    getPresenter().updateStopProfitLoss(positionId, TextUtils.isEmpty(profitPrice) ? "--" : profitPrice, TextUtils.isEmpty(lossPrice) ? "--" : lossPrice);
                }

                break;
            // Step up. An empty field starts at topPrice. Otherwise float_num is added with
            // rounding at dotNum, so 1.20 plus 0.01 at dotNum 2 gives 1.21. For a sell, a step
            // that would go above topPrice is refused.
            case R.id.stop_profit_up_ib://止盈价格加
                if (TextUtils.isEmpty(float_num)) {
                    return;
                }
                String contentFloat = mBinding.stopProfitEt.getText().toString().trim();
                String upContent;
                if (TextUtils.isEmpty(contentFloat)) {
                    upContent = topPrice;
                } else {
                    upContent = ExactNumUtils.add(contentFloat, float_num, dotNum);
                }
                if (!isBuyDirection) {
                    if (!TextUtils.isEmpty(topPrice) && Double.parseDouble(upContent) > Double.parseDouble(topPrice)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_profit_less_than) + topPrice);
                        return;
                    }
                }
                // upContent is empty only when the field was empty and topPrice had not been
                // loaded yet. In that case the field is left unchanged.
                if (TextUtils.isEmpty(upContent)) {
                    return;
                }
                mBinding.stopProfitEt.setText(upContent);
                mBinding.stopProfitEt.setSelection(upContent.length());
                break;
            // Step down. A result at or below zero is clamped to "0.0". For example, 0.005 minus a
            // step of 0.01 gives "0.0" and not a negative price. For a buy, a step below topPrice
            // is refused.
            case R.id.stop_profit_down_ib://止盈价格减
                if (TextUtils.isEmpty(float_num)) {
                    return;
                }
                String contentFloatDown = mBinding.stopProfitEt.getText().toString().trim();
                String downContent;
                if (TextUtils.isEmpty(contentFloatDown)) {
                    downContent = topPrice;
                } else {
                    if ((Double.parseDouble(contentFloatDown) - Double.parseDouble(float_num)) <= 0) {
                        downContent = "0.0";
                    } else {
                        downContent = ExactNumUtils.sub(contentFloatDown, float_num, dotNum);
                    }
                }

                if (isBuyDirection) {
                    if (!TextUtils.isEmpty(topPrice) && Double.parseDouble(downContent) < Double.parseDouble(topPrice)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_profit_price_more_than) + topPrice);
                        return;
                    }
                }
                if (TextUtils.isEmpty(downContent)) {
                    return;
                }
                mBinding.stopProfitEt.setText(downContent);
                mBinding.stopProfitEt.setSelection(downContent.length());
                break;
            // Stop-loss step up. For a buy, a step above bottomPrice is refused. For a sell, there
            // is no upper limit.
            case R.id.stop_loss_up_ib://止损价格加
                if (TextUtils.isEmpty(float_num)) {
                    return;
                }
                String s = mBinding.stopLossEt.getText().toString().trim();
                String upStopContent;
                if (TextUtils.isEmpty(s)) {
                    upStopContent = bottomPrice;
                } else {
                    upStopContent = ExactNumUtils.add(s, float_num, dotNum);
                }
                if (isBuyDirection) {
                    if (!TextUtils.isEmpty(bottomPrice) && Double.parseDouble(upStopContent) > Double.parseDouble(bottomPrice)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_loss_less_than) + bottomPrice);
                        return;
                    }
                }
                if (TextUtils.isEmpty(upStopContent)) {
                    return;
                }
                mBinding.stopLossEt.setText(upStopContent);
                mBinding.stopLossEt.setSelection(upStopContent.length());
                break;
            // Stop-loss step down, clamped at "0.0" in the same way. For a sell, a step below
            // bottomPrice is refused.
            case R.id.stop_loss_down_ib://止损价格减
                if (TextUtils.isEmpty(float_num)) {
                    return;
                }
                String downStopContent;
                String contentStopFloatDown = mBinding.stopLossEt.getText().toString().trim();
                if (TextUtils.isEmpty(contentStopFloatDown)) {
                    downStopContent = bottomPrice;
                } else {
                    if ((Double.parseDouble(contentStopFloatDown) - Double.parseDouble(float_num)) <= 0) {
                        downStopContent = "0.0";
                    } else {
                        downStopContent = ExactNumUtils.sub(contentStopFloatDown, float_num, dotNum);
                    }
                }
                if (!isBuyDirection) {
                    if (!TextUtils.isEmpty(bottomPrice) && Double.parseDouble(downStopContent) < Double.parseDouble(bottomPrice)) {
                        ToastUtils.showSingleToast(getString(R.string.s_stop_loss_more_than) + bottomPrice);
                        return;
                    }
                }
                if (TextUtils.isEmpty(downStopContent)) {
                    return;
                }
                mBinding.stopLossEt.setText(downStopContent);
                mBinding.stopLossEt.setSelection(downStopContent.length());

                break;
        }
    }

    /**
     * Posted from initView and loadData 800 ms after the symbol request. The account mode chooses
     * which position request goes to the presenter.
     */
    private void requestPriceDataDelayed() {
        if (isSimulation) {
            getPresenter().loadPositionInfo(positionId);
        } else {
            getPresenter().loadPositionDetail(positionId);
        }
    }

    /**
     * Handles a symbol price and candle response; only status "1" is used. It refreshes dotNum,
     * the differs, bid and ask, merges the candles into chartEntities on a worker thread, and then
     * starts the live streams as needed.
     */
    public void onPriceDataLoaded(CandleLinesEntitiy priceData) {
        if (priceData == null || priceData.getData() == null) {
            return;
        }
        if (!"1".equals(priceData.getStatus())) {
            return;
        }
        CandleLinesEntitiy.DataBean data = priceData.getData();
        // parseInt throws if decimalplace is not a whole number, which would abort the rest of
        // this callback.
        dotNum = Integer.parseInt(data.getDecimalplace());

        askDiffer = data.getAskForDiffer();//买入升水价
        bidDiffer = data.getBidForDiffer();//卖出升水价
        bid = ExactNumUtils.add(data.getBidPrice(), bidDiffer, dotNum);//卖价
        ask = ExactNumUtils.add(data.getAskPrice(), askDiffer, dotNum);//买价

        // The first call seeds the tick line by adding the same bid/ask pair twice.
        if (!hasLineInit) {
            hasLineInit = true;
            mBinding.tickChartView.addLineData(bid, ask);
            mBinding.tickChartView.addLineData(bid, ask);
        }

        // An empty batch clears the chart and returns before the stream starts below. The streams
        // are therefore started only after a batch that holds candles.
        if (data.getLineData().isEmpty()) {
            mContext.runOnUiThread(this::showEmptyChart);
            return;
        }

        //蜡烛线图数据
        new Thread(() -> {
            synchronized (chartEntities) {
            isDataReady = false;

            List<CandleLinesEntitiy.DataBean.LineDataBean> lineData = data.getLineData();

            // 同一周期已有数据时，查找新数据的起始位置并覆盖
            int startIndex = 0;
            if (!chartEntities.isEmpty()) {
                // Bars from another interval cannot be merged, so the list is emptied and the
                // batch fills it from index 0.
                if (!TextUtils.equals(chartEntities.get(0).interval, currentInterval)) {
                    // 周期不同，清空后从第一位加载数据
                    chartEntities.clear();
                } else {
                    // For a list at least 1000 bars longer than the batch, the search runs from
                    // the newest bar backwards. Both loops stop at the first match found in their
                    // direction.
                    if (chartEntities.size() >= lineData.size() + 1000) {
                        // 从后往前查找
                        startIndex = 0;
                        for (int i = chartEntities.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(chartEntities.get(i).getDateTime(), lineData.get(0).getStartTime())) {
                                startIndex = i;
                                break;
                            }
                        }
                    } else {
                        // 从前往后查找
                        for (int i = 0; i < chartEntities.size(); i++) {
                            if (TextUtils.equals(chartEntities.get(i).getDateTime(), lineData.get(0).getStartTime())) {
                                startIndex = i;
                                break;
                            }
                        }
                    }
                }
            }

            for (CandleLinesEntitiy.DataBean.LineDataBean bean : data.getLineData()) {
                ChartEntity chart = new ChartEntity();

                int place = Integer.parseInt(data.getDecimalplace());
                // Prices are stored as floats scaled by 10 to the power of the decimal count. With
                // place 2, an open of "12.34" is stored as 1234.0. Volume is scaled in the same
                // way.
                long mRatio = (long) Math.pow(10, place);//根据商品位数拿到10的应有量级次方数

                chart.place = place;
                chart.dateTime = bean.getStartTime();
                chart.interval = currentInterval;

                chart.dateTime = bean.getStartTime();

                // The label format depends on the interval code. "m" and "h" get HH:mm, "d" and
                // "w" get the full date, and "1M" gets the month with "-01" appended. "1M" has no
                // lowercase m, so it falls through to its own branch.
                if (currentInterval.contains("m") || currentInterval.contains("h")) {
                    //时间
                    String dateMs = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "HH:mm");
                    chart.Date = dateMs;
                } else if (currentInterval.contains("d")) {
                    //时间
                    String triggertime = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM-dd");
                    chart.Date = triggertime;
                } else if (currentInterval.contains("w")) {
                    //时间
                    String triggertime = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM-dd");
                    chart.Date = triggertime;
                } else if (currentInterval.contains("1M")) {
                    //时间
                    String triggertime = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM");
                    chart.Date = triggertime + "-01";
                }

                chart.Open = Float.parseFloat(bean.getOpen()) * mRatio;
                chart.High = Float.parseFloat(bean.getHigh()) * mRatio;
                chart.Low = Float.parseFloat(bean.getLow()) * mRatio;
                chart.Close = Float.parseFloat(bean.getClose()) * mRatio;
                chart.Volume = Float.parseFloat(bean.getVol()) * mRatio;
                chart.upDown = bean.getUpDown();
                chart.upDownRate = bean.getUpDownRate();

                // 数据请求过，替换原有数据，否则加到列表后面
                if (startIndex < chartEntities.size()) {
                    chartEntities.set(startIndex, chart);
                } else {
                    chartEntities.add(chart);
                }
                startIndex++;
            }

            // Recomputed over the whole merged list, not just the new batch.
            DataHelper.calculate(chartEntities);

            mContext.runOnUiThread(this::updateChartView);
            }
        }).start();

        // These starts run right after the worker thread is launched, not after the merge
        // finishes. Stream 95 is started until a tick arrives. Stream 57 is started on the first
        // load, and after that only when the interval differs from lastInterval.
        if (!hasTickData) {
            getPresenter().start(95, symbol, null, null, null);
        }
        if (!hasSocketData) {
            getPresenter().start(57, symbol, currentInterval, "3", null);
            lastInterval = currentInterval;
        } else {
            if (!lastInterval.equals(currentInterval)) {
                getPresenter().start(57, symbol, currentInterval, "3", null);
                lastInterval = currentInterval;
            }
        }
    }

    /**
     * Handles older candles fetched by load-more. A response whose symbol or interval no longer
     * matches the current ones is dropped, since the chart has moved on.
     */
    public void onHistoryLoaded(CandleLinesEntitiy data, String interval) {
        if (!data.isSuccess()) {
            mBinding.chartView.loadEnd();
            return;
        }
        CandleLinesEntitiy.DataBean data1 = data.getData();
        if (TextUtils.equals(symbol, data1.getSymbol()) && TextUtils.equals(currentInterval, interval)) {
            // Empty history marks the end of load-more, so the chart stops asking for more.
            if (data1.getLineData() == null || data1.getLineData().isEmpty()) {

                mBinding.chartView.loadEnd();
                return;
            }
            //蜡烛线图数据
            new Thread(() -> {
                // Built as a separate list so the worker never touches chartEntities. The prepend
                // happens later under the lock on the UI thread.
                List<ChartEntity> add = new ArrayList<>();

                for (CandleLinesEntitiy.DataBean.LineDataBean bean : data1.getLineData()) {
                    ChartEntity chart = new ChartEntity();

                    chart.place = Integer.parseInt(data1.getDecimalplace());
                    chart.interval = currentInterval;
                    chart.dateTime = bean.getStartTime();
                    int place = chart.place;
                    long mRatio = (long) Math.pow(10, place);//根据商品位数拿到10的应有量级次方数

                    if (currentInterval.contains("m") || currentInterval.contains("h")) {
                        //时间
                        String dateMs = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), " HH:mm");
                        chart.Date = dateMs;
                    } else if (currentInterval.contains("d")) {
                        //时间
                        String triggertime = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM-dd");
                        chart.Date = triggertime;
                    } else if (currentInterval.contains("w")) {
                        //时间
                        String triggertime = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM-dd");
                        chart.Date = triggertime;
                    } else if (currentInterval.contains("1M")) {
                        //时间
                        String triggertime = DateUtil.date2Str(new Date(Long.parseLong(bean.getStartTime())), "yyyy-MM");
                        chart.Date = triggertime + "-01";
                    }

                    chart.Open = Float.parseFloat(bean.getOpen()) * mRatio;
                    chart.High = Float.parseFloat(bean.getHigh()) * mRatio;
                    chart.Low = Float.parseFloat(bean.getLow()) * mRatio;
                    chart.Close = Float.parseFloat(bean.getClose()) * mRatio;
                    chart.Volume = Float.parseFloat(bean.getVol()) * mRatio;
                    chart.upDown = bean.getUpDown();
                    chart.upDownRate = bean.getUpDownRate();

                    add.add(chart);
                }

                // Computed on the new batch alone before it is prepended.
                DataHelper.calculate(add);
                mContext.runOnUiThread(() -> appendHistoryCandles(add));
            }).start();
        }
    }

    /**
     * Stops the load-more indicator without changing any data.
     */
    public void onHistoryLoadFailed() {
        mBinding.chartView.loadEnd();
    }

    /*******************************************************************K线数据处理*******************************************************************/
    private void changeInterval(int lineType) {
        isDataReady = false;
        getPresenter().stop(94);
        if (lineType == -1) {
            currentInterval = "1m";
        } else if (lineType == 0) {
            currentInterval = "1m";
        } else if (lineType == 2) {
            currentInterval = "5m";
        } else if (lineType == 3) {
            currentInterval = "15m";
        } else if (lineType == 4) {
            currentInterval = "30m";
        } else if (lineType == 5) {
            currentInterval = "1h";
        } else if (lineType == 6) {
            currentInterval = "4h";
        } else if (lineType == 7) {
            currentInterval = "1d";
        } else if (lineType == 8) {
            currentInterval = "1w";
        } else if (lineType == 9) {
            currentInterval = "1M";
        }

        // Stream 57 is stopped only when the interval actually changes. onPriceDataLoaded starts
        // it again for the new interval once the candles arrive, because lastInterval still holds
        // the old value.
        if (!lastInterval.equals(currentInterval)) {
            getPresenter().stop(57);
        }

        mBinding.chartView.resetLoadMoreEnd();
        resetChart = true;
        getPresenter().loadCandleLines(symbol, currentInterval);
    }

    /**
     * Runs on the UI thread when a price response has no candles.
     */
    private void showEmptyChart() {
        chartAdapter.clearData();
        mBinding.chartView.loadEnd();
    }

    /**
     * Runs on the UI thread after a merge. The list is handed over under the lock, and isDataReady
     * is set last, which re-enables live socket and bound updates.
     */
    private void updateChartView() {
        mBinding.chartView.refreshLoading();

        synchronized (chartEntities) {
            if (resetChart) {
                chartAdapter.addDataReset(chartEntities);
                resetChart = false;
            } else {
                chartAdapter.addData(chartEntities);
            }
        }

        mBinding.chartView.loadComplete();
        isDataReady = true;
    }

    /**
     * Prepends an older batch at index 0 and hands the whole list to the adapter. A batch of 1000
     * or more keeps load-more enabled, while a shorter one marks the end. For example, 1000 bars
     * calls loadComplete and 640 bars calls loadEnd.
     */
    private void appendHistoryCandles(List<ChartEntity> add) {
        isDataReady = false;

        synchronized (chartEntities) {
            chartEntities.addAll(0, add);
            chartAdapter.addData(chartEntities);
        }

        if (add.size() >= 1000) {
            mBinding.chartView.loadComplete();
        } else {
            mBinding.chartView.loadEnd();
        }

        isDataReady = true;
    }

    /**
     * 周期按钮状态切换
     */
    @Override
    public void onTabSelected(int position, Integer index) {
        selectedPeriod = index;

        mBinding.tickChartView.setVisibility(index == -1 ? View.VISIBLE : View.GONE);

        changeInterval(selectedPeriod);
    }

    @Override
    public void onMoreClicked(int position, Integer value) {

        showPeriodMenu(position);
    }

    /**
     * 点击更多按钮弹出选择菜单
     */
    public void showPeriodMenu(int position) {
        if (periodPopup == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.popup_market_item_list, null);
            TextView fiveTv = (TextView) view.findViewById(R.id.five_tv);
            TextView thirtyTv = (TextView) view.findViewById(R.id.thirty_tv);
            TextView fourHourTv = (TextView) view.findViewById(R.id.four_hour_tv);
            View view_four_hour = view.findViewById(R.id.four_hour_view);
            TextView weekTv = (TextView) view.findViewById(R.id.week_tv);
            TextView monthTv = (TextView) view.findViewById(R.id.month_tv);
            fourHourTv.setVisibility(View.VISIBLE);
            view_four_hour.setVisibility(View.VISIBLE);
            fiveTv.setOnClickListener(view1 -> onFiveMinuteSelected(position, fiveTv, view1));
            thirtyTv.setOnClickListener(view1 -> onThirtyMinuteSelected(position, thirtyTv, view1));
            fourHourTv.setOnClickListener(view1 -> onFourHourSelected(position, fourHourTv, view1));
            weekTv.setOnClickListener(view1 -> onWeekSelected(position, weekTv, view1));
            monthTv.setOnClickListener(view1 -> onMonthSelected(position, monthTv, view1));
            periodPopup = new PopupWindow(view, DensityUtil.dp2px(60), WindowManager.LayoutParams.WRAP_CONTENT);
            periodPopup.setOutsideTouchable(true);
            periodPopup.setOnDismissListener(() -> onMoreMenuDismissed(position));
        }
        if (periodPopup.isShowing()) {
            periodPopup.dismiss();
        } else {

            int off_x = (int) (DensityUtil.getWidth(mContext) - DensityUtil.dp2px(92));
            int off_y = -DensityUtil.dp2px(4.5f);
            periodPopup.showAsDropDown(mBinding.divView, off_x, off_y);
        }
    }

    /**
     * Lets the tab layout reset its "more" tab when the menu closes.
     */
    private void onMoreMenuDismissed(int position) {
        tabLayout.cancelMore(position);
    }

    /**
     * Code 2 maps to 5m in changeInterval. The tick line is hidden, the "more" tab shows the
     * chosen label, and the menu closes.
     */
    private void onFiveMinuteSelected(int position, TextView fiveTv, View view) {
        selectedPeriod = 2;

        mBinding.tickChartView.setVisibility(View.GONE);

        changeInterval(selectedPeriod);

        tabLayout.selectMore(position, fiveTv.getText().toString());
        periodPopup.dismiss();
    }

    /**
     * Same as the five-minute handler with code 4, which changeInterval maps to 30m.
     */
    private void onThirtyMinuteSelected(int position, TextView thirtyTv, View view1) {
        selectedPeriod = 4;

        mBinding.tickChartView.setVisibility(View.GONE);

        changeInterval(selectedPeriod);

        tabLayout.selectMore(position, thirtyTv.getText().toString());
        periodPopup.dismiss();
    }

    /**
     * Same pattern with code 6, which maps to 4h.
     */
    private void onFourHourSelected(int position, TextView fourHourTv, View view) {
        selectedPeriod = 6;

        mBinding.tickChartView.setVisibility(View.GONE);

        changeInterval(selectedPeriod);

        tabLayout.selectMore(position, fourHourTv.getText().toString());
        periodPopup.dismiss();
    }

    /**
     * Same pattern with code 8, which maps to 1w.
     */
    private void onWeekSelected(int position, TextView weekTv, View view) {
        selectedPeriod = 8;

        mBinding.tickChartView.setVisibility(View.GONE);

        changeInterval(selectedPeriod);

        tabLayout.selectMore(position, weekTv.getText().toString());
        periodPopup.dismiss();
    }

    /**
     * Same pattern with code 9, which maps to 1M.
     */
    private void onMonthSelected(int position, TextView monthTv, View view) {
        selectedPeriod = 9;

        mBinding.tickChartView.setVisibility(View.GONE);

        changeInterval(selectedPeriod);

        tabLayout.selectMore(position, monthTv.getText().toString());
        periodPopup.dismiss();
    }

    /**
     * Asks for candles older than the oldest stored bar, using its start time. Nothing is
     * requested while the list is empty. The read is locked so that a merge cannot change index 0
     * during it.
     */
    @Override
    public void onLoadMoreBegin(ChartView chartView) {
        synchronized (chartEntities) {
            if (chartEntities.isEmpty()) {
                return;
            }
            getPresenter().loadCandleLinesBefore(symbol, currentInterval, chartEntities.get(0).dateTime);
        }
    }

    @Override
    public void onSelectedCanceled(BaseChartView chart) {
        mBinding.portraitSelectedLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the detail panel for the touched candle. Stored prices are divided by 10 to the power
     * of place to get them back, so 1234.0 with place 2 shows as 12.34.
     */
    @Override
    public void onSelectedChanged(BaseChartView view, Object o, int index) {
        if (selectedPeriod == -1) {
            return;
        }
        selectedIndex = index;
        IKLine point = (IKLine) o;
        ChartEntity entity = (ChartEntity) chartAdapter.getItem(index);
        if (entity == null) return;

        //取出精度位数
        int place = point.getPlace();
        //根据精度位数得到10的应有量级次方数
        double XMul = Math.pow(10, place);

        mBinding.portraitSelectedLayout.setVisibility(View.VISIBLE);
        mBinding.portraitTvSelectedOpen.setText(getString(R.string.open_price, ExactNumUtils.regularizePrice(point.getOpenPrice() / XMul, place)));
        mBinding.portraitTvSelectedHigh.setText(getString(R.string.high_price, ExactNumUtils.regularizePrice(point.getHighPrice() / XMul, place)));
        mBinding.portraitTvSelectedLow.setText(getString(R.string.low_price, ExactNumUtils.regularizePrice(point.getLowPrice() / XMul, place)));
        mBinding.portraitTvSelectedClose.setText(getString(R.string.close_price, ExactNumUtils.regularizePrice(point.getClosePrice() / XMul, place)));
        mBinding.portraitTvSelectedUpdown.setText(Html.fromHtml(String.format(MarketUtil.getStringResource(entity.upDown), entity.upDown, entity.upDownRate)));
    }

    /**
     * All three streams are stopped before super.onStop. Only 95 and 57 are restarted in
     * onRestart, and 94 is not.
     */
    @Override
    protected void onStop() {
        getPresenter().stop(57);
        getPresenter().stop(95);
        getPresenter().stop(94);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Streams 95 and 57 were stopped in onStop, so both are started again on return.
        getPresenter().start(95, symbol, null, null, null);
        getPresenter().start(57, symbol, currentInterval, "3", null);
        // Keeps lastInterval in step with the restarted stream so that the next price response
        // does not start stream 57 a second time for the same interval.
        lastInterval = currentInterval;
    }


    /**
     * 获取设置止盈止损数据
     *
     * @param entity
     */
    public void onSettingsLoaded(ShowsetsltpeEntity entity) {
        if (entity == null || entity.getData() == null) {
            return;
        }
        if ("1".equals(entity.getStatus())) {
            ShowsetsltpeEntity.DataBean data = entity.getData();
            minDistance = data.getMindis();
            float_num = data.getHqfloat();
            // Decimals are counted after the point in askprice. "1.2345" gives 4, and a value with
            // no point gives 0.
            dotNum = data.getAskprice().contains(".") ? data.getAskprice().length() - data.getAskprice().indexOf(".") - 1 : 0;
            isBuyDirection = "1".equals(data.getDirection());
            price = data.getBuyprice();
            bid = data.getBidprice();// 卖价
            ask = data.getAskprice();// 买价
            if (isFirstLoad1) {
                // A saved stop is copied only into an empty field, and only when it parses above
                // zero. A stored zero therefore leaves the field blank.
                if (TextUtils.isEmpty(mBinding.stopProfitEt.getText().toString()) && !TextUtils.isEmpty(data.getStopprofit()) && Double.parseDouble(data.getStopprofit()) > 0) {
                    mBinding.stopProfitEt.setText(data.getStopprofit());
                    mBinding.stopProfitEt.setSelection(data.getStopprofit().length());
                }
                if (TextUtils.isEmpty(mBinding.stopLossEt.getText().toString()) && !TextUtils.isEmpty(data.getStoploss()) && Double.parseDouble(data.getStoploss()) > 0) {
                    mBinding.stopLossEt.setText(data.getStoploss());
                    mBinding.stopLossEt.setSelection(data.getStoploss().length());
                }
                isFirstLoad1 = false;
            }
            //判断买卖方向计算止盈价
            if (isBuyDirection) {//买
                // Example for a buy with ask 1.2000, minDistance 0.0050 and dotNum 4: topPrice is
                // 1.2050 and bottomPrice is 1.1950. For a sell with bid 1.1990, topPrice is 1.1940
                // and bottomPrice is 1.2040.
                topPrice = ExactNumUtils.add(ask, minDistance, dotNum);
                bottomPrice = ExactNumUtils.sub(ask, minDistance, dotNum);
                mBinding.stopProfitPriceTv.setText(getString(R.string.s_price_more_than, topPrice));
                mBinding.stopLossPriceTv.setText(getString(R.string.s_price_less_than, bottomPrice));
            } else {//卖 限制
                topPrice = ExactNumUtils.sub(bid, minDistance, dotNum);
                bottomPrice = ExactNumUtils.add(bid, minDistance, dotNum);
                mBinding.stopProfitPriceTv.setText(getString(R.string.s_price_less_than, topPrice));
                mBinding.stopLossPriceTv.setText(getString(R.string.s_price_more_than, bottomPrice));
            }

            refreshExpectedProfitLoss();
        } else {
            ToastUtils.showSingleToast(entity.getMessage());
        }
    }


    /**
     * Closes the screen only when the status is "1". Any other status shows the server message and
     * keeps the user's entries.
     */
    public void onSubmitResult(BaseEntity<Object> objectBaseEntity) {
        if (objectBaseEntity == null) {
            return;
        }

        if ("1".equals(objectBaseEntity.getStatus())) {
            ToastUtils.showSingleToast(R.string.s_set_success);
            finish();
        } else {
            ToastUtils.showSingleToast(objectBaseEntity.getMessage());
        }
    }

    boolean hasLineData;

    /**
     * Handles a live tick. The tick line gets a point once both differs and minDistance are known.
     * Bid, ask and the bounds are recomputed only after the candle chart is ready. hasTickData is
     * set even when the tick is otherwise ignored.
     */
    public void onTickUpdate(TickDataEntity entity) {
        if (entity == null) {
            return;
        }

        if (!hasLineInit) {
            hasLineInit = true;
        }

        hasTickData = true;

        // bidDiffer and askDiffer come only from onPriceDataLoaded, and minDistance only from
        // onSettingsLoaded. Until both responses have arrived, ticks do not reach the charts.
        if (TextUtils.isEmpty(bidDiffer) || TextUtils.isEmpty(askDiffer) || TextUtils.isEmpty(minDistance)) {
            return;
        }

        mBinding.tickChartView.addLineData(ExactNumUtils.add(entity.getb(), bidDiffer, dotNum), ExactNumUtils.add(entity.geta(), askDiffer, dotNum));

        if (!isDataReady) {
            return;
        }

        bid = ExactNumUtils.add(entity.getb(), bidDiffer, dotNum);//卖价
        ask = ExactNumUtils.add(entity.geta(), askDiffer, dotNum);//买价
        //判断买卖方向计算止盈价
        if (isBuyDirection) {//买
            topPrice = ExactNumUtils.add(ask, minDistance, dotNum);
            bottomPrice = ExactNumUtils.sub(ask, minDistance, dotNum);
            mBinding.stopProfitPriceTv.setText(getString(R.string.s_price_more_than, topPrice));
            mBinding.stopLossPriceTv.setText(getString(R.string.s_price_less_than, bottomPrice));
        } else {//卖 限制
            topPrice = ExactNumUtils.sub(bid, minDistance, dotNum);
            bottomPrice = ExactNumUtils.add(bid, minDistance, dotNum);
            mBinding.stopProfitPriceTv.setText(getString(R.string.s_price_less_than, topPrice));
            mBinding.stopLossPriceTv.setText(getString(R.string.s_price_more_than, bottomPrice));
        }
    }

    /**
     * A status other than "1" leaves marginRate unchanged, which keeps the estimates hidden.
     */
    public void onMarginRateLoaded(SymbolAndPriceEntity data) {
        if (data == null) {
            return;
        }
        if ("1".equals(data.getStatus())) {
            marginRate = data.getData().getMarginRate();
        }
    }


    /*******************************************************************配置实时调用接口*******************************************************************/
    public void onKlineSocketUpdate(KlineWebSocketEntitiy bean) {
        if (bean == null) {
            return;
        }

        if (!isDataReady) {
            return;
        }

        if (!bean.getI().equals(currentInterval)) {
            return;
        }

        //获取到商品位数
        int place = dotNum;
        //通过商品的位数得到10的次方数
        long mRatio = (long) Math.pow(10, place);

        // Volume is not taken from the message. Each update writes a random whole number from 10
        // to 20, scaled by mRatio.
        int volume = (int) (Math.random() * 11 + 10);

        hasSocketData = true;

        if (chartAdapter.datas.isEmpty()) {
            return;
        }

        String lastTime = chartAdapter.datas.get(chartAdapter.getCount() - 1).dateTime;
        ChartEntity entity = chartAdapter.datas.get(chartAdapter.getCount() - 1);

        String previousClose = bean.getO();
        // With more than two candles, the reference close is the second-to-last candle's close,
        // unscaled. Otherwise it is the message's open. The change is ask minus that close, and
        // the rate divides it by the message open. Example: ask 1.2050 against 1.2000 gives
        // +0.0050 and about +0.42%.
        if (chartAdapter.getCount() > 2) {
            previousClose = chartAdapter.datas.get(chartAdapter.getCount() - 2).getClosePrice() / mRatio + "";
        }

        String upDown = ExactNumUtils.sub(ask, previousClose, dotNum);
        Double uprate = Double.parseDouble(upDown) / Double.parseDouble(bean.getO()) * 100;

        String upDownRate = (Double.parseDouble(upDown) >= 0 ? "+" : "") + ExactNumUtils.regularizePrice(uprate, 2) + "%";
        String upDownPrice = (Double.parseDouble(upDown) >= 0 ? "+" : "") + upDown;

        // Minute intervals compare exact start times. The same time rewrites the last candle, a
        // later time appends one, and an earlier time changes nothing.
        if (currentInterval.contains("m")) {
            if (Long.parseLong(bean.getsT()) == Long.parseLong(lastTime)) {
                //获取最新最高最低值
                entity.dateTime = bean.getsT();
                entity.place = place;
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "HH:mm");
                entity.Open = Float.parseFloat(bean.getO()) * mRatio;
                entity.High = Float.parseFloat(bean.getH()) * mRatio;
                entity.Low = Float.parseFloat(bean.getL()) * mRatio;
                entity.Close = Float.parseFloat(bean.getc()) * mRatio;
                entity.Volume = volume * mRatio;
                entity.interval = currentInterval;

                entity.upDown = upDownPrice;
                entity.upDownRate = upDownRate;
            } else if (Long.parseLong(bean.getsT()) > Long.parseLong(lastTime)) {
                ChartEntity chart = new ChartEntity();

                chart.place = place;
                chart.dateTime = bean.getsT();
                chart.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "HH:mm");
                chart.Open = Float.parseFloat(bean.getO()) * mRatio;
                chart.High = Float.parseFloat(bean.getH()) * mRatio;
                chart.Low = Float.parseFloat(bean.getL()) * mRatio;
                chart.Close = Float.parseFloat(bean.getc()) * mRatio;
                chart.Volume = volume * mRatio;
                chart.interval = currentInterval;

                chart.upDown = upDownPrice;
                chart.upDownRate = upDownRate;

                chartAdapter.addData(chart);

            }
        } else if (currentInterval.contains("h")) {
            String dateNow = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "yyyy-MM-dd HH");
            String dateBefore = DateUtil.date2Str(new Date(Long.parseLong(lastTime)), "yyyy-MM-dd HH");

            if (dateNow.equals(dateBefore)) {
                //获取最新最高最低值
                entity.dateTime = bean.getsT();
                entity.place = place;
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "HH:mm");
                entity.Open = Float.parseFloat(bean.getO()) * mRatio;
                entity.High = Float.parseFloat(bean.getH()) * mRatio;
                entity.Low = Float.parseFloat(bean.getL()) * mRatio;
                entity.Close = Float.parseFloat(bean.getc()) * mRatio;
                entity.Volume = volume * mRatio;
                entity.interval = currentInterval;

                entity.upDown = upDownPrice;
                entity.upDownRate = upDownRate;
            } else {
                ChartEntity chart = new ChartEntity();

                chart.place = place;
                chart.dateTime = bean.getsT();
                chart.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "HH:mm");
                chart.Open = Float.parseFloat(bean.getO()) * mRatio;
                chart.High = Float.parseFloat(bean.getH()) * mRatio;
                chart.Low = Float.parseFloat(bean.getL()) * mRatio;
                chart.Close = Float.parseFloat(bean.getc()) * mRatio;
                chart.Volume = volume * mRatio;
                chart.interval = currentInterval;

                chart.upDown = upDownPrice;
                chart.upDownRate = upDownRate;

                chartAdapter.addData(chart);
            }
        } else if (currentInterval.contains("d")) {
            String dateNow = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "yyyy-MM-dd");
            String dateBefore = DateUtil.date2Str(new Date(Long.parseLong(lastTime)), "yyyy-MM-dd");

            if (dateNow.equals(dateBefore)) {
                //获取最新最高最低值
                entity.dateTime = bean.getsT();
                entity.place = place;
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "yyyy-MM-dd");
                entity.Open = Float.parseFloat(bean.getO()) * mRatio;
                entity.High = Float.parseFloat(bean.getH()) * mRatio;
                entity.Low = Float.parseFloat(bean.getL()) * mRatio;
                entity.Close = Float.parseFloat(bean.getc()) * mRatio;
                entity.Volume = volume * mRatio;
                entity.interval = currentInterval;

                entity.upDown = upDownPrice;
                entity.upDownRate = upDownRate;
            } else {
                ChartEntity chart = new ChartEntity();

                chart.place = place;
                chart.dateTime = bean.getsT();
                chart.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "yyyy-MM-dd");
                chart.Open = Float.parseFloat(bean.getO()) * mRatio;
                chart.High = Float.parseFloat(bean.getH()) * mRatio;
                chart.Low = Float.parseFloat(bean.getL()) * mRatio;
                chart.Close = Float.parseFloat(bean.getc()) * mRatio;
                chart.Volume = volume * mRatio;
                chart.interval = currentInterval;

                chart.upDown = upDownPrice;
                chart.upDownRate = upDownRate;

                chartAdapter.addData(chart);
            }
        } else if (currentInterval.contains("w")) {
            String dateNow = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "yyyy-MM-dd");
            String dateBefore = DateUtil.date2Str(new Date(Long.parseLong(lastTime)), "yyyy-MM-dd");

            if (dateNow.equals(dateBefore)) {
                //获取最新最高最低值
                entity.dateTime = bean.getsT();
                entity.place = place;
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "yyyy-MM-dd");
                entity.Open = Float.parseFloat(bean.getO()) * mRatio;
                entity.High = Float.parseFloat(bean.getH()) * mRatio;
                entity.Low = Float.parseFloat(bean.getL()) * mRatio;
                entity.Close = Float.parseFloat(bean.getc()) * mRatio;
                entity.Volume = volume * mRatio;
                entity.interval = currentInterval;

                entity.upDown = upDownPrice;
                entity.upDownRate = upDownRate;
            } else {
                ChartEntity chart = new ChartEntity();

                chart.place = place;
                chart.dateTime = bean.getsT();
                chart.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "yyyy-MM-dd");
                chart.Open = Float.parseFloat(bean.getO()) * mRatio;
                chart.High = Float.parseFloat(bean.getH()) * mRatio;
                chart.Low = Float.parseFloat(bean.getL()) * mRatio;
                chart.Close = Float.parseFloat(bean.getc()) * mRatio;
                chart.Volume = volume * mRatio;
                chart.interval = currentInterval;

                chart.upDown = upDownPrice;
                chart.upDownRate = upDownRate;

                chartAdapter.addData(chart);
            }
        } else if (currentInterval.contains("1M")) {
            String dateNow = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "yyyy/MM");
            String dateBefore = DateUtil.date2Str(new Date(Long.parseLong(lastTime)), "yyyy/MM");

            if (dateNow.equals(dateBefore)) {
                //获取最新最高最低值
                entity.dateTime = bean.getsT();
                entity.place = place;
                entity.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "yyyy-MM") + "-01";
                entity.Open = Float.parseFloat(bean.getO()) * mRatio;
                entity.High = Float.parseFloat(bean.getH()) * mRatio;
                entity.Low = Float.parseFloat(bean.getL()) * mRatio;
                entity.Close = Float.parseFloat(bean.getc()) * mRatio;
                entity.Volume = volume * mRatio;
                entity.interval = currentInterval;

                entity.upDown = upDownPrice;
                entity.upDownRate = upDownRate;
            } else {
                ChartEntity chart = new ChartEntity();

                chart.place = place;
                chart.dateTime = bean.getsT();
                chart.Date = DateUtil.date2Str(new Date(Long.parseLong(bean.getsT())), "yyyy-MM") + "-01";
                chart.Open = Float.parseFloat(bean.getO()) * mRatio;
                chart.High = Float.parseFloat(bean.getH()) * mRatio;
                chart.Low = Float.parseFloat(bean.getL()) * mRatio;
                chart.Close = Float.parseFloat(bean.getc()) * mRatio;
                chart.Volume = volume * mRatio;
                chart.interval = currentInterval;

                chart.upDown = upDownPrice;
                chart.upDownRate = upDownRate;

                chartAdapter.addData(chart);
            }
        }

        // Recomputed over the adapter's list, which includes the candle that was just edited or
        // appended.
        DataHelper.calculate(chartAdapter.datas);

        // entity is the candle that was newest before this message. The detail panel is refreshed
        // only during a long press whose selection points at the last index.
        if (mBinding.chartView.isLongPress() && entity != null && selectedIndex == chartAdapter.getCount() - 1) {
            //取出精度位数
            int mProfit = entity.getPlace();
            //根据精度位数得到10的应有量级次方数
            double XMul = Math.pow(10, mProfit);

            mBinding.portraitSelectedLayout.setVisibility(View.VISIBLE);
            mBinding.portraitTvSelectedOpen.setText(getString(R.string.open_price, ExactNumUtils.regularizePrice(entity.getOpenPrice() / XMul, mProfit)));
            mBinding.portraitTvSelectedHigh.setText(getString(R.string.high_price, ExactNumUtils.regularizePrice(entity.getHighPrice() / XMul, mProfit)));
            mBinding.portraitTvSelectedLow.setText(getString(R.string.low_price, ExactNumUtils.regularizePrice(entity.getLowPrice() / XMul, mProfit)));
            mBinding.portraitTvSelectedClose.setText(getString(R.string.close_price, ExactNumUtils.regularizePrice(entity.getClosePrice() / XMul, mProfit)));
            mBinding.portraitTvSelectedUpdown.setText(Html.fromHtml(String.format(MarketUtil.getStringResource(entity.upDown), entity.upDown, entity.upDownRate)));
        }

        chartAdapter.notifyDataSetChanged();

    }

    /**
     * 计算预期止盈止损金额
     */
    public void refreshExpectedProfitLoss() {
        if (TextUtils.isEmpty(marginRate) || TextUtils.isEmpty(margin) || TextUtils.isEmpty(price)) {
            return;
        }

        String stopProfitStr = mBinding.stopProfitEt.getText().toString();
        String stopLossStr = mBinding.stopLossEt.getText().toString();

        // An empty field clears its own estimate without affecting the other one.
        if (TextUtils.isEmpty(stopProfitStr)) {
            expectProfit = "";
        } else {
            if (isBuyDirection) {//买
                expectProfit = "" + (Double.parseDouble(margin) / Double.parseDouble(marginRate) * (Double.parseDouble(stopProfitStr) - Double.parseDouble(price)) / Double.parseDouble(price));

            } else {
                expectProfit = "" + (Double.parseDouble(margin) / Double.parseDouble(marginRate) * (Double.parseDouble(price) - Double.parseDouble(stopProfitStr)) / Double.parseDouble(price));

            }

        }

        if (TextUtils.isEmpty(stopLossStr)) {
            expectLoss = "";
        } else {
            if (isBuyDirection) {//买
                expectLoss = "" + (Double.parseDouble(margin) / Double.parseDouble(marginRate) * (Double.parseDouble(stopLossStr) - Double.parseDouble(price)) / Double.parseDouble(price));

            } else {
                expectLoss = "" + (Double.parseDouble(margin) / Double.parseDouble(marginRate) * (Double.parseDouble(price) - Double.parseDouble(stopLossStr)) / Double.parseDouble(price));

            }

        }


        // Both estimates are shown with two decimals and keep their sign, so a loss below the
        // entry price of a buy appears as a negative amount.
        mBinding.stopProfitProfitTv.setText(TextUtils.isEmpty(expectProfit) ? "" : getString(R.string.s_expect_profit_dollar) + ExactNumUtils.regularizePrice(Double.parseDouble(expectProfit), 2));
        mBinding.stopLossLossTv.setText(!TextUtils.isEmpty(expectLoss) ? getString(R.string.s_expect_loss_dollar) + ExactNumUtils.regularizePrice(Double.parseDouble(expectLoss), 2) : "");

    }

}
