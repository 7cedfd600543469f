/*
 * Shows a pager of NewsListFragment pages, one per entry in the monographic_arrays string array,
 * under a tab strip. The tab strip is either the fixed `tab` layout or the scrolling `tabScroll`
 * layout, chosen by screen width. Tab selection moves a background drawable between tab title
 * views, which getTabView reaches by reflection. After lazy init, the fragment listens on RxBus
 * for the explore refresh string. On that event it refreshes every NewsListFragment child and, a
 * second later, posts a refresh-done event carrying tabIndex, which comes from the "index"
 * argument written by newInstance.
 */
package com.jaldedex.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.FragmentMonographicAnalysisBinding;
import com.jaldedex.trade.adapter.TabPagerAdapter2;
import com.module.base.fragment.BaseFragment;
import com.module.common.rxbus.RxBus;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.presenter.RxPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description 专题分析
 */
public class MonographicFragment extends BaseFragment<RxPresenter, FragmentMonographicAnalysisBinding> implements TabLayout.OnTabSelectedListener {

    /**
     * Stays -1 unless initViewCreated finds arguments; it is the payload of the refresh-done event
     * posted after a refresh.
     */
    private int tabIndex = -1;

    public static MonographicFragment newInstance(int tabIndex) {
        MonographicFragment fragment = new MonographicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the tab's title TextView or null. It looks up the private field "view" on
     * TabLayout.Tab, falling back to "mView", reads it as a LinearLayout and takes child 1. Any
     * failure in that chain (no such field, wrong type, null layout) is printed and yields null,
     * so every caller null-checks.
     */
    public TextView getTabView(TabLayout.Tab tab) {
        TextView title = null;
        try {
            // try both known field names of the tab view
            Field field = null;
            try {
                field = TabLayout.Tab.class.getDeclaredField("view");
            } catch (NoSuchFieldException e) {
            }
            if (field == null) {
                try {
                    field = TabLayout.Tab.class.getDeclaredField("mView");
                } catch (NoSuchFieldException e) {
                }
            }
            if (field != null) {
                field.setAccessible(true);
                LinearLayout layout = (LinearLayout) field.get(tab);
                title = (TextView) layout.getChildAt(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monographic_analysis;
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index");
        }

        TabLayout tabLayout = null;
        int paddingDp6 = DensityUtil.dp2px(6);
        int paddingDp2 = DensityUtil.dp2px(2.5f);
        // Narrow screens get the scrolling strip and the other strip is hidden, so only one is
        // ever visible. For example, a 1080 px wide screen at density 3 is under 375 × 3 = 1125
        // px, so it uses tabScroll.
        if (DensityUtil.getWidth(mContext) < DensityUtil.dp2px(375)) {
            mBinding.tab.setVisibility(View.GONE);
            mBinding.tabScroll.setVisibility(View.VISIBLE);
            tabLayout = mBinding.tabScroll;
        } else {
            mBinding.tabScroll.setVisibility(View.GONE);
            mBinding.tab.setVisibility(View.VISIBLE);
            tabLayout = mBinding.tab;
        }

        // The title count drives the page count, the offscreen limit and the padding loop below.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.monographic_arrays));

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Pages are numbered from 1, so the first title gets NewsListFragment.newInstance(1).
            fragments.add(NewsListFragment.newInstance(i + 1));
        }
        TabPagerAdapter2 adapter = new TabPagerAdapter2(getChildFragmentManager(), fragments, titles);
        // With the limit equal to the page count, the pager keeps every created page, so the
        // refresh handler's getFragments() can reach all of them.
        mBinding.viewpager.setOffscreenPageLimit(titles.size());
        mBinding.viewpager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter titles, so getTabAt in the loops
        // below only works after this call.
        tabLayout.setupWithViewPager(mBinding.viewpager);
        mBinding.viewpager.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so the initial selection does not call
        // onTabSelected; tab 0's background is set by hand below instead.
        tabLayout.addOnTabSelectedListener(this);
        mBinding.viewpager.setIsScrollable(false);

        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mBinding.viewpager.handlePageScroll();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Each title gets 6 dp left and right padding and 2.5 dp top and bottom padding.
        for (int i = 0; i < titles.size(); i++) {
            TextView tabView = getTabView(tabLayout.getTabAt(i));
            if (tabView != null)
                tabView.setPadding(paddingDp6, paddingDp2, paddingDp6, paddingDp2);
        }
        TextView tabView = getTabView(tabLayout.getTabAt(0));
        if (tabView != null)
            tabView.setBackgroundResource(R.drawable.bg_explore_sub_tab_bg);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Subscribing here rather than in initViewCreated means refresh events sent before lazy
        // init are not handled.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (TextUtils.equals(s, "rxbus_code_explore_refresh")) {
                    List<Fragment> childFragment = getChildFragmentManager().getFragments();
                    for (Fragment fragment : childFragment) {
                        if (fragment instanceof NewsListFragment) {
                            ((NewsListFragment) fragment).refresh();
                        }
                    }
                    // The done event is posted 1000 ms after the child refresh calls are issued,
                    // without waiting for their results.
                    new Handler().postDelayed(() -> postRefreshDone(), 1000);
                }
            }

            private void postRefreshDone() {
                RxBus.getDefault().post(MonographicFragment.this.tabIndex, "rxbus_code_explore_refresh_done");
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tabView = getTabView(tab);
        if (tabView != null)
            tabView.setBackgroundResource(R.drawable.bg_explore_sub_tab_bg);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabView = getTabView(tab);
        if (tabView != null)
            tabView.setBackground(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
