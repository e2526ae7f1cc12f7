/*
 * Binds AZJMessageDialog's title and message views and routes commit-button clicks to
 * onMessageCommitClicked through a debouncing listener. unbind clears both fields and the
 * listener, and throws if it is called a second time.
 */
package com.yr.videos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class AZJMessageDialog_ViewBinding implements Unbinder {
  private AZJMessageDialog target;

  /**
   * Holds the commit view, which has no field on the dialog, so that unbind can remove its
   * listener.
   */
  private View view2131230848;

  @UiThread
  public AZJMessageDialog_ViewBinding(AZJMessageDialog target, View source) {
    this.target = target;

    target.mHintDialogTitle = Utils.findRequiredViewAsType(source, R.id.azj_dialog_hint_title, "field 'mHintDialogTitle'", TextView.class);
    target.mHintDialogMessage = Utils.findRequiredViewAsType(source, R.id.azj_dialog_hint_message, "field 'mHintDialogMessage'", TextView.class);
    View view;
    // The commit view is only needed for its click, so it is looked up without a cast to a view
    // type.
    view = Utils.findRequiredView(source, R.id.azj_dialog_hint_commit, "method 'onMessageCommitClicked'");
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMessageCommitClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintDialogTitle = null;
    target.mHintDialogMessage = null;

    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}
