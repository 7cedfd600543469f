/*
 * Base for tabbed screens whose pages sit in a HackyViewPager, with a CommonTabLayout as the tab
 * bar. initView finds the toolbar, pager and tab views in a fixed layout and hides the toolbar
 * block unless isHasToolbar returns true. It then forwards tab taps to onTabChangeSelect and page
 * changes to onPageChangeSelected, applies the pager's animation and scroll flags, and installs
 * the adapter from setUpAdapter. The tab bar and the pager are not linked to each other here; each
 * only reports to the subclass through its own callback.
 */
package com.module.base.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.module.base.R;
import com.module.base.presenter.BaseActivityPresenter;
import com.module.common.view.HackyViewPager;
import com.module.common.widget.superview.CircleImageView;
import com.module.common.widget.tablayout.CommonTabLayout;
import com.module.common.widget.tablayout.listener.CustomTabEntity;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public abstract class BaseCommonTabLayoutActivity<P extends BaseActivityPresenter> extends BaseToolbarActivity<P, ViewDataBinding> {
    protected View view;
    protected View viewLine;
    protected HackyViewPager hackyViewpager;
    protected CommonTabLayout commonTablayout;
    protected CircleImageView circleImageView;
    protected TextView toolbarTvLeft;
    protected TextView toolbarTvCenter;
    protected TextView toolbarTvRight;
    protected View toolBar;
    protected Toolbar toolbar;
    protected AppBarLayout appbarlayout;
    protected PagerAdapter mAdapter;

    @Override
    protected boolean isHasBinding() {
        // Views are found with findViewById after a plain setContentView, so no binding is created
        // and mBinding stays null.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bottom_tab_vp_layout;
    }

    /**
     * @return 是否需要自己布局 toolbar
     */
    protected boolean isHasToolbar() {
        // The default false hides both the tool_bar block and the view with id view in initView.
        return false;
    }

    /**
     * @return 是否是滑动动画
     */
    protected boolean isAnimation() {
        return false;
    }


    /**
     * @return 是否可以滑动
     */
    protected boolean isScrollable() {
        // This and isAnimation are read once in initView and handed to the pager; changing what
        // they return later does not affect a pager that is already set up.
        return false;
    }

    /**
     * 设置 Adapter
     *
     * @return
     */
    protected abstract PagerAdapter setUpAdapter();

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool_bar);
        // These children are searched inside the tool_bar view, so the layout must contain it even
        // when it is hidden.
        toolbarTvLeft = toolBar.findViewById(R.id.toolbar_tv_left);
        toolbarTvCenter = toolBar.findViewById(R.id.toolbar_tv_center);
        toolbarTvRight = toolBar.findViewById(R.id.toolbar_tv_right);
        toolbar = toolBar.findViewById(R.id.toolbar);
        appbarlayout = toolBar.findViewById(R.id.appbarlayout);
        view = findViewById(R.id.view);
        hackyViewpager = findViewById(R.id.hacky_viewpager);
        viewLine = findViewById(R.id.view_line);
        commonTablayout = (CommonTabLayout) findViewById(R.id.common_tablayout);
        circleImageView = (CircleImageView) findViewById(R.id.circleimageview);

        toolBar.setVisibility(isHasToolbar() ? View.VISIBLE : View.GONE);
        view.setVisibility(isHasToolbar() ? View.VISIBLE : View.GONE);
        commonTablayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Reselecting the current tab goes to onTabReselect instead and is ignored.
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
                // Reports the new page index to the subclass; this covers swipes as well as
                // setCurrentItem calls, separately from the tab callback above.
                onPageChangeSelected(position);

            }
        });
        hackyViewpager.setIsAnimation(isAnimation());
        hackyViewpager.setIsScrollable(isScrollable());
        // The adapter is asked for after the listener and flags are in place; a null result leaves
        // the pager without an adapter instead of failing, and mAdapter stays null.
        mAdapter = setUpAdapter();
        if (mAdapter != null) {
            hackyViewpager.setAdapter(mAdapter);
        }
    }

    protected abstract void onPageChangeSelected(int position);

    protected abstract ArrayList<CustomTabEntity> getTabEntity();

    public abstract void onTabChangeSelect(int position);

    @Override
    protected Toolbar setToolbar() {
        // Returns the toolbar found in initView, so it is null if asked for before initView has
        // run.
        return toolbar;
    }
}
