/*
 * Draws each contract type row with its typename, giving a checked bean a C1 split_view and a C7
 * name background and resetting both to white for an unchecked one. Selection is read from the
 * bean, so a change shows only after the bean is updated and the row is bound again.
 */
package com.jaldedex.trade.adapter;

import android.view.View;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.entity.ContracttypeEntity;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;

public class ContractTypeAdapter extends BaseQuickAdapter<ContracttypeEntity.DataBean, BaseViewHolder> {
    public ContractTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContracttypeEntity.DataBean item) {
        View split_view = helper.getView(R.id.split_view);
        TextView name_tv = helper.getView(R.id.name_tv);
        // Every bind sets both backgrounds, which keeps a recycled holder from showing a stale
        // highlight.
        if (item.isChecked()) {
            split_view.setBackgroundColor(mContext.getResources().getColor(R.color.C1));
            name_tv.setBackgroundColor(mContext.getResources().getColor(R.color.C7));
        } else {
            split_view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            name_tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        name_tv.setText(item.getTypename());
    }
}
