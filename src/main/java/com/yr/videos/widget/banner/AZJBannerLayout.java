/*
 * Shows an endless, auto-advancing banner: a horizontal RecyclerView snapped page by page, a row
 * of indicators and a title line. The adapter reports a huge item count and maps positions back
 * onto its real list by modulo, so currentPosition starts near the middle of that count.
 * AutoPlayHandler advances currentPosition every 4.8 seconds while the view is attached.
 * PageChangeListener, fed by the snap helper, pauses playback during a user drag, adopts the
 * settled position afterwards and updates the indicators and title. updateIndicators and the
 * auto-play step read the adapter, so setAZJBannerLayoutAdapter has to be called first.
 */
package com.yr.videos.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coder.mario.android.lib.utils.DimensionUtil;
import com.yr.videos.R;
import com.yr.videos.recycler.PagerSnapHelperPlus;

import java.util.List;

public class AZJBannerLayout extends FrameLayout {

    protected @BindView(R.id.banner_indicator_layout) LinearLayout mBannerIndicatorLayout;
    protected @BindView(R.id.banner_recycler_view) RecyclerView mBannerRecyclerView;
    protected @BindView(R.id.banner_title_view) TextView mBannerTitleView;

    /**
     * Pixel sizes converted once from 4, 24 and 14 dp; currentPosition is the adapter position
     * auto-play scrolls to, within the adapter's huge item count.
     */
    private int indicatorPadding, currentPosition, selectedIndicatorWidth, normalIndicatorWidth;

    public AZJBannerLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public AZJBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AZJBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.azj_widget_banner_layout, this, true);
        indicatorPadding = DimensionUtil.dp2valueInt(getContext(), 4);
        selectedIndicatorWidth = DimensionUtil.dp2valueInt(getContext(), 24);
        normalIndicatorWidth = DimensionUtil.dp2valueInt(getContext(), 14);
        // Binding has to follow inflation, so that the @BindView ids exist in this view's
        // children.
        ButterKnife.bind(this);
        setupRecyclerView();
        initListeners();
    }

    private void initListeners() {

    }

    private void setupRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mBannerRecyclerView.setAdapter(getAZJBannerLayoutAdapter());
        mBannerRecyclerView.setNestedScrollingEnabled(false);
        mBannerRecyclerView.setFocusableInTouchMode(false);
        mBannerRecyclerView.setFocusable(false);
        mBannerRecyclerView.setLayoutManager(mLinearLayoutManager);
        mBannerRecyclerView.setHasFixedSize(true);
        // The snap helper reports page changes to the shared PageChangeListener, which drives the
        // indicators and pauses auto-play.
        PagerSnapHelperPlus mPagerSnapHelperPlus = new PagerSnapHelperPlus();
        mPagerSnapHelperPlus.setListener(getRecyclerScrollListener());
        mPagerSnapHelperPlus.attachToRecyclerView(mBannerRecyclerView);
        mBannerIndicatorLayout.removeAllViews();
    }

    /**
     * One square indicator of the normal width for each real list item; updateIndicators later
     * widens the selected one.
     */
    private void createIndicators(int count) {
        mBannerIndicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setPadding(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding);
            indicator.setImageResource(R.drawable.azj_drawable_main_child_banner_indicator);
            indicator.setSelected(false);
            LinearLayout.LayoutParams mIndicatorLayoutParams =
                    new LinearLayout.LayoutParams(normalIndicatorWidth, normalIndicatorWidth);
            mBannerIndicatorLayout.addView(indicator, mIndicatorLayoutParams);
        }
    }

    /**
     * Expects an index into the real list and ignores negatives. It widens the matching indicator
     * to the selected width, resets all others, flags the selection for the drawable and shows
     * that item's title.
     */
    public void updateIndicators(int index) {
        if (0 > index) return;
        index = index % getAZJBannerLayoutAdapter().getItemCount();
        int count = mBannerIndicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View indicator = mBannerIndicatorLayout.getChildAt(i);
            if (null != indicator) {
                ViewGroup.LayoutParams mLayoutParams = indicator.getLayoutParams();
                mLayoutParams.width = (i == index) ? selectedIndicatorWidth : normalIndicatorWidth;
                indicator.setLayoutParams(mLayoutParams);
                indicator.setSelected(i == index);
            }
        }
        mBannerTitleView.setText(getAZJBannerLayoutAdapter().getTitle(index));
    }

    private AZJBannerLayoutAdapter adapter;

    public void setAZJBannerLayoutAdapter(AZJBannerLayoutAdapter adapter) {
        // Auto-play is stopped first, so a pending step cannot scroll using the old adapter's
        // positions.
        stopAutoPlay();
        mBannerRecyclerView.setAdapter(adapter);
        this.adapter = adapter;
        List holders = adapter.getHolderSet();
        if (null != holders && 0 < holders.size()) {
            createIndicators(holders.size());
            // Starts in the middle of the huge count, rounded down to a multiple of the list size
            // so it maps to item 0; e.g. a count of 100 with 3 items gives 50, then 48.
            currentPosition = getAZJBannerLayoutAdapter().getItemCount() / 2;
            currentPosition = currentPosition - currentPosition % holders.size();
            mBannerRecyclerView.scrollToPosition(currentPosition);
            updateIndicators(0);
        }
    }

    public AZJBannerLayoutAdapter getAZJBannerLayoutAdapter() {
        return this.adapter;
    }

    private PageChangeListener recyclerScrollListener;

    public PageChangeListener getRecyclerScrollListener() {
        if (null == recyclerScrollListener) {
            recyclerScrollListener = new PageChangeListener();
        }
        return recyclerScrollListener;
    }

    private AutoPlayHandler autoPlayHandler;

    private AutoPlayHandler getAutoPlayHandler() {
        if (null == autoPlayHandler) {
            autoPlayHandler = new AutoPlayHandler();
        }
        return autoPlayHandler;
    }

    public void startAutoPlay() {
        AZJBannerLayoutAdapter mAdapter = getAZJBannerLayoutAdapter();
        // With fewer than two items there is nothing to rotate, so auto-play stays off.
        if (mAdapter != null && 1 < mAdapter.getHolderSet().size()) {
            getAutoPlayHandler().start();
        }
    }

    public void stopAutoPlay() {
        getAutoPlayHandler().stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Auto-play follows window attachment, so a detached banner leaves no step waiting in the
        // handler queue.
        stopAutoPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    /**
     * Receives snap events from PagerSnapHelperPlus; the code treats dy as a RecyclerView scroll
     * state and dx as an adapter position.
     */
    private class PageChangeListener implements PagerSnapHelperPlus.SnapStateListener {

        /**
         * True from a user drag until the scroll goes idle; it tells settle events to use the
         * reported position rather than currentPosition.
         */
        private boolean userDragging = false;

        public PageChangeListener() {

        }

        @Override
        public void onSnapScrolled(RecyclerView view, int dx, int dy) {
            // While settling, the position is reduced modulo the real list size to pick the
            // indicator: the reported one after a drag, or currentPosition during auto-play. For
            // example, position 48 with 3 items selects indicator 0.
            if (RecyclerView.SCROLL_STATE_SETTLING == dy) {
                if (userDragging) {
                    dx = dx % getAZJBannerLayoutAdapter().getHolderSet().size();
                } else {
                    dx = currentPosition % getAZJBannerLayoutAdapter().getHolderSet().size();
                }
                updateIndicators(dx);
            }
            if (RecyclerView.SCROLL_STATE_DRAGGING == dy) {
                // A drag cancels the pending auto-play step, so the user's swipe is not
                // overridden.
                getAutoPlayHandler().stop();
                userDragging = true;
            }
            if (RecyclerView.SCROLL_STATE_IDLE == dy) {
                // Only drag-driven scrolls adopt the reported position and restart the timer. Idle
                // after an auto-play scroll changes nothing, since the handler has already
                // rescheduled itself.
                if (userDragging) {
                    getAutoPlayHandler().start();
                    currentPosition = dx;
                    userDragging = false;
                }
            }
        }

    }

    /**
     * Runs on the Looper of the thread that creates it through the lazy getter; each message
     * advances one page and posts the next.
     */
    private class AutoPlayHandler extends Handler {

        /**
         * The single message id lets removeMessages cancel every pending step.
         */
        private final int autoPlayMessage = 0x4332;
        private final long autoPlayDelay = 4800L;

        private AutoPlayHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            // Rescheduling stops once currentPosition reaches the adapter's item count, which ends
            // auto-play.
            currentPosition += 1;
            if (currentPosition < getAZJBannerLayoutAdapter().getItemCount()) {
                mBannerRecyclerView.smoothScrollToPosition(currentPosition);
                this.sendEmptyMessageDelayed(autoPlayMessage, autoPlayDelay);
            }
        }

        public void start() {
            AZJBannerLayoutAdapter mAdapter = getAZJBannerLayoutAdapter();
            // Checked again here because the drag listener calls start directly.
            if (mAdapter != null && 1 < mAdapter.getHolderSet().size()) {
                // Clearing first keeps at most one step queued, even when start is called
                // repeatedly.
                removeMessages(autoPlayMessage);
                this.sendEmptyMessageDelayed(autoPlayMessage, autoPlayDelay);
            }
        }

        public void stop() {
            removeMessages(autoPlayMessage);
        }

    }

}
