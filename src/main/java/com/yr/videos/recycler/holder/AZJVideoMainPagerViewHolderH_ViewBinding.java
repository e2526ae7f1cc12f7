/*
 * Connects the six view fields of AZJVideoMainPagerViewHolderH to views looked up by id under
 * source, and releases them on unbind(). The constructor fills every field before the holder's own
 * constructor body reads mVideoItemCoverLayout. unbind() is single-use.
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

public class AZJVideoMainPagerViewHolderH_ViewBinding implements Unbinder {
  private AZJVideoMainPagerViewHolderH target;

  @UiThread
  public AZJVideoMainPagerViewHolderH_ViewBinding(AZJVideoMainPagerViewHolderH target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is absent or the
    // view has a different class. So the layout must contain all six ids with these types.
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
    AZJVideoMainPagerViewHolderH target = this.target;
    // Clearing target is what marks the binder as spent. Calling unbind() again therefore throws
    // rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder drops its references to the inflated views here.
    target.mVideoItemScoreView = null;
    target.mVideoItemStateView = null;
    target.mVideoItemCoverView = null;
    target.mVideoItemTitleView = null;
    target.mVideoItemCoverLayout = null;
    target.mVideoItemDescriptionView = null;
  }
}
