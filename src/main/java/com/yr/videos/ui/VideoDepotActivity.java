/*
 * Shows a paged list of videos for one category, filtered by genre, area and time, with
 * pull-to-refresh and load-more. initAllDatum reads the category, the preselected filters and the
 * three card lists from the Intent. setupViews then wires the list and builds one tappable chip
 * per card, and loadData(1) requests the first page. Each request goes through ApiHelper with a
 * SubjectObserver that carries its page number, so page 1 replaces the adapter's items and later
 * pages append to them. The observer and the load-more listener share isLoadingMore, hasNoMore and
 * the last response in subjectList to decide whether, and which, next page to fetch.
 */
package com.yr.videos.ui;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yr.videos.R;
import com.yr.videos.bean.depot.Card;
import com.yr.videos.bean.subject.SjList;
import com.yr.videos.bean.subject.SjVideo;
import com.yr.videos.recycler.adapter.AZJVideoDepotAdapter;
import com.yr.videos.recycler.holder.AZJVideoDepotViewHolderContainer;
import com.yr.videos.recycler.holder.AZJVideoDepotViewHolderFoot;
import com.yr.videos.util.DisplayUtil;
import com.yr.videos.util.NetworkUtil;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.ApiHelper;
import com.yr.videos.widget.YRecyclerView;
import com.yr.videos.BaseSubscriber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * As the swipe listener, a pull-down calls onRefresh, which reloads from page 1 with the current
 * filter values.
 */
public class VideoDepotActivity extends BaseActivityAZJ implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_web_title)
    protected TextView mTitleView;
    @BindView(R.id.depot_recycle_view)
    protected YRecyclerView recyclerView;
    @BindView(R.id.tv_loading_name)
    protected TextView mLoadText;
    @BindView(R.id.iv_loading)
    protected ImageView mLoadImg;
    @BindView(R.id.swipe_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.depot_tab_menu)
    protected LinearLayout mMenuLayout;
    @BindView(R.id.ll_loading)
    protected LinearLayout mLoadingView;
    @BindView(R.id.menu_info_layout)
    protected RelativeLayout mMenuInfoLayout;
    @BindView(R.id.menu_info_text)
    protected TextView mMenuInfo;
    @BindView(R.id.depot_genres_layout)
    protected LinearLayout mGenresMenuLayout;
    @BindView(R.id.depot_tab_genres_scroll)
    protected HorizontalScrollView mGenresMenuRecycle;
    @BindView(R.id.depot_area_layout)
    protected LinearLayout mAreaMenuLayout;
    @BindView(R.id.depot_tab_area_scroll)
    protected HorizontalScrollView mAreaMenuRecycle;
    @BindView(R.id.depot_time_layout)
    protected LinearLayout mTimeMenuLayout;
    @BindView(R.id.depot_tab_time_scroll)
    protected HorizontalScrollView mTimeMenuRecycle;

    /**
     * Built lazily by getDepotAdapter. It must not be built before initAllDatum has filled the
     * card lists, because it copies them into its Bundle.
     */
    private AZJVideoDepotAdapter depotAdapter;
    /**
     * Set from the "cid" extra, or -1 when that extra is missing. Sent with every page request.
     */
    private int categoryId;
    /**
     * The most recent successful response. LoadMoreListener reads its current page to choose the
     * next page, and it stays null until the first response arrives.
     */
    private SjList subjectList;
    /**
     * Genres are tracked by card id (genresId, sent to the server) and by the title shown
     * (genresTitle, used by refreshGenresSelection). Area and time are tracked by title only.
     */
    String genresId, genresTitle;
    String timeTitle;
    String areaTitle;
    private String depotTitle;
    /**
     * Each list is replaced by the Intent extras in initAllDatum. Chips are built in list order,
     * so child index i of a menu layout matches card i.
     */
    private List<Card> genresCards = new ArrayList<>();
    private List<Card> areaCards = new ArrayList<>();
    private List<Card> timeCards = new ArrayList<>();

    @OnClick(R.id.menu_info_layout)
    public void menu_info_layout(View view) {  //点击弹出菜单
        // The popup opens only when the menu is currently INVISIBLE. The tapped info bar is hidden
        // while the menu is shown.
        if (mMenuLayout.getVisibility() == View.INVISIBLE) {
            mMenuLayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.INVISIBLE);
            // The animation slides the menu down from one full measured height above its place to
            // 0 over 300 ms. Example: a menu 240 px tall starts at translationY -240. If the menu
            // has not been measured yet, the height is 0 and the menu simply appears.
            ObjectAnimator menuAnimator = ObjectAnimator.ofFloat(mMenuLayout, "translationY", -mMenuLayout.getMeasuredHeight(), 0);
            menuAnimator.setDuration(300);
            menuAnimator.setInterpolator(new FastOutSlowInInterpolator());
            menuAnimator.start();
        }
    }

    @OnClick(R.id.iv_find)
    public void iv_find(View view) {
        Intent intent = new Intent(this, SearchActivity.class);
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
        startActivity(intent);
    }

    @OnClick(R.id.tool_bar_arrow)
    public void tool_bar_arrow(View view) {
        finish();
    }

    ObjectAnimator menuAnimator;
    private boolean isLoadingMore = false;
    private boolean hasNoMore = false;

    //显示载入视图
    private void showLoadState(int state) {
        // Each call makes the loading panel visible. State 0 is loading, 1 is no network and 2 is
        // load failure; any other value only shows the panel without changing its text or image.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            switch (state) {
                case 0://正在加载
                    Drawable drawable = mLoadImg.getBackground();
                    // The frame animation starts only if the image background is an
                    // AnimationDrawable. Cases 1 and 2 replace that background with a static 48 dp
                    // image.
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).start();//开始帧动画
                    }
                    mLoadText.setText("数据加载中...");
                    break;
                case 1://网络未连接
                    mLoadImg.setBackgroundResource(R.drawable.img_empty_no_network);
                    mLoadImg.getLayoutParams().width = DisplayUtil.dp2px(this, 48);
                    mLoadImg.getLayoutParams().height = DisplayUtil.dp2px(this, 48);
                    mLoadImg.requestLayout();
                    mLoadText.setText("网络链接不可用...");
                    break;
                case 2://数据未加载到
                    mLoadImg.setBackgroundResource(R.drawable.img_empty_no_video);
                    mLoadImg.getLayoutParams().width = DisplayUtil.dp2px(this, 48);
                    mLoadImg.getLayoutParams().height = DisplayUtil.dp2px(this, 48);
                    mLoadImg.requestLayout();
                    mLoadText.setText("数据加载失败,点击重试...");
                    break;
            }
        }
    }

    //隐藏载入视图
    private void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acivity_video_depot_layout;
    }

    @Override
    protected void initAllViews() {
    }

    @Override
    protected void initAllDatum() {
        // Extras are read only when "cid" is present. Otherwise the filter fields stay null and
        // the card lists stay empty, and loading still proceeds.
        if (getIntent().hasExtra("cid")) {
            genresId = getIntent().getStringExtra("genres_key");
            // An empty or missing genre falls back to "0", and area and time fall back to "全部". A
            // card whose id or title equals these defaults is shown as selected when the menus are
            // built.
            genresId = TextUtils.isEmpty(genresId) ? "0" : genresId;

            areaTitle = getIntent().getStringExtra("area_key");
            areaTitle = TextUtils.isEmpty(areaTitle) ? "全部" : areaTitle;

            timeTitle = getIntent().getStringExtra("time_key");
            timeTitle = TextUtils.isEmpty(timeTitle) ? "全部" : timeTitle;

            categoryId = getIntent().getIntExtra("cid", -1);
            depotTitle = getIntent().getStringExtra("title");//片库名称
            areaCards = (List<Card>) getIntent().getSerializableExtra("area_map");
            timeCards = (List<Card>) getIntent().getSerializableExtra("time_map");


            if (getIntent().hasExtra("genres_map")) {
                genresCards = (List<Card>) getIntent().getSerializableExtra("genres_map");
            }
        }
        // The order matters here. Showing the loading panel comes first so setupViews can hide it
        // again when there are no genre cards. setupViews must run before loadData, because the
        // response handler looks up holders in the list that setupViews attaches to the adapter.
        showLoadState(0);//显示载入视图
        setupViews();
        loadData(1);
    }

    /**
     * These maps go from a filter key to its chip: genre card id for genres, card title for area
     * and time. Click handlers use them to deselect the old chip and select the new one. A
     * duplicate key keeps only the last chip built.
     */
    private ConcurrentHashMap<String, TextView> timeViews = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, TextView> areaViews = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, TextView> genresViews = new ConcurrentHashMap<>();

    //加载数据,page 1
    private void loadData(int page) {
        // The request is disposed on ON_DESTROY, so a late response does not reach the observer
        // after the activity is destroyed. A new SubjectObserver is created for each call so its
        // page number stays tied to its request.
        AutoDisposeConverter<SjList> autoDispose = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
        ApiHelper.getDepotSubjects(this,genresId,areaTitle,timeTitle, categoryId, page, autoDispose, new SubjectObserver(page));
    }

    private void buildFilterMenus() {
        // Chips are padded 13 dp on the left and right and 8 dp on the top and bottom. These
        // padding values are computed once and reused for all three menus.
        int itemTextPaddingHor = DisplayUtil.dp2px(getBaseContext(), 13);
        int itemTextPaddingVer = DisplayUtil.dp2px(getBaseContext(), 8);
        for (Card card : genresCards) {
            TextView textView = new TextView(getBaseContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.videos_res_color_depot_filter_item_text, null));
            textView.setBackground(getResources().getDrawable(R.drawable.videos_res_drawable_depot_filter_item_bg));
            textView.setGravity(Gravity.CENTER);
            ViewCompat.setPaddingRelative(textView, itemTextPaddingHor, itemTextPaddingVer, itemTextPaddingHor, itemTextPaddingVer);
            // The genre chip carries the card id as its tag, and the click handler reads it back
            // as the new genresId. Area and time chips instead use their visible text as the key.
            textView.setTag(R.id.genres_key, card.getId());
            textView.setText(card.getTitle());


            // Each click handler runs in the same order: deselect the chip stored under the old
            // key, store the new key, select the new chip, scroll the menu to the chip's left
            // edge, show the refresh spinner, hide the popup menu, and scroll the list to the top.
            // It then passes the key to the adapter and reloads page 1 through onRefresh.
            textView.setOnClickListener(v -> {
                //先取消原来的,选上现在的
                if (genresViews.containsKey(genresId)) {
                    genresViews.get(genresId).setSelected(false);
                }
                genresId = (String) v.getTag(R.id.genres_key);
                genresTitle = ((TextView) v).getText().toString();
                if (genresViews.containsKey(genresId)) {
                    genresViews.get(genresId).setSelected(true);
                }
                //滚动
                mGenresMenuRecycle.scrollTo(v.getLeft(), 0);
                //重置刷新状态
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(true);
                //隐藏分类菜单布局
                if (mMenuLayout != null)
                    mMenuLayout.setVisibility(View.INVISIBLE);
                if (recyclerView != null)
                    recyclerView.smoothScrollToPosition(0);
                notifyGenresChanged();
                onRefresh();
            });

            // The chip matching the preselected genre id is selected, and its title is recorded. A
            // global layout listener is attached so its work runs only after the chip has been
            // laid out and has a real position.
            if (card.getId().equals(genresId)) {
                textView.setSelected(true);
                genresTitle = card.getTitle();
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new GenresScrollListener(this,textView));//监听绘制完成
            }
            genresViews.put(card.getId(), textView);
            mGenresMenuLayout.addView(textView);

        }
        for (Card card : areaCards) {
            TextView textView = new TextView(getBaseContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.videos_res_color_depot_filter_item_text, null));
            textView.setBackground(getResources().getDrawable(R.drawable.videos_res_drawable_depot_filter_item_bg));
            textView.setGravity(Gravity.CENTER);
            ViewCompat.setPaddingRelative(textView, itemTextPaddingHor, itemTextPaddingVer, itemTextPaddingHor, itemTextPaddingVer);
            textView.setTag(R.id.area_key, card.getTitle());
            textView.setText(card.getTitle());


            textView.setOnClickListener(v -> {
                //先取消原来的,选上现在的
                if (areaViews.containsKey(areaTitle)) {
                    areaViews.get(areaTitle).setSelected(false);
                }
                areaTitle = ((TextView) v).getText().toString();

                if (areaViews.containsKey(areaTitle)) {
                    areaViews.get(areaTitle).setSelected(true);
                }
                // Unlike the genre menu, which jumps with scrollTo, the area and time menus
                // animate to the tapped chip.
                mAreaMenuRecycle.smoothScrollTo(v.getLeft(), 0);

                //重置刷新状态
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(true);
                //隐藏分类菜单布局
                if (mMenuLayout != null)
                    mMenuLayout.setVisibility(View.INVISIBLE);
                if (recyclerView != null)
                    recyclerView.smoothScrollToPosition(0);
                notifyAreaChanged();
                onRefresh();
            });

            // Area and time chips are matched by title against the value from the Intent, or
            // against "全部" when none was given.
            if (card.getTitle().equals(areaTitle)) {
                textView.setSelected(true);
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new AreaScrollListener(this,textView));//监听绘制完成
            }
            areaViews.put(card.getTitle(), textView);
            mAreaMenuLayout.addView(textView);

        }
        for (Card card : timeCards) {
            TextView textView = new TextView(getBaseContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.videos_res_color_depot_filter_item_text, null));
            textView.setBackground(getResources().getDrawable(R.drawable.videos_res_drawable_depot_filter_item_bg));
            textView.setGravity(Gravity.CENTER);
            ViewCompat.setPaddingRelative(textView, itemTextPaddingHor, itemTextPaddingVer, itemTextPaddingHor, itemTextPaddingVer);
            textView.setTag(R.id.time_key, card.getTitle());
            textView.setText(card.getTitle());


            textView.setOnClickListener(v -> {
                //先取消原来的,选上现在的
                if (timeViews.containsKey(timeTitle)) {
                    timeViews.get(timeTitle).setSelected(false);
                }
                timeTitle = ((TextView) v).getText().toString();

                if (timeViews.containsKey(timeTitle)) {
                    timeViews.get(timeTitle).setSelected(true);
                }
                mTimeMenuRecycle.smoothScrollTo(v.getLeft(), 0);

                //重置刷新状态
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(true);
                //隐藏分类菜单布局
                if (mMenuLayout != null)
                    mMenuLayout.setVisibility(View.INVISIBLE);
                if (recyclerView != null)
                    recyclerView.smoothScrollToPosition(0);
                notifyTimeChanged();
                onRefresh();
            });

            if (card.getTitle().equals(timeTitle)) {
                textView.setSelected(true);
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new TimeScrollListener(this,textView));//监听绘制完成
            }
            timeViews.put(card.getTitle(), textView);
            mTimeMenuLayout.addView(textView);

        }
    }

    private void setupViews() {
        if (!TextUtils.isEmpty(depotTitle)) {
            // The category name gets the "片库" suffix. The title is left unchanged when no name was
            // passed.
            mTitleView.setText(String.format("%s片库", depotTitle));
        }
        swipeRefreshLayout.setOnRefreshListener(this);//设置刷新监听


        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.videos_res_color_accent));
        // Two separate listeners are attached. The scroll callback drives paging through
        // LoadMoreListener, and DepotScrollListener is a plain RecyclerView scroll listener.
        recyclerView.addScrollCallback(new LoadMoreListener());//设置加载更多监听

        recyclerView.addOnScrollListener(new DepotScrollListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(getDepotAdapter());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);


        //构建动态筛选列表
        if (genresCards != null && genresCards.size() > 0) {
            buildFilterMenus();
        } else {
            hideLoadingView();
        }

    }

    @Override
    public void onRefresh() {
        // With no network, the spinner that a chip click may have started is stopped, and no
        // request is made.
        if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
            ToastUtil.show(getBaseContext(), "网络未连接");
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // A refresh clears hasNoMore, so load-more works again after the last page was reached or
        // a later page failed.
        hasNoMore = false;
        recyclerView.setState(2);
        loadData(1);
    }


    //加载回调
    private class SubjectObserver extends BaseSubscriber {
        private int page;

        public SubjectObserver(int page) {
            this.page = page;
        }

        @Override
        public void onNext(Object o) {
            // The cast assumes ApiHelper always delivers an SjList to this observer.
            showSubjects((SjList) o);
        }

        public void showSubjects(SjList sjList) {
            // The response is stored before the list is checked, so even an empty page advances
            // the page number that LoadMoreListener uses next.
            subjectList = sjList;
            List<SjVideo> subjects = sjList.getSubjects();
            if (subjects == null) {
                subjects = new ArrayList<>();
            }
            // The adapter is expected to put the result list at position 1 and the footer at
            // position 2; if either holder is off screen or not yet bound, the lookup returns null
            // and that holder is not updated now (the list still shows once its holder is bound).
            // The adapter keeps every subject shown, so a container bound later (a response
            // arriving before the first layout) still shows them.
            if (1 == page) getDepotAdapter().getHolderSet().clear();
            getDepotAdapter().getHolderSet().addAll(subjects);
            RecyclerView.ViewHolder containerHolder = recyclerView.findViewHolderForAdapterPosition(1);
            RecyclerView.ViewHolder footerHolder = recyclerView.findViewHolderForAdapterPosition(2);
            // Page 1 replaces the container's items with setSubjects. Later pages append with
            // addSubjects. Example: the first two pages with 10 items each leave 20 items in the
            // container.
            if (1 == page) {
                if (containerHolder instanceof AZJVideoDepotViewHolderContainer) {
                    AZJVideoDepotViewHolderContainer container = ((AZJVideoDepotViewHolderContainer) containerHolder);
                    container.setSubjects(subjects);
                }
                if (1 == page && footerHolder instanceof AZJVideoDepotViewHolderFoot) {
                    AZJVideoDepotViewHolderFoot foot = ((AZJVideoDepotViewHolderFoot) footerHolder);
                    foot.setLoadingVisibility(View.GONE);
                    foot.setTipText("正在加载数据");
                }
            }
            if (1 < page && containerHolder instanceof AZJVideoDepotViewHolderContainer) {
                AZJVideoDepotViewHolderContainer container = ((AZJVideoDepotViewHolderContainer) containerHolder);
                container.addSubjects(subjects);
            }
            if (1 < page && footerHolder instanceof AZJVideoDepotViewHolderFoot) {
                AZJVideoDepotViewHolderFoot foot = ((AZJVideoDepotViewHolderFoot) footerHolder);
                foot.setLoadingVisibility(View.GONE);
                foot.setTipText("正在加载数据");
            }

            // An empty later page marks the end and blocks further load-more until a refresh. An
            // empty page 1 only reports that nothing matched the filters.
            if (subjects.size() <= 0) {
                if (1 < page) {
                    //最后一页
                    if (footerHolder instanceof AZJVideoDepotViewHolderFoot) {
                        AZJVideoDepotViewHolderFoot foot = ((AZJVideoDepotViewHolderFoot) footerHolder);
                        foot.setTipText("已经加载全部");
                    }
                    ToastUtil.show(getBaseContext(), "没有更多了");
                    hasNoMore = true;//没有更多了
                } else {
                    if (footerHolder instanceof AZJVideoDepotViewHolderFoot) {
                        AZJVideoDepotViewHolderFoot foot = ((AZJVideoDepotViewHolderFoot) footerHolder);
                        foot.setTipText("未筛选到信息");
                    }
                    ToastUtil.show(getBaseContext(), "未筛选到信息，换个条件试试吧");
                }
            }

            // State 1 is set after every response. Refresh uses 2 and load-more uses 3.
            recyclerView.setState(1);//设置正常状态
            hideLoadingView();
        }

        @Override
        public void onError(Throwable e) {
            RecyclerView.ViewHolder footerHolder = recyclerView.findViewHolderForAdapterPosition(2);
            if (footerHolder instanceof AZJVideoDepotViewHolderFoot) {
                AZJVideoDepotViewHolderFoot foot = ((AZJVideoDepotViewHolderFoot) footerHolder);
                foot.setLoadingVisibility(View.VISIBLE);
                foot.setTipText("没有更多了");
            }
            // A failed later page sets hasNoMore just as an empty page does. A failed page 1
            // leaves hasNoMore unchanged.
            if (1 < page) {
                ToastUtil.show(getBaseContext(), "没有更多了");
                hasNoMore = true;//没有更多了
            } else {
                ToastUtil.show(getBaseContext(), "未筛选到信息,换个条件试试吧");
            }
            hideLoadingView();
            onComplete();
        }

        @Override
        public void onComplete() {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // onComplete is the only place isLoadingMore is reset; a request ending through
            // onError also passes through here so load-more is not left blocked.
            if (isLoadingMore) isLoadingMore = false;
        }
    }

    //加载更多监听
    private class LoadMoreListener implements YRecyclerView.ScrollCallback {
        @Override
        public void onThresholdReached(YRecyclerView recyclerView) {
            // This network check runs before the isLoadingMore guard. Repeated threshold hits
            // while offline each show a toast.
            if (!NetworkUtil.isNetworkAvailable(getBaseContext())) {
                ToastUtil.show(getBaseContext(), "网络未连接");
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // Load-more starts only when no page request is running and the end has not been
            // reached. isLoadingMore is set before the request and cleared in onComplete.
            if (!isLoadingMore && !hasNoMore && recyclerView != null) {
                isLoadingMore = true;
                recyclerView.setState(3);
                if (subjectList != null) {
                    // The next page is the server-reported current page plus one. Example: after
                    // page 3 arrives, reaching the threshold requests page 4. Until a first
                    // response is stored, no page is requested.
                    loadData(subjectList.getCurrent_page() + 1);
                }
            }
        }
    }

    public AZJVideoDepotAdapter getDepotAdapter() {
        if (depotAdapter == null) {
            // The Bundle carries the raw Intent strings, which may be null or empty. It does not
            // carry the defaulted values held in the activity's fields.
            Bundle param = new Bundle();
            param.putInt("cid", getIntent().getIntExtra("cid", -1));
            param.putString("genres", getIntent().getStringExtra("genres_key"));
            param.putString("area", getIntent().getStringExtra("area_key"));
            param.putString("time", getIntent().getStringExtra("time_key"));
            param.putSerializable("genres_map", (Serializable) genresCards);
            param.putSerializable("area_map", (Serializable) areaCards);
            param.putSerializable("time_map", (Serializable) timeCards);
            depotAdapter = new AZJVideoDepotAdapter(param);
            depotAdapter.setItemListener(new AdapterItemListener(this));
        }
        return depotAdapter;
    }

    private void notifyGenresChanged() {
        //筛选信息已变化,通知适配器
        getDepotAdapter().setGenresKey(genresId);
    }

    private void notifyTimeChanged() {
        //筛选信息已变化,通知适配器
        getDepotAdapter().setTimeKey(timeTitle);
    }

    private void notifyAreaChanged() {
        //筛选信息已变化,通知适配器
        getDepotAdapter().setAreaKey(areaTitle);
    }

    //选中指定的动态筛选项
    final void refreshGenresSelection() {
        // Selection is rebuilt by position. Child i is selected when card i's title equals the
        // stored title, and every other child is deselected. Example: with titles A, B, C and
        // genresTitle B, only child 1 is selected.
        if (genresCards != null && genresCards.size() > 0) {
            int size = genresCards.size();
            for (int i =0;i< size;i++) {
                Card card = genresCards.get(i);
                if (card!=null&&card.getTitle().equals(genresTitle)) {//找到选中项
                    // The child-count check skips indices for chips that were not built, for
                    // example when refresh is called before buildFilterMenus has run.
                    if (mGenresMenuLayout.getChildCount()>i){
                        mGenresMenuLayout.getChildAt(i).setSelected(true);
                    }
                } else {
                    if (mGenresMenuLayout.getChildCount()>i){
                        mGenresMenuLayout.getChildAt(i).setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * This works like refreshGenresSelection, comparing each card title with timeTitle.
     */
    final void refreshTimeSelection() {
        if (timeCards != null && timeCards.size() > 0) {
            int size = timeCards.size();
            for (int i =0;i< size;i++) {
                Card card = timeCards.get(i);
                if (card!=null&&card.getTitle().equals(timeTitle)) {//找到选中项
                    if (mTimeMenuLayout.getChildCount()>i){
                        mTimeMenuLayout.getChildAt(i).setSelected(true);
                    }
                } else {
                    if (mTimeMenuLayout.getChildCount()>i){
                        mTimeMenuLayout.getChildAt(i).setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * This works like refreshGenresSelection, comparing each card title with areaTitle.
     */
    final void refreshAreaSelection() {
        if (areaCards != null && areaCards.size() > 0) {
            int size = areaCards.size();
            for (int i =0;i< size;i++) {
                Card card = areaCards.get(i);
                if (card!=null&&card.getTitle().equals(areaTitle)) {//找到选中项
                    if (mAreaMenuLayout.getChildCount()>i){
                        mAreaMenuLayout.getChildAt(i).setSelected(true);
                    }
                } else {
                    if (mAreaMenuLayout.getChildCount()>i){
                        mAreaMenuLayout.getChildAt(i).setSelected(false);
                    }
                }
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish, so every close, including the
        // toolbar arrow, slides out the same way.
        overridePendingTransition(0, R.anim.slide_out_left);
    }
}
