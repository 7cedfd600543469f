/*
 * Lets the user edit their favourite contracts: on start it asks the presenter for the saved
 * favourites, the contract types and the full contract list. The public callbacks receive those
 * results: setupViewPager builds an "all" tab plus one fragment per contract type and wires up the
 * search box, onContractsLoaded keeps the list used for search matching, and onOptionalLoaded
 * fills selectedSymbols and refreshes the visible page. Typing filters the current page, jumping
 * to the "all" tab when any contract matches. The toolbar action joins selectedSymbols and saves
 * them; a successful save closes the screen and posts "switchOptionalFragment" on RxBus.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;

import com.jaldedex.trade.R;
import com.jaldedex.trade.presenter.OptionalPresenter;
import com.jaldedex.trade.adapter.TabPagerAdapter;
import com.jaldedex.trade.fragment.EditOptionalFragment;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.ContractdatalistEntity;
import com.jaldedex.trade.mvp.entity.ContracttypeEntity;
import com.jaldedex.trade.mvp.entity.MarketOptionalListEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ToastUtils;
import com.module.common.widget.tablayout.SlidingTabLayout;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RequiresPresenter(OptionalPresenter.class)
public class EditOptionalActivity extends BaseMvpActivity<OptionalPresenter, ViewDataBinding> {
    private View toolbarLayout;
    private TextView titleView;
    private TextView actionTextView;
    private Toolbar toolbar;
    public TextInputEditText queryEditText;
    private AppCompatImageView clearButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Index of the visible page in fragments; it is updated by both the tab and page listeners and
     * reset to 0 when a search finds a match, and it decides which fragment each filter or refresh
     * reaches.
     */
    private int currentPosition = 0;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Symbols currently marked as favourites; onOptionalLoaded replaces the set wholesale and
     * submitSelection joins it into the save request.
     */
    public Set<String> selectedSymbols = new HashSet<>();
    /**
     * Full contract list, used here only to decide whether a query matches anything; it is left
     * unchanged when a load fails or returns nothing.
     */
    private List<ContractdatalistEntity.DataBean> contracts = new ArrayList<>();

    /**
     * Joins with a leading comma, then drops the first comma: {A, B} gives ",A,B" and then "A,B",
     * while an empty set sends "". The order follows HashSet iteration, not the order in which
     * items were picked.
     */
    private void submitSelection(View view) {
        String symbols = "";
        Iterator<String> iterator = selectedSymbols.iterator();
        while (iterator.hasNext()) {
            symbols += "," + iterator.next();
        }
        symbols = symbols.replaceFirst(",", "");
        getPresenter().saveOptionalSymbols(symbols);
    }

    private void clearQuery(View view) {
        queryEditText.setText(null);
    }

    /**
     * Copies every map entry into a string extra; a null map starts the screen with no extras.
     */
    public static void start(Context context, Map<String, String> map) {
        Intent intent = new Intent(context, EditOptionalActivity.class);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        // Offline, this only shows a toast and leaves the error view in place. Online, it repeats
        // the three queries from initView, shows the content and reruns setToolbar so the title
        // and action text leave the offline state.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        getPresenter().queryOptionalGroups();
        getPresenter().queryContractTypes();
        getPresenter().queryAllContracts();
        statusView.showContent();
        setToolbar();
    }

    public void filterContracts(CharSequence filterString) {
        // An empty query is handled by the text watcher, which clears the page filter itself
        // before calling here.
        if (TextUtils.isEmpty(filterString)) {
            return;
        }
        for (ContractdatalistEntity.DataBean dataBean : contracts) {
            if (dataBean == null) {
                continue;
            }
            // A contract matches if the trimmed, lower-cased query is contained in its symbol, in
            // the pinyin of the symbol's first character, or in its name. The first match moves to
            // tab 0 and stops the scan; with no match the current tab stays and is still filtered.
            if (dataBean.getSymbol().trim().toLowerCase().contains(filterString.toString().trim().toLowerCase())
                    || Pinyin.toPinyin(dataBean.getSymbol().charAt(0)).trim().toLowerCase().contains(filterString.toString().trim().toLowerCase())
                    || dataBean.getName().trim().toLowerCase().contains(filterString.toString().trim().toLowerCase())) {
                //匹配到合约时切换到第一页
                currentPosition = 0;
                tabLayout.setCurrentTab(0);
                viewPager.setCurrentItem(currentPosition);
                break;
            }
        }
        ((EditOptionalFragment) fragments.get(currentPosition)).filterList(filterString);
    }

    public void onContractsLoaded(ContractdatalistEntity entity) {
        if (entity == null) {
            return;
        }
        // Only a status of "1" with non-empty data replaces the list; any other reply keeps the
        // previous contracts.
        if (!"1".equals(entity.getStatus())) {
            return;
        }
        if (entity.getData() == null || entity.getData().isEmpty()) {
            return;
        }
        contracts.clear();
        contracts.addAll(entity.getData());
    }

    public void onOptionalSaved(BaseEntity result) {
        if (result == null) {
            return;
        }
        // On any status other than "1", the server message is toasted and the screen stays open;
        // on success the screen closes and then the event is posted.
        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }
        finish();
        RxBus.getDefault().post("switchOptionalFragment");
    }

    public void setupViewPager(ContracttypeEntity entity) {
        // A missing or empty type list returns early, so tabs, search and the clear button stay
        // unwired until types arrive.
        if (entity == null) {
            return;
        }
        if (entity.getData() == null) {
            return;
        }
        if (entity.getData().isEmpty()) {
            return;
        }
        titles.clear();
        fragments.clear();
        // Page 0 is always the "all" page, built with an empty type id; page i+1 belongs to the
        // i-th type.
        titles.add(getString(R.string.s_all));
        fragments.add(EditOptionalFragment.newInstance(""));
        for (int i = 0; i < entity.getData().size(); i++) {
            titles.add(entity.getData().get(i).getTypename());
            fragments.add(EditOptionalFragment.newInstance(entity.getData().get(i).getTypeid()));
        }
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Keeps one page per type plus the "all" page offscreen, so every fragment stays alive
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(entity.getData().size() + 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reapplies the current search text to the newly shown page, because each fragment
                // holds its own filter.
                currentPosition = position;
                if (fragments == null) {
                    return;
                }
                if (fragments.isEmpty()) {
                    return;
                }
                // Stops before indexing fragments when the position is past its end; the same
                // guard protects the text watcher and onOptionalLoaded.
                if (fragments.size() <= currentPosition) {
                    return;
                }
                String query = queryEditText.getText().toString().trim();
                ((EditOptionalFragment) fragments.get(currentPosition)).filterList(query);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        clearButton.setOnClickListener(this::clearQuery);
        queryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (fragments == null) {
                    return;
                }
                if (fragments.isEmpty()) {
                    return;
                }
                if (fragments.size() <= currentPosition) {
                    return;
                }
                // Clearing the text hides the clear button and resets the current page with a null
                // filter, while non-empty text shows the button. filterContracts then runs in both
                // cases and returns early for empty text.
                if (TextUtils.isEmpty(charSequence)) {
                    clearButton.setVisibility(View.GONE);
                    ((EditOptionalFragment) fragments.get(currentPosition)).filterList(null);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                filterContracts(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void onOptionalLoaded(MarketOptionalListEntity entity) {
        if (entity == null) {
            return;
        }
        // Data presence is checked before status, so a failed reply that carries no data is
        // dropped without a toast.
        if (entity.getData() == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        // The favourite set is replaced, not merged, and only the visible page is refreshed
        // afterwards.
        selectedSymbols.clear();
        for (MarketOptionalListEntity.DataBean dataBean : entity.getData()) {
            selectedSymbols.add(dataBean.getSymbol());
        }
        if (fragments == null) {
            return;
        }
        if (fragments.isEmpty()) {
            return;
        }
        if (fragments.size() <= currentPosition) {
            return;
        }
        ((EditOptionalFragment) fragments.get(currentPosition)).refreshList();
    }

    @Override
    protected void initView(Bundle bundle) {
        // Views are looked up by id here, since this activity opts out of binding through
        // isHasBinding.
        toolbarLayout = findViewById(R.id.layout_toolbar);
        titleView = toolbarLayout.findViewById(R.id.toolbar_tv_center);
        actionTextView = toolbarLayout.findViewById(R.id.toolbar_tv_right);
        toolbar = toolbarLayout.findViewById(R.id.toolbar);
        queryEditText = findViewById(R.id.query_tiet);
        clearButton = findViewById(R.id.clear_aciv);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        toolbar.setNavigationIcon(getAppDrawable(R.mipmap.icon_back));
        actionTextView.setOnClickListener(this::submitSelection);
        statusView = findViewById(R.id.multiple_status_view);
        // An offline start shows the network error layout at full size with the inherited retry
        // listener; an online start sends the same three queries as loadData.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryListener);
            statusView.showError(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            getPresenter().queryOptionalGroups();
            getPresenter().queryContractTypes();
            getPresenter().queryAllContracts();
        }
    }

    @Override
    protected Toolbar setToolbar() {
        titleView.setText(getString(NetWorkUtils.isNetWorkAvailable() ? R.string.edit_favourite
                : R.string.s_network_interruption));
        // The action text is blank while offline, so no save label is shown until the network is
        // back.
        actionTextView.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_finish) : "");
        actionTextView.setTextColor(getAppColor(R.color.C1));
        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_optional;
    }

    @Override
    protected boolean isHasBinding() {
        return false;
    }
}
