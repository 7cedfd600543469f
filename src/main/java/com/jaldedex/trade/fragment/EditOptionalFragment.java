/*
 * Shows the contracts of one type as a searchable list where tapping a row toggles its symbol in
 * the hosting EditOptionalActivity's selectedSymbols set. A pull-to-refresh asks
 * MarketEditListPresenter for the contracts of typeId, and showContracts takes the reply, moves
 * selected symbols to the top and reapplies any search text from the activity's query box.
 * ContractAdapter draws each row's tick from selectedSymbols, so redrawing the rows is enough to
 * show a changed selection. Its filter narrows the rows shown without changing the full contracts
 * list. The fragment must be created through newInstance and hosted by EditOptionalActivity,
 * because it reads the type id from its arguments and casts its activity.
 */
package com.jaldedex.trade.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.github.promeg.pinyinhelper.Pinyin;

import com.jaldedex.trade.R;
import com.jaldedex.trade.presenter.MarketEditListPresenter;
import com.jaldedex.trade.mvp.entity.ContractdatalistEntity;
import com.jaldedex.trade.mvp.ui.activity.EditOptionalActivity;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.base.fragment.BaseRecyclerFragment;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.SmartRefreshLayout;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc ：编辑自选列表 Fragment
 */

@RequiresPresenter(MarketEditListPresenter.class)
public class EditOptionalFragment extends BaseRecyclerFragment<MarketEditListPresenter, ViewDataBinding> {

    /**
     * Created in setUpAdapter; refreshList and filterList check it for null because they may be
     * called before it exists.
     */
    private ContractAdapter contractAdapter;
    /**
     * Host activity; its selectedSymbols set holds the selection that every row click changes and
     * that convert and showContracts read.
     */
    private EditOptionalActivity activity;
    /**
     * Type id sent to the presenter on each refresh; it is an empty string when the argument is
     * absent.
     */
    private String typeId;
    /**
     * Full list from the last reply, with selected symbols first; filter always searches this list
     * and never the rows currently shown.
     */
    private List<ContractdatalistEntity.DataBean> contracts = new ArrayList<>();
    /**
     * Result buffer reused by filter: it is cleared at the start of each search and then handed to
     * the adapter as its data.
     */
    private List<ContractdatalistEntity.DataBean> filteredContracts = new ArrayList<>();

    /**
     * Tapping the tick icon flips the symbol's membership in selectedSymbols and redraws every row
     * so that convert repaints all the icons.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ContractdatalistEntity.DataBean entity = contractAdapter.getItem(position);
        if (activity.selectedSymbols.contains(entity.getSymbol())) {
            activity.selectedSymbols.remove(entity.getSymbol());
        } else {
            activity.selectedSymbols.add(entity.getSymbol());
        }
        contractAdapter.notifyDataSetChanged();   //刷新data
    }

    /**
     * Tapping anywhere on the row has the same effect as tapping its tick icon.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContractdatalistEntity.DataBean entity = contractAdapter.getItem(position);
        if (activity.selectedSymbols.contains(entity.getSymbol())) {
            activity.selectedSymbols.remove(entity.getSymbol());
        } else {
            activity.selectedSymbols.add(entity.getSymbol());
        }
        contractAdapter.notifyDataSetChanged();   //刷新data
    }

    /**
     * Stores the type id under the "typeid" argument key, which initViewCreated reads back.
     */
    public static EditOptionalFragment newInstance(String typeId) {
        EditOptionalFragment fragment = new EditOptionalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeid", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void dismissLoading() {
        LoadingUtil.hideLoadingDialog();
    }

    //自定义空数据视图
    @Override
    public View getNotDataView(View v) {
        // The view is inflated with the recycler's parent only for its layout params and is not
        // attached; it is returned for use as the empty view.
        View view = mContext.getLayoutInflater().inflate(R.layout.loading_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        AppCompatImageView imageView = view.findViewById(R.id.empty_iv);
        imageView.setImageResource(R.mipmap.icon_empt);
        AppCompatTextView textView = view.findViewById(R.id.empty_tv);
        textView.setText(getString(R.string.empty));
        return view;

    }


    @Override
    public RecyclerView getmRecyclerView(View v) {
        return v.findViewById(R.id.recycler_view);
    }

    @Override
    public SmartRefreshLayout getmRefreshLayout(View v) {
        return v.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        // Read before super.initViewCreated and before any refresh, because onRefreshStart sends
        // typeId to the presenter.
        typeId = getArguments().getString("typeid", "");
        super.initViewCreated(view, savedInstanceState);
        // The cast requires the host to be EditOptionalActivity; the rows read its
        // selectedSymbols.
        activity = (EditOptionalActivity) getActivity();

        // The dialog stays up until showContracts or dismissLoading hides it.
        LoadingUtil.showLoadingDialog(mContext);
    }

    /**
     * Redraws the ticks from the current selectedSymbols without reloading or reordering the data.
     */
    public void refreshList() {
        if (contractAdapter != null) {
            contractAdapter.notifyDataSetChanged();
        }
    }

    public void filterList(CharSequence s) {
        if (contractAdapter != null) {
            contractAdapter.filter(s);
        }
    }

    /**
     * The dialog is hidden first so that it closes on every reply, including null and failed ones;
     * a status other than "1" shows the server message and keeps the current list.
     */
    public void showContracts(ContractdatalistEntity entity) {
        LoadingUtil.hideLoadingDialog();
        if (entity == null) {
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        // An empty reply empties contracts and shows the empty view.
        if (entity.getData() == null || entity.getData().isEmpty()) {
            contracts.clear();
            contractAdapter.setNewData(null);
            contractAdapter.setEmptyView(notDataView);
        } else {
            // Two passes keep the server order within each group while moving selected symbols to
            // the top: with data [A, B, C] and C selected, contracts becomes [C, A, B].
            contracts.clear();
            for (ContractdatalistEntity.DataBean dataBean : entity.getData()) {
                if (activity.selectedSymbols.contains(dataBean.getSymbol())) {
                    contracts.add(dataBean);
                }
            }
            for (ContractdatalistEntity.DataBean dataBean : entity.getData()) {
                if (!activity.selectedSymbols.contains(dataBean.getSymbol())) {
                    contracts.add(dataBean);
                }
            }
            contractAdapter.setNewData(contracts);
            // Reapplies the activity's current search text so that a refresh during a search stays
            // filtered; the host is checked for null before its query box is read.
            EditOptionalActivity activityTmp = (EditOptionalActivity) getActivity();
            if (null != activityTmp && !TextUtils.isEmpty(activityTmp.queryEditText.getText().toString())) {
                filterList(activityTmp.queryEditText.getText().toString());
            }
        }
    }

    @Override
    public void onRefreshStart(RefreshLayout refreshLayout) {
        super.onRefreshStart(refreshLayout);
        // Each pull reloads the contracts of typeId, and showContracts handles the reply.
        getPresenter().loadContractsByType(typeId);
    }


    @Override
    protected BaseQuickAdapter setUpAdapter() {
        // Both listeners lead to the same toggle: one fires for the tick icon registered in
        // convert, the other for the whole row.
        contractAdapter = new ContractAdapter(R.layout.item_market_edit_list);
        contractAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        contractAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        return contractAdapter;
    }

    @Override
    protected boolean isHasBinding() {
        return false;
    }

    @Override
    protected boolean getRefresh() {
        return true;
    }


    /**
     * Row adapter that reads the fragment's activity, contracts and filteredContracts fields
     * directly, so it relies on the enclosing fragment's state.
     */
    class ContractAdapter extends BaseQuickAdapter<ContractdatalistEntity.DataBean, BaseViewHolder> {

        public ContractAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContractdatalistEntity.DataBean item) {
            // Registered before the null check so that the tick icon forwards clicks even on a row
            // with no item.
            helper.addOnClickListener(R.id.change_aciv);
            if (null == item) {
                return;
            }
            helper.setText(R.id.symbol_actv, item.getName())
                    .setText(R.id.symbolname_actv, item.getSymbol())
                    .addOnClickListener(R.id.change_aciv);
            // Shows the fight_gou drawable when the symbol is selected and no_tick otherwise, so
            // notifyDataSetChanged alone is enough to show a changed selection.
            if (activity.selectedSymbols.contains(item.getSymbol())) {
                helper.setImageDrawable(R.id.change_aciv, ContextCompat.getDrawable(mContext, R.mipmap.fight_gou));
            } else {
                helper.setImageDrawable(R.id.change_aciv, ContextCompat.getDrawable(mContext, R.mipmap.no_tick));
            }
        }

        /**
         * 搜索查询筛选数据
         **/
        public void filter(CharSequence s) {
            // A blank query restores the full contracts list.
            filteredContracts.clear();
            if (TextUtils.isEmpty(s)) {
                contractAdapter.setNewData(contracts);
                return;
            }
            // Example: the query " bt " is trimmed and lowercased to "bt", which matches the
            // symbol "BTCUSD".
            for (ContractdatalistEntity.DataBean data : contracts) {
                if (data != null) {
                    // Case-insensitive, trimmed substring match on the symbol, on Pinyin.toPinyin of the
                    // symbol's first character, or on the name. Null entries are skipped.
                    if (data.getSymbol().trim().toLowerCase().contains(s.toString().trim().toLowerCase()) ||
                            Pinyin.toPinyin(data.getSymbol().charAt(0)).trim().toLowerCase()
                                    .contains(s.toString().trim().toLowerCase()) ||
                            data.getName().trim().toLowerCase().contains(s.toString().trim().toLowerCase())) {
                        filteredContracts.add(data);
                    }
                }

            }
            // When nothing matches, the rows are cleared and the empty view is shown instead of an
            // empty list.
            if (!filteredContracts.isEmpty()) {
                contractAdapter.setNewData(filteredContracts);
            } else {
                contractAdapter.setNewData(null);
                contractAdapter.setEmptyView(notDataView);
            }

        }
    }


}
