package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.bean.ColumnResult;
import com.yr.videos.bean.MediaInfo;
import com.yr.videos.recycler.holder.AZJVideoTrackViewHolderH;

import java.util.List;

/**
 * The first showNum videos of a tracking-tab box as two-column (horizontal cover) cards (all of them when showNum is not
 * set). The box's list is read on each call, so a list swapped in by "换一换" shows after a refresh.
 */
public class AZJVideoTrackAdapterH extends RecyclerView.Adapter<AZJVideoTrackViewHolderH> {

    /**
     * The box is held, not its list, so every count and bind sees the box's current videos.
     */
    private final ColumnResult.BoxResult box;

    public AZJVideoTrackAdapterH(ColumnResult.BoxResult box) {
        this.box = box;
    }

    @NonNull
    @Override
    public AZJVideoTrackViewHolderH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AZJVideoTrackViewHolderH(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AZJVideoTrackViewHolderH holder, int position) {
        // Positions come from getItemCount, so they fall inside the list as long as the list is
        // not swapped without a refresh.
        holder.bindInfo(box.getVideos().get(position));
    }

    @Override
    public int getItemCount() {
        List<MediaInfo> videos = box.getVideos();
        if (videos == null) return 0;
        // A showNum of zero or less means no cap. A showNum of 6 shows 6 of 10 videos, and all 4
        // of 4.
        return box.getShowNum() > 0 ? Math.min(box.getShowNum(), videos.size()) : videos.size();
    }
}
