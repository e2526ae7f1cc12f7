/*
 * Extends RecyclerView with a one-shot load-more trigger and a switch that turns off touch
 * handling. On every scroll, onScrolled finds the last visible adapter position from the attached
 * layout manager. Once that position comes within three items of the end, it sets the loadMore
 * flag and calls the listener. The flag stays set, so no further calls happen until the owner
 * calls setLoadMore(false). setNoScroll makes both touch overrides return false, so gestures pass
 * to the parent.
 */
package com.yr.videos.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecycleView extends RecyclerView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Resolved on the first onScrolled call from the attached layout manager and kept from then
     * on.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    private int lastVisiblePosition;
    /**
     * Reused buffer with one slot per span, sized from getSpanCount on first use for staggered
     * grids.
     */
    private int[] lastVisiblePositions;

    /**
     * Guard that keeps onLoadMore from firing on every scroll event near the end; it is true from
     * the trigger until the owner resets it.
     */
    private boolean loadMore = false;

    /**
     * When true, both touch overrides return false, so this view neither intercepts nor consumes
     * gestures.
     */
    private boolean noScroll;

    private LoadMoreListener loadMoreListener;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public XRecycleView(Context context) {
        super(context);
        init();
    }

    public XRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
    }

    private void init() {

    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager layoutManager = this.getLayoutManager();
        // An unknown layout manager makes onScrolled throw on the first scroll instead of being
        // ignored.
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager)
                        .findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager)
                        .findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastVisiblePositions == null)
                    lastVisiblePositions = new int[staggeredGridLayoutManager
                            .getSpanCount()];
                staggeredGridLayoutManager
                        .findLastVisibleItemPositions(lastVisiblePositions);
                // A staggered grid reports one last position per span and the largest is taken,
                // e.g. spans showing 17 and 19 give 19.
                lastVisiblePosition = maxOf(lastVisiblePositions);
                break;
        }
        // getChildCount counts attached child views, so an empty or not yet laid out list has 0
        // and never triggers.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // The trigger window is the last three positions: with 20 items, a last visible position
        // of 17, 18 or 19 fires.
        if (visibleItemCount > 0 && lastVisiblePosition >= totalItemCount - 3) {
            if (!loadMore) {
                setLoadMore(true);
                if (loadMoreListener != null)
                    loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Linear scan for the largest value; it expects a non-empty array, as sized by getSpanCount.
     */
    private int maxOf(int[] lastVisiblePositions) {
        int max = lastVisiblePositions[0];
        for (int pos : lastVisiblePositions) {
            if (pos > max) {
                max = pos;
            }
        }
        return max;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (noScroll) {
            return false;
        }

        return super.onTouchEvent(e);
    }

}
