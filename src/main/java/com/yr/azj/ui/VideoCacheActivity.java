/*
 * Keeps the episode grid, the multi-pick state and the storage bar in step. Each tap first checks
 * the download database, then either toggles the episode among the picks in edit mode, or queues
 * it at once through VideoDownloadManager after the network check. A cell's greyed and labelled
 * state is read from DownLoadHelp each time it binds, so notifyDataSetChanged after each change
 * and in onResume is what refreshes the grid. The storage choice is saved in PrefsHelper under
 * sp_key_storage and also written to StoragePaths.videoCacheDir.
 */
package com.yr.azj.ui;

import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yr.azj.R;
import com.yr.videos.PrefsHelper;
import com.yr.videos.StoragePaths;
import com.yr.videos.bean.EpisodeInfo;
import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.download.VideoDownloadManager;
import com.yr.videos.ui.BaseActivityAZJ;
import com.yr.videos.ui.SettingActivity;
import com.yr.videos.util.AppUtil;
import com.yr.videos.util.FileUtil;
import com.yr.videos.util.NetworkUtil;
import com.yr.videos.util.StorageUtils;
import com.yr.videos.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The download-choice page: the episodes of a video (extras "id", "EpisodeList", "type", "title",
 * "img", as NavigationManager.openPlayPage passes them). A tapped episode goes on the download list
 * at once; in edit mode ("多选") taps pick episodes and the download button lists them all. Episodes
 * already listed are greyed. The bottom bar chooses where downloads go, the phone or the SD card
 * (Settings' 缓存位置), and shows the free space of each. Off Wi-Fi without "允许使用移动网络下载" it
 * sends the user to Settings instead.
 */
public class VideoCacheActivity extends BaseActivityAZJ {

    RecyclerView recyclerView;
    TextView mDownBtn;
    TextView mSdText;
    TextView mPhoneText;
    TextView mEditBtn;
    LinearLayout mVideoCacheLayout;

    private String videoId;
    private String type;
    private String title;
    private String img;
    private final List<EpisodeInfo> episodes = new ArrayList<>();
    /**
     * Episode indexes picked in edit mode; the LinkedHashSet keeps tap order, so downloads are
     * queued in the order picked.
     */
    private final Set<Integer> picked = new LinkedHashSet<>();
    private boolean editMode;
    private final EpisodeAdapter adapter = new EpisodeAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_cache;
    }

    @Override
    protected void initAllViews() {
        Intent intent = getIntent();
        videoId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        img = intent.getStringExtra("img");
        // A missing list leaves the grid empty instead of failing.
        List<EpisodeInfo> list = intent.getParcelableArrayListExtra("EpisodeList");
        if (list != null) episodes.addAll(list);
        if (TextUtils.isEmpty(title) && videoId != null) {
            // "download more" from the downloaded episodes passes no title: take the stored one
            List<DownloadVideoInfo> stored = DownLoadHelp.HELP.loadCompletedALl(videoId);
            // When no completed episode is stored, title and type stay as passed, possibly empty.
            if (!stored.isEmpty()) {
                title = stored.get(0).getTitle();
                type = stored.get(0).getType();
                // A passed image wins over the stored one, while title and type are replaced by
                // the stored values.
                if (TextUtils.isEmpty(img)) img = stored.get(0).getPicUrl();
            }
        }
        // Four episodes per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initAllDatum() {
        showStorage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from the download lists or Settings: states and storage may have changed
        showStorage();
        adapter.notifyDataSetChanged();
    }

    public void video_cache_down_btn(View view) {
        // The button is visible only in edit mode; an empty pick gives a toast and changes
        // nothing.
        if (picked.isEmpty()) {
            ToastUtil.show("请选择要缓存的剧集");
            return;
        }
        if (!canDownload()) return;
        // Indexes are sent as strings, the same form DownLoadHelp.unique is queried with, so a
        // queued episode appears greyed on the next bind.
        for (Integer episode : picked) {
            VideoDownloadManager.getInstance().add(videoId, String.valueOf(episode), title, type, img);
        }
        ToastUtil.show("已加入缓存列表");
        // Leaving edit mode also clears the picks and hides the button.
        setEditMode(false);
    }

    public void iv_edit(View view) {
        setEditMode(!editMode);
    }

    public void iv_back(View view) {
        onBackPressed();
    }

    public void ll_phone(View view) {
        PrefsHelper.put("sp_key_storage", "phone");
        // Example: the folder becomes the primary external storage path followed by /video_cache/,
        // ending with a separator.
        StoragePaths.videoCacheDir = Environment.getExternalStorageDirectory() + File.separator + "video_cache" + File.separator;
        showStorage();
    }

    public void ll_sd(View view) {
        String card = sdCard();
        // Without a removable card, the stored choice stays as it was.
        if (card == null) {
            ToastUtil.show("未检测到SD卡");
            return;
        }
        PrefsHelper.put("sp_key_storage", "SD");
        // On the card, downloads go to the app's own Android/data/<package>/video_cache/ folder.
        StoragePaths.videoCacheDir = card + File.separator + "Android/data/" + AppUtil.getPackageName(this)
                + File.separator + "video_cache" + File.separator;
        showStorage();
    }

    private void setEditMode(boolean edit) {
        editMode = edit;
        // Entering and leaving edit mode both start from an empty pick.
        picked.clear();
        mEditBtn.setText(edit ? "取消" : "多选");
        mDownBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
        showPicked();
        adapter.notifyDataSetChanged();
    }

    private void showPicked() {
        // Example: three picks show 缓存(3); none shows 缓存.
        mDownBtn.setText(picked.isEmpty() ? "缓存" : "缓存(" + picked.size() + ")");
    }

    /** Marks the chosen storage and shows the free space of each. */
    private void showStorage() {
        // Any stored value other than exactly SD, including no value at all, counts as the phone.
        boolean sd = "SD".equals(PrefsHelper.get("sp_key_storage", "phone"));
        mPhoneText.setText("手机存储 剩余" + FileUtil.formatSize(Environment.getExternalStorageDirectory().getUsableSpace()));
        String card = sdCard();
        mSdText.setText(card == null ? "SD卡 未检测到" : "SD卡 剩余" + FileUtil.formatSize(new File(card).getUsableSpace()));
        mPhoneText.setSelected(!sd);
        mSdText.setSelected(sd);
    }

    /** @return the removable card's folder, or null when there is none */
    private String sdCard() {
        String card = StorageUtils.getExternalPath(this, true);
        // A result equal to the primary external storage counts as no card, so the two choices
        // never name the same place.
        return card.equals(Environment.getExternalStorageDirectory().getAbsolutePath()) ? null : card;
    }

    private boolean canDownload() {
        if (!NetworkUtil.isConnected(this)) {
            ToastUtil.show("网络未连接，请检查网络连接");
            return false;
        }
        // Off Wi-Fi, a download goes ahead only when NO_WIFI_DOWN is true. Otherwise the dialog
        // offers Settings, and false is returned before the user answers, so the caller stops
        // either way.
        if (!NetworkUtil.isWifiConnected(this) && !PrefsHelper.get("NO_WIFI_DOWN", false)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.net_no_wifi_toast)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", (dialog, which) -> startActivity(new Intent(this, SettingActivity.class)))
                    .show();
            return false;
        }
        return true;
    }

    private void onEpisodeClick(int episode) {
        // Any stored record blocks the tap, in edit mode too, so a listed episode is never picked
        // or queued twice; state 3 gets the already-cached note and any other state the
        // already-listed note.
        DownloadVideoInfo stored = DownLoadHelp.HELP.unique(videoId, String.valueOf(episode));
        if (stored != null) {
            ToastUtil.show(3 == stored.getDownloadState() ? "该集已缓存" : "该集已在缓存列表中");
            return;
        }
        if (editMode) {
            // remove returns false when the index was not picked, so this one line toggles it.
            if (!picked.remove(episode)) picked.add(episode);
            showPicked();
        } else if (canDownload()) {
            VideoDownloadManager.getInstance().add(videoId, String.valueOf(episode), title, type, img);
            ToastUtil.show("已加入缓存列表");
        }
        // Rebinding shows the tapped cell's new pick highlight or its new greyed label.
        adapter.notifyDataSetChanged();
    }

    private class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_cache_episode, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final EpisodeInfo info = episodes.get(position);
            TextView text = (TextView) holder.itemView;
            // One database lookup per bound cell keeps the labels current as downloads change
            // state.
            DownloadVideoInfo stored = DownLoadHelp.HELP.unique(videoId, String.valueOf(info.getIndex()));
            // An episode without a title shows its index number instead.
            String name = TextUtils.isEmpty(info.getTitle()) ? String.valueOf(info.getIndex()) : info.getTitle();
            text.setText(stored == null ? name : name + (3 == stored.getDownloadState() ? "\n已缓存" : "\n缓存中"));
            // Activated marks an episode already listed (greyed); selected marks a current pick.
            text.setActivated(stored != null);
            text.setSelected(picked.contains(info.getIndex()));
            // The listener captures the episode index rather than the adapter position, so it
            // stays correct when the cell is reused and rebound.
            text.setOnClickListener(v -> onEpisodeClick(info.getIndex()));
        }

        @Override
        public int getItemCount() {
            return episodes.size();
        }
    }
}
