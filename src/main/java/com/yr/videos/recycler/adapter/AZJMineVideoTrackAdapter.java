/*
 * Lists PursueVideoBean items in a single row type, each row an AZJMineVideoTrackViewHolder bound
 * to the video at its position.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.db.bean.PursueVideoBean;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJMineVideoTrackViewHolder;

public class AZJMineVideoTrackAdapter extends BaseAdapterAZJ {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTrackViewHolder is the only source of holders.
        bindTrackViewHolder((AZJMineVideoTrackViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTrackViewHolder(parent, viewType);
    }

    @NonNull
    public AZJMineVideoTrackViewHolder createTrackViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJMineVideoTrackViewHolder(parent);
    }

    public void bindTrackViewHolder(@NonNull AZJMineVideoTrackViewHolder holder, int position) {
        // Entries are typed only by this cast; any other class in the holder set throws
        // ClassCastException when its row binds.
        holder.bindVideo((PursueVideoBean) getHolderSet().get(position));
    }

    @Override
    public int getItemCount() {
        return getHolderSet().size();
    }
}
