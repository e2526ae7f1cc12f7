/*
 * Connects AZJVideoDetailRecommendViewHolderH to its six item views by resource id and releases
 * them on unbind. These are the score, state, cover, title, cover frame and description views that
 * bindViewHolder fills.
 */
package com.yr.azj.recycler.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class AZJVideoDetailRecommendViewHolderH_ViewBinding implements Unbinder {

    private AZJVideoDetailRecommendViewHolderH target;

    @UiThread
    public AZJVideoDetailRecommendViewHolderH_ViewBinding(AZJVideoDetailRecommendViewHolderH target, View source) {
        // Held until unbind, which uses it to reach the fields and then clears it.
        this.target = target;

        target.mVideoItemScoreView = Utils.findRequiredViewAsType(source, R.id.item_video_score_view, "field 'mVideoItemScoreView'", TextView.class);
        target.mVideoItemStateView = Utils.findRequiredViewAsType(source, R.id.item_video_state_view, "field 'mVideoItemStateView'", TextView.class);
        target.mVideoItemCoverView = Utils.findRequiredViewAsType(source, R.id.item_video_cover_view, "field 'mVideoItemCoverView'", ImageView.class);
        target.mVideoItemTitleView = Utils.findRequiredViewAsType(source, R.id.item_video_title_view, "field 'mVideoItemTitleView'", TextView.class);
        // mVideoItemCoverLayout must be a FrameLayout here; bindViewHolder resizes it through its
        // layout params.
        target.mVideoItemCoverLayout = Utils.findRequiredViewAsType(source, R.id.item_video_cover_layout, "field 'mVideoItemCoverLayout'", FrameLayout.class);
        target.mVideoItemDescriptionView = Utils.findRequiredViewAsType(source, R.id.item_video_description_view, "field 'mVideoItemDescriptionView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AZJVideoDetailRecommendViewHolderH target = this.target;
        // A second unbind finds a null target and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's fields are null; bindViewHolder reads mVideoItemCoverLayout
        // without a null check, so it must not run after unbind.
        target.mVideoItemScoreView = null;
        target.mVideoItemStateView = null;
        target.mVideoItemCoverView = null;
        target.mVideoItemTitleView = null;
        target.mVideoItemCoverLayout = null;
        target.mVideoItemDescriptionView = null;
    }
}
