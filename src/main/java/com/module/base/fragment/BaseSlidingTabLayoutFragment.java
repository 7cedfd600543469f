/*
 * Base for a screen with a sliding tab strip bound to a HackyViewPager, using its own layout
 * without data binding. initViewCreated finds both views and forwards tab clicks to
 * onTabChangeSelect and page changes to onPageChangeSelected. It then applies the isAnimation and
 * isScrollable switches, both off by default, and attaches the adapter from setUpAdapter. Unlike
 * the segment variant, the strip is bound to the pager with setViewPager, so it follows page
 * changes itself.
 */
package com.module.base.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.module.base.R;
import com.module.base.presenter.BaseFragmentPresenter;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.tablayout.SlidingTabLayout;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;

public abstract class BaseSlidingTabLayoutFragment<P extends BaseFragmentPresenter> extends BaseFragment<P, ViewDataBinding> {

    /*
   * 组件
   * */
    protected View view;
    protected SlidingTabLayout slidingTablayout;
    protected HackyViewPager hackyViewpager;
    protected PagerAdapter mAdapter;

    /*
    * ABS方法实现
    * */
    protected abstract PagerAdapter setUpAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_vp_layout;
    }


    @Override
    protected boolean isHasBinding() {
        // Returns false because this layout is used without data binding.
        return false;
    }


    /*
    * 是否加入动画效果
    * */
    protected boolean isAnimation() {
        return false;
    }

    /*
    * ViewPager 是否可以触发左右滑动切换tab
    * */
    protected boolean isScrollable() {
        return false;
    }

    /**
     * Must run before initViewCreated touches these fields.
     */
    public void initView(View v) {
        slidingTablayout = (SlidingTabLayout) v.findViewById(R.id.sliding_tablayout);
        hackyViewpager = (HackyViewPager) v.findViewById(R.id.hacky_viewpager);
    }

    @Override
    protected void initViewCreated(View v, Bundle savedInstanceState) {
        super.initViewCreated(v, savedInstanceState);
        initView(v);
        slidingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                onTabChangeSelect(position);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
        hackyViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onPageChangeSelected(position);
            }
        });
        //是否开启动画
        hackyViewpager.setIsAnimation(isAnimation());
        //是否允许滑动
        hackyViewpager.setIsScrollable(isScrollable());
        //适配器
        mAdapter = setUpAdapter();
        // Skipped when setUpAdapter returns null.
        if (mAdapter != null) {
            hackyViewpager.setAdapter(mAdapter);
        }
        // Runs last, after the adapter is attached, so the strip is bound to a pager that already
        // has its pages.
        slidingTablayout.setViewPager(hackyViewpager);
    }

    /*
    * tab切换done
    * */
    protected abstract void onTabChangeSelect(int position);

    /*
   * viewpager切换done
   * */
    protected abstract void onPageChangeSelected(int position);
}
