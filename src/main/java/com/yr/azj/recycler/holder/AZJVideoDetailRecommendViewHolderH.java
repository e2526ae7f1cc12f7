/*
 * Shows one recommended video as a card with cover image, title, description, clarity and grade,
 * sized so that two cards and their margins fit across the screen. Binding sets the cover frame's
 * height from a width computed once in the constructor, loads the cover picture with Glide and
 * fills the text views. Tapping the cover opens VideoDesActivity for the bound video and finishes
 * the current activity.
 */
package com.yr.azj.recycler.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.yr.azj.R;
import com.yr.videos.bean.VideoInfo;
import com.yr.azj.recycler.BaseViewHolderAZJ;
import com.yr.azj.ui.VideoDesActivity;

public class AZJVideoDetailRecommendViewHolderH extends BaseViewHolderAZJ<VideoInfo> {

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
     * Card width in pixels, fixed at construction; only bindViewHolder reads it.
     */
    private int width = 0;

    public AZJVideoDetailRecommendViewHolderH(ViewGroup viewGroup) {
        super(viewGroup, R.layout.azj_item_video_detail_recomment_h);

        // Subtracts 16dp from the screen width, halves the rest, then subtracts 4dp; e.g. a 1080px
        // screen at density 3 gives (1080 - 48) / 2 - 12 = 504px.
        width = (DimensionUtil.getWidthPixels(getContext()) - DimensionUtil.dp2valueInt(getContext(), 16)) / 2 - DimensionUtil.dp2valueInt(getContext(), 4);
    }

    @Override
    public void bindViewHolder(VideoInfo videoInfo) {
        super.bindViewHolder(videoInfo);

        // cover keeps a 480:280 aspect ratio
        ViewGroup.LayoutParams lp = mVideoItemCoverLayout.getLayoutParams();
        // With the 504px width above: 504 * 280 / 480 = 294px, computed in float and truncated
        // toward zero.
        lp.height = (int) (width*280f/480f);
        mVideoItemCoverLayout.setLayoutParams(lp);

        if (mVideoItemCoverView != null && videoInfo != null) {
            // The same horizontal default image is shown while loading and when the load fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_horizontal)
                    .error(R.drawable.default_horizontal);
            Glide.with(getContext())
                    .asBitmap()
                    .load(videoInfo.getPic())
                    .apply(options)
                    .into(mVideoItemCoverView);

            // Set again on each bind, replacing the earlier listener; the video to open is
            // resolved through getHolder() when tapped, not when bound.
            mVideoItemCoverView.setOnClickListener(new VideoItemCoverClickListener());
        }

        if (mVideoItemDescriptionView != null && videoInfo != null) {
            String note = videoInfo.getDescription();
            String description = videoInfo.getDes();

            // A null or blank getDescription() falls back to getDes(), which is shown even if it
            // is itself null or empty.
            if (note != null && note.trim().length() > 0) {
                mVideoItemDescriptionView.setText(note);
            } else {
                mVideoItemDescriptionView.setText(description);
            }
        }

        if (mVideoItemTitleView != null && videoInfo != null) {
            mVideoItemTitleView.setText(videoInfo.getTitle());
        }

        if (mVideoItemStateView != null && videoInfo != null) {
            mVideoItemStateView.setText(videoInfo.getClarity());
        }

        if (mVideoItemScoreView != null && videoInfo != null) {
            mVideoItemScoreView.setText(videoInfo.getGrade());
        }
    }

    private class VideoItemCoverClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            goVideoDesPage(getHolder());
        }
    }

    /**
     * Does nothing for a null item; both extras are sent as strings through String.valueOf.
     */
    private void goVideoDesPage(VideoInfo info) {
        if (info == null) {
            return;
        }
        Intent intent = new Intent(getContext(), VideoDesActivity.class);
        intent.putExtra("index", String.valueOf(info.getIndex()));
        intent.putExtra("id", String.valueOf(info.getId()));
        // The cast that follows requires the holder's context to be an Activity; closing it means
        // the detail screen replaces the current page rather than stacking on top of it.
        getContext().startActivity(intent);
        ((Activity)getContext()).finish();
    }

}
