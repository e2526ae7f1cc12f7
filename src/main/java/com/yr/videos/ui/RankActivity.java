/*
 * Shows ranking lists in a tab strip over a ViewPager, one RankPagerFragment per title in
 * tabTitles. The fragment index is its channel id. initViews logs two analytics events, builds or
 * reuses the fragments, attaches the page listener and adapter, then links the tabs to the pager.
 * onResume refreshes only the fragment on the current page.
 */
package com.yr.videos.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.yr.videos.R;
import com.yr.videos.ui.fragment.RankPagerFragment;
import com.yr.videos.widget.tab.YJTabLayout;

public class RankActivity extends BaseActivity {

    /**
     * The number of titles sets the number of fragments and pages; channel ids run 0 to 4 in this
     * order.
     */
    static String[] tabTitles = {"全部", "国剧", "韩剧", "英美剧","日剧"};

    @BindView(R.id.tab_layout)
    protected YJTabLayout mTabLayout;

    @BindView(R.id.vp_rank_fragments)
    protected ViewPager mViewPager;

   RankPagerFragment[] fragments = new RankPagerFragment[tabTitles.length];


    @Override
    protected void initViews() {

        MobclickAgent.onEvent(this, "rank_activity_open");
        MobclickAgent.onEvent(this, "zj_rank_all_open_num");

        // After a restore, the fragment manager may already hold pages under the adapter's tags.
        // Reusing them keeps the array pointing at the fragments actually on screen instead of at
        // fresh, detached ones.
        for (int i = 0, len = fragments.length; i < len; i++) {
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>".
            Fragment restored = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_rank_fragments + ":" + i);
            RankPagerFragment mRankPagerFragment = restored instanceof RankPagerFragment
                    ? (RankPagerFragment) restored : new RankPagerFragment();
            // The channel id is set on reused fragments as well as new ones, so it always matches
            // the page index.
            mRankPagerFragment.setChannelId(i);
            fragments[i] = mRankPagerFragment;
        }

        mViewPager.addOnPageChangeListener(new RankActivityPageChangeListener(this));

        mViewPager.setAdapter(new RankActivityPagerAdapter(this, getSupportFragmentManager()));

        // Integer arguments are passed straight to YJTabLayout; their meaning is defined there.
        mTabLayout.setTabGravity(0);

        mTabLayout.setTabMode(1);

        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new RankActivityGlobalLayoutListener(this));

        findViewById(R.id.tool_bar_arrow).setOnClickListener(v -> finish());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against onResume running before initViews has bound the pager.
        if (mViewPager != null && fragments != null) {
            int position = mViewPager.getCurrentItem();
            // Only the visible page is refreshed; for example, with page 2 showing, only
            // fragments[2] reloads and the other fragments stay as they were.
            if (position >= 0 && fragments.length > position) {
                fragments[position].refreshList();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }
}
