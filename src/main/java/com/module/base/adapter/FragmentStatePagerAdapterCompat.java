package com.module.base.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Base of the app's fragment pager adapters; subclasses supply the pages.
 */
public abstract class FragmentStatePagerAdapterCompat extends FragmentStatePagerAdapter {

    public FragmentStatePagerAdapterCompat(FragmentManager fm) {
        super(fm);
    }
}
