/*
 * Fills the three view fields of AZJVideoTrackViewHolderT from views found by id under source, and
 * clears them in a single allowed unbind().
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJVideoTrackViewHolderT_ViewBinding implements Unbinder {
  private AZJVideoTrackViewHolderT target;

  @UiThread
  public AZJVideoTrackViewHolderT_ViewBinding(AZJVideoTrackViewHolderT target, View source) {
    this.target = target;

    // This throws, naming the quoted field, when the id is missing or the view is not of the given
    // class.
    target.mVideoItemCoverView = Utils.findRequiredViewAsType(source, R.id.item_video_cover_view, "field 'mVideoItemCoverView'", ImageView.class);
    target.mVideoItemTopicView = Utils.findRequiredViewAsType(source, R.id.item_video_topic_view, "field 'mVideoItemTopicView'", TextView.class);
    target.mVideoItemDescriptionView = Utils.findRequiredViewAsType(source, R.id.item_video_description_view, "field 'mVideoItemDescriptionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJVideoTrackViewHolderT target = this.target;
    // A repeat unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoItemCoverView = null;
    target.mVideoItemTopicView = null;
    target.mVideoItemDescriptionView = null;
  }
}
