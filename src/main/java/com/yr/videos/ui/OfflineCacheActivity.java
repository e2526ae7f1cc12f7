/*
 * Lists downloaded videos from DownLoadHelp's cache in a RecyclerView and offers an edit mode for
 * selecting and deleting them. editMode, selectedVideos, selectApplied and allSelected are shared
 * between the activity and its row holders: toolbar buttons change them, bind reads them as each
 * row is drawn, and toggleSelect with updateSelectState keeps the select and delete buttons in
 * step. A row whose video id is "暂停" stands for in-progress caching; selection skips it, and
 * tapping it opens the download center. Deletion runs in three steps: showLoading gets a start
 * action, onShowAnimatorCompleted matches it and runs the delete observable, and
 * onHideAnimatorCompleted handles the success or failure action.
 */
package com.yr.videos.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.yr.videos.R;
import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.download.DownloadTaskManager;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.recycler.decoration.AZJMineChildItemDecoration;
import com.yr.videos.recycler.holder.AZJRecyclerViewFootViewHolder;
import com.yr.videos.util.ClickUtils;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.widget.EmptyLayout;
import com.yr.videos.widget.OverlapImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OfflineCacheActivity extends BaseActivityAZJ {
	@BindView(R.id.activity_downloaded_video_video_list)
	protected RecyclerView mRecycleView;
	/**
	 * Holds every video row plus one trailing footer; selection code indexes straight into its
	 * list.
	 */
	private VideoListAdapter adapter;
	@BindView(R.id.activity_downloaded_video_empty_layout)
	protected EmptyLayout mEmptyLayout;

	/**
	 * Rows ticked in edit mode. This exact list is handed to the delete call and then to
	 * removeItems, so it has to stay unchanged from the delete tap until refreshAfterDelete has
	 * used it.
	 */
	private List<DownloadVideoInfo> selectedVideos = new ArrayList<DownloadVideoInfo>();
	/**
	 * While true, bind overwrites every row's select flag with allSelected, so a select-all or
	 * clear-all also reaches rows that are not bound yet; toggleSelect switches it off.
	 */
	private boolean selectApplied = false;
	/**
	 * Value used by that overwrite; also records whether the select button is offering to undo a
	 * full selection.
	 */
	private boolean allSelected = false;
	@BindView(R.id.include_video_operate_tool_bar_btn_delete)
	protected TextView mDeleteBtn;
	@BindView(R.id.include_video_operate_tool_bar_btn_select)
	protected TextView mSelectBtn;
	@BindView(R.id.tool_bar_menu)
	protected TextView mMenu;
	@BindView(R.id.activity_downloaded_video_tool_bar)
	protected LinearLayout mToolBarLayout;

	/**
	 * Shows or hides row checkers, makes back leave edit mode instead of the page, and stops
	 * onResume from reloading.
	 */
	private boolean editMode = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_downloaded_video;
	}

	protected boolean isOverlayEnabled() {
		return false;
	}

	@Override
	protected void initAllViews() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
		mRecycleView.setHasFixedSize(true);
		AZJMineChildItemDecoration itemDecoration = new AZJMineChildItemDecoration(this);
		mRecycleView.addItemDecoration(itemDecoration);
		mRecycleView.setLayoutManager(linearLayoutManager);
		adapter = new VideoListAdapter();
		mRecycleView.setAdapter(adapter);
		mEmptyLayout.setEmptyImgByGlide(R.drawable.bg_no_cache);
		mEmptyLayout.setEmptyText("");
	}

	@Override
	protected void initAllDatum() {
		loadData();
	}

	@OnClick(R.id.tool_bar_menu)
	public void tool_bar_menu(View view) {
		// Returns early when ClickUtils.isFastClick reports a rapid repeat, so one double tap
		// cannot enter and leave edit mode at once.
		if (ClickUtils.isFastClick(view)) {
			return;
		}
		toggleEditMode();
	}

	@OnClick(R.id.tool_bar_arrow)
	public void tool_bar_arrow(View view) {
		onBackPressed();
	}

	/**
	 * Clears the selection and flips editMode. Entering sets selectApplied with allSelected false,
	 * so every row binds unticked; it also greys out the delete button until something is picked
	 * and slides the toolbar in. Leaving slides the toolbar out. The final notifyDataSetChanged
	 * rebinds all rows so their checkers appear or vanish.
	 */
	private void toggleEditMode() {
		selectedVideos.clear();
		editMode = !editMode;
		if (editMode) {
			allSelected = false;
			selectApplied = true;
			mDeleteBtn.setTextColor(Color.GRAY);
			mDeleteBtn.setEnabled(false);
			showToolBar();
		} else {
			hideToolBar();
		}
		mSelectBtn.setText("全选");
		mMenu.setText(editMode ? "完成" : "编辑");
		adapter.notifyDataSetChanged();
	}

	final void loadData() {
		if (isFinishing()) {
			return;
		}
		// Called from both initAllDatum and onResume, so the list reloads whenever the page
		// returns to the front outside edit mode. A null or empty result shows the empty layout
		// and disables the edit menu. setData ignores null, which leaves the old rows in place.
		List<DownloadVideoInfo> downloadVideoInfos = DownLoadHelp.HELP.loadCache(false);
		if (downloadVideoInfos != null && downloadVideoInfos.size() > 0) {
			mEmptyLayout.setVisibility(View.GONE);
			mMenu.setEnabled(true);
		} else {
			mEmptyLayout.setVisibility(View.VISIBLE);
			mEmptyLayout.setEmptyImgByGlide(R.drawable.bg_no_cache);
			mEmptyLayout.setEmptyText("");
			mMenu.setText("编辑");
			mMenu.setEnabled(false);
		}
		adapter.setData(downloadVideoInfos);
	}

	/**
	 * Recomputes both toolbar buttons after a single row toggle. The total leaves out the marker
	 * row when it is first, because that row is never ticked. For example, 5 rows with the marker
	 * first give 4, so ticking 4 rows switches the select button to its undo label and sets
	 * allSelected and selectApplied, and later binds then show every row ticked.
	 */
	private void updateSelectState() {
		if (selectedVideos.size() > 0) {
			mDeleteBtn.setTextColor(Color.RED);
			mDeleteBtn.setEnabled(true);
			// The size check keeps get(0) from throwing on an empty list.
			boolean removeFirstItem = adapter.videos.size() > 0 && "暂停".equals(adapter.videos.get(0).getVideo_id());
			int count = adapter.getData().size();
			if (removeFirstItem) {
				count--;
			}
			if (selectedVideos.size() == count) {
				mSelectBtn.setText("取消");
				allSelected = true;
				selectApplied = true;
			} else {
				mSelectBtn.setText("全选");
				allSelected = false;
				selectApplied = false;
			}
		} else {
			mSelectBtn.setText("全选");
			mDeleteBtn.setTextColor(Color.GRAY);
			mDeleteBtn.setEnabled(false);
		}
	}

	@Override
	public void onBackPressed() {
		// Outside edit mode back closes the page as usual. Inside it, back only leaves edit mode:
		// editMode is true here, so the flip below always yields false.
		if (!editMode) {
			super.onBackPressed();
			return;
		}
		editMode = !editMode;
		selectedVideos.clear();
		hideToolBar();
		mSelectBtn.setText("全选");
		mMenu.setText(editMode ? "完成" : "编辑");
		adapter.notifyDataSetChanged();
	}

	public void showToolBar() {
		AnimatorSet as = new AnimatorSet();
		// Animates the bottom margin from its current value to 0, so calling this in the middle of
		// a hide reverses from where the bar is rather than jumping.
		ValueAnimator da = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin, 0);
		da.addUpdateListener(new ToolBarAnimatorListener());
		as.play(da);
		as.setDuration(320);
		as.start();
	}

	public void hideToolBar() {
		AnimatorSet as = new AnimatorSet();
		// The hidden position is a bottom margin of minus 48 dp converted to pixels, which pushes
		// the toolbar below the bottom edge.
		int height = DimensionUtil.dp2valueInt(this, -48);

		ValueAnimator da = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams()).bottomMargin, height);
		da.addUpdateListener(new ToolBarAnimatorListener());
		as.play(da);
		as.setDuration(320);
		as.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// In edit mode the rows and their selection stay as they are.
		if (!editMode) loadData();
	}

	/**
	 * Flips between all and none and sets selectApplied so bind copies allSelected into each row.
	 * Selecting all rebuilds selectedVideos from the data and skips index 0 when it is the marker
	 * row; with 4 rows and the marker first, 3 are selected. The delete button is enabled only if
	 * at least one row was added.
	 */
	@OnClick(R.id.include_video_operate_tool_bar_btn_select)
	public void selectOrUnselectAllItems(View view) {
		allSelected = !allSelected;
		selectApplied = true;
		if (allSelected) {
			selectedVideos.clear();
			if (adapter.videos.size() > 0) {
				if ("暂停".equals(adapter.videos.get(0).getVideo_id())) {
					// getData holds only the videos, because the footer exists only in
					// getItemCount, so this loop never reaches past the list.
					for (int i = 1; i < adapter.getData().size(); i++) {
						selectedVideos.add(adapter.getData().get(i));
					}
				} else {
					selectedVideos.addAll(adapter.getData());
				}
			}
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

	@OnClick(R.id.include_video_operate_tool_bar_btn_delete)
	public void deleteAllSelectedItems(View v) {
		deleteSelectedVideos();
	}

	/**
	 * Resets the select state and passes showLoading the start action. selectedVideos is left as
	 * it is because onShowAnimatorCompleted hands it to the delete call.
	 */
	private void deleteSelectedVideos() {
		selectApplied = false;
		allSelected = false;
		mSelectBtn.setText("全选");
		Bundle bundle = new Bundle();
		bundle.putString("action", "videos.action.delete.start");
		this.showLoading(bundle);
	}

	@Override
	public void onShowAnimatorCompleted(Bundle bundle) {
		// Callbacks without a bundle, or with any action other than the start action, do nothing.
		if (null == bundle) {
			return;
		}
		String action = bundle.getString("action");
		if ("videos.action.delete.start".equals(action)) {
			// The delete work is subscribed on the io scheduler, and its results are observed on
			// the Android main thread.
			DownLoadHelp.HELP.deleteDataAndFileByIdObservable(this, selectedVideos)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.as(autoDispose())
				.subscribe(new DeleteSubscriber(this));
		}
	}


	@Override
	public void onHideAnimatorCompleted(Bundle bundle) {
		if (null == bundle) {
			return;
		}
		String action = bundle.getString("action");
		if ("videos.action.delete.failure".equals(action)) {
			String message = bundle.getString("message");
			// A missing message falls back to a default text; only the success branch refreshes
			// the list.
			ToastUtil.show(null == message ? "删除失败" : message);
		} else if ("videos.action.delete.success".equals(action)) {
			String message = bundle.getString("message");
			ToastUtil.show(null == message ? "删除成功" : message);
			refreshAfterDelete();
		}
	}

	/**
	 * Drops the deleted rows from the adapter and then clears the selection; that order matters
	 * because removeItems reads selectedVideos. It then reloads from the cache so the list matches
	 * storage, and flips edit mode, which leaves it when the delete was started from edit mode.
	 */
	private void refreshAfterDelete() {
		adapter.removeItems(selectedVideos);
		adapter.notifyDataSetChanged();
		mDeleteBtn.setEnabled(false);
		mDeleteBtn.setTextColor(Color.GRAY);
		selectedVideos.clear();
		loadData();
		toggleEditMode();
	}

	private class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private List<DownloadVideoInfo> videos = new ArrayList<>();

		@Override
		public int getItemViewType(int position) {
			// the last position is the footer
			if ((getItemCount() - 1) == position) {
				return 2;
			} else {
				return 1;
			}
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			if (1 == viewType) {
				View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_offline_cache_layout, parent, false);
				return new InnerVideoHolder(view);
			} else if (2 == viewType) {
				return new AZJRecyclerViewFootViewHolder(parent);
			}
			return null;
		}
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			// Only video rows are bound. This check also keeps getItem from receiving the footer's
			// position, which is one past the end of videos.
			if (holder instanceof InnerVideoHolder) {
				((InnerVideoHolder) holder).bind(getItem(position));
			}
		}
		@Override
		public int getItemCount() {
			// An empty list reports no items at all, so no footer shows next to the empty layout.
			if (videos == null || videos.size() <= 0) {
				return 0;
			} else {
				return videos.size() + 1;
			}
		}
		public DownloadVideoInfo getItem(int position) {
			return videos.get(position);
		}
		public void setData(List<DownloadVideoInfo> videos) {
			if (null == videos) {
				return;
			}
			// Copies the entries into the adapter's own list object, the same one getData hands
			// out, so the caller's list stays separate.
			this.videos.clear();
			this.videos.addAll(videos);
			notifyDataSetChanged();
		}
		public void removeItem(DownloadVideoInfo v) {
			this.videos.remove(v);
		}
		public void removeItems(List<DownloadVideoInfo> v) {
			// removeAll drops every element that equals one in v, so removal follows
			// DownloadVideoInfo's equals.
			this.videos.removeAll(v);
		}
		/**
		 * Returns the live list, not a copy, so callers see later setData and removeItems changes.
		 */
		public List<DownloadVideoInfo> getData() {
			return videos;
		}
	}

	public class InnerVideoHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_downloaded_video_title)
		protected TextView tv_title;
		@BindView(R.id.item_downloaded_video_path)
		protected TextView tv_path;
		@BindView(R.id.item_downloaded_video_album)
		protected OverlapImageView iv_icon;
		@BindView(R.id.item_downloaded_video_checker)
		protected ImageView iv_check;
		@BindView(R.id.file_size)
		protected TextView mTextSize;
		@BindView(R.id.item_check_space)
		protected Space mItemCheckSpace;
		@BindView(R.id.progress_bar)
		protected ProgressBar mBar;
		@BindView(R.id.offline_icon)
		protected ImageView mOfflineIcon;
		@BindView(R.id.item_downloaded_video_album_layout)
		protected FrameLayout mItemCoverLayout;

		private DownloadVideoInfo currentInfo;

		public InnerVideoHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			ViewGroup.LayoutParams lp = mItemCoverLayout.getLayoutParams();
			// The cover is 96/250 of the screen width wide, and its height keeps a 480:280 ratio
			// divided by 0.93. A 1000 px wide screen gives 384 by 240.
			lp.width = (int) (96f * DimensionUtil.getWidthPixels(getContext()) / 250f);
			lp.height = (int) (1f * (280f * lp.width / 480) / 0.93f);
			mItemCoverLayout.setLayoutParams(lp);
		}

		public void bind(DownloadVideoInfo v) {
			currentInfo = v;
			//用同一个条目来表示暂停
			if ("暂停".equals(v.getVideo_id())) {
				// The marker row reuses the normal layout: a fixed file icon, the item's title in
				// the path slot, no checker or size, and a visible progress bar.
				iv_icon.setCoverStyle(false, false);
				iv_icon.setImageResource(R.drawable.cache_icon_file);
				tv_title.setText("正在缓存");
				tv_path.setText(v.getTitle());
				iv_check.setVisibility(View.GONE);
				mItemCheckSpace.setVisibility(View.GONE);
				mTextSize.setVisibility(View.INVISIBLE);
				mOfflineIcon.setVisibility(View.INVISIBLE);
				if (selectApplied) {
					v.setSelect(allSelected);
				}
				mBar.setVisibility(View.VISIBLE);
				iv_check.setSelected(v.isSelect());
				// Progress is getCurrent truncated to int. A listener for the file URL is
				// registered each time a row with a URL is bound; without a URL the bar shows 0.
				if (null != v.getFileUrl()) {
					mBar.setProgress((int) v.getCurrent());
					DownloadTaskManager.getInstance().addProgressListener(v.getFileUrl(), new CacheProgressListener(InnerVideoHolder.this, v));
				} else {
					mBar.setProgress(0);
				}

			} else {
				iv_icon.setCoverStyle(true, true);
				// An empty picture URL uses the default cover directly; with a URL, Glide shows
				// that same cover as placeholder and on error.
				if (!TextUtils.isEmpty(v.getPicUrl())) {
					RequestOptions options = new RequestOptions()
						.placeholder(R.drawable.videos_res_img_default_cover_hor)
						.error(R.drawable.videos_res_img_default_cover_hor)
						.centerCrop();
					Glide.with(getBaseContext())
						.asBitmap()
						.load(v.getPicUrl())
						.apply(options)
						.into(
							iv_icon
						);
				} else {
					iv_icon.setImageResource(R.drawable.videos_res_img_default_cover_hor);
				}
				mOfflineIcon.setVisibility(View.VISIBLE);
				mBar.setVisibility(View.INVISIBLE);
				tv_title.setText(v.getTitle());
				// The path line shows DownLoadHelp's file count for this video id, truncated to
				// int.
				tv_path.setText(String.format("%s个文件", (int) DownLoadHelp.HELP.count(v.getVideo_id())));
				mItemCheckSpace.setVisibility(editMode ? View.VISIBLE : View.GONE);
				iv_check.setVisibility(editMode ? View.VISIBLE : View.GONE);
				// The flag is overwritten only while selectApplied is set; otherwise the row's own
				// flag stands.
				if (selectApplied) {
					v.setSelect(allSelected);
				}
				iv_check.setSelected(v.isSelect());
			}
		}
		@OnClick(R.id.item_downloaded_video_checker)
		public void item_downloaded_video_checker(View view) {
			toggleSelect();
		}

		@OnLongClick(R.id.item_downloaded_video_content_layout)
		boolean onLongClick() {
			return false;
		}

		@OnClick(R.id.item_downloaded_video_content_layout)
		public void item_downloaded_video_content_layout(View view) {
			if (editMode) {
				// In edit mode the marker row is recognised by the title bind gave it, and taps on
				// it are ignored, so it never enters selectedVideos.
				if(tv_title.getText().equals("正在缓存")){
					return;
				}
				toggleSelect();
			} else {
				// currentInfo stays null until bind has run for this holder.
				if (null == currentInfo) {
					return;
				}
				if ("暂停".equals(currentInfo.getVideo_id())) {
					NavigationManager.openDownloadCenter((Context) OfflineCacheActivity.this.getContext());
				} else {
					NavigationManager.openPlayer((Context) getContext(), currentInfo.getVideo_id(), currentInfo.getTitle());
				}
			}
		}

		private void toggleSelect() {
			// A manual tap switches off the bulk overwrite in bind, so this item's own select flag
			// now counts. A pending overwrite is first applied to every item, bound or not.
			if (selectApplied) {
				for (DownloadVideoInfo item : adapter.getData()) {
					item.setSelect(allSelected);
				}
			}
			selectApplied = false;
			// Flips the row's own flag and mirrors it in selectedVideos; the contains checks keep
			// that list free of duplicates.
			currentInfo.setSelect(!currentInfo.isSelect());
			iv_check.setSelected(currentInfo.isSelect());
			if (currentInfo.isSelect()) {
				if (!selectedVideos.contains(currentInfo)) {
					selectedVideos.add(currentInfo);
				}
			} else {
				if (selectedVideos.contains(currentInfo)) {
					selectedVideos.remove(currentInfo);
				}
			}
			updateSelectState();
		}

	}

	private class ToolBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// Ignores updates delivered after the animator has stopped.
			if (!animation.isRunning()) {
				return;
			}

			// When the page is going away, the animator is detached and cancelled so it stops
			// writing to the toolbar's layout params.
			if (isDestroyed() || isFinishing() || null == mToolBarLayout) {
				animation.removeAllUpdateListeners();
				animation.cancel();
				return;
			}

			int value = (int) animation.getAnimatedValue();

			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mToolBarLayout.getLayoutParams();
			// Writing the params back through setLayoutParams requests a new layout, so the
			// changed margin is drawn.
			layoutParams.bottomMargin = value;
			mToolBarLayout.setLayoutParams(layoutParams);
		}
	}

}
