/*
 * Lists channels as labelled rows and highlights the row whose channel value equals
 * selectedPosition. Labels come from the row index plus one, not from the channel value. Tapping
 * an unselected row stores that row's channel value as the selection, which rebinds every row, and
 * then reports the row index to the listener. The selected row has no click listener, so tapping
 * it again does nothing.
 */
package com.yr.videos.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yr.videos.ErrorReporter;
import com.yr.videos.R;

import java.util.List;

public class VideoChannelAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Integer> channels;
    /**
     * Holds a channel value from the list, not a row index. It starts at 0, so with channels [0,
     * 1, 2] the first row is highlighted before any tap.
     */
    private int selectedPosition;
    private OnChannelSelectedListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChannelHolder((ChannelHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChannelHolder(parent, viewType);
    }

    class ChannelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_channel)
        TextView channelText;

        public ChannelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public VideoChannelAdapter(List<Integer> channels, Context context, OnChannelSelectedListener channelSelectedListener) {
        this.listener = channelSelectedListener;
        this.channels = channels;
        this.context = context;
    }

    public ChannelHolder createChannelHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_video_channel, null);
        ChannelHolder holder = new ChannelHolder(rowView);
        return holder;
    }

    public void bindChannelHolder(ChannelHolder holder, int position) {
        final int pos = position;
        // Example: with channels [3, 5] and selectedPosition 5, row 1 is highlighted and row 0 is
        // clickable.
        if (selectedPosition == channels.get(pos)) {
            holder.channelText.setTextColor(context.getResources().getColor(R.color.videos_res_color_accent));
            holder.channelText.setBackgroundResource(R.drawable.shape_btn_seleted_bg);
            // Clearing the listener matters because holders are recycled; a row last bound as
            // unselected would otherwise keep its old click handler.
            holder.channelText.setOnClickListener(null);
        } else {
            holder.channelText.setTextColor(context.getResources().getColor(R.color.white));
            holder.channelText.setBackground(null);
            holder.channelText.setOnClickListener(v -> {
                    if (listener == null) {
                        return;
                    }
                    try {
                        // The selection is stored before the listener runs, so the listener
                        // already sees the new choice. The listener receives the row index, not
                        // the channel value. An exception from either step is reported instead of
                        // being thrown.
                        setSelectedPosition(channels.get(pos));
                        listener.onChannelSelected(pos, true);
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
            });

        }
        // Example: the row at index 0 is labelled with 1, whatever its channel value.
        holder.channelText.setText(String.format("通道%s",pos+1));
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    public void setChannels(List<Integer> channels) {
        // A null list is ignored and the previous channels are kept. This setter does not notify,
        // so the rows update only after the adapter is refreshed.
        if (channels != null) {
            this.channels = channels;
        }
    }

    public OnChannelSelectedListener getListener() {
        return listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(int channel, boolean onClick);
    }
}
