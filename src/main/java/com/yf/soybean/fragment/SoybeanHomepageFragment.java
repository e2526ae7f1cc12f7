/*
 * Hosts the soybean tabs: once the views exist it asks for the tab list and sets up the ViewPager,
 * whose adapter builds each tab's SoybeanContentFragment on demand; a failure shows a retry view.
 * shownAt holds when the page became visible and counting; onResume and setUserVisibleHint set it,
 * and leave, reached from onPause or when the page is hidden, stops all players and sends the
 * elapsed seconds and a device report once per showing.
 */
package com.yf.soybean.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.coder.mario.android.lib.base.BaseFragment;
import com.js.movie.MovieRepository;
import com.js.movie.ObjectErrorObserver;
import com.js.movie.StatusErrorObserver;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanTabListResult;
import com.yf.soybean.manager.ConfigurationChangedManager;
import com.yf.soybean.rxjava.response.LocalResponseO;

import java.util.List;

/**
 * The soybean page (tab 03 of the app): its tabs from the server, each a feed (SoybeanContentFragment).
 * Opening it counts a run and fetches the config; leaving it (tab hidden or app paused) stops its
 * players and sends the time spent and the content stats gathered so far.
 */
public class SoybeanHomepageFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View retryView;
    /** When the page was last shown; 0 while not shown. */
    private long shownAt;

    public static SoybeanHomepageFragment newInstance() {
        return new SoybeanHomepageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config observer is added at creation, so the config is fetched when this page is
        // created.
        getLifecycle().addObserver(ConfigurationChangedManager.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.soybean_fragment_homepage;
    }

    @Override
    protected void initAllDatum() {
        MovieRepository.getInstance().fetchAll(new StatusErrorObserver((Activity) null));
    }

    @Override
    protected void initAllViews() {
        View root = getView();
        tabLayout = (TabLayout) root.findViewById(R.id.soybean_tab_layout);
        viewPager = (ViewPager) root.findViewById(R.id.soybean_view_pager);
        retryView = root.findViewById(R.id.soybean_retry_view);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTabs();
            }
        });
        loadTabs();
    }

    private void loadTabs() {
        // Hidden before each attempt and shown again only if that attempt fails while the host
        // exists.
        retryView.setVisibility(View.GONE);
        MovieRepository.getInstance().getTabList(new ObjectErrorObserver<SoybeanTabListResult>(this) {
            @Override
            public void onNext(LocalResponseO<SoybeanTabListResult> response) {
                showTabs(response.getData().getTabList());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!isHostGone()) retryView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showTabs(final List<SoybeanTabListResult.Tab> tabs) {
        // The tab list is captured by the adapter; each page's fragment gets that tab's id and
        // name.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return SoybeanContentFragment.newInstance(tabs.get(position));
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timing starts only if the page is the one shown, not just resumed.
        if (getUserVisibleHint()) shownAt = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        leave();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            leave();
        } else if (isResumed()) {
            shownAt = System.currentTimeMillis();
            // Child feeds check this page's visibility hint before playing, so they are told to
            // pick their active rows now that it is shown.
            for (Fragment page : getChildFragmentManager().getFragments()) {
                if (page instanceof SoybeanContentFragment) ((SoybeanContentFragment) page).updateActiveRow();
            }
        }
    }

    private void leave() {
        // Players stop on every leave, even one with no showing being timed.
        GSYVideoManager.releaseAllVideos();
        if (shownAt <= 0) return;
        // Whole seconds, truncated: shown at 10000 ms and left at 75500 ms gives 65; zeroing
        // shownAt stops onPause and a hidden hint from both sending it.
        long seconds = (System.currentTimeMillis() - shownAt) / 1000;
        shownAt = 0;
        MovieRepository.getInstance().getContentById(seconds, new StatusErrorObserver((Activity) null));
        MovieRepository.getInstance().reportDeviceInfo(new StatusErrorObserver((Activity) null));
    }
}
