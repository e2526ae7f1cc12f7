/*
 * Shows the ranking list for one channel, ending in a footer row. loadRankData asks the server for
 * the list of the channelId set from outside, and the request is disposed with the fragment's
 * lifecycle. MediaRankSubscriber copies the reply into mediaList and hides the loading view when
 * the request completes or fails. RankAdapter draws mediaList with rank badges on the first three
 * rows and follow buttons that update their state before the follow or unfollow call finishes.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;
import com.yr.videos.ApiHelper;
import com.yr.videos.ErrorReporter;
import com.yr.videos.manager.FavoriteManager;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.R;
import com.yr.videos.manager.UserManager;
import com.yr.videos.bean.MediaInfo;
import com.yr.videos.bean.MediaRankResult;
import com.yr.videos.recycler.holder.AZJRecyclerViewFootViewHolder;
import com.yr.videos.ui.BaseActivity;
import com.yr.videos.ui.holder.MediaItemHolder;
import com.yr.videos.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class RankPagerFragment extends BaseFragment {


    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_video_list)
    protected RecyclerView rvVideoList;

    @BindView(R.id.rl_loading)
    protected View loadingView;

    /**
     * Must be set before loadRankData, which sends it with the request; it stays 0 if never set.
     */
    private int channelId;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * The list RankAdapter reads. It is cleared and refilled in place and never replaced.
     */
    private List<MediaInfo> mediaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_pager;
    }

    @Override
    protected void initAllViews() {
        // Pull-to-refresh reloads the whole list the same way as the first load.
        refreshLayout.setOnRefreshListener(this::loadRankData);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.videos_res_color_accent));
        rvVideoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvVideoList.setAdapter(new RankAdapter());
        // If loadRankData ran before the views were bound, loading is already true and the loading
        // view is shown as soon as it exists.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Set by loadRankData and cleared by onComplete or onError; initAllViews uses it to restore
     * the loading view.
     */
    private volatile boolean loading = false;

    public void loadRankData() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        loading = true;
        // The converter ties the subscription to this fragment's lifecycle, so the request is
        // disposed along with the fragment.
        AutoDisposeConverter<MediaRankResult> converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
        ApiHelper.getRankList(getContext(), channelId, converter, new MediaRankSubscriber());
    }

    private class MediaRankSubscriber extends BaseSubscriber {
        @Override
        public void onNext(Object o) {
            handleResult((MediaRankResult) o);
        }

        /**
         * The list is cleared first. If the reply has no data, addAll throws, the error is
         * reported and the now-empty list is redrawn, leaving only the footer.
         */
        public void handleResult(MediaRankResult result) {
            try {
                mediaList.clear();
                mediaList.addAll(result.getData());
                if (rvVideoList != null && rvVideoList.getAdapter() != null)
                    rvVideoList.getAdapter().notifyDataSetChanged();
            } catch (NullPointerException e) {
                ErrorReporter.report(e);
                refreshList();
            }
        }

        /**
         * On failure the old list stays as it was; only the refresh spinner and the loading view
         * are reset.
         */
        @Override
        public void onError(Throwable ex) {
            ErrorReporter.report(ex);
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            loading = false;
        }

        /**
         * onNext does not hide the loading view; that happens here, after the stream finishes.
         */
        @Override
        public void onComplete() {
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            loading = false;
        }
    }


    /**
     * Row 0 to mediaList.size() minus 1 are media rows; the last row is a footer. For example, 5
     * items give 6 rows, with row 5 being the footer.
     */
    private class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 is a media row and type 2 the footer, the values returned by getItemViewType.
            if (1 == viewType) {
                return new MediaItemHolder.MediaVerticalTrackerItemHolder(parent);
            }
            if (2 == viewType) {
                return new AZJRecyclerViewFootViewHolder(parent);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The footer is not a MediaItemHolder, so it is skipped and mediaList is never indexed
            // past its end.
            if (holder instanceof MediaItemHolder) {
                MediaItemHolder mediaItemHolder = (MediaItemHolder) holder;
                MediaInfo mediaInfo = mediaList.get(position);
                mediaItemHolder.bindData(mediaInfo);
                if (mediaItemHolder instanceof MediaItemHolder.MediaVerticalTrackerItemHolder) {
                    MediaItemHolder.MediaVerticalTrackerItemHolder itemHolder = (MediaItemHolder.MediaVerticalTrackerItemHolder) mediaItemHolder;
                    // Only positions 0 to 2 show a badge, with the texts "1" to "3" and RANK_ICONS
                    // at the same index.
                    if (position < 3) {
                        itemHolder.rankNumText.setVisibility(View.VISIBLE);
                        itemHolder.rankNumText.setText(String.valueOf(position + 1));
                        itemHolder.rankNumText.setBackgroundResource(MediaItemHolder.MediaVerticalTrackerItemHolder.RANK_ICONS[position]);
                    } else {
                        itemHolder.rankNumText.setVisibility(View.GONE);
                    }
                    itemHolder.typeText.setVisibility(View.VISIBLE);
                    FavoriteManager favoriteManager = FavoriteManager.getInstance();
                    // The listener reads the follow state when tapped rather than when bound, so a
                    // row shows the current state even after it is recycled.
                    itemHolder.catchButton.setOnClickListener(v -> {
                        if (UserManager.getInstance().isLoggedIn()) {
                            if (favoriteManager.isFollowed(mediaInfo.getId())) {
                                // The button turns to not-followed at once; the callback passed to
                                // unfollow sets it back to followed.
                                favoriteManager.unfollow((BaseActivity) getActivity(),mediaInfo.getId(),() -> {
                                    itemHolder.setFollowState(true);
                                });
                                itemHolder.setFollowState(false);
                            } else {
                                // The finished flag is true only when the clarity equals one fixed
                                // text. The button turns to followed at once, and the callback
                                // sets it back to not-followed.
                                favoriteManager.follow((BaseActivity) getActivity(), mediaInfo.getId(),
                                        mediaInfo.getName(), mediaInfo.getPic(),
                                        0, mediaInfo.getMaximum(), mediaInfo.getClarity(),
                                        "完结".equals(mediaInfo.getClarity()), 0f, () -> {
                                            itemHolder.setFollowState(false);
                                        });
                                itemHolder.setFollowState(true);
                            }
                        } else {
                            // Logged-out users get an analytics event and the login screen instead
                            // of a follow change.
                            MobclickAgent.onEvent(getContext(), "click_zj_btn_nulogin");
                            NavigationManager.openLogin(getContext());
                        }
                    });
                    // Each bind sets the button from the stored follow state, so a recycled row
                    // does not keep the previous item's state.
                    itemHolder.setFollowState(favoriteManager.isFollowed(mediaInfo.getId()));
                }
                mediaItemHolder.itemView.setOnClickListener(view -> {
                    // The index is sent as a string by joining it with an empty string.
                    NavigationManager.openMediaDetail(getContext(), mediaInfo.getId(), mediaInfo.getIndex() + "");
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last item is the footer
            if (getItemCount() - 1 == position) {
                return 2;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer, so even an empty list has one row.
            return mediaList.size() + 1;
        }
    }

    /**
     * Redraws the rows from the current mediaList and follow states without loading anything.
     */
    public void refreshList() {
        if (rvVideoList != null && rvVideoList.getAdapter() != null)
            rvVideoList.getAdapter().notifyDataSetChanged();
    }
}
