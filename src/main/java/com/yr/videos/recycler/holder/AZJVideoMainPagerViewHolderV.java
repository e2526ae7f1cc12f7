/*
 * Shows one VideoInfo as a tall-cover card a third of the usable screen width wide, and opens the
 * detail screen on a cover tap. Width is computed once in a field initializer, and the constructor
 * sets the cover container's height from it. bindInfo only loads the picture, fills the text views
 * and installs the click listener. The listener fetches the current item through getHolder() and
 * starts VideoDesActivity with its index and id as string extras.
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
import com.yr.videos.db.bean.VideoInfo;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.ui.VideoDesActivity;

public class AZJVideoMainPagerViewHolderV extends BaseViewHolderAZJ {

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
     * This is evaluated after super(...) and before the constructor body. The usable width is
     * split three ways, then 4dp is taken off. For example, with 1080px, 16dp = 48px and 4dp =
     * 12px: (1080 - 48) / 3 - 12 = 332.
     */
    private int itemWidth = (DimensionUtil.getWidthPixels(getContext()) - DimensionUtil.dp2valueInt(getContext(), 16f)) / 3 - DimensionUtil.dp2valueInt(getContext(), 4f);

    @Override
    public void bindViewHolder(Object item) {
        // A mismatched item type throws ClassCastException here. Null reaches bindInfo, which then
        // skips every view.
        bindInfo((VideoInfo) item);
    }

    public AZJVideoMainPagerViewHolderV(ViewGroup parent) {
        super(parent, R.layout.azj_item_video_main_pager_v);
        // Cover keeps a 250:330 aspect ratio
        ViewGroup.LayoutParams params = mVideoItemCoverLayout.getLayoutParams();
        // The cover is taller than it is wide: (int)(332 * 330 / 250) = (int) 438.24 = 438px for a
        // 332px card.
        params.height = (int) (itemWidth * 330f / 250f);
        mVideoItemCoverLayout.setLayoutParams(params);
    }


    public void bindInfo(VideoInfo videoInfo) {
        // The base class receives the item before any view is touched. getHolder() is what the
        // click handler later uses to get it back.
        super.bindViewHolder(videoInfo);
        // Every block needs both its view and videoInfo to be non-null. A null item leaves all
        // views showing their previous contents.
        if (mVideoItemCoverView != null && videoInfo != null) {
            // One drawable serves as both placeholder and error image, so a failed load looks the
            // same as one still loading.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.videos_res_img_default_cover_ver).error(R.drawable.videos_res_img_default_cover_ver);
            Glide.with(getContext()).asBitmap().load(videoInfo.getPic()).apply(options).into(mVideoItemCoverView);
            // Each bind installs a new listener, replacing the earlier one.
            mVideoItemCoverView.setOnClickListener(new CoverClickListener());
        }
        if (mVideoItemDescriptionView != null && videoInfo != null) {
            mVideoItemDescriptionView.setText(videoInfo.getDescription());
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

    private class CoverClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The item is read when the tap happens. The cast fails if getHolder() returns a
            // non-VideoInfo.
            openDetail((VideoInfo) getHolder());
        }
    }

    private void openDetail(VideoInfo videoInfo) {
        // Nothing is opened for a null item.
        if (videoInfo == null) return;
        Intent intent = new Intent(getContext(), VideoDesActivity.class);
        // String.valueOf turns both values into strings, so the detail screen has to read "index"
        // and "id" as string extras.
        intent.putExtra("index", String.valueOf(videoInfo.getIndex()));
        intent.putExtra("id", String.valueOf(videoInfo.getId()));
        getContext().startActivity(intent);
    }
}
