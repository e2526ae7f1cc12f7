/*
 * Fills a title row holder's one TextView from the row view and lets unbind clear it exactly once;
 * the binding keeps the holder only until then.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class SubjectDetailActivity$SubDetailAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.TitleHolder target;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$TitleHolder_ViewBinding(
      SubjectDetailActivity.SubDetailAdapter.TitleHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.subject_detail_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.TitleHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
