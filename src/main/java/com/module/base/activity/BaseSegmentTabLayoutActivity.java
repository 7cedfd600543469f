/*
 * An abstract activity base that inflates a fixed layout with a toolbar, a segment tab strip and a
 * pager, finds those views by id in initView, and forwards tab selections and page selections to
 * two abstract callbacks. Subclasses decide toolbar visibility, pager scrolling and animation
 * through three hooks that default to false, and they supply the pager adapter. The tab strip and
 * the pager are never linked here. A subclass must move the pager from onTabChangeSelect and
 * update the strip from onPageChangeSelected if the two are to stay in step.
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
import com.module.common.widget.tablayout.SegmentTabLayout;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;

/**
 * 自定义 SegmentTabLayout
 *
 * */
public abstract class BaseSegmentTabLayoutActivity<P extends BaseActivityPresenter> extends BaseToolbarActivity<P,
        ViewDataBinding> {

    protected Toolbar toolbar;
    protected AppBarLayout appbarlayout;
    protected View view;
    protected SegmentTabLayout segmentTablayout;
    protected HackyViewPager hackyViewpager;
    protected View toolBar;
    protected TextView toolbarTvLeft;
    protected TextView toolbarTvCenter;
    protected TextView toolbarTvRight;
    protected PagerAdapter mAdapter;

    /**
     * Returns false, consistent with initView fetching every view through findViewById rather than
     * through a binding object.
     */
    @Override
    protected boolean isHasBinding() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_segment_tab_vp_layout;
    }

    //是否开启toolbar
    protected boolean isHasToolbar(){
        return false;
    }
    /**
     * Read once in initView and passed to the pager's setIsScrollable. Override it before the
     * activity starts to change the pager's setting.
     */
    protected boolean isScrollable(){
        return false;
    }

    protected boolean isAnimation(){
        return false;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        //Toolbar
        toolBar = findViewById(R.id.tool_bar);
        // These five lookups search inside the included tool_bar view, so the layout must contain
        // tool_bar or this call dereferences null.
        toolbarTvLeft = (TextView) toolBar.findViewById(R.id.toolbar_tv_left);
        toolbarTvCenter = (TextView) toolBar.findViewById(R.id.toolbar_tv_center);
        toolbarTvRight = (TextView) toolBar.findViewById(R.id.toolbar_tv_right);
        toolbar = (Toolbar) toolBar.findViewById(R.id.toolbar);
        appbarlayout = (AppBarLayout) toolBar.findViewById(R.id.appbarlayout);
        view = findViewById(R.id.view);
        segmentTablayout = (SegmentTabLayout) findViewById(R.id.segment_tablayout);
        hackyViewpager = (HackyViewPager) findViewById(R.id.hacky_viewpager);
        //toolbar初始化
        toolbar.setVisibility(isHasToolbar() ? View.VISIBLE:View.GONE);
        segmentTablayout.setOnTabSelectListener(new OnTabSelectListener() {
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
        if(mAdapter != null){
            hackyViewpager.setAdapter(mAdapter);
        }
    }

    protected abstract void onTabChangeSelect(int position);

    protected abstract void onPageChangeSelected(int position);

    protected abstract PagerAdapter setUpAdapter();

    /**
     * Gives the base class the Toolbar found in initView, so the value is null until initView has
     * run.
     */
    @Override
    protected Toolbar setToolbar() {
        return toolbar;
    }

}
