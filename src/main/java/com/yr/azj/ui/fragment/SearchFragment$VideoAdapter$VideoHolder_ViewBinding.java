/*
 * Looks up the cover frame, cover image, state, score, title, actor and type views of one
 * search-result video row and stores them in the VideoHolder. ButterKnife.bind in the VideoHolder
 * constructor creates this binding before the cover frame is resized, and setData later fills
 * these views with text and an image. unbind clears the same fields and the stored target, so a
 * second call fails.
 */
package com.yr.azj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class SearchFragment$VideoAdapter$VideoHolder_ViewBinding implements Unbinder {
  private SearchFragment.VideoAdapter.VideoHolder target;

  @UiThread
  public SearchFragment$VideoAdapter$VideoHolder_ViewBinding(
      SearchFragment.VideoAdapter.VideoHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row is first created if the layout lacks the id or holds a
    // different view class, so a layout change shows up immediately rather than as a null in
    // setData.
    target.mItemVideoCoverLayout = Utils.findRequiredViewAsType(source, R.id.item_video_cover_layout, "field 'mItemVideoCoverLayout'", FrameLayout.class);
    target.mItemVideoCoverView = Utils.findRequiredViewAsType(source, R.id.item_video_cover_view, "field 'mItemVideoCoverView'", ImageView.class);
    target.mItemVideoStateView = Utils.findRequiredViewAsType(source, R.id.item_video_state_view, "field 'mItemVideoStateView'", TextView.class);
    target.mItemVideoScoreView = Utils.findRequiredViewAsType(source, R.id.item_video_score_view, "field 'mItemVideoScoreView'", TextView.class);
    target.mItemVideoTitleView = Utils.findRequiredViewAsType(source, R.id.item_video_title_view, "field 'mItemVideoTitleView'", TextView.class);
    target.mItemVideoActorView = Utils.findRequiredViewAsType(source, R.id.item_video_actor_view, "field 'mItemVideoActorView'", TextView.class);
    target.mItemVideoTypeView = Utils.findRequiredViewAsType(source, R.id.item_video_type_view, "field 'mItemVideoTypeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment.VideoAdapter.VideoHolder target = this.target;
    // Clearing target before the fields makes any later unbind on this object throw instead of
    // quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemVideoCoverLayout = null;
    target.mItemVideoCoverView = null;
    target.mItemVideoStateView = null;
    target.mItemVideoScoreView = null;
    target.mItemVideoTitleView = null;
    target.mItemVideoActorView = null;
    target.mItemVideoTypeView = null;
  }
}
