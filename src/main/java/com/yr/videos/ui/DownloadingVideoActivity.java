/*
 * Shows the downloads still in progress as a list and lets the user pause, resume or start each
 * one, pause or start all of them, choose how many run at once and delete a selection. Rows come
 * from DownLoadHelp.HELP.loadLoadingAll() through reloadList() into VideoLoadAdapter, which adds a
 * footer row; each InnerVideoHolder draws state and progress and forwards clicks to
 * VideoDownloadManager. Edit mode is shared state: the toolbar buttons and row toggles update
 * editMode, allSelected, selectionChanged and selectedVideos, and every holder reads them. Network
 * and download events, a main-looper handler and RxJava chains bring work back to the UI thread.
 */
package com.yr.videos.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.google.gson.Gson;
import com.hls.code.PlayerKeyProvider;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.yr.videos.ErrorReporter;
import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.jakewharton.rxbinding2.view.RxView;
import com.yr.videos.bean.event.DownEvent;
import com.yr.videos.bean.event.NetworkEvent;
import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.download.FileDownloadManager;
import com.yr.videos.download.VideoDownloadManager;
import com.yr.videos.recycler.decoration.AZJMineChildItemDecoration;
import com.yr.videos.recycler.holder.AZJRecyclerViewFootViewHolder;
import com.yr.videos.util.ClickUtils;
import com.yr.videos.util.DisplayUtil;
import com.yr.videos.util.NetworkUtil;
import com.yr.videos.util.StringUtil;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.widget.EmptyLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingVideoActivity extends BaseActivity {
    /**
     * Status texts shown under each row. setStateText compares against four of them to pick the
     * grey progress drawable, so those texts and that check must stay in step.
     */
    private static final String cachingState = "正在缓存";
    private static final String networkErrorState = "网络异常";
    private static final String storageFullState = "存储空间不足";
    private static final String expiredSourceState = "该影片资源已失效，请观看其他影片";
    private static final String pausedState = "已暂停";
    private static final String waitingState = "等待缓存...";
    private static final String requestingState = "正在请求缓存";
    @BindView(R.id.tool_bar_select)
    protected TextView mSelectBtn;
    @BindView(R.id.tool_bar_delete)
    protected TextView mDeleteBtn;
    @BindView(R.id.tool_bar_menu)
    protected TextView mMenu;
    @BindView(R.id.cache_size)
    protected TextView mCacheSize;
    @BindView(R.id.emptyLayout)
    protected EmptyLayout mEmptyLayout;
    @BindView(R.id.tool_bar_layout)
    protected LinearLayout mToolBarLayout;
    @BindView(R.id.recycle_list_view)
    protected RecyclerView mRecycleView;

    @BindView(R.id.tv_meanwhile_down)
    protected TextView tv_meanwhile_down;

    @BindView(R.id.tv_all_down)
    protected TextView tv_all_down;
    /**
     * Shared by every holder; its item list is the source for select-all and for the all-selected
     * check.
     */
    VideoLoadAdapter adapter;
    /**
     * Videos currently ticked in edit mode; the delete button passes this list as-is to the
     * download manager and the delete helper.
     */
    List<DownloadVideoInfo> selectedVideos = new ArrayList<>();
    private boolean editMode = false;
    /**
     * allSelected and selectionChanged form a pending select-all state: while selectionChanged is
     * true, bind() and toggleSelect() copy allSelected into each row's select flag instead of
     * using the flag already stored.
     */
    private boolean allSelected = false;
    private boolean selectionChanged = false;

    /**
     * Bound to the main looper, so its messages and the delayed reloads posted by the event
     * handlers run on the UI thread.
     */
    Handler uiHandler = new DownloadingVideoHandler(this, Looper.getMainLooper());

    @Override
    protected void initViews() {
        // initRecyclerView() must run first, because reloadList() writes into the adapter it
        // creates.
        initRecyclerView();
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Drops pending messages with what values 1 and 2, so none of them reach the handler after
        // the activity is gone.
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloading_video;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        // Adds the divider decoration only if none is attached yet, so running this again does not
        // stack decorations.
        if (mRecycleView != null && mRecycleView.getItemDecorationCount() <= 0) {
            AZJMineChildItemDecoration itemDecoration =
                    new AZJMineChildItemDecoration(this);
            mRecycleView.addItemDecoration(itemDecoration);
        }
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(layoutManager);
        adapter = new VideoLoadAdapter();
        mRecycleView.setAdapter(adapter);

        // The concurrent-download count defaults to 1 when never chosen; tvClick() stores values
        // from 1 to 3 under the same key.
        int meanwhileDown = PrefsHelper.getInt("sp_key_meanwhile_down", 1);
        tv_meanwhile_down.setText(MessageFormat.format("同时下载：{0}", meanwhileDown));
        updateAllDownText();
        setupAllDownButton();
    }

    /**
     * Builds a non-cancelable dialog with the net_no_wifi_toast text, a cancel button and a button
     * that opens SettingActivity. It returns at once while the activity is finishing, so no dialog
     * is put over a closing screen.
     */
    final void showNoWifiDialog() {
        if (isFinishing()) return;

        final AlertDialog alertDialog = new AlertDialog.Builder(this, android.support.v7.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert).setCancelable(false).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.net_toast_layout, null);
        TextView mText = dialogView.findViewById(R.id.net_toast_text);
        mText.setText(R.string.net_no_wifi_toast);
        TextView mWiFRight = dialogView.findViewById(R.id.wifi_text);
        mWiFRight.setText("取消");
        mWiFRight.setOnClickListener(v -> alertDialog.dismiss());
        dialogView.findViewById(R.id.set_text).setOnClickListener(v -> {
            alertDialog.dismiss();
            startActivity(new Intent(activity, SettingActivity.class));
        });
        // The custom view is set only after show(), because AlertDialog installs its own content
        // when first shown and would replace a view set earlier.
        alertDialog.show();
        alertDialog.getWindow().setContentView(dialogView);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawableResource(R.drawable.transparent);
        attributes.gravity = Gravity.CENTER;
        // The window is 300dp wide, wraps its content in height and is centred on a transparent
        // background.
        attributes.width = DisplayUtil.dp2px(getBaseContext(), 300.0F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(attributes);
    }

    @OnClick(R.id.tool_bar_menu)
    public void tool_bar_menu(View view) {
        // Returns without toggling when ClickUtils reports a fast repeat click on this view.
        if (ClickUtils.isFastClick(view))
            return;
        toggleEditMode();
    }

    @OnClick(R.id.tool_bar_arrow)
    public void tool_bar_arrow(View view) {
        onBackPressed();
    }

    /**
     * Each toggle empties the selection. Entering edit mode disables delete, sets a pending "none
     * selected" state (allSelected false, selectionChanged true) so rebinding clears every row's
     * tick, and slides the toolbar in; leaving slides it out. notifyDataSetChanged() then rebinds
     * the rows so ticks and spacers show or hide.
     */
    private void toggleEditMode() {
        selectedVideos.clear();
        editMode = !editMode;
        if (editMode) {
            allSelected = false;
            selectionChanged = true;
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
            showToolBar();
        } else {
            // A failure in the hide animation is reported instead of thrown, so the labels and
            // rebinding below still run.
            try {
                hideToolBar();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        mSelectBtn.setText("全选");
        mMenu.setText(editMode ? "完成" : "编辑");
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        reloadList();
    }


    /**
     * Reads the rows from the database on the calling thread. A non-empty list replaces the
     * adapter's items; an empty list instead shows the empty layout and disables the edit menu.
     * The isFinishing() guard matters because the event handlers call this after a 500ms delay.
     */
    final void reloadList() {
        if (isFinishing()) return;
        List<DownloadVideoInfo> downLoadBeen = DownLoadHelp.HELP.loadLoadingAll();
        if (downLoadBeen.size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
            mMenu.setEnabled(true);
            adapter.setItems(downLoadBeen);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setEmptyImgByGlide(R.drawable.bg_no_cache);
            mEmptyLayout.setEmptyText("");
            mMenu.setText("编辑");
            mMenu.setEnabled(false);
        }
    }


    /**
     * Recomputes the delete and select-all buttons after a single row toggle. Example: with 3 rows
     * and all 3 ticked, the label switches to cancel and a pending all-selected state is set;
     * dropping to 0 ticked disables delete and clears both flags.
     */
    private void updateSelectionButtons() {
        if (selectedVideos.size() > 0) {
            mDeleteBtn.setTextColor(Color.RED);
            mDeleteBtn.setEnabled(true);
            // the adapter count includes the footer, so compare with the video list itself
            if (selectedVideos.size() == adapter.getItems().size()) {
                mSelectBtn.setText("取消");
                allSelected = true;
                selectionChanged = true;
            } else {
                mSelectBtn.setText("全选");
            }
        } else {
            mSelectBtn.setText("全选");
            allSelected = false;
            selectionChanged = false;
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only a press outside edit mode closes the screen.
        if (editMode) {
            toggleEditMode();
        } else {
            finish();
        }
    }


    /**
     * Slides the toolbar in by animating its bottom margin from the current value to 0 over 320ms.
     * Starting from the current margin lets a show that begins partway through a hide continue
     * from where the toolbar is.
     */
    public void showToolBar() {
        AnimatorSet animSet = new AnimatorSet();

        ValueAnimator moveDownAnim = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin, 0);
        moveDownAnim.addUpdateListener(new ToolBarAnimatorListener());
        moveDownAnim.setRepeatCount(0);

        animSet.play(moveDownAnim);
        animSet.setDuration(320);
        animSet.start();
    }


    public void hideToolBar() {
        AnimatorSet animSet = new AnimatorSet();
        // The hide target comes from DimensionUtil.dp2valueInt(this, -48); showToolBar() later
        // returns the margin to 0.
        int height = DimensionUtil.dp2valueInt(this, -48);
        ValueAnimator moveDownAnim = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin, height);
        moveDownAnim.addUpdateListener(new ToolBarAnimatorListener());
        moveDownAnim.setRepeatCount(0);

        animSet.play(moveDownAnim);
        animSet.setDuration(320);
        animSet.start();
    }

    /**
     * Applies each animated value as the toolbar's bottom margin. If the activity is finishing or
     * destroyed, or the toolbar is gone, it detaches itself and cancels the animation so no layout
     * is changed on a dead screen.
     */
    private class ToolBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Updates delivered while the animator is not running are ignored.
            if (!animation.isRunning()) {
                return;
            }
            if (isDestroyed() || isFinishing() || mToolBarLayout == null) {
                animation.removeAllUpdateListeners();
                animation.cancel();
                return;
            }
            int marginValue = (Integer) (animation.getAnimatedValue());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams();
            layoutParams.bottomMargin = marginValue;
            mToolBarLayout.setLayoutParams(layoutParams);
        }
    }

    @OnClick(R.id.tool_bar_select)
    public void selectOrUnSelectAllItems(View view) {
        // Both branches leave the select-all state pending, so rebinding writes allSelected into
        // every row's tick.
        selectionChanged = true;
        allSelected = !allSelected;
        if (allSelected) {
            selectedVideos.clear();

            // Selects every video but leaves each row's own select flag alone. bind, or the next
            // single toggle, applies allSelected to the flags through selectionChanged.
            selectedVideos.addAll(adapter.getItems());

            // With an empty list nothing is selected, so delete stays disabled.
            if (selectedVideos.size() > 0) {
                mDeleteBtn.setTextColor(Color.RED);
                mDeleteBtn.setEnabled(true);
            }

            mSelectBtn.setText("取消");
            adapter.notifyDataSetChanged();
        } else {
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);

            selectedVideos.clear();
            mSelectBtn.setText("全选");
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 删除
     */
    @OnClick(R.id.tool_bar_delete)
    public void deleteAllSelectedItems(View view) {
        // Deletes every ticked video: it clears a preferences file, removes the tasks from
        // VideoDownloadManager, then deletes records and files on an io thread and delivers the
        // result to DeleteVideosObserver on the main thread. The select-all state is reset first,
        // so later binds keep each row's own flag.
        showLoading("删除中");
        allSelected = false;
        selectionChanged = false;
        mSelectBtn.setText("全选");

        // The file name is the __cyberplayer_dl_ prefix plus
        // PlayerKeyProvider.getKey("hls_simple"). Every entry in it is removed, not only those for
        // the selected videos, and apply() writes to disk asynchronously.
        SharedPreferences msharedPreferences = getSharedPreferences("__cyberplayer_dl_" + PlayerKeyProvider.getKey("hls_simple"), 0);
        SharedPreferences.Editor editor = msharedPreferences.edit();
        editor.clear();
        editor.apply();

        // Tasks are removed from the manager before the records and files are deleted;
        // autoDispose() ties the subscription to the activity.
        VideoDownloadManager.getInstance().removeTasks(selectedVideos);
        DownLoadHelp.HELP.deleteDataAndFileByInfoObservable(this, selectedVideos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(new DeleteVideosObserver(this));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetworkEvent event) {
        // Any network change reloads the list half a second later, on the UI thread through
        // uiHandler.
        uiHandler.postDelayed(() -> reloadList(), 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(DownEvent event) {
        // Only download events with isRefresh set trigger the delayed reload; all others are
        // ignored.
        if (event.isRefresh) {
            uiHandler.postDelayed(() -> reloadList(), 500);
        }
    }


    /**
     * Holds its own copy of the rows and shows one extra footer row after them; an empty list
     * shows no rows at all, not even the footer.
     */
    class VideoLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<DownloadVideoInfo> items = new ArrayList<>();

        private VideoLoadAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
            // View type 1 is a video row and type 2 the footer; any other type returns null.
            if (itemType == 1) {
                //普通
                View inflate = LayoutInflater.from(getBaseContext()).inflate(R.layout.video_load_layout, viewGroup, false);
                return new InnerVideoHolder(inflate);
            } else if (itemType == 2) {
                return new AZJRecyclerViewFootViewHolder(viewGroup);
            } else return null;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Only video rows bind data; the footer holder is left as created.
            if (viewHolder instanceof InnerVideoHolder) {
                //普通
                ((InnerVideoHolder) viewHolder).bind(getItem(i), i);
            }
        }

        @Override
        public int getItemCount() {
            // Example: 3 videos give a count of 4, with positions 0 to 2 as videos and 3 as the
            // footer; 0 videos give 0.
            if (items != null && items.size() > 0) {
                int size = items.size();
                size += 1;
                return size;
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            int size = getItemCount();
            // The last position is always the footer, so position 3 in a count of 4 returns 2.
            if (size - 1 == position) {
                return 2;
            }
            return 1;
        }


        public DownloadVideoInfo getItem(int index) {
            // The index must be below items.size(); this is called only for non-footer positions.
            return items.get(index);
        }


        /**
         * @param items :重新设置数据
         */
        void setItems(List<DownloadVideoInfo> items) {
            // A null list is ignored and the current rows stay. Otherwise the rows are copied into
            // the adapter's own list and every row is redrawn.
            if (items == null) {
                return;
            }
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void removeItem(DownloadVideoInfo videoInfo) {
            // Both remove methods match by equals() and do not notify the RecyclerView, so
            // redrawing is left to the caller.
            items.remove(videoInfo);
        }

        public void removeItems(List<DownloadVideoInfo> list) {
            items.removeAll(list);
        }

        List<DownloadVideoInfo> getItems() {
            return items;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * One download row: it shows title, cover, state text and progress. Clicks become selection
     * toggles in edit mode and start, resume or pause otherwise. It reads the activity's editMode,
     * allSelected, selectionChanged and selectedVideos.
     */
    public class InnerVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_downloaded_video_album_layout)
        protected FrameLayout mItemCoverLayout;
        @BindView(R.id.video_load_title)
        protected TextView tv_title;
        @BindView(R.id.video_load_state)
        protected TextView tv_state_text;

        @BindView(R.id.video_load_img)
        protected ImageView iv_icon;
        @BindView(R.id.video_load_check)
        protected ImageView iv_check;
        @BindView(R.id.progress_bar)
        protected ProgressBar progressBar;
        @BindView(R.id.video_cache_layout)
        protected View video_cache_layout;
        @BindView(R.id.item_check_space)
        protected Space mItemSelectorSpace;

        /**
         * Both drawables are loaded on first use and then reused for this holder's later state
         * changes.
         */
        private Drawable normalProgressDrawable;
        private Drawable greyProgressDrawable;

        /**
         * The row currently bound; each bind() replaces it and the click handlers use it.
         */
        DownloadVideoInfo videoInfo;

        public InnerVideoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Cover width is 96/250 of DimensionUtil.getWidthPixels(activity), and height is
            // derived from width. Example: 1080 gives 96*1080/250 = 414, then 414*280/480/0.93 =
            // 259.
            ViewGroup.LayoutParams layoutParams = mItemCoverLayout.getLayoutParams();
            layoutParams.width = (int) (96.0f * DimensionUtil.getWidthPixels(activity) / 250.0f);
            layoutParams.height = (int) (layoutParams.width * 280.0f / 480.0f / 0.93f);
            mItemCoverLayout.setLayoutParams(layoutParams);
            // Only the first tap in each 100ms gets through. In edit mode a tap toggles selection.
            // Otherwise, on a connected non-WiFi network with the NO_WIFI_DOWN preference off, it
            // sends message 1 to uiHandler and starts nothing; in every other case it toggles the
            // download.
            RxView.clicks(video_cache_layout)
                    .observeOn(AndroidSchedulers.mainThread())
                    .throttleFirst(100, TimeUnit.MILLISECONDS)
                    .subscribe((Consumer<Object>) o -> {
                        if (editMode) {
                            toggleSelect();
                        } else {
                            boolean down = PrefsHelper.getBoolean("NO_WIFI_DOWN", false);

                            if (NetworkUtil.isConnected(getBaseContext())
                                    && !NetworkUtil.isWifiConnected(getBaseContext())
                                    && !down) {
                                uiHandler.sendEmptyMessage(1);
                                return;
                            }
                            toggleDownload();
                        }
                    });
        }

        public void bind(DownloadVideoInfo info, int pos) {
            // Parses the stored header JSON into a map on the info object, loads the cover, builds
            // the title, shows or hides the selection controls, applies any pending select-all
            // state and then refreshes state and progress.
            videoInfo = info;
            //如果header不为空
            if (videoInfo != null && StringUtil.isNotEmpty(info.getStrHeader())) {
                // 获取已经缓存map header
                Map<String, String> maps = new Gson().fromJson(info.getStrHeader(), new HeaderTypeToken(this).getType());
                videoInfo.setHeader(maps);
            }
            String url = "";
            if (info != null) {
                url = info.getFileUrl();
            }
            if (!TextUtils.isEmpty(info.getPicUrl())) {
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.ic_pre_load_img);
                Glide.with(getBaseContext())
                        .asBitmap()
                        .load(info.getPicUrl())
                        .apply(options)
                        .into(iv_icon);
            } else {
                // Without a picture URL the icon is set to a fully transparent colour, so a reused
                // row does not keep an older cover.
                iv_icon.setImageDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
            }
            // Type 电影 shows the bare title, and any other non-empty type appends the episode:
            // title "A" with episode "3" gives "A 第3集". With no type, the episode is appended only
            // when it is non-empty and not "1".
            if (!TextUtils.isEmpty(info.getType())) {
                if ("电影".equals(info.getType())) {
                    tv_title.setText(info.getTitle());
                } else {
                    tv_title.setText(MessageFormat.format("{0} 第{1}集", info.getTitle(), info.getEpisode()));
                }
            } else {
                if (TextUtils.isEmpty(info.getEpisode()) || "1".equals(info.getEpisode())) {
                    tv_title.setText(info.getTitle());
                } else {
                    tv_title.setText(MessageFormat.format("{0} 第{1}集", info.getTitle(), info.getEpisode()));
                }
            }

            iv_check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            mItemSelectorSpace.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // A pending select-all state overwrites this row's flag, so after select-all every
            // rebound row shows as ticked.
            if (selectionChanged) {
                info.setSelect(allSelected);
            }
            iv_check.setSelected(info.isSelect());
            updateProgress(pos);
        }

        @OnClick(R.id.video_load_check)
        public void video_load_check(View view) {
            toggleSelect();
        }

        @OnClick(R.id.video_cache_layout)
        public void video_cache_layout(View view) {
            if (editMode) {
                toggleSelect();
            }
        }

        @OnLongClick(R.id.video_cache_layout)
        boolean onLongClick() {
            // Returning false leaves the long click unconsumed, so other handling of it continues.
            return false;
        }

        /**
         * Flushes any pending select-all state into every row's flag before flipping this row,
         * then clears the pending state so later binds use each row's own flag. Example: after
         * select-all on 3 rows, unticking one leaves 2 ticked and both flags false.
         */
        private void toggleSelect() {
            if (selectionChanged) {
                for (DownloadVideoInfo item : adapter.getItems()) {
                    item.setSelect(allSelected);
                }
            }
            selectionChanged = false;
            allSelected = false;
            videoInfo.setSelect(!videoInfo.isSelect());
            iv_check.setSelected(videoInfo.isSelect());
            // The contains() checks keep selectedVideos free of duplicates.
            if (videoInfo.isSelect()) {
                //选中数据
                if (!selectedVideos.contains(videoInfo)) {
                    selectedVideos.add(videoInfo);
                }
            } else {
                //取消选中数据
                if (selectedVideos.contains(videoInfo)) {
                    selectedVideos.remove(videoInfo);
                }
            }
            updateSelectionButtons();
        }


        /**
         * Does nothing without a bound row. State 0 pauses at once and shows the paused text. Any
         * other state needs a live activity that is not finishing and a network connection; it
         * then shows the caching text and resumes the task for state 5 or starts it otherwise.
         */
        private void toggleDownload() {
            if (videoInfo == null) {
                return;
            }
            if (videoInfo.getDownloadState() == 0) {
                // 暂停
                VideoDownloadManager.getInstance().pause(videoInfo);
                setStateText(true, pausedState);
            } else {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (!NetworkUtil.isConnected(getBaseContext())) {

                    ToastUtil.show(getBaseContext(), "网络未连接，请检查网络连接");
                    return;
                }

                setStateText(false, cachingState);

                // On mobile data the download still goes ahead, after a warning toast.
                if (!NetworkUtil.isWifiConnected(getBaseContext())) {
                    ToastUtil.show(getBaseContext(), "运营商模式下下载，将产生额外的数据流量");
                }

                if (videoInfo.getDownloadState() == 5) {
                    // 等待
                    VideoDownloadManager.getInstance().resume(videoInfo);
                } else {
                    // 开始
                    VideoDownloadManager.getInstance().start(videoInfo);
                }
            }
        }

        /**
         * State 5 always shows the waiting text. HLS rows map the stored state: 0 is caching, 6
         * requesting, 2 expired and anything else paused. MP4 rows ask FileDownloadManager whether
         * the file URL is downloading; if not, 2 is expired and the rest paused.
         */
        private void updateProgress(int pos) {
            int state = videoInfo.getDownloadState();
            if (state == 5) {
                setStateText(false, waitingState);
            } else {
                if (videoInfo.getHls()) {
                    if (videoInfo.getDownloadState() == 0) {
                        setStateText(false, cachingState);
                    } else if (videoInfo.getDownloadState() == 6) {
                        setStateText(false, requestingState);
                    } else if (videoInfo.getDownloadState() == 5) {
                        //等待缓存
                        setStateText(false, waitingState);
                    } else if (videoInfo.getDownloadState() == 2) {
                        setStateText(true, expiredSourceState);
                    } else {
                        setStateText(true, pausedState);
                    }
                } else {
                    //mp4
                    if (FileDownloadManager.getInstance().isDownloading(videoInfo.getFileUrl())) {
                        setStateText(false, cachingState);
                    } else {
                        if (state == 2) {
                            setStateText(true, expiredSourceState);
                        } else {
                            setStateText(true, pausedState);
                        }
                    }
                }
            }
            // Progress is current/count as a truncated percentage: 30 of 120 gives 25. Both
            // branches compute it the same way.
            if (videoInfo.getHls()) {
                int progress = (int) (((float) videoInfo.getCurrent() / videoInfo.getCount()) * 100);
                progressBar.setProgress(progress);
            } else {
                progressBar.setProgress((int) (((float) videoInfo.getCurrent() / videoInfo.getCount()) * 100));
            }
            // Every bind registers a new listener for this holder under the file URL; rows with an
            // empty URL get none.
            DownloadProgressListener progressListener = new DownloadProgressListener(this);
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getFileUrl()))
                VideoDownloadManager.getInstance().registerListener(videoInfo.getFileUrl(), progressListener);
        }

        /**
         * isPaused only chooses the text colour. The text itself chooses the progress drawable:
         * grey for the network, expired, paused and waiting texts, and the normal drawable for all
         * others.
         */
        private void setStateText(boolean isPaused, String text) {
            if (isPaused) {
                tv_state_text.setTextColor(getResources().getColor(R.color.color_down_theme_color));
            } else {
                tv_state_text.setTextColor(getResources().getColor(R.color.color_99));
            }
            tv_state_text.setText(text);

            if (text.equals(networkErrorState) ||
                    text.equals(expiredSourceState) ||
                    text.equals(pausedState) ||
                    text.equals(waitingState)) {
                if (greyProgressDrawable == null) {
                    greyProgressDrawable = getResources().getDrawable(R.drawable.progressbar_preview_grey);
                }
                progressBar.setProgressDrawable(greyProgressDrawable);
            } else {
                if (normalProgressDrawable == null) {
                    normalProgressDrawable = getResources().getDrawable(R.drawable.progressbar_preview);
                }
                progressBar.setProgressDrawable(normalProgressDrawable);
            }
        }
    }
    /**
     * Every click shows a loading indicator on the main thread before throttling, and at most one
     * click per second passes on to an io thread. There it pauses all tasks when any are running,
     * or otherwise starts every unfinished record from the database. The result waits one more
     * second before AllDownObserver receives it on the main thread; autoDispose() ties the
     * subscription to the activity.
     */
    private void setupAllDownButton() {
        // 防止快速点击
        RxView.clicks(tv_all_down)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(o -> {
                    showLoading("处理中...");
                    return o;
                })
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .map(o -> {
                    // 全部暂停/开始
                    if (VideoDownloadManager.getInstance().getRunningCount() > 0) {
                        VideoDownloadManager.getInstance().pauseAll();
                    } else {
                        List<DownloadVideoInfo> downloadVideoInfoList = DownLoadHelp.HELP.loadLoadingAll();
                        VideoDownloadManager.getInstance().startAll(downloadVideoInfoList);
                    }
                    return o;
                }).delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(new AllDownObserver(this));

    }

    public void updateAllDownText() {
        // The label follows the running count at call time: any running task offers pause all, and
        // none offers start all.
        if (VideoDownloadManager.getInstance().getRunningCount() > 0) {
            tv_all_down.setText("全部暂停");
        } else {
            tv_all_down.setText("全部开始");
        }
    }


    @OnClick({R.id.tv_meanwhile_down})
    public void tvClick(View view) {
        // Offers 1, 2 or 3 concurrent downloads. Dialog index which maps to which + 1, so picking
        // index 2 stores 3, shows it and passes it to setMaxConcurrent; the stored value minus one
        // preselects the current choice.
        int meanwhileDown = PrefsHelper.getInt("sp_key_meanwhile_down", 1);

        CharSequence[] items = new CharSequence[]{"1个", "2个", "3个"};
        new QMUIDialog.CheckableDialogBuilder(this)
                .addItems(items, (dialog, which) -> {
                    PrefsHelper.putInt("sp_key_meanwhile_down", which + 1);
                    tv_meanwhile_down.setText(MessageFormat.format("同时下载：{0}", which + 1));
                    VideoDownloadManager.getInstance().setMaxConcurrent(which + 1);
                    dialog.dismiss();
                })
                .setCheckedIndex(meanwhileDown - 1)
                .show();
    }

}
