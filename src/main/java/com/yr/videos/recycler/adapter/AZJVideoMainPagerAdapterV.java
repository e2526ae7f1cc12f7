/*
 * Turns the database package's VideoInfo items held by BaseAdapterAZJ into vertical-cover cells.
 * It creates an AZJVideoMainPagerViewHolderV per row and binds the item at the same position.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.yr.videos.db.bean.VideoInfo;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJVideoMainPagerViewHolderV;

/**
 * The videos of a home box shown in the three-column (vertical cover) grid.
 */
public class AZJVideoMainPagerAdapterV extends BaseAdapterAZJ<VideoInfo, AZJVideoMainPagerViewHolderV> {

    @NonNull
    @Override
    public AZJVideoMainPagerViewHolderV onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJVideoMainPagerViewHolderV(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AZJVideoMainPagerViewHolderV holder, int position) {
        // Rows map one to one onto the holder set, and getItemCount counts the same set, so every
        // bound position is in range.
        holder.bindInfo(getHolderSet().get(position));
    }

    @Override
    public int getItemCount() {
        return getHolderSet().size();
    }
}
