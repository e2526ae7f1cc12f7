/*
 * Connects a MoreHolder's mMore text and mDiv divider to the views with ids item_more_text and
 * item_more_div inside the holder's item view, and unbind sets both fields back to null. The views
 * are looked up once, in the constructor.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class SubjectFragment$SubjectAdapter$MoreHolder_ViewBinding implements Unbinder {
  private SubjectFragment.SubjectAdapter.MoreHolder target;

  @UiThread
  public SubjectFragment$SubjectAdapter$MoreHolder_ViewBinding(
      SubjectFragment.SubjectAdapter.MoreHolder target, View source) {
    this.target = target;

    target.mMore = Utils.findRequiredViewAsType(source, R.id.item_more_text, "field 'mMore'", TextView.class);
    target.mDiv = Utils.findRequiredView(source, R.id.item_more_div, "field 'mDiv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment.SubjectAdapter.MoreHolder target = this.target;
    // A second unbind call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMore = null;
    target.mDiv = null;
  }
}
