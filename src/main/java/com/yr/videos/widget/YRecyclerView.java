/*
 * Extends RecyclerView to notify registered callbacks once the content left past the viewport
 * shrinks to a fraction of the viewport size. onScrolled measures extent, offset and range along
 * the LinearLayoutManager's orientation. When the ratio of remaining content to viewport drops to
 * scrollThreshold while state is STATE_READY, it moves to STATE_TRIGGERED and calls each callback.
 * Callers re-arm it with setState(STATE_READY); pager is only stored and returned for callers.
 */
package com.yr.videos.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with additional ways to detect when scrolling has reached it's end
 */
public class YRecyclerView extends RecyclerView {

    public interface ScrollCallback {
        void onThresholdReached(YRecyclerView recyclerView);
    }

    /**
     * Int constants for the trigger state: READY allows a trigger and TRIGGERED blocks repeats.
     * DONE is never set here and also blocks triggers, since onScrolled checks for READY.
     */
    public class PageState {
        public static final int STATE_READY = 1;
        public static final int STATE_TRIGGERED = 2;
        public static final int STATE_DONE = 3;
    }

    private List<ScrollCallback> scrollCallbacks;
    /**
     * Fraction of one viewport: 0.2 triggers once at most a fifth of a screen of content remains.
     */
    private float scrollThreshold = 0.2f;
    private int state = PageState.STATE_READY;
    private int pager;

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
        int currentScroll = 0, totalScroll = 0;
        // Other layout managers are ignored: nothing is measured and no callback fires.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (LinearLayoutManager.VERTICAL == linearLayoutManager.getOrientation()) {
                int extent = computeVerticalScrollExtent();
                int offset = computeVerticalScrollOffset();
                int range = computeVerticalScrollRange();
                currentScroll = extent;
                // Remaining distance past the visible window: the full range minus what is shown
                // minus what has been scrolled away.
                totalScroll = range - currentScroll - offset;
            } else if (LinearLayoutManager.HORIZONTAL == linearLayoutManager.getOrientation()) {
                int extent = computeHorizontalScrollExtent();
                int offset = computeHorizontalScrollOffset();
                int range = computeHorizontalScrollRange();
                currentScroll = extent;
                totalScroll = range - currentScroll - offset;
            }
            // For example, extent 1000, range 5000 and offset 3850 leave 150, a ratio of 0.15,
            // which passes 0.2. A zero extent makes the ratio infinite or NaN, so the comparison
            // fails and nothing fires.
            if (scrollThreshold >= (1f * totalScroll / currentScroll)
                    && PageState.STATE_READY == state) {
                state = PageState.STATE_TRIGGERED;
                notifyScrollCallbacks();
            }
        }
    }

    private void notifyScrollCallbacks() {
        for (ScrollCallback callback : getScrollCallbackSet()) {
            if (null != callback) {
                callback.onThresholdReached(this);
            }
        }
    }

    /**
     * Creates the list on first access, so the add, remove and notify paths never see null.
     */
    private List<ScrollCallback> getScrollCallbackSet() {
        if (null == scrollCallbacks) {
            scrollCallbacks = new ArrayList<>();
        }
        return scrollCallbacks;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setPager(int page) {
        this.pager = page;
    }

    public int getPager() {
        return this.pager;
    }

    public void addScrollCallback(ScrollCallback callback) {
        // Null and duplicate callbacks are ignored, so each callback is notified at most once per
        // trigger.
        if (null != callback && !getScrollCallbackSet().contains(callback)) {
            getScrollCallbackSet().add(callback);
        }
    }

    public void removeScrollCallback(ScrollCallback callback) {
        if (null != callback && getScrollCallbackSet().contains(callback)) {
            getScrollCallbackSet().remove(callback);
        }
    }

}
