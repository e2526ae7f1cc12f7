/*
 * Shows exactly one placeholder row whose message is chosen by the type given at construction. The
 * holder set is never read, so the row appears no matter what items were added.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJMineVideoTrackViewHolderLinearLayoutEmpty;

public class AZJMineVideoTrackAdapterLinearLayoutEmpty extends BaseAdapterAZJ {

    /**
     * Values 0 and 1 select the two fixed messages in bindEmptyViewHolder; any other value binds
     * empty text.
     */
    private int emptyType;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createEmptyViewHolder is the only source of holders.
        bindEmptyViewHolder((AZJMineVideoTrackViewHolderLinearLayoutEmpty) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createEmptyViewHolder(parent, viewType);
    }

    public AZJMineVideoTrackAdapterLinearLayoutEmpty(int type) {
        this.emptyType = type;
    }

    @NonNull
    public AZJMineVideoTrackViewHolderLinearLayoutEmpty createEmptyViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJMineVideoTrackViewHolderLinearLayoutEmpty(parent);
    }

    public void bindEmptyViewHolder(@NonNull AZJMineVideoTrackViewHolderLinearLayoutEmpty holder, int position) {
        if (this.emptyType == 0) {
            holder.bindText("您还没有添加追剧");
        }
        else if (1 == this.emptyType) {
            holder.bindText("当前没有历史追剧");
        }
        else {
            holder.bindText("");
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at 1, so the placeholder appears whatever the holder set's size.
        return 1;
    }
}
