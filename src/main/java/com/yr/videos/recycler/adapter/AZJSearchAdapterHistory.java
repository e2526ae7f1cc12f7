/*
 * Lists SearchKey items as AZJSearchViewHolderHistory rows. During every bind the adapter passes
 * its click listener to the holder, so all rows share the one listener set on the adapter.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yr.videos.db.bean.SearchKey;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJSearchViewHolderHistory;

/**
 * 搜索术语历史列表 {@link android.support.v7.widget.RecyclerView.Adapter Adapter}
 */
public class AZJSearchAdapterHistory extends BaseAdapterAZJ {

    /**
     * Read only at bind time, so a change reaches rows already on screen only once they are bound
     * again, for example after a notify or when scrolled back into view.
     */
    private View.OnClickListener clickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHistoryViewHolder((AZJSearchViewHolderHistory) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    @NonNull
    public AZJSearchViewHolderHistory createHistoryViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJSearchViewHolderHistory(parent);
    }

    public void bindHistoryViewHolder(@NonNull AZJSearchViewHolderHistory holder, int position) {
        // Entries are typed only by this cast; anything other than a SearchKey throws
        // ClassCastException here.
        holder.bindKey((SearchKey) getHolderSet().get(position));

        holder.setClickListener(getClickListener());
    }

    @Override
    public int getItemCount() {
        return getHolderSet().size();
    }

    /**
     * 点击监听，在 onBindViewHolder 时设置给每个 {@link AZJSearchViewHolderHistory}
     *
     * @param listener clickListener
     * @see AZJSearchViewHolderHistory
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    private View.OnClickListener getClickListener() {
        return clickListener;
    }
}
