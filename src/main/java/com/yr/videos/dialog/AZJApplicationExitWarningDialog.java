/*
 * Shows a centred exit-confirmation popup whose two buttons dismiss it with the caller's "action"
 * string suffixed ".l" or ".r", and fills an ad slot below the title while the popup is visible.
 * When the show animation ends, loadAd reads the exit slot from AdConfigManager. loadHostAds then
 * picks an ordered list of ad sources, and loadAdAt works through that list one entry per request,
 * with each listener moving to the next entry when its request yields nothing. A successful show
 * goes through recordAdShow, which bumps the per-slot count in AdShowCountStore and, when a looper
 * duration is set, schedules AdRefreshHandler to reload after that many seconds. The adActive flag
 * and the cleared handler messages stop counting and refreshes once hiding starts.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.yr.videos.AppContext;
import com.yr.videos.advertisement.AdConfigManager;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.bean.advertisement.AZJAdvertisementInfo;
import com.yr.videos.FeedAdInteractionListener;
import com.yr.videos.GdtNativeAdListener;
import com.yr.videos.AdShowCountStore;
import com.yr.videos.ErrorReporter;
import com.yr.videos.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AZJApplicationExitWarningDialog extends BaseDialog {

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
     * Copy of the bundle passed to the show animation; its "action" string is what the buttons
     * extend. Created lazily by getActionBundle.
     */
    private Bundle actionBundle;
    /**
     * Created on the first counted show that has a positive duration, then reused; it holds at
     * most one pending refresh message.
     */
    private AdRefreshHandler refreshHandler;
    /**
     * True from the end of the show animation until the hide animation starts; recordAdShow
     * ignores ad callbacks that land outside that window.
     */
    private boolean adActive;

    public AZJApplicationExitWarningDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
    }

    @Override
    protected void initAllViews() {
        ViewGroup.LayoutParams lps = mRelativeLayoutContainer.getLayoutParams();
        lps.width = DimensionUtil.dp2valueInt(getContext(), 300);
        // Height follows the 1280:720 ratio of the requested ad images; e.g. a width of 600 px
        // gives 600 * 720 / 1280 = 337.5, truncated to 337.
        lps.height = (int) (lps.width * 720.0f / 1280.0f);
        mRelativeLayoutContainer.setLayoutParams(lps);
    }

    @Override
    protected void initAllDatum() {
        mTextViewTitle.setText(String.format("确定要退出%s", getContext().getResources().getString(com.yr.videos.R.string.videos_res_string_app_name)));
    }

    @Override
    protected void onShowAnimatorStarted(Bundle bd) {
        // Both ad containers start hidden, so a container becomes visible only when a listener has
        // an ad to put in it.
        mFrameLayoutContainerGDT.setVisibility(View.GONE);
        mFrameLayoutContainerTT.setVisibility(View.GONE);
    }

    @Override
    protected void onShowAnimatorCompleted(Bundle bd) {
        // Cleared first so keys from an earlier show do not carry over into this one.
        getActionBundle().clear();
        getActionBundle().putAll(bd);

        // Set before loading so that an ad which loads at once is still counted.
        adActive = true;
        loadAd(false);
    }

    @Override
    protected void onHideAnimatorStarted(Bundle bd) {
        adActive = false;
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * forceRefresh is true only for the timed refresh. It bypasses the preference check and clears
     * the ad on screen before requesting a new one.
     */
    private void loadAd(boolean forceRefresh) {
        if (!forceRefresh) {
            // When this stored flag is true, a normal show requests no ad.
            boolean isExamineModel = PrefsHelper.getBoolean("SP_KEY_IS_EXAMINE", false);
            if (isExamineModel) {
                logMessage("特殊时刻不展示");
                return;
            }
        }

        // Old ad content is cleared only on refresh; on a first show the containers were just
        // hidden.
        if (mFrameLayoutContainerGDT != null && forceRefresh) {
            mFrameLayoutContainerGDT.removeAllViews();
        }
        if (mImageViewAlbumTT != null && forceRefresh) {
            mImageViewAlbumTT.setImageDrawable(null);
        }

        AZJAdvertisementConfig config = AdConfigManager.getInstance().getConfig();
        if (config == null) {
            logMessage("广告配置信息不存在");
            return;
        }
        AZJAdvertisementHost host = config.getAZJAdvertisementHostExit();
        if (host == null) {
            logMessage("对应广告位配置不存在");
            return;
        }
        loadHostAds(host);
    }

    private void loadHostAds(AZJAdvertisementHost host) {
        if (host == null) {
            logMessage("对应广告位配置不存在");
            return;
        }
        // Host type picks the list: 1 uses getSource as a plain fallback chain, and 2 uses
        // getOrder weighted by show counts, with getSupply as fallbacks. Any other value only
        // logs.
        int type = host.getTypeInt();
        if (1 == type) {
            // 按顺序依次请求
            int duration = host.getLooperDurationInt();
            List<AZJAdvertisementInfo> infoList = host.getSource();
            if (infoList == null || infoList.size() <= 0) {
                logMessage("可用广告资源列表为空");
                return;
            }
            // indexes is -1 here, so recordAdShow skips counting and only schedules a refresh; at
            // least one ad is requested per call.
            loadAdAt(infoList, -1, 0, Math.max(1, host.getCountInt()), duration);
        } else if (2 == type) {
            // 按展示次数轮换，次数用尽后重置
            int duration = host.getLooperDurationInt();
            List<AZJAdvertisementInfo> infoList = host.getOrder();
            if (infoList == null || infoList.size() <= 0) {
                logMessage("可用广告资源列表为空");
                return;
            }
            // Show counts keyed by position in the order list, shared with recordAdShow under the
            // same "exit" key.
            Map<Integer, Integer> countMap = AdShowCountStore.getInstance().getCountMap("exit");
            // Copied so that putting the chosen entry at the front leaves the host's own supply
            // list unchanged; the copy is sorted by the info type's natural order.
            List<AZJAdvertisementInfo> supplies = host.getSupply() == null
                    ? new ArrayList<>() : new ArrayList<>(host.getSupply());
            Collections.sort(supplies);
            int maxCount = Math.max(1, host.getCountInt());
            int size = infoList.size();
            // Picks the first order entry whose count is below its rate. E.g. rates [2, 1] with
            // counts {0: 2, 1: 0} skip entry 0 and load entry 1; the chosen entry goes first and
            // the sorted supplies follow as fallbacks.
            for (int i = 0; i < size; i++) {
                AZJAdvertisementInfo info = infoList.get(i);
                if (info == null) {
                    continue;
                }
                int rate = info.getRateInt();
                if (countMap == null || !countMap.containsKey(i) || countMap.get(i) < rate) {
                    supplies.add(0, info);
                    loadAdAt(supplies, i, 0, maxCount, duration);
                    return;
                }
                // Every entry has used up its rate, so the counts are reset and saved, and entry 0
                // is loaded again as slot 0.
                if (i == size - 1) {
                    countMap.clear();
                    AdShowCountStore.getInstance().saveCountMap(getContext(), "exit", countMap);
                    supplies.add(0, infoList.get(0));
                    loadAdAt(supplies, 0, 0, maxCount, duration);
                }
            }
        } else {
            logMessage("非法的展示方式");
        }
    }

    /**
     * Tries infoList[index]. indexes is the order-list slot to count on success (-1 for none),
     * count is the number of ads asked for, and duration is the refresh delay in seconds. A
     * failing listener calls back here with index + 1, so the chain ends once index passes the
     * list size.
     */
    private void loadAdAt(List<AZJAdvertisementInfo> infoList, int indexes, int index, int count, int duration) {
        if (infoList == null || index >= infoList.size()) {
            logMessage("补量执行结束，没有广告请求成功");
            return;
        }
        AZJAdvertisementInfo info = infoList.get(index);
        if (info == null) {
            loadAdAt(infoList, indexes, index + 1, count, duration);
            return;
        }
        int type = info.getTypeInt();
        String appKey = info.getAppKey();
        String adKey = info.getAdvertisementId();
        // Type 1 requests express ads through NativeExpressAD, and type 3 requests feed ads
        // through TTAdNative. Null entries and entries of any other type are skipped at once.
        if (1 == type) {
            GdtAdLoadListener listener = new GdtAdLoadListener(infoList, indexes, index, count, duration);
            NativeExpressAD adExpress = new NativeExpressAD(getContext(),
                    new ADSize(-1, -1), appKey, adKey, listener);
            adExpress.loadAD(count);
        }
        else if (3 == type) {
            // The app id is set on the shared manager before the loader is created from it, so
            // each entry can carry its own app key.
            TTAdManagerFactory.getInstance(getContext()).setAppId(appKey);

            // The accepted image size matches the 1280:720 ratio used for the container in
            // initAllViews.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adKey)
                    .setImageAcceptedSize(1280, 720)
                    .setSupportDeepLink(true)
                    .setAdCount(count)
                    .build();
            TTFeedAdListener listener = new TTFeedAdListener(infoList, indexes, index, count, duration);
            TTAdNative ttAdNative = TTAdManagerFactory.getInstance(getContext()).createAdNative(getContext());
            ttAdNative.loadFeedAd(adSlot, listener);
        } else {
            loadAdAt(infoList, indexes, index + 1, count, duration);
        }
    }

    /**
     * Holds the chain position for one express-ad request, so a failed request resumes at the next
     * entry with the same slot, count and duration.
     */
    private class GdtAdLoadListener extends GdtNativeAdListener {

        private List<AZJAdvertisementInfo> infoList;
        private int index;
        private int indexes;
        private int count;
        private int duration;

        public GdtAdLoadListener(List<AZJAdvertisementInfo> adList, int idxes, int idx, int adCount, int looperDuration) {
            super();
            indexes = idxes;
            duration = looperDuration;
            infoList = adList;
            count = adCount;
            index = idx;
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            if (adList == null || adList.size() <= 0) {
                // ++index advances this listener's own position before retrying; every failure
                // path of both listeners does the same.
                loadAdAt(infoList, indexes, ++index, count, duration);
                return;
            }
            int i = 0;
            NativeExpressADView express = null;
            // Takes the first non-null view; e.g. [null, v] yields v, and a list of only nulls
            // falls through to the next entry.
            do {
                NativeExpressADView temp = adList.get(i);
                if (temp != null) {
                    express = temp;
                    break;
                }
                i++;
            } while (adList.size() > i);
            if (express == null) {
                loadAdAt(infoList, indexes, ++index, count, duration);
                return;
            }
            mFrameLayoutContainerGDT.setVisibility(View.VISIBLE);
            // Any previous express view is removed so the container holds just the new one.
            mFrameLayoutContainerGDT.removeAllViews();
            mFrameLayoutContainerGDT.addView(express);
            recordAdShow(indexes, duration);
            // Rendering errors are reported and swallowed; by this point the show has already been
            // counted.
            try {
                express.render();
            } catch (Exception ex) {
                ErrorReporter.report(ex);
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // The retry is posted to the main looper, so the next request starts on the main
            // thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                loadAdAt(infoList, indexes, ++index, count, duration);
            });
        }
    }

    /**
     * Feed-ad counterpart of GdtAdLoadListener, with the same chain state and retry rules.
     */
    private class TTFeedAdListener implements TTAdNative.FeedAdListener {

        private List<AZJAdvertisementInfo> infoList;
        private int index;
        private int indexes;
        private int count;
        private int duration;

        public TTFeedAdListener(List<AZJAdvertisementInfo> adList, int idxes, int idx, int adCount, int looperDuration) {
            super();
            indexes = idxes;
            duration = looperDuration;
            infoList = adList;
            count = adCount;
            index = idx;
        }

        @Override
        public void onError(int i, String s) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                loadAdAt(infoList, indexes, ++index, count, duration);
            });
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> adList) {
            // A feed ad is used only if it is non-null and has at least one image; otherwise
            // loading moves to the next entry.
            if (adList != null && adList.size() > 0) {
                int i = 0;
                TTFeedAd temp = null;
                do {
                    TTFeedAd feedAd = adList.get(i);
                    if (feedAd != null) {
                        temp = feedAd;
                        break;
                    }
                    i++;
                } while (adList.size() > i);
                if (temp == null) {
                    loadAdAt(infoList, indexes, ++index, count, duration);
                } else {
                    List<TTImage> imgList = temp.getImageList();
                    if (imgList == null || imgList.isEmpty()) {
                        loadAdAt(infoList, indexes, ++index, count, duration);
                        return;
                    }
                    mFrameLayoutContainerTT.setVisibility(View.VISIBLE);
                    // Only the first image is shown; Glide is given the application context rather
                    // than the dialog's.
                    Glide.with(AppContext.getAppContext()).load(imgList.get(0).getImageUrl()).into(mImageViewAlbumTT);
                    // Registers the container and the image view with the feed ad, using a new
                    // FeedAdInteractionListener for its callbacks.
                    temp.registerViewForInteraction(mFrameLayoutContainerTT, mImageViewAlbumTT, new FeedAdInteractionListener());
                    recordAdShow(indexes, duration);
                }
            } else {
                loadAdAt(infoList, indexes, ++index, count, duration);
            }
        }
    }

    @OnClick(com.yr.videos.R.id.application_exit_warning_btn_l)
    public void onBtnLClicked(View view) {
        // With no "action" string the dialog is dismissed without a result; otherwise e.g. "exit"
        // is returned as "exit.l".
        String action = getActionBundle().getString("action");
        if (action != null) {
            action = action + ".l";
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            dismiss(bundle);
        } else {
            dismiss();
        }
    }

    @OnClick(com.yr.videos.R.id.application_exit_warning_btn_r)
    public void onBtnRClicked(View view) {
        // Same as the left button, but with the ".r" suffix.
        String action = getActionBundle().getString("action");
        if (action != null) {
            action = action + ".r";
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            dismiss(bundle);
        } else {
            dismiss();
        }
    }

    private Bundle getActionBundle() {
        if (actionBundle == null) {
            actionBundle = new Bundle();
        }
        return actionBundle;
    }

    @Override
    public void show(Bundle bd) {
        super.show(bd);
        // The context must be an Activity, or this cast throws ClassCastException; the popup is
        // centred on its decor view.
        View parent = ((Activity) getContext()).getWindow().getDecorView();
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return com.yr.videos.R.layout.azj_dialog_application_exit_warning;
    }

    @Override
    protected int getLayoutWidth() {
        return DimensionUtil.dp2valueInt(getContext(), 300);
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Called once per shown ad. When indexes is 0 or more, it counts the show for that slot,
     * creating a map if none is stored, and saves the map. It then restarts the refresh timer:
     * e.g. a duration of 30 sends AD_REFRESH_WHAT after 30 * 1000 = 30000 ms.
     */
    private void recordAdShow(int indexes, int duration) {
        if (!adActive) {
            return;
        }
        if (indexes >= 0) {
            Map<Integer, Integer> countMap = AdShowCountStore.getInstance().getCountMap("exit");
            if (countMap == null) {
                countMap = new HashMap<>();
            }
            Integer count = countMap.get(indexes);
            if (count == null) {
                count = 0;
            }
            countMap.put(indexes, ++count);
            AdShowCountStore.getInstance().saveCountMap(getContext(), "exit", countMap);
        }

        if (duration > 0) {
            if (refreshHandler == null) {
                refreshHandler = new AdRefreshHandler();
            }
            // Dropping pending messages first keeps a single scheduled refresh, even when several
            // ads succeed.
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler.sendEmptyMessageDelayed(AD_REFRESH_WHAT, duration * 1000L);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates it in recordAdShow. Any message triggers a forced reload; the what value is not
     * checked.
     */
    private class AdRefreshHandler extends Handler {

        public AdRefreshHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            loadAd(true);
        }

    }

    /**
     * Messages passed here are discarded, since the body is empty.
     */
    private void logMessage(String msg) {
    }


    /**
     * Message code for the refresh that recordAdShow sends.
     */
    private static final int AD_REFRESH_WHAT = 51;

}
