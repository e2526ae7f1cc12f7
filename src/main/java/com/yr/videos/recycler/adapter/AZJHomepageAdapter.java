/*
 * Homepage adapter that appends one footer row after the BoxInfo items and creates a holder only
 * for that footer; other view types get null, and no row is bound.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.db.bean.BoxInfo;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJVideoDepotViewHolderFoot;

public class AZJHomepageAdapter extends BaseAdapterAZJ<BoxInfo, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (16 == viewType) {
            return new AZJVideoDepotViewHolderFoot(parent);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items the count is 4, so position 3 returns 0x10, which onCreateViewHolder
        // matches as 16.
        if (position == getHolderSet().size()) {
            return 0x10;
        }
        else if (getHolderSet().size() > position) {
            return getHolderSet().get(position).getItemType();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        int count = getHolderSet().size();
        // An empty list also shows no footer.
        return count > 0 ? count + 1 : count;
    }
}
