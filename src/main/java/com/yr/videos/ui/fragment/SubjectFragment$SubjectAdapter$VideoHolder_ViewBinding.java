/*
 * Connects a VideoHolder's imageView and textView to the views with ids fg_subject_item_view and
 * fg_subject_item_text in the holder's item view, typed as ImageView and TextView. unbind sets
 * both back to null and lets go of the holder.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class SubjectFragment$SubjectAdapter$VideoHolder_ViewBinding implements Unbinder {
  private SubjectFragment.SubjectAdapter.VideoHolder target;

  @UiThread
  public SubjectFragment$SubjectAdapter$VideoHolder_ViewBinding(
      SubjectFragment.SubjectAdapter.VideoHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.fg_subject_item_view, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.fg_subject_item_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment.SubjectAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above instead of
    // clearing the fields again.
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
