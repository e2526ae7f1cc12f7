/*
 * Binds AZJUpdateDialog's views and click handlers from an inflated view tree and releases them
 * again, following ButterKnife's binder pattern. The constructor looks up each required view by id
 * and stores it in the dialog's field. For the four clickable views it also attaches a debouncing
 * listener that calls the matching dialog handler. unbind clears the dialog's fields and detaches
 * those listeners, and may run only once per binder.
 */
package com.yr.videos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJUpdateDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind so the dialog's fields can be cleared; null afterwards marks the binding
     * as released.
     */
    private AZJUpdateDialog target;

    /**
     * Each clickable view is kept so unbind can remove its listener without looking it up again.
     */
    private View commitLayoutView;
    private View closeView;
    private View warningBtnLView;
    private View warningBtnRView;

    @UiThread
    public AZJUpdateDialog_ViewBinding(AZJUpdateDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has a different type.
        target.mLinearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.update_container, "field 'mLinearLayoutContainer'", LinearLayout.class);
        target.mLinearLayoutProgressLayout = Utils.findRequiredViewAsType(source, R.id.update_progress_layout, "field 'mLinearLayoutProgressLayout'", LinearLayout.class);
        target.mImageViewProgress = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'mImageViewProgress'", ImageView.class);
        target.mTextViewCommitHint = Utils.findRequiredViewAsType(source, R.id.update_btn_commit_hint, "field 'mTextViewCommitHint'", TextView.class);
        // A clickable view is fetched once, cast for the field and reused as the click target, so
        // the field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.update_btn_commit_layout, "field 'mLinearLayoutCommitLayout' and method 'onBtnCommitLayoutClicked'");
        target.mLinearLayoutCommitLayout = Utils.castView(view, R.id.update_btn_commit_layout, "field 'mLinearLayoutCommitLayout'", LinearLayout.class);
        commitLayoutView = view;
        // The debouncing listener filters rapid repeated clicks, so a double tap on the commit
        // button does not start two installs or downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnCommitLayoutClicked(v);
            }
        });
        target.mLinearLayoutCloseLayout = Utils.findRequiredViewAsType(source, R.id.update_btn_close_layout, "field 'mLinearLayoutCloseLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.update_btn_close_view, "field 'mLinearLayoutCloseView' and method 'onBtnCloseClicked'");
        target.mLinearLayoutCloseView = Utils.castView(view, R.id.update_btn_close_view, "field 'mLinearLayoutCloseView'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnCloseClicked(v);
            }
        });
        target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.update_message, "field 'mTextViewMessage'", TextView.class);
        target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.update_version, "field 'mTextViewVersion'", TextView.class);
        target.mLinearLayoutWarningLayout = Utils.findRequiredViewAsType(source, R.id.update_warning_layout, "field 'mLinearLayoutWarningLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.update_warning_btn_l, "field 'mTextViewWarningBtnL' and method 'onWarningBtnLClicked'");
        target.mTextViewWarningBtnL = Utils.castView(view, R.id.update_warning_btn_l, "field 'mTextViewWarningBtnL'", TextView.class);
        warningBtnLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWarningBtnLClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_warning_btn_r, "field 'mTextViewWarningBtnR' and method 'onWarningBtnRClicked'");
        target.mTextViewWarningBtnR = Utils.castView(view, R.id.update_warning_btn_r, "field 'mTextViewWarningBtnR'", TextView.class);
        warningBtnRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWarningBtnRClicked(v);
            }
        });
        target.mTextViewWarningHint = Utils.findRequiredViewAsType(source, R.id.update_warning_hint, "field 'mTextViewWarningHint'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AZJUpdateDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing; clearing target on the
        // first call is what makes this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayoutContainer = null;
        target.mLinearLayoutProgressLayout = null;
        target.mImageViewProgress = null;
        target.mTextViewCommitHint = null;
        target.mLinearLayoutCommitLayout = null;
        target.mLinearLayoutCloseLayout = null;
        target.mLinearLayoutCloseView = null;
        target.mTextViewMessage = null;
        target.mTextViewVersion = null;
        target.mLinearLayoutWarningLayout = null;
        target.mTextViewWarningBtnL = null;
        target.mTextViewWarningBtnR = null;
        target.mTextViewWarningHint = null;

        // Detaching the listeners means the views no longer hold references back to the dialog
        // through the anonymous listener classes.
        commitLayoutView.setOnClickListener(null);
        commitLayoutView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        warningBtnLView.setOnClickListener(null);
        warningBtnLView = null;
        warningBtnRView.setOnClickListener(null);
        warningBtnRView = null;
    }
}
