/*
 * Shows a ranked, paged list of videos for the WebCardInfo passed in the arguments, with an
 * optional horizontal row of filters above it. The first load, swipe refresh, a filter tap, the
 * overlay retry and the list footer all request data through loadData. RankResultObserver turns
 * each reply into a new list, an appended page or an error state. The adapters, holders and
 * observer share mPage, mFilterId, mIsLoading, mNoMoreData, mLoadingMore and
 * mLastPrefetchPosition, and mFilterId must be set before each observer is built.
 */
package com.yr.videos.ui.fragment;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.R;
import com.yr.videos.bean.RankVideosResult;
import com.yr.videos.bean.VideoInfo;
import com.yr.videos.bean.WebCardInfo;
import com.yr.videos.ui.VideoDesActivity;
import com.yr.videos.util.ColorUtil;
import com.yr.videos.util.NetworkUtil;
import com.yr.videos.util.StringUtil;
import com.yr.videos.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoSortFragment extends BaseFragment {

    @BindView(R.id.rcv_video)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.ll_loading)
    protected View mLLLoading;
    @BindView(R.id.iv_loading)
    protected ImageView mIvLoading;
    @BindView(R.id.iv_loading_name)
    protected TextView mIvLoadingName;
    /**
     * Frame animation taken from the loading image's background. It starts on the first load and
     * on a filter tap, and stops once a successful reply hides the overlay.
     */
    private AnimationDrawable mLoadingAnimation;
    @BindView(R.id.ll_top)
    protected View mLLTop;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rcv_filters)
    protected RecyclerView mRcvFilters;

    private WebCardInfo mCardInfo;
    private DiscoverAdapter mDiscoverAdapter;

    /**
     * Page last requested. loadData stores it, setVideos resets it to 0, and a failed next-page
     * load steps it back by one.
     */
    private int mPage = 0;
    private FilterAdapter mFilterAdapter;
    /**
     * Filter id of the current request, or 0 when the card has no filters. Each RankResultObserver
     * compares it with the id it captured.
     */
    private int mFilterId = 0;
    /**
     * Footer position that last started a next-page load, or -1 after a new list, so rebinding the
     * same footer does not ask again.
     */
    private int mLastPrefetchPosition = -1;
    /**
     * Set when a page returns fewer than 15 videos, or when a reply has status 1 while the list is
     * shown. It stops loadNextPage and changes the footer text.
     */
    private boolean mNoMoreData = false;

    /**
     * Tells handleResult to append the result instead of replacing the list. Cleared in onComplete,
     * onError and on a filter tap.
     */
    private boolean mLoadingMore = false;

    /**
     * True from loadData until a reply or error arrives for the current filter. While it is true,
     * a refresh or a next-page load is refused.
     */
    private boolean mIsLoading = false;

    /**
     * Packs the card into the arguments, where initAllViews reads it back under the same CARD_INFO
     * key.
     */
    public static VideoSortFragment newInstance(WebCardInfo info,int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CARD_INFO", info);
        bundle.putInt("CARD_POSITION", position);
        VideoSortFragment fragment = new VideoSortFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_sort_video;
    }

    /**
     * With no card, the overlay shows an error and no request is made. Otherwise the first filter,
     * if any, becomes the initial one. The video adapter is built here but not attached; the first
     * successful reply attaches it.
     */
    @Override
    protected void initAllViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCardInfo = (WebCardInfo) bundle.getSerializable("CARD_INFO");
        }
        mLoadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
        mLoadingAnimation.start();
        if (mCardInfo == null) {
            mIvLoadingName.setText(getString(R.string.data_error_pop));
            return;
        }
        mSwipeRefreshLayout.setColorSchemeColors(ColorUtil.getColor(appContext,
                R.color.videos_res_color_accent));
        // A pull while a request is running only stops the spinner, so this path starts no second
        // request. Otherwise page 0 of the current filter is reloaded.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (!mIsLoading) {
                loadData(0, mFilterId);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        int[] filterIds = mCardInfo.getFilterIds();
        if (filterIds != null && filterIds.length > 0) {
            mLLTop.setVisibility(View.VISIBLE);
            mFilterId = filterIds[0];
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRcvFilters.setHasFixedSize(true);
            mRcvFilters.setLayoutManager(linearLayoutManager1);
            mFilterAdapter = new FilterAdapter(mCardInfo.getFilterKeys(),
                    mCardInfo.getFilterIds());
            mRcvFilters.setAdapter(mFilterAdapter);
        } else {
            mLLTop.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mDiscoverAdapter = new DiscoverAdapter();
        loadData(0, mFilterId);
    }

    /**
     * Retries with the page and filter stored by the last loadData call.
     */
    @OnClick(R.id.ll_loading)
    public void clickRefresh(View view) {
        loadData(mPage, mFilterId);
    }

    /**
     * Page and filter are recorded before the observer is created, because RankResultObserver
     * captures mFilterId at construction to tell its replies apart from those of an older filter.
     */
    private void loadData(int page, int filterId) {
        mIsLoading = true;
        mFilterId = filterId;
        mPage = page;
        mIvLoadingName.setText(getString(R.string.per_load_data));
        // the request is disposed together with this fragment's lifecycle
        AutoDisposeConverter<RankVideosResult> scope = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        );
        ApiHelper.getRankVideos(
                getContext(),
                mCardInfo.getWcId(),
                page,
                filterId,
                scope,
                new RankResultObserver()
        );
    }

    /**
     * Advances mPage before the request. If that page fails, mPage steps back, so a retry asks for
     * the same page again.
     */
    private void loadNextPage() {
        // A page that is still loading or a list that has ended stops here, so footer binds and
        // footer taps can't stack requests.
        if (mIsLoading || mNoMoreData) {
            return;
        }
        mLoadingMore = true;
        mPage = mPage + 1;
        loadData(mPage, mFilterId);
    }

    //===============================================================================================
    //================================FilterAdapter==================================================
    //===============================================================================================

    public class FilterAdapter extends RecyclerView.Adapter {
        /**
         * Keys and ids are parallel arrays: the key is the label shown, and the id at the same
         * index is passed to loadData when its row is tapped.
         */
        String[] mKeys;
        int[] mIds;

        public FilterAdapter(String[] keys, int[] ids) {
            mKeys = keys;
            mIds = ids;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTextViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTextViewHolder((TextViewHolder) holder, position);
        }

        public TextViewHolder createTextViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.item_filter, parent, false);
            return new TextViewHolder(view);
        }

        public void bindTextViewHolder(TextViewHolder holder, int position) {
            if (mKeys != null && mKeys.length > position && mIds != null && mIds.length > position) {
                holder.bind(mKeys[position], mIds[position]);
            }
        }

        @Override
        public int getItemCount() {
            return mKeys.length;
        }
    }

    /**
     * Each row keeps its own key and id. Comparing that id with the fragment's current filter
     * decides the highlight and whether a tap reloads.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvFilter;
        int mFilterId;
        String mFilterKey;
        View mBgView;

        TextViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mBgView = itemView.findViewById(R.id.rl_bg);
            mTvFilter = (TextView) itemView.findViewById(R.id.tv_filter);
        }

        public void bind(String filterKey, int id) {
            if (StringUtil.isEmpty(filterKey)) {
                return;
            }
            mFilterKey = filterKey;
            mFilterId = id;
            mTvFilter.setText(filterKey);
            // VideoSortFragment.this selects the fragment's filter rather than this holder's field
            // of the same name. A match shows the background and the accent color.
            if (VideoSortFragment.this.mFilterId == id ) {
                mBgView.setVisibility(View.VISIBLE);
                mTvFilter.setTextColor(ColorUtil.getColor(appContext,
                        R.color.videos_res_color_accent));
            } else {
                mBgView.setVisibility(View.GONE);
                mTvFilter.setTextColor(ColorUtil.getColor(appContext,
                        R.color.color_66));
            }
        }

        @Override
        public void onClick(View v) {
            // Tapping the selected filter does nothing. Otherwise the list is hidden behind the
            // overlay, which sends the reply down handleResult's first-load path. Clearing
            // mLoadingMore keeps a failure here from stepping mPage back. loadData stores the new
            // id before the posted rebind runs, so the highlight moves to this row.
            if (VideoSortFragment.this.mFilterId != mFilterId) {
                mFilterAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                mLLLoading.setVisibility(View.VISIBLE);
                mLoadingAnimation.start();
                mLoadingMore = false;
                loadData(0, mFilterId);
            }
        }
    }

    //===============================================================================================
    //==============================DiscoverAdapter==================================================
    //===============================================================================================

    public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the videos in rank order. The adapter always shows one extra row after them, the
         * footer.
         */
        List<VideoInfo> mVideos = new ArrayList<>();

        /**
         * Replaces the list without notifying, so callers either attach the adapter or call
         * notifyDataSetChanged next. It also resets the page and the prefetch marker for the fresh
         * list.
         */
        public void setVideos(List<VideoInfo> videos) {
            if (videos != null) {
                // A page with fewer than 15 items is taken as the last. For example, 12 videos set
                // mNoMoreData, while exactly 15 leave it false.
                mNoMoreData = videos.size() < 15;
                mLastPrefetchPosition = -1;
                mPage = 0;
                mVideos = videos;
            }
        }

        public void appendVideos(List<VideoInfo> videos) {
            if (videos != null) {
                mNoMoreData = videos.size() < 15;
                mVideos.addAll(videos);
                notifyDataSetChanged();
            }
        }

        public VideoInfo getVideo(int position) {
            // Returns null for the footer index mVideos.size() or beyond, which is how the footer
            // is told apart from the videos.
            return mVideos.size() > position ? mVideos.get(position) : null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 gets a video row. Any other type, including the -1 returned for the footer,
            // gets a footer row.
            switch (viewType) {
                case 0:
                    return new VideoViewHolder(
                            layoutInflater.inflate(R.layout.item_sort_video, parent, false)
                    );
                default:
                    return new MoreViewHolder(
                            layoutInflater.inflate(R.layout.item_more_layout, parent, false)
                    );
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MoreViewHolder) {
                // Binding the footer counts as reaching the end of the list and asks for the next
                // page, once per footer position. After an append the footer moves down, so its
                // next bind loads again.
                if (mLastPrefetchPosition != position) {
                    mLastPrefetchPosition = position;
                    loadNextPage();
                }
                ((MoreViewHolder) holder).updateState();
            } else if (holder instanceof VideoViewHolder) {
                VideoViewHolder viewHolder = (VideoViewHolder) holder;
                // The first three ranks get their own badges and all later ones share one. The
                // number shown is position plus one, so position 4 shows 5.
                switch (position) {
                    case 0:
                        viewHolder.mItemVideoRankView.setBackgroundResource(R.drawable.rank_icon_1);
                        break;
                    case 1:
                        viewHolder.mItemVideoRankView.setBackgroundResource(R.drawable.rank_icon_2);
                        break;
                    case 2:
                        viewHolder.mItemVideoRankView.setBackgroundResource(R.drawable.rank_icon_3);
                        break;
                    default:
                        viewHolder.mItemVideoRankView.setBackgroundResource(R.drawable.rank_icon_more);
                        break;
                }
                viewHolder.bind(getVideo(position));
                viewHolder.mItemVideoRankView.setText(String.valueOf(position + 1 + 0));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return getVideo(position) != null ? getVideo(position).getViewType() : -1;
        }

        @Override
        public int getItemCount() {
            return mVideos.size() + 1;
        }
    }

    /**
     * The view fields are filled through ButterKnife.bind. The cover size is fixed once per holder
     * from the screen width.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_video_cover_view)
        ImageView mItemVideoCoverView;
        @BindView(R.id.item_video_cover_layout)
        FrameLayout mItemVideoCoverLayout;
        @BindView(R.id.item_video_state_view)
        TextView mItemVideoStateView;
        @BindView(R.id.item_video_rank_view)
        TextView mItemVideoRankView;
        @BindView(R.id.item_video_score_view)
        TextView mItemVideoScoreView;
        @BindView(R.id.item_video_count_view)
        TextView mItemVideoCountView;
        @BindView(R.id.item_video_actor_view)
        TextView mItemVideoActorView;
        @BindView(R.id.item_video_year_view)
        TextView mItemVideoYearView;
        @BindView(R.id.item_video_country_view)
        TextView mItemVideoCountryView;
        @BindView(R.id.item_video_type_view)
        TextView mItemVideoTypeView;
        @BindView(R.id.item_video_title_view)
        TextView mItemVideoTitleView;
        @BindView(R.id.item_video_trend_view)
        ImageView mItemVideoTrendView;

        VideoInfo mVideo;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams layoutParams = mItemVideoCoverLayout.getLayoutParams();
            // The cover width is 64/250 of the screen width, and the height keeps a 250:330 ratio.
            // For example, a 1080 px screen gives 276 px by 364 px after truncation.
            int width = (int) (DimensionUtil.getWidthPixels(itemView.getContext()) * 64.0F / 250.0F);
            layoutParams.width = width;
            layoutParams.height = (int) (width * 330f / 250f);
            mItemVideoCoverLayout.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new ItemClickListener());
        }

        /**
         * A null video leaves the row showing whatever it held before. Otherwise the video is
         * stored for the click handler and every view is refilled.
         */
        public void bind(VideoInfo video) {
            if (video == null) {
                return;
            }
            mVideo = video;
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.videos_res_img_default_cover_ver)
                    .error(R.drawable.videos_res_img_default_cover_ver);
            Glide.with(appContext)
                    .asBitmap()
                    .load(video.getPic())
                    .apply(options)
                    .into(mItemVideoCoverView);
            // Trend 1 shows the up icon, 2 shows the down icon, and any other value shows the
            // level icon.
            switch (video.getTrend()) {
                case 1:
                    mItemVideoTrendView.setImageResource(R.drawable.rank_icon_up);
                    break;
                case 2:
                    mItemVideoTrendView.setImageResource(R.drawable.rank_icon_down);
                    break;
                default:
                    mItemVideoTrendView.setImageResource(R.drawable.rank_icon_hor);
                    break;
            }
            mItemVideoActorView.setText(String.format("演员：%s", video.getActor()));
            mItemVideoCountView.setText(String.valueOf(video.getViewNum()));
            mItemVideoCountryView.setText(video.getCountry());
            mItemVideoYearView.setText(video.getYear());
            mItemVideoTypeView.setText(video.getType());
            mItemVideoTitleView.setText(video.getTitle());
            mItemVideoScoreView.setText(video.getGrade());
            mItemVideoStateView.setText(video.getClarity());
        }

        private class ItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                if (mVideo != null) {
                    // Both index and id are passed as strings. A row never bound with a video
                    // opens nothing.
                    Intent intent = new Intent(appContext, VideoDesActivity.class);
                    intent.putExtra("index", "" + mVideo.getIndex());
                    intent.putExtra("id", "" + mVideo.getId());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Footer row: its text reflects the shared loading flags, and a tap can start the next page.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvMore;
        View mDivider;

        public MoreViewHolder(View itemView) {
            super(itemView);
            mTvMore = (TextView) itemView.findViewById(R.id.item_more_text);
            mDivider = itemView.findViewById(R.id.item_more_div);
            itemView.setOnClickListener(this);
        }

        public void updateState() {
            // The footer sits at index mVideos.size(), so position 0 means there are no videos and
            // the text is hidden.
            if (getAdapterPosition() > 0) {
                mDivider.setVisibility(View.GONE);
                mTvMore.setVisibility(View.VISIBLE);
                // The checks run in order, so being offline outranks the end-of-data, loading and
                // tap-to-load texts. Only the end-of-data case shows the divider.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    mTvMore.setText("网络不可用");
                } else if (mNoMoreData) {
                    mTvMore.setText("没有更多了");
                    mDivider.setVisibility(View.VISIBLE);
                } else if (mIsLoading) {
                    mTvMore.setText("数据加载中");
                } else {
                    mTvMore.setText("点击加载更多");
                }
            } else {
                mTvMore.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {
            // The same kind of ordered checks decides the tap. Offline and busy states only
            // report, and loadNextPage runs only when neither applies and more data is expected.
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                ToastUtil.show(getActivity(), "网络错误");
                mTvMore.setText("网络不可用");
            } else if (mIsLoading) {
                mTvMore.setText("正在加载");
                ToastUtil.show(getActivity(), "正在加载");
            } else if (mNoMoreData) {
                ToastUtil.show(getActivity(), "数据已全部加载");
            } else {
                loadNextPage();
            }
        }
    }

    /**
     * Turns one request's reply into a new list, an appended page or an error state. This observer
     * clears mLoadingMore only in onComplete or onError, so the flag stays set while a page is
     * being appended.
     */
    private class RankResultObserver extends BaseSubscriber {
        // A reply for a filter the user has left is dropped.
        private final int filterId = mFilterId;

        @Override
        public void onNext(Object baseResult) {
            if (filterId == mFilterId) {
                handleResult((RankVideosResult) baseResult);
            }
        }

        /**
         * A visible overlay marks a first load or a filter switch. Otherwise mLoadingMore picks
         * append over replace, and a plain refresh replaces the list and scrolls to the top.
         */
        public void handleResult(RankVideosResult result) {
            mIsLoading = false;
            mSwipeRefreshLayout.setRefreshing(false);
            if (result.getStatus() == 0) {
                if (mLLLoading.getVisibility() == View.VISIBLE) {
                    mLoadingAnimation.stop();
                    mLLLoading.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    mDiscoverAdapter.setVideos(result.getVideos());
                    mRecyclerView.setAdapter(mDiscoverAdapter);
                } else if (mLoadingMore) {
                    mDiscoverAdapter.appendVideos(result.getVideos());
                } else {
                    mDiscoverAdapter.setVideos(result.getVideos());
                    mDiscoverAdapter.notifyDataSetChanged();
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                // Status 1 is treated as empty and any other non-zero status as an error. On the
                // overlay, either one turns it into a tappable retry.
                if (mLLLoading.getVisibility() == View.VISIBLE) {
                    if (result.getStatus() == 1) {
                        mIvLoadingName.setText(getString(R.string.data_empty_pop));
                        ToastUtil.show(getString(R.string.data_empty_pop));
                    } else {
                        mIvLoadingName.setText(getString(R.string.data_error_pop));
                        ToastUtil.show(getString(R.string.data_error_pop));
                    }
                    mLLLoading.setClickable(true);
                } else {
                    // In a shown list, status 1 marks the end of data, while another error undoes
                    // the page step of a next-page load. The footer is then rebound to show the
                    // new state.
                    if (result.getStatus() == 1) {
                        mNoMoreData = true;
                        ToastUtil.show("没有更多了");
                    } else {
                        ToastUtil.show(getString(R.string.data_error_pop));
                        if (mLoadingMore) {
                            mPage = mPage - 1;
                        }
                    }
                    mDiscoverAdapter.notifyItemChanged(mDiscoverAdapter.getItemCount() - 1);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors for a filter the user has left are ignored entirely, leaving the newer
            // request's flags alone.
            if (filterId != mFilterId) {
                return;
            }
            mIsLoading = false;
            if (mLoadingMore) {
                mPage = mPage - 1;
            }
            mLoadingMore = false;
            // Flags and page are restored before this check, so they stay consistent even when the
            // fragment is no longer attached; only the view updates are skipped.
            if (!isAdded()) {
                return;
            }
            mSwipeRefreshLayout.setRefreshing(false);
            if (mLLLoading.getVisibility() == View.VISIBLE) {
                mIvLoadingName.setText(getString(R.string.network_error_pop));
                mLLLoading.setClickable(true);
            } else {
                mDiscoverAdapter.notifyItemChanged(mDiscoverAdapter.getItemCount() - 1);
                ToastUtil.show(getString(R.string.network_error_pop));
            }
        }

        @Override
        public void onComplete() {
            // Clearing mLoadingMore here rather than in onNext keeps it set while an appended page
            // is handled.
            if (filterId == mFilterId) {
                mLoadingMore = false;
            }
        }
    }
}
