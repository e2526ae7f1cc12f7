package com.yr.videos.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yr.videos.R;
import com.yr.videos.bean.EpisodeInfo;
import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.download.VideoDownloadManager;
import com.yr.videos.util.ToastUtil;

import java.util.List;

/**
 * The full-screen player's episode panel. In select mode a tapped episode is handed to the
 * listener to play; in download mode it is put on the download list. A video of one episode shows
 * a single row with its title instead of the grid.
 */
public class FullVideoDownListView extends FrameLayout {

    /**
     * Package-private and filled by the view binding when ButterKnife.bind runs; null again after
     * it unbinds.
     */
    RecyclerView mRvDownList;
    GradientLinTextView mGradientLinTextView;
    ImageView mDownState;
    FrameLayout mDownAlonLayout;
    ImageView mPlayState;

    private String videoId;
    private String title;
    private String pic;
    private int currentEpisode;
    private List<EpisodeInfo> episodes;
    private boolean downloadMode;
    private FullVideoDownListener listener;
    private final EpisodeAdapter adapter = new EpisodeAdapter();

    public FullVideoDownListView(Context context) {
        this(context, null);
    }

    public FullVideoDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_full_video_down_list, this);
        // Must run before the fields are used below; the binding also routes taps on the list and
        // the root.
        ButterKnife.bind(this);
        mRvDownList.setLayoutManager(new GridLayoutManager(context, 5));
        mRvDownList.setAdapter(adapter);
        // Episode numbers start at 1; a current episode of zero or less counts as episode 1.
        mDownAlonLayout.setOnClickListener(v -> onEpisodeClicked(currentEpisode > 0 ? currentEpisode : 1));
        setVisibility(GONE);
    }

    public void setVideoInfo(String videoId, String title, String pic, int index, List<EpisodeInfo> episodes) {
        this.videoId = videoId;
        this.title = title;
        this.pic = pic;
        this.currentEpisode = index;
        this.episodes = episodes;
        refresh();
    }

    public void setFullVideoDownListener(FullVideoDownListener listener) {
        this.listener = listener;
    }

    /**
     * @param download download mode, otherwise select mode
     */
    public void show(boolean download, int currentEpisode) {
        this.downloadMode = download;
        // Mode and current episode are stored before refresh so the marks drawn reflect them.
        this.currentEpisode = currentEpisode;
        refresh();
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    /** Taps on the list's blank area stay in the panel. */
    public void rv_down_list(View view) {
    }

    /** A tap beside the panel closes it. */
    public void rl_root(View view) {
        dismiss();
    }

    private void refresh() {
        // A null list or one of a single episode shows the one-row layout with the title instead
        // of the grid.
        boolean alone = null == episodes || episodes.size() <= 1;
        mRvDownList.setVisibility(alone ? GONE : VISIBLE);
        mDownAlonLayout.setVisibility(alone ? VISIBLE : GONE);
        if (alone) {
            int episode = currentEpisode > 0 ? currentEpisode : 1;
            mGradientLinTextView.setText(title);
            mDownState.setVisibility(downloadMode ? VISIBLE : GONE);
            mDownState.setSelected(isDownloaded(episode));
            mPlayState.setVisibility(downloadMode ? GONE : VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    private boolean isDownloaded(int episode) {
        // Any stored record counts, whatever its state, so an episode is marked as soon as it is
        // listed; with no video id none is.
        return null != videoId && null != DownLoadHelp.HELP.unique(videoId, String.valueOf(episode));
    }

    private void onEpisodeClicked(int episode) {
        if (downloadMode) {
            download(episode);
        } else if (null != listener) {
            listener.onEpisodeClick(episode);
        }
    }

    /** Puts the episode on the download list; the download engine fetches its address and downloads it. */
    private void download(int episode) {
        // Looked up by video id and episode number as text, the same key isDownloaded uses, so an
        // episode is listed at most once.
        DownloadVideoInfo stored = DownLoadHelp.HELP.unique(videoId, String.valueOf(episode));
        if (null != stored) {
            // State 3 gets one message and any other stored state the other; nothing is added in
            // either case.
            ToastUtil.show(3 == stored.getDownloadState() ? "该集已缓存" : "该集已在缓存列表中");
            return;
        }
        VideoDownloadManager.getInstance().add(videoId, String.valueOf(episode), title, null, pic);
        ToastUtil.show("已加入缓存列表");
        // Redraws so the newly listed episode is marked at once.
        refresh();
    }

    /** Told the number of the episode picked to play. */
    public interface FullVideoDownListener {
        void onEpisodeClick(int episode);
    }

    private class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_down_episode, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final EpisodeInfo info = episodes.get(position);
            TextView text = (TextView) holder.itemView;
            text.setText(String.valueOf(info.getIndex()));
            // Select mode marks the episode playing, download mode the episodes already listed.
            text.setSelected(downloadMode ? isDownloaded(info.getIndex()) : info.getIndex() == currentEpisode);
            // The episode's own index is reported, not its position in the list.
            text.setOnClickListener(v -> onEpisodeClicked(info.getIndex()));
        }

        @Override
        public int getItemCount() {
            return null == episodes ? 0 : episodes.size();
        }
    }
}
