/*
 * Binds a topic card's cover image and title into its holder; the lookups throw at construction if
 * the inflated row lacks either id or holds another view class there. Unbind drops the holder
 * reference first, then the two view fields, and may run only once.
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

public class SubjectDetailActivity$SubDetailAdapter$TopicHolder_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.TopicHolder target;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$TopicHolder_ViewBinding(
      SubjectDetailActivity.SubDetailAdapter.TopicHolder target, View source) {
    this.target = target;

    // These ids also serve TopHolder, since both row kinds inflate one layout.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.subject_detail_topic_img, "field 'mImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.subject_detail_topic_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.TopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
  }
}
