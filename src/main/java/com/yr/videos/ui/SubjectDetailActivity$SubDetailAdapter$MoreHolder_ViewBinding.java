/*
 * Looks up the more row's one TextView in the item view and stores it in the holder; unbind clears
 * it again and throws if called a second time.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class SubjectDetailActivity$SubDetailAdapter$MoreHolder_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.MoreHolder target;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$MoreHolder_ViewBinding(
      SubjectDetailActivity.SubDetailAdapter.MoreHolder target, View source) {
    this.target = target;

    // The quoted field description is only used in ButterKnife's error when fg_rec_enter_btn is
    // missing or is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fg_rec_enter_btn, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.MoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
