/*
 * Serves pages straight from the two lists it was given, by position. The lists are kept by
 * reference, so the caller still owns them.
 */
package com.pririren.tgwy.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments, titled by a list of the same order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives a count of 0, so no position is ever requested.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When there are fewer titles than fragments, for example 3 fragments and 2 titles,
        // position 2 gets a null title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
