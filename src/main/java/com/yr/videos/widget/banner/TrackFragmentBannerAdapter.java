/*
 * Banner adapter over a list of MediaInfo items, using the same endless-banner scheme as the video
 * banner. It reports a huge item count and maps positions back onto the list by modulo when
 * binding, and titles come from each item's name. A null or empty list gives a count of 0.
 */
package com.yr.videos.widget.banner;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.bean.MediaInfo;

import java.util.List;

public class TrackFragmentBannerAdapter extends AZJBannerLayoutAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindBannerHolder((TrackFragmentBannerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBannerViewHolder(parent, viewType);
    }

    @NonNull
    public TrackFragmentBannerViewHolder createBannerViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrackFragmentBannerViewHolder(parent);
    }

    public void bindBannerHolder(@NonNull TrackFragmentBannerViewHolder holder, int position) {
        // Maps the huge adapter position onto the real list, e.g. position 5 with 2 items binds
        // item 1.
        position = position % getHolderSet().size();
        holder.bind((MediaInfo) getHolderSet().get(position));
    }

    private int itemCount;

    @Override
    public void setHolderSet(List holderSet) {
        super.setHolderSet(holderSet);
        if (null != holderSet && 0 < holderSet.size()) {
            // huge count so the banner appears endless
            int size = holderSet.size();
            itemCount = Integer.MAX_VALUE;
            // Subtracts MAX_VALUE divided by the size: with 3 items, 2147483647 - 715827882 gives
            // 1431655765. A single item keeps MAX_VALUE.
            itemCount = size > 1 ? itemCount - itemCount / size : itemCount;
        } else {
            itemCount = 0;
        }
    }

    @Override
    public String getTitle(int position) {
        return ((MediaInfo) getHolderSet().get(position)).getName();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

}
