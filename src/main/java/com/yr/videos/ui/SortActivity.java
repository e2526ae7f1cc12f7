/*
 * Shows the server's rankings as tabs over a ViewPager, one VideoSortFragment per ranking card.
 * initViews sets the shared sort type and starts the first load. A failed load leaves the loading
 * view visible and clickable, so a tap retries.
 */
package com.yr.videos.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.R;
import com.yr.videos.bean.WebCardInfo;
import com.yr.videos.manager.DataManager;
import com.yr.videos.ui.fragment.VideoSortFragment;
import com.yr.videos.widget.tab.YJTabLayout;

import java.util.List;

/**
 * The sorted rankings: a tab per ranking the server lists, each a VideoSortFragment.
 */
public class SortActivity extends BaseActivity{

    private View mLoadingView;
    private TextView mLoadingText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort;
    }

    @Override
    protected void initViews() {
        // Sets the shared sort type before any fragment is built.
        DataManager.getInstance().setSortType(9);
        findViewById(R.id.tool_bar_arrow).setOnClickListener(v -> finish());
        mLoadingView = findViewById(R.id.ll_loading);
        mLoadingText = findViewById(R.id.tv_loading_name);
        // The loading view doubles as the retry button, but it is clickable only after a failure.
        mLoadingView.setOnClickListener(v -> loadCards());
        loadCards();
    }

    @Override
    protected boolean isTransparentStatus(){
        return false;
    }

    /** Asks for the rankings; the loading view stays up with a retry text when that fails. */
    private void loadCards() {
        // Stays unclickable while a request is running, so taps cannot start a second request.
        mLoadingView.setClickable(false);
        mLoadingText.setText("数据加载中...");
        ApiHelper.getSortCards(this, autoDispose(), new BaseSubscriber<List<WebCardInfo>>() {
            @Override
            public void onNext(List<WebCardInfo> cards) {
                mLoadingView.setVisibility(View.GONE);
                ViewPager pager = findViewById(R.id.vp_sort_fragments);
                // Each successful load builds a new adapter from the returned cards and links the
                // tabs to the pager.
                pager.setAdapter(new SortPagerAdapter(getSupportFragmentManager(), cards));
                ((YJTabLayout) findViewById(R.id.sort_tab_layout)).setupWithViewPager(pager);
            }

            @Override
            public void onError(Throwable e) {
                mLoadingText.setText("数据加载失败,点击重试...");
                mLoadingView.setClickable(true);
            }
        });
    }

    /** A VideoSortFragment per ranking, titled with the ranking's name. */
    private static class SortPagerAdapter extends FragmentPagerAdapter {

        private final List<WebCardInfo> cards;

        SortPagerAdapter(FragmentManager fm, List<WebCardInfo> cards) {
            super(fm);
            this.cards = cards;
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment receives its card and its tab index.
            return VideoSortFragment.newInstance(cards.get(position), position);
        }

        @Override
        public int getCount() {
            // An empty list gives a pager with no pages.
            return cards.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return cards.get(position).getTitle();
        }
    }
}
