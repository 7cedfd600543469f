/*
 * Base for screens with a tab bar over a single FrameLayout, where tab taps are passed to the
 * subclass instead of driving a pager. initView looks up the toolbar and tab views in a fixed
 * layout, shows or hides the toolbar block according to isHasToolbar, wires tab selection to
 * onTabChangeSelect and then fills the tabs from getTabEntity.
 */
package com.module.base.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.module.base.R;
import com.module.base.presenter.BaseActivityPresenter;
import com.module.common.widget.superview.CircleImageView;
import com.module.common.widget.tablayout.CommonTabLayout;
import com.module.common.widget.tablayout.listener.CustomTabEntity;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public abstract class BaseCommonTabFramelayoutLayoutActivity<P extends BaseActivityPresenter> extends BaseToolbarActivity<P, ViewDataBinding> {

    protected View view;
    protected View viewLine;
    protected FrameLayout framelayout;
    protected CommonTabLayout commonTablayout;
    protected CircleImageView circleImageView;
    protected TextView toolbarTvLeft;
    protected TextView toolbarTvCenter;
    protected TextView toolbarTvRight;
    protected View toolBar;
    protected Toolbar toolbar;
    protected AppBarLayout appbarlayout;
    protected PagerAdapter mAdapter;

    public abstract void onTabChangeSelect(int position);

    @Override
    protected boolean isHasBinding() {
        // Views are found with findViewById after a plain setContentView, so no binding is created
        // and mBinding stays null.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bottom_tab_framelayout_layout;
    }


    /**
     * @return 是否需要自己布局 toolbar
     */
    protected boolean isHasToolbar() {
        // The default false hides both the tool_bar block and the view with id view in initView.
        return false;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool_bar);
        // These children are searched inside the tool_bar view, so the layout must contain it even
        // when isHasToolbar is false and it is hidden.
        toolbarTvLeft = toolBar.findViewById(R.id.toolbar_tv_left);
        toolbarTvCenter = toolBar.findViewById(R.id.toolbar_tv_center);
        toolbarTvRight = toolBar.findViewById(R.id.toolbar_tv_right);
        toolbar = toolBar.findViewById(R.id.toolbar);
        appbarlayout = toolBar.findViewById(R.id.appbarlayout);
        view = findViewById(R.id.view);
        framelayout = (FrameLayout) findViewById(R.id.tab_framelayout);
        viewLine = findViewById(R.id.view_line);
        commonTablayout = (CommonTabLayout) findViewById(R.id.common_tablayout);
        circleImageView = (CircleImageView) findViewById(R.id.circleimageview);
        toolBar.setVisibility(isHasToolbar() ? View.VISIBLE : View.GONE);
        view.setVisibility(isHasToolbar() ? View.VISIBLE : View.GONE);
        commonTablayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Only new selections reach the subclass; tapping the current tab again goes to
                // onTabReselect, which does nothing.
                onTabChangeSelect(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The listener is attached before the tab data is set; getTabEntity is asked once, during
        // initView.
        commonTablayout.setTabData(getTabEntity());
    }

    protected abstract ArrayList<CustomTabEntity> getTabEntity();

    @Override
    protected Toolbar setToolbar() {
        // Returns the toolbar found in initView, so it is null if asked for before initView has
        // run.
        return toolbar;
    }


}
