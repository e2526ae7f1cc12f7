/*
 * Extends the support-library pull-to-refresh layout so that a mostly horizontal drag stays with
 * the child instead of starting a refresh. On ACTION_DOWN, onInterceptTouchEvent records the start
 * point and the active pointer. On each ACTION_MOVE it compares horizontal and vertical travel
 * against the paging touch slop. On UP or CANCEL it clears the pointer. onSecondaryPointerUp moves
 * tracking to another finger when the tracked one lifts.
 */
package com.yr.azj.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class PHSwipeRefreshLayout extends SwipeRefreshLayout {
    private int mTouchSlop;
    private float mInitialMotionX;
    private float mInitialMotionY;
    private float mLastMotionX;
    private float mLastMotionY;

    private static final int INVALID_POINTER = -1;

    private int mActivePointerId = INVALID_POINTER;

    public PHSwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PHSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // This is the paging slop, not the ordinary touch slop. A move must pass this many pixels
        // before either direction is claimed.
        mTouchSlop = configuration.getScaledPagingTouchSlop();
    }

    /**
     * 重置数据
     */
    private void resetTouch() {
        // With the id invalid, ACTION_MOVE skips the direction test and falls through to the
        // superclass until the next ACTION_DOWN sets a pointer.
        mActivePointerId = INVALID_POINTER;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Masking strips the pointer-index bits, so ACTION_POINTER_UP for any finger matches its
        // case.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_MOVE: {

                int ptrIndex = 0;
                if (INVALID_POINTER != mActivePointerId) {
                    ptrIndex = event.findPointerIndex(mActivePointerId);
                    final float x = event.getX(ptrIndex);

                    // Horizontal travel is measured from mLastMotionX, while vertical travel is
                    // measured from the down point mInitialMotionY.
                    final float dx = x - mLastMotionX;
                    final float xDiff = Math.abs(dx);
                    final float y = event.getY(ptrIndex);
                    final float yDiff = Math.abs(y - mInitialMotionY);

                    // Horizontal wins only when it passes the slop and is larger than the vertical
                    // travel. For example, with slop 16, dx 30 and dy 10 claim the drag as
                    // horizontal, while dx 10 and dy 30 go to the refresh logic.
                    if ((xDiff > mTouchSlop) && (xDiff > yDiff)) {
                        // Asks ancestors not to intercept the rest of this touch stream, so an
                        // enclosing scroller or pager cannot take over the horizontal drag.
                        requestParentDisallowInterceptTouchEvent(true);
                        // Moves the X reference the slop distance past the start in the drag
                        // direction. For example, start 100 and slop 16 give 116 for a rightward
                        // drag and 84 for a leftward one.
                        mLastMotionX = dx > 0 ? mInitialMotionX + mTouchSlop : mInitialMotionX - mTouchSlop;
                        mLastMotionY = y;
                        // Returning false keeps the events with the child, so the layout does not
                        // begin a pull.
                        return false;
                    } else if (yDiff > mTouchSlop) {
                        // A clear vertical drag is left to the superclass, which decides whether
                        // to start a pull.
                        return super.onInterceptTouchEvent(event);
                    }
                }

                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // The initial and last positions both start at the down point.
                mLastMotionX = mInitialMotionX = event.getX();
                mLastMotionY = mInitialMotionY = event.getY();
                // On ACTION_DOWN only one pointer exists, so index 0 is the finger to track.
                mActivePointerId = event.getPointerId(0);

                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                resetTouch();
                // These actions return false directly without reaching the superclass.
                return false;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;
        }

        // Down, pointer-up, and moves that stayed within the slop all reach the superclass here.
        return super.onInterceptTouchEvent(event);
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // If index 0 lifts, tracking moves to index 1; any other lifting index hands it to
            // index 0. Only the X reference is moved to the new finger.
            mLastMotionX = ev.getX(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);

        }
    }

    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
