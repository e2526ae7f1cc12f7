/*
 * Lists AZJLayoutSublayout items as AZJMineChildViewHolder00 rows. Every holder created gets the
 * click listener passed to the constructor and is bound to the sublayout at its position.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.bean.layout.AZJLayoutSublayout;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJMineChildViewHolder00;

public class AZJMineGroupHeadAdapter extends BaseAdapterAZJ {

    /**
     * Assigned only in the constructor, so every holder shares this one listener for the adapter's
     * lifetime, passed on exactly as given.
     */
    private AZJMineChildViewHolder00.OnIntentClickListener childListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindChildViewHolder((AZJMineChildViewHolder00) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    public AZJMineGroupHeadAdapter(
            AZJMineChildViewHolder00.OnIntentClickListener childListener
    ) {
        this.childListener = childListener;
    }

    @NonNull
    public AZJMineChildViewHolder00 createChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJMineChildViewHolder00(parent, childListener);
    }

    public void bindChildViewHolder(@NonNull AZJMineChildViewHolder00 holder, int position) {
        // Items are unchecked until this cast, which throws ClassCastException for anything that
        // is not an AZJLayoutSublayout.
        holder.bindSublayout((AZJLayoutSublayout) getHolderSet().get(position));
    }

    @Override
    public int getItemCount() {
        return getHolderSet().size();
    }
}
