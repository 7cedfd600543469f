/*
 * Shows a filter sheet where the user picks economic regions and star ratings from two
 * three-column grids, each filled from a string array resource that includes the "all" label. The
 * current picks live in two comma-terminated strings (for example "A,B,") held by the activity and
 * mirrored into each adapter, which redraws every tile from that string. Taps go through
 * onItemClick, which edits the string and pushes it back to the adapter. Reset empties both
 * strings, confirm posts them on RxBus under "filterUpdate" and closes, and the toolbar action
 * backs out without posting anything.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.EconomicFilterBinding;
import com.jaldedex.trade.mvp.entity.FilterEntity;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.decoration.SpacingItemDecoration;
import com.jaldedex.trade.widget.ratingbar.StarBar;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.rxbus.RxBus;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.presenter.RxPresenter;

import java.util.Arrays;
import java.util.List;

/**
 * 按地区和星级筛选
 */
public class EconomicFilterActivity extends BaseMvpActivity<RxPresenter, EconomicFilterBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Selected region names, each followed by a comma; an empty string means nothing is picked,
     * which the grid shows as the "all" tile being selected.
     */
    private String selectedAreas;
    private String selectedStars;
    /**
     * Localized text of the "all" entry, compared against tapped items and tile labels to tell the
     * catch-all tile apart from real regions and star values.
     */
    private String allLabel;

    private AreaFilterAdapter areaAdapter;
    private StarFilterAdapter starAdapter;

    /**
     * Both arguments are passed through as extras and may be null or empty; initView turns either
     * case into "" so that no filter is preselected.
     */
    public static void start(Context context, String areas, String stars) {
        Intent intent = new Intent(context, EconomicFilterActivity.class);
        intent.putExtra("areas", areas);
        intent.putExtra("stars", stars);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // The exit animation is applied right after super.finish(), so this close plays the
        // bottom-out transition.
        super.finish();
        overridePendingTransition(R.anim.anim_bottom_silent, R.anim.anim_bottom_out);
    }

    @Override
    protected void initView(Bundle bundle) {
        final Intent intent = getIntent();
        if (intent != null) {
            // Reads each extra into the shared state before the adapters are built, so the first
            // draw already highlights the incoming picks.
            selectedAreas = TextUtils.isEmpty(intent.getStringExtra("areas")) ? "" : intent.getStringExtra("areas");
            selectedStars = TextUtils.isEmpty(intent.getStringExtra("stars")) ? "" : intent.getStringExtra("stars");
        }
        allLabel = getString(R.string.s_all);
        areaAdapter = new AreaFilterAdapter();
        // The selection is set before the data because convert calls contains on this string, so
        // it must be non-null by the time any tile is bound.
        areaAdapter.setSelectedAreas(selectedAreas);
        List<String> areas = Arrays.asList(getResources().getStringArray(R.array.economic_areas));
        areaAdapter.setNewData(areas);
        areaAdapter.setOnItemClickListener(this);
        mBinding.areaRecycler.setHasFixedSize(true);
        mBinding.areaRecycler.setNestedScrollingEnabled(false);
        mBinding.areaRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Both grids use the same spacing: three columns, with the dp gaps converted to pixels for
        // the current screen density.
        mBinding.areaRecycler.addItemDecoration(new SpacingItemDecoration(3, DensityUtil.dp2px(21.5f), DensityUtil.dp2px(12.5f), false));
        mBinding.areaRecycler.setAdapter(areaAdapter);
        starAdapter = new StarFilterAdapter();
        starAdapter.setSelectedStars(selectedStars);
        List<String> starList = Arrays.asList(getResources().getStringArray(R.array.economic_stars));
        starAdapter.setNewData(starList);
        starAdapter.setOnItemClickListener(this);
        mBinding.starRecycler.setHasFixedSize(true);
        mBinding.starRecycler.setNestedScrollingEnabled(false);
        mBinding.starRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.starRecycler.addItemDecoration(new SpacingItemDecoration(3, DensityUtil.dp2px(21.5f), DensityUtil.dp2px(12.5f), false));
        mBinding.starRecycler.setAdapter(starAdapter);
        mBinding.resetButton.setOnClickListener(this);
        mBinding.confirmButton.setOnClickListener(this);
        mBinding.toolbarLayout.toolbarTvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                selectedAreas = "";
                areaAdapter.setSelectedAreas("");
                selectedStars = "";
                starAdapter.setSelectedStars("");
                break;
            case R.id.btn_confirm:
                // Copies the current strings as they are, so a receiver gets "" for "all" and, for
                // example, "A,B," for two picked regions.
                FilterEntity filterEntity = new FilterEntity();
                filterEntity.filterAreas = selectedAreas;
                filterEntity.filterStars = selectedStars;
                RxBus.getDefault().post(filterEntity, "filterUpdate");
                finish();
                break;
            case R.id.toolbar_tv_right:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom-in enter transition for this launch.
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_silent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) adapter.getItem(position);
        if (item == null) return;
        if (adapter == areaAdapter) {
            // Nothing selected yet: tapping "all" does nothing, and any other item starts the
            // list, e.g. tapping "A" gives "A,".
            if (TextUtils.isEmpty(selectedAreas)) {
                if (!TextUtils.equals(item, allLabel)) {
                    selectedAreas = item + ",";
                    areaAdapter.setSelectedAreas(selectedAreas);
                }
            } else {
                // Tapping "all" while picks exist clears all of them.
                if (TextUtils.equals(item, allLabel)) {
                    selectedAreas = "";
                    areaAdapter.setSelectedAreas("");
                } else if (!selectedAreas.contains(item)) {
                    // An item not yet found in the string is appended with its trailing comma,
                    // e.g. "A," plus a tap on "B" gives "A,B,".
                    selectedAreas = selectedAreas + item + ",";
                    areaAdapter.setSelectedAreas(selectedAreas);
                } else {
                    // An item already picked is removed by splitting and rejoining the rest: with
                    // "A,B," a tap on "B" yields [A, B] and rebuilds "A,". When only one item is
                    // left the length check fails and nothing changes, so the last pick can only
                    // be dropped via "all" or reset.
                    String[] array = selectedAreas.split(",");
                    if (array.length > 1) {
                        StringBuilder sb = new StringBuilder();
                        for (String s : array) {
                            if (!TextUtils.equals(s, item)) {
                                sb.append(s).append(",");
                            }
                        }
                        selectedAreas = sb.toString();
                        areaAdapter.setSelectedAreas(selectedAreas);
                    }
                }
            }
        } else if (adapter == starAdapter) {
            // Same rules as the region grid, applied to the star values.
            if (TextUtils.isEmpty(selectedStars)) {
                if (!TextUtils.equals(item, allLabel)) {
                    selectedStars = item + ",";
                    starAdapter.setSelectedStars(selectedStars);
                }
            } else {
                if (TextUtils.equals(item, allLabel)) {
                    selectedStars = "";
                    starAdapter.setSelectedStars("");
                } else if (!selectedStars.contains(item)) {
                    selectedStars = selectedStars + item + ",";
                    starAdapter.setSelectedStars(selectedStars);
                } else {
                    String[] array = selectedStars.split(",");
                    if (array.length > 1) {
                        StringBuilder sb = new StringBuilder();
                        for (String s : array) {
                            if (!TextUtils.equals(s, item)) {
                                sb.append(s).append(",");
                            }
                        }
                        selectedStars = sb.toString();
                        starAdapter.setSelectedStars(selectedStars);
                    }
                }
            }
        }
    }

    @Override
    protected Toolbar setToolbar() {
        // The title reflects network state at the moment this runs, showing the interruption text
        // instead of the filter title when offline.
        mBinding.toolbarLayout.titleTv.setText(getString(NetWorkUtils.isNetWorkAvailable() ? R.string.s_filter
                : R.string.s_network_interruption));
        mBinding.toolbarLayout.titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mBinding.toolbarLayout.toolbarTvRight.setText(R.string.s_cancle);
        // Puts the delete icon after the cancel text; the zeros leave the other sides without a
        // drawable.
        mBinding.toolbarLayout.toolbarTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.titlebar_icon_del, 0);
        return mBinding.toolbarLayout.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_economic_filter;
    }

    /**
     * Region tile adapter; it keeps its own reference to the selection string, which
     * setSelectedAreas replaces on every change.
     */
    class AreaFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String selectedAreas;

        AreaFilterAdapter() {
            super(R.layout.item_economic_filter);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Region tiles always show text, so the star bar from the shared item layout is
            // hidden.
            helper.setVisible(R.id.starbar, false);
            helper.setVisible(R.id.tv_content, true);
            helper.setText(R.id.tv_content, item);
            // The "all" tile is highlighted only when no region is selected; every other tile is
            // highlighted when its name appears in the selection string.
            if (item.equals(allLabel)) {
                if (TextUtils.isEmpty(selectedAreas)) {
                    helper.setBackgroundRes(R.id.layout_root, R.drawable.bg_economic_filter_selected);
                    helper.setTextColor(R.id.tv_content, getAppColor(R.color.C1));
                } else {
                    helper.setBackgroundRes(R.id.layout_root, R.drawable.bg_economic_filter);
                    helper.setTextColor(R.id.tv_content, getAppColor(R.color.C6));
                }
            } else {
                if (selectedAreas.contains(item)) {
                    helper.setBackgroundRes(R.id.layout_root, R.drawable.bg_economic_filter_selected);
                    helper.setTextColor(R.id.tv_content, getAppColor(R.color.C1));
                } else {
                    helper.setBackgroundRes(R.id.layout_root, R.drawable.bg_economic_filter);
                    helper.setTextColor(R.id.tv_content, getAppColor(R.color.C6));
                }
            }
        }

        void setSelectedAreas(String selectedAreas) {
            this.selectedAreas = selectedAreas;
            // The whole grid is redrawn, since a single tap can change both the tapped tile and
            // the "all" tile.
            notifyDataSetChanged();
        }
    }

    /**
     * Star tile adapter on the same item layout; entries other than "all" are drawn as a star bar
     * instead of text.
     */
    class StarFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String selectedStars;

        StarFilterAdapter() {
            super(R.layout.item_economic_filter);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The "all" tile keeps its text and follows the same highlight rule as in the region
            // grid.
            if (item.equals(allLabel)) {
                helper.setVisible(R.id.starbar, false);
                helper.setVisible(R.id.tv_content, true);
                helper.setText(R.id.tv_content, item);
                if (TextUtils.isEmpty(selectedStars)) {
                    helper.setBackgroundRes(R.id.layout_root, R.drawable.bg_economic_filter_selected);
                    helper.setTextColor(R.id.tv_content, getAppColor(R.color.C1));
                } else {
                    helper.setBackgroundRes(R.id.layout_root, R.drawable.bg_economic_filter);
                    helper.setTextColor(R.id.tv_content, getAppColor(R.color.C6));
                }
            } else {
                helper.setVisible(R.id.starbar, true);
                helper.setVisible(R.id.tv_content, false);
                StarBar starBar = helper.getView(R.id.starbar);
                // Every entry except "all" in the star array must parse as an integer, because it
                // is handed to the star bar as a number; a non-numeric entry throws
                // NumberFormatException here.
                starBar.setStar(Integer.valueOf(item));
                // Star tiles only change background, since their text view is hidden; with nothing
                // selected, every star tile is drawn unhighlighted.
                if (TextUtils.isEmpty(selectedStars)) {
                    helper.setBackgroundRes(R.id.layout_root, R.drawable.bg_economic_filter);
                } else {
                    if (selectedStars.contains(item)) {
                        helper.setBackgroundRes(R.id.layout_root, R.drawable.bg_economic_filter_selected);
                    } else {
                        helper.setBackgroundRes(R.id.layout_root, R.drawable.bg_economic_filter);
                    }
                }
            }
        }

        void setSelectedStars(String selectedStars) {
            this.selectedStars = selectedStars;
            notifyDataSetChanged();
        }
    }
}
