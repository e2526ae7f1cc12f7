/*
 * Shows one row per device from a list owned by the caller, read on each bind and count, so the
 * owner must call notifyDataSetChanged after changing it. A click reports the row's position to
 * the optional listener.
 */
package com.yr.videos.projection.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yr.videos.R;
import com.yr.videos.projection.entity.DlnaDevice;

import java.util.List;

/**
 * The renderers found on the network, one row each with the device's name.
 */
public class DlnaDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied: the list passed in is the one the adapter reads.
     */
    private final List<DlnaDevice> devices;
    private final Context context;
    private OnItemClickListener listener;

    public DlnaDeviceAdapter(List<DlnaDevice> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a TextView, because the bind casts itemView to one.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dlna_device, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        DlnaDevice device = devices.get(position);
        ((TextView) holder.itemView).setText(device.getDevice().getDetails().getFriendlyName());
        // The position is read with getAdapterPosition at click time rather than the bound
        // position, so it follows moved rows; it is NO_POSITION (-1) if the row was removed.
        holder.itemView.setOnClickListener(v -> {
            if (null != listener) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /** Told the row of the device picked. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
