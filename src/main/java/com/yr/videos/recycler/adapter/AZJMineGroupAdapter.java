/*
 * Builds a grouped page from AZJLayoutGroup entries, where each group's type chooses its row
 * holder. getItemViewType turns type 0 into a head type that depends on login state and passes
 * other types through, and onCreateViewHolder maps those types to holder classes. onBindViewHolder
 * then gives each holder its group, the group's sublayouts or, for the watch history row, the
 * loaded videos.
 */
package com.yr.videos.recycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.videos.bean.layout.AZJLayoutGroup;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.manager.UserManager;
import com.yr.videos.recycler.BaseAdapterAZJ;
import com.yr.videos.recycler.holder.AZJMineChildViewHolder02;
import com.yr.videos.recycler.holder.AZJMineGroupViewHolder00;
import com.yr.videos.recycler.holder.AZJMineGroupViewHolder01;
import com.yr.videos.recycler.holder.AZJMineGroupViewHolderHead00;
import com.yr.videos.recycler.holder.AZJMineGroupViewHolderHead01;

public class AZJMineGroupAdapter extends BaseAdapterAZJ<AZJLayoutGroup, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (0x58 == viewType) {//head no login
            return new AZJMineGroupViewHolderHead00(parent);
        }
        else if (0x63 == viewType) {//head logged
            return new AZJMineGroupViewHolderHead01(parent);
        }
        else if (0x01 == viewType) {
            return new AZJMineGroupViewHolder00(parent);
        }
        else if (0x02 == viewType) {
            return new AZJMineGroupViewHolder01(parent);
        }
        else if (0x03 == viewType) {//watch history
            return new AZJMineChildViewHolder02(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // These checks are independent ifs, not an else chain, so a holder is bound by every
        // branch whose class it matches, each using the group at this position.
        if (holder instanceof AZJMineGroupViewHolderHead00) {
            AZJMineGroupViewHolderHead00 viewHolder00 = (AZJMineGroupViewHolderHead00) holder;
            viewHolder00.bindGroup(getHolderSet().get(position));
        }

        if (holder instanceof AZJMineGroupViewHolderHead01) {
            AZJMineGroupViewHolderHead01 viewHolder01 = (AZJMineGroupViewHolderHead01) holder;
            viewHolder01.bindGroup(getHolderSet().get(position));
        }

        if (holder instanceof AZJMineGroupViewHolder00) {
            AZJMineGroupViewHolder00 viewHolder01 = (AZJMineGroupViewHolder00) holder;
            viewHolder01.bindGroup(getHolderSet().get(position));
        }

        if (holder instanceof AZJMineGroupViewHolder01) {
            AZJMineGroupViewHolder01 viewHolder01 = (AZJMineGroupViewHolder01) holder;
            viewHolder01.bindSublayouts(getHolderSet().get(position).getSublayouts());
        }

        // This row also calls HVideoHelp.HELP.loadAll() on every bind, so it reloads the videos
        // each time it scrolls back into view.
        if (holder instanceof AZJMineChildViewHolder02) {
            ((AZJMineChildViewHolder02) holder).bindSublayout(getHolderSet().get(position));
            ((AZJMineChildViewHolder02) holder).setVideos(HVideoHelp.HELP.loadAll());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a type 0 group becomes 99 for a logged-in user and 88 otherwise, while a
        // type 2 group stays 2.
        int type = getHolderSet().get(position).getType();

        // Login is read on each call, so the head row switches holder class only when RecyclerView
        // asks for its type again, for example after that row is notified.
        if (type == 0 && UserManager.getInstance().isLogin()) {
            return 0x63;//99
        }
        else if (type == 0 && !UserManager.getInstance().isLogin()) {
            return 0x58;//88
        }

        // Other types pass through unchanged; only 1, 2 and 3 have holders in onCreateViewHolder.
        return type;
    }

    @Override
    public int getItemCount() {
        return getHolderSet().size();
    }
}
