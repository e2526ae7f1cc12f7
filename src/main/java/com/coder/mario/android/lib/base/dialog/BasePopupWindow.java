package com.coder.mario.android.lib.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Base popup of the coder-mario library.
 * <p>
 * The content view is created from {@link #getLayoutId()} in {@link #onViewCreated()} during
 * construction, then {@link #initAllViews()} and {@link #initAllDatum()} run. A masked popup
 * (the default) fills the window: its content sits in a full-size layer painted with the mask
 * colour, placed by the gravity given to showAtLocation; touches on the layer outside the content
 * and the back key go to {@link #onOutsideTouched()} and {@link #onKeyBackClicked()} while the
 * popup is closable.
 * <p>
 * {@link #show(Bundle)} keeps the bundle, the subclass then calls showAtLocation, and once the
 * window is up the show animator events run with that bundle. {@link #dismiss(Bundle)} runs the
 * hide animator events around the real dismiss. The events go to the protected hooks of the
 * popup first, then to every {@link PopupWindowCallback}. They run synchronously; the visible
 * animation is the window animation style.
 * <p>
 * {@link #getState()}: 311 hidden, 305 show animator running, 307 shown, 309 hide animator
 * running.
 */
public abstract class BasePopupWindow extends PopupWindow {

    /**
     * States are compared only by equality; the values are just what getState reports.
     */
    private static final long STATE_SHOWING = 305L;
    private static final long STATE_SHOWN = 307L;
    private static final long STATE_HIDING = 309L;
    private static final long STATE_HIDDEN = 311L;

    private final Context mContext;

    /** Full-window layer holding the content; null for an unmasked popup. */
    private final MaskLayout mMaskLayout;

    private final List<PopupWindowCallback> mWindowCallbacks = new ArrayList<>();

    private long mState = STATE_HIDDEN;

    /** Bundle given to show(Bundle), handed to the show events when the window comes up. */
    private Bundle mShowBundle;

    private boolean mClosable = true;

    public BasePopupWindow(Context context) {
        this(context, true);
    }

    /**
     * @param masked false for a plain popup: the content view is not wrapped in the mask layer
     *               and the subclass sizes the window itself
     */
    public BasePopupWindow(Context context, boolean masked) {
        super(context);
        mContext = context;
        mMaskLayout = masked ? new MaskLayout(context) : null;
        // Focusable, so the window takes key events and the mask can receive the back key.
        setFocusable(true);
        // No theme popup background behind the content or the mask.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The mask layer must cover the whole window to catch outside touches and paint the mask
        // colour.
        if (masked) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Runs from the constructor, before a subclass's field initialisers and constructor body,
        // so these hooks must not rely on subclass fields.
        onViewCreated();
        initAllViews();
        initAllDatum();
    }

    /**
     * Creates the content view from {@link #getLayoutId()}, sized by {@link #getLayoutWidth()}
     * and {@link #getLayoutHeight()}. Subclasses bind their views after calling super.
     */
    protected void onViewCreated() {
        final int layoutId = getLayoutId();
        // 0 means the subclass sets the content view itself, so nothing is inflated and no size is
        // set here.
        if (layoutId == 0) {
            return;
        }
        // Inflating against a parent turns the root's layout attributes into layout params, so
        // getLayoutParams below is not null. An unmasked popup uses a throwaway FrameLayout for
        // this.
        final ViewGroup parent = mMaskLayout != null ? mMaskLayout : new FrameLayout(mContext);
        final View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getLayoutWidth();
        params.height = getLayoutHeight();
        view.setLayoutParams(params);
        setContentView(view);
        if (mMaskLayout == null) {
            setWidth(getLayoutWidth());
            setHeight(getLayoutHeight());
        }
    }

    /**
     * A masked popup puts the view into its mask layer; a view without layout params wraps its
     * content.
     */
    @Override
    public void setContentView(View contentView) {
        // Null and the mask itself are not wrapped, so null clears the window and the mask is
        // never added into itself.
        if (mMaskLayout == null || contentView == null || contentView == mMaskLayout) {
            super.setContentView(contentView);
            return;
        }
        // Only one child is kept, because showAtLocation and isOutsideContent both read child 0 as
        // the content.
        mMaskLayout.removeAllViews();
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mMaskLayout.addView(contentView);
        super.setContentView(mMaskLayout);
    }

    /**
     * Shows the window, then runs the show events with the bundle kept by {@link #show(Bundle)}.
     * In a masked popup the gravity places the content inside the full-window mask.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window fills the screen, so the content's position comes from this gravity inside
        // the mask.
        if (mMaskLayout != null && mMaskLayout.getChildCount() > 0) {
            final View content = mMaskLayout.getChildAt(0);
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
            params.gravity = gravity;
            content.setLayoutParams(params);
        }
        super.showAtLocation(parent, gravity, x, y);
        // isShowing can still be false if the window did not come up. The state check keeps a
        // repeated call from sending the show events twice.
        if (isShowing() && mState == STATE_HIDDEN) {
            final Bundle bundle = mShowBundle;
            // Cleared so a later showAtLocation without show(Bundle) gets no stale bundle.
            mShowBundle = null;
            dispatchShow(bundle);
        }
    }

    /**
     * Starts showing: keeps the bundle for the show events. Subclasses call showAtLocation after
     * this. Ignored unless the popup is hidden.
     */
    public void show(Bundle bundle) {
        if (mState == STATE_HIDDEN) {
            mShowBundle = bundle;
        }
    }

    /**
     * Same as {@link #dismiss(Bundle)} with no bundle.
     */
    @Override
    public void dismiss() {
        dismiss(null);
    }

    /**
     * Hides the popup: the hide events get the bundle. Ignored unless the popup is shown.
     */
    public void dismiss(Bundle bundle) {
        if (mState == STATE_HIDDEN) {
            // Shown without showAtLocation(View, ...), so no show events ran: just close it.
            if (isShowing()) {
                super.dismiss();
            }
            return;
        }
        // A dismiss from inside the show-started or hide-started events is dropped, so the events
        // never nest.
        if (mState != STATE_SHOWN) {
            return;
        }
        mState = STATE_HIDING;
        onHideAnimatorStarted(bundle);
        // A copy, so a callback may register others during the event without a
        // ConcurrentModificationException.
        for (PopupWindowCallback callback : new ArrayList<>(mWindowCallbacks)) {
            callback.onHideAnimatorStarted(bundle);
        }
        // The window closes between the started and completed events. The completed events see
        // HIDDEN, so they may show the popup again.
        super.dismiss();
        mState = STATE_HIDDEN;
        onHideAnimatorCompleted(bundle);
        for (PopupWindowCallback callback : new ArrayList<>(mWindowCallbacks)) {
            callback.onHideAnimatorCompleted(bundle);
        }
    }

    private void dispatchShow(Bundle bundle) {
        mState = STATE_SHOWING;
        onShowAnimatorStarted(bundle);
        for (PopupWindowCallback callback : new ArrayList<>(mWindowCallbacks)) {
            callback.onShowAnimatorStarted(bundle);
        }
        // Shown before the completed events, so they may dismiss the popup again.
        mState = STATE_SHOWN;
        onShowAnimatorCompleted(bundle);
        for (PopupWindowCallback callback : new ArrayList<>(mWindowCallbacks)) {
            callback.onShowAnimatorCompleted(bundle);
        }
    }

    /**
     * @return 311 hidden, 305 show animator running, 307 shown, 309 hide animator running
     */
    public long getState() {
        return mState;
    }

    /**
     * Registers a callback for the show and hide events; a callback is added once.
     */
    public void addWindowCallback(PopupWindowCallback callback) {
        // Null is ignored and duplicates are found by equals, so each callback gets every event
        // once.
        if (callback != null && !mWindowCallbacks.contains(callback)) {
            mWindowCallbacks.add(callback);
        }
    }

    /**
     * Colour of the full-window mask behind the content (transparent by default). No effect on
     * an unmasked popup.
     */
    public void setMaskColor(int color) {
        if (mMaskLayout != null) {
            // Painted on the full-window layer, so the colour covers everything behind the
            // content.
            mMaskLayout.setBackgroundColor(color);
        }
    }

    /**
     * Whether an outside touch or the back key reaches {@link #onOutsideTouched()} and
     * {@link #onKeyBackClicked()}. True by default.
     */
    public void setClosable(boolean closable) {
        mClosable = closable;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * @return layout of the content view, or 0 when the subclass sets the content view itself
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * @return width of the content view (a size in pixels or a LayoutParams constant)
     */
    protected int getLayoutWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * @return height of the content view (a size in pixels or a LayoutParams constant)
     */
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Sets up the views, after {@link #onViewCreated()}.
     */
    protected void initAllViews() {
    }

    /**
     * Sets up the data, after {@link #initAllViews()}.
     */
    protected void initAllDatum() {
    }

    protected void onShowAnimatorStarted(Bundle bundle) {
    }

    protected void onShowAnimatorCompleted(Bundle bundle) {
    }

    protected void onHideAnimatorStarted(Bundle bundle) {
    }

    protected void onHideAnimatorCompleted(Bundle bundle) {
    }

    /**
     * Touch on the mask outside the content. Dismisses by default.
     */
    protected void onOutsideTouched() {
        // Goes through dismiss(Bundle) with no bundle, so the hide events still run.
        dismiss();
    }

    /**
     * Back key while the popup has the focus. Dismisses by default.
     */
    protected void onKeyBackClicked() {
        dismiss();
    }

    /**
     * Receives the show and hide events of a popup.
     */
    public interface PopupWindowCallback {

        void onShowAnimatorStarted(Bundle bundle);

        void onShowAnimatorCompleted(Bundle bundle);

        void onHideAnimatorStarted(Bundle bundle);

        void onHideAnimatorCompleted(Bundle bundle);
    }

    /**
     * Full-window layer under the content: paints the mask colour and turns touches outside the
     * content and the back key into the popup's hooks.
     */
    private final class MaskLayout extends FrameLayout {

        MaskLayout(Context context) {
            super(context);
            // Takes the focus of a focusable popup, so the back key reaches it.
            setFocusableInTouchMode(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the down event counts, so one gesture calls onOutsideTouched at most once.
            if (event.getAction() == MotionEvent.ACTION_DOWN && mClosable && isOutsideContent(event)) {
                onOutsideTouched();
            }
            // The mask takes every touch that reaches it.
            return true;
        }

        /**
         * Catches the back key before the popup window dismisses itself. A focused text field
         * keeps the usual handling, so back first closes the soft keyboard.
         */
        @Override
        public boolean dispatchKeyEventPreIme(KeyEvent event) {
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                return super.dispatchKeyEventPreIme(event);
            }
            final View focused = findFocus();
            if (focused != null && focused.onCheckIsTextEditor()) {
                // Tracked by the window only when the soft keyboard did not take the press.
                final KeyEvent.DispatcherState state = getKeyDispatcherState();
                // Down events and untracked presses take the normal path; only a tracked up counts
                // as the popup's back press.
                if (event.getAction() != KeyEvent.ACTION_UP || state == null || !state.isTracking(event)) {
                    return super.dispatchKeyEventPreIme(event);
                }
                state.handleUpEvent(event);
            }
            // Acts on the up event, once per press; a cancelled press does nothing.
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && mClosable) {
                onKeyBackClicked();
            }
            // Consumed even while not closable, so the back key never closes the window on its
            // own.
            return true;
        }

        private boolean isOutsideContent(MotionEvent event) {
            if (getChildCount() == 0) {
                return true;
            }
            final View content = getChildAt(0);
            final float x = event.getX();
            final float y = event.getY();
            // The touch point and the child bounds are both in the mask's coordinates; right and
            // bottom are exclusive.
            return x < content.getLeft() || x >= content.getRight()
                    || y < content.getTop() || y >= content.getBottom();
        }
    }
}
