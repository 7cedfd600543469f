/*
 * Shows the colour-scheme names from market_color_arrays as a list and ticks the row whose index
 * came in the "position" extra. Tapping a row, or a child view in it, puts that index back under
 * "position" with RESULT_OK and closes the screen. SetActivity reads the result with request code
 * 0x2710.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.SelectMarketColorBinding;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.mvp.presenter.RxPresenter;

import java.util.Arrays;
import java.util.List;

public class SelectMarketColorActivity extends BaseMvpActivity<RxPresenter, SelectMarketColorBinding> {
    private int selectedPosition;
    private List<String> colorNames;
    private BaseQuickAdapter colorAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no extra, row 0 is ticked.
        selectedPosition = getIntent().getIntExtra("position", 0);
        // The same array resource SetActivity uses for its label, so the indexes match on both
        // screens.
        colorNames = Arrays.asList(getResources().getStringArray(R.array.market_color_arrays));
        colorAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_color_select) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.name_tv, item);
                // The tick compares the adapter position with selectedPosition. Each other row
                // gets the no_tick image, so recycled rows never keep a stale tick.
                if (helper.getAdapterPosition() == selectedPosition) {
                    helper.setImageResource(R.id.img_iv, R.mipmap.fight_gou);
                } else {
                    helper.setImageResource(R.id.img_iv, R.mipmap.no_tick);
                }
                // Only the last row passes false to setGone for split_view. Every other row passes
                // true.
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    helper.setGone(R.id.split_view, false);
                } else {
                    helper.setGone(R.id.split_view, true);
                }
            }
        };
        colorAdapter.setNewData(colorNames);
        mBinding.recyclerView.setAdapter(colorAdapter);
        // Item clicks and child clicks run identical code.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> onColorSelected(adapter, view, position));
        colorAdapter.setOnItemChildClickListener((adapter, view, position) -> onColorChildClicked(adapter, view, position));
    }

    @Override
    protected Toolbar setToolbar() {
        mBinding.layoutToolbar.titleTv.setText(R.string.s_up_down_color);
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_market_color;
    }

    private void onColorSelected(BaseQuickAdapter adapter, View view, int position) {
        // The activity finishes right after, so the list is not redrawn with the new tick.
        selectedPosition = position;
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onColorChildClicked(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
