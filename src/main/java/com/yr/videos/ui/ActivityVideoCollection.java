/*
 * Shows the user's favourited videos in a list with an edit mode for selecting and deleting them.
 * initViews sets up the RecyclerView and requests the list through ApiHelper. LoadSubscriber then
 * fills VideoAdapter or shows the empty layout, and a load error offers a retry that reloads. The
 * edit menu toggles edit mode, which slides the bottom toolbar in or out and shows per-row
 * checkers; selection is tracked both in each SubVBean's selected flag and in mSelectedItems, with
 * mIsAllSelected and mSelectAllFlag deciding when bind overwrites the beans' flags. Delete sends
 * the selected ids to the server and removes the rows locally only on success.
 */
package com.yr.videos.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bumptech.glide.request.RequestOptions;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.R;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.bean.SubVBean;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.recycler.holder.AZJRecyclerViewFootViewHolder;
import com.yr.videos.util.ClickUtils;
import com.yr.videos.util.DisplayUtil;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.util.YJDividerItemDecoration;
import com.yr.videos.widget.EmptyLayout;
import com.yr.videos.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 视频收藏列表
 */
public class ActivityVideoCollection extends BaseActivity {

    /**
     * videolist
     */
    @BindView(R.id.activity_downloaded_video_video_list)
    protected RecyclerView           mRecycleView;

    /**
     * 提示信息
     */
    @BindView(R.id.activity_downloaded_video_empty_layout)
    protected EmptyLayout            mEmptyLayout;

    /**
     * 标题栏
     */
    @BindView(R.id.tv_web_title)
    protected TextView               mTvTitle;

    /**
     * 加载状态view
     */
    @BindView(R.id.lv_load)
    protected LoadingView            mLoadingView;

    /**
     * 底部浮出的toolbar
     */
    @BindView(R.id.activity_downloaded_video_tool_bar)
    protected LinearLayout           mToolBarLayout;
    /**
     * 删除按钮
     */
    @BindView(R.id.include_video_operate_tool_bar_btn_delete)
    protected TextView               mDeleteBtn;
    /**
     * 全选/取消全选按钮
     */
    @BindView(R.id.include_video_operate_tool_bar_btn_select)
    protected TextView               mSelectBtn;
    /**
     * 编辑按钮
     */
    @BindView(R.id.tool_bar_menu)
    protected TextView               mMenu;

    /**
     * 选中的Item列表
     */
    private List<SubVBean>           mSelectedItems      = new ArrayList<>();
    /**
     * 当前是否编辑条目状态
     */
    private boolean                  mIsEditMode         = false;
    /**
     * 当前是否全选状态
     */
    private boolean                  mIsAllSelected      = false;
    /**
     * 为true时，绑定条目时用mIsAllSelected覆盖条目的选中状态。
     * 点击全选/取消全选时置为true，点击单个条目的CheckBox时置为false
     */
    private boolean                  mSelectAllFlag      = false;

    /**
     * 视频列表适配器
     */
    private VideoAdapter             mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.azj_activity_video_collection;
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
    }

    /**
     * Builds the list with a horizontal divider spaced 10dp and attaches a single VideoAdapter. It
     * shows the loading view before the first load, so progress stays visible until LoadSubscriber
     * hides it or switches it to the error state.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        mRecycleView.setHasFixedSize(true);
        YJDividerItemDecoration dividerItemDecoration = new YJDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDividerSpacing(DisplayUtil.dpToPx(this, 10.0F));
        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.ic_divider_horizontial_line_1dp));
        mRecycleView.addItemDecoration(dividerItemDecoration);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new VideoAdapter();
        mRecycleView.setAdapter(mAdapter);

        /*调用订阅*/
        mLoadingView.show();
        // Tapping the error state reruns loadData, which is the retry path for a failed load.
        mLoadingView.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        initData();
    }

    /**
     * toolbar左键点击事件
     *
     * @param view view
     */
    @OnClick(R.id.tool_bar_arrow)
    public void tool_bar_arrow(View view) {
        onBackPressed();
    }

    /**
     * toolbar右键点击事件
     *
     * @param view view
     */
    @OnClick(R.id.tool_bar_menu)
    public void tool_bar_menu(View view) {
        // A tap that ClickUtils reports as too fast is dropped, so a double tap cannot toggle edit
        // mode twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        toggleEditMode();
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {
        // Any previous selection is discarded on both entering and leaving edit mode.
        mSelectedItems.clear();
        mIsEditMode ^= true;
        if (mIsEditMode) {
            // Entering edit mode starts with nothing selected. With mSelectAllFlag set and
            // mIsAllSelected false, each bind clears the bean's selected flag, so flags left from
            // an earlier session do not show as checked. Delete stays disabled until a row is
            // picked.
            mIsAllSelected = false;
            mSelectAllFlag = true;
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
            showToolBar();
            mAdapter.notifyIfNotEmpty();
        } else {
            // Leaving edit mode rebinds only the video rows, not the footer, which hides the
            // checkers and spacers before the toolbar slides away.
            mAdapter.refreshItems();
            hideToolBar();
        }
        mSelectBtn.setText("全选");
        mMenu.setText(mIsEditMode ? "完成" : "编辑");
    }

    private void initData() {
        loadData();
    }

    /**
     * observe show result
     */
    public void loadData() {
        // Each call handles its response with a fresh LoadSubscriber, so a retry does not reuse
        // the subscriber of a failed attempt.
        ApiHelper.getVideoCollection(autoDispose(), new LoadSubscriber());
    }

    /**
     * 刷新收藏视频列表
     */
    private void refreshList() {
        if (isFinishing()) {
            return;
        }
        List<SubVBean> videoCollections = HVideoHelp.HELP.loadAllSjVidoe();
        if (videoCollections == null) {
            return;
        }
        if (videoCollections.size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
            mAdapter.setItems(videoCollections);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setEmptyImgByGlide(R.drawable.img_empty_no_video);
            mEmptyLayout.setEmptyText("没有收藏的视频");
            mMenu.setText("编辑");
            mMenu.setEnabled(false);
        }
    }

    /** 更新toolbar状态 */
    private void updateToolBarState() {
        // Recomputes the toolbar from mSelectedItems after a single-row toggle. When the count
        // equals the adapter's item count, everything is selected, so the flags are set as if
        // select-all had been pressed. For example, with 3 rows, picking the third row sets the
        // button to "取消" and mIsAllSelected to true. A partial selection clears both flags so
        // binds keep each bean's own state.
        if (mSelectedItems.size() > 0) {
            mDeleteBtn.setTextColor(Color.RED);
            mDeleteBtn.setEnabled(true);
            if (mSelectedItems.size() == mAdapter.getItems().size()) {
                mSelectBtn.setText("取消");
                mIsAllSelected = true;
                mSelectAllFlag = true;
            } else {
                mSelectBtn.setText("全选");
                mIsAllSelected = false;
                mSelectAllFlag = false;
            }

        } else {
            // With nothing selected only the buttons are reset; the select-all flags are left as
            // they were.
            mSelectBtn.setText("全选");
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void finishActivity() {
        finish();
    }

    /** 显示toolbar */
    public void showToolBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates the toolbar's bottom margin from its current value to 0 over 320 ms, so a show
        // started during a hide continues from the current position.
        ValueAnimator animator = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin, 0);
        animator.addUpdateListener(new ToolBarAnimatorListener());
        animatorSet.play(animator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    /** 隐藏toolbar */
    public void hideToolBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The hidden position is a bottom margin of -48dp, which pushes the toolbar below the
        // bottom edge.
        int translationY = DimensionUtil.dp2valueInt(this, -48.0f);
        ValueAnimator animator = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin, translationY);
        animator.addUpdateListener(new ToolBarAnimatorListener());
        animatorSet.play(animator);
        animatorSet.setDuration(320);
        animatorSet.start();
    }

    /** ToolBar 动画监听处理 */
    private class ToolBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Updates delivered while the animator is not running are ignored.
            if (!animation.isRunning()) {
                return;
            }
            // If the activity is going away or the toolbar field has been cleared, the animation
            // is cancelled and its listeners removed, so no further layout changes are attempted.
            if (isDestroyed() || isFinishing() || mToolBarLayout == null) {
                animation.removeAllUpdateListeners();
                animation.cancel();
                return;
            }
            int value = ((int) animation.getAnimatedValue());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams();
            // The margin is written back through setLayoutParams so that the toolbar is laid out
            // again at the new position.
            layoutParams.bottomMargin = value;
            mToolBarLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Keeps its own list of the video beans and adds one footer row after the videos whenever that
     * list is non-empty.
     */
    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<SubVBean> mItems = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Type 1 is a video row and type 2 the footer; getItemViewType produces only these
            // two.
            if (1 == viewType) {
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.azj_item_video_collection, parent, false);
                holder = new InnerVideoHolder(view);
            } else if (2 == viewType) {
                holder = new AZJRecyclerViewFootViewHolder(parent);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only video rows are bound. The footer receives no item, so getItem is never asked
            // for the footer's position, which lies one past the end of mItems.
            if (holder instanceof InnerVideoHolder) {
                ((InnerVideoHolder) holder).bind(getItem(position));
            }
        }

        @Override
        public int getItemCount() {
            // Example: 3 videos give a count of 4 with the footer at position 3; an empty list
            // gives 0, so the footer never shows alone.
            if (mItems != null && mItems.size() > 0) {
                return mItems.size() + 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the footer, so the type depends only on the count.
            if (getItemCount() - 1 == position) {
                return 2;
            }
            return 1;
        }

        public SubVBean getItem(int position) {
            return mItems.get(position);
        }

        /**
         * 用新数据替换列表中的记录，并刷新
         *
         * @param collectionVidoes 新数据
         */
        public void setItems(List<SubVBean> collectionVidoes) {
            // A null list leaves the current rows unchanged. Otherwise the beans are added to
            // mItems, so later changes to the caller's list object do not change the adapter's
            // size.
            if (collectionVidoes == null) {
                return;
            }
            mItems.clear();
            mItems.addAll(collectionVidoes);
            notifyDataSetChanged();
        }

        /** 编辑模式 激活时刷新 */
        public void notifyIfNotEmpty() {
            // A full refresh rebinds every row with the new edit-mode visibility; it is skipped
            // when there are no rows.
            if (mItems.size() > 0) {
                notifyDataSetChanged();
            }
        }

        /** 取消编辑模式时刷新 */
        public void refreshItems() {
            if (mItems.size() > 0) {
                // The range covers only the video rows and leaves the footer untouched.
                notifyItemRangeChanged(0, mItems.size());
            }
        }

        /**
         * 移除视频记录
         *
         * @param item 要移除的视频
         */
        public void removeItem(SubVBean item) {
            mItems.remove(item);
        }

        public void removeItems(List<SubVBean> items) {
            // removeAll matches by equals and does not notify the adapter, so callers must refresh
            // afterwards.
            mItems.removeAll(items);
        }

        public List<SubVBean> getItems() {
            // Returns the live list, not a copy, so select-all and the toggles work on the same
            // beans the rows display. Its size excludes the footer.
            return mItems;
        }
    }

    public class InnerVideoHolder extends RecyclerView.ViewHolder {

        /**
         * 标题
         */
        @BindView(R.id.item_downloaded_video_title)
        protected TextView    tv_title;
        /**
         * 视频副标题
         */
        @BindView(R.id.item_downloaded_video_path)
        protected TextView    tv_path;
        /**
         * 视频的封面图片
         */
        @BindView(R.id.item_downloaded_video_album)
        protected ImageView   iv_icon;
        @BindView(R.id.item_downloaded_video_album_layout)
        protected FrameLayout mItemCoverLayout;
        /**
         * 是否选中的标志
         */
        @BindView(R.id.item_downloaded_video_checker)
        protected ImageView   iv_check;
        @BindView(R.id.item_check_space)
        protected Space       mItemCheckSpace;

        private SubVBean mVideo;

        /**
         * Sizes the cover area from the screen width: the width is 96/250 of the screen, and the
         * height keeps a 480:280 ratio divided by 0.93. For a 1080 px wide screen, width = 414 px
         * and height = 414 × 280 / 480 / 0.93 ≈ 259 px.
         */
        public InnerVideoHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            ViewGroup.LayoutParams layoutParams = mItemCoverLayout.getLayoutParams();
            layoutParams.width = (int) (DimensionUtil.getWidthPixels(context) * 96.0f / 250.0f);
            layoutParams.height = (int) (layoutParams.width * 280.0f / 480.0f / 0.93f);
            mItemCoverLayout.setLayoutParams(layoutParams);
        }

        public void bind(SubVBean SubVBean) {
            // The bean is kept so the click handlers act on this row's current item, which changes
            // as rows are recycled.
            mVideo = SubVBean;
            /* 封面图片 */
            if (SubVBean == null || SubVBean.getV_img() == null || SubVBean.getV_img().trim().length() <= 0) {
                // A missing or blank image URL shows the default cover directly without starting
                // Glide.
                iv_icon.setImageResource(R.drawable.videos_res_img_default_cover_hor);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.videos_res_img_default_cover_hor)
                        .error(R.drawable.videos_res_img_default_cover_hor)
                        .dontAnimate();
                // The default cover serves as both placeholder and error image, and dontAnimate
                // turns off Glide's transition when the bitmap arrives.
                Glide.with(getBaseContext()).asBitmap().load(SubVBean.getV_img()).apply(options).into(iv_icon);
            }
            /* 视频标题 */
            tv_title.setText(SubVBean.getV_title());
            /* 是否选中的CheckBox */
            iv_check.setVisibility(mIsEditMode ? View.VISIBLE : View.GONE);
            // The checker and its spacer appear only in edit mode.
            mItemCheckSpace.setVisibility(mIsEditMode ? View.VISIBLE : View.GONE);
            /* 视频副标题 */
            tv_path.setVisibility(View.VISIBLE);
            tv_path.setText(SubVBean.getV_sbTitle());
            // While a select-all or reset is pending, the screen-wide choice is written into the
            // bean itself, so beans take on the choice as their rows are bound. Otherwise the
            // bean's own flag is shown.
            if (mSelectAllFlag) {
                SubVBean.setSelected(mIsAllSelected);
            }
            iv_check.setSelected(SubVBean.isSelected());
        }

        @OnClick(R.id.item_downloaded_video_checker)
        public void item_downloaded_video_checker(View view) {
            toggleSelected();
        }

        @OnClick(R.id.item_downloaded_video_content_layout)
        public void item_downloaded_video_content_layout(View view) {
            if (mIsEditMode) {
                toggleSelected();
            } else {
                Intent intent = new Intent(activity, VideoDesActivity.class);
                intent.putExtra("id", mVideo.getV_id() + "");
                intent.putExtra("index", mVideo.getV_index());
                startActivity(intent);
            }
        }

        /**
         * 切换item的选中状态
         */
        private void toggleSelected() {
            // Beans whose rows were not rebound after select-all may still carry old flags. So
            // before the first individual toggle, every bean gets mIsAllSelected; the flag is then
            // cleared so later binds show each bean's own state. Example: after select-all on 20
            // rows with 5 visible, tapping one visible row first marks all 20 selected, then
            // unselects the tapped one.
            if (mSelectAllFlag) {
                for (SubVBean item : mAdapter.getItems()) {
                    item.setSelected(mIsAllSelected);
                }
            }
            mSelectAllFlag = false;
            boolean selected = mVideo.isSelected();
            mVideo.setSelected(!selected);
            iv_check.setSelected(!selected);
            // The contains checks keep mSelectedItems free of duplicates and make removal a no-op
            // for beans not in it.
            if (!selected) {
                if (!mSelectedItems.contains(mVideo)) {
                    mSelectedItems.add(mVideo);
                }
            } else {
                if (mSelectedItems.contains(mVideo)) {
                    mSelectedItems.remove(mVideo);
                }
            }
            updateToolBarState();
        }

        @OnLongClick(R.id.item_downloaded_video_content_layout)
        boolean onLongClick() {
            return false;
        }
    }

    /**
     * 全选监听
     *
     * @param view view
     */
    @OnClick(R.id.include_video_operate_tool_bar_btn_select)
    public void selectOrUnselectAllItems(View view) {
        // Flips between select-all and clear-all. Both branches set mSelectAllFlag so the rebinds
        // from notifyDataSetChanged copy the new state onto each bean. mSelectedItems is set to
        // every adapter item or emptied to match.
        mIsAllSelected ^= true;
        mSelectAllFlag = true;
        if (mIsAllSelected) {
            mSelectedItems.clear();
            mSelectedItems.addAll(mAdapter.getItems());

            // With an empty list nothing is selected, so delete stays disabled.
            if (mSelectedItems.size() > 0) {
                mDeleteBtn.setTextColor(Color.RED);
                mDeleteBtn.setEnabled(true);
            }
            mSelectBtn.setText("取消");
            mAdapter.notifyDataSetChanged();
        } else {
            mDeleteBtn.setTextColor(Color.GRAY);
            mDeleteBtn.setEnabled(false);
            mSelectedItems.clear();
            mSelectBtn.setText("全选");
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除所选中的条目
     *
     * @param view view
     */
    @OnClick(R.id.include_video_operate_tool_bar_btn_delete)
    public void deleteAllSelectedItems(View view) {
        // Collects the v_id of every selected bean and sends them in one request; rows are removed
        // locally only after DeleteSubscriber reports success.
        showLoading("正在删除");
        List<Integer> ids = new ArrayList<>();
        for (SubVBean sub : mSelectedItems) {
            ids.add(sub.getV_id());
        }
        ApiHelper.deleteVideoCollection(ids, autoDispose(), new DeleteSubscriber());
    }

    /**
     * remove all selected items
     */
    private void removeDeletedItems() {
        // Runs after the server has deleted the ids. The beans are also removed from the local
        // database and from the adapter, and mSelectedItems is cleared last because both removals
        // read it.
        mSelectAllFlag = false;
        mIsAllSelected = false;
        mSelectBtn.setText("全选");
        HVideoHelp.HELP.deleteAllSjVidoe(mSelectedItems);
        mAdapter.removeItems(mSelectedItems);
        mAdapter.notifyDataSetChanged();
        mDeleteBtn.setEnabled(false);
        mDeleteBtn.setTextColor(Color.GRAY);
        mSelectedItems.clear();
    }

    private class DeleteSubscriber extends BaseSubscriber {
        @Override
        public void onNext(Object o) {
            // The result is cast, but its content is not inspected: any value reaching onNext is
            // handled as success.
            handleResult(((SampleResult) o));
        }

        public void handleResult(SampleResult result) {
            dismissLoading();
            removeDeletedItems();
            ToastUtil.showToast("删除成功");
        }

        @Override
        public void onError(Throwable e) {
            // On failure the selection is kept, so the user can press delete again.
            dismissLoading();
            ToastUtil.showToast("删除失败");
        }
    }

    private class LoadSubscriber extends BaseSubscriber {
        @Override
        public void onNext(Object o) {
            // The loaded value is cast to a list of SubVBean without a type check.
            handleVideos(((List<SubVBean>) o));
        }

        public void handleVideos(List<SubVBean> vBeans) {
            mLoadingView.hide();
            // A non-empty list hides the placeholder and replaces the adapter rows. An empty one
            // shows the placeholder and disables the edit menu, since there is nothing to select.
            if (vBeans.size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
                mAdapter.setItems(vBeans);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setEmptyImgByGlide(R.drawable.img_empty_no_video);
                mEmptyLayout.setEmptyText("没有收藏的视频");
                mMenu.setText("编辑");
                mMenu.setEnabled(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Switches the loading view to its error state, whose click handler set in
            // setupRecyclerView calls loadData again.
            mLoadingView.showError();
        }
    }
}
