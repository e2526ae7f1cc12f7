/*
 * Lists PursueVideoBean items followed by one footer row, using type 1 for video rows and type 2
 * for the footer.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.db.bean.PursueVideoBean;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJMineVideoTrackViewHolderLinearLayout;
import com.yr.videos.recycler.holder.AZJRecyclerViewFootViewHolder;

public class AZJMineVideoTrackAdapterLinearLayout extends BaseAdapterAZJ<PursueVideoBean, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new AZJMineVideoTrackViewHolderLinearLayout(parent);
        }
        else if (2 == viewType) {
            return new AZJRecyclerViewFootViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only video rows read the holder set; the footer's position equals the list size and
        // would be out of range.
        if (holder instanceof AZJMineVideoTrackViewHolderLinearLayout) {
            ((AZJMineVideoTrackViewHolderLinearLayout) holder).bindVideo(getHolderSet().get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 videos getItemCount is 5, so position 4 is the footer (type 2) and positions 0 to
        // 3 are type 1.
        if (getItemCount() - 1 == position) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so a footer never shows on its own.
        if (getHolderSet() != null && getHolderSet().size() > 0) {
            return getHolderSet().size() + 1;
        }
        return 0;
    }
}
