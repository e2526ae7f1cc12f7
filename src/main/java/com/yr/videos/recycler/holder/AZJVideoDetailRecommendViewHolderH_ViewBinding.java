/*
 * Binds the six views of an AZJVideoDetailRecommendViewHolderH card (score, state, cover image,
 * title, cover frame, description) to the holder's fields by id through ButterKnife. Each lookup
 * throws when the view is missing or has another type, so the horizontal recommendation layout
 * must provide all of them. unbind nulls the fields and the target reference, and a second call
 * throws IllegalStateException.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJVideoDetailRecommendViewHolderH_ViewBinding implements Unbinder {
  private AZJVideoDetailRecommendViewHolderH target;

  @UiThread
  public AZJVideoDetailRecommendViewHolderH_ViewBinding(AZJVideoDetailRecommendViewHolderH target,
      View source) {
    this.target = target;

    target.mVideoItemScoreView = Utils.findRequiredViewAsType(source, R.id.item_video_score_view, "field 'mVideoItemScoreView'", TextView.class);
    target.mVideoItemStateView = Utils.findRequiredViewAsType(source, R.id.item_video_state_view, "field 'mVideoItemStateView'", TextView.class);
    target.mVideoItemCoverView = Utils.findRequiredViewAsType(source, R.id.item_video_cover_view, "field 'mVideoItemCoverView'", ImageView.class);
    target.mVideoItemTitleView = Utils.findRequiredViewAsType(source, R.id.item_video_title_view, "field 'mVideoItemTitleView'", TextView.class);
    target.mVideoItemCoverLayout = Utils.findRequiredViewAsType(source, R.id.item_video_cover_layout, "field 'mVideoItemCoverLayout'", FrameLayout.class);
    target.mVideoItemDescriptionView = Utils.findRequiredViewAsType(source, R.id.item_video_description_view, "field 'mVideoItemDescriptionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJVideoDetailRecommendViewHolderH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, which is what makes any later unbind call fail.
    this.target = null;

    target.mVideoItemScoreView = null;
    target.mVideoItemStateView = null;
    target.mVideoItemCoverView = null;
    target.mVideoItemTitleView = null;
    target.mVideoItemCoverLayout = null;
    target.mVideoItemDescriptionView = null;
  }
}
