/*
 * Shows a list of market contracts with buy and sell prices, spread and change rate, and keeps the
 * rows current from a tick feed. Position 0 loads the user's optional list through loadMarketList,
 * and any other position loads the contracts of typeId. Results go to onMarketListLoaded or
 * onContractDataLoaded, which add the price differs, compute each spread into dataList, and hand a
 * sorted copy to the adapter. After a load, tick data is requested for every listed symbol unless
 * a tick has already arrived, and onTickUpdate then patches the matching row in place. Stopping,
 * hiding or destroying the fragment stops the feed and clears isTickSubscribed, so the next load
 * subscribes again.
 */
package com.jaldedex.trade.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.adapter.MarketListAdapter;
import com.jaldedex.trade.presenter.MarketPresenter;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.ContractdatalistEntity;
import com.jaldedex.trade.mvp.entity.MarketOptionalListEntity;
import com.jaldedex.trade.mvp.entity.TickDataEntity;
import com.jaldedex.trade.mvp.ui.activity.EditOptionalActivity;
import com.jaldedex.trade.mvp.ui.activity.FastTradeActivity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ExactNumUtils;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshListener;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(MarketPresenter.class)
public class MarketOptionalFragment extends DataBindingFragment<MarketPresenter, ViewDataBinding> implements OnRefreshListener {


    /**
     * Created in initView and null before it, which is why the bus callback checks it.
     */
    private MarketListAdapter optionalAdapter;
    /**
     * Rows in the order they were loaded; it is cleared and rebuilt on every load, and sort mode 0
     * shows this order.
     */
    private List<MarketOptionalListEntity.DataBean> dataList = new ArrayList<>();
    /**
     * What the adapter shows after sortList: a reordered copy holding the same row objects as
     * dataList, so a tick that edits a row is seen through both lists.
     */
    private List<MarketOptionalListEntity.DataBean> sortedList = new ArrayList<>();
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected TextView buyPriceTv;
    protected TextView sellPriceTv;
    protected TextView spreadTv;
    protected TextView brandTv;

    protected LinearLayout buyPriceLayout;
    protected ConstraintLayout marketListLayout;
    /**
     * Starts at 1 and is raised on the first visible event of position 0, so the loading dialog
     * shows only that once.
     */
    private int loadCount = 1;
    private boolean isSimulation;
    /**
     * 0 selects the optional list and any other value loads contracts by typeId; read from the
     * arguments.
     */
    public int position;
    private String typeId;
    /**
     * Set by the first tick that arrives and cleared whenever the feed is stopped; while true, a
     * reload does not request ticks again.
     */
    private boolean isTickSubscribed = false;


    /**
     * Empty state for the optional list, with its add button; the contract-type list shows
     * loadingView instead.
     */
    protected View emptyView;
    protected View loadingView;

    /**
     * 0-默认排序 1-正序排列 2-逆序排列
     */
    private int sortMode;


    /**
     * Cycles sortMode 0 → 1 → 2 → 0 and swaps the arrow icon to match, then re-sorts and redraws;
     * clicks are ignored unless UserSession.pendingAuth is true.
     */
    private void onSortClick(View v) {

        if (!UserSession.pendingAuth) {
            return;
        }
        switch (sortMode){
            case 0:
                sortMode++;
                buyPriceTv.setCompoundDrawablesWithIntrinsicBounds(null,null,activity.getResources().getDrawable(R.mipmap.icon_applies_on),null);
                break;
            case 1:
                sortMode++;
                buyPriceTv.setCompoundDrawablesWithIntrinsicBounds(null,null,activity.getResources().getDrawable(R.mipmap.icon_applies_un),null);
                break;
            case 2:
                sortMode=0;
                buyPriceTv.setCompoundDrawablesWithIntrinsicBounds(null,null,activity.getResources().getDrawable(R.mipmap.icon_applies),null);
                break;
        }
        sortList(sortMode);
        optionalAdapter.notifyDataSetChanged();
    }

    /**
     * When requireLogin returns true the method ends here and the edit screen is not opened;
     * otherwise it opens with an empty parameter map.
     */
    private void onAddClick(View v) {

        if (UserSession.requireLogin(activity)) return;
        EditOptionalActivity.start(activity, new HashMap<>());
    }


    /**
     * Opens the trade screen for the tapped row, passing its type, contract, symbol and name plus
     * the isSimulation mode this fragment was created with.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


        MarketOptionalListEntity.DataBean dataBean = optionalAdapter.getItem(position);
        if (dataBean == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("typeid", dataBean.getContractTypeId());
        map.put("contractid", dataBean.getContractid());
        map.put("symbol", dataBean.getSymbol());
        map.put("symbolname", dataBean.getSymbolName());
        map.put("isSimulation", isSimulation);
        FastTradeActivity.launch(activity, map);
    }


    /**
     * The keys typeId, position and isSimulation must match those read back in initViewCreated.
     */
    public static MarketOptionalFragment newInstance(String typeId, int position, boolean isSimulation) {

        MarketOptionalFragment fragment = new MarketOptionalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putInt("position", position);
        bundle.putBoolean("isSimulation", isSimulation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected boolean isHasBinding() {
        return false;
    }

    /**
     * Without a network only a toast shows; otherwise it repeats the same load that position
     * selects in onSupportVisible.
     */
    @Override
    protected void onRetry() {

        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        if (position == 0) {
            getPresenter().loadMarketList();
        } else {
            getPresenter().loadContractsByType(typeId);
        }

    }

    public void hideLoading() {

        LoadingUtil.hideLoadingDialog();
    }

    /**
     * Binds the views, wires the sort, add and refresh handlers, and builds the adapter over
     * dataList; it must run before any load handler or tick update, since they all use
     * optionalAdapter and these views.
     */
    public void initView(View view) {

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.market_refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.market_rl);
        buyPriceTv = (TextView) view.findViewById(R.id.buy_price_tv);
        sellPriceTv = (TextView) view.findViewById(R.id.sell_price_tv);
        spreadTv = (TextView) view.findViewById(R.id.spread_tv);
        buyPriceLayout = (LinearLayout) view.findViewById(R.id.buy_price_ll);
        brandTv = (TextView) view.findViewById(R.id.brand_tv);
        marketListLayout = (ConstraintLayout) view.findViewById(R.id.market_list_cl);
        // The empty view takes layout params from the parent without being attached to it, while
        // loadingView is inflated with no parent.
        emptyView = activity.getLayoutInflater().inflate(R.layout.view_market_empty, (ViewGroup) view.getParent(), false);
        loadingView = LayoutInflater.from(activity).inflate(R.layout.view_loading_no_data, null);
        //点击排序
        buyPriceLayout.setOnClickListener(new ClickProxy(v -> onSortClick(v)));
        //点击添加自选
        emptyView.findViewById(R.id.add_sb).setOnClickListener(v -> onAddClick(v));
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; this list has no paging.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());  //解决条目刷新时候闪动问题
        // getItemAnimator returns the DefaultItemAnimator set just above, which is a
        // SimpleItemAnimator, so the cast holds.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) animator.setSupportsChangeAnimations(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(optionalAdapter = new MarketListAdapter(dataList));
        optionalAdapter.setHeaderFooterEmpty(true, true);
        optionalAdapter.setOnItemChildClickListener((adapter, view1, position) -> onItemChildClick(adapter, view1, position));

        //更新主题
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String content) {

                if ((TextUtils.equals("rxbus_code_up_down_color", content) || TextUtils.equals("switch_model", content)) && optionalAdapter != null) {
                    optionalAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected void initViewCreated(View v, Bundle savedInstanceState) {
        super.initViewCreated(v, savedInstanceState);

        // Without arguments the defaults stay and initView is skipped, leaving views and adapter
        // unbound, so the fragment is meant to be built through newInstance.
        if (getArguments() == null) {
            return;
        }
        typeId = getArguments().getString("typeId");
        position = getArguments().getInt("position");
        isSimulation = getArguments().getBoolean("isSimulation");
        initView(v);

    }

    //获取或刷新合约数据
    public void onContractDataLoaded(ContractdatalistEntity result) {

        if (result == null || result.getData() == null || result.getData().isEmpty()) {

            optionalAdapter.setNewData(null);
            optionalAdapter.setEmptyView(loadingView);
            marketListLayout.setVisibility(View.GONE);
            LoadingUtil.hideLoadingDialog();
            return;
        }
        marketListLayout.setVisibility(View.VISIBLE);
        dataList.clear();
        optionalAdapter.getData().clear();
        for(int i=0; i<result.getData().size(); i++){

            ContractdatalistEntity.DataBean dataBean = result.getData().get(i);
            // getDecimalplace must be an integer string or parseInt throws; with 4 places mp is
            // 10000.
            int bigit = Integer.parseInt(dataBean.getDecimalplace());
            long mp = (long) Math.pow(10, bigit);
            //计算买入价
            String buyPrice = ExactNumUtils.add(dataBean.getAskPrice(), dataBean.getAskForDiffer(), bigit);
            //计算卖出价
            String asklPrice = ExactNumUtils.add(dataBean.getBidPrice(), dataBean.getBidForDiffer(), bigit);
            MarketOptionalListEntity.DataBean bean = new MarketOptionalListEntity.DataBean();
            bean.bidPrice = asklPrice;
            bean.askPrice = buyPrice;
            bean.openStatus = dataBean.getStatus();
            bean.contractid = dataBean.getContractId();
            bean.symbol = dataBean.getSymbol();
            bean.symbolName = dataBean.getName();
            bean.contractTypeId = dataBean.getContractTypeId();
            bean.high = dataBean.getHigh();
            bean.low = dataBean.getLow();
            bean.askForDiffer = dataBean.getAskForDiffer();
            bean.bidForDiffer = dataBean.getBidForDiffer();
            //计算点差
            String splitTemp = Double.parseDouble(asklPrice) * mp + "";
            bean.spread = ExactNumUtils.sub(splitTemp, Double.parseDouble(buyPrice) * mp + "", 0);
            // The percent sign is dropped so sortList can parse the rate as a number.
            bean.upDownRate = dataBean.getUpDownRate().replace("%", "");
            bean.preClose = dataBean.getPreClose();
            dataList.add(bean);
        }

        // Re-sorting with the current mode keeps the order the user picked across reloads.
        sortList(sortMode);
        LoadingUtil.hideLoadingDialog();
        if (!isTickSubscribed) {

            // Joins the symbols with commas and no spaces, e.g. A, B and C give "A,B,C".
            StringBuilder builder = new StringBuilder();
            for(int i=0; i<dataList.size(); i++) {
                builder.append(i == 0 ? dataList.get(i).getSymbol() : ("," + dataList.get(i).getSymbol()));
            }
            getPresenter().startTickData(builder.toString());
        }
    }

    @Override
    public void onDestroy() {

        // Clearing the flag lets the next load request ticks again.
        isTickSubscribed = false;
        getPresenter().stopTickData();
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // The spinner closes at once, before the reload runs, so it does not wait for the result.
        refreshLayout.finishRefresh();
        if(position == 0) {

            getPresenter().loadMarketList();
        }else {

            getPresenter().loadContractsByType(typeId);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // lazyInitialized comes from the base class; the first resume calls onSupportVisible to
        // trigger the initial load.
        if(!lazyInitialized) {

            lazyInitialized = true;
            onSupportVisible();
        }

    }

    @Override
    public void onStop() {

        isTickSubscribed = false;
        getPresenter().stopTickData();
        super.onStop();
    }

    @Override
    public void onSupportInvisible() {

        isTickSubscribed = false;
        getPresenter().stopTickData();
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {

        super.onSupportVisible();
        // Only the first visible event of position 0 shows the dialog, since loadCount moves to 2
        // and never goes back.
        if(loadCount == 1 && position == 0) {

            LoadingUtil.showLoadingDialog(getActivity());
            loadCount ++;
        }

        if(position == 0) {

            getPresenter().loadMarketList();
        }else {

            getPresenter().loadContractsByType(typeId);
        }

    }

    /**
     * An empty result shows emptyView, whose add button leads to the edit screen; otherwise the
     * response's own row objects are changed in place and kept.
     */
    public void onMarketListLoaded(MarketOptionalListEntity result) {

        if (result == null || result.getData() == null || result.getData().isEmpty()) {

            optionalAdapter.setNewData(null);
            optionalAdapter.setEmptyView(emptyView);
            marketListLayout.setVisibility(View.GONE);
            LoadingUtil.hideLoadingDialog();
            return;
        }
        marketListLayout.setVisibility(View.VISIBLE);
        dataList.clear();
        optionalAdapter.getData().clear();

        for (int i=0; i< result.getData().size(); i++) {

            MarketOptionalListEntity.DataBean bean = result.getData().get(i);
            // Decimals are counted from the askPrice text: "1.10500" gives 7 − 1 − 1 = 5 and mp
            // 100000, while "12" gives 0 and mp 1.
            int bigit = bean.askPrice.contains(".") ? bean.askPrice.length() - bean.askPrice.indexOf(".") - 1 : 0;
            long mp = (long) Math.pow(10, bigit);
            //计算买入价
            String buyPrice = ExactNumUtils.add(bean.askPrice, bean.askForDiffer, bigit);
            //计算卖出价
            String asklPrice = ExactNumUtils.add(bean.bidPrice, bean.bidForDiffer, bigit);
            bean.bidPrice = asklPrice;
            bean.askPrice = buyPrice;
            bean.upDownRate = bean.upDownRate.replace("%", "");
            //计算点差
            String splitTemp = Double.parseDouble(asklPrice) * mp + "";
            bean.spread = ExactNumUtils.sub(splitTemp, Double.parseDouble(buyPrice) * mp +"",0);
            dataList.add(bean);


        }

        sortList(sortMode);
        LoadingUtil.hideLoadingDialog();
        // Same symbol request as after a contract load, skipped once ticks are arriving.
        if (!isTickSubscribed) {

            StringBuilder builder = new StringBuilder();
            for (int i=0; i<dataList.size(); i++) {

                builder.append(i == 0 ? dataList.get(i).getSymbol() : ("," + dataList.get(i).getSymbol()));
            }
            getPresenter().startTickData(builder.toString());
        }

    }


    /**
     * Restores the spread-mode headings but keeps the spread column hidden and removes the sort
     * icon; sortMode itself is left unchanged.
     */
    public void resetTitles() {
        buyPriceTv.setText(getString(R.string.buying_price));
        sellPriceTv.setText(getString(R.string.asking_price));
        brandTv.setText(getString(R.string.variety));
        spreadTv.setText(getString(R.string.spread));
        spreadTv.setVisibility(View.GONE);
        buyPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        optionalAdapter.notifyDataSetChanged();
    }


    /**
     * true shows buy, sell and spread headings without a sort icon; false relabels the columns as
     * range and now price, shows the neutral sort icon and hides the spread; the adapter's spread
     * flag is set either way before the redraw.
     */
    public void switchDisplayMode(boolean isSpread) {

        if (isSpread) {
            buyPriceTv.setText(getString(R.string.buying_price));
            sellPriceTv.setText(getString(R.string.asking_price));
            brandTv.setText(getString(R.string.variety));
            spreadTv.setText(getString(R.string.spread));
            spreadTv.setVisibility(View.VISIBLE);
            buyPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }else {
            buyPriceTv.setText(getString(R.string.s_range));
            buyPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getAppDrawable(R.mipmap.icon_applies), null);
            sellPriceTv.setText(getString(R.string.s_now_price));
            brandTv.setText(getString(R.string.variety));
            spreadTv.setVisibility(View.GONE);
        }

        optionalAdapter.setSpread(isSpread);
        optionalAdapter.notifyDataSetChanged();
    }

    //接收到推送数据
    public void onTickUpdate(TickDataEntity result) {
        if (result == null) {
            return;
        }
        if (optionalAdapter.getData().isEmpty()) {
            return;
        }

        isTickSubscribed = true;
        // The adapter holds sortedList, whose rows are the same objects as in dataList, so this
        // edit survives a later re-sort.
        List<MarketOptionalListEntity.DataBean> dataList = optionalAdapter.getData();
        for(int i=0; i<dataList.size(); i++){

            MarketOptionalListEntity.DataBean bean = dataList.get(i);
            if(!bean.getSymbol().equals(result.getS())){

                continue;
            }
            // Decimals come from the tick's ask text, counted as on load: "1.1050" gives 4 and mps
            // 10000.
            int bit = result.geta().contains(".") ? result.geta().length() - result.geta().indexOf(".") - 1 : 0;
            long mps = (long) Math.pow(10, bit);

            bean.high = result.getH();
            bean.low = result.getL();
            //计算买入价
            String buyPrice = ExactNumUtils.add(result.geta(), bean.askForDiffer, bit);
            //计算卖出价
            String asklPrice = ExactNumUtils.add(result.getb(), bean.bidForDiffer, bit);
            bean.askPrice = buyPrice;
            bean.bidPrice = asklPrice;

            //计算点差
            String splitTemp = Double.parseDouble(asklPrice) * mps + "";
            bean.spread = ExactNumUtils.sub(splitTemp, Double.parseDouble(buyPrice) * mps + "",0);

            // Rate = (buy price − preClose) / preClose × 100, at 2 decimals. For example, buy
            // 1.1050 and preClose 1.1000 give 0.45.
            double upDownValue=Double.parseDouble(ExactNumUtils.sub(buyPrice, bean.preClose));
            double preCloseValue=Double.parseDouble(bean.preClose);
            double upDown=upDownValue/preCloseValue*100;
            String upDownRate = ExactNumUtils.regularizePrice(upDown,2);
            bean.upDownRate = upDownRate;
            // Only this row is redrawn and the list is not re-sorted, so the row keeps its place
            // until the next load or sort click.
            optionalAdapter.notifyItemChanged(i);
            break;
        }
    }

    /**
     * Copies dataList into sortedList, orders it by numeric upDownRate ascending for mode 1 or
     * descending for mode 2, leaves load order for any other mode, then gives it to the adapter; a
     * rate that is not a number makes Double.valueOf throw during the sort.
     */
    public void sortList(int mode) {

        sortedList.clear();
        sortedList.addAll(dataList);
        if (mode == 1) {

            Collections.sort(sortedList, (o1, o2) -> Double.valueOf(o1.getUpDownRate()).compareTo(Double.valueOf(o2.getUpDownRate())));
        }else if (mode == 2) {

            Collections.sort(sortedList, (o1, o2) -> Double.valueOf(o2.getUpDownRate()).compareTo(Double.valueOf(o1.getUpDownRate())));
        }
        optionalAdapter.clearCache();
        optionalAdapter.setNewData(sortedList);
    }


}
