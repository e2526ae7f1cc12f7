/*
 * Turns the database package's VideoInfo items held by BaseAdapterAZJ into horizontal-cover cells.
 * It creates an AZJVideoMainPagerViewHolderH per row and binds the item at the same position.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.yr.videos.db.bean.VideoInfo;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJVideoMainPagerViewHolderH;

/**
 * The videos of a home box shown in the two-column (horizontal cover) grid.
 */
public class AZJVideoMainPagerAdapterH extends BaseAdapterAZJ<VideoInfo, AZJVideoMainPagerViewHolderH> {

    @NonNull
    @Override
    public AZJVideoMainPagerViewHolderH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJVideoMainPagerViewHolderH(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AZJVideoMainPagerViewHolderH holder, int position) {
        // Rows map one to one onto the holder set, and getItemCount counts the same set, so every
        // bound position is in range.
        holder.bindInfo(getHolderSet().get(position));
    }

    @Override
    public int getItemCount() {
        return getHolderSet().size();
    }
}
