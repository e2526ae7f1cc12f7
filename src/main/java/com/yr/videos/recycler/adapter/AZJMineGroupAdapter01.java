/*
 * Lists HVideoBean items in one row type, each row an AZJMineChildViewHolder01 bound to the video
 * at its position.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.db.bean.HVideoBean;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJMineChildViewHolder01;

public class AZJMineGroupAdapter01 extends BaseAdapterAZJ {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates no other holder class.
        bindChildViewHolder((AZJMineChildViewHolder01) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @NonNull
    public AZJMineChildViewHolder01 createChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJMineChildViewHolder01(parent);
    }

    public void bindChildViewHolder(@NonNull AZJMineChildViewHolder01 holder, int position) {
        // The adapter is raw, so the item type is checked only here; an entry that is not an
        // HVideoBean throws ClassCastException at bind time.
        holder.bindVideo((HVideoBean) getHolderSet().get(position));
    }

    @Override
    public int getItemCount() {
        return getHolderSet().size();
    }
}
