/*
 * Connects AZJWarningDialog to its inflated layout. It assigns the title and message text views to
 * the dialog's fields. It also sends clicks on the commit and cancel views to
 * onWarningCommitClicked and onWarningCancelClicked. The commit and cancel views are not stored in
 * the dialog; this class keeps them itself so that unbind can remove their listeners. Missing ids
 * make the constructor throw, and a second unbind call throws because target is nulled first.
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

public class AZJWarningDialog_ViewBinding implements Unbinder {

    private AZJWarningDialog target;

    /**
     * Held only for unbind; the dialog has no field for either button.
     */
    private View commitView;
    private View cancelView;

    @UiThread
    public AZJWarningDialog_ViewBinding(final AZJWarningDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // is not a TextView.
        target.mWarningDialogTitle = Utils.findRequiredViewAsType(source, R.id.azj_dialog_warning_title, "field 'mWarningDialogTitle'", TextView.class);
        target.mWarningDialogMessage = Utils.findRequiredViewAsType(source, R.id.azj_dialog_warning_message, "field 'mWarningDialogMessage'", TextView.class);
        // Bound for its click only, so the description string names just the method.
        view = Utils.findRequiredView(source, R.id.azj_dialog_warning_commit, "method 'onWarningCommitClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWarningCommitClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.azj_dialog_warning_cancel, "method 'onWarningCancelClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWarningCancelClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AZJWarningDialog target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWarningDialogTitle = null;
        target.mWarningDialogMessage = null;

        // The listeners capture the final target, so they are removed before the references are
        // dropped.
        commitView.setOnClickListener(null);
        commitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
