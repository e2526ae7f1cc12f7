package com.yr.azj.ui;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yr.azj.R;
import com.yr.videos.db.bean.HVideoBean;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.ui.BaseActivityAZJ;
import com.yr.videos.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The watch history (HVideoHelp), the video watched last first; opened by the home tab's history
 * shortcut and the mine tab's history row. A tap on a video goes on with it where it was left;
 * each row's check mark picks it, and the bar below picks all and deletes the picked ones.
 */
public class VideoHistoryActivity extends BaseActivityAZJ {

    EmptyLayout mEmptyLayout;
    TextView mSelectAll;
    TextView mDelete;
    LinearLayout mToolBarLayout;

    private final List<HVideoBean> videos = new ArrayList<>();
    private final Set<HVideoBean> picked = new LinkedHashSet<>();
    private final HistoryAdapter adapter = new HistoryAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    protected void initAllViews() {
        findViewById(R.id.tool_bar_arrow).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.activity_downloading_video_video_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        mEmptyLayout.setEmptyImgByGlide(R.drawable.img_empty_no_video);
        mEmptyLayout.setEmptyText("还没有观看记录");
    }

    @Override
    protected void initAllDatum() {
        // Loaded in onResume, so a video gone on with shows at the top on the way back.
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return so the order and the episode reached are current. The picks are
        // dropped with the old list, since they hold its objects.
        videos.clear();
        videos.addAll(HVideoHelp.HELP.loadAll());
        picked.clear();
        refresh();
    }

    /** Shows the list, or the empty note with no bar; the bar follows what is picked. */
    private void refresh() {
        // An empty history shows only the empty note, and the pick bar is hidden because there is
        // nothing to pick.
        mEmptyLayout.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        mToolBarLayout.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
        // The label reads 取消 only when every video is picked and there is at least one, so an
        // empty list keeps 全选.
        mSelectAll.setText(!videos.isEmpty() && picked.size() == videos.size() ? "取消" : "全选");
        mDelete.setEnabled(!picked.isEmpty());
        mDelete.setTextColor(picked.isEmpty() ? Color.GRAY : Color.RED);
        adapter.notifyDataSetChanged();
    }

    /** Picks every video, or none when all are picked. */
    public void include_video_operate_tool_bar_btn_select(View view) {
        // This is the same test as the label, so the button does what it reads. With no videos
        // both sizes are 0, and clearing changes nothing.
        if (picked.size() == videos.size()) {
            picked.clear();
        } else {
            picked.addAll(videos);
        }
        refresh();
    }

    /** Forgets the picked videos. */
    public void include_video_operate_tool_bar_btn_delete(View view) {
        // picked only ever holds objects taken from videos, so the same set removes them from the
        // store and from the list.
        HVideoHelp.HELP.deleteAll(picked);
        videos.removeAll(picked);
        picked.clear();
        refresh();
    }

    /** One row a video: check mark, cover, title and the episode reached. */
    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.azj_item_video_collection, parent, false);
            // This list always shows the row's check mark and its spacing.
            row.findViewById(R.id.item_downloaded_video_checker).setVisibility(View.VISIBLE);
            row.findViewById(R.id.item_check_space).setVisibility(View.VISIBLE);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Positions follow videos. Every change goes through refresh, whose
            // notifyDataSetChanged keeps the rows in step.
            HVideoBean video = videos.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.item_downloaded_video_title)).setText(video.getTitle());
            ((TextView) row.findViewById(R.id.item_downloaded_video_path)).setText(String.format("看到第%s集", video.getIndex()));
            // The horizontal default cover shows while loading and when the picture fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.videos_res_img_default_cover_hor)
                    .error(R.drawable.videos_res_img_default_cover_hor);
            Glide.with(VideoHistoryActivity.this).asBitmap().load(video.getPic()).apply(options)
                    .into((ImageView) row.findViewById(R.id.item_downloaded_video_album));
            View checker = row.findViewById(R.id.item_downloaded_video_checker);
            checker.setSelected(picked.contains(video));
            checker.setOnClickListener(v -> {
                // remove returns false when the video was not picked, so this one line toggles it.
                if (!picked.remove(video)) picked.add(video);
                refresh();
            });
            // Opens the video at the episode reached.
            row.setOnClickListener(v -> NavigationManager.openMediaDetail(VideoHistoryActivity.this,
                    video.getVideo_id(), video.getIndex()));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
