/*
 * Shows the feed of one soybean tab: load asks the repository for a page by tab name, showPage
 * appends it (or replaces the list for page 1), and the scroll listener asks for the next page
 * near the end. A generation counter lets answers to superseded loads be dropped. The loading,
 * hasMore and page fields gate paging. updateActiveRow picks the row with the largest visible
 * share and activates its ListItem; deactivate undoes it. The fragment's own and parent's
 * visibility hints and its lifecycle decide when either runs.
 */
package com.yf.soybean.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coder.mario.android.lib.base.BaseFragment;
import com.garrevik.manager.ContentManager;
import com.js.movie.MovieRepository;
import com.js.movie.ObjectErrorObserver;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.yf.soybean.R;
import com.yf.soybean.SoybeanSdk;
import com.yf.soybean.adapter.SoybeanHomepageAdapter;
import com.yf.soybean.bean.HomeColumnPageResponse;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.bean.SoybeanTabListResult;
import com.yf.soybean.rxjava.exception.EmptyDataException;
import com.yf.soybean.rxjava.exception.IllegalStatusException;
import com.yf.soybean.rxjava.response.LocalResponseO;
import com.yf.soybean.visibility.items.ListItem;
import com.yr.videos.util.ToastUtil;

import java.util.ArrayList;

/**
 * The feed of one soybean tab: pages load as the list nears its end, pulling down reloads it. The
 * most visible row is the active one (its video, loop or GIF plays); a tap opens an item.
 */
public class SoybeanContentFragment extends BaseFragment {

    /**
     * Argument keys: the name is what pages are asked for by, the id goes with each opened item.
     */
    private static final String KEY_TAB_ID = "soybean.tab.id";
    private static final String KEY_TAB_NAME = "soybean.tab.name";
    /** Scene of the items opened from a feed. */
    private static final int SCENES_FEED = 1;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    private LinearLayoutManager layoutManager;
    private SoybeanHomepageAdapter adapter;
    /**
     * Last page shown; the next load asks for page + 1.
     */
    private int page;
    /**
     * True from a load's start until its answer, so scrolling does not start a second load
     * meanwhile.
     */
    private boolean loading;
    /** Bumped by every first-page load, so answers to older loads can be told apart. */
    private int generation;
    /**
     * Cleared when the server signals the end of the list; a new first page sets it again.
     */
    private boolean hasMore = true;
    private String domain;
    /**
     * Adapter position of the row now activated, or NO_POSITION when none is.
     */
    private int activePosition = RecyclerView.NO_POSITION;

    public static SoybeanContentFragment newInstance(SoybeanTabListResult.Tab tab) {
        Bundle args = new Bundle();
        args.putInt(KEY_TAB_ID, tab.getId());
        args.putString(KEY_TAB_NAME, tab.getName());
        SoybeanContentFragment fragment = new SoybeanContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.soybean_fragment_content;
    }

    @Override
    protected void initAllDatum() {
    }

    /**
     * Relies on getView, so it runs once the layout is inflated; it ends by starting the first
     * page with the spinner showing.
     */
    @Override
    protected void initAllViews() {
        View root = getView();
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.soybean_refresh_layout);
        listView = (RecyclerView) root.findViewById(R.id.soybean_content_view);
        layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
        adapter = new SoybeanHomepageAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                open(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                SoybeanContentInfoPlus item = adapter.getItem(position);
                // Rows whose loaded ad is a GDT native ad report the child click to that ad; other
                // rows open the item as a row tap does.
                if (item != null && item.getADObject() instanceof NativeADDataRef) {
                    ((NativeADDataRef) item.getADObject()).onClicked(view);
                } else {
                    open(position);
                }
            }
        });
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) updateActiveRow();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads one row ahead of the end: with 20 rows, a last visible position of 18 or
                // more asks for the next page.
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    load(page + 1);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        refreshLayout.setRefreshing(true);
        load(1);
    }

    private void load(final int page) {
        loading = true;
        // Only a first-page load starts a new generation, so after a pull-to-refresh the answer to
        // an earlier next-page load no longer matches and is ignored.
        final int requestGeneration = page == 1 ? ++generation : generation;
        String tabName = getArguments().getString(KEY_TAB_NAME);
        MovieRepository.getInstance().getColumnPageByName(tabName, page, new ObjectErrorObserver<HomeColumnPageResponse>(this) {
            @Override
            public void onNext(LocalResponseO<HomeColumnPageResponse> response) {
                if (requestGeneration != generation) return;
                loading = false;
                showPage(page, response.getData());
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs even for stale answers; the views are touched only if the
                // host is still there.
                super.onError(e);
                if (requestGeneration != generation) return;
                loading = false;
                if (isHostGone()) return;
                refreshLayout.setRefreshing(false);
                // End of list stops further paging quietly; other status errors also give no
                // toast, and only the remaining errors show one.
                if (EmptyDataException.isEndOfList(e)) {
                    hasMore = false;
                } else if (!(e instanceof IllegalStatusException)) {
                    ToastUtil.show("网络不给力，下拉刷新试试");
                }
            }
        });
    }

    private void showPage(int page, HomeColumnPageResponse data) {
        this.page = page;
        // The domain is given to the SDK and adapter before rows are added, since item media names
        // are relative to it.
        domain = data.getDomain();
        SoybeanSdk.getInstance().setMediaDomain(domain);
        adapter.setBaseUrl(domain);
        for (SoybeanContentInfoPlus item : data.getList()) {
            ContentManager.getInstance().restore(item);
        }
        // The active row is deactivated before its position can come to mean another item.
        if (page == 1) {
            deactivate();
            hasMore = true;
            // A copy is given, so later appends change the adapter's list, not the response's.
            adapter.setNewData(new ArrayList<>(data.getList()));
        } else {
            int start = adapter.getItemCount();
            adapter.getData().addAll(data.getList());
            adapter.notifyItemRangeInserted(start, data.getList().size());
        }
        refreshLayout.setRefreshing(false);
        // Posted so the choice is made after the new rows have been laid out.
        listView.post(new Runnable() {
            @Override
            public void run() {
                updateActiveRow();
            }
        });
    }

    private void open(int position) {
        SoybeanContentInfoPlus item = adapter.getItem(position);
        if (item != null) {
            SoybeanHomepageAdapter.open(getActivity(), item, getArguments().getInt(KEY_TAB_ID), SCENES_FEED, domain);
        }
    }

    /**
     * Makes the most visible row the active one, if the tab is showing.
     */
    void updateActiveRow() {
        Fragment page = getParentFragment();
        // Nothing plays unless views exist, this tab is the one shown, it is resumed, and the
        // parent page is shown too.
        if (listView == null || !getUserVisibleHint() || !isResumed()
                || page != null && !page.getUserVisibleHint()) return;
        int best = RecyclerView.NO_POSITION;
        float bestShare = 0;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // The NO_POSITION check stops the loop when no row is visible, as
        // findFirstVisibleItemPosition then gives -1.
        for (int position = first; position != RecyclerView.NO_POSITION && position <= last; position++) {
            View row = layoutManager.findViewByPosition(position);
            if (row == null || row.getHeight() <= 0) continue;
            // The row's height clipped to the list's bounds: a 400-pixel row with top -100 and
            // bottom 300 shows 300, a share of 0.75.
            int shown = Math.min(row.getBottom(), listView.getHeight()) - Math.max(row.getTop(), 0);
            float share = (float) shown / row.getHeight();
            // Strictly greater, so on a tie the upper row wins.
            if (share > bestShare) {
                bestShare = share;
                best = position;
            }
        }
        if (best == activePosition) return;
        deactivate();
        View row = best == RecyclerView.NO_POSITION ? null : layoutManager.findViewByPosition(best);
        ListItem item = row == null ? null : adapter.getListItem(best);
        // A row without a ListItem leaves no row active.
        if (item != null) {
            item.setActive(row, best);
            activePosition = best;
        }
    }

    private void deactivate() {
        if (activePosition == RecyclerView.NO_POSITION) return;
        View row = layoutManager.findViewByPosition(activePosition);
        ListItem item = adapter.getListItem(activePosition);
        if (row != null && item != null) {
            item.deactivate(row, activePosition);
        }
        // Cleared even when the row has scrolled off screen and could not be told.
        activePosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActiveRow();
    }

    @Override
    public void onPause() {
        super.onPause();
        deactivate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the views exist; then there is nothing to start or stop.
        if (listView == null) return;
        if (isVisibleToUser) {
            updateActiveRow();
        } else {
            deactivate();
        }
    }
}
