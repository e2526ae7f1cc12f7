/*
 * Shows a pull-to-refresh list of recommended media. A swipe calls onRefresh, which sends
 * ApiHelper.request with this activity's autoDispose converter and a new RecommendSubscriber.
 * onNext replaces mediaList with the result's data and redraws; onError and onComplete stop the
 * spinner and hide the rl_loading view. Each row opens a detail screen, and its catch button
 * toggles the item in FavoriteManager or sends logged-out users to login.
 */
package com.yr.videos.ui;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.yr.videos.R;
import com.yr.videos.ApiHelper;
import com.yr.videos.LogUtil;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.bean.MediaInfo;
import com.yr.videos.bean.MediaRankResult;
import com.yr.videos.manager.FavoriteManager;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.manager.UserManager;
import com.yr.videos.ui.holder.MediaItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>捉剧达人推荐页</h1>
 */
public class CatchTvRecommendActivity extends BaseActivity {

  @BindView(R.id.refresh_layout) protected SwipeRefreshLayout refreshLayout;
  @BindView(R.id.rv_recommend_list) protected RecyclerView rvRecommendList;

  /**
   * Backing list for MediaAdapter; only updateList changes it, then calls notifyDataSetChanged.
   */
  private List<MediaInfo> mediaList = new ArrayList<>();

  @Override protected void initViews() {
    rvRecommendList.setLayoutManager(
        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvRecommendList.setFocusable(false);
    rvRecommendList.setAdapter(new MediaAdapter());

    refreshLayout.setOnRefreshListener(this::onRefresh);
    refreshLayout.setColorSchemeColors(
        getResources().getColor(R.color.videos_res_color_accent));

    // GlobalLayoutListener is handed this activity and is notified on layout passes of the list.
    rvRecommendList.getViewTreeObserver()
        .addOnGlobalLayoutListener(new GlobalLayoutListener(this));
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_catch_tv_recommend;
  }

  /**
   * Raw Adapter with a single view type: every row is a MediaVerticalTrackerItemHolder.
   */
  private class MediaAdapter extends RecyclerView.Adapter {

    @Override public int getItemCount() {
      return mediaList.size();
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      bindMediaHolder((MediaItemHolder) holder, position);
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return createMediaHolder(parent, viewType);
    }

    @NonNull public MediaItemHolder createMediaHolder(@NonNull ViewGroup parent, int viewType) {
      return new MediaItemHolder.MediaVerticalTrackerItemHolder(parent);
    }

    public void bindMediaHolder(@NonNull MediaItemHolder holder, int position) {
      MediaInfo info = mediaList.get(position);
      holder.bindData(info);

      if (holder instanceof MediaItemHolder.MediaVerticalTrackerItemHolder) {
        MediaItemHolder.MediaVerticalTrackerItemHolder trackHolder =
            (MediaItemHolder.MediaVerticalTrackerItemHolder) holder;
        // The type label is hidden on every row of this list.
        trackHolder.typeText.setVisibility(View.GONE);

        FavoriteManager favoriteManager = FavoriteManager.getInstance();
        // The button flips at once instead of waiting on FavoriteManager, and each call hands over
        // a callback that sets it back; for example, cancelling shows not-followed immediately,
        // and that callback sets followed again.
        trackHolder.catchButton.setOnClickListener(v -> {
          if (UserManager.getInstance().isLogin()) {
            if (favoriteManager.isFavorite(info.getId())) {
              favoriteManager.cancelFavorite(getActivity(), info.getId(),
                  () -> trackHolder.setFollowState(true));
              trackHolder.setFollowState(false);
            } else {
              favoriteManager.addFavorite(getActivity(), info.getId(), info.getName(),
                  info.getPic(), 0, info.getMaximum(), info.getClarity(),
                  "完结".equals(info.getClarity()), 0.0F,
                  () -> trackHolder.setFollowState(false));
              trackHolder.setFollowState(true);
            }
          } else {
            // A logged-out tap records an analytics event and opens login without touching
            // favorites.
            MobclickAgent.onEvent(context, "click_zj_btn_nulogin");
            NavigationManager.openLogin(context);
          }
        });
        // 追剧按钮需要根据剧目的追剧状态设置状态
        trackHolder.setFollowState(favoriteManager.isFavorite(info.getId()));
      }

      // The item's index is converted to text before the detail screen opens.
      holder.itemView.setOnClickListener(
          view -> NavigationManager.openMediaDetail(getActivity(), info.getId(), info.getIndex() + ""));
    }
  }

  @OnClick(R.id.tool_bar_arrow) public void clickBack(View view) {
    finish();
  }

  /**
   * Here only the swipe gesture set in initViews calls this, and each call sends a new request
   * with a new subscriber.
   */
  public void onRefresh() {
    ApiHelper.request(this, autoDispose(), new RecommendSubscriber());
  }

  private class RecommendSubscriber extends BaseSubscriber {
    @Override public void onNext(Object t) {
      // Expects a MediaRankResult; any other type throws ClassCastException here.
      MediaRankResult result = (MediaRankResult) t;
      updateList(result);
    }

    @Override public void onError(Throwable e) {
      LogUtil.logError(e);

      // The null check covers callbacks that arrive after onDestroy, when unbinding has set
      // refreshLayout to null.
      if (refreshLayout != null && refreshLayout.isRefreshing()) {
        refreshLayout.setRefreshing(false);
      }
      findViewById(R.id.rl_loading).setVisibility(View.GONE);
    }

    @Override public void onComplete() {
      if (refreshLayout != null && refreshLayout.isRefreshing()) {
        refreshLayout.setRefreshing(false);
      }
      findViewById(R.id.rl_loading).setVisibility(View.GONE);
    }

    public void updateList(MediaRankResult result) {
      try {
        // Clearing comes first, so if getData returns null the exception from addAll leaves an
        // empty list, and the catch still redraws it when the list view and its adapter exist.
        mediaList.clear();
        mediaList.addAll(result.getData());
        rvRecommendList.getAdapter().notifyDataSetChanged();
      } catch (NullPointerException e) {
        LogUtil.logError(e);
        if (rvRecommendList != null && rvRecommendList.getAdapter() != null) {
          rvRecommendList.getAdapter().notifyDataSetChanged();
        }
      }
    }
  }
}
