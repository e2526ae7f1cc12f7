/*
 * Shows a popup holding a three-column grid of videos, each drawn with its title and a cover that
 * Glide loads. Tapping a video closes the popup and opens that video's detail page through
 * NavigationManager. initAllViews wires the close button and creates the list and its adapter, and
 * show(List) depends on both. show(List) copies the given videos into the adapter's list,
 * refreshes the grid and then shows the popup centred on the activity's window.
 */
package com.yr.videos.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.mario.android.lib.base.R;
import com.yr.videos.bean.VideoInfo;
import com.yr.videos.manager.NavigationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The guess-you-like popup: a grid of picked videos; a tap opens the video's detail page.
 */
public class AZJGuessPopupWindow extends BaseDialog {

    // Set in initAllViews, which the base constructor runs before field initializers would.
    private List<VideoInfo> videos;
    private RecyclerView.Adapter adapter;

    public AZJGuessPopupWindow(Context context) {
        super(context);
        // In this file a bare R means the base library's resources, which is why the app's layouts
        // and ids are written out in full as com.yr.videos.R.
        setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
    }

    @Override
    protected int getLayoutId() {
        return com.yr.videos.R.layout.azj_dialog_guess;
    }

    @Override
    protected int getLayoutWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void initAllViews() {
        View content = getContentView();
        content.findViewById(com.yr.videos.R.id.guess_close).setOnClickListener(v -> close());
        RecyclerView list = content.findViewById(com.yr.videos.R.id.guess_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        videos = new ArrayList<>();
        adapter = new VideoAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void initAllDatum() {
    }

    /** Shows the popup with these videos. */
    public void show(List<VideoInfo> videos) {
        // The items are copied rather than the caller's list being kept, so later changes to that
        // list reach the grid only when show is called again.
        this.videos.clear();
        this.videos.addAll(videos);
        adapter.notifyDataSetChanged();
        // The cast selects the show(Bundle) overload, because a bare null would be ambiguous
        // between the two show methods.
        show((Bundle) null);
    }

    /** Shows the popup (ignored while it is already up). */
    @Override
    public void show(@Nullable Bundle bundle) {
        // super.show runs first. The popup is then placed at the centre of the activity's decor
        // view, so the context must be an Activity or this cast throws.
        super.show(bundle);
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void close() {
        dismiss();
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {

        @NonNull
        @Override
        public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext())
                    .inflate(com.yr.videos.R.layout.azj_item_guess, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
            // The listener captures this position's video, so when the holder is rebound its
            // listener is replaced with one for the new item.
            VideoInfo video = videos.get(position);
            holder.title.setText(video.getTitle());
            Glide.with(getContext()).load(video.getvPic()).into(holder.cover);
            holder.itemView.setOnClickListener(v -> {
                close();
                NavigationManager.openMediaDetail(getContext(), String.valueOf(video.getId()),
                        String.valueOf(video.getIndex()));
            });
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }

    private static class VideoHolder extends RecyclerView.ViewHolder {

        final ImageView cover;
        final TextView title;

        VideoHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(com.yr.videos.R.id.item_video_cover_view);
            title = itemView.findViewById(com.yr.videos.R.id.item_video_title_view);
        }
    }
}
