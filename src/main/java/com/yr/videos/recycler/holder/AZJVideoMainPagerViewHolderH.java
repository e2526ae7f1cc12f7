/*
 * Shows one VideoInfo as a card sized to half the usable screen width, with a wide cover, and
 * opens the detail screen when the cover is tapped. The card width is computed once per holder,
 * and the constructor fixes the cover container's height from it. Binding then only loads the
 * image, fills the four text views and attaches a click listener. On a click, the listener reads
 * the item back through getHolder() and passes its index and id to VideoDesActivity.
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

public class AZJVideoMainPagerViewHolderH extends BaseViewHolderAZJ {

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
     * Field initializers run after super(...) returns, so this value is ready before the
     * constructor body reads it. For example, if 16dp converts to 48px and 4dp to 12px on a 1080px
     * screen: (1080 - 48) / 2 - 12 = 504. Integer division drops any odd pixel.
     */
    private int itemWidth = (DimensionUtil.getWidthPixels(getContext()) - DimensionUtil.dp2valueInt(getContext(), 16f)) / 2 - DimensionUtil.dp2valueInt(getContext(), 4f);

    @Override
    public void bindViewHolder(Object item) {
        // The cast is unchecked, so a non-VideoInfo item throws ClassCastException. A null item
        // passes the cast and is handled by the null checks in bindInfo.
        bindInfo((VideoInfo) item);
    }

    public AZJVideoMainPagerViewHolderH(ViewGroup parent) {
        super(parent, R.layout.azj_item_video_main_pager_h);
        // Cover keeps a 480:280 aspect ratio
        ViewGroup.LayoutParams params = mVideoItemCoverLayout.getLayoutParams();
        // With itemWidth 504: (int)(504 * 280 / 480) = 294px. The height is set once per holder
        // and reused across every rebind.
        params.height = (int) (itemWidth * 280f / 480f);
        mVideoItemCoverLayout.setLayoutParams(params);
    }


    public void bindInfo(VideoInfo videoInfo) {
        // The item goes to the base class first. The cover click later reads it back through
        // getHolder(), not from this parameter.
        super.bindViewHolder(videoInfo);
        // Each view is written only when both it and videoInfo are non-null. With a null item
        // every branch is skipped, so a recycled card keeps whatever the previous bind put there.
        if (mVideoItemCoverView != null && videoInfo != null) {
            // The same default cover is shown while the image loads and when the load fails.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.videos_res_img_default_cover_hor).error(R.drawable.videos_res_img_default_cover_hor);
            Glide.with(getContext()).asBitmap().load(videoInfo.getPic()).apply(options).into(mVideoItemCoverView);
            // A new listener replaces the previous one on every bind.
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
            // The item is resolved at click time, not at bind time. The cast throws if getHolder()
            // returns anything other than a VideoInfo.
            openDetail((VideoInfo) getHolder());
        }
    }

    private void openDetail(VideoInfo videoInfo) {
        // A null item makes the tap a no-op.
        if (videoInfo == null) return;
        Intent intent = new Intent(getContext(), VideoDesActivity.class);
        // Both values are sent as strings through String.valueOf, so the receiver must read the
        // "index" and "id" extras as strings.
        intent.putExtra("index", String.valueOf(videoInfo.getIndex()));
        intent.putExtra("id", String.valueOf(videoInfo.getId()));
        getContext().startActivity(intent);
    }
}
