/*
 * Binds the nine views of a video list row into the holder, each by id and expected class: title,
 * actor, score, cover image, genres, quality, director, cover frame and description. Construction
 * fails at the first id that is missing or holds a view of another class, so the row layout and
 * the holder fields must change together. Unbind clears the holder reference and every field, and
 * throws if called again.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class SubjectDetailActivity$SubDetailAdapter$VerticalHolder_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.VerticalHolder target;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$VerticalHolder_ViewBinding(
      SubjectDetailActivity.SubDetailAdapter.VerticalHolder target, View source) {
    this.target = target;

    target.mItemVideoTitleView = Utils.findRequiredViewAsType(source, R.id.item_video_title_view, "field 'mItemVideoTitleView'", TextView.class);
    target.mItemVideoActorView = Utils.findRequiredViewAsType(source, R.id.item_video_actor_view, "field 'mItemVideoActorView'", TextView.class);
    target.mItemVideoScoreView = Utils.findRequiredViewAsType(source, R.id.item_video_score_view, "field 'mItemVideoScoreView'", TextView.class);
    // The cover is an ImageView, while the frame around it is looked up below as a FrameLayout;
    // the holder resizes that frame through its layout params, so the layout must keep a
    // FrameLayout there for the lookup to succeed.
    target.mItemVideoCoverView = Utils.findRequiredViewAsType(source, R.id.item_video_cover_view, "field 'mItemVideoCoverView'", ImageView.class);
    target.mItemVideoGenresView = Utils.findRequiredViewAsType(source, R.id.item_video_genres_view, "field 'mItemVideoGenresView'", TextView.class);
    target.mItemVideoQualityView = Utils.findRequiredViewAsType(source, R.id.item_video_quality_view, "field 'mItemVideoQualityView'", TextView.class);
    target.mItemVideoDirectorView = Utils.findRequiredViewAsType(source, R.id.item_video_director_view, "field 'mItemVideoDirectorView'", TextView.class);
    target.mItemVideoCoverLayout = Utils.findRequiredViewAsType(source, R.id.item_video_cover_layout, "field 'mItemVideoCoverLayout'", FrameLayout.class);
    target.mItemVideoDescriptionView = Utils.findRequiredViewAsType(source, R.id.item_video_description_view, "field 'mItemVideoDescriptionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.VerticalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second call reaches the check above and throws rather than
    // clearing the fields twice.
    this.target = null;

    target.mItemVideoTitleView = null;
    target.mItemVideoActorView = null;
    target.mItemVideoScoreView = null;
    target.mItemVideoCoverView = null;
    target.mItemVideoGenresView = null;
    target.mItemVideoQualityView = null;
    target.mItemVideoDirectorView = null;
    target.mItemVideoCoverLayout = null;
    target.mItemVideoDescriptionView = null;
  }
}
