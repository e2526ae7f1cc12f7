/*
 * Serves RankActivity's ranking fragments, built up front, to the pager, with one page and one
 * title per entry of tabTitles.
 */
package com.yr.videos.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * RankActivity's pages: the ranking fragments it built up front, one per tab title.
 */
class RankActivityPagerAdapter extends FragmentPagerAdapter {

    private final RankActivity activity;

    RankActivityPagerAdapter(RankActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the array directly, so fragments must hold at least as many entries as
        // tabTitles.
        return activity.fragments[position];
    }

    @Override
    public int getCount() {
        return RankActivity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the same array as the page count, so titles and pages stay aligned.
        return RankActivity.tabTitles[position];
    }
}
