/*
 * Fills the six item-view fields of AZJVideoDepotViewHolder from a given view by resource id:
 * score, state, cover image, title, cover frame and description. It nulls them again on unbind.
 * The ids and widget types are the same ones bound for AZJVideoDetailRecommendViewHolderH.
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

public class AZJVideoDepotViewHolder_ViewBinding implements Unbinder {

    private AZJVideoDepotViewHolder target;

    @UiThread
    public AZJVideoDepotViewHolder_ViewBinding(AZJVideoDepotViewHolder target, View source) {
        // Stored so that unbind can clear this same holder's fields and detect a second call.
        this.target = target;

        // Each lookup carries the field's name in its message, so a layout that lacks one of these
        // ids, or holds the wrong widget type there, fails here with that field's name.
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
        AZJVideoDepotViewHolder target = this.target;
        // A null target means unbind has already run; a second call throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the six references means the holder no longer points at its item view after
        // unbind.
        target.mVideoItemScoreView = null;
        target.mVideoItemStateView = null;
        target.mVideoItemCoverView = null;
        target.mVideoItemTitleView = null;
        target.mVideoItemCoverLayout = null;
        target.mVideoItemDescriptionView = null;
    }
}
