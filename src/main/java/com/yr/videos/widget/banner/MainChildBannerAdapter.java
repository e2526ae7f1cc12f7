/*
 * Banner adapter over a list of VideoInfo items that makes the banner look endless. setHolderSet
 * replaces the list and sets the reported count to the largest int that is a multiple of the list
 * size, or 0 for a null or empty list. Binding maps any adapter position back to a list index by
 * modulo and hands that item to a MainChildBannerViewHolder.
 */
package com.yr.videos.widget.banner;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.db.bean.VideoInfo;

import java.util.List;

public class MainChildBannerAdapter extends AZJBannerLayoutAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindBannerHolder((MainChildBannerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBannerViewHolder(parent, viewType);
    }

    @NonNull
    public MainChildBannerViewHolder createBannerViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainChildBannerViewHolder(parent);
    }

    public void bindBannerHolder(@NonNull MainChildBannerViewHolder holder, int position) {
        // Reduces the huge adapter position to a real index, e.g. position 7 with 3 items binds
        // item 1.
        position = position % getHolderSet().size();
        holder.bind((VideoInfo) getHolderSet().get(position));
    }

    private int itemCount;

    @Override
    public void setHolderSet(List holderSet) {
        super.setHolderSet(holderSet);
        if (null != holderSet && 0 < holderSet.size()) {
            // huge count, aligned to the list size, so the banner appears endless
            int size = holderSet.size();
            itemCount = Integer.MAX_VALUE;
            // With 3 items, MAX_VALUE % 3 is 1, giving 2147483646, so the last position maps to
            // index 2 and the pages wrap evenly.
            itemCount = itemCount - itemCount % size;
        } else {
            itemCount = 0;
        }
    }

    @Override
    public String getTitle(int position) {
        return ((VideoInfo) getHolderSet().get(position)).getTitle();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

}
