/*
 * Shows ranking lists in five pages, one RankPagerFragment for each title, inside a ViewPager
 * linked to a tab strip. initView creates the fragments with types 0 to 4 matching the title
 * positions. It adds a page listener that logs a per-category analytics event, then an adapter
 * that serves those same fragment instances. After the first layout pass it asks every fragment to
 * update its content. onResume asks only the currently shown fragment to refresh its list.
 */
package com.yr.azj.ui;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.yr.azj.R;
import com.yr.azj.ui.fragment.RankPagerFragment;
import com.yr.azj.widget.tab.YJTabLayout;

public class RankActivity extends BaseActivity {
    /**
     * Tab titles; a title's index is also the type passed to the fragment at that position, so the
     * order sets which category each page shows.
     */
    static String[] titles = new String[]{"全部", "国剧", "韩剧", "英美剧", "日剧"};
    /**
     * Sized from titles so the adapter count and fragments array always have the same length, five
     * here.
     */
    RankPagerFragment[] fragments = new RankPagerFragment[titles.length];

    @BindView(R.id.vp_rank_fragments)
    protected ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    protected YJTabLayout mTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {

        MobclickAgent.onEvent(this, "rank_activity_open");
        // The all-category event is logged directly because page 0 is shown at start without a
        // page-selection change.
        MobclickAgent.onEvent(this,"zj_rank_all_open_num");

        int count = fragments.length;
        for (int i = 0; i < count; i++) {
            fragments[i] = new RankPagerFragment();
            // setType(i) ties fragment i to title i, for example index 3 to the fourth title.
            fragments[i].setType(i);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Positions follow the titles order; a position above 4 logs nothing.
                switch (position){
                    case 0:
                        MobclickAgent.onEvent(RankActivity.this,"zj_rank_all_open_num");
                        break;
                    case 1:
                        MobclickAgent.onEvent(RankActivity.this,"zj_rank_china_open_num");
                        break;
                    case 2:
                        MobclickAgent.onEvent(RankActivity.this,"zj_rank_korea_open_num");
                        break;
                    case 3:
                        MobclickAgent.onEvent(RankActivity.this,"zj_rank_anglo_american_open_num");
                        break;
                    case 4:
                        MobclickAgent.onEvent(RankActivity.this,"zj_rank_japan_open_num");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance so the array and the pager share the same objects
                // that onGlobalLayout and onResume call into.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setTabGravity(0);
        mTabLayout.setTabMode(1);
        // Linking after setAdapter lets the tab strip take its tab labels from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);


        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {

                // Removes itself at once so the content update runs only on the first layout pass,
                // not on every later relayout.
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int count = fragments.length;
                for (int i = 0; i < count; i++) {
                    // Every fragment is told to update, not only the visible page.
                    fragments[i].updateContent();
                }
            }
        });

        // The toolbar arrow finishes the activity directly rather than going through
        // onBackPressed.
        findViewById(R.id.tool_bar_arrow).setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager != null) {
            if (fragments != null) {
                int index = mViewPager.getCurrentItem();
                // Refreshes only the current page; for example, with getCurrentItem returning 2
                // and five fragments, fragments[2].notifyList runs.
                if (index >= 0 && fragments.length > index)
                    fragments[index].notifyList();
            }
        }
    }
}
