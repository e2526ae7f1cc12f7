/*
 * Extends RecyclerView with a pre-load trigger for linear layouts. After each scroll it compares
 * the distance still scrollable to the end with the visible extent. When that ratio is at most
 * mTriggerFactor and the state is STATE_IDLE, it switches to STATE_LOADING and calls every
 * registered ScrollCallback. The caller re-arms the trigger by setting the state back with
 * setState; mPager is only stored for callers.
 */
package com.yr.azj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class YRecyclerView extends RecyclerView {

    /**
     * Fraction of one visible extent, left before the end, at which loading is triggered.
     */
    private float mTriggerFactor = 0.2F;

    private int mPager;

    /**
     * 加载状态
     */
    private int mState = LoadState.STATE_IDLE;

    private List<ScrollCallback> mScrollCallbackSet;

    public YRecyclerView(Context context) {
        super(context);
    }

    public YRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            int size = 0, extent = 0, remain = 0;
            if (LinearLayoutManager.VERTICAL == orientation) {
                extent = size = computeVerticalScrollExtent();  // 滑动条滑块长度
                int offset = computeVerticalScrollOffset();     // 滑动条滑块距离头部长度
                int range = computeVerticalScrollRange();       // 滑动条总长度
                // Distance still scrollable past the visible part; e.g. range 5000, extent 1000
                // and offset 3850 leave 150, a ratio of 0.15 that triggers at 0.2.
                remain = range - size - offset;
            } else if (LinearLayoutManager.HORIZONTAL == orientation) {
                extent = size = computeHorizontalScrollExtent();
                int offset = computeHorizontalScrollOffset();
                int range = computeHorizontalScrollRange();
                remain = range - size - offset;
            }
            // Float division: when the orientation matches neither branch, extent and remain are
            // both 0, and the resulting NaN compares false, so nothing triggers.
            if ((1F * remain / extent) <= mTriggerFactor && LoadState.STATE_IDLE == mState) {
                // Switching the state before dispatch stops later scrolls from calling back until
                // the state is reset.
                mState = LoadState.STATE_LOADING;
                dispatchScrollCallback();
            }
        }
    }

    private void dispatchScrollCallback() {
        for (ScrollCallback callback : getScrollCallbackSet()) {
            if (callback != null) {
                callback.onScrollLoading(this);
            }
        }
    }

    private List<ScrollCallback> getScrollCallbackSet() {
        if (mScrollCallbackSet == null) {
            mScrollCallbackSet = new ArrayList<>();
        }
        return mScrollCallbackSet;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    public void setPager(int pager) {
        mPager = pager;
    }

    public int getPager() {
        return mPager;
    }

    public void addScrollCallback(ScrollCallback callback) {
        // Null and duplicate callbacks are ignored, and callbacks run in the order they were
        // added.
        if (callback != null && !getScrollCallbackSet().contains(callback)) {
            getScrollCallbackSet().add(callback);
        }
    }

    public void removeScrollCallback(ScrollCallback callback) {
        if (callback != null && getScrollCallbackSet().contains(callback)) {
            getScrollCallbackSet().remove(callback);
        }
    }

    public interface ScrollCallback {
        void onScrollLoading(YRecyclerView recyclerView);
    }

    /**
     * Only STATE_IDLE and STATE_LOADING are set by this class; other values arrive through
     * setState.
     */
    public class LoadState {
        public static final int STATE_IDLE = 1;
        public static final int STATE_LOADING = 2;
        public static final int STATE_EXCEPTON = 3;
    }
}
