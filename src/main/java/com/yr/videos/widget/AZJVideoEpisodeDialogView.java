/*
 * Lists a video's episodes in a grid inside a hidden panel and reports the one tapped. setData
 * stores the video and the list, and picks the grid width from the video's type. updateVideo only
 * swaps the video, which moves the marked episode without rebuilding the grid. The inner adapter
 * reads the panel's fields on every bind, so any change needs notifyDataSetChanged, which both
 * setters call. A tap hides the panel before the listener hears of it.
 */
package com.yr.videos.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yr.videos.R;
import com.yr.videos.bean.EpisodeInfo;
import com.yr.videos.bean.VideoInfo;

import java.util.List;

/**
 * The detail page's episode panel: every episode of the video, the one playing marked. Variety
 * shows list their episodes by title, others by number. Picking one closes the panel and reports
 * it.
 */
public class AZJVideoEpisodeDialogView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final EpisodeAdapter adapter = new EpisodeAdapter();
    private VideoInfo video;
    private List<EpisodeInfo> episodes;
    private OnItemClickListener listener;

    public AZJVideoEpisodeDialogView(Context context) {
        this(context, null);
    }

    public AZJVideoEpisodeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_video_episode_dialog, this);
        recyclerView = findViewById(R.id.rv_episode_dialog_list);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_episode_dialog_close).setOnClickListener(v -> hide());
        // Taps on the panel's blank area stay in the panel.
        setOnClickListener(v -> {
        });
        setVisibility(GONE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(VideoInfo video, List<EpisodeInfo> episodes) {
        this.video = video;
        this.episodes = episodes;
        // The layout manager is rebuilt here because its span depends on the type: two wide cells
        // for titles, five narrow ones for numbers.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), isVariety() ? 2 : 5));
        adapter.notifyDataSetChanged();
    }

    public void updateVideo(VideoInfo video) {
        this.video = video;
        adapter.notifyDataSetChanged();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * A null video counts as not a variety show, so the grid falls back to five columns of
     * numbers.
     */
    private boolean isVariety() {
        return null != video && "综艺".equals(video.getType());
    }

    /** Told the episode picked. */
    public interface OnItemClickListener {
        void onEpisodeSelected(EpisodeInfo episodeInfo);
    }

    private class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_dialog, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final EpisodeInfo info = episodes.get(position);
            TextView text = (TextView) holder.itemView;
            text.setText(isVariety() ? info.getTitle() : String.valueOf(info.getIndex()));
            // Marks the cell whose index equals the video's current index; with a null video no
            // cell is marked.
            text.setSelected(null != video && video.getIndex() == info.getIndex());
            // The listener is set on every bind, so a recycled cell reports the episode it was
            // bound to last.
            text.setOnClickListener(v -> {
                hide();
                if (null != listener) {
                    listener.onEpisodeSelected(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero cells, so onBindViewHolder never reads it.
            return null == episodes ? 0 : episodes.size();
        }
    }
}
