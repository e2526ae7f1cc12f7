/*
 * Lists the completed downloads for the video id passed in the intent, with a leading "More"
 * placeholder row that fetches play info and opens the player, plus a footer row. The toolbar menu
 * toggles edit mode, which shows row checkers and slides in a bottom bar with select-all and
 * delete. Select-all and single-row toggles share selectedItems, allSelected and selectionChanged:
 * a bulk change is recorded as pending and applied lazily to rows as they bind or all at once on
 * the next single toggle. Deletion runs off the main thread and updates the list when it
 * completes. The list reloads on every onResume outside edit mode.
 */
package com.yr.videos.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yr.videos.AppContext;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.ErrorReporter;
import com.yr.videos.R;
import com.yr.videos.bean.EpisodeInfo;
import com.yr.videos.bean.VPlayResult;
import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.recycler.decoration.AZJMineChildItemDecoration;
import com.yr.videos.recycler.holder.AZJRecyclerViewFootViewHolder;
import com.yr.videos.util.AdReporter;
import com.yr.videos.util.ClickUtils;
import com.yr.videos.util.StringUtil;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings({"FieldCanBeLocal", "RedundantIfStatement"})
public class DownloadedVideoActivity extends BaseActivity {

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.smart_tool_bar_title)
    protected TextView mTvTitle;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @BindView(R.id.smart_tool_bar_menu)
    protected TextView mMenu;
    @BindView(R.id.simple_recycler_response_view_empty)
    protected EmptyLayout mEmptyLayout;
    @BindView(R.id.simple_recycler_response_view_list)
    protected RecyclerView mRecycleView;
    @BindView(R.id.view_tool_bar_all_select_button)
    protected TextView mSelectBtn;
    @BindView(R.id.view_tool_bar_delete_button)
    protected TextView mDeleteBtn;
    @BindView(R.id.view_tool_bar_layout)
    protected LinearLayout mToolBarLayout;

    private VideoListAdapter videoAdapter;
    private String videoId;
    // Entries the user has checked; it is handed to the delete observable, then removed from the
    // adapter after success. Select-all fills it with every adapter entry.
    private List<DownloadVideoInfo> selectedItems = new ArrayList<>();
    // True while a select-all or clear-all is pending, meaning allSelected must still be written
    // into rows as they bind or into every entry at the next single toggle.
    private boolean selectionChanged = false;
    // Target state of the pending bulk action, and whether the select button currently offers to
    // cancel.
    private boolean allSelected = false;
    // Drives checker visibility in bindData, what a row tap does, and whether back leaves edit
    // mode or closes the screen.
    private boolean editMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initContent() {
        initViews();
    }

    // Binds views, sets up a vertical list with the divider decoration and the adapter, and
    // prepares the empty layout's image and text before any data arrives.
    protected void initViews() {
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false);
        mRecycleView.setHasFixedSize(true);
        RecyclerView.ItemDecoration dividerItemDecoration = new AZJMineChildItemDecoration(this);
        mRecycleView.addItemDecoration(dividerItemDecoration);
        mRecycleView.setLayoutManager(layoutManager);
        videoAdapter = new VideoListAdapter();
        mRecycleView.setAdapter(videoAdapter);

        mEmptyLayout.setEmptyImgByGlide(R.drawable.img_empty_no_video);
        mEmptyLayout.setEmptyText("没有缓存的视频");
    }

    @OnClick(R.id.smart_tool_bar_menu)
    public void tool_bar_menu(View view) {
        // Ignores a repeated tap inside ClickUtils' fast-click window, so edit mode is not flipped
        // twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        toggleEditMode();
    }

    @OnClick(R.id.smart_tool_bar_arrow)
    public void tool_bar_arrow(View view) {
        onBackPressed();
    }

    // Entering edit mode queues a clear-all (allSelected false, selectionChanged true), so rebound
    // rows show unchecked; it also disables delete, slides the bar in and drops the placeholder
    // row. Leaving restores the placeholder and hides the bar. The selection list is cleared in
    // both directions.
    private void toggleEditMode() {
        selectedItems.clear();
        editMode = !editMode;
        if (editMode) {
            allSelected = false;
            selectionChanged = true;
            mDeleteBtn.setTextColor(0xFF888888);
            mDeleteBtn.setEnabled(false);
            showToolBar();
            videoAdapter.removeMoreItem();
        } else {
            videoAdapter.addMoreItem();
            hideToolBar();
        }
        mSelectBtn.setText("全选");
        mMenu.setText(editMode ? "完成" : "编辑");
    }

    @Override
    public void onResume() {
        super.onResume();
        // In edit mode the rows and their selection stay as they are.
        if (!editMode) refreshData();
    }

    private void refreshData() {
        loadDownloadedVideos();
    }

    // This runs on every onResume outside edit mode, so returning from a download screen reloads
    // the list. If there is no video_id extra, videoInfoList stays null and the screen is left
    // unchanged.
    private void loadDownloadedVideos() {
        // The intent is read on every load, and a title replaces the toolbar text only when it is
        // non-empty.
        if (getIntent().hasExtra("video_id")) {
            videoId = getIntent().getStringExtra("video_id");
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }
        }
        if (isFinishing()) {
            return;
        }

        List<DownloadVideoInfo> videoInfoList = null;
        if (!TextUtils.isEmpty(videoId)) {
            videoInfoList = DownLoadHelp.HELP.loadCompletedALl(videoId);
        }
        if (videoInfoList == null) {
            return;
        }

        // A placeholder whose video id is "More" is put first; bindData and the row tap handler
        // recognise it by that id. With 3 downloads the adapter holds 4 entries and reports 5 rows
        // including the footer.
        if (videoInfoList.size() > 0) {
            DownloadVideoInfo moreCacheItem = new DownloadVideoInfo();
            moreCacheItem.setVideo_id("More");
            videoInfoList.add(0, moreCacheItem);
            mEmptyLayout.setVisibility(View.GONE);
            mMenu.setEnabled(true);
            videoAdapter.setItems(videoInfoList);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setEmptyImgByGlide(R.drawable.img_empty_no_video);
            mEmptyLayout.setEmptyText("没有缓存的视频");
            mMenu.setText("编辑");
            mMenu.setEnabled(false);
        }
    }

    // Recomputes the toolbar after a single toggle. When the count equals the adapter's entry
    // count, for example 4 of 4, it records a pending select-all so the next toggle starts from
    // all selected. With 0 selected only the delete button changes and the bulk flags stay as they
    // were.
    private void updateSelectionState() {
        if (selectedItems.size() > 0) {
            mDeleteBtn.setTextColor(android.graphics.Color.RED);
            mDeleteBtn.setEnabled(true);
            if (selectedItems.size() == videoAdapter.getItems().size()) {
                mSelectBtn.setText("取消");
                allSelected = true;
                selectionChanged = true;
            } else {
                mSelectBtn.setText("全选");
                allSelected = false;
                selectionChanged = false;
            }
        } else {
            mSelectBtn.setText("全选");
            mDeleteBtn.setTextColor(0xFF888888);
            mDeleteBtn.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (editMode) {
            toggleEditMode();
        } else {
            exitActivity();
        }
    }

    private void exitActivity() {
        finish();
    }

    @SuppressWarnings("unused")
    public class InnerVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_downloaded_video_checker)
        protected ImageView iv_check;
        @BindView(R.id.item_downloaded_video_album)
        protected ImageView iv_icon;
        @BindView(R.id.item_downloaded_video_title)
        protected TextView tv_title;
        @BindView(R.id.item_check_space)
        protected Space mItemSelectorSpace;
        @BindView(R.id.item_downloaded_video_album_layout)
        protected FrameLayout mItemCoverLayout;
        @SuppressWarnings("FieldCanBeLocal")
        @BindView(R.id.video_center_icon)
        protected ImageView mVideoIcon;

        private DownloadVideoInfo videoInfo;

        public InnerVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ViewGroup.LayoutParams layoutParams = mItemCoverLayout.getLayoutParams();
            // The cover is 96/250 of the screen width, and its height follows a 280:480 ratio
            // divided by 0.93. On a 1080 px screen: width (int) 414.72 = 414, height 414 × 280 /
            // 480 = 241.5, divided by 0.93 gives 259.68, so 259.
            layoutParams.width = (int) (DimensionUtil.getWidthPixels(activity) * 96f / 250f);
            layoutParams.height = (int) ((layoutParams.width) * 280f / 480f / 0.93f);
            mItemCoverLayout.setLayoutParams(layoutParams);

        }

        public void bindData(DownloadVideoInfo item) {
            videoInfo = item;

            // The placeholder row gets a fixed image and text and no checker, and returns early so
            // the title and selection logic below never touch it.
            if ("More".equals(videoInfo.getVideo_id())) {
                iv_icon.setImageResource(R.drawable.image_ad_placeholder);
                tv_title.setText("缓存更多剧集");
                iv_check.setVisibility(View.GONE);
                mItemSelectorSpace.setVisibility(View.GONE);
                mVideoIcon.setImageResource(R.drawable.cache_icon_add);
                return;
            } else {
                // The cover loads through Glide as a bitmap with the application context and is
                // centre-cropped. The default cover serves as both placeholder and error image,
                // and also as the image when no URL is set.
                if (!TextUtils.isEmpty(item.getPicUrl())) {
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.drawable.videos_res_img_default_cover_hor)
                            .error(R.drawable.videos_res_img_default_cover_hor)
                            .centerCrop();
                    Glide.with(AppContext.getContext()).asBitmap()
                            .load(item.getPicUrl())
                            .apply(options)
                            .into(iv_icon);
                } else {
                    iv_icon.setImageResource(R.drawable.videos_res_img_default_cover_hor);
                }
                mVideoIcon.setImageResource(R.drawable.video_play);
            }

            String typeName = item.getType();
            final String title = item.getTitle();

            tv_title.setVisibility(View.VISIBLE);
            // A type equal to the movie string shows the title alone, and any other non-empty type
            // adds the episode label. Without a type, an empty episode or "1" shows the title
            // alone. For example, title "X" with episode "3" gives "X 第3集 ".
            if (!TextUtils.isEmpty(typeName)) {
                if ("电影".equals(typeName)) {
                    tv_title.setText(String.format("%s", title));
                } else {
                    String epiNumStr = item.getEpisode();
                    tv_title.setText(String.format("%s 第%s集 ", title, epiNumStr));
                }
            } else {
                String episode = item.getEpisode();
                if (TextUtils.isEmpty(episode) || "1".equals(episode)) {
                    tv_title.setText(String.format("%s", title));
                } else {
                    tv_title.setText(String.format("%s 第%s集 ", title, episode));
                }
            }

            iv_check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            mItemSelectorSpace.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // This applies a pending select-all or clear-all to each row as it is bound. Rows that
            // have not been bound yet receive it when they scroll into view, or at a single toggle.
            if (selectionChanged) {
                videoInfo.setSelect(allSelected);
            }
            iv_check.setSelected(item.isSelect());
        }

        @OnClick(R.id.item_downloaded_video_checker)
        public void item_downloaded_video_checker() {
            toggleSelection();
        }

        @OnClick(R.id.item_downloaded_video_content_layout)
        public void item_downloaded_video_content_layout() {
            // In edit mode a row tap acts like its checker. Otherwise the placeholder requests
            // play info for the activity's videoId, and a real row opens that episode.
            if (editMode) {
                toggleSelection();
            } else {
                if ("More".equals(videoInfo.getVideo_id())) {
                    requestPlayInfo(videoId);
                } else {
                    NavigationManager.openEpisode(activity, videoInfo.getVideoId(), videoInfo.getEpisode());
                }

            }
        }

        @OnLongClick(R.id.item_downloaded_video_content_layout)
        boolean onLongClick() {
            return false;
        }

        /**
         * Applies any pending bulk state to every entry first, so this flip starts from what the
         * user sees. It then clears the flag, flips this entry, and mirrors the change in
         * selectedItems without duplicates. Example: after select-all over 5 entries, tapping one
         * leaves 4 selected, and updateSelectionState sets the button back to select-all.
         */
        private void toggleSelection() {
            if (selectionChanged) {
                for (DownloadVideoInfo item : videoAdapter.getItems()) {
                    item.setSelect(allSelected);
                }
            }
            selectionChanged = false;
            videoInfo.setSelect(!videoInfo.isSelect());
            iv_check.setSelected(videoInfo.isSelect());
            if (videoInfo.isSelect()) {
                if (!selectedItems.contains(videoInfo)) {
                    selectedItems.add(videoInfo);
                }
            } else {
                if (selectedItems.contains(videoInfo)) {
                    selectedItems.remove(videoInfo);
                }
            }
            updateSelectionState();
        }

    }

    // Holds its own copy of the entries and adds one footer row after them whenever the list is
    // non-empty.
    private class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<DownloadVideoInfo> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 is a video row and type 2 is the footer; getItemViewType returns only these
            // two.
            if (1 == viewType) {
                View itemView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_downloaded_video, parent, false);
                return new InnerVideoHolder(itemView);
            } else if (2 == viewType) {
                return new AZJRecyclerViewFootViewHolder(parent);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof InnerVideoHolder) {
                // The footer position is past the end of items, but it never reaches getItem
                // because its holder is not an InnerVideoHolder.
                DownloadVideoInfo item = getItem(position);
                ((InnerVideoHolder) holder).bindData(item);
            }
        }

        @Override
        public int getItemCount() {
            // An empty list shows no rows at all, not even the footer.
            if (items == null || items.size() <= 0) return 0;
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the footer: with 4 entries the count is 5, so position 4
            // has type 2.
            if (getItemCount() - 1 == position) return 2;
            else return 1;
        }

        public DownloadVideoInfo getItem(int position) {
            return items.get(position);
        }

        /**
         * Copies into the adapter's own list, so later changes to the caller's list do not reach
         * it; null is ignored.
         */
        void setItems(List<DownloadVideoInfo> items) {
            if (items == null) return;
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Drops the first entry, which is the placeholder outside edit mode, and notifies the
         * change to the rest of the rows.
         */
        public void removeMoreItem() {
            if (this.items.size() > 0) {
                notifyItemRangeChanged(1, this.items.size() - 1);
                this.items.remove(0);
                notifyItemRemoved(0);
            }
        }

        /**
         * Inserts a new placeholder at the top and rebinds every row, so the checkers hide again
         * now that edit mode is off.
         */
        void addMoreItem() {
            if (this.items.size() > 0) {
                DownloadVideoInfo moreCacheItem = new DownloadVideoInfo();
                moreCacheItem.setVideo_id("More");
                this.items.add(0, moreCacheItem);
                notifyItemInserted(0);
                notifyItemRangeChanged(0, this.items.size());
            }

        }

        public void removeItem(DownloadVideoInfo item) {
            this.items.remove(item);
        }

        public void removeItems(List<DownloadVideoInfo> items) {
            this.items.removeAll(items);
        }

        /**
         * Returns the live list, which callers iterate, count and use as the source for
         * select-all.
         */
        List<DownloadVideoInfo> getItems() {
            return items;
        }

    }

    // On each frame it writes the animated integer into the bottom bar's bottom margin, which
    // slides the bar. If the activity is going away or the layout is gone, it detaches itself and
    // cancels the animation.
    private class ToolBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (!animation.isRunning()) {
                return;
            }
            if (DownloadedVideoActivity.this.isDestroyed()
                    || DownloadedVideoActivity.this.isFinishing()
                    || DownloadedVideoActivity.this.mToolBarLayout == null) {
                animation.removeAllUpdateListeners();
                animation.cancel();
                return;
            }

            int animatedValue = (Integer) animation.getAnimatedValue();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) DownloadedVideoActivity.this.mToolBarLayout.getLayoutParams();
            layoutParams.bottomMargin = animatedValue;
            DownloadedVideoActivity.this.mToolBarLayout.setLayoutParams(layoutParams);
        }

    }

    // Animates the bar's bottom margin from its current value to 0 over 320 ms. Starting from the
    // current margin lets a reversal continue from where the bar is.
    public void showToolBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        ViewGroup.LayoutParams params = mToolBarLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
        int bottomMargin = marginLayoutParams.bottomMargin;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(bottomMargin, 0);
        ToolBarAnimatorListener animatorListener = new ToolBarAnimatorListener();
        valueAnimator.addUpdateListener(animatorListener);
        animatorSet.play(valueAnimator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    public void hideToolBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        ViewGroup.LayoutParams params = mToolBarLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
        int bottomMargin = marginLayoutParams.bottomMargin;
        // The hide target is -48 dp converted to pixels, moving the bar down from its resting
        // position by that distance.
        int dp2value = DimensionUtil.dp2valueInt(this, -48);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(bottomMargin, dp2value);
        ToolBarAnimatorListener animatorListener = new ToolBarAnimatorListener();
        valueAnimator.addUpdateListener(animatorListener);
        animatorSet.play(valueAnimator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    @OnClick(R.id.view_tool_bar_all_select_button)
    public void selectOrUnselectAllItems() {
        allSelected = !allSelected;
        selectionChanged = true;
        if (allSelected) {
            selectedItems.clear();
            selectedItems.addAll(videoAdapter.getItems());
            if (selectedItems.size() > 0) {
                mDeleteBtn.setTextColor(android.graphics.Color.RED);
                mDeleteBtn.setEnabled(true);
            }
            mSelectBtn.setText("取消");
            videoAdapter.notifyDataSetChanged();
        } else {
            mDeleteBtn.setTextColor(0xFF888888);
            mDeleteBtn.setEnabled(false);
            selectedItems.clear();
            mSelectBtn.setText("全选");
            videoAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.view_tool_bar_delete_button})
    public void deleteAllSelectedItems() {
        deleteSelected();
    }

    // Resets the bulk flags and clears the player's download-record preferences, whose file name
    // joins a prefix with a key from PlayerKeyProvider. It then shows a loading dialog and runs
    // the delete on the io scheduler, with results delivered on the main thread.
    private void deleteSelected() {
        selectionChanged = false;
        allSelected = false;
        mSelectBtn.setText("全选");

        //清除播放器的下载记录
        String appKey = com.hls.code.PlayerKeyProvider.getKey("hls_simple");
        SharedPreferences msixp = getSharedPreferences("__cyberplayer_dl_" + appKey, 0);
        SharedPreferences.Editor ed_msixp = msixp.edit();
        ed_msixp.clear();
        ed_msixp.apply();

        showLoading("正在删除文件中~~~");
        DownLoadHelp.HELP.deleteDataAndFileByInfoObservable(this, selectedItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(new DeleteSubscriber());
    }

    // Success is handled in onComplete, which removes the deleted entries from the adapter and
    // resets the toolbar. onError only reports the failure, so selectedItems and the list are left
    // as they were.
    private class DeleteSubscriber extends BaseSubscriber<Boolean> {
        @Override
        public void onComplete() {
            ToastUtil.show("删除成功");
            dismissLoading();
            videoAdapter.removeItems(selectedItems);
            videoAdapter.notifyDataSetChanged();
            mDeleteBtn.setEnabled(false);
            mDeleteBtn.setTextColor(0xFF888888);
            selectedItems.clear();
            // The count is 0 only when no entries remain, because the footer is added only to a
            // non-empty list.
            mEmptyLayout.setVisibility(videoAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onError(Throwable throwable) {
            ToastUtil.show("删除失败");
            dismissLoading();
            ErrorReporter.report(throwable);
        }
    }

    // A visible loading dialog means a request is already running, so it returns true and the
    // caller drops this one. Otherwise it shows the parsing dialog and returns false.
    private boolean checkNotParsing() {
        if (isLoadingShowing()) return true;
        showLoading(getString(R.string.parsing));
        return false;
    }

    // Logs an analytics event, then does the work in a post to the main looper. An empty id shows
    // an error toast unless the screen is finishing; otherwise the play info is fetched, guarded
    // by checkNotParsing.
    public void requestPlayInfo(String videoId) {
        MobclickAgent.onEvent(context, "video_download");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StringUtil.isEmpty(videoId)) {
                if (isFinishing()) {
                    return;
                }

                ToastUtil.show(context, "视频id错误");
                return;
            }
            if (checkNotParsing()) return;
            ApiHelper.getPlayInfo(DownloadedVideoActivity.this, videoId, autoDispose(),
                    new PlayResultSubscriber(videoId));
        });
    }

    private class PlayResultSubscriber extends BaseSubscriber {
        private String videoId;

        PlayResultSubscriber(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void onError(Throwable throwable) {
            dismissLoading();
            ToastUtil.show(context, "获取剧集信息失败");
        }

        @Override
        public void onNext(Object result) {
            handlePlayResult((VPlayResult) result);
        }

        public void handlePlayResult(VPlayResult result) {
            dismissLoading();

            // An empty or missing episode list counts as a failure, just like onError.
            List<EpisodeInfo> episodes = result.getMoves();
            if (episodes == null || episodes.size() <= 0) {
                ToastUtil.show(context, "获取剧集信息失败");
                return;
            }

            // The cover URL comes from the adapter's first entry and is null if that entry is
            // null.
            DownloadVideoInfo firstItem = videoAdapter.getItem(0);
            String coverUrl = firstItem == null ? null : firstItem.getPicUrl();
            NavigationManager.openPlayer(context, videoId, result, null, null, coverUrl);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // For result code 171, AdReporter is called 600 ms later through the list view's handler.
        if (resultCode == 171) {
            mRecycleView.postDelayed(() -> AdReporter.getInstance().report(activity, 23), 600);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloaded_video;
    }

    protected boolean shouldDisplayToolbar() {
        return false;
    }

}
