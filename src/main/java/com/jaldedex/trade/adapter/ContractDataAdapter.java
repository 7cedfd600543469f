/*
 * Shows each contract entry's symbol in name_tv and colours the text C1 when the bean is checked
 * and C4 otherwise, so selection state is read from the data beans rather than kept in the
 * adapter.
 */
package com.jaldedex.trade.adapter;

import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.mvp.entity.ContractdatalistEntity;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;

public class ContractDataAdapter extends BaseQuickAdapter<ContractdatalistEntity.DataBean, BaseViewHolder> {
    public ContractDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractdatalistEntity.DataBean item) {
        TextView name_tv = helper.getView(R.id.name_tv);
        // Both branches set a colour, so a recycled holder never keeps the previous row's text
        // colour.
        if (item.isChecked()) {
            name_tv.setTextColor(mContext.getResources().getColor(R.color.C1));
        } else {
            name_tv.setTextColor(mContext.getResources().getColor(R.color.C4));
        }
        name_tv.setText(item.getSymbol());
    }
}
