/*
 * Looks up the cancel, commit and hint text views in an inflated AZJUserHomeBindMobileDialog
 * layout and stores them in the dialog's fields. It also routes clicks on the cancel and commit
 * views to the dialog's two click handlers. The constructor does all the wiring at once and must
 * run on the UI thread with the dialog's content view as source. unbind undoes every step and can
 * run only once, because it clears target before anything else.
 */
package com.yr.azj.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class AZJUserHomeBindMobileDialog_ViewBinding implements Unbinder {

    private AZJUserHomeBindMobileDialog target;

    /**
     * Kept here as well as in the dialog so that unbind can still detach the listener after it has
     * nulled the dialog's own field.
     */
    private View mobileBindCancelView;
    private View mobileBindCommitView;

    @UiThread
    public AZJUserHomeBindMobileDialog_ViewBinding(final AZJUserHomeBindMobileDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.mobile_bind_cancel_view, "field 'mMobileBindCancelView' and method 'onMobileBindCancelClicked'");
        target.mMobileBindCancelView = Utils.castView(view, R.id.mobile_bind_cancel_view, "field 'mMobileBindCancelView'", TextView.class);
        mobileBindCancelView = view;
        // The debouncing listener stops a burst of taps from calling the handler more than once in
        // quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMobileBindCancelClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_bind_commit_view, "field 'mMobileBindCommitView' and method 'onMobileBindCommitClicked'");
        target.mMobileBindCommitView = Utils.castView(view, R.id.mobile_bind_commit_view, "field 'mMobileBindCommitView'", TextView.class);
        mobileBindCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMobileBindCommitClicked(clickedView);
            }
        });
        // The hint view is bound by type only and gets no listener, so no reference to it is kept
        // here.
        target.mMobileBindHintView = Utils.findRequiredViewAsType(source, R.id.mobile_bind_hint_view, "field 'mMobileBindHintView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AZJUserHomeBindMobileDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMobileBindCancelView = null;
        target.mMobileBindCommitView = null;
        target.mMobileBindHintView = null;

        // Each anonymous listener holds the final target, so clearing them stops the views from
        // keeping the dialog reachable.
        mobileBindCancelView.setOnClickListener(null);
        mobileBindCancelView = null;
        mobileBindCommitView.setOnClickListener(null);
        mobileBindCommitView = null;
    }
}
