/*
 * Builds a tab strip above a ViewPager on top of BaseFragment, using plain layout inflation
 * because isHasBinding returns false. When BaseFragment calls initViewCreated, the views are
 * looked up first and then configured: tab selections go to onTabChangeSelect, tab reselection is
 * ignored, page swipes go to onPageChangeSelected, and the swipe and animation flags and the
 * adapter are applied. This class does not link the tab strip and the pager itself, so a subclass
 * keeps them in step through those two callbacks.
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
import com.module.common.widget.tablayout.CommonTabLayout;
import com.module.common.widget.tablayout.listener.CustomTabEntity;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public abstract class BaseCommonTabLayoutFragment<P extends BaseFragmentPresenter> extends BaseFragment<P, ViewDataBinding> {
    protected HackyViewPager hackyViewpager;
    protected CommonTabLayout commonTablayout;
    protected View view;
    protected PagerAdapter mAdapter;

    @Override
    protected boolean isHasBinding() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bottom_tab_vp_layout;
    }

    public void initView(View view) {
        // Both lookups must run before initViewCreated touches the widgets; otherwise the listener
        // and adapter calls below would dereference null fields.
        hackyViewpager = view.findViewById(R.id.hacky_viewpager);
        commonTablayout = view.findViewById(R.id.common_tablayout);
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        initView(view);
        commonTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                onTabChangeSelect(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        commonTablayout.setTabData(getTabEntity());
        hackyViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onPageChangeSelected(position);
            }
        });
        hackyViewpager.setIsAnimation(isAnimation());
        hackyViewpager.setIsScrollable(isScrollable());
        // A subclass may return null here, and the pager is then left with no adapter.
        mAdapter = setUpAdapter();
        if (mAdapter != null) {
            hackyViewpager.setAdapter(mAdapter);
        }
    }

    /**
     * Both flags default to false, so the pager neither swipes nor animates unless a subclass
     * overrides them.
     */
    protected boolean isScrollable() {
        return false;
    }

    protected boolean isAnimation() {
        return false;
    }

    protected abstract void onTabChangeSelect(int position);

    protected abstract void onPageChangeSelected(int position);

    protected abstract ArrayList<CustomTabEntity> getTabEntity();

    protected abstract PagerAdapter setUpAdapter();
}
