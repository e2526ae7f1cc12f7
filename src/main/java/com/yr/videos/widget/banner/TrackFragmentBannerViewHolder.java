/*
 * Binds one banner page to a MediaInfo. bind stores the item through the base class and loads its
 * cover, showing a default image while loading and on failure. It then sets a click handler that
 * opens the detail activity, passing the item's id and episode index as string extras.
 */
package com.yr.videos.widget.banner;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yr.videos.R;
import com.yr.videos.bean.MediaInfo;
import com.yr.videos.ui.VideoDesActivity;

/**
 * Tracking-tab banner page: a MediaInfo cover that opens the series' detail screen on click.
 */
public class TrackFragmentBannerViewHolder extends AZJBannerLayoutViewHolder<MediaInfo> {

    private final ImageView coverView;

    public TrackFragmentBannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.azj_item_main_child_banner_01);
        coverView = itemView.findViewById(R.id.banner_cover_view);
    }

    public void bind(MediaInfo info) {
        super.bindViewHolder(info);
        // With a null item no cover request is made, so the image view keeps whatever it last
        // showed.
        if (info != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.azj_drawable_main_child_banner_cover_default)
                    .error(R.drawable.azj_drawable_main_child_banner_cover_default);
            Glide.with(getContext()).load(info.getPic()).apply(options).into(coverView);
        }
        itemView.setOnClickListener(v -> {
            // The item is read from the holder at tap time, so a page rebound to another item
            // opens that item; a null item makes the tap do nothing.
            MediaInfo current = getHolder();
            if (current == null) return;
            Intent intent = new Intent(getContext(), VideoDesActivity.class);
            intent.putExtra("id", String.valueOf(current.getId()));
            intent.putExtra("index", String.valueOf(current.getIndex()));
            getContext().startActivity(intent);
        });
    }
}
