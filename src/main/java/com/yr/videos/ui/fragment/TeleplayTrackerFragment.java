/*
 * Shows the drama-tracking screen: a banner, a vertical list of server-provided column boxes, and
 * either the signed-in user's locally tracked videos or a no-data prompt. Swipe refresh calls
 * refreshData, which rebuilds the local section from FavoriteManager and requests the column feed.
 * TrackerSubscriber splits the response into banner data and the boxResults list, which the outer
 * list adapter reads by position. Each box row picks its layout and adapter from the box type and
 * wires up to three bottom buttons through ButtonClickListener. The local section is also rebuilt
 * on resume and whenever a TvListUpdatedEvent arrives over EventBus, which the fragment registers
 * for in onCreate and unregisters from in onDestroy.
 */
package com.yr.videos.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.mario.android.lib.utils.DimensionUtil;
import com.umeng.analytics.MobclickAgent;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.ErrorReporter;
import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import com.yr.videos.bean.ColumnResult;
import com.yr.videos.bean.MediaInfo;
import com.yr.videos.bean.depot.DKey;
import com.yr.videos.bean.event.HomeDataCurrentEvent;
import com.yr.videos.db.bean.ButtonInfo;
import com.yr.videos.db.bean.PursueVideoBean;
import com.yr.videos.manager.FavoriteManager;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.manager.UserManager;
import com.yr.videos.recycler.adapter.AZJMineVideoTrackAdapter;
import com.yr.videos.recycler.adapter.AZJVideoTrackAdapterH;
import com.yr.videos.recycler.adapter.AZJVideoTrackAdapterT;
import com.yr.videos.recycler.adapter.AZJVideoTrackAdapterV;
import com.yr.videos.recycler.decoration.SimpleGridLayoutItemDecorationV;
import com.yr.videos.ui.SearchActivity;
import com.yr.videos.ui.SubjectDetailActivity;
import com.yr.videos.ui.adapter.ItemViewAdapter;
import com.yr.videos.util.DisplayUtil;
import com.yr.videos.widget.banner.AZJBannerLayout;
import com.yr.videos.widget.banner.TrackFragmentBannerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 追剧页面
 * 1. 跨页面刷新追剧列表
 * 2. 本地追剧列表
 */

public class TeleplayTrackerFragment extends BaseFragment {

    /**
     * The views below are injected by the binding class when the layout is bound and set back to
     * null on unbind, so code that can run after unbind must check them, as refreshMyVideos does.
     */
    @BindView(R.id.azj_banner_layout)
    protected AZJBannerLayout mBannerLayout;
    @BindView(R.id.rv_tracker_tv_groups)
    protected RecyclerView rvTrackerTvGroups;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_data)
    protected ImageView ivNoData;
    @BindView(R.id.tv_no_data_btn)
    protected TextView tvNoDataBtn;
    @BindView(R.id.tv_no_data_notice)
    protected TextView tvNoDataNotice;
    @BindView(R.id.rv_my_videos)
    protected RecyclerView rvMyVideos;
    @BindView(R.id.rl_loading)
    protected RelativeLayout mLoadingLayout;
    @BindView(R.id.iv_loading)
    protected ImageView mLoadingImage;

    /**
     * Non-banner boxes of the last column response, in server order. The outer list's count
     * provider and each row's bind listener both read this list, so it should only change together
     * with a notifyDataSetChanged on rvTrackerTvGroups.
     */
    private List<ColumnResult.BoxResult> boxResults = new ArrayList<>();
    /**
     * Created lazily by getMineVideoAdapter, so the same instance is both attached to rvMyVideos
     * and filled by updateContentState.
     */
    private AZJMineVideoTrackAdapter mineVideoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teleplay_tracker;
    }

    @Override
    protected void initAllViews() {
        // The banner keeps a 750:350 aspect ratio across the full screen width; for a 1080 px wide
        // screen the height is 1080 * 350 / 750 = 504 px. The view's own params object is edited
        // in place.
        ViewGroup.LayoutParams layoutParams = mBannerLayout.getLayoutParams();
        layoutParams.width = DimensionUtil.getWidthPixels(getContext());
        layoutParams.height = (int) (layoutParams.width * 350f / 750f);

        rvTrackerTvGroups.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each row shows one box. The holder factory looks up the row's child views once per
        // holder, and the bind listener reuses them on every bind because holders are recycled
        // across positions.
        rvTrackerTvGroups.setAdapter(new ItemViewAdapter()
                .setHolderFactory((viewGroup, type) -> {
                    ItemViewAdapter.ItemViewHolder holder = new ItemViewAdapter.ItemViewHolder(viewGroup, R.layout.layout_position_item);
                    TextView tvPositionTitle = holder.itemView.findViewById(R.id.tv_position_title);
                    ImageView refreshImg = holder.itemView.findViewById(R.id.fg_item_refresh_img);
                    RecyclerView rvPositionVideos = holder.itemView.findViewById(R.id.rv_position_videos);
                    // The inner list is kept non-focusable so it does not take focus from the
                    // surrounding page.
                    rvPositionVideos.setFocusableInTouchMode(false);
                    rvPositionVideos.setFocusable(false);
                    holder.setBindListener((holder1, position) -> {
                        // Layout and adapter are reset on every bind because a recycled holder may
                        // have shown a box of another type. Topic boxes get a vertical list,
                        // horizontal boxes a 2-column grid, and every other type a 3-column grid.
                        ColumnResult.BoxResult boxResult = boxResults.get(position);
                        if ("topic".equals(boxResult.getType())) {
                            rvPositionVideos.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            rvPositionVideos.setAdapter(new AZJVideoTrackAdapterT(boxResult));
                            // A recycled holder already carries the decoration from its first
                            // bind; the count check stops a second one from being stacked, which
                            // would double the spacing.
                            if (rvPositionVideos.getItemDecorationCount() <= 0) {
                                rvPositionVideos.addItemDecoration(new SimpleGridLayoutItemDecorationV(getContext()));
                            }
                        } else if ("horizontal".equals(boxResult.getType())) {
                            rvPositionVideos.setLayoutManager(new GridLayoutManager(getContext(), 2));
                            if (rvPositionVideos.getItemDecorationCount() <= 0) {
                                rvPositionVideos.addItemDecoration(new SimpleGridLayoutItemDecorationV(getContext()));
                            }
                            rvPositionVideos.setAdapter(new AZJVideoTrackAdapterH(boxResult));
                        } else {
                            rvPositionVideos.setLayoutManager(new GridLayoutManager(getContext(), 3));
                            if (rvPositionVideos.getItemDecorationCount() <= 0) {
                                rvPositionVideos.addItemDecoration(new SimpleGridLayoutItemDecorationV(getContext()));
                            }
                            rvPositionVideos.setAdapter(new AZJVideoTrackAdapterV(boxResult));
                        }
                        tvPositionTitle.setText(boxResult.getTitle());
                        // A null video list is replaced with an empty one, so later size and
                        // subList calls, such as the rotation below, have a list to work on.
                        if (boxResult.getVideos() == null) {
                            boxResult.setVideos(new ArrayList<>());
                        }

                        // Each bottom button is shown only when its info and title are present,
                        // and hidden otherwise. The explicit GONE branch matters because a
                        // recycled row may still show a button from an earlier box.
                        if (boxResult.botton_left != null && boxResult.botton_left.getTitle() != null) {
                            holder1.itemView.findViewById(R.id.layout_position_left_bottom_btn).setVisibility(View.VISIBLE);
                            TextView tvPositionLeftBottomBtn = holder1.itemView.findViewById(R.id.tv_position_left_bottom_btn);
                            tvPositionLeftBottomBtn.setText(boxResult.botton_left.getTitle());
                            tvPositionLeftBottomBtn.setOnClickListener(new ButtonClickListener(boxResult.botton_left));
                        } else {
                            holder1.itemView.findViewById(R.id.layout_position_left_bottom_btn).setVisibility(View.GONE);
                        }
                        if (boxResult.botton_center != null && boxResult.botton_center.getTitle() != null) {
                            holder1.itemView.findViewById(R.id.layout_position_center_bottom_btn).setVisibility(View.VISIBLE);
                            TextView tvPositionCenterBottomBtn = holder1.itemView.findViewById(R.id.tv_position_center_bottom_btn);
                            tvPositionCenterBottomBtn.setText(boxResult.botton_center.getTitle());
                            tvPositionCenterBottomBtn.setOnClickListener(new ButtonClickListener(boxResult.botton_center));
                        } else {
                            holder1.itemView.findViewById(R.id.layout_position_center_bottom_btn).setVisibility(View.GONE);
                        }
                        if (boxResult.botton_right != null && boxResult.botton_right.getTitle() != null) {
                            holder1.itemView.findViewById(R.id.layout_position_right_bottom_btn).setVisibility(View.VISIBLE);
                            TextView tvPositionRightBottomBtn = holder1.itemView.findViewById(R.id.tv_position_right_bottom_btn);
                            tvPositionRightBottomBtn.setText(boxResult.botton_right.getTitle());
                            // A right button of type swith_video reorders the box locally instead
                            // of navigating.
                            if ("swith_video".equals(boxResult.botton_right.getType())) {
                                // 换一换：把已展示的视频轮转到列表末尾
                                tvPositionRightBottomBtn.setOnClickListener(v -> {
                                    try {
                                        // Rotation moves the first getShowNum videos to the end:
                                        // with 10 videos and showNum 4, the new order is items
                                        // 4..9 then 0..3. A list holding no more than showNum
                                        // videos is left unchanged. A showNum outside the list's
                                        // range makes subList throw; that error is reported, and
                                        // the click still animates and redraws.
                                        List<MediaInfo> mediaInfos = new ArrayList<>();
                                        if (boxResult.getVideos().size() > boxResult.getShowNum()) {
                                            mediaInfos.addAll(boxResult.getVideos().subList(boxResult.getShowNum(), boxResult.getVideos().size()));
                                            mediaInfos.addAll(boxResult.getVideos().subList(0, boxResult.getShowNum()));
                                            boxResult.setVideos(mediaInfos);
                                        }
                                    } catch (IndexOutOfBoundsException e) {
                                        ErrorReporter.report(e);
                                    }
                                    // The refresh icon spins and the inner adapter, built from
                                    // this same boxResult, is told to redraw.
                                    Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_refresh);
                                    refreshImg.startAnimation(operatingAnim);
                                    rvPositionVideos.getAdapter().notifyDataSetChanged();
                                });
                            } else {
                                tvPositionRightBottomBtn.setOnClickListener(new ButtonClickListener(boxResult.botton_right));
                            }
                        } else {
                            holder1.itemView.findViewById(R.id.layout_position_right_bottom_btn).setVisibility(View.GONE);
                        }

                    });
                    return holder;
                })
                .setCountProvider(boxResults::size));
        // Nested scrolling and focus are disabled here, as for the inner lists.
        rvTrackerTvGroups.setNestedScrollingEnabled(false);
        rvTrackerTvGroups.setFocusable(false);
        rvTrackerTvGroups.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));


        // Locally tracked videos show in a 3-column grid backed by the shared mine adapter.
        rvMyVideos.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvMyVideos.addItemDecoration(new SimpleGridLayoutItemDecorationV(getContext()));
        rvMyVideos.setNestedScrollingEnabled(false);
        rvMyVideos.setFocusable(false);
        rvMyVideos.setAdapter(getMineVideoAdapter());

        // Pull-to-refresh runs refreshData. The spinner is stopped in
        // TrackerSubscriber.finishLoading on both success and error.
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.videos_res_color_accent));
        // The local section's state is drawn as soon as the views exist, before any network
        // result.
        updateContentState();
    }

    /**
     * 按钮点击后按类型跳转
     */
    private class ButtonClickListener implements View.OnClickListener {
        /**
         * Button to act on; a null info or a null type makes onClick do nothing.
         */
        private ButtonInfo buttonInfo;

        public ButtonClickListener(ButtonInfo buttonInfo) {
            this.buttonInfo = buttonInfo;
        }

        @Override
        public void onClick(View v) {
            if (buttonInfo != null && buttonInfo.getType() != null) {
                final int cid = buttonInfo.getJump_cid();
                // Dispatches on the button type, and unknown types do nothing. jump_card and
                // jump_subject act only when cid is non-negative.
                switch (buttonInfo.getType()) {
                    /*直接跳转到主界面的TAB界面*/
                    case "jump_card":
                        if (cid >= 0) {
                            // Posts the cid in a HomeDataCurrentEvent over EventBus instead of
                            // navigating directly.
                            EventBus.getDefault().post(new HomeDataCurrentEvent(buttonInfo.getJump_cid()));
                        }
                        break;
                    /*网页跳转*/
                    case "jump_url":
                        NavigationManager.openUrl(getActivity(), buttonInfo.getJump_url());
                        break;
                    case "jump_depot":

                        //跳转到片库，没有筛选条件时使用默认参数
                        DKey dKey = buttonInfo.getdKey();
                        // Without a dKey the depot opens with cid, an empty second argument and
                        // fixed default filter values.
                        if (dKey != null) {
                            NavigationManager.openDepot(getContext(), cid, "", dKey.getGenres(), dKey.getArea(), dKey.getTime());
                        } else {
                            NavigationManager.openDepot(getContext(), cid, "", "0", "全部", "全部");
                        }
                        break;
                    case "jump_subject":
                        Intent intent = new Intent(getContext(), SubjectDetailActivity.class);
                        // The activity starts only for a non-negative cid, which is passed as a
                        // string extra named cid.
                        if (cid >= 0) {
                            intent.putExtra("cid", String.valueOf(cid));
                            getContext().startActivity(intent);
                        }
                        break;
                    case "jump_trailer":
                        NavigationManager.openRecommend(getContext());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @OnClick(R.id.layout_time_table)
    public void onTimeTableClick(View view) {
        NavigationManager.openTimeTable(getContext());
    }

    @OnClick(R.id.layout_rank_table)
    public void onRankTableClick(View view) {
        NavigationManager.openRankTable(getContext());
    }

    @OnClick(R.id.tv_no_data_btn)
    public void onRecommendButtonClick(View view) {
        // The same button serves two states set by updateContentState: signed-in users go to
        // recommendations and others go to login, each logged as a separate analytics event.
        if (UserManager.getInstance().isLoggedIn()) {
            MobclickAgent.onEvent(getActivity(),"click_zj_recommend");
            NavigationManager.openRecommend(getActivity());
        } else {
            MobclickAgent.onEvent(getActivity(),"click_zj_login");
            NavigationManager.openLogin(getActivity());
        }
    }

    @OnClick(R.id.iv_search)
    public void onSearchClick(View view) {
        MobclickAgent.onEvent(getActivity(),"click_zj_search_btn");
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.iv_guide)
    public void closeGuide(View view) {
        // Stores the dismissed flag that finishLoading checks, so the guide is not shown again,
        // and restores the time-table entry that finishLoading hid.
        PrefsHelper.put("sp_key_catch_tv_show_guide", true);
        findViewById(R.id.layout_time_table).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_guide).setVisibility(View.GONE);
    }

    @OnClick(R.id.layout_more)
    public void onMoreClick(View view) {
        NavigationManager.openMore(getActivity());
    }

    /**
     * Chooses one of three states. Signed out shows the login prompt. Signed in with a null or
     * empty track list shows the recommendations prompt. Otherwise the local grid receives the
     * current track list. Every branch sets one of the two layouts to GONE and the other to
     * VISIBLE, so only one of them shows.
     */
    private void updateContentState() {
        if (UserManager.getInstance().isLoggedIn()) {

            List<PursueVideoBean> pursueVideoBeans = FavoriteManager.getInstance().getTrackList();
            if (pursueVideoBeans == null || pursueVideoBeans.isEmpty()) {
                findViewById(R.id.layout_has_track_tv).setVisibility(View.GONE);
                findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);

                ivNoData.setImageResource(R.drawable.catchtv_pic_notvafter);
                tvNoDataBtn.setText(getString(R.string.look_recommend));
                tvNoDataNotice.setText(getString(R.string.catch_tv_no_catching));
            } else {
                findViewById(R.id.layout_no_data).setVisibility(View.GONE);
                findViewById(R.id.layout_has_track_tv).setVisibility(View.VISIBLE);
                // Hands the freshly read list to the shared adapter and then redraws; rvMyVideos
                // holds this same adapter instance.
                getMineVideoAdapter().setHolderSet(pursueVideoBeans);
                rvMyVideos.getAdapter().notifyDataSetChanged();
            }
        } else {
            findViewById(R.id.layout_has_track_tv).setVisibility(View.GONE);
            findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
            ivNoData.setImageResource(R.drawable.catchtv_pic_nologin);
            tvNoDataBtn.setText(getString(R.string.login));
            tvNoDataNotice.setText(getString(R.string.catch_tv_no_login));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the track list each time the screen resumes, so changes made on other screens
        // and a new login are picked up.
        updateContentState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; between the two, onCatchTvListUpdated can run at
        // any point in the fragment's lifetime.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread because it touches views. Any post of TvListUpdatedEvent
     * rebuilds the local section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCatchTvListUpdated(TvListUpdatedEvent event) {
        updateContentState();
    }

    final void refreshData() {
        // The local section is rebuilt first. The column feed for the key zhuiju and the app
        // channel is then requested, and its result arrives through TrackerSubscriber.
        updateContentState();
        ApiHelper.loadColumns(getContext(), "zhuiju", DisplayUtil.getChannel(), new TrackerSubscriber());
    }

    /**
     * Redraws the local grid without re-reading the track list. Returns early when the views are
     * unbound or the grid holds a different adapter.
     */
    public void refreshMyVideos() {
        if (rvMyVideos == null) {
            return;
        }
        RecyclerView.Adapter adapter = rvMyVideos.getAdapter();
        if (!(adapter instanceof AZJMineVideoTrackAdapter)) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新Banner位数据
     */
    private void setBannerData(List<MediaInfo> banners) {
        // Each call builds a fresh adapter, replaces the banner's adapter and restarts auto play.
        final TrackFragmentBannerAdapter adapter = new TrackFragmentBannerAdapter();
        adapter.setHolderSet(banners);
        mBannerLayout.setAZJBannerLayoutAdapter(adapter);
        mBannerLayout.startAutoPlay();
    }

    /**
     * 用于填充本地追剧列表数据
     */
    public AZJMineVideoTrackAdapter getMineVideoAdapter() {
        // Lazy creation lets initAllViews and updateContentState share a single instance.
        if (mineVideoAdapter == null) {
            mineVideoAdapter = new AZJMineVideoTrackAdapter();
        }
        return mineVideoAdapter;
    }

    /**
     * 栏目数据加载回调
     */
    private class TrackerSubscriber extends BaseSubscriber {
        @Override
        public void onNext(Object o) {
            // onNext expects a ColumnResult.
            bindColumnResult((ColumnResult) o);
        }

        public void bindColumnResult(ColumnResult columnResult) {
            // Earlier boxes are dropped so that a refresh replaces the list instead of appending
            // to it. Banner boxes feed setBannerData and are not listed; if several arrive, each
            // one replaces the banner and the last one stays.
            boxResults.clear();
            for (ColumnResult.BoxResult boxResult : columnResult.getBoxes()) {
                if ("banner".equals(boxResult.getType())) {
                    setBannerData(boxResult.getVideos());
                } else {
                    boxResults.add(boxResult);
                }
            }
            // One full notify after the rebuild, since rows may have been added, removed or
            // changed type.
            rvTrackerTvGroups.getAdapter().notifyDataSetChanged();
            finishLoading();
        }

        @Override
        public void onError(Throwable e) {
            // The error is reported and loading is ended so the spinner does not stay on; boxes
            // from an earlier load stay in place.
            ErrorReporter.report(e);
            finishLoading();
        }

        /**
         * Shared ending for both outcomes. It stops pull-to-refresh, hides the initial loading
         * layout, and shows the guide over the time-table entry until closeGuide stores the
         * dismissed flag.
         */
        private void finishLoading() {
            refreshLayout.setRefreshing(false);
            if (mLoadingLayout != null) {
                if (mLoadingImage != null && mLoadingImage.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) mLoadingImage.getBackground()).start();
                }
                mLoadingLayout.setVisibility(View.GONE);
            }
            if (!PrefsHelper.get("sp_key_catch_tv_show_guide", false)) {
                findViewById(R.id.layout_time_table).setVisibility(View.INVISIBLE);
                findViewById(R.id.layout_guide).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty marker event; posting it makes a registered fragment rebuild its local track section.
     */
    public static class TvListUpdatedEvent {
    }
}
