/*
 * Binds the top row's cover image and title from a view inflated from the same topic layout the
 * topic cards use, so its ids match the TopicHolder binding. Unbind nulls both fields after
 * detaching the holder, and a second unbind throws.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class SubjectDetailActivity$SubDetailAdapter$TopHolder_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.TopHolder target;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$TopHolder_ViewBinding(
      SubjectDetailActivity.SubDetailAdapter.TopHolder target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.subject_detail_topic_img, "field 'mImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.subject_detail_topic_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.TopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the view fields makes any later unbind hit the null check above.
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
  }
}
