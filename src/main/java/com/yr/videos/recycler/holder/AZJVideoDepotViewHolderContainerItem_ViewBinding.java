/*
 * Fills the grid item holder's six view fields from its inflated layout and clears them on unbind.
 * Every lookup is required, so the constructor throws if any id is missing or has another view
 * type. A second unbind throws because target is nulled first.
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

public class AZJVideoDepotViewHolderContainerItem_ViewBinding implements Unbinder {
  private AZJVideoDepotViewHolderContainerItem target;

  @UiThread
  public AZJVideoDepotViewHolderContainerItem_ViewBinding(
      AZJVideoDepotViewHolderContainerItem target, View source) {
    this.target = target;

    target.mVideoItemScoreView = Utils.findRequiredViewAsType(source, R.id.item_video_score_view, "field 'mVideoItemScoreView'", TextView.class);
    target.mVideoItemStateView = Utils.findRequiredViewAsType(source, R.id.item_video_state_view, "field 'mVideoItemStateView'", TextView.class);
    target.mVideoItemCoverView = Utils.findRequiredViewAsType(source, R.id.item_video_cover_view, "field 'mVideoItemCoverView'", ImageView.class);
    target.mVideoItemTitleView = Utils.findRequiredViewAsType(source, R.id.item_video_title_view, "field 'mVideoItemTitleView'", TextView.class);
    // The holder resizes this frame on every bind without a null check, so this lookup must
    // succeed.
    target.mVideoItemCoverLayout = Utils.findRequiredViewAsType(source, R.id.item_video_cover_layout, "field 'mVideoItemCoverLayout'", FrameLayout.class);
    target.mVideoItemDescriptionView = Utils.findRequiredViewAsType(source, R.id.item_video_description_view, "field 'mVideoItemDescriptionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJVideoDepotViewHolderContainerItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoItemScoreView = null;
    target.mVideoItemStateView = null;
    target.mVideoItemCoverView = null;
    target.mVideoItemTitleView = null;
    target.mVideoItemCoverLayout = null;
    // Nulling the fields releases the holder's references to the inflated views.
    target.mVideoItemDescriptionView = null;
  }
}
