/*
 * Connects AZJUserHomeBindMobileDialog's three text views to the layout and routes clicks on the
 * cancel and commit views to the dialog's handlers. unbind undoes both and may run only once.
 */
package com.yr.videos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJUserHomeBindMobileDialog_ViewBinding implements Unbinder {
    private AZJUserHomeBindMobileDialog target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View cancelView;
    private View commitView;

    @UiThread
    public AZJUserHomeBindMobileDialog_ViewBinding(AZJUserHomeBindMobileDialog target, View source) {
        this.target = target;

        View view;
        // The cancel view is both a field and a click target, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.mobile_bind_cancel_view, "field 'mMobileBindCancelView' and method 'onMobileBindCancelClicked'");
        target.mMobileBindCancelView = Utils.castView(view, R.id.mobile_bind_cancel_view, "field 'mMobileBindCancelView'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMobileBindCancelClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_bind_commit_view, "field 'mMobileBindCommitView' and method 'onMobileBindCommitClicked'");
        target.mMobileBindCommitView = Utils.castView(view, R.id.mobile_bind_commit_view, "field 'mMobileBindCommitView'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMobileBindCommitClicked(v);
            }
        });
        // The hint view has no click handler, so only its field is bound.
        target.mMobileBindHintView = Utils.findRequiredViewAsType(source, R.id.mobile_bind_hint_view, "field 'mMobileBindHintView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AZJUserHomeBindMobileDialog target = this.target;
        // Throws if unbind already ran, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMobileBindCancelView = null;
        target.mMobileBindCommitView = null;
        target.mMobileBindHintView = null;

        // Removing the listeners lets the views drop their references to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
