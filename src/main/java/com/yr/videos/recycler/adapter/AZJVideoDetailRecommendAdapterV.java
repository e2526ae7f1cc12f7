/*
 * Turns the VideoInfo items held by BaseAdapterAZJ into portrait recommendation cells. It creates
 * an AZJVideoDetailRecommendViewHolderV per row and binds the item at the same position.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.yr.videos.bean.VideoInfo;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJVideoDetailRecommendViewHolderV;

/**
 * A recommendation grid of the detail page, one portrait cover per video.
 */
public class AZJVideoDetailRecommendAdapterV extends BaseAdapterAZJ<VideoInfo, AZJVideoDetailRecommendViewHolderV> {

    @NonNull
    @Override
    public AZJVideoDetailRecommendViewHolderV onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJVideoDetailRecommendViewHolderV(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AZJVideoDetailRecommendViewHolderV holder, int position) {
        // Rows map one to one onto the holder set, and getItemCount counts the same set, so every
        // bound position is in range.
        holder.bindVideo(getHolderSet().get(position));
    }

    @Override
    public int getItemCount() {
        return getHolderSet().size();
    }
}
