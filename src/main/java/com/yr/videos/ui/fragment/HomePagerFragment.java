/*
 * Shows one home tab as a vertical list of card boxes fetched from the server, with one fragment
 * per tab. A factory method packs the tab's settings into the arguments, onCreate reads them back,
 * and initAllViews builds the adapter from them; on the recommend tab it first shows cards cached
 * on disk. The first network request starts from onResume or setUserVisibleHint once the page is
 * visible. After that, only direct calls to loadData, such as pull-to-refresh or a tap on the
 * loading layout, request again. CardBeanSubscriber puts each reply into the adapter, caches it
 * when on the recommend tab and keeps lastTs for the next request.
 */
package com.yr.videos.ui.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.CacheManager;
import com.yr.videos.R;
import com.yr.videos.bean.CardBean;
import com.yr.videos.db.bean.BoxInfo;
import com.yr.videos.manager.GuessStatsManager;
import com.yr.videos.recycler.BaseItemDecoration;
import com.yr.videos.ui.adapter.HomePagerAdapter;
import com.yr.videos.util.NetworkUtil;
import com.yr.videos.util.StringUtil;
import com.yr.videos.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

public class HomePagerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fg_home_rec_recycle_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.fg_rec_home_swipe_refresh)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_loading)
    protected LinearLayout mLoadingLayout;
    @BindView(R.id.iv_loading)
    protected ImageView mLoadingView;
    @BindView(R.id.tv_loading_name)
    protected TextView mErrorText;
    private Context context;
    /**
     * The latest reply accepted by handleCard; its box list, with a tail box added, is what the
     * adapter shows.
     */
    private CardBean cardBean;
    /**
     * A categoryId of 0 together with an empty scheduleType marks the recommend tab, the only one
     * that reads and writes the card cache.
     */
    private int categoryId;
    private int oldCategoryId;
    /**
     * Null for fragments built by newInstance, because only newScheduleInstance stores "sj_type".
     */
    private String scheduleType;
    private String bTitle;
    private String contentType;
    private String title;
    private HomePagerAdapter adapter;
    private int position;
    /**
     * Set by the first loadData call and never cleared, so the visibility and resume paths request
     * data at most once per fragment instance.
     */
    private boolean dataRequested = false;
    /**
     * Only checked by setUserVisibleHint. It starts true, loadData sets it false, and
     * setNeedRefresh can set it true again.
     */
    private boolean needRefresh = true;
    /**
     * Timestamp from the cache or the latest reply, sent with the next card request; it stays 0
     * until one of them supplies it.
     */
    private long lastTs;

    /**
     * Builds a category tab. The arguments are read back by onCreate, so the keys here must match
     * the keys read there.
     */
    public static HomePagerFragment newInstance(int position, String bTitle, String url,
                                                String contentType, int categoryId, int oldCategoryId, String title) {
        HomePagerFragment fragment = new HomePagerFragment();
        Bundle args = new Bundle();
        args.putString("b_title", bTitle);
        args.putString("title", title);
        args.putString("url", url);
        args.putString("type", contentType);
        args.putInt("cid", categoryId);
        args.putInt("oldcid", oldCategoryId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a schedule tab. It stores no "cid" or "oldcid", so onCreate reads 0 for both; the
     * non-empty scheduleType still keeps the tab off the cache.
     */
    public static HomePagerFragment newScheduleInstance(int position, String bTitle, String url,
                                                        String contentType, String scheduleType, String title) {
        HomePagerFragment fragment = new HomePagerFragment();
        Bundle args = new Bundle();
        args.putString("b_title", bTitle);
        args.putString("title", title);
        args.putString("url", url);
        args.putString("type", contentType);
        args.putString("sj_type", scheduleType);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_rec_layout;
    }

    /**
     * The context is kept here because initAllViews and the click handler use it before getContext()
     * is used elsewhere.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: ids 0 and strings null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getInt("cid");
            oldCategoryId = bundle.getInt("oldcid");
            bTitle = bundle.getString("b_title");
            title = bundle.getString("title");
            contentType = bundle.getString("type");
            scheduleType = bundle.getString("sj_type");
            position = bundle.getInt("position");
        }
    }

    @Override
    protected void initAllViews() {
        // The loading layout starts out visible with the loading text. Later the same text view
        // shows error messages, and tapping the layout retries.
        mErrorText.setText(getString(R.string.per_load_data));
        mLoadingLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.videos_res_color_accent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        Drawable drawable = mLoadingView.getBackground();
        // The loading animation is started only when the image's background really is an
        // AnimationDrawable.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        BaseItemDecoration baseItemDecoration = new BaseItemDecoration(getContext());
        mRecyclerView.addItemDecoration(baseItemDecoration);
        // The adapter is built from the arguments read in onCreate, so onCreate must run before
        // initAllViews.
        adapter = new HomePagerAdapter(title, bTitle, contentType, categoryId, oldCategoryId, scheduleType);
        mRecyclerView.setAdapter(adapter);
        // Cached cards, if any, are shown at once; fresh cards arrive later through loadData.
        loadCachedCards();
    }

    private void loadCachedCards() {
        // For example, a newInstance tab with categoryId 0 reads the cache, but a tab with
        // categoryId 3 or a schedule tab does not.
        if (categoryId == 0 && StringUtil.isEmpty(scheduleType)) {
            CardBean cardBean = CacheManager.getInstance().getObject("video_control", "recommend_card_info", CardBean.class);
            if (cardBean == null) return;
            // lastTs is taken even when the cached box list turns out empty, so the first request
            // still sends it.
            lastTs = cardBean.getLast_ts();
            List<BoxInfo> boxInfoList = cardBean.getBoxes();
            if (boxInfoList != null && boxInfoList.size() > 0) {
                // The tail box is a "more" entry when the tab has a bTitle and a list footer when
                // it does not, the same rule handleCard uses.
                if (!TextUtils.isEmpty(bTitle)) {
                    BoxInfo boxInfo = new BoxInfo();
                    boxInfo.setType("more");
                    boxInfoList.add(boxInfo);
                } else {
                    BoxInfo boxInfo = new BoxInfo();
                    boxInfo.setType("recycler_view_foot");
                    boxInfoList.add(boxInfo);
                }
                if (mLoadingLayout != null) mLoadingLayout.setVisibility(View.GONE);
                if (adapter != null) adapter.setNewData(boxInfoList);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load only when this page is the visible one
        if (getUserVisibleHint()) {
            // Unlike setUserVisibleHint, this path ignores needRefresh and checks only whether
            // data was requested.
            if (!isDataRequested()) {
                loadData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // isResumed guards against calls made before the view exists, since the pager can set
            // the hint early; onResume covers that case.
            if (!dataRequested && isResumed() && needRefresh) {
                dataRequested = true;
                loadData();
            }
            if (isResumed()) {
                // For example, a scheduleType of "vip_week" sends the analytics event
                // "rec_vip_week" each time the tab becomes visible while resumed.
                if (!TextUtils.isEmpty(scheduleType) && scheduleType.contains("vip")) {
                    MobclickAgent.onEvent(getContext(), "rec_" + scheduleType);
                }
            }
        }
    }

    @OnClick({R.id.ll_loading})
    void OnClick(View view) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(getContext(), "请检查网络链接");
            return;
        }
        loadData();
    }

    public void loadData() {
        // Both flags are set before the network check, so a failed offline attempt still counts as
        // requested and visibility changes do not retry it.
        needRefresh = false;
        dataRequested = true;
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            requestCards(lastTs);
        } else {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mLoadingLayout != null) {
                mErrorText.setText(getString(R.string.network_error_pop));
            }
            ToastUtil.show(getContext(), "无法访问网络，请检查网络链接");
        }
    }

    /**
     * Has an effect only while dataRequested is still false, because setUserVisibleHint checks
     * both flags.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isDataRequested() {
        return dataRequested;
    }

    /**
     * A new subscriber is created for each request, so its start time and schedule type belong to
     * that request alone.
     */
    private void requestCards(long lastTs) {
        CardBeanSubscriber subscriber = new CardBeanSubscriber(scheduleType);
        ApiHelper.getCards(getContext(), position, categoryId, scheduleType, bTitle, lastTs, subscriber);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    public void scrollToTop() {
        if (null != mRecyclerView) {
            mRecyclerView.scrollToPosition(0);
        }
    }


    /**
     * Receives the card reply. It shares lastTs, cardBean, the adapter and the bound views with
     * the enclosing fragment.
     */
    private class CardBeanSubscriber extends BaseSubscriber {
        private String scheduleType;
        private long startTime;

        public CardBeanSubscriber(String scheduleType) {
            this.scheduleType = scheduleType;
        }

        @Override
        public void onSubscribe(Disposable s) {
            // Request time is only measured when there is no schedule type
            if (TextUtils.isEmpty(scheduleType)) {
                startTime = System.currentTimeMillis();
            } else {
                startTime = 0;
            }
        }


        @Override
        public void onNext(Object o) {
            handleCard((CardBean) o);
        }

        public void handleCard(CardBean cardBean) {
            List<BoxInfo> boxInfoList = cardBean.getBoxes();
            // After the fragment is detached, getHost returns null and the reply is dropped
            // without touching any views.
            if (getHost() == null) return;
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // lastTs advances even when the status is 1, so the next request sends the newer
            // timestamp.
            lastTs = cardBean.getLast_ts();
            // Status 1 means nothing is new: a toast is shown and the current list and loading
            // layout are left as they are.
            if (cardBean.getStatus() == 1) {
                ToastUtil.show(getContext(), "已是最新数据");
                return;
            }
            if (boxInfoList == null) {
                return;
            }
            HomePagerFragment.this.cardBean = cardBean;
            // The recommend page keeps its latest cards for loadCachedCards to show at the next start.
            if (categoryId == 0 && StringUtil.isEmpty(HomePagerFragment.this.scheduleType)) {
                CacheManager.getInstance().putObject("video_control", "recommend_card_info", cardBean);
            }
            // As with the cached cards, the list ends with a "more" box or a footer.
            BoxInfo tail = new BoxInfo();
            tail.setType(TextUtils.isEmpty(bTitle) ? "recycler_view_foot" : "more");
            boxInfoList.add(tail);
            List<BoxInfo> boxes = HomePagerFragment.this.cardBean.getBoxes();
            if (mLoadingLayout != null) {
                mLoadingLayout.setVisibility(View.GONE);
            }
            if (adapter != null && boxes != null) {
                adapter.setNewData(boxes);
            }
            // The timing is recorded only for requests measured in onSubscribe. For example, a
            // start 1500 ms before the reply records 1.5 seconds.
            if (TextUtils.isEmpty(scheduleType) && startTime > 1) {
                float time = (System.currentTimeMillis() - startTime) / 1000f;
                GuessStatsManager.getInstance().recordTime(1, time);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A SocketTimeoutException sends both events, because it is not a ConnectException; a
            // ConnectException sends neither, and any other error sends only "error_of_getcard".
            if (e instanceof SocketTimeoutException) {
                HashMap<String, String> errorMap = new HashMap<String, String>();
                errorMap.put("request_err", e.getMessage());
                MobclickAgent.onEvent(getContext(), "time_out_of_getcard", errorMap);
            }
            if (!(e instanceof ConnectException)) {
                HashMap<String, String> errorMap = new HashMap<String, String>();
                errorMap.put("request_err", e.getMessage());
                MobclickAgent.onEvent(getContext(), "error_of_getcard", errorMap);
            }
            // The analytics events are sent before this check, so they are logged even after the
            // fragment is detached.
            if (getHost() == null) return;
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // The loading layout is not hidden here, so if it was still visible, tapping it
            // retries the request.
            if (mErrorText != null) {
                mErrorText.setText(getString(R.string.data_error_pop));
            }
        }
    }
}
