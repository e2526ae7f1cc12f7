/*
 * Lists SVideo items as AZJSearchViewHolderRecommend rows, one row per holder-set entry, each
 * bound to the video at its position.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.bean.search.SVideo;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJSearchViewHolderRecommend;

/**
 * 默认推荐影视列表 {@link android.support.v7.widget.RecyclerView.Adapter Adapter}
 */
public class AZJSearchAdapterRecommend extends BaseAdapterAZJ {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createRecommendViewHolder is the only holder this adapter
        // creates.
        bindRecommendViewHolder((AZJSearchViewHolderRecommend) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRecommendViewHolder(parent, viewType);
    }

    @NonNull
    public AZJSearchViewHolderRecommend createRecommendViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJSearchViewHolderRecommend(parent);
    }

    public void bindRecommendViewHolder(@NonNull AZJSearchViewHolderRecommend holder, int position) {
        // The raw adapter type leaves this cast as the only item check; an entry that is not an
        // SVideo throws ClassCastException when its row binds.
        holder.bindVideo((SVideo) getHolderSet().get(position));
    }

    @Override
    public int getItemCount() {
        return getHolderSet().size();
    }
}
