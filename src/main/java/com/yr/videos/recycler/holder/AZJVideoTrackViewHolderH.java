/*
 * Shows one MediaInfo as a card half the usable screen width wide: cover, follow-count label,
 * name, clarity and grade. Unlike the constructor-sized cards, it resizes its cover container on
 * every bind. A cover tap reads the item back through getHolder() and opens VideoDesActivity with
 * the item's index and id. The holder's state is its bound views and the card width computed once
 * at construction.
 */
package com.yr.videos.recycler.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.yr.videos.R;
import com.yr.videos.bean.MediaInfo;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.ui.VideoDesActivity;

public class AZJVideoTrackViewHolderH extends BaseViewHolderAZJ {

    @BindView(R.id.item_video_score_view)
    protected TextView mVideoItemScoreView;

    @BindView(R.id.item_video_state_view)
    protected TextView mVideoItemStateView;

    @BindView(R.id.item_video_cover_view)
    protected ImageView mVideoItemCoverView;

    @BindView(R.id.item_video_title_view)
    protected TextView mVideoItemTitleView;

    @BindView(R.id.item_video_cover_layout)
    protected FrameLayout mVideoItemCoverLayout;

    @BindView(R.id.item_video_description_view)
    protected TextView mVideoItemDescriptionView;

    /**
     * This is computed after super(...) returns. For example, with a 1080px screen where 16dp =
     * 48px and 4dp = 12px: (1080 - 48) / 2 - 12 = 504.
     */
    private int itemWidth = (DimensionUtil.getWidthPixels(getContext()) - DimensionUtil.dp2valueInt(getContext(), 16f)) / 2 - DimensionUtil.dp2valueInt(getContext(), 4f);


    @Override
    public void bindViewHolder(Object item) {
        // Items must be MediaInfo, or the cast throws. A null item goes on to bindInfo.
        bindInfo((MediaInfo) item);
    }

    public AZJVideoTrackViewHolderH(ViewGroup parent) {
        // The constructor only inflates and binds. All sizing is left to bindInfo.
        super(parent, R.layout.azj_item_video_track_h);
    }

    public void bindInfo(MediaInfo mediaInfo) {
        // The base class gets the item first. The click handler retrieves it later through
        // getHolder().
        super.bindViewHolder(mediaInfo);
        // Cover keeps a 480:280 aspect ratio
        ViewGroup.LayoutParams params = mVideoItemCoverLayout.getLayoutParams();
        // This runs on every bind, and before any null check on mediaInfo. So
        // mVideoItemCoverLayout must be bound even for a null item. With itemWidth 504: (int)(504
        // * 280 / 480) = 294px, the same value each time.
        params.height = (int) (itemWidth * 280f / 480f);
        mVideoItemCoverLayout.setLayoutParams(params);

        // Each view is filled only when both it and mediaInfo are non-null. A null item leaves the
        // texts and image from the previous bind in place.
        if (mVideoItemCoverView != null && mediaInfo != null) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.videos_res_img_default_cover_hor).error(R.drawable.videos_res_img_default_cover_hor);
            Glide.with(getContext()).asBitmap().load(mediaInfo.getPic()).apply(options).into(mVideoItemCoverView);
            // A new listener replaces the earlier one on each bind.
            mVideoItemCoverView.setOnClickListener(new CoverClickListener());
        }
        if (mVideoItemDescriptionView != null && mediaInfo != null) {
            // getFollow() is substituted for %s in a fixed label. A null count is rendered as the
            // text "null".
            mVideoItemDescriptionView.setText(String.format("%s人追", mediaInfo.getFollow()));
        }
        if (mVideoItemTitleView != null && mediaInfo != null) {
            // The item's name fills the title slot.
            mVideoItemTitleView.setText(mediaInfo.getName());
        }
        if (mVideoItemStateView != null && mediaInfo != null) {
            mVideoItemStateView.setText(mediaInfo.getClarity());
        }
        if (mVideoItemScoreView != null && mediaInfo != null) {
            mVideoItemScoreView.setText(mediaInfo.getGrade());
        }
    }

    private class CoverClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The item is resolved at tap time. A non-MediaInfo result from getHolder() makes the
            // cast throw.
            openDetail((MediaInfo) getHolder());
        }
    }

    private void openDetail(MediaInfo mediaInfo) {
        // A tap with no item does nothing.
        if (mediaInfo == null) return;
        Intent intent = new Intent(getContext(), VideoDesActivity.class);
        // Both extras are strings produced by String.valueOf, read back under the keys "index" and
        // "id".
        intent.putExtra("index", String.valueOf(mediaInfo.getIndex()));
        intent.putExtra("id", String.valueOf(mediaInfo.getId()));
        getContext().startActivity(intent);
    }
}
