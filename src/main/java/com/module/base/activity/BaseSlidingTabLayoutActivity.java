/*
 * An abstract activity base built like the segment variant, but on activity_tab_vp_layout with a
 * sliding tab strip. initView finds the toolbar pieces and the pager, wires the tab-select and
 * page-select callbacks to abstract methods, and applies the scroll and animation hooks. It then
 * installs the subclass adapter and attaches the strip to the pager. Because of that attachment,
 * the strip follows the pager directly, while the callbacks still let subclasses react to either
 * event.
 */
package com.module.base.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.module.base.R;
import com.module.base.presenter.BaseActivityPresenter;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.tablayout.SlidingTabLayout;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;

/**
 * 自定义 SlidingTabLayout
 *
 * */
public abstract class BaseSlidingTabLayoutActivity<P extends BaseActivityPresenter> extends BaseToolbarActivity<P,
        ViewDataBinding> {

    protected Toolbar toolbar;
    protected AppBarLayout appbarlayout;
    protected View view;
    protected SlidingTabLayout slidingTablayout;
    protected HackyViewPager hackyViewpager;
    protected View toolBar;
    protected TextView toolbarTvLeft;
    protected TextView toolbarTvCenter;
    protected TextView toolbarTvRight;
    protected PagerAdapter mAdapter;

    /**
     * Returns false because initView obtains all views with findViewById instead of a generated
     * binding.
     */
    @Override
    protected boolean isHasBinding() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_vp_layout;
    }

    protected abstract PagerAdapter setUpAdapter();

    /**
     * All three hooks default to false: the Toolbar is hidden, and both flags are passed as false
     * to the pager. Override a hook to change its value.
     */
    protected boolean isHasToolbar(){
        return false;
    }

    protected boolean isScrollable(){
        return false;
    }

    protected boolean isAnimation(){
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool_bar);
        // The text views, the Toolbar and the AppBarLayout are looked up under tool_bar, so that
        // view must be present in the inflated layout.
        toolbarTvLeft = (TextView) toolBar.findViewById(R.id.toolbar_tv_left);
        toolbarTvCenter = (TextView) toolBar.findViewById(R.id.toolbar_tv_center);
        toolbarTvRight = (TextView) toolBar.findViewById(R.id.toolbar_tv_right);
        toolbar = (Toolbar) toolBar.findViewById(R.id.toolbar);
        appbarlayout = (AppBarLayout) toolBar.findViewById(R.id.appbarlayout);

        view = findViewById(R.id.view);
        slidingTablayout = (SlidingTabLayout) findViewById(R.id.sliding_tablayout);
        hackyViewpager = (HackyViewPager) findViewById(R.id.hacky_viewpager);

        // Only the inner Toolbar is toggled. The enclosing tool_bar view is not changed.
        toolbar.setVisibility(isHasToolbar() ? View.VISIBLE:View.GONE);

        slidingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                onTabChangeSelect(position);
            }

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
        hackyViewpager.setIsAnimation(isAnimation());
        hackyViewpager.setIsScrollable(isScrollable());
        //Fragment Adapter
        mAdapter = setUpAdapter();
        // A null adapter from setUpAdapter leaves the pager without an adapter.
        if(mAdapter != null){
            hackyViewpager.setAdapter(mAdapter);
        }
        // Runs after setAdapter, so when an adapter was supplied the pager already holds it at the
        // moment the strip is attached.
        slidingTablayout.setViewPager(hackyViewpager);

    }
    protected abstract void onTabChangeSelect(int position);
    protected abstract void onPageChangeSelected(int position);

    @Override
    protected Toolbar setToolbar() {
        return toolbar;
    }

}
