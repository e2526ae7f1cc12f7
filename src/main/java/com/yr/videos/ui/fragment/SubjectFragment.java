/*
 * Shows a paged, pull-to-refresh list of subject entries for the card id passed in the "card_id"
 * argument. Loading starts only once the fragment is both resumed and visible (onResume or
 * setUserVisibleHint, guarded by dataLoaded), then runs through checkNetworkAndLoad to
 * requestSubjects, whose observer either feeds SubjectAdapter or puts the overlay into a failure
 * state. The flags refreshing, loadingMore, requesting and noMoreData are shared by the fragment,
 * the observer and the footer holder; they decide which request may start, whether the adapter
 * replaces or appends, and what the footer says. Requests are tied to the lifecycle through
 * AutoDispose, and onPause resets the flags of a request it cut off.
 */
package com.yr.videos.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.umeng.analytics.MobclickAgent;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.R;
import com.yr.videos.bean.subject.SjList;
import com.yr.videos.bean.subject.SjVideo;
import com.yr.videos.ui.SubjectDetailActivity;
import com.yr.videos.util.DisplayUtil;
import com.yr.videos.util.NetworkUtil;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.widget.XRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过Card获取到的专题列表
 */

public class SubjectFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, XRecycleView.LoadMoreListener {
    @BindView(R.id.fg_subject_swipe_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fg_subject_recycle_view)
    protected XRecycleView recyclerView;

    @BindView(R.id.ll_loading)
    protected LinearLayout mLoadingView;
    @BindView(R.id.tv_loading_name)
    protected TextView mLoadText;

    @BindView(R.id.iv_loading)
    protected ImageView mLoadImg;

    /**
     * Created in onViewCreated; the observer and the footer-refresh calls null-check it because a
     * result can arrive before it exists.
     */
    private SubjectAdapter adapter;
    /**
     * Stays 0 when there is no arguments bundle, and becomes -1 when the bundle lacks the key,
     * which requestSubjects treats as "never load".
     */
    private int cardId;
    /**
     * Last successful response, null until the first one arrives; its current page is the base for
     * the next load-more page, and onPause uses its presence to decide whether the first load must
     * run again.
     */
    private SjList subjectList;
    /**
     * Codes for showLoadState; 0, which has no constant, means the animated "loading" state.
     */
    private final int STATE_NO_NETWORK = 1;
    private final int STATE_LOAD_FAILED = 2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cardId = getArguments().getInt("card_id", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_subject_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.videos_res_color_accent));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadMoreListener(this);
        adapter = new SubjectAdapter();
        recyclerView.setAdapter(adapter);
        // The overlay starts in the loading state, but the request itself waits until onResume or
        // setUserVisibleHint finds the fragment both resumed and visible.
        showLoadState(0);
    }

    //网络的三种加载状态
    private void showLoadState(int state) {
        // The views are null until ButterKnife binds them, so the call does nothing before then.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            switch (state) {
                case 0:
                    Drawable drawable = mLoadImg.getBackground();
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).start();
                    }
                    mLoadText.setText("数据加载中...");
                    break;
                case STATE_NO_NETWORK:
                    mLoadImg.setBackgroundResource(R.drawable.img_empty_no_network);
                    // The static empty-state images are forced to a 48dp square, converted to
                    // pixels for this screen.
                    mLoadImg.getLayoutParams().width = DisplayUtil.dp2px(getActivity(), 48f);
                    mLoadImg.getLayoutParams().height = DisplayUtil.dp2px(getActivity(), 48f);
                    mLoadImg.requestLayout();
                    mLoadText.setText("网络链接不可用...");
                    break;
                case STATE_LOAD_FAILED:
                    mLoadImg.setBackgroundResource(R.drawable.img_empty_no_video);
                    mLoadImg.getLayoutParams().width = DisplayUtil.dp2px(getActivity(), 48f);
                    mLoadImg.getLayoutParams().height = DisplayUtil.dp2px(getActivity(), 48f);
                    mLoadImg.requestLayout();
                    mLoadText.setText("数据加载失败,点击重试...");
                    break;
            }
        }
    }

    private void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set before the request starts so onResume and setUserVisibleHint cannot both start a first
     * load; only onPause sets it back.
     */
    private boolean dataLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are needed because a paged fragment can be resumed while off screen, and
        // the visibility hint can arrive before the resume.
        if (getUserVisibleHint() && !dataLoaded) {
            dataLoaded = true;
            checkNetworkAndLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A request disposed by AutoDispose never reaches onComplete, so its flags are reset here,
        // and a first load that had not answered runs again on resume.
        if (requesting) {
            // Example: paused before the first answer, subjectList is still null, so dataLoaded
            // becomes false and the next resume or visible hint loads page 0 again.
            dataLoaded = subjectList != null;
            loadingMore = false;
            refreshing = false;
            requesting = false;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (recyclerView != null) {
                recyclerView.setLoadMore(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors onResume for the case where the fragment is already resumed and only now becomes
        // visible.
        if (isVisibleToUser && isResumed() && !dataLoaded) {
            dataLoaded = true;
            checkNetworkAndLoad();
        }
    }

    //检查网络后加载数据
    private void checkNetworkAndLoad() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            requestSubjects(0);
        } else {
            ToastUtil.show(getActivity(), "网络连接不可用");
            showLoadState(STATE_NO_NETWORK);
        }
    }

    /**
     * Tapping the overlay retries the first page; since dataLoaded is already true, this and
     * pull-to-refresh are the only ways to retry.
     */
    @OnClick(R.id.ll_loading)
    void reLoad() {
        checkNetworkAndLoad();
    }

    /**
     * 加载数据
     *
     * @param mode
     */
    private void requestSubjects(int mode) {
        // mode is a page number: 0 for the first load or a refresh, the current page + 1 for more.
        // requesting is cleared in onComplete, or in onPause when the request is disposed.
        if (cardId < 0 || requesting) {
            return;
        }
        requesting = true;
        // Ties the subscription to this fragment's lifecycle, so it can be disposed without
        // onComplete ever running.
        AutoDisposeConverter<SjList> converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
        SubjectListObserver observer = new SubjectListObserver();
        ApiHelper.getSubjectList(getContext(), mode, cardId, 8,
                converter, observer); //加载数据
    }

    /**
     * Set by onRefresh; it blocks a second refresh until onComplete clears it, and it picks the
     * toast shown by handleError.
     */
    private boolean refreshing = false;
    /**
     * Set by onLoadMore; it makes the adapter append instead of replace, and it drives the footer
     * text.
     */
    private boolean loadingMore = false;
    /**
     * Set when a load-more returns nothing or fails, and cleared only by a refresh; while set,
     * onLoadMore and the footer tap do nothing.
     */
    private boolean noMoreData = false;
    /**
     * Guards requestSubjects so at most one request runs at a time, whatever started it.
     */
    private boolean requesting = false;

    //刷新处理
    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            if (refreshing) { //正在刷新中
                return;
            }
            // A refresh clears the end-of-list state so the footer offers loading again after new
            // data.
            noMoreData = false;
            refreshing = true; //设置刷新状态
            requestSubjects(0);
        } else {
            ToastUtil.show(getActivity(), "网络连接不可用");
            showLoadState(STATE_NO_NETWORK);
        }
    }

    //更多处理
    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // An already running refresh also blocks load-more, through requesting.
            if (noMoreData || loadingMore || requesting) { //没有更多数据了，或正在加载时,直接返回
                return;
            }
            loadingMore = true;
            recyclerView.setLoadMore(true);
            if (adapter != null) {
                // The non-null payload makes the adapter redraw only the footer, the last row, so
                // it shows "数据加载中". Example: 8 videos plus the footer gives 9 items, so position 8
                // is updated.
                adapter.notifyItemChanged(adapter.getItemCount() - 1, 1);
            }
            // Asks for the page after the last one received; for example, current_page 2 requests
            // page 3.
            requestSubjects(subjectList.getCurrent_page() + 1);
        } else {
            ToastUtil.show(getActivity(), "网络连接不可用");
        }
    }

    /**
     * Receives one SjList per request; a result without entries is handled like an error.
     */
    private class SubjectListObserver extends BaseSubscriber {
        @Override
        public void onNext(Object result) {
            handleResult((SjList) result);
        }

        public void handleResult(SjList subjectList) {
            List<SjVideo> sjVideos = subjectList.getSubjects();
            // An empty or missing entry list is treated as a failure, which is how an empty
            // load-more page ends paging.
            if (sjVideos != null && sjVideos.size() > 0) {
                // Without an adapter the result is dropped and subjectList is not updated.
                if (adapter != null) {
                    hideLoadingView();
                    SubjectFragment.this.subjectList = subjectList;
                    // loadingMore is still set here, because onComplete clears it only afterwards,
                    // so 2 appends before the footer and 1 replaces the whole list.
                    adapter.updateVideos(sjVideos, loadingMore ? 2 : 1); //更新到Adapter
                    if (!loadingMore) {
                        // The analytics event is sent for the first load and for refreshes, not
                        // for extra pages.
                        MobclickAgent.onEvent(getContext(), "subject_visible");
                    }
                }
                // Called here so the flags clear as soon as the result is handled; its steps only
                // reset state, so running it again leaves the same result.
                onComplete();
            } else {
                handleError();
            }
        }

        @Override
        public void onError(Throwable e) {
            handleError();
        }

        @Override
        public void onComplete() {
            // The swipe spinner is stopped for every outcome, since a refresh started it.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            loadingMore = false;
            refreshing = false;
            requesting = false;
            recyclerView.setLoadMore(false);
        }

        private void handleError() {
            // A failed or empty load-more ends paging, and the footer is redrawn through the
            // payload path to read "没有更多了".
            if (loadingMore) { //更多中
                noMoreData = true;
                ToastUtil.show(getActivity(), "没有更多数据");
                if (adapter != null) {
                    adapter.notifyItemChanged(adapter.getItemCount() - 1, 1);
                }
            } else { //刷新或首次加载
                // A failed first load or refresh shows the failed overlay, which reLoad makes
                // tappable for a retry.
                if (refreshing) {
                    ToastUtil.show(getActivity(), "获取数据错误");
                    showLoadState(STATE_LOAD_FAILED);
                } else {
                    showLoadState(STATE_LOAD_FAILED);
                    showLoadState(STATE_LOAD_FAILED);
                }
            }
            // Errors also reset the flags, or requesting would block every later request.
            onComplete();
        }
    }

    /**
     * Holds the videos followed by one trailing footer entry, SjVideo(1). Each entry's getType
     * picks the row: 0 inflates a VideoHolder and 1 a MoreHolder.
     */
    class SubjectAdapter extends RecyclerView.Adapter {
        private List<SjVideo> videos = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View view;
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_item_subject_layout, parent, false);
                    viewHolder = new VideoHolder(view);
                    break;
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_video_more, parent, false);
                    viewHolder = new MoreHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VideoHolder) {
                ((VideoHolder) holder).bindVideo(videos.get(position));
            }
            if (holder instanceof MoreHolder) {
                ((MoreHolder) holder).refreshFooter();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            // An empty payload list means a full bind; a non-empty one, from
            // notifyItemChanged(..., 1), only redraws the footer text and leaves video rows
            // untouched.
            if (payloads == null || payloads.size() == 0) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                if (holder instanceof MoreHolder) {
                    ((MoreHolder) holder).refreshFooter();
                }
            }
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions past the end fall back to the default view type instead of throwing.
            if (videos.size() <= position) {
                return super.getItemViewType(position);
            }
            SjVideo video = videos.get(position);
            if (videos == null) {
                return super.getItemViewType(position);
            } else {
                return video.getType();
            }
        }

        /**
         * 根据不同的Mode更新数据
         *
         * @param subjectVideos 专题数据
         * @param mode          load_more or refresh
         */
        public void updateVideos(List<SjVideo> subjectVideos, int mode) {
            // Mode 1 replaces everything and appends a fresh footer entry. Any other mode inserts
            // before the existing footer at size - 1; for example, with 9 items (8 videos plus the
            // footer) 8 new ones go in at index 8 and the footer moves to index 16. That mode
            // needs an earlier mode 1 load, or the index would be -1.
            if (mode == 1) {
                videos.clear();
                videos.addAll(subjectVideos);
                videos.add(new SjVideo(1));
            } else {
                videos.addAll(videos.size() - 1, subjectVideos);
            }
            // Redraws every row, footer included, so its text picks up the flags as they are at
            // this point.
            notifyDataSetChanged();
        }

        /**
         * load_more type view holder
         */
        class MoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.item_more_text)
            protected TextView mMore;
            @BindView(R.id.item_more_div)
            protected View mDiv;

            public MoreHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            public void refreshFooter() {
                // The divider is shown only in the end-of-list state.
                mDiv.setVisibility(View.GONE);
                if (noMoreData) { //没有更多了
                    mDiv.setVisibility(View.VISIBLE);
                    mMore.setText("没有更多了");
                } else {
                    if (loadingMore) { //加载更多中
                        mMore.setText("数据加载中");
                    } else {
                        mMore.setText("点击加载更多");
                    }
                }
                if (mMore == null) {
                    return;
                }
                // Having no network overrides whatever text the flags chose.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    mMore.setText("网络不可用");

                }
                // When the footer is the first row there are no videos above it, so its text is
                // hidden.
                if (getAdapterPosition() > 0) {
                    mMore.setVisibility(View.VISIBLE);
                } else {
                    mMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View v) {
                // Checks run in order: network, then a load already running, then end of list,
                // each with its own toast before onLoadMore is reached.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.show(getActivity(), "网络错误");
                    mMore.setText("网络不可用"); //文字上提示网络不可用
                    return;
                }
                if (loadingMore) {
                    ToastUtil.show(getActivity(), "正在加载");
                    return;
                }
                if (noMoreData) {
                    ToastUtil.show(getActivity(), "没有更多了");
                    return;
                }
                onLoadMore();
            }
        }

        /**
         * 专题item
         */
        class VideoHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fg_subject_item_view)
            ImageView imageView;
            @BindView(R.id.fg_subject_item_text)
            TextView textView;
            SjVideo currentVideo;

            public VideoHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                //根据屏幕宽度计算控件的高度
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Height is (screen width − 16dp) × 400 / 670. Example: a 1080px screen at density
                // 3 gives (1080 − 48) × 400 / 670 ≈ 616px.
                params.height = (int) ((DimensionUtil.getWidthPixels(getContext()) -
                        DimensionUtil.dp2valueInt(getContext(), 16.0f)) * 400.0f / 670.0f);
                imageView.setLayoutParams(params);
                // The listener reads currentVideo at click time, so a recycled holder opens the
                // video it now shows.
                itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), SubjectDetailActivity.class);
                    intent.putExtra("video", currentVideo); //将数据传递到专题详情界面
                    getActivity().startActivity(intent);
                });
            }

            public void bindVideo(SjVideo video) {
                currentVideo = video;
                // A null entry keeps the previous image and title but stores null as the video
                // that a click passes on.
                if (video != null) {
                    //利用Glide展示图片
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.azj_drawable_main_child_banner_cover_default)
                            .placeholder(R.drawable.azj_drawable_main_child_banner_cover_default);
                    Glide.with(getActivity()).asBitmap().load(video.getImg_url()).apply(options).into(imageView);
                    textView.setText(video.getTitle());
                }
            }
        }
    }
}
