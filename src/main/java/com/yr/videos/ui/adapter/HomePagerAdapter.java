/*
 * Binds a mixed home-page list of BoxInfo rows, choosing each row's layout and behaviour from its
 * item type: a banner, three-column and two-column video grids, a feed ad, a tool grid, a "more"
 * row, a depot tool strip and a footer. The library calls convert for every row, which hands off
 * to bindItem; video rows go on to bindVerticalVideo or bindHorizontalVideo. Each row's page index
 * lives in its own BoxInfo (pager), so paging survives rebinding. The showCount and currentPage
 * fields are shared by all rows and are overwritten on every bind or refresh. Clicks either open
 * screens, through NavigationManager or startActivity, or post HomeDataCurrentEvent on the default
 * EventBus.
 */
package com.yr.videos.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.umeng.analytics.MobclickAgent;
import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import com.yr.videos.advertisement.AZJFeedAdvertisementAgentView;
import com.yr.videos.bean.ToolBean;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.bean.depot.DKey;
import com.yr.videos.bean.event.HomeDataCurrentEvent;
import com.yr.videos.db.bean.BoxInfo;
import com.yr.videos.db.bean.ButtonInfo;
import com.yr.videos.db.bean.CardInfo;
import com.yr.videos.db.bean.VideoInfo;
import com.yr.videos.db.help.CardHelp;
import com.yr.videos.manager.AppDownloadManager;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.recycler.adapter.AZJVideoMainPagerAdapterH;
import com.yr.videos.recycler.adapter.AZJVideoMainPagerAdapterV;
import com.yr.videos.recycler.decoration.SimpleGridLayoutItemDecorationV;
import com.yr.videos.ui.MainActivity;
import com.yr.videos.ui.ManMovieActivity;
import com.yr.videos.ui.SortActivity;
import com.yr.videos.ui.SubjectActivity;
import com.yr.videos.ui.SubjectDetailActivity;
import com.yr.videos.ui.VipActivity;
import com.yr.videos.util.ClickUtils;
import com.yr.videos.widget.banner.AZJBannerLayout;
import com.yr.videos.widget.banner.MainChildBannerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePagerAdapter extends BaseMultiItemQuickAdapter<BoxInfo, BaseViewHolder> {
    /**
     * Scratch value shared by every video row: the visible item count of whichever row was bound
     * or refreshed last.
     */
    private int showCount;
    /**
     * Used only inside the refresh handlers, to hold the page that follows the row's current
     * pager.
     */
    private int currentPage;

    /**
     * Chooses what the "more" row (type 7) opens when tapped; when empty, that row ignores taps.
     */
    private String cardType;
    private String hintText;
    /**
     * Holds the constructor's column argument and is passed as the channel to every openDepot
     * call.
     */
    private String channelId;
    /**
     * Holds the constructor's colId, used as the column for depot screens opened from the "more"
     * row and the depot tool strip.
     */
    private int columnId;
    private int layoutType;
    /**
     * When it contains "vip", video rows show the VIP title badge.
     */
    private String titleNoteTag;

    /**
     * super(null) starts the adapter with no data. Each addItemType maps an item type number to
     * its layout, so these numbers must match the types the BoxInfo rows report. Types 2 and 3
     * share one layout and differ only in how they are bound.
     */
    public HomePagerAdapter(String column, String hintText, String cardType, int colId, int layoutType, String titleNoteTag) {
        super(null);

        addItemType(1, R.layout.fg_rec_item_banner);

        addItemType(2, R.layout.fg_homepage_item_vertical_video);
        addItemType(3, R.layout.fg_homepage_item_vertical_video);

        addItemType(4, R.layout.item_flow_media_ad_view);
        addItemType(6, R.layout.fg_rec_item_tool_test);

        addItemType(7, R.layout.fg_rec_item_more_test);

        addItemType(8, R.layout.fg_rec_item_depot_tool);

        addItemType(16, R.layout.azj_item_recycler_view_foot);

        this.channelId = column;
        this.hintText = hintText;
        this.cardType= cardType;
        this.columnId = colId;
        this.layoutType = layoutType;
        this.titleNoteTag = titleNoteTag;
    }
    /**
     * Called by the library for every row that is bound; it only forwards to bindItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, BoxInfo item) {
        bindItem(helper,item);
    }

    /**
     * Dispatches on the holder's view type. Types with no case, including the footer (16), bind
     * nothing.
     */
    protected void bindItem(BaseViewHolder holder, BoxInfo item) {
        switch (holder.getItemViewType()) {
            case 1:
                AZJBannerLayout bannerLayout = holder.getView(R.id.azj_banner_layout);
                // The banner fills the screen width and keeps a 750:350 ratio; for example, a 1080
                // px wide screen gives a height of 1080 * 350 / 750 = 504 px.
                ViewGroup.LayoutParams bannerParams = bannerLayout.getLayoutParams();
                bannerParams.width = DimensionUtil.getWidthPixels(mContext);
                bannerParams.height = (int) ((bannerParams.width * 350f) / 750f);
                bannerLayout.setLayoutParams(bannerParams);
                // The banner adapter is created again only when the row's video set changes, and
                // auto play is restarted on every bind.
                if(!(bannerLayout.getAZJBannerLayoutAdapter() instanceof MainChildBannerAdapter)
                        || !bannerLayout.getAZJBannerLayoutAdapter().getHolderSet().equals(item.getVideos())){
                    MainChildBannerAdapter adapter = new MainChildBannerAdapter();
                    adapter.setHolderSet(item.getVideos());
                    bannerLayout.setAZJBannerLayoutAdapter(adapter);
                }
                bannerLayout.startAutoPlay();
                break;
            case 2:
                bindVerticalVideo(holder, item);
                break;
            case 3:
                bindHorizontalVideo(holder, item);
                break;
            case 4:
                AZJFeedAdvertisementAgentView advertisementView = holder.getView(R.id.advertisement_agent_view);
                // The ad is the screen width minus 16 dp and has a 1280:720 shape. For example, at
                // 1080 px wide and density 3, the margin is 48, the width 1032 and the height
                // (int)(1032 * 720 / 1280) = 580.
                int margin = DimensionUtil.dp2valueInt(mContext, 16.0f);
                int width = DimensionUtil.getWidthPixels(mContext)-margin;
                ViewGroup.LayoutParams params = advertisementView.getLayoutParams();
                params.width = width;
                params.height = (int) (width * 720f / 1280f);
                advertisementView.setLayoutParams(params);
                AZJAdvertisementHost host = item.getAdvertisementHost();
                String tag = item.getAdvertisementTag();
                // When the row has no host, nothing is bound and the recycled view is left as it
                // was.
                if (host != null) {
                    advertisementView.bindAdvertisement(host,tag);
                }
                break;
            case 6:
                RecyclerView toolRv = holder.getView(R.id.rv_tools);
                // Every bind builds a new five-column grid, adapter and click listener, and
                // replaces the ones set on this RecyclerView before.
                toolRv.setLayoutManager(new GridLayoutManager(mContext,5,GridLayoutManager.VERTICAL,false));
                ToolsAdapter toolsAdapter = new ToolsAdapter();
                toolRv.setAdapter(toolsAdapter);
                toolsAdapter.setNewData(item.tools);
                /**顶栏工具列表item跳转事件*/
                toolsAdapter.setOnItemClickListener((adapter, view, pos) -> {
                    // The listener reads the adapter's data when the tap happens, so it always
                    // sees the list given to setNewData. A type that matches no case does nothing.
                    List<ToolBean> beans = adapter.getData();
                    switch (beans.get(pos).getType()) {
                        case "jump_down":
                            AppDownloadManager.getInstance().startDownload(beans.get(pos).getTitle(),beans.get(pos).getLink());
                            break;
                        case "jump_timetable":
                            NavigationManager.openTimetable(mContext);
                            break;
                        case "jump_col"://栏目id
                            Intent intent = new Intent(mContext,ManMovieActivity.class);
                            intent.putExtra("col",beans.get(pos).getCol());
                            intent.putExtra("title",beans.get(pos).getTitle());
                            mContext.startActivity(intent);
                            break;
                        case "jump_cid":
                            ToolBean toolBean = beans.get(pos);
                            // An empty cid falls back to tab 1, so "" gives 1 and "3" gives 3. A
                            // null or non-numeric cid makes parseInt throw NumberFormatException.
                            int cid = Integer.parseInt("".equals(toolBean.getCid()) ? "1" : toolBean.getCid());
                            EventBus.getDefault().post(new HomeDataCurrentEvent(cid));
                            break;
                        case "jump_web":
                            toolBean = beans.get(pos);
                            NavigationManager.openWeb(mContext, toolBean.getLink());
                            break;
                        case "jump_nav":
                            Intent intent1 = null;
                            String nav = beans.get(pos).getNav();
                            // A null nav throws NullPointerException in this switch. Nav "2" and
                            // "4" cast the context to MainActivity, so they only work when the
                            // adapter was built with that activity. Values with no case leave
                            // intent1 null, and nothing is started.
                            switch(nav) {
                                case "1":
                                    intent1 = new Intent(mContext, SubjectActivity.class);
                                    break;
                                case "2":
                                    ((MainActivity)mContext).selectTab(2);
                                    break;
                                case "3":
                                    intent1 = new Intent(mContext, SortActivity.class);
                                    break;
                                case "4":
                                    // The stored load count is reset to 0 before the activity
                                    // shows the guess-you-like view.
                                    PrefsHelper.putInt("sp_key_guess_you_like_load_sum", 0);
                                    ((MainActivity)mContext).showGuessYouLike();
                                    break;
                                case "5":
                                    intent1 = new Intent(mContext, VipActivity.class);
                                    break;
                            }
                            if (intent1 != null) {
                                mContext.startActivity(intent1);
                            }
                            break;
                    }
                });
                break;
            case 7://更多列表
                // The hint text and click behaviour come from the constructor, so every "more" row
                // in this adapter acts the same way.
                holder.setText(R.id.item_hint_view,hintText);
                holder.setOnClickListener(R.id.item_container_layout,v -> {
                    if (TextUtils.isEmpty(cardType)) {
                        return;
                    }
                    switch (cardType) {
                        case "jump_timetable":
                            NavigationManager.openTimetable(mContext);
                            break;
                        case "home_card":
                            mContext.startActivity(new Intent(mContext, SubjectActivity.class));
                            break;
                        case "normal_card":
                            // Opens the depot for this adapter's column and channel, using the
                            // same default filter values as a depot tool that has no dKey.
                            NavigationManager.openDepot(mContext, columnId, channelId, "0", "全部", "全部");
                            break;
                    }
                });
                break;
            case 8:
                // Returning here leaves a row with no tools completely unbound.
                if (item == null || item.getTools() == null) {
                    return;
                }
                List<ToolBean> tools = item.getTools();
                // The number of labels filled in is the smaller of the tool count and the layout's
                // child count; 6 tools and 4 children show only the first 4. Children past that
                // count are not touched here.
                int random = ((LinearLayout)holder.getView(R.id.fg_depot_tool_layout)).getChildCount();
                for (int i = 0; i < Math.min(tools.size(),random); i++) {
                    ToolBean bean = tools.get(i);
                    // Each child is cast to TextView, so every child of the strip's layout must be
                    // a TextView.
                    TextView toolView = (TextView) ((LinearLayout)holder.getView(R.id.fg_depot_tool_layout)).getChildAt(i);
                    toolView.setVisibility(View.VISIBLE);
                    toolView.setText(bean.getName());
                    toolView.setOnClickListener(view -> {
                        // A tap is dropped when ClickUtils.isFastClick reports true for this view.
                        if (ClickUtils.isFastClick(view)) {
                            return;
                        }
                        MobclickAgent.onEvent(mContext, "sub_tab");
                        DKey dKey = bean.getdKey();
                        // Without a dKey the depot opens with fixed default filters; with one, its
                        // genres, area and time are used.
                        String genres = dKey != null ? dKey.getGenres() : "0";
                        String area = dKey != null ? dKey.getArea() : "全部";
                        String time = dKey != null ? dKey.getTime() : "全部";
                        String url = bean.getUrl();
                        String type = bean.getType();
                        String cid = bean.getCid();
                        // A null type, or a type that matches no case, makes the tap do nothing
                        // beyond the analytics event.
                        if (type != null) {
                            switch (type) {
                                case "jump_timetable":
                                    NavigationManager.openTimetable(mContext);
                                    break;
                                case "jump_depot":
                                    NavigationManager.openDepot(mContext, columnId, channelId, genres, area, time);
                                    break;
                                case "jump_web":
                                    NavigationManager.openWeb(mContext, url);
                                    break;
                                case "jump_subject":
                                    Intent intent1 = new Intent(mContext, SubjectDetailActivity.class);
                                    // Without a cid, jump_subject opens nothing.
                                    if(cid != null){
                                        intent1.putExtra("cid", cid);
                                        mContext.startActivity(intent1);
                                    }
                                    break;
                            }
                        }
                    });
                }
                break;
            case 16:
            default:
                break;
        }
    }

    /**
     * Binds a three-column video row. Whether botton_left has a title decides the button layout.
     * With a title, both the enter and refresh slots are shown: enter takes botton_left's title
     * and refresh takes botton_right's. Without one, botton_center may take the enter slot alone.
     * The grid shows one page of the row's videos, chosen by the pager stored in the item.
     */
    private void bindVerticalVideo(BaseViewHolder holder, BoxInfo item){
        ButtonInfo refreshButtonInfo = item.botton_left;
        ButtonInfo leftInfo = item.botton_right;
        ButtonInfo centerBtnInfo = item.botton_center;
        List<VideoInfo> videoList = item.getVideos();
        List<VideoInfo> showList = new ArrayList<>();
        // The badge is set only when the tag matches; this method never clears it.
        if( !TextUtils.isEmpty(titleNoteTag) && titleNoteTag.contains("vip")){
            holder.setImageResource(R.id.title_note, R.drawable.ic_vip_note);
        }
        int tabVisibility = TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE;
        // BaseViewHolder.setGone with false sets the view to GONE, so the tab info layout is
        // always hidden here.
        holder.setGone(R.id.fg_rec_tab_info_lyt, false);
        // The visibility is changed only when it differs, which avoids a needless layout pass on
        // recycled holders.
        if (holder.getView(R.id.fg_item_tab_layout).getVisibility() != tabVisibility) {
            holder.getView(R.id.fg_item_tab_layout).setVisibility(tabVisibility);
        }

        if (tabVisibility != View.GONE) {
            holder.setText(R.id.fg_rec_tab_title, item.getTitle());
        }

        int visibility;
        if (refreshButtonInfo != null && !TextUtils.isEmpty(refreshButtonInfo.getTitle())) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        // Both slots follow botton_left. When it has a title, botton_right must be non-null, or
        // the getTitle call below throws NullPointerException.
        holder.getView(R.id.fg_item_refresh_lyt).setVisibility(visibility);
        holder.getView(R.id.fg_item_enter_lyt).setVisibility(visibility);
        if (visibility != View.GONE) {
            holder.setText(R.id.fg_rec_enter_btn, refreshButtonInfo.getTitle());
            holder.setText(R.id.fg_rec_refresh_btn, leftInfo.getTitle());
        } else if(centerBtnInfo != null && !TextUtils.isEmpty(centerBtnInfo.getTitle())){
            holder.getView(R.id.fg_item_enter_lyt).setVisibility(View.VISIBLE);
            holder.setText(R.id.fg_rec_enter_btn, centerBtnInfo.getTitle());
            // The weight is set only when the parent is a LinearLayout, letting the lone center
            // button take the whole row width.
            ViewGroup.LayoutParams layoutParams = holder.getView(R.id.fg_item_enter_lyt).getLayoutParams();
            if(layoutParams instanceof LinearLayout.LayoutParams){
                ((LinearLayout.LayoutParams)layoutParams).weight = 1.0f;
                holder.getView(R.id.fg_item_enter_lyt).setLayoutParams(layoutParams);
            }
        }

        RecyclerView recyclerView = holder.getView(R.id.rv_video_data);
        // Recycled holders keep their layout manager and decoration, so each is added only once.
        // Without the count check, every rebind would add another decoration and the spacing would
        // grow.
        if (recyclerView != null && recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        }

        if (recyclerView != null && recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(new SimpleGridLayoutItemDecorationV(mContext));
        }

        // Page p shows indices p*showCount up to p*showCount+showCount-1, clipped to the list
        // size. For example, with show_num 6, 14 videos and pager 2, only indices 12 and 13 are
        // added.
        showCount = Math.min(item.getShow_num(), videoList.size());
        for (int i = 0; i < showCount; i++) {
            if (item.getPager() * showCount + i < videoList.size()) {
                showList.add(videoList.get(item.getPager() * showCount + i));
            }
        }

        // An adapter that is already of this type is reused and only its holder set is replaced;
        // any other adapter, or none, is replaced with a new one.
        if (recyclerView != null && !(recyclerView.getAdapter() instanceof AZJVideoMainPagerAdapterV)) {
            AZJVideoMainPagerAdapterV adapter = new AZJVideoMainPagerAdapterV();
            adapter.setHolderSet(showList);
            recyclerView.setAdapter(adapter);
        } else if (recyclerView != null) {
            ((AZJVideoMainPagerAdapterV) recyclerView.getAdapter()).setHolderSet(showList);
        }
        // The lambda captures this bind's showList, videoList and recyclerView. A later bind of
        // the same holder replaces the listener, so it never acts on a stale row.
        holder.setOnClickListener(R.id.fg_item_enter_lyt, v -> {
            MobclickAgent.onEvent(mContext, "item_enter");
            // botton_left takes precedence: while it has a title, the center button's action never
            // runs.
            if(refreshButtonInfo != null && !TextUtils.isEmpty(refreshButtonInfo.getTitle())){
                // A missing type makes the tap do nothing beyond the analytics event.
                String jumpType = refreshButtonInfo.getType();
                if (jumpType == null) {
                    return;
                }
                switch (jumpType) {
                    case "jump_card":
                        // Every stored card whose cid equals jump_cid posts its tab index. Several
                        // matches post several events, and no match posts nothing.
                        List<CardInfo> cardInfoList = CardHelp.HELP.loadAll();
                        if (cardInfoList.size() > 0) {
                            for (CardInfo info : cardInfoList) {
                                if (info.getCid() == refreshButtonInfo.getJump_cid()) {
                                    EventBus.getDefault().post(new HomeDataCurrentEvent(info.getTabindex()));
                                }
                            }
                        }
                        break;
                    case "jump_url":
                        NavigationManager.openWeb(mContext, refreshButtonInfo.getJump_url());
                        break;
                }
            }else if(centerBtnInfo != null){
                String jumpType = centerBtnInfo.getType();
                int jump_cid = centerBtnInfo.getJump_cid();
                MobclickAgent.onEvent(mContext, "item_center");
                if (jumpType == null) {
                    return;
                }
                switch (jumpType) {
                    case "jump_card":
                        // A negative jump_cid is ignored. Unlike botton_left, this posts the cid
                        // itself rather than a looked-up tab index.
                        if(jump_cid >= 0){
                            EventBus.getDefault().post(new HomeDataCurrentEvent(centerBtnInfo.getJump_cid()));
                        }
                        break;
                    case "jump_url":
                        NavigationManager.openWeb(mContext, centerBtnInfo.getJump_url());
                        break;
                    case "jump_depot":
                        DKey key = centerBtnInfo.getdKey();
                        if(key != null){
                            NavigationManager.openDepot(mContext, centerBtnInfo.getJump_cid(), channelId,
                                    key.getGenres(), key.getArea(), key.getTime());
                        }else{
                            NavigationManager.openDepot(mContext, centerBtnInfo.getJump_cid(), channelId, "0", "全部", "全部");
                        }
                        break;
                    case "jump_subject":
                        Intent intent1 = new Intent(mContext, SubjectDetailActivity.class);
                        if(jump_cid >= 0){
                            // The cid is sent as a string, matching the string extra that the
                            // depot tool strip sends.
                            intent1.putExtra("cid", String.valueOf(jump_cid));
                            mContext.startActivity(intent1);
                        }
                        break;
                }
            }
        });

        // Advances the row's page, wrapping to 0 when the page after the next one would run past
        // the end. With show_num 6 and 18 videos, pager goes 0→1 (12 ≤ 18), then 1→2 (18 ≤ 18),
        // then 2→0 (24 > 18). With fewer videos than show_num, only the animation plays. The new
        // pager is kept in the item, so it survives rebinding.
        holder.setOnClickListener(R.id.fg_item_refresh_lyt, v -> {
            MobclickAgent.onEvent(mContext, "item_refresh");
            holder.getView(R.id.fg_item_refresh_img).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_refresh));
            if (videoList.size() < item.getShow_num()) {
                return;
            }
            currentPage = item.getPager() + 1;
            if ((currentPage + 1) * item.getShow_num() > videoList.size()) {
                item.setPager(0);
            } else {
                item.setPager(currentPage);
            }

            showCount = Math.min(item.getShow_num(), videoList.size());
            // The same showList given to the adapter at bind time is cleared and refilled, then
            // handed over again so the adapter redraws.
            showList.clear();
            for (int i = 0; i < showCount; i++) {
                if (item.getPager() * showCount + i < videoList.size()) {
                    showList.add(videoList.get(item.getPager() * showCount + i));
                }
            }
            if (recyclerView != null && recyclerView.getAdapter() instanceof AZJVideoMainPagerAdapterV) {
                ((AZJVideoMainPagerAdapterV) recyclerView.getAdapter()).setHolderSet(showList);
            }
        });
    }

    /**
     * Works like bindVerticalVideo but with a two-column grid and AZJVideoMainPagerAdapterH. Its
     * botton_left handler skips jump_card for a negative cid and adds jump_col. Its center
     * jump_card posts the cid without checking its sign.
     */
    private void bindHorizontalVideo(BaseViewHolder holder, BoxInfo item){
        ButtonInfo refreshButtonInfo = item.botton_left;
        ButtonInfo leftInfo = item.botton_right;
        ButtonInfo centerBtnInfo = item.botton_center;
        List<VideoInfo> videoList = item.getVideos();
        int tabVisibility = TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE;
        List<VideoInfo> showList = new ArrayList<>();

        if( !TextUtils.isEmpty(titleNoteTag) && titleNoteTag.contains("vip")){
            holder.setImageResource(R.id.title_note, R.drawable.ic_vip_note);
        }
        holder.setGone(R.id.fg_rec_tab_info_lyt, false);
        if (holder.getView(R.id.fg_item_tab_layout).getVisibility() != tabVisibility) {
            holder.getView(R.id.fg_item_tab_layout).setVisibility(tabVisibility);
        }

        if (tabVisibility != View.GONE) {
            holder.setText(R.id.fg_rec_tab_title, item.getTitle());
        }

        /***左右按钮，中间按钮显示控制*/
        int visibility;
        if (refreshButtonInfo != null && !TextUtils.isEmpty(refreshButtonInfo.getTitle())) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        // When botton_left has a title, botton_right must be non-null, or the getTitle call below
        // throws NullPointerException.
        holder.getView(R.id.fg_item_enter_lyt).setVisibility(visibility);
        holder.getView(R.id.fg_item_refresh_lyt).setVisibility(visibility);
        if (visibility != View.GONE) {
            holder.setText(R.id.fg_rec_enter_btn, refreshButtonInfo.getTitle());
            holder.setText(R.id.fg_rec_refresh_btn, leftInfo.getTitle());
        } else if(centerBtnInfo != null && !TextUtils.isEmpty(centerBtnInfo.getTitle())){
            holder.getView(R.id.fg_item_enter_lyt).setVisibility(View.VISIBLE);
            holder.setText(R.id.fg_rec_enter_btn, centerBtnInfo.getTitle());
            ViewGroup.LayoutParams layoutParams = holder.getView(R.id.fg_item_enter_lyt).getLayoutParams();
            if(layoutParams instanceof LinearLayout.LayoutParams){
                ((LinearLayout.LayoutParams)layoutParams).weight = 1.0f;
                holder.getView(R.id.fg_item_enter_lyt).setLayoutParams(layoutParams);
            }
        }

        RecyclerView recyclerView = holder.getView(R.id.rv_video_data);
        if (recyclerView != null && recyclerView.getLayoutManager() == null) {
            // Two columns, against three in the vertical row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        }

        if (recyclerView != null && recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(new SimpleGridLayoutItemDecorationV(mContext));
        }

        // Same paging as the vertical row: page p covers indices p*showCount onward, clipped to
        // the list size.
        showCount = Math.min(item.getShow_num(), videoList.size());
        for (int i = 0; i < showCount; i++) {
            if (item.getPager() * showCount + i < videoList.size()) {
                showList.add(videoList.get(item.getPager() * showCount + i));
            }
        }

        if (recyclerView != null && !(recyclerView.getAdapter() instanceof AZJVideoMainPagerAdapterH)) {
            AZJVideoMainPagerAdapterH adapter = new AZJVideoMainPagerAdapterH();
            adapter.setHolderSet(showList);
            recyclerView.setAdapter(adapter);
        } else if (recyclerView != null) {
            ((AZJVideoMainPagerAdapterH) recyclerView.getAdapter()).setHolderSet(showList);
        }

        // As in the vertical row, botton_left wins whenever it has a title, and the center button
        // acts only otherwise.
        holder.setOnClickListener(R.id.fg_item_enter_lyt, v -> {
            MobclickAgent.onEvent(mContext, "item_enter");
            if(refreshButtonInfo != null && !TextUtils.isEmpty(refreshButtonInfo.getTitle())){
                String jumpType = refreshButtonInfo.getType();
                int jump_cid = refreshButtonInfo.getJump_cid();
                if (jumpType == null) {
                    return;
                }
                switch (jumpType) {
                    case "jump_card":
                        // A negative jump_cid skips the card lookup. Otherwise every stored card
                        // with a matching cid posts its tab index.
                        if(jump_cid >= 0){
                            List<CardInfo> cardInfoList = CardHelp.HELP.loadAll();
                            if (cardInfoList.size() > 0) {
                                for (CardInfo info : cardInfoList) {
                                    if (info.getCid() == refreshButtonInfo.getJump_cid()) {
                                        EventBus.getDefault().post(new HomeDataCurrentEvent(info.getTabindex()));
                                    }
                                }
                            }
                        }
                        break;
                    case "jump_url":
                        NavigationManager.openWeb(mContext, refreshButtonInfo.getJump_url());
                        break;
                    case "jump_col":
                        // An empty jump_col ignores the tap. Otherwise the column and
                        // botton_left's title are passed to ManMovieActivity.
                        if(TextUtils.isEmpty(refreshButtonInfo.getJump_col())){
                            return;
                        }
                        Intent intent = new Intent(mContext,ManMovieActivity.class);
                        intent.putExtra("col",refreshButtonInfo.getJump_col());
                        intent.putExtra("title",refreshButtonInfo.getTitle());
                        mContext.startActivity(intent);
                        break;
                }
            }else if(centerBtnInfo != null){
                String jumpType = centerBtnInfo.getType();
                int jump_cid = centerBtnInfo.getJump_cid();
                MobclickAgent.onEvent(mContext, "item_center");
                if (jumpType == null) {
                    return;
                }
                switch (jumpType) {
                    case "jump_card":
                        // The cid is posted as given, even when it is negative.
                        EventBus.getDefault().post(new HomeDataCurrentEvent(centerBtnInfo.getJump_cid()));
                        break;
                    case "jump_url":
                        NavigationManager.openWeb(mContext, centerBtnInfo.getJump_url());
                        break;
                    case "jump_depot":
                        DKey key = centerBtnInfo.getdKey();
                        if(key != null){
                            NavigationManager.openDepot(mContext, centerBtnInfo.getJump_cid(), channelId,
                                    key.getGenres(), key.getArea(), key.getTime());
                        }else{
                            NavigationManager.openDepot(mContext, centerBtnInfo.getJump_cid(), channelId, "0", "全部", "全部");
                        }
                        break;
                    case "jump_subject":
                        Intent intent1 = new Intent(mContext, SubjectDetailActivity.class);
                        if(jump_cid >= 0){
                            intent1.putExtra("cid", String.valueOf(jump_cid));
                            mContext.startActivity(intent1);
                        }
                        break;
                }
            }
        });

        // Same wrap rule as the vertical row: with show_num 4 and 8 videos, pager goes 0→1 (8 ≤
        // 8), then 1→0 (12 > 8).
        holder.setOnClickListener(R.id.fg_item_refresh_lyt, v -> {
            MobclickAgent.onEvent(mContext, "item_refresh");
            holder.getView(R.id.fg_item_refresh_img).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_refresh));
            if (videoList.size() < item.getShow_num()) {
                return;
            }
            currentPage = item.getPager() + 1;
            if ((currentPage + 1) * item.getShow_num() > videoList.size()) {
                item.setPager(0);
            } else {
                item.setPager(currentPage);
            }

            showCount = Math.min(item.getShow_num(), videoList.size());
            // The list the adapter already holds is refilled in place and then set again, so the
            // adapter shows the new page.
            showList.clear();
            for (int i = 0; i < showCount; i++) {
                if (item.getPager() * showCount + i < videoList.size()) {
                    showList.add(videoList.get(item.getPager() * showCount + i));
                }
            }
            if (recyclerView != null && recyclerView.getAdapter() instanceof AZJVideoMainPagerAdapterH) {
                ((AZJVideoMainPagerAdapterH) recyclerView.getAdapter()).setHolderSet(showList);
            }
        });
    }
}
