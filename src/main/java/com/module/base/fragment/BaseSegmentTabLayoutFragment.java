/*
 * Base for a screen with a segmented tab control above a HackyViewPager, inflated from its own
 * layout without data binding. initViewCreated looks up the views by id through initView, then
 * forwards tab clicks to onTabChangeSelect and page changes to onPageChangeSelected. The tab
 * control and the pager are not linked here, so subclasses keep them in step through those two
 * hooks. Paging animation and swiping come from isAnimation and isScrollable, both off by default,
 * and the pager gets whatever adapter setUpAdapter returns.
 */
package com.module.base.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.base.R;
import com.module.base.presenter.BaseFragmentPresenter;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.superview.SuperButton;
import com.module.common.widget.tablayout.SegmentTabLayout;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;

public abstract class BaseSegmentTabLayoutFragment<P extends BaseFragmentPresenter> extends BaseFragment<P, ViewDataBinding> {
    /*
    * 组件
    * */
    protected View view;
    protected SuperButton superbutton;
    protected AppCompatTextView leftActv, rightActv;
    protected SegmentTabLayout segmentTablayout;
    protected HackyViewPager hackyViewpager;
    protected PagerAdapter mAdapter;

    /*
    * ABS方法实现
    * */
    protected abstract PagerAdapter setUpAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_segment_tab_vp_layout;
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
        // Passed to setIsScrollable in initViewCreated; false by default.
        return false;
    }


    /**
     * Must run before the listeners are added, since initViewCreated uses these fields right after
     * calling it.
     */
    public void initView(View v) {
        superbutton = (SuperButton) v.findViewById(R.id.superbutton);
        leftActv = (AppCompatTextView) v.findViewById(R.id.left_actv);
        rightActv = (AppCompatTextView) v.findViewById(R.id.right_actv);
        segmentTablayout = (SegmentTabLayout) v.findViewById(R.id.segment_tablayout);
        hackyViewpager = (HackyViewPager) v.findViewById(R.id.hacky_viewpager);
    }

    @Override
    protected void initViewCreated(View v, Bundle savedInstanceState) {
        super.initViewCreated(v, savedInstanceState);
        initView(v);
        segmentTablayout.setOnTabSelectListener(new OnTabSelectListener() {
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
        // A null adapter leaves the pager without pages instead of failing.
        if (mAdapter != null) {
            hackyViewpager.setAdapter(mAdapter);
        }
    }

    protected abstract void onTabChangeSelect(int position);

    protected abstract void onPageChangeSelected(int position);
}
