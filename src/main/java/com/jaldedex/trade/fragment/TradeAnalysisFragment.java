/*
 * Shows trading analysis for one contract symbol: a row of period tabs, two dashboard views, a
 * list of oscillator and moving entries, and a pivots list. Selecting a tab sets period to the tab
 * position plus two, calls the presenter's stop with 153, and schedules a presenter load one
 * second later on a main-looper handler. Becoming visible loads at once if the network is up. A
 * response entity passed to showAnalysis fills both dashboards and both adapters, and an
 * oscillator list longer than three starts collapsed, with switchTv toggling it. Hiding or
 * destroying the fragment cancels the pending load and calls stop with 153.
 */
package com.jaldedex.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.QuotationAnalysisFragmentBinding;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.QuotationStyle;
import com.jaldedex.trade.presenter.TradeAnalysisPresenter;
import com.jaldedex.trade.mvp.entity.TradeAnalysisEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.factory.RequiresPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
交易分析
*/

@RequiresPresenter(TradeAnalysisPresenter.class)
public class TradeAnalysisFragment extends DataBindingFragment<TradeAnalysisPresenter, QuotationAnalysisFragmentBinding> {

    /**
     * Contract symbol, first read from the arguments in initViewCreated and later replaced by
     * loadAnalysis(String); the delayed tab load reads it only when it runs.
     */
    private String symbol;//合约
    /**
     * Period sent with every load: the selected tab position plus two, as a string, so position 0
     * gives "2" and position 3 gives "5". It stays null until initViewCreated sets "2".
     */
    private String period;//周期
    /**
     * Horizontal and vertical padding in pixels, converted once in initViewCreated and applied to
     * the selected tab's text view.
     */
    private int tabPaddingHorizontal;
    private int tabPaddingVertical;
    /**
     * Full list from the latest response. The collapsed view hands the adapter subList(0, 3) of
     * this list, which is a view backed by it rather than a copy.
     */
    private List<TradeAnalysisEntity.OscillatorsAndMoving> oscillatorsList = new ArrayList<>();
    private BaseQuickAdapter<TradeAnalysisEntity.OscillatorsAndMoving, BaseViewHolder> oscillatorsAdapter;
    private BaseQuickAdapter<TradeAnalysisEntity.Pivots, BaseViewHolder> pivotsAdapter;
    /**
     * Handler on the main thread that holds the delayed tab load. Every post is preceded by
     * removing all of its callbacks, so at most one load waits at a time.
     */
    private final Handler loadHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotation_analysis;
    }

    /**
     * Stores the symbol under "symbol" for initViewCreated to read. A fragment made any other way
     * has no arguments, and getArguments().getString would throw there.
     */
    public static TradeAnalysisFragment newInstance(String symbol) {
        TradeAnalysisFragment fragment = new TradeAnalysisFragment();
        Bundle args = new Bundle();
        args.putString("symbol", symbol);
        fragment.setArguments(args);
        return fragment;
    }

    // The tab's text view is read through reflection; the field name differs between support library versions
    public TextView getTabTextView(TabLayout.Tab tab) {
        try {
            // Looks up the field named "view" first and falls back to "mView"; if neither exists,
            // the method returns null.
            Field mViewField = null;
            try {
                mViewField = TabLayout.Tab.class.getDeclaredField("view");
            } catch (NoSuchFieldException e) {
            }

            if (mViewField == null) {
                try {
                    mViewField = TabLayout.Tab.class.getDeclaredField("mView");
                } catch (NoSuchFieldException e) {
                }
            }

            if (mViewField != null) {
                mViewField.setAccessible(true);
                // Assumes the tab's view is a LinearLayout whose child at index 1 is the text
                // view. Any other layout throws, the exception is caught below, and the method
                // yields null, so every caller checks for null.
                return (TextView) ((LinearLayout) mViewField.get(tab)).getChildAt(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        symbol = getArguments().getString("symbol");
        // 6dp and 2.5dp are converted to pixels by DensityUtil for the selected tab's padding.
        tabPaddingHorizontal = DensityUtil.dp2px(6f);
        tabPaddingVertical = DensityUtil.dp2px(2.5f);

        // Adds one tab per entry of time_arrays in array order, so a tab's position is what maps
        // to the period value.
        List<String> periodArrays = Arrays.asList(getResources().getStringArray(R.array.time_arrays));
        for (int i = 0; i < periodArrays.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(periodArrays.get(i));
            binding.tabLayout.addTab(tab);
        }

        // TabLayout selects the first tab added before the listener below exists, so onTabSelected
        // never runs for it. Its styling is applied here, and its period is set after the
        // listener.
        TextView textView = getTabTextView(binding.tabLayout.getTabAt(0));
        if (textView != null) {
            textView.setBackgroundResource(R.drawable.bg_explore_sub_tab_bg);
            textView.setPadding(tabPaddingHorizontal, tabPaddingVertical, tabPaddingHorizontal, tabPaddingVertical);
        }

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = getTabTextView(tab);
                if (textView != null) {
                    textView.setBackgroundResource(R.drawable.bg_explore_sub_tab_bg);
                    textView.setPadding(tabPaddingHorizontal, tabPaddingVertical, tabPaddingHorizontal, tabPaddingVertical);
                }
                // Example: choosing the tab at position 1 makes period "3".
                period = (tab.getPosition() + 2) + "";
                // The presenter is told to stop 153 before the new load is scheduled.
                getPresenter().stop(153);

                // Each selection replaces any pending load with one posted one second later; run()
                // reads symbol and period when it fires, not when it is posted.
                loadHandler.removeCallbacksAndMessages(null);
                loadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().loadAnalysis(symbol, period);
                    }
                }, 1000);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = getTabTextView(tab);
                if (textView != null) {
                    // Only the background is cleared; the padding set on selection stays.
                    textView.setBackground(null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Matches the first tab (position 0 plus two), which is selected without a selection
        // event.
        period = "2";

        oscillatorsAdapter = new BaseQuickAdapter<TradeAnalysisEntity.OscillatorsAndMoving, BaseViewHolder>(R.layout.item_oscillators_info) {
            @Override
            protected void convert(BaseViewHolder helper, TradeAnalysisEntity.OscillatorsAndMoving item) {
                // result goes to value_tv and value goes to price_tv.
                helper.setText(R.id.name_tv, item.name);
                helper.setText(R.id.value_tv, item.result);
                helper.setText(R.id.price_tv, item.value);
                // resultTag "2" uses the up color, "3" uses color C5 and "4" uses the change
                // color; any other tag sets no color here.
                if ("2".equals(item.resultTag)) {
                    helper.setTextColor(R.id.value_tv, QuotationStyle.getUpColor());
                } else if ("3".equals(item.resultTag)) {
                    helper.setTextColor(R.id.value_tv, getAppColor(R.color.C5));
                } else if ("4".equals(item.resultTag)) {
                    helper.setTextColor(R.id.value_tv, QuotationStyle.getChangeColor());
                }
            }
        };
        binding.recyclerView.setAdapter(oscillatorsAdapter);

        pivotsAdapter = new BaseQuickAdapter<TradeAnalysisEntity.Pivots, BaseViewHolder>(R.layout.item_pivots) {
            @Override
            protected void convert(BaseViewHolder helper, TradeAnalysisEntity.Pivots item) {
                helper.setText(R.id.pivots_tv, item.pivots);
                helper.setText(R.id.classic_tv, item.classic);
                helper.setText(R.id.fibonacci_tv, item.fibonacci);
                helper.setText(R.id.dm_tv, item.dm);
            }
        };
        binding.recyclerView2.setAdapter(pivotsAdapter);
    }

    /**
     * Switches to a new symbol and loads at once with the current period. It skips the one-second
     * delay and does not cancel a pending tab load, which will then also use the new symbol.
     */
    public void loadAnalysis(String symbol) {
        this.symbol = symbol;
        getPresenter().loadAnalysis(symbol, period);
    }

    public void showAnalysis(TradeAnalysisEntity response) {
        // A null response, null data or a status other than "1" returns with every view left as it
        // was.
        if (response == null || response.getData() == null) {
            return;
        }
        if (!"1".equals(response.getStatus())) {
            return;
        }
        TradeAnalysisEntity.Data content = response.getData();
        // The no-data layout is shown only when both lists are null or empty. The dashboards are
        // then not updated, even if a summary is present.
        if ((content.getOscillatorsAndMoving() == null || content.getOscillatorsAndMoving().isEmpty()) && (content.getPivots() == null || content.getPivots().isEmpty())) {
            binding.layoutNoData.setVisibility(View.VISIBLE);
            binding.contentLl.setVisibility(View.GONE);
            return;
        }
        binding.layoutNoData.setVisibility(View.GONE);
        binding.contentLl.setVisibility(View.VISIBLE);

        if (content.getSummary() != null) {
            TradeAnalysisEntity.Summary summary = content.getSummary();
            // Strong buy takes the change color and strong sell takes the up color. Buy and sell
            // colors follow preference position 0, 1 or 2; any other position leaves the colors
            // the dashboard already has.
            binding.dashboardView.setStrongBuyColor(QuotationStyle.getChangeColor());
            binding.dashboardView.setStrongSellColor(QuotationStyle.getUpColor());
            switch (AppPrefs.getColorPosition()) {
                case 0:
                    binding.dashboardView.setBuyColor(getAppColor(R.color.C2_50));
                    binding.dashboardView.setSellColor(getAppColor(R.color.C3_50));
                    break;
                case 1:
                    binding.dashboardView.setBuyColor(getAppColor(R.color.C3_50));
                    binding.dashboardView.setSellColor(getAppColor(R.color.C2_50));
                    break;
                case 2:
                    binding.dashboardView.setBuyColor(getAppColor(R.color.C1_50));
                    binding.dashboardView.setSellColor(getAppColor(R.color.C2_50));
                    break;
            }

            // Arguments go in the order sell, neutral, buy, then the result and its tag.
            binding.dashboardView.updateDashboard(summary.sell, summary.neutral, summary.buy, summary.result, summary.resultTag);
        }

        // Applies the same coloring scheme as the summary dashboard to the second dashboard, using
        // the oscillators counts.
        if (content.getOscillators() != null) {
            TradeAnalysisEntity.Oscillators oscillators = content.getOscillators();
            binding.dashboardView2.setStrongBuyColor(QuotationStyle.getChangeColor());
            binding.dashboardView2.setStrongSellColor(QuotationStyle.getUpColor());
            switch (AppPrefs.getColorPosition()) {
                case 0:
                    binding.dashboardView2.setBuyColor(getAppColor(R.color.C2_50));
                    binding.dashboardView2.setSellColor(getAppColor(R.color.C3_50));
                    break;
                case 1:
                    binding.dashboardView2.setBuyColor(getAppColor(R.color.C3_50));
                    binding.dashboardView2.setSellColor(getAppColor(R.color.C2_50));
                    break;
                case 2:
                    binding.dashboardView2.setBuyColor(getAppColor(R.color.C1_50));
                    binding.dashboardView2.setSellColor(getAppColor(R.color.C2_50));
                    break;
            }

            binding.dashboardView2.updateDashboard(oscillators.sell, oscillators.neutral, oscillators.buy, oscillators.result, oscillators.resultTag);
        }

        // Each list swaps independently between its recycler and its own no-data view. At least
        // one of the two is non-empty here because of the check above.
        if (content.getOscillatorsAndMoving() == null || content.getOscillatorsAndMoving().isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.noDataView1.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.noDataView1.setVisibility(View.GONE);

            oscillatorsList.clear();
            oscillatorsList.addAll(content.getOscillatorsAndMoving());
            // Lists of three or fewer are shown whole with the toggle hidden. Longer ones start
            // collapsed: for example, 5 entries show rows 0 to 2 until switchTv is tapped.
            if (content.getOscillatorsAndMoving().size() <= 3) {
                binding.switchTv.setVisibility(View.GONE);
                oscillatorsAdapter.setNewData(oscillatorsList);
            } else {
                binding.switchTv.setVisibility(View.VISIBLE);
                List<TradeAnalysisEntity.OscillatorsAndMoving> threeList = oscillatorsList.subList(0, 3);
                oscillatorsAdapter.setNewData(threeList);
                // The listener is set again on every longer response, replacing the previous one.
                binding.switchTv.setOnClickListener(v -> toggleOscillatorsExpanded(v));
            }
        }

        if (content.getPivots() == null || content.getPivots().isEmpty()) {
            binding.recyclerView2.setVisibility(View.GONE);
            binding.noDataView2.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView2.setVisibility(View.VISIBLE);
            binding.noDataView2.setVisibility(View.GONE);

            pivotsAdapter.setNewData(content.getPivots());
        }
    }

    private void toggleOscillatorsExpanded(View v) {
        // The adapter's current size tells the state. More than three rows means expanded, so it
        // collapses to the first three; otherwise it shows the full list. Example with 5 entries:
        // the collapsed adapter holds 3, so a tap expands it to 5 and sets the shrink text.
        if (oscillatorsAdapter.getData().size() > 3) {
            binding.switchTv.setCompoundDrawablesWithIntrinsicBounds(getAppDrawable(R.mipmap.more_off), null, null, null);
            binding.switchTv.setText(getString(R.string.s_more));

            List<TradeAnalysisEntity.OscillatorsAndMoving> threeList = oscillatorsList.subList(0, 3);
            oscillatorsAdapter.setNewData(threeList);
        } else {
            binding.switchTv.setCompoundDrawablesWithIntrinsicBounds(getAppDrawable(R.mipmap.more_on), null, null, null);
            binding.switchTv.setText(getString(R.string.s_shrink_hint));

            oscillatorsAdapter.setNewData(oscillatorsList);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps a delayed load from running after the fragment is destroyed.
        loadHandler.removeCallbacksAndMessages(null);
        getPresenter().stop(153);
        super.onDestroy();
    }

    @Override
    public void onSupportInvisible() {
        // Leaving view drops any pending tab load and calls stop with 153 before the superclass
        // handles it.
        loadHandler.removeCallbacksAndMessages(null);
        getPresenter().stop(153);
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        // Loads at once with the current symbol and period, but only when the network is
        // available. With no network, nothing is requested and the views keep their last content.
        if (NetWorkUtils.isNetWorkAvailable()) {
            getPresenter().loadAnalysis(symbol, period);
        }
        super.onSupportVisible();
    }
}
