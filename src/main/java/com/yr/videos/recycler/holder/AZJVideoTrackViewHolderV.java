/*
 * Shows one media item as a portrait-cover row. bindMediaInfo sets the cover frame to a fixed
 * height-to-width ratio, loads the cover picture with Glide, and fills the follow count, title,
 * clarity and grade texts. bindViewHolder only casts the untyped list data and hands it on.
 * Tapping the cover opens VideoDesActivity for the item; the listener reads the item back through
 * getHolder() rather than keeping the bound argument.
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

/**
 *
 * @note 竖屏
 */

public class AZJVideoTrackViewHolderV extends BaseViewHolderAZJ{
    protected @BindView(R.id.item_video_score_view) TextView mVideoItemScoreView;
    protected @BindView(R.id.item_video_state_view) TextView mVideoItemStateView;
    protected @BindView(R.id.item_video_cover_view) ImageView mVideoItemCoverView;
    protected @BindView(R.id.item_video_title_view) TextView mVideoItemTitleView;
    protected @BindView(R.id.item_video_cover_layout) FrameLayout mVideoItemCoverLayout;
    protected @BindView(R.id.item_video_description_view) TextView mVideoItemDescriptionView;

    // width of one cover when three are shown side by side
    private int coverWidth = (DimensionUtil.getWidthPixels(getContext()) - DimensionUtil.dp2valueInt(getContext(), 16.0f)) / 3 - DimensionUtil.dp2valueInt(getContext(), 4.0f);

    public AZJVideoTrackViewHolderV(ViewGroup parent) {
        super(parent, R.layout.azj_item_video_track_v);
    }

    @Override
    public void bindViewHolder(Object data) {
        // An argument that is not a MediaInfo fails here with ClassCastException. A null passes
        // through, and the later null checks then skip the image and text steps.
        MediaInfo mediaInfo = (MediaInfo) data;

        bindMediaInfo(mediaInfo);
    }

    public void bindMediaInfo(MediaInfo mediaInfo) {
        super.bindViewHolder(mediaInfo);
        ViewGroup.LayoutParams params = mVideoItemCoverLayout.getLayoutParams();
        // Keeps a 250:330 cover aspect: a coverWidth of 300 px gives 300 × 330 / 250 = 396 px, and
        // the float result is truncated to int.
        params.height = (int)(coverWidth * 330f / 250f);
        mVideoItemCoverLayout.setLayoutParams(params);
        if (mVideoItemCoverView != null && mediaInfo != null) {
            // Placeholder and error use the same default portrait cover, so a picture that is
            // still loading and one that failed both show that image.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.videos_res_img_default_cover_ver)
                    .error(R.drawable.videos_res_img_default_cover_ver);
            Glide.with(getContext()).asBitmap().load(mediaInfo.getPic()).apply(requestOptions).into(mVideoItemCoverView);
            // A fresh listener is set on every bind. It reads getHolder() at click time, so it
            // holds no item of its own.
            mVideoItemCoverView.setOnClickListener(new CoverClickListener());
        }
        if (mVideoItemDescriptionView != null && mediaInfo != null) {
            mVideoItemDescriptionView.setText(String.format("%s人追", mediaInfo.getFollow()));
        }
        if (mVideoItemTitleView != null && mediaInfo != null) {
            mVideoItemTitleView.setText(mediaInfo.getName());
        }
        if (mVideoItemStateView != null && mediaInfo != null) {
            mVideoItemStateView.setText(mediaInfo.getClarity());
        }
        if (mVideoItemScoreView != null && mediaInfo != null) {
            mVideoItemScoreView.setText(mediaInfo.getGrade());
        }
    }

    private void openDetail(MediaInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        Intent intent = new Intent(getContext(), VideoDesActivity.class);
        // Both extras are sent as Strings through String.valueOf, so the receiving activity must
        // read them as String extras.
        intent.putExtra("index", String.valueOf(videoInfo.getIndex()));
        intent.putExtra("id", String.valueOf(videoInfo.getId()));
        getContext().startActivity(intent);
    }

    /**
     * This is an inner, non-static class so that onClick can reach the enclosing holder's
     * getHolder() and openDetail.
     */
    private class CoverClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            openDetail((MediaInfo) getHolder());
        }
    }
}
