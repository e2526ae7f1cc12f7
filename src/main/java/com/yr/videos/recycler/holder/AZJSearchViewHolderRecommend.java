/*
 * Shows one recommended search result as a numbered title row and opens the video detail screen
 * when the row is tapped. bindViewHolder forwards to bindVideo, which stores the item through the
 * base class. The click listener later reads that item back with getHolder, so it always uses the
 * latest bound item.
 */
package com.yr.videos.recycler.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.yr.videos.R;
import com.yr.videos.bean.search.SVideo;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.ui.VideoDesActivity;

public class AZJSearchViewHolderRecommend extends BaseViewHolderAZJ<SVideo> {
    @BindView(R.id.item_number_view)
    protected TextView mItemNumberView;

    @BindView(R.id.item_text_view)
    protected TextView mItemTextView;

    @Override
    public void bindViewHolder(SVideo holder) {
        bindVideo(holder);
    }

    public AZJSearchViewHolderRecommend(ViewGroup parent) {
        super(parent, R.layout.azj_item_search_recommend);
    }

    public void bindVideo(SVideo video) {
        super.bindViewHolder(video);

        itemView.setOnClickListener(new VideoClickListener());

        if (mItemNumberView != null) {
            // The number shown is one-based, so adapter position 0 reads 1. getAdapterPosition
            // returns -1 while the holder is detached, which would show 0.
            mItemNumberView.setText(String.valueOf(getAdapterPosition() + 1));
        }
        if (video != null && mItemTextView != null) {
            mItemTextView.setText(video.getTitle());
        }
    }

    public class VideoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), VideoDesActivity.class);
            // The index extra is the fixed string 1 here, unlike the depot cells, which send each
            // video's own index.
            intent.putExtra("index", String.valueOf(1));
            intent.putExtra("id", getHolder().getId());
            getContext().startActivity(intent);
        }
    }
}
