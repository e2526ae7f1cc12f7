/*
 * Shows one landscape recommendation card on a video detail screen and opens another detail screen
 * when its cover is tapped. The constructor computes a cover width from the screen width. Each
 * bind sizes the cover frame from that width, loads the landscape image with Glide and fills in
 * the title, clarity, grade and description. A tap reads the bound item back through getHolder and
 * replaces the current Activity with a VideoDesActivity for that video.
 */
package com.yr.videos.recycler.holder;

import android.app.Activity;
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
import com.yr.videos.bean.VideoInfo;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.ui.VideoDesActivity;

public class AZJVideoDetailRecommendViewHolderH extends BaseViewHolderAZJ {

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

    private int coverWidth;

    public AZJVideoDetailRecommendViewHolderH(ViewGroup itemView) {
        super(itemView, R.layout.azj_item_video_detail_recomment_h);
        // Two columns: the screen width minus 16dp, halved, minus 4dp. On a 1080px screen at
        // density 3 this is (1080 - 48) / 2 - 12 = 504px. It is computed once per holder.
        coverWidth = (DimensionUtil.getWidthPixels(getContext()) - DimensionUtil.dp2valueInt(getContext(), 16.0F)) / 2 - DimensionUtil.dp2valueInt(getContext(), 4.0F);
    }

    @Override
    public void bindViewHolder(Object o) {
        // The cast is unchecked, so anything other than a VideoInfo throws ClassCastException.
        bindVideo((VideoInfo) o);
    }

    public void bindVideo(VideoInfo video) {
        // Hands the video to the base class; the click handler later reads the bound item back
        // through getHolder().
        super.bindViewHolder(video);

        ViewGroup.LayoutParams layoutParams = mVideoItemCoverLayout.getLayoutParams();
        // Keeps a 480:280 shape; a width of 504 gives (int)(504 * 280 / 480) = 294px. The height
        // is set even when video is null.
        layoutParams.height = (int) (coverWidth * 280f / 480f);
        mVideoItemCoverLayout.setLayoutParams(layoutParams);
        if (null != mVideoItemCoverView && video != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.videos_res_img_default_cover_hor)
                    .error(R.drawable.videos_res_img_default_cover_hor);
            Glide.with(getContext())
                    .asBitmap()
                    .load(video.getPic())
                    .apply(options)
                    .into(mVideoItemCoverView);
            // A new listener is set on every bind. It looks up the item when clicked, so a
            // recycled holder opens the video it was bound to last.
            mVideoItemCoverView.setOnClickListener(new CoverClickListener());
        }

        if (null != mVideoItemDescriptionView && video != null) {
            String description = video.getDescription();
            String des = video.getDes();
            // A null or blank description falls back to getDes().
            if (description != null && description.trim().length() > 0) {
                mVideoItemDescriptionView.setText(description);
            } else {
                mVideoItemDescriptionView.setText(des);
            }
        }

        if (null != mVideoItemTitleView && video != null) {
            mVideoItemTitleView.setText(video.getTitle());
        }

        if (null != mVideoItemStateView && video != null) {
            mVideoItemStateView.setText(video.getClarity());
        }

        if (null != mVideoItemScoreView && video != null) {
            mVideoItemScoreView.setText(video.getGrade());
        }

    }

    private class CoverClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Reads the item when clicked rather than capturing it at bind time.
            openDetail((VideoInfo) getHolder());
        }
    }

    /**
     * Does nothing for a null video. Otherwise it starts the detail screen with index and id
     * passed as strings, then finishes the host, which must be an Activity or the cast throws.
     */
    private void openDetail(VideoInfo video) {
        if (null == video) {
            return;
        }
        Intent intent = new Intent(getContext(), VideoDesActivity.class);
        intent.putExtra("index", String.valueOf(video.getIndex()));
        intent.putExtra("id", String.valueOf(video.getId()));
        getContext().startActivity(intent);
        ((Activity) getContext()).finish();
    }

}
