/*
 * Hands a ViewPager a fixed list of fragments and a parallel list of titles, both looked up by the
 * same page index. The page count comes from the fragment list only, so the titles list must be at
 * least as long.
 */
package com.jaldedex.trade.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab Pager adapter 不带手动缓存
 */
public class TabPagerAdapter2 extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<String> titles;

    public TabPagerAdapter2(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so getItem and getPageTitle are never asked for
        // an index.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {

        // The same fragment instance is returned for a position every time it is requested.
        return fragments.get(position);

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or shorter titles list throws here for a page that getCount still reports.
        return titles.get(position);
    }
}
