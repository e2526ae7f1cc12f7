/*
 * Shows one VideoInfo as a banner page. bind stores the item through the base holder, loads its
 * picture into the cover with Glide and attaches a click listener that opens VideoDesActivity for
 * it. The same default drawable is shown while the picture loads and when loading fails.
 */
package com.yr.videos.widget.banner;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yr.videos.R;
import com.yr.videos.db.bean.VideoInfo;
import com.yr.videos.ui.VideoDesActivity;

public class MainChildBannerViewHolder extends AZJBannerLayoutViewHolder {

    protected @BindView(R.id.banner_cover_view) ImageView mBannerCoverView;

    public MainChildBannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.azj_item_main_child_banner_01);
    }

    @Override
    public void bindViewHolder(Object t) {
        this.bind((VideoInfo) t);
    }

    public void bind(VideoInfo mVideoInfo) {
        super.bindViewHolder(mVideoInfo);
        if (null != mBannerCoverView && null != mVideoInfo) {
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.drawable.azj_drawable_main_child_banner_cover_default)
                    .error(R.drawable.azj_drawable_main_child_banner_cover_default);
            Glide.with(getContext())
                    .load(mVideoInfo.getPic())
                    .apply(mRequestOptions)
                    .into(mBannerCoverView);
        }
        // A fresh listener is set on every bind and reads the item back from getHolder() at click
        // time, so a recycled holder opens its latest item.
        itemView.setOnClickListener(new OpenDetailListener());
    }

    private class OpenDetailListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            VideoInfo mVideoInfo = (VideoInfo) getHolder();
            Intent mIntent = new Intent(getContext(), VideoDesActivity.class);
            // Id and index are sent as string extras under the keys id and index.
            mIntent.putExtra("id", String.valueOf(mVideoInfo.getId()));
            mIntent.putExtra("index", String.valueOf(mVideoInfo.getIndex()));
            getContext().startActivity(mIntent);
        }

    }

}
