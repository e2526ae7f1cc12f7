package com.yr.videos.ui;

import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts each ranking tab the user turns to; the first tab's open is counted by RankActivity.
 */
class RankActivityPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /** Events in the order of RankActivity.tabTitles. */
    private static final String[] EVENTS = {"zj_rank_all_open_num", "zj_rank_china_open_num",
            "zj_rank_korea_open_num", "zj_rank_anglo_american_open_num", "zj_rank_japan_open_num"};

    private final RankActivity activity;

    RankActivityPageChangeListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions beyond the event list are skipped instead of throwing; position 2 counts
        // zj_rank_korea_open_num.
        if (position >= 0 && position < EVENTS.length) {
            MobclickAgent.onEvent(activity, EVENTS[position]);
        }
    }
}
