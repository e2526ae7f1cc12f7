/*
 * Shows keyword search results as a vertical list of video rows, framed by one advertisement row
 * at the top and one request row at the bottom, with an empty layout when nothing comes back. The
 * key comes from the "key" argument or from setKey. loadSearchResult sends it through
 * AZJAPIManager, and SearchObserver hands the results to VideoAdapter.setList, which adds the two
 * extra rows. Binding the advertisement row starts a waterfall: requestVideoInsertAdvertisement
 * tries each configured source in order, and the GDT or TT callback either fills the row or moves
 * on to the next source.
 */
package com.yr.azj.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.js.movie.ErrorReporter;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yr.videos.AppContext;
import com.yr.azj.R;
import com.yr.azj.UriConfig;
import com.yr.azj.advertisement.AZJAdvertisementHelper;
import com.yr.azj.base.BaseFeedAdInteractionListener;
import com.yr.azj.base.BaseNativeExpressAdvertisementListener;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.bean.advertisement.AZJAdvertisementInfo;
import com.yr.videos.bean.search.SResult;
import com.yr.videos.bean.search.SVideo;
import com.yr.azj.manager.StatisticsProManager;
import com.yr.azj.manager.UIManager;
import com.yr.azj.retrofit.AZJAPIManager;
import com.yr.azj.rxjava.BaseObserver;
import com.yr.videos.ui.VideoDesActivity;
import com.yr.videos.util.YJDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    @BindView(R.id.fragment_search_result_recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.fragment_search_result_empty_layout)
    protected LinearLayout mEmptyLayout;

    /**
     * Null until onViewCreated; SearchObserver skips the list update while it is null.
     */
    private VideoAdapter adapter;
    /**
     * Search keyword, read from the arguments in onCreate or replaced by setKey; it is also sent
     * with each click statistic.
     */
    private String mKey;
    /**
     * Time in milliseconds of the last loadSearchResult call, used to drop calls less than 500 ms
     * apart; it starts at 0, so the first call always passes.
     */
    long oldTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            mKey = getArguments().getString("key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.azj_fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views must be bound before the adapter and the divider are attached to mRecyclerView
        // below.
        ButterKnife.bind(this, view);
        adapter = new VideoAdapter();
        YJDividerItemDecoration divider = new YJDividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.ic_divider_horizontial_line_1dp));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(adapter);
        // With no key the list stays empty and no request is made until setKey and reload supply
        // one.
        if (!TextUtils.isEmpty(mKey)) {
            loadSearchResult(mKey);
        }
    }

    private void loadSearchResult(String key) {
        // Each dropped call also moves oldTime forward, so calls every 300 ms keep being dropped
        // after the first: at 0 ms the call runs, at 300 ms it is dropped and the window restarts,
        // and at 600 ms it is dropped again.
        if(System.currentTimeMillis()-oldTime<500){
            oldTime=System.currentTimeMillis();
            return;
        }
        oldTime=System.currentTimeMillis();
        // The converter ties the request to this fragment's lifecycle, so AutoDispose disposes it
        // at the matching end event and SearchObserver is not called after that.
        AutoDisposeConverter<SResult> autoDispose = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
        AZJAPIManager.startSearchByKey(getContext(), key, autoDispose, new SearchObserver());
    }

    /**
     * Holds the rows in list. setList places a placeholder SVideo of type "ads" first and one of
     * type "more" last, and getItemViewType maps these to view types 1 and 3 and every other row
     * to 2.
     */
    class VideoAdapter extends RecyclerView.Adapter {
        private List<SVideo> list = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 2 and any unknown type fall through to the video row layout.
            switch (viewType) {
                case 1:
                    return new VideoAdapter.AdsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_model_ads, parent, false));
                case 3:
                    return new VideoAdapter.MoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_more, parent, false));
                case 2:
                default:
                    return new VideoAdapter.VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_video, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The more row needs no per-position data, so only video and advertisement holders are
            // bound; each rebind of the advertisement row starts a new advertisement request.
            if (holder instanceof VideoAdapter.VideoHolder) {
                ((VideoAdapter.VideoHolder) holder).setData(list.get(position));
            }
            if (holder instanceof VideoAdapter.AdsHolder) {
                ((VideoAdapter.AdsHolder) holder).setData();
            }
        }

        @Override
        public int getItemCount() {
            return null != list ? list.size() : 0;
        }

        /**
         * A null list leaves zero rows and no placeholders. Otherwise three results become five
         * rows: the ads placeholder, the three videos, then the more placeholder. The elements are
         * copied into the adapter's own list, so later changes to the caller's list do not show
         * here.
         */
        public void setList(List<SVideo> list) {
            this.list.clear();
            if (null != list) {
                this.list.addAll(list);
                SVideo ads = new SVideo();
                ads.setType("ads");
                this.list.add(0, ads);
                SVideo more = new SVideo();
                more.setType("more");
                this.list.add(more);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Placeholders are recognised only by their type string, so the values returned here
            // must match the cases in onCreateViewHolder.
            SVideo data = list.get(position);
            if (null != data) {
                switch (data.getType()) {
                    case "more":
                        return 3;
                    case "ads":
                        return 1;
                }
                return 2;
            }
            return super.getItemViewType(position);
        }

        class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.item_video_cover_layout)
            protected FrameLayout mItemVideoCoverLayout;

            @BindView(R.id.item_video_cover_view)
            protected ImageView mItemVideoCoverView;

            @BindView(R.id.item_video_state_view)
            protected TextView mItemVideoStateView;

            @BindView(R.id.item_video_score_view)
            protected TextView mItemVideoScoreView;

            @BindView(R.id.item_video_title_view)
            protected TextView mItemVideoTitleView;

            @BindView(R.id.item_video_actor_view)
            protected TextView mItemVideoActorView;

            @BindView(R.id.item_video_type_view)
            protected TextView mItemVideoTypeView;

            SVideo sVideo;

            public VideoHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                // The cover frame is sized from the screen width: its width is 64/250 of the
                // screen and its height keeps a 250:330 ratio, so a 1080 px screen gives 276 px by
                // 364 px.
                ViewGroup.LayoutParams coverLayout = mItemVideoCoverLayout.getLayoutParams();
                int width = (int) (DimensionUtil.getWidthPixels(itemView.getContext()) * 64f / 250f);
                coverLayout.width = width;
                coverLayout.height = (int) (width * 330f / 250f);
                mItemVideoCoverLayout.setLayoutParams(coverLayout);
            }

            public void setData(SVideo sVideo) {
                if (null == sVideo) {
                    return;
                }
                // Kept for onClick, which reads the id, title and qkid of the row that was last
                // bound.
                this.sVideo = sVideo;
                // The type line joins type, time and area with middle dots; the actor line puts a
                // fixed label before the actor text.
                mItemVideoTypeView.setText(String.format("%s · %s · %s", sVideo.getType(), sVideo.getTime(), sVideo.getArea()));
                mItemVideoActorView.setText(String.format("演员：%s", sVideo.getActor()));
                mItemVideoStateView.setText(sVideo.getUpdate());
                mItemVideoTitleView.setText(sVideo.getTitle());
                mItemVideoScoreView.setText(sVideo.getScore());
                // The same default drawable shows while the image loads and when it fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.default_vertical)
                        .error(R.drawable.default_vertical);
                Glide.
                        with(itemView.getContext())
                        .asDrawable()
                        .load(sVideo.getImg())
                        .apply(options)
                        .into(mItemVideoCoverView);
            }

            @Override
            public void onClick(View v) {
                // Clicks after the fragment is detached are ignored. Otherwise the click is
                // recorded with the current search key, then the detail activity opens with the id
                // as a string and index "1".
                if (null != getActivity()) {
                    StatisticsProManager.getInstance().uploadSearchOnClick(mKey, sVideo.getId(), sVideo.getTitle(), sVideo.getQkid());
                    Intent intent = new Intent(getActivity(), VideoDesActivity.class);
                    intent.putExtra("id", "" + sVideo.getId());
                    intent.putExtra("index", "1");
                    startActivity(intent);
                }
            }
        }

        class MoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public MoreHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            public void setData() {

            }

            @Override
            public void onClick(View v) {
                // Opens the same web page as the empty layout's commit button.
                UIManager.startWebActivity(getActivity(), UriConfig.QIU_PIAN_URL);
            }
        }

        class AdsHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.azj_advertisement_container)
            protected RelativeLayout mRelativeLayoutContainerLayout;

            @BindView(R.id.azj_advertisement_album)
            protected ImageView mImageViewAlbumView;

            public AdsHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // Sets the album image width to the screen width and its height to fit a 1280:720
                // picture inside a 16 dp inset. With width w and inset d in px, height is (w − d)
                // × 720/1280 + d, so w = 1080 and d = 48 give 580 + 48 = 628.
                ViewGroup.LayoutParams layoutParams = mImageViewAlbumView.getLayoutParams();
                layoutParams.width = DimensionUtil.getWidthPixels(getContext());
                layoutParams.height = (int) ((layoutParams.width - DimensionUtil.dp2valueInt(getContext(), 16F)) * (720F / 1280F)) + DimensionUtil.dp2valueInt(getContext(), 16F);
            }

            /**
             * Every bind asks the advertisement sources again for this holder.
             */
            public void setData() {
                initSearchAdvertisement(this);
            }
        }
    }

    /**
     * Only stores the key; call reload to search with it.
     */
    public void setKey(String key) {
        mKey = key;
    }

    /**
     * Subject to the same 500 ms guard as the first load, so a reload right after another load is
     * dropped.
     */
    public void reload() {
        if (!TextUtils.isEmpty(mKey)) {
            loadSearchResult(mKey);
        }
    }
    /**
     * Returns without a request when there is no advertisement config or no search host, so the
     * advertisement row is not filled.
     */
    private void initSearchAdvertisement(VideoAdapter.AdsHolder holder) {
        AZJAdvertisementConfig adConfig = AZJAdvertisementHelper.getInstance().getAdvertisementConfig();
        if (null == adConfig) {
            return;
        }
        AZJAdvertisementHost adHost = adConfig.getAZJAdvertisementHostSearch();
        if (null == adHost) {
            return;
        }
        requestVideoInsertAdvertisement(adHost, holder);
    }

    private void requestVideoInsertAdvertisement(AZJAdvertisementHost adHost, VideoAdapter.AdsHolder holder) {
        if (null == adHost || null == adHost.getSource() || adHost.getSource().size() <= 0) {
            return;
        }
        // Starts the waterfall at the first source and asks each source for at least one ad: a
        // configured count of 0 or less becomes 1.
        requestVideoInsertAdvertisement(holder, adHost.getSource(), 0, Math.max(1, adHost.getCountInt()));
    }

    /**
     * Tries the source at index and stops once index passes the end of infoList. Null entries, and
     * entries whose type is neither 1 nor 3, are skipped by recursing with the next index. Types 1
     * and 3 start an asynchronous load and return, and their callback resumes at index + 1 on
     * failure. For sources of types [2, 3], index 0 is skipped and a TT feed request is made for
     * index 1.
     */
    private void requestVideoInsertAdvertisement(VideoAdapter.AdsHolder holder, List<AZJAdvertisementInfo> infoList, int index, int count) {
        if (null == infoList || index >= infoList.size()) {
            return;
        }
        AZJAdvertisementInfo info = infoList.get(index);
        if (null == info) {
            requestVideoInsertAdvertisement(holder, infoList, ++index, count);
            return;
        }
        int type = info.getTypeInt();
        String appKey = info.getAppKey();
        String placementID = info.getAdvertisementId();
        if (1 == type) {
            GDTAdvertisementCallback callback = new GDTAdvertisementCallback(holder, infoList, index, count);
            // Type 1 loads GDT native express ads with this source's app key and placement id; the
            // callback keeps index so that a failure moves on to the next source.
            NativeExpressAD nativeAD = new NativeExpressAD(getContext(), new ADSize(-1, -1), appKey, placementID, callback);
            nativeAD.loadAD(count);
            return;
        }
        if (3 == type) {
            // Type 3 sets the TT SDK app id from this source before building the slot, which
            // requests count feed ads with images sized 1280 by 720.
            TTAdManagerFactory.getInstance(getContext()).setAppId(appKey);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(placementID)
                    .setImageAcceptedSize(1280, 720)
                    .setSupportDeepLink(true)
                    // 广告数量
                    .setAdCount(count)
                    .build();
            // 创建TTAdNative对象
            TTAdvertisementCallback listener = new TTAdvertisementCallback(holder, infoList, index, count);
            TTAdNative mTTAdNative = TTAdManagerFactory.getInstance(getContext()).createAdNative(getContext());
            mTTAdNative.loadFeedAd(adSlot, listener);
            return;
        }
        requestVideoInsertAdvertisement(holder, infoList, ++index, count);
    }

    /**
     * Handles one GDT load for a given source position; every failure path calls back into the
     * waterfall with mIndex + 1.
     */
    private class GDTAdvertisementCallback extends BaseNativeExpressAdvertisementListener {

        private VideoAdapter.AdsHolder mViewHolder;
        private List<AZJAdvertisementInfo> mSource;
        private int mCount;
        private int mIndex;

        public GDTAdvertisementCallback(VideoAdapter.AdsHolder viewHolder, List<AZJAdvertisementInfo> source, int index, int count) {
            mViewHolder = viewHolder;
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            if (null == list || list.size() <= 0) {
                requestVideoInsertAdvertisement(mViewHolder, mSource, ++mIndex, mCount);
                return;
            }
            // Picks the first non-null view. For [null, v, w] it reads index 0, then index 1, and
            // stops with v; if every entry is null, the next source is tried.
            NativeExpressADView view = null;
            int index = 0;
            do {
                view = list.get(index++);
            } while (null == view && list.size() > index);
            if (null == view) {
                requestVideoInsertAdvertisement(mViewHolder, mSource, ++mIndex, mCount);
            } else {
                // The container is cleared before the view is added, so a reused row shows only
                // this ad; render exceptions are reported and not rethrown.
                mViewHolder.mRelativeLayoutContainerLayout.setVisibility(View.VISIBLE);
                mViewHolder.mRelativeLayoutContainerLayout.removeAllViews();
                mViewHolder.mRelativeLayoutContainerLayout.addView(view);
                try {
                    view.render();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            // Closing the ad restarts from the first configured source, not from the next one.
            initSearchAdvertisement(mViewHolder);
        }

        @Override
        public void onNoAD(AdError error) {
            requestVideoInsertAdvertisement(mViewHolder, mSource, ++mIndex, mCount);
        }
    }

    /**
     * Handles one TT feed load for a given source position, using the same fallback rules as the
     * GDT callback.
     */
    private class TTAdvertisementCallback implements TTAdNative.FeedAdListener {
        private VideoAdapter.AdsHolder mViewHolder;
        private List<AZJAdvertisementInfo> mSource;
        private int mCount;
        private int mIndex;

        public TTAdvertisementCallback(VideoAdapter.AdsHolder viewHolder, List<AZJAdvertisementInfo> source, int index, int count) {
            mViewHolder = viewHolder;
            mSource = source;
            mCount = count;
            mIndex = index;
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> list) {
            if (null == list || list.size() <= 0) {
                requestVideoInsertAdvertisement(mViewHolder, mSource, ++mIndex, mCount);
                return;
            }
            TTFeedAd view = null;
            int index = 0;
            do {
                view = list.get(index++);
            } while (null == view && list.size() > index);
            if (null == view) {
                requestVideoInsertAdvertisement(mViewHolder, mSource, ++mIndex, mCount);
            } else {
                // An ad without images cannot fill the album view, so it counts as a failure and
                // the next source is tried.
                List<TTImage> imageList = view.getImageList();
                if (null == imageList || imageList.isEmpty()) {
                    requestVideoInsertAdvertisement(mViewHolder, mSource, ++mIndex, mCount);
                    return;
                }
                // The first image is loaded with the application context. The ad is stored as the
                // container's tag and registered with the row view as its container and the album
                // image as its clickable view.
                Glide
                        .with(AppContext.getInstance())
                        .load(imageList.get(0).getImageUrl())
                        .into(mViewHolder.mImageViewAlbumView);
                mViewHolder.mRelativeLayoutContainerLayout.setTag(view);
                view.registerViewForInteraction((ViewGroup) mViewHolder.itemView, mViewHolder.mImageViewAlbumView, new BaseFeedAdInteractionListener());
                mViewHolder.mImageViewAlbumView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(int i, String s) {
            requestVideoInsertAdvertisement(mViewHolder, mSource, ++mIndex, mCount);
        }
    }

    @OnClick(R.id.fragment_search_result_commit_btn)
    public void onCommitBtnClicked(View view) {
        UIManager.startWebActivity(getActivity(), UriConfig.QIU_PIAN_URL);
    }

    /**
     * Receives the search response and switches between the list and the empty layout.
     */
    private class SearchObserver extends BaseObserver<SResult> {

        @Override
        public void onNext(SResult sResult) {
            if (null != adapter) {
                // A null or empty data list clears the adapter entirely, including the
                // advertisement and more rows, and shows the empty layout.
                if (null != sResult.getData() && sResult.getData().size() > 0) {
                    // INVISIBLE hides the empty layout but keeps its space.
                    mEmptyLayout.setVisibility(View.INVISIBLE);
                    adapter.setList(sResult.getData());
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    adapter.setList(null);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // To the user, a failed request looks the same as an empty result.
            if (null != adapter) {
                adapter.setList(null);
            }
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
