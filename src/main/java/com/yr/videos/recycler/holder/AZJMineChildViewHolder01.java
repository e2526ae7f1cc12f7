/*
 * Shows one watched video as a row with its cover, a label for the episode reached and its title,
 * and opens the video's detail page on tap. bindViewHolder casts its Object argument to HVideoBean
 * and forwards to bindVideo, which passes the bean to the base class before filling the optional
 * views. A null video leaves all three views unchanged but still installs the tap handler.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yr.videos.R;
import com.yr.videos.db.bean.HVideoBean;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.recycler.BaseViewHolderAZJ;

/**
 * “我的”界面子功能-视频条目
 */
public class AZJMineChildViewHolder01 extends BaseViewHolderAZJ {

    @Nullable @BindView(R.id.item_cover_view) protected ImageView mItemCoverView;
    @Nullable @BindView(R.id.item_state_view) protected TextView mItemStateView;
    @Nullable @BindView(R.id.item_text_view)  protected TextView mItemTextView;

    public AZJMineChildViewHolder01(ViewGroup parent) {
        super(parent, R.layout.azj_item_mine_child_01);
    }

    @Override
    public void bindViewHolder(Object data) {
        bindVideo((HVideoBean) data);
    }

    public void bindVideo(HVideoBean video) {
        super.bindViewHolder(video);
        if ((null != video) && (null != mItemCoverView)) {
            // The same default horizontal cover is used both while loading and on failure, so the
            // slot never stays empty.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.videos_res_img_default_cover_hor)
                    .error(R.drawable.videos_res_img_default_cover_hor);
            // Loaded as a bitmap into the cover view with the options above applied.
            Glide.with(getContext()).asBitmap().load(video.getPic()).apply(options).into(mItemCoverView);
        }

        if ((null != video) && (null != mItemStateView)) {
            // The index fills the %s, so index 5 yields the label for episode 5.
            mItemStateView.setText(String.format("看到第%s集", video.getIndex()));
        }

        if ((null != video) && (null != mItemTextView)) {
            mItemTextView.setText(video.getTitle());
        }
        // A tap goes on with the video at the episode (and the position) reached.
        itemView.setOnClickListener(v -> NavigationManager.openMediaDetail(getContext(),
                ((HVideoBean) getHolder()).getVideo_id(), ((HVideoBean) getHolder()).getIndex()));
    }

}
