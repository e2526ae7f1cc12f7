/*
 * Connects the holder's six view fields to the views in its inflated row layout, and later
 * detaches them. The constructor looks up each id in source and assigns the view straight into the
 * target's protected fields. unbind clears its own target reference first and then nulls every
 * field, so a binding can be undone only once.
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

public class AZJVideoTrackViewHolderV_ViewBinding implements Unbinder{
    private AZJVideoTrackViewHolderV target;

    @UiThread
    public AZJVideoTrackViewHolderV_ViewBinding(AZJVideoTrackViewHolderV target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or if the view is not
        // of the given class, and it names the field in the message.
        target.mVideoItemScoreView = Utils.findRequiredViewAsType(source, R.id.item_video_score_view, "field 'mVideoItemScoreView'", TextView.class);
        target.mVideoItemStateView = Utils.findRequiredViewAsType(source, R.id.item_video_state_view, "field 'mVideoItemStateView'", TextView.class);
        target.mVideoItemCoverView = Utils.findRequiredViewAsType(source, R.id.item_video_cover_view, "field 'mVideoItemCoverView'", ImageView.class);
        target.mVideoItemTitleView = Utils.findRequiredViewAsType(source, R.id.item_video_title_view, "field 'mVideoItemTitleView'", TextView.class);
        target.mVideoItemCoverLayout = Utils.findRequiredViewAsType(source, R.id.item_video_cover_layout, "field 'mVideoItemCoverLayout'", FrameLayout.class);
        target.mVideoItemDescriptionView = Utils.findRequiredViewAsType(source, R.id.item_video_description_view, "field 'mVideoItemDescriptionView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AZJVideoTrackViewHolderV target = this.target;
        // A second unbind call ends here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoItemScoreView = null;
        target.mVideoItemStateView = null;
        target.mVideoItemCoverView = null;
        target.mVideoItemTitleView = null;
        target.mVideoItemCoverLayout = null;
        target.mVideoItemDescriptionView = null;
    }
}
