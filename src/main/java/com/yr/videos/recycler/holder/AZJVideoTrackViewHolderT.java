/*
 * Shows one MediaInfo as a full-width card with a cover image, a follow-count label and the item
 * name in the topic view. There is no title, clarity or grade. On every bind it sizes the cover
 * image itself, loads the picture and sets the texts. A tap on the cover fetches the current item
 * through getHolder() and opens VideoDesActivity with the item's index and id.
 */
package com.yr.videos.recycler.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

public class AZJVideoTrackViewHolderT extends BaseViewHolderAZJ {

    @BindView(R.id.item_video_cover_view)
    protected ImageView mVideoItemCoverView;

    @BindView(R.id.item_video_description_view)
    protected TextView mVideoItemDescriptionView;

    @BindView(R.id.item_video_topic_view)
    protected TextView mVideoItemTopicView;

    /**
     * The card spans the screen width less 20dp, with no column split. For example, 1080 - 60 =
     * 1020 if 20dp converts to 60px.
     */
    private int itemWidth = DimensionUtil.getWidthPixels(getContext()) - DimensionUtil.dp2valueInt(getContext(), 20f);

    @Override
    public void bindViewHolder(Object item) {
        // Anything other than a MediaInfo throws here. Null continues into bindInfo.
        bindInfo((MediaInfo) item);
    }

    public AZJVideoTrackViewHolderT(ViewGroup parent) {
        super(parent, R.layout.azj_item_video_track_t);
    }

    public void bindInfo(MediaInfo mediaInfo) {
        // The item is stored in the base class first. The click handler reads it back through
        // getHolder().
        super.bindViewHolder(mediaInfo);
        // Cover keeps a 670:400 aspect ratio
        ViewGroup.LayoutParams params = mVideoItemCoverView.getLayoutParams();
        // With itemWidth 1020: (int)(1020 * 400 / 670) = (int) 608.96 = 608px.
        params.height = (int) (itemWidth * 400f / 670f);
        mVideoItemCoverView.setLayoutParams(params);
        // Each block requires both its view and mediaInfo to be non-null. With a null item, the
        // previous picture and texts stay.
        if (mVideoItemCoverView != null && mediaInfo != null) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.videos_res_img_default_cover_hor).error(R.drawable.videos_res_img_default_cover_hor);
            Glide.with(getContext()).asBitmap().load(mediaInfo.getPic()).apply(options).into(mVideoItemCoverView);
            mVideoItemCoverView.setOnClickListener(new CoverClickListener());
        }
        if (mVideoItemDescriptionView != null && mediaInfo != null) {
            // The follow count fills the %s of a fixed label. A null count shows as "null".
            mVideoItemDescriptionView.setText(String.format("%s人追", mediaInfo.getFollow()));
        }
        if (mVideoItemTopicView != null && mediaInfo != null) {
            // The name is shown in the topic view, since this card has no title view.
            mVideoItemTopicView.setText(mediaInfo.getName());
        }
    }

    private class CoverClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The item is looked up at click time. The cast throws if getHolder() does not return
            // a MediaInfo.
            openDetail((MediaInfo) getHolder());
        }
    }

    private void openDetail(MediaInfo mediaInfo) {
        // No item, no navigation.
        if (mediaInfo == null) return;
        Intent intent = new Intent(getContext(), VideoDesActivity.class);
        // Both values are sent as strings, so the receiver reads "index" and "id" with string
        // getters.
        intent.putExtra("index", String.valueOf(mediaInfo.getIndex()));
        intent.putExtra("id", String.valueOf(mediaInfo.getId()));
        getContext().startActivity(intent);
    }
}
