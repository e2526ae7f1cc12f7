/*
 * Renders one video cell in a three-column depot grid: a cover image sized to the cell width, plus
 * title, subtitle, clarity and score texts. The constructor computes the cell width once from the
 * screen width. bindVideo stores the item in the base holder, sizes the cover frame and fills the
 * views. Tapping the cover reads the stored item back through getHolder and opens the video detail
 * screen.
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
import com.yr.videos.bean.subject.SjVideo;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.ui.VideoDesActivity;

public class AZJVideoDepotViewHolder extends BaseViewHolderAZJ<SjVideo> {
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
     * Pixel width of one grid cell, fixed at construction from the screen width.
     */
    private int cellWidth;

    @Override
    public void bindViewHolder(SjVideo holder) {
        bindVideo(holder);
    }

    public AZJVideoDepotViewHolder(ViewGroup parent) {
        super(parent, R.layout.azj_item_video_depot);
        cellWidth = DimensionUtil.getWidthPixels(getContext()) - DimensionUtil.dp2valueInt(getContext(), 16);
        // Three columns share the screen width minus 16dp, and each column loses a further 4dp.
        // For example, a 1080px screen at density 3 gives (1080-48)/3-12 = 332px.
        cellWidth = cellWidth / 3 - DimensionUtil.dp2valueInt(getContext(), 4);
    }

    public void bindVideo(SjVideo video) {
        super.bindViewHolder(video);

        // cover keeps a 250:330 width-to-height ratio
        ViewGroup.LayoutParams layoutParams = mVideoItemCoverLayout.getLayoutParams();
        // A 332px cell gives a 438px frame (332*1.32 = 438.24, truncated).
        layoutParams.height = (int) (cellWidth * 330f / 250f);
        mVideoItemCoverLayout.setLayoutParams(layoutParams);
        if (mVideoItemCoverView != null && video != null) {
            // The same default cover is shown while the image loads and when the load fails.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.videos_res_img_default_cover_ver).error(R.drawable.videos_res_img_default_cover_ver);
            Glide.with(getContext()).asBitmap().load(video.getPic()).apply(options).into(
                mVideoItemCoverView
            );
            mVideoItemCoverView.setOnClickListener(new DepotVideoClickListener());
        }
        // Each view is guarded separately, so a null video updates no text and leaves the values
        // from an earlier binding in place.
        if (mVideoItemDescriptionView != null && video != null) {
            mVideoItemDescriptionView.setText(video.getSub_title());
        }
        if (mVideoItemTitleView != null && video != null) {
            mVideoItemTitleView.setText(video.getTitle());
        }
        if (mVideoItemStateView != null && video != null) {
            mVideoItemStateView.setText(video.getClarity());
        }
        if (mVideoItemScoreView != null && video != null) {
            mVideoItemScoreView.setText(video.getScore());
        }
    }

    /**
     * Returns without starting anything when no item is bound; otherwise it converts index and id
     * to strings for the extras.
     */
    private void openDetail(SjVideo video) {
        if (video == null) {
            return;
        }
        Intent intent = new Intent(getContext(), VideoDesActivity.class);
        intent.putExtra("index", String.valueOf(video.getIndex()));
        intent.putExtra("id", String.valueOf(video.getId()));
        getContext().startActivity(intent);
    }

    private class DepotVideoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openDetail(getHolder());
        }
    }
}
