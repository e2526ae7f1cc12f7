/*
 * Shows a weekday timetable: a ViewPager of seven SchedulePagerFragment pages titled by DAYS and
 * tabbed by YJTabLayout. initViews reuses the pages the fragment manager restored, builds the
 * adapter over the fragments array, opens on today and then requests every day's schedule; each
 * response fills its own page. For example, on a Wednesday DAY_OF_WEEK is 4, so (4 + 5) % 7 = 2
 * selects the third tab. Only the first failure shows a toast, and each resume refreshes the
 * visible page.
 */
package com.yr.videos.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.R;
import com.yr.videos.bean.MediaRankResult;
import com.yr.videos.ui.fragment.SchedulePagerFragment;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.widget.tab.YJTabLayout;

import java.util.Calendar;

/**
 * The tracking timetable: a tab per weekday, each a SchedulePagerFragment with the series that
 * get a new episode that day. Opens on today.
 */
public class TimetableActivity extends BaseActivity {

    static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Indexed by day from 0 (Monday) to 6; the adapter and loadDay both read this array, so every
     * page exists here before any response arrives.
     */
    private final SchedulePagerFragment[] fragments = new SchedulePagerFragment[DAYS.length];
    private ViewPager mViewPager;
    private boolean mErrorShown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timetable;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tool_bar_arrow).setOnClickListener(v -> finish());
        for (int i = 0; i < fragments.length; i++) {
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>".
            Fragment restored = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_timetable + ":" + i);
            // After recreation the manager already holds pages under these tags and
            // FragmentPagerAdapter reattaches them without calling getItem; reusing them makes
            // setData reach the pages actually shown.
            fragments[i] = restored instanceof SchedulePagerFragment
                    ? (SchedulePagerFragment) restored : new SchedulePagerFragment();
        }
        mViewPager = findViewById(R.id.vp_timetable);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return DAYS[position];
            }
        });
        ((YJTabLayout) findViewById(R.id.timetable_tab_layout)).setupWithViewPager(mViewPager);
        // Calendar counts Sunday as 1 and Saturday as 7; the timetable counts Monday as 0.
        mViewPager.setCurrentItem((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7);
        // All seven days are requested at once, whichever tab is shown, so switching tabs needs no
        // further request.
        for (int day = 0; day < fragments.length; day++) {
            loadDay(day);
        }
    }

    private void loadDay(int day) {
        ApiHelper.getTimetable(this, day, autoDispose(), new BaseSubscriber<MediaRankResult>() {
            @Override
            public void onNext(MediaRankResult result) {
                // day is captured for each call, so a response fills the page it was requested for
                // whatever order the responses arrive in.
                fragments[day].setData(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                // mErrorShown is never reset, so when several days fail the user sees one toast
                // per activity instance.
                if (!mErrorShown) {
                    mErrorShown = true;
                    ToastUtil.show(TimetableActivity.this, "时间表加载失败");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The follow buttons show the tracking state, which may have changed on another screen.
        if (mViewPager != null) {
            // The null check covers an onResume that runs while mViewPager is still unset; pages
            // not on screen are not refreshed here.
            fragments[mViewPager.getCurrentItem()].refreshList();
        }
    }
}
