/*
 * Connects an AZJWarningDialog to its inflated layout. The constructor finds the title and message
 * text views and stores them in the dialog's fields. It routes clicks on the commit and cancel
 * views to listener objects holding this binder and the dialog. unbind undoes all of this and may
 * run only once per binder.
 */
package com.yr.videos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJWarningDialog_ViewBinding implements Unbinder {
  private AZJWarningDialog target;

  private View viewWarningCommit;

  private View viewWarningCancel;

  @UiThread
  public AZJWarningDialog_ViewBinding(AZJWarningDialog target, View source) {
    this.target = target;

    View view;
    target.mWarningDialogTitle = Utils.findRequiredViewAsType(source, R.id.azj_dialog_warning_title, "field 'mWarningDialogTitle'", TextView.class);
    target.mWarningDialogMessage = Utils.findRequiredViewAsType(source, R.id.azj_dialog_warning_message, "field 'mWarningDialogMessage'", TextView.class);
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // handler method in that error.
    view = Utils.findRequiredView(source, R.id.azj_dialog_warning_commit, "method 'onWarningCommitClicked'");
    viewWarningCommit = view;
    view.setOnClickListener(new WarningCommitClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.azj_dialog_warning_cancel, "method 'onWarningCancelClicked'");
    viewWarningCancel = view;
    view.setOnClickListener(new WarningCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJWarningDialog target = this.target;
    // A second unbind reaches this throw, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWarningDialogTitle = null;
    target.mWarningDialogMessage = null;

    // Detaching the listeners drops the views' references to this binder and the dialog.
    viewWarningCommit.setOnClickListener(null);
    viewWarningCommit = null;
    viewWarningCancel.setOnClickListener(null);
    viewWarningCancel = null;
  }
}
