/*
 * Shows two recharge pages, RechargeFragment3 and TelegraphicRechargeFragment, in a ViewPager
 * under a tab bar whose titles come from a string array resource. A tab click moves the pager and
 * a swipe moves the tab, which keeps the two in step.
 */
package com.jaldedex.trade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.FragmentRechargeBinding;
import com.jaldedex.trade.presenter.RechargePresenter2;
import com.module.base.fragment.BaseFragment;
import com.module.common.widget.tablayout.listener.OnTabSelectListener;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(RechargePresenter2.class)
public class RechargeFragment extends BaseFragment<RechargePresenter2, FragmentRechargeBinding> {

    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        // getPageTitle indexes this array by pager position, so it needs at least as many entries
        // as fragments has pages.
        titles = getResources().getStringArray(R.array.recharge_titles);
        mBinding.tab.setTabData(titles);


        // Clearing first stops the page list from growing when the view is created again.
        fragments.clear();
        fragments.add(new RechargeFragment3());
        fragments.add(new TelegraphicRechargeFragment());
        mBinding.viewpager.setAdapter(new RechargePagerAdapter(getChildFragmentManager()));
        mBinding.viewpager.setCurrentItem(0);
        mBinding.tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                mBinding.tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Reads the outer fragments and titles fields directly, so the page count follows the list.
     */
    private class RechargePagerAdapter extends FragmentPagerAdapter {
        public RechargePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
