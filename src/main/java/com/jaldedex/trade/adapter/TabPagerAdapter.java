/*
 * Supplies pager pages from a fragment list and a parallel title list given to the constructor.
 * getItem caches each fragment by position in fragmentCache, so later calls return the same
 * instance. A position past the end of the list gets a new empty Fragment.
 */
package com.jaldedex.trade.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.module.base.adapter.FragmentStatePagerAdapterCompat;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapterCompat {

    private List<String> titles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    private SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public TabPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null fragment list means no pages, and getItem guards the same case.
        return (fragments != null) ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentCache.get(position);

        if (fragment == null) {
            if (fragments != null && fragments.size() > position) {
                fragment = fragments.get(position);
            } else {
                fragment = new Fragment();
            }

            fragmentCache.put(position, fragment);
        }

        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed directly, so it needs an entry for each position below getCount().
        return titles.get(position);
    }
}
