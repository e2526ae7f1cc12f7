/*
 * Extends RecyclerView with a load-more trigger and a touch lock. On every scroll it finds the
 * last visible adapter position through the attached layout manager. When that position is within
 * three of the end and no load is pending, it sets isLoadMore and calls OnLoadMoreListener.onMore
 * once. The caller must call setLoadMore(false) after loading to allow the next trigger, and
 * setNoScroll(true) makes the list ignore touch input.
 */
package com.yr.azj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecycleView extends RecyclerView {

    /**
     * Guard that keeps onMore from firing again on every scroll step while a load is in progress.
     */
    private boolean isLoadMore = false;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Resolved from the layout manager on the first scroll and kept from then on.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * Per-span scratch array for staggered grids, sized once from the span count.
     */
    private int[] lastPositions;
    private int lastVisibleItemPosition;
    private boolean noScroll;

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

    private void init() {

    }

    /**
     * 设置RecyclerView 不能滚动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
    }


    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * 设置是否正在加载更多
     */
    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                // Any other layout manager makes the first scroll throw.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                // Each span reports its own last visible position, and the largest one is used.
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItemPosition = findMax(lastPositions);
                break;
        }

        //预留3个提前加载
        if (layoutManager.getChildCount() > 0 && lastVisibleItemPosition >= layoutManager.getItemCount() - 3 && !isLoadMore) {
            // Reached when the last visible position is within three of the end, e.g. position 17
            // or higher with 20 items, and at least one child is laid out; the flag is set before
            // onMore, so scrolls during the load cannot trigger again.
            setLoadMore(true);
            if (loadMoreListener != null) {
                loadMoreListener.onMore();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private int findMax(int[] lastPositions) {
        // Example: spans that report [18, 19] give 19.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false from both touch methods means the list neither takes gestures from its
        // children nor handles them itself, so it cannot be dragged.
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(e);
        }
    }

    public enum LAYOUT_MANAGER_TYPE {

        LINEAR, GRID, STAGGERED_GRID

    }

    public interface OnLoadMoreListener {
        void onMore();
    }

}
