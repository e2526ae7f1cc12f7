/*
 * Shows a centered exit-confirmation popup with two buttons and an ad slot whose ad sources come
 * from a remote config and reload on a timer. Once the show animation completes, the show
 * arguments are copied and loadAd reads the exit host config. It then picks sources either as a
 * plain fallback list (type 1) or by weighted rotation over an order list with persisted per-entry
 * show counts (type 2), and loadAdAt tries them one by one. Each listener either fills one of the
 * two ad containers and calls scheduleRefresh, or moves to the next source. scheduleRefresh
 * records the show and queues RefreshHandler to reload; hiding clears adActive and that queue.
 */
package com.yr.videos.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.coder.mario.android.lib.base.R;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.yr.videos.AdInteractionListener;
import com.yr.videos.AdShowCounter;
import com.yr.videos.AppContext;
import com.yr.videos.ErrorReporter;
import com.yr.videos.NativeExpressAdListener;
import com.yr.videos.PrefsHelper;
import com.yr.videos.advertisement.AdConfigManager;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.bean.advertisement.AZJAdvertisementInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AZJH5ExitWarningDialog extends BaseDialog {

    @BindView(com.yr.videos.R.id.application_exit_warning_container)
    protected RelativeLayout mRelativeLayoutContainer;
    @BindView(com.yr.videos.R.id.application_exit_warning_title)
    protected TextView mTextViewTitle;
    @BindView(com.yr.videos.R.id.application_exit_warning_btn_l)
    protected TextView mTextViewBtnL;
    @BindView(com.yr.videos.R.id.application_exit_warning_btn_r)
    protected TextView mTextViewBtnR;

    @BindView(com.yr.videos.R.id.azj_advertisement_gdt_container)
    protected FrameLayout mFrameLayoutContainerGDT;
    @BindView(com.yr.videos.R.id.azj_advertisement_tt_container)
    protected FrameLayout mFrameLayoutContainerTT;
    @BindView(com.yr.videos.R.id.azj_advertisement_tt_album)
    protected ImageView mImageViewAlbumTT;

    /**
     * Created lazily by scheduleRefresh; holds at most one pending refresh message, because each
     * new schedule first clears any earlier one.
     */
    private RefreshHandler exitHandler;
    /**
     * Copy of the bundle given when the show animation completed; both button handlers read its
     * action key.
     */
    private Bundle pendingArgs;
    /**
     * True from show-animation completion until hide starts; scheduleRefresh does nothing while it
     * is false, so loads finishing after hide neither count a show nor queue another refresh.
     */
    private boolean adActive;

    public AZJH5ExitWarningDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
    }

    @Override
    protected int getLayoutId() {
        return com.yr.videos.R.layout.azj_dialog_h5_exit_warning;
    }

    @Override
    protected void initAllViews() {
        ViewGroup.LayoutParams containerLP = mRelativeLayoutContainer.getLayoutParams();
        // Fixes the container to 300dp wide with a 16:9 height: a 900px width gives 900 × 720 /
        // 1280 = 506px. This matches the 1280×720 image size requested from the feed source.
        int containerWidth = (int) DimensionUtil.dp2valueInt(getContext(), 300f);
        int containerHeight = (int) ((float) containerWidth * 720f / 1280f);
        containerLP.width = containerWidth;
        containerLP.height = containerHeight;
        mRelativeLayoutContainer.setLayoutParams(containerLP);
    }

    @Override
    protected void initAllDatum() {
    }

    @Override
    protected void onShowAnimatorStarted(Bundle in) {
        // Both ad containers start hidden on each show; a listener makes visible only the one it
        // fills.
        mFrameLayoutContainerGDT.setVisibility(View.GONE);
        mFrameLayoutContainerTT.setVisibility(View.GONE);
    }

    @Override
    protected void onShowAnimatorCompleted(Bundle in) {
        // Clearing first keeps keys from an earlier show out of this show's action lookup.
        getPendingArgs().clear();
        getPendingArgs().putAll(in);
        // Set before loading so the first successful ad can record its show and schedule a
        // refresh.
        adActive = true;
        loadAd(false);
    }

    @Override
    protected void onHideAnimatorStarted(Bundle in) {
        // Cleared before cancelling, so a load already in flight cannot queue a new refresh after
        // the old ones are removed.
        adActive = false;
        if (exitHandler != null) {
            exitHandler.removeCallbacksAndMessages(null);
        }
    }

    private void loadAd(boolean manually) {
        // Only the automatic load on show checks the boolean preference SP_KEY_IS_EXAMINE and
        // stops when it is true; timer refreshes pass manually as true and skip this check.
        if (!manually && PrefsHelper.getBoolean("SP_KEY_IS_EXAMINE", false)) {
            showMessage("特殊时刻不展示");
            return;
        }
        // On refresh the previous express-ad view and feed image are removed before the new
        // request. Container visibility is left as it was.
        if (mFrameLayoutContainerGDT != null && manually) {
            mFrameLayoutContainerGDT.removeAllViews();
        }
        if (mImageViewAlbumTT != null && manually) {
            mImageViewAlbumTT.setImageDrawable(null);
        }
        AZJAdvertisementConfig config = AdConfigManager.getInstance().getConfig();
        if (config == null) {
            showMessage("广告配置信息不存在");
            return;
        }
        AZJAdvertisementHost host = config.getAZJAdvertisementHostExit();
        if (host == null) {
            showMessage("对应广告位配置不存在");
            return;
        }
        // 展示广告
        loadAdForHost(host);
    }

    private void loadAdForHost(AZJAdvertisementHost host) {
        if (host == null) {
            showMessage("对应广告位配置不存在");
            return;
        }
        // 展示方式：1：按资源列表依次请求，2：轮询，展示权重/轮
        int typeInt = host.getTypeInt();
        // Type 1 tries the source list in order with index -1, so no rotation count is ever
        // recorded for it.
        if (1 == typeInt) {

            // 轮询时间，单位秒
            int duration = host.getLooperDurationInt();
            List<AZJAdvertisementInfo> adList = host.getSource();
            if (adList == null || adList.size() <= 0) {
                showMessage("可用广告资源列表为空");
                return;
            }

            // The requested ad count is clamped to at least 1, so a configured 0 or negative value
            // asks for one ad.
            int count = host.getCountInt();
            // 展示广告请求数量
            count = Math.max(1, count);
            // 注意index这个参数在这里的逻辑-1表示来自source的广告，兼容轮询
            loadAdAt(adList, -1, 0, count, duration);
        } else if (2 == typeInt) {

            // 开始轮询展示
            int duration = host.getLooperDurationInt();

            // 轮询广告列表
            List<AZJAdvertisementInfo> orderList = host.getOrder();
            if (orderList == null || orderList.size() <= 0) {
                showMessage("可用广告资源列表为空");
                return;
            }

            // 轮询信息
            Map<Integer, Integer> orderCountMap = AdShowCounter.getInstance().getCounts("H5");

            // 补量广告列表
            List<AZJAdvertisementInfo> supply = host.getSupply() == null
                    ? new ArrayList<>() : new ArrayList<>(host.getSupply());
            // The supply list is copied before sorting and prepending, so the host's own list is
            // not changed. Its order follows the info type's natural ordering.
            Collections.sort(supply);

            int count = host.getCountInt();
            // 展示广告请求数量
            count = Math.max(1, count);

            // 轮询广告列表
            int size = orderList.size();
            // 按照列表顺序轮询
            for (int i = 0; i < size; i++) {
                AZJAdvertisementInfo adInfo = orderList.get(i);
                if (adInfo == null) {
                    continue;
                }
                // 展示权重/轮
                int rate = adInfo.getRateInt();
                // An entry is picked while its recorded count for index i is below its rate. With
                // order A(rate 2), B(rate 1) and counts {}: A is shown as index 0, giving {0:1};
                // then A again, giving {0:2}. Next, A is skipped and B is shown, giving {1:1}, and
                // the following load finds both full and reaches the reset below.
                if (orderCountMap == null || !orderCountMap.containsKey(i) || orderCountMap.get(i) < rate) {
                    // 展示当前轮询广告
                    // 注意，这里必须把当前轮询index传入，后面逻辑根据index的有效性判定是否计算轮询次数
                    supply.add(0, adInfo);
                    // 注意index这个参数在这里的逻辑是轮询列表的索引，这里逻辑和并列逻辑不同
                    loadAdAt(supply, i, 0, count, duration);
                    // 展示一个需要退出，否则一直循环
                    return;
                }
                // Reached only when no entry qualified. Counts are cleared and saved, then the
                // first order entry loads with index 0, so its successful show starts the new
                // round at {0:1}. The loop ends right after because i is the last index.
                if (i == size - 1) {
                    // 轮询结束，清零
                    orderCountMap.clear();
                    AdShowCounter.getInstance().saveCounts(getContext(), "H5", orderCountMap);

                    // 把轮询列表第一个广告插入补量队列头部
                    supply.add(0, orderList.get(0));
                    // 注意index这里为0，表示从轮询列表第一个重新开始计数
                    loadAdAt(supply, 0, 0, count, duration);
                }
            }
        } else {
            showMessage("非法的展示方式");
        }
    }

    // 依次请求列表中的广告源，失败时请求下一个
    private void loadAdAt(List<AZJAdvertisementInfo> adList, int index, int from, int count, int duration) {
        // from indexes the source being tried. Running past the end means every source failed, and
        // the chain stops with no ad and no refresh scheduled.
        if (adList == null || from >= adList.size()) {
            showMessage("补量执行结束，没有广告请求成功");
            return;
        }
        // Null entries and unknown types skip straight to from + 1. Each listener carries the same
        // list, index and from, so a failure resumes at the next source.
        AZJAdvertisementInfo info = adList.get(from);
        if (info == null) {
            loadAdAt(adList, index, from + 1, count, duration);
            return;
        }
        int type = info.getTypeInt();
        String ak = info.getAppKey();
        String pk = info.getAdvertisementId();
        // Type 1 requests count native express ads with automatic size, using the entry's app key
        // and ad id.
        if (1 == type) {
            NativeAdLoadListener listener = new NativeAdLoadListener(adList, index, from, count, duration);
            new NativeExpressAD(getContext(), new ADSize(-1, -1), ak, pk, listener).loadAD(count);
        } else if (3 == type) {
            // Type 3 sets the feed SDK's app id from the entry's key before every request, then
            // asks for count feed ads sized 1280×720.
            TTAdManagerFactory.getInstance(getContext()).setAppId(ak);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(pk)
                    .setImageAcceptedSize(1280, 720)
                    .setSupportDeepLink(true)
                    .setAdCount(count)
                    .build();
            FeedAdLoadListener listener = new FeedAdLoadListener(adList, index, from, count, duration);
            TTAdManagerFactory.getInstance(getContext()).createAdNative(getContext()).loadFeedAd(adSlot, listener);
        } else {
            loadAdAt(adList, index, from + 1, count, duration);
        }
    }

    @OnClick(com.yr.videos.R.id.application_exit_warning_btn_l)
    public void onBtnLClicked(View v) {
        // action
        String action = getPendingArgs().getString("action");
        if (action != null) {
            action += ".l";
            Bundle out = new Bundle();
            out.putString("action", action);
            dismiss(out);
        } else {
            dismiss();
        }
    }

    @OnClick(com.yr.videos.R.id.application_exit_warning_btn_r)
    public void onBtnRClicked(View v) {
        // action
        String action = getPendingArgs().getString("action");
        if (action != null) {
            action += ".r";
            Bundle out = new Bundle();
            out.putString("action", action);
            dismiss(out);
        } else {
            dismiss();
        }
    }

    private Bundle getPendingArgs() {
        if (pendingArgs == null) {
            pendingArgs = new Bundle();
        }
        return pendingArgs;
    }

    @Override
    protected int getLayoutWidth() {
        // Same 300dp width as the container set in initAllViews, so the popup fits the 16:9 ad
        // area.
        return (int) DimensionUtil.dp2valueInt(getContext(), 300f);
    }

    @Override
    protected int getLayoutHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void show(Bundle parameters) {
        super.show(parameters);
        // Requires the context to be an Activity, because the popup is anchored centered on its
        // window's decor view.
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private class NativeAdLoadListener extends NativeExpressAdListener {

        /**
         * Snapshot of loadAdAt's arguments for one request; adPosition is incremented on failure
         * so that the retry targets the next source.
         */
        private int orderIndex;
        private int adPosition;
        private int adCount;
        private int looperDuration;
        private List<AZJAdvertisementInfo> adList;

        public NativeAdLoadListener(List<AZJAdvertisementInfo> adList, int index, int adPosition, int count, int duration) {
            orderIndex = index;
            looperDuration = duration;
            this.adList = adList;
            adCount = count;
            this.adPosition = adPosition;
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adViewList) {
            if (adViewList == null || adViewList.size() <= 0) {
                loadAdAt(adList, orderIndex, ++adPosition, adCount, looperDuration);
                return;
            }
            // Picks the first non-null view; the size check above guarantees get(0) is valid.
            NativeExpressADView view = null;
            int idx = 0;
            do {
                view = adViewList.get(idx);
                idx++;
            } while (view == null && adViewList.size() > idx);
            if (view == null) {
                loadAdAt(adList, orderIndex, ++adPosition, adCount, looperDuration);
            } else {
                // The refresh is scheduled before rendering, so a render exception is only
                // reported and neither stops the next refresh nor moves on to another source.
                mFrameLayoutContainerGDT.setVisibility(View.VISIBLE);
                mFrameLayoutContainerGDT.removeAllViews();
                mFrameLayoutContainerGDT.addView(view);
                // update show count and next fetch
                scheduleRefresh(orderIndex, looperDuration);
                try {
                    view.render();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        @Override
        public void onNoAD(AdError e) {
            // Failure retries are posted to the main looper, so the next request and any view
            // changes start on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                loadAdAt(adList, orderIndex, ++adPosition, adCount, looperDuration);
            });
        }
    }

    private class FeedAdLoadListener implements TTAdNative.FeedAdListener {

        private int orderIndex;
        private int adPosition;
        private int adCount;
        private int looperDuration;
        private List<AZJAdvertisementInfo> adList;

        public FeedAdLoadListener(List<AZJAdvertisementInfo> adList, int index, int adPosition, int count, int duration) {
            orderIndex = index;
            looperDuration = duration;
            this.adList = adList;
            adCount = count;
            this.adPosition = adPosition;
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> ads) {
            if (ads == null || ads.size() <= 0) {
                loadAdAt(adList, orderIndex, ++adPosition, adCount, looperDuration);
                return;
            }
            TTFeedAd feedAd = null;
            int idx = 0;
            do {
                feedAd = ads.get(idx);
                idx++;
            } while (feedAd == null && ads.size() > idx);
            if (feedAd == null) {
                loadAdAt(adList, orderIndex, ++adPosition, adCount, looperDuration);
            } else {
                // A feed ad without images counts as a failure and moves to the next source.
                List<TTImage> list = feedAd.getImageList();
                if (list == null || list.isEmpty()) {
                    loadAdAt(adList, orderIndex, ++adPosition, adCount, looperDuration);
                    return;
                }
                mFrameLayoutContainerTT.setVisibility(View.VISIBLE);
                // Only the first image is used.
                com.bumptech.glide.Glide.with(AppContext.getContext()).load(list.get(0).getImageUrl()).into(mImageViewAlbumTT);
                feedAd.registerViewForInteraction(mFrameLayoutContainerTT, mImageViewAlbumTT, new AdInteractionListener());
                // update show count and next fetch
                scheduleRefresh(orderIndex, looperDuration);
            }
        }

        @Override
        public void onError(int i, String s) {
            // Posted to the main looper for the same reason as the express-ad failure path.
            new Handler(Looper.getMainLooper()).post(() -> {
                loadAdAt(adList, orderIndex, ++adPosition, adCount, looperDuration);
            });
        }
    }

    private void scheduleRefresh(int index, int duration) {
        if (!adActive) {
            return;
        }
        // A negative index (type 1 sources) skips counting. Otherwise the order entry's count is
        // incremented and saved, for example {0:1} becomes {0:2}.
        if (index >= 0) {
            // update show count of the order list entry
            Map<Integer, Integer> counts = AdShowCounter.getInstance().getCounts("H5");
            if (counts == null) {
                counts = new HashMap<>();
            }
            Integer count = counts.get(index);
            if (count == null) {
                count = 0;
            }
            // update record
            counts.put(index, count + 1);
            // persist changes
            AdShowCounter.getInstance().saveCounts(getContext(), "H5", counts);
        }
        // schedule next
        if (duration > 0) {
            // lazy initialization
            if (exitHandler == null) {
                // Bound to the looper of the thread that first schedules. Earlier messages are
                // cleared so only one refresh is pending, and the next one fires after duration
                // seconds (30 gives 30000 ms). A zero or negative duration schedules nothing, so
                // the ad stays until hide.
                exitHandler = new RefreshHandler();
            }
            // always clear original request
            exitHandler.removeCallbacksAndMessages(null);
            // schedule next
            exitHandler.sendEmptyMessageDelayed(51, duration * 1000L);
        }
    }

    /**
     * Any message reloads with manually true, which clears the old ad views and skips the
     * preference check.
     */
    private class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            loadAd(true);
        }
    }

    private void showMessage(String message) {
    }
}
