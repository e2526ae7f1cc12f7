/*
 * Shows one followed video in a grid cell: cover image, clarity text, title, a watch-progress
 * label and a tag. The cover width is computed once in the constructor from the screen width.
 * Every bindVideo resizes the cover frame to a 250:330 ratio before loading the image with Glide.
 * bindViewHolder casts its argument to PursueVideoBean and passes it to bindVideo, and later reads
 * through getHolder() return that same bean. A click on the cover opens VideoDesActivity for the
 * bound bean.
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
import com.yr.videos.db.bean.PursueVideoBean;
import com.yr.videos.manager.UserManager;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.ui.VideoDesActivity;

public class AZJMineVideoTrackViewHolder extends BaseViewHolderAZJ{
    @BindView(R.id.item_video_cover_layout)
    protected FrameLayout mVideoItemCoverLayout;
    @BindView(R.id.item_video_state_view)
    protected TextView mVideoItemStateView;
    @BindView(R.id.item_video_cover_view)
    protected ImageView mVideoItemCoverView;
    @BindView(R.id.item_video_score_view)
    protected TextView mVideoItemScoreView;
    @BindView(R.id.item_video_description_view)
    protected TextView mVideoItemDescriptionView;
    @BindView(R.id.item_video_tag_view)
    protected TextView mVideoItemTagView;
    @BindView(R.id.item_video_title_view)
    protected TextView mVideoItemTitleView;

    private int coverWidth;

    @Override
    public void bindViewHolder(Object holder) {
        bindVideo((PursueVideoBean) holder);
    }

    public AZJMineVideoTrackViewHolder(ViewGroup parent) {
        super(parent, R.layout.azj_item_mine_video_track);
        // Screen width less 16 dp, split in three, less 4 dp. With a 1080 px screen and the two dp
        // values giving 48 and 12 px, integer division yields (1080 - 48) / 3 - 12 = 332.
        coverWidth = (DimensionUtil.getWidthPixels(getContext()) - DimensionUtil.dp2valueInt
                (getContext(), 16f)) / 3 - DimensionUtil.dp2valueInt(getContext(), 4.0f);
    }


    public void bindVideo(PursueVideoBean video) {
        super.bindViewHolder(video);
        ViewGroup.LayoutParams layoutParams = mVideoItemCoverLayout.getLayoutParams();
        // Height follows the 250:330 cover ratio in float arithmetic: a width of 332 gives 438.24,
        // truncated to 438.
        layoutParams.height = (int) (1f * coverWidth * 330 / 250);
        mVideoItemCoverLayout.setLayoutParams(layoutParams);
        if (mVideoItemCoverView != null && video != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.videos_res_img_default_cover_ver)
                    .error(R.drawable.videos_res_img_default_cover_ver);
            Glide.with(getContext())
                    .asBitmap()
                    .load(video.getPic())
                    .apply(requestOptions)
                    .into(mVideoItemCoverView);
            mVideoItemCoverView.setOnClickListener(new VideoItemClickListener());
        }

        if (mVideoItemDescriptionView != null && video != null) {
            mVideoItemDescriptionView.setText(video.getClarity());
        }

        if (mVideoItemTitleView != null && video != null) {
            mVideoItemTitleView.setText(video.getTittle());
        }

        if (mVideoItemStateView != null && video != null) {
            // An index of 0 shows a fixed text; any other index is formatted into the label, so an
            // index of 5 gives 看到第5集.
            if (((PursueVideoBean) getHolder()).getIndex() == 0) {
                mVideoItemStateView.setText("还未观看");
            } else {
                mVideoItemStateView.setText(String.format("看到第%s集",
                        ((PursueVideoBean) getHolder()).getIndex()));
            }
        }
        int mSize = ((PursueVideoBean) getHolder()).getMaximum();
        // The tag is visible only when the user is logged in and the watched index is below the
        // bean's maximum. Otherwise it is INVISIBLE, which keeps its space in the layout.
        mVideoItemTagView.setVisibility(
                !(UserManager.getInstance().isLogin() && ((PursueVideoBean) getHolder()).getIndex() < mSize) ?
                        View.INVISIBLE : View.VISIBLE);
    }

    private void openVideoDetail(PursueVideoBean video) {
        if (video == null) return;

        Intent intent = new Intent(getContext(), VideoDesActivity.class);
        // Both extras are passed as strings, not as numbers.
        intent.putExtra("index", String.valueOf(video.getIndex()));
        intent.putExtra("id", String.valueOf(video.getVideo_id()));
        getContext().startActivity(intent);
    }

    private class VideoItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            openVideoDetail((PursueVideoBean) getHolder());
        }
    }
}
