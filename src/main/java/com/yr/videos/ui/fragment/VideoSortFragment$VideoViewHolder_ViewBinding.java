/*
 * Connects every view field of a VideoSortFragment.VideoViewHolder to the matching child of its
 * row view, and lets those links be cut later. The constructor fills all twelve fields by resource
 * id from source. unbind drops the held holder and sets the same twelve fields to null, so each
 * binding can be cleared only once.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class VideoSortFragment$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. It stays set until unbind, and null here marks the
   * binding as already cleared.
   */
  private VideoSortFragment.VideoViewHolder target;

  @UiThread
  public VideoSortFragment$VideoViewHolder_ViewBinding(VideoSortFragment.VideoViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given view class. The
    // quoted text names the field in the message ButterKnife reports when the view is absent or of
    // another type.
    target.mItemVideoCoverLayout = Utils.findRequiredViewAsType(source, R.id.item_video_cover_layout, "field 'mItemVideoCoverLayout'", FrameLayout.class);
    target.mItemVideoYearView = Utils.findRequiredViewAsType(source, R.id.item_video_year_view, "field 'mItemVideoYearView'", TextView.class);
    target.mItemVideoScoreView = Utils.findRequiredViewAsType(source, R.id.item_video_score_view, "field 'mItemVideoScoreView'", TextView.class);
    target.mItemVideoCoverView = Utils.findRequiredViewAsType(source, R.id.item_video_cover_view, "field 'mItemVideoCoverView'", ImageView.class);
    target.mItemVideoRankView = Utils.findRequiredViewAsType(source, R.id.item_video_rank_view, "field 'mItemVideoRankView'", TextView.class);
    target.mItemVideoTrendView = Utils.findRequiredViewAsType(source, R.id.item_video_trend_view, "field 'mItemVideoTrendView'", ImageView.class);
    target.mItemVideoCountView = Utils.findRequiredViewAsType(source, R.id.item_video_count_view, "field 'mItemVideoCountView'", TextView.class);
    target.mItemVideoActorView = Utils.findRequiredViewAsType(source, R.id.item_video_actor_view, "field 'mItemVideoActorView'", TextView.class);
    target.mItemVideoCountryView = Utils.findRequiredViewAsType(source, R.id.item_video_country_view, "field 'mItemVideoCountryView'", TextView.class);
    target.mItemVideoTypeView = Utils.findRequiredViewAsType(source, R.id.item_video_type_view, "field 'mItemVideoTypeView'", TextView.class);
    target.mItemVideoTitleView = Utils.findRequiredViewAsType(source, R.id.item_video_title_view, "field 'mItemVideoTitleView'", TextView.class);
    target.mItemVideoStateView = Utils.findRequiredViewAsType(source, R.id.item_video_state_view, "field 'mItemVideoStateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSortFragment.VideoViewHolder target = this.target;
    // A second unbind call on the same binding reaches this check with a null target and fails
    // loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the holder is no longer reachable
    // from this binding.
    this.target = null;

    target.mItemVideoCoverLayout = null;
    target.mItemVideoYearView = null;
    target.mItemVideoScoreView = null;
    target.mItemVideoCoverView = null;
    target.mItemVideoRankView = null;
    target.mItemVideoTrendView = null;
    target.mItemVideoCountView = null;
    target.mItemVideoActorView = null;
    target.mItemVideoCountryView = null;
    target.mItemVideoTypeView = null;
    target.mItemVideoTitleView = null;
    target.mItemVideoStateView = null;
  }
}
