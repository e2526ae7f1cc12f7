/*
 * Lists AZJLayoutSublayout items in one row type, each row an AZJMineChildViewHolder03 bound to
 * the sublayout at its position.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.bean.layout.AZJLayoutSublayout;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJMineChildViewHolder03;

public class AZJMineGroupAdapter03 extends BaseAdapterAZJ {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only AZJMineChildViewHolder03.
        bindChildViewHolder((AZJMineChildViewHolder03) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @NonNull
    public AZJMineChildViewHolder03 createChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJMineChildViewHolder03(parent);
    }

    public void bindChildViewHolder(@NonNull AZJMineChildViewHolder03 holder, int position) {
        // Because the adapter type is raw, this cast is the only check on items; an entry that is
        // not an AZJLayoutSublayout throws ClassCastException when its row binds.
        holder.bindSublayout((AZJLayoutSublayout) getHolderSet().get(position));
    }

    @Override
    public int getItemCount() {
        return getHolderSet().size();
    }
}
