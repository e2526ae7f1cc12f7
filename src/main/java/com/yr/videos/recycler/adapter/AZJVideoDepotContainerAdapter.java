/*
 * Lists SjVideo items as AZJVideoDepotViewHolderContainerItem rows, one per holder-set entry, each
 * bound to the video at its position.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.bean.subject.SjVideo;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJVideoDepotViewHolderContainerItem;

public class AZJVideoDepotContainerAdapter extends BaseAdapterAZJ {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only source of holders here.
        bindItemViewHolder((AZJVideoDepotViewHolderContainerItem) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public AZJVideoDepotViewHolderContainerItem createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJVideoDepotViewHolderContainerItem(parent);
    }

    public void bindItemViewHolder(@NonNull AZJVideoDepotViewHolderContainerItem holder, int position) {
        // Items are typed only by this cast; an entry that is not an SjVideo throws
        // ClassCastException at bind.
        holder.bindVideo((SjVideo) getHolderSet().get(position));
    }

    @Override
    public int getItemCount() {
        return getHolderSet().size();
    }
}
