/*
 * Lays out a fixed three-row page: a filter head, a container holding the loaded SjVideo subjects,
 * and a footer. The genre, area and time selections start from the construction Bundle and are
 * kept in fields. Each setter stores a new value and notifies row 0, whose bind reapplies the
 * filter listener and all three selections to the head holder.
 */
package com.yr.videos.recycler.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.bean.subject.SjVideo;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJVideoDepotViewHolderContainer;
import com.yr.videos.recycler.holder.AZJVideoDepotViewHolderFoot;
import com.yr.videos.recycler.holder.AZJVideoDepotViewHolderHead;

public class AZJVideoDepotAdapter extends BaseAdapterAZJ<SjVideo, RecyclerView.ViewHolder> {

    private Bundle args = new Bundle();

    private String genres;
    private String area;
    private String time;

    private AZJVideoDepotViewHolderHead.OnFilterChangeListener headListener;

    public AZJVideoDepotAdapter(Bundle args) {
        // putAll copies the caller's mappings into this adapter's own Bundle, so later puts on the
        // caller's Bundle don't reach it; a missing key leaves that selection null.
        this.args.putAll(args);

        this.genres = this.args.getString("genres");
        this.area = this.args.getString("area");
        this.time = this.args.getString("time");

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (1 == viewType) {
            // The head receives the original args here; the current selections reach it only in
            // onBindViewHolder.
            AZJVideoDepotViewHolderHead holder = new AZJVideoDepotViewHolderHead(parent, this.args);
            holder.setFilterListener(headListener);
            return holder;
        }
        else if (2 == viewType) {
            return new AZJVideoDepotViewHolderContainer(parent);
        }
        else if (3 == viewType) {
            return new AZJVideoDepotViewHolderFoot(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AZJVideoDepotViewHolderHead) {
            AZJVideoDepotViewHolderHead headViewHolder = (AZJVideoDepotViewHolderHead) holder;

            headViewHolder.setFilterListener(headListener);
            headViewHolder.selectGenre(genres);
            headViewHolder.selectArea(area);
            headViewHolder.selectTime(time);
        }
        if (holder instanceof AZJVideoDepotViewHolderContainer) {
            // The subjects loaded so far (VideoDepotActivity keeps them in the holder set).
            ((AZJVideoDepotViewHolderContainer) holder).setSubjects(getHolderSet());
        }
    }

    public void setItemListener(AZJVideoDepotViewHolderHead.OnFilterChangeListener listener) {
        this.headListener = listener;
    }

    /**
     * Row 0 is always the head, so notifying it rebinds the head with the new value, while the
     * args Bundle keeps its initial one.
     */
    public void setGenresKey(String value) {
        genres = value;
        this.notifyItemChanged(0);
    }

    public void setTimeKey(String value) {
        time = value;
        this.notifyItemChanged(0);
    }

    public void setAreaKey(String value) {
        area = value;
        this.notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 map to types 1, 2 and 3: head, container and footer.
        return position + 1;
    }
}
