/*
 * Defines row holders for media lists. The abstract base makes bindData the one way a MediaInfo
 * reaches a row. The vertical tracker holder inflates its row layout, looks up its views once in
 * the constructor and fills them on each bind. The cover is sized from the screen width on every
 * bind, so recycled rows stay consistent. setFollowState is a separate call, so the follow button
 * can change without rebinding the whole row.
 */
package com.yr.videos.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.yr.videos.R;
import com.yr.videos.bean.MediaInfo;

public abstract class MediaItemHolder extends RecyclerView.ViewHolder {
    public MediaItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(MediaInfo mediaInfo);

    public static class MediaVerticalTrackerItemHolder extends MediaItemHolder {
        public final ImageView coverImage;
        public final TextView nameText;
        public final TextView updateProgressText;
        public final TextView trackerNumText;
        public final ViewGroup catchButton;
        public final TextView catchButtonText;
        public final TextView rankNumText;
        public final TextView typeText;
        public final ImageView catchButtonIcon;
        public final RelativeLayout coverLayout;
        /**
         * Three rank drawables in the order of their names, so valid indexes are 0 to 2.
         */
        public static int[] RANK_ICONS = new int[]{R.drawable.rank_icon_1, R.drawable.rank_icon_2, R.drawable.rank_icon_3};


        public MediaVerticalTrackerItemHolder(ViewGroup parent) {
            // Inflated with attachToRoot false so the RecyclerView, not this constructor, adds the
            // row to the parent.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_vertical_time_item, parent, false));
            coverImage = itemView.findViewById(R.id.iv_video_cover);
            nameText = itemView.findViewById(R.id.tv_video_name);
            updateProgressText = itemView.findViewById(R.id.tv_update_progress);
            trackerNumText = itemView.findViewById(R.id.tv_tracker_num);
            catchButton = itemView.findViewById(R.id.layout_catch_btn);
            catchButtonText = itemView.findViewById(R.id.tv_catch_btn);
            rankNumText = itemView.findViewById(R.id.tv_rank_num);
            typeText = itemView.findViewById(R.id.tv_type);
            catchButtonIcon = itemView.findViewById(R.id.iv_catch_btn_icon);
            coverLayout = itemView.findViewById(R.id.layout_cover);
        }

        @Override
        public void bindData(MediaInfo mediaInfo) {
            // cover width is 64/250 of the screen width, height keeps a 250:330 ratio
            int videoCoverWidth = (int) (DimensionUtil.getWidthPixels(itemView.getContext()) * 64f / 250);
            // On a 1080-pixel-wide screen the width is 1080 * 64 / 250 = 276.48, truncated to 276,
            // and the height is 276 * 330 / 250 = 364.32, truncated to 364.
            int videoCoverHeight = (int) (videoCoverWidth * 330f / 250);
            ViewGroup.LayoutParams layoutParams = coverLayout.getLayoutParams();

            layoutParams.width = videoCoverWidth;
            layoutParams.height = videoCoverHeight;
            coverLayout.setLayoutParams(layoutParams);

            nameText.setText(mediaInfo.getName());
            // The vertical default cover shows while the image loads and if loading fails, and
            // centerCrop fills the fixed-size cover without distortion.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.videos_res_img_default_cover_ver)
                    .error(R.drawable.videos_res_img_default_cover_ver)
                    .centerCrop();
            Glide.with(itemView.getContext()).asBitmap().load(mediaInfo.getPic()).apply(options).into(coverImage);
            updateProgressText.setText(mediaInfo.getClarity());
            // The follow count is shown with a fixed label suffix after it; a null count prints as
            // null.
            trackerNumText.setText(String.format("%s人追", mediaInfo.getFollow()));
            typeText.setText(mediaInfo.getType());
        }

        /**
         * The button is selected only when the item is not followed, so its drawables must show
         * the follow action in the selected state and the followed look otherwise.
         */
        public void setFollowState(boolean followed) {
            if (followed) {
                catchButton.setSelected(false);
                catchButtonText.setText("已追剧");
            } else {
                catchButton.setSelected(true);
                catchButtonText.setText("追剧");
            }
        }
    }
}
