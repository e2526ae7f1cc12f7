package com.yr.videos.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.ErrorReporter;
import com.yr.videos.R;
import com.yr.videos.bean.event.HomeDataCurrentEvent;
import com.yr.videos.bean.event.MainCurrentEvent;
import com.yr.videos.db.bean.CardInfo;
import com.yr.videos.db.bean.HVideoBean;
import com.yr.videos.db.help.CardHelp;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.ui.OfflineCacheActivity;
import com.yr.videos.ui.SearchActivity;
import com.yr.videos.ui.VideoDesActivity;
import com.yr.videos.widget.tab.YJTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab's content: the search bar with the history, download and file shortcuts, the
 * channel tabs (ApiHelper.getHomeTabs, kept with CardHelp so boxes can jump to a tab and the depot
 * finds a channel's filters) and a pager with one page per channel: a HomePagerFragment, or a
 * WebFragment for a channel that carries a url. The "all channels" button opens ChannelMenuFragment
 * over it; the toast offers to go on with the last watched video.
 */
public class HomeDataFragment extends BaseFragment {

    /** The watch-history screen, opened like the mine tab's entry for it. */
    private static final String INTENT_HISTORY = "intent:#Intent;component=com.yr.videos/com.yr.azj.ui.VideoHistoryActivity;end";

    @BindView(R.id.main_appbar_layout)
    protected AppBarLayout barLayout;
    @BindView(R.id.fg_home_tab_layout)
    protected YJTabLayout mTabLayout;
    @BindView(R.id.fg_home_view_pager)
    protected ViewPager mViewPager;
    @BindView(R.id.fg_tab_search)
    protected TextView mTabSearch;
    @BindView(R.id.fg_scroll_tab_layout)
    protected LinearLayout mSearchTabLayout;
    @BindView(R.id.fg_tab_filter_cache_layout)
    protected LinearLayout mCacheLayout;
    @BindView(R.id.fg_tab_filter_movie_layout)
    protected LinearLayout mMovieLayout;
    @BindView(R.id.fg_home_loading_view)
    protected ViewStub mStubPerView;
    @BindView(R.id.fg_tab_filter_layout)
    protected RelativeLayout mFilterLayout;
    @BindView(R.id.fg_tab_filter2)
    protected TextView mTabFilter;
    @BindView(R.id.movie_text1)
    protected TextView mTextView1;
    @BindView(R.id.movie_text2)
    protected TextView mTextView2;
    @BindView(R.id.fg_tab_search_layout)
    protected RelativeLayout mTabSearchLayout;
    @BindView(R.id.history_toast_layout)
    protected RelativeLayout mToastLayout;
    @BindView(R.id.video_refresh_toast)
    protected TextView mToastText;

    /** The channel pages; AZJFragmentHomepage01 reaches the created ones through fragments. */
    PageHolder pageHolder;

    /** The view inflated from mStubPerView: shown while the channels load or after they fail. */
    private TextView loadingView;
    /**
     * homeDataLoaded turns true only on a result that arrives while the view exists; loadingTabs
     * keeps requests from overlapping.
     */
    private boolean homeDataLoaded;
    private boolean loadingTabs;
    /** The last watched video the toast offers, or null. */
    private HVideoBean lastWatched;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_data_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so events can arrive with no view; selectTab
        // checks the pager.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initAllViews() {
        // Built on the child manager, so the channel pages belong to this fragment.
        pageHolder = new PageHolder(getChildFragmentManager());
        mViewPager.setAdapter(pageHolder);
        mTabLayout.setupWithViewPager(mViewPager);
        // A ViewStub inflates only once; the returned view is kept and reused for every retry.
        loadingView = (TextView) mStubPerView.inflate();
        // Tapping the loading or failure text tries again.
        loadingView.setOnClickListener(v -> loadTabs());
        loadTabs();
    }

    /**
     * Loads the channels unless they are loaded or on their way; each later call after a failure
     * tries again.
     */
    private void loadTabs() {
        if (homeDataLoaded || loadingTabs) return;
        loadingTabs = true;
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setText(R.string.per_load_data);
        ApiHelper.getHomeTabs(new TabsSubscriber());
    }

    private class TabsSubscriber extends BaseSubscriber<List<CardInfo>> {
        @Override
        public void onNext(List<CardInfo> cards) {
            // Cleared before the view check, so a later call can load again even if this result
            // came too late.
            loadingTabs = false;
            // Saved even without a view, so boxes and the depot still find the channels.
            CardHelp.HELP.saveAll(cards);
            // With no view, homeDataLoaded stays false and the next refreshData loads again.
            if (getView() == null) return;
            homeDataLoaded = true;
            loadingView.setVisibility(View.GONE);
            pageHolder.setCards(cards);
            showLastWatched();
        }

        @Override
        public void onError(Throwable e) {
            // Cleared before the view check, so a later refreshData can retry.
            loadingTabs = false;
            ErrorReporter.report(e);
            if (getView() == null) return;
            loadingView.setText(R.string.home_load_failed);
        }
    }

    /**
     * Shows the toast for the video watched last, if there is one.
     */
    private void showLastWatched() {
        List<HVideoBean> history = HVideoHelp.HELP.loadAll();
        // The first entry is taken as the latest, so this relies on loadAll's order.
        lastWatched = history.isEmpty() ? null : history.get(0);
        if (lastWatched == null) {
            mToastLayout.setVisibility(View.GONE);
            return;
        }
        mToastText.setText(getString(R.string.home_last_watched, lastWatched.getTitle(), lastWatched.getIndex()));
        mToastLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the channels if they are not loaded yet (the home tab was shown again after a failure).
     */
    public void refreshData() {
        // Before initAllViews there is no loading view and nothing happens.
        if (loadingView != null) loadTabs();
    }

    public boolean isHomeDataLoaded() {
        return homeDataLoaded;
    }

    /**
     * The home tab was picked again: the page shown goes back to its top.
     */
    public void onTabSelected() {
        if (mViewPager == null) return;
        // Only pages the pager has created are in the map; a missing one gives null and nothing
        // scrolls.
        Fragment page = pageHolder.fragments.get(mViewPager.getCurrentItem());
        if (page instanceof HomePagerFragment) {
            ((HomePagerFragment) page).scrollToTop();
        }
    }

    /**
     * Shows the channel whose tab index is tab (the pager position when no channel has it). The
     * pager moves on the next loop: the channel menu asks while its removal is being executed.
     */
    public void selectTab(int tab) {
        if (mViewPager == null) return;
        // With cards of tabindex 3 and 5, tab 5 gives position 1; tab 2 matches none and is used
        // as position 2.
        int position = pageHolder.positionOf(tab);
        // Out of range is ignored, which covers every call before the channels arrive (count 0).
        if (position >= 0 && position < pageHolder.getCount()) {
            mViewPager.post(() -> {
                // Checked again because the view may be gone when the post runs.
                if (mViewPager != null) mViewPager.setCurrentItem(position);
            });
        }
    }

    /**
     * A box or button asked for a channel: the main screen shows the home tab (bottom tab 0) and
     * the channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataCurrent(HomeDataCurrentEvent event) {
        // The main screen switches to the home tab first, then the channel is picked.
        EventBus.getDefault().post(new MainCurrentEvent(0));
        selectTab(event.getPosition());
    }

    @Override
    public boolean handleBack() {
        // An open channel menu closes first.
        Fragment menu = getChildFragmentManager().findFragmentById(R.id.fg_home_channel_container);
        if (menu != null) {
            // Allows state loss so back still closes the menu after the state was saved.
            getChildFragmentManager().beginTransaction().remove(menu).commitAllowingStateLoss();
            return true;
        }
        return super.handleBack();
    }

    /** The depot (片库) of the channel shown. */
    @OnClick(R.id.fg_tab_filter2)
    public void onFgTabFilter2Click(View view) {
        openCurrentDepot();
    }

    @OnClick(R.id.movie_text1)
    public void onMovieText1Click(View view) {
        openCurrentDepot();
    }

    @OnClick(R.id.movie_text2)
    public void onMovieText2Click(View view) {
        openCurrentDepot();
    }

    private void openCurrentDepot() {
        // Before the channels load there is no card and nothing opens.
        CardInfo card = pageHolder.cardAt(mViewPager.getCurrentItem());
        if (card != null) {
            NavigationManager.openDepot(getContext(), card.getCid(), card.getTitle(), "0", "全部", "全部");
        }
    }

    @OnClick(R.id.fg_tab_search_layout)
    public void fg_tab_search_layout(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /** Goes on with the last watched video at its episode. */
    @OnClick(R.id.history_toast_layout)
    public void onHistoryToastLayoutClick(View view) {
        // Hidden whichever way the toast is answered.
        mToastLayout.setVisibility(View.GONE);
        if (lastWatched == null) return;
        Intent intent = new Intent(getActivity(), VideoDesActivity.class);
        intent.putExtra("id", lastWatched.getVideo_id());
        intent.putExtra("index", lastWatched.getIndex());
        startActivity(intent);
    }

    @OnClick(R.id.delete_toast_btn)
    public void onDeleteToastClick(View view) {
        mToastLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the channel menu over the home tab; it unfolds from the centre of the button.
     */
    @OnClick(R.id.iv_all_channel)
    public void openAllChannel(View view) {
        // Only one menu at a time; a second tap while it is open does nothing.
        if (getChildFragmentManager().findFragmentById(R.id.fg_home_channel_container) != null) return;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Bundle args = new Bundle();
        // The button's centre in window coordinates: at (980, 60) and 80 by 40 it is (1020, 80).
        // ChannelMenuLayoutListener unfolds from this point.
        args.putFloat("startX", location[0] + view.getWidth() / 2f);
        args.putFloat("startY", location[1] + view.getHeight() / 2f);
        ChannelMenuFragment menu = new ChannelMenuFragment();
        menu.setArguments(args);
        getChildFragmentManager().beginTransaction().add(R.id.fg_home_channel_container, menu).commitAllowingStateLoss();
    }

    @OnClick(R.id.fg_tab_history)
    public void onFgTabHistoryClick(View view) {
        NavigationManager.openIntent(getContext(), INTENT_HISTORY);
    }

    /** The downloads in progress. */
    @OnClick(R.id.fg_tab_down_load)
    public void onFgTabDownLoadClick(View view) {
        NavigationManager.openDownloadCenter(getContext());
    }

    /** The downloaded videos (我的缓存). */
    @OnClick(R.id.fg_tab_file)
    public void onfigTabFileClick(View view) {
        startActivity(new Intent(getActivity(), OfflineCacheActivity.class));
    }

    /**
     * One page per channel, in tab order; the pages made so far are kept in fragments by position.
     */
    static class PageHolder extends FragmentPagerAdapter {

        /**
         * Keyed by pager position and filled in instantiateItem, so it holds only pages created so
         * far.
         */
        final Map<Integer, Fragment> fragments = new HashMap<>();
        private final List<CardInfo> cards = new ArrayList<>();

        PageHolder(FragmentManager manager) {
            super(manager);
        }

        void setCards(List<CardInfo> list) {
            cards.clear();
            // A null list counts as no channels.
            if (list != null) cards.addAll(list);
            notifyDataSetChanged();
        }

        CardInfo cardAt(int position) {
            return position >= 0 && position < cards.size() ? cards.get(position) : null;
        }

        int positionOf(int tabindex) {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).getTabindex() == tabindex) return i;
            }
            // No card has this tabindex, so the value is taken as a position; selectTab checks the
            // range.
            return tabindex;
        }

        @Override
        public Fragment getItem(int position) {
            CardInfo card = cards.get(position);
            // A channel with a url becomes a web page; all others a HomePagerFragment.
            if (!TextUtils.isEmpty(card.getUrl())) {
                return WebFragment.newInstance(card.getUrl());
            }
            return HomePagerFragment.newInstance(position, card.getB_title(), card.getUrl(), card.getType(),
                    card.getCid(), card.getCid(), card.getTitle());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns a restored page when its tag exists, so the map holds the page
            // actually shown, not a fresh getItem result.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return cards.get(position).getTitle();
        }
    }
}
