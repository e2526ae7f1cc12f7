/*
 * Shows one followed video as a list row with cover, clarity text, title, watch progress and a
 * tag. Clicking the row opens VideoDesActivity with the bean's index and video id as string
 * extras. The cover size is fixed once in the constructor from the screen width; bindVideo only
 * fills in content.
 */
package com.yr.videos.recycler.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.yr.videos.R;
import com.yr.videos.db.bean.PursueVideoBean;
import com.yr.videos.manager.UserManager;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.ui.VideoDesActivity;

public class AZJMineVideoTrackViewHolderLinearLayout extends BaseViewHolderAZJ {
    @BindView(R.id.iv_img)
    protected ImageView iv_img;
    @BindView(R.id.tv_watched_index)
    protected TextView tv_watched_index;
    @BindView(R.id.tv_new_index)
    protected TextView tv_new_index;
    @BindView(R.id.tv_video_title)
    protected TextView tv_title;
    @BindView(R.id.item_video_tag_view)
    protected TextView mVideoItemTagView;

    @Override
    public void bindViewHolder(Object holder) {
        bindVideo((PursueVideoBean) holder);
    }

    public AZJMineVideoTrackViewHolderLinearLayout(final ViewGroup parent) {
        super(parent, R.layout.azj_item_mine_video_track_linearlayout);

        ViewGroup.LayoutParams params = iv_img.getLayoutParams();
        // Width is 64/250 of the screen, and height keeps the 250:330 ratio: a 1080 px screen
        // gives 276 by 364 after truncation.
        params.width = (int) (64f * DimensionUtil.getWidthPixels(itemView.getContext()) / 250);
        params.height = (int) (1f * params.width * 330 / 250);
        iv_img.setLayoutParams(params);
    }


    public void bindVideo(PursueVideoBean video) {
        super.bindViewHolder(video);
        // A null bean returns before any view is touched, so the row keeps whatever a previous
        // bind put there.
        if(video == null) return;
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.videos_res_img_default_cover_ver)
                .error(R.drawable.videos_res_img_default_cover_ver);
        Glide.with(getContext())
                .asBitmap()
                .load(video.getPic())
                .apply(requestOptions)
                .into(iv_img);
        tv_new_index.setText(video.getClarity());
        tv_title.setText(video.getTittle());
        float progress = video.getProgress();
        int maxIndex = video.getMaximum();
        int currIndex = video.getIndex();
        if (currIndex > 0) {
            // Progress is a fraction turned into a whole percent, and %% prints a literal percent
            // sign: index 3 with progress 0.456 gives 第3集观看至45%.
            tv_watched_index.setText(String.format("第%s集观看至%s%%", currIndex, (int) (progress * 100)));
        }else {
            tv_watched_index.setText("还未观看");
        }
        // Same rule as the grid cell: the tag is visible only for a logged-in user whose index is
        // below the maximum.
        mVideoItemTagView.setVisibility(!(UserManager.getInstance().isLogin() && currIndex < maxIndex) ?
                View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.ll_item)
    public void clickItem(View v) {
        Intent intent = new Intent(getContext(), VideoDesActivity.class);
        intent.putExtra("index", String.valueOf(((PursueVideoBean) getHolder()).getIndex()));
        intent.putExtra("id", String.valueOf(((PursueVideoBean) getHolder()).getVideo_id()));
        getContext().startActivity(intent);
    }
}
