/*
 * A popup exit-warning dialog with two buttons that, once its show animation ends, tries to fill
 * one ad slot by walking the configured exit ad sources in list order. show() centres it over the
 * activity's decor view. onShowAnimatorStarted hides both ad containers, and
 * onShowAnimatorCompleted copies the incoming bundle into a holder and starts loading. Each source
 * is handled by its type: 1 uses NativeExpressAD, 3 uses the TTAdNative feed, and any other type
 * or null entry is skipped. The ad callbacks move to the next index on errors or unusable results,
 * so the chain ends at the first usable ad or at the end of the list.
 */
package com.yr.azj.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.js.movie.ErrorReporter;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.yr.azj.AppContext;
import com.yr.azj.R;
import com.yr.azj.advertisement.AZJAdvertisementHelper;
import com.yr.azj.base.BaseFeedAdInteractionListener;
import com.yr.azj.base.BaseNativeExpressAdvertisementListener;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;
import com.yr.videos.bean.advertisement.AZJAdvertisementInfo;

import java.util.List;

public class AZJH5ExitWarningDialog extends PopupWindowAZJ {

  /**
   * These view fields are assigned by the matching _ViewBinding class and set back to null by its
   * unbind.
   */
  @BindView(R.id.application_exit_warning_container) protected RelativeLayout mRelativeLayoutContainer;
  @BindView(R.id.application_exit_warning_title) protected TextView mTextViewTitle;
  @BindView(R.id.application_exit_warning_btn_l) protected TextView mTextViewBtnL;
  @BindView(R.id.application_exit_warning_btn_r) protected TextView mTextViewBtnR;
  @BindView(R.id.azj_advertisement_gdt_container) protected FrameLayout mFrameLayoutContainerGDT;
  @BindView(R.id.azj_advertisement_tt_container) protected FrameLayout mFrameLayoutContainerTT;
  @BindView(R.id.azj_advertisement_tt_album) protected ImageView mImageViewAlbumTT;

  /**
   * Holds a copy of the bundle from the latest show, so the button handlers can read its "action"
   * key; getBundleHolder creates it lazily.
   */
  private Bundle mBundleHolder;

  @Override protected int getLayoutWidth() {
    return DimensionUtil.dp2valueInt(getContext(), 300);
  }

  @Override protected int getLayoutHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override protected void initAllDatum() {

  }

  @Override protected int getLayoutId() {
    return R.layout.azj_dialog_h5_exit_warning;
  }

  public AZJH5ExitWarningDialog(Context context) {
    super(context);

    setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
  }

  @Override protected void initAllViews() {
    // Gives the container a 16:9 box of 300dp width; at density 2 that is 600px wide and
    // 600*720/1280 = 337.5, truncated to 337px tall.
    final ViewGroup.LayoutParams layoutParams = mRelativeLayoutContainer.getLayoutParams();
    layoutParams.width = DimensionUtil.dp2valueInt(getContext(), 300);
    layoutParams.height = (int) (layoutParams.width * 720.0f / 1280.0f);
    mRelativeLayoutContainer.setLayoutParams(layoutParams);
  }

  @Override protected void onShowAnimatorStarted(Bundle argBundle) {
    // Both ad containers start hidden on every show, and a callback makes one visible only after
    // its ad has loaded.
    mFrameLayoutContainerGDT.setVisibility(View.GONE);
    mFrameLayoutContainerTT.setVisibility(View.GONE);
  }

  @Override protected void onShowAnimatorCompleted(Bundle argBundle) {
    // Clearing before putAll keeps keys from an earlier show from mixing with the new ones.
    getBundleHolder().clear();
    getBundleHolder().putAll(argBundle);

    this.loadExitAdvertisement();

  }

  /**
   * Returns without loading when there is no ad config or no exit host.
   */
  private void loadExitAdvertisement() {
    final AZJAdvertisementConfig advertisementConfig =
        AZJAdvertisementHelper.getInstance().getAdvertisementConfig();
    if (advertisementConfig == null) {
      return;
    }

    final AZJAdvertisementHost host = advertisementConfig.getAZJAdvertisementHostExit();
    if (host == null) {
      return;
    }

    this.requestVideoInsertAdvertisement(host);
  }

  private void requestVideoInsertAdvertisement(AZJAdvertisementHost argHost) {
    if ((argHost == null) || (argHost.getSource() == null) || (argHost.getSource().size() <= 0)) {
      return;
    }

    // Starts at index 0 and raises the requested count to at least 1, so a count of 0 or -2
    // becomes 1 while 3 stays 3.
    this.requestVideoInsertAdvertisement(argHost.getSource(), 0,
                                         Math.max(1, argHost.getCountInt()));
  }

  /**
   * Handles one source index per call, and skips an entry by calling itself with index + 1. The
   * chain stops once the index reaches the list size.
   */
  private void requestVideoInsertAdvertisement(
      final List<AZJAdvertisementInfo> argSource,
      int argIndex,
      final int argCount
  ) {
    if ((argSource == null) || (argIndex >= argSource.size())) {
      return;
    }

    final AZJAdvertisementInfo advertisementInfo = argSource.get(argIndex);
    if (advertisementInfo == null) {
      this.requestVideoInsertAdvertisement(argSource, argIndex + 1, argCount);
      return;
    }

    final int typeInt = advertisementInfo.getTypeInt();
    final String appKey = advertisementInfo.getAppKey();
    final String advertisementId = advertisementInfo.getAdvertisementId();

    if (1 == typeInt) {
      // 广点通广告.
      final NativeExpressAD.NativeExpressADListener callback =
          new GDTAdvertisementCallback(argSource, argIndex, argCount);
      // loadAD asks for argCount ads, and the callback keeps argIndex so that a failure resumes at
      // the next source.
      new NativeExpressAD(getContext(), new ADSize(ADSize.FULL_WIDTH, -1),
                          appKey, advertisementId, callback).loadAD(argCount);
      return;
    }

    if (3 == typeInt) {
      // 头条广告.
      TTAdManagerFactory.getInstance(getContext()).setAppId(appKey);
      final AdSlot adSlot = new AdSlot.Builder()
          .setCodeId(advertisementId)
          .setImageAcceptedSize(1280, 720)
          .setSupportDeepLink(true)
          .setAdCount(argCount)
          .build();
      final TTAdNative.FeedAdListener callback =
          new TTAdvertisementCallback(argSource, argIndex, argCount);
      TTAdManagerFactory.getInstance(getContext()).createAdNative(getContext())
          .loadFeedAd(adSlot, callback);
      return;
    }

    // An unknown type is skipped in the same way as a null entry.
    this.requestVideoInsertAdvertisement(argSource, argIndex + 1, argCount);
  }

  /**
   * An "action" of "exit" is dismissed as "exit.l". With no action in the held bundle, it
   * dismisses without a result bundle.
   */
  @OnClick(R.id.application_exit_warning_btn_l)
  public void onBtnLClicked(View view) {
    final String base = getBundleHolder().getString("action");
    if (base != null) {
      final String action = base + ".l";
      final Bundle bundle = new Bundle();
      bundle.putString("action", action);
      this.dismiss(bundle);
    } else {
      this.dismiss();
    }
  }

  @OnClick(R.id.application_exit_warning_btn_r)
  public void onBtnRClicked(View view) {
    // Mirrors the left button but appends ".r".
    final String base = getBundleHolder().getString("action");
    if (base != null) {
      final String action = base + ".r";
      final Bundle bundle = new Bundle();
      bundle.putString("action", action);
      this.dismiss(bundle);
    } else {
      this.dismiss();
    }
  }

  private Bundle getBundleHolder() {
    if (mBundleHolder == null) {
      mBundleHolder = new Bundle();
    }
    return mBundleHolder;
  }

  /**
   * The context must be an Activity, or the cast throws ClassCastException.
   */
  @Override public void show(Bundle argBundle) {
    super.show(argBundle);

    Activity activity = (Activity) getContext();
    showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
  }

  /**
   * mIndex is the source position of this request. Each failure path pre-increments it, so the
   * retry goes to the next source.
   */
  private class GDTAdvertisementCallback extends BaseNativeExpressAdvertisementListener {

    private final List<AZJAdvertisementInfo> mSource;
    private final int mCount;
    private int mIndex;

    public GDTAdvertisementCallback(List<AZJAdvertisementInfo> argSource, int argIndex, int argCount) {
      super();
      mSource = argSource;
      mCount = argCount;
      mIndex = argIndex;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
      if ((views == null) || (views.size() <= 0)) {
        requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        return;
      }
      // The earlier check makes sure the list is not empty. The loop stops at the first non-null
      // view; for [null, v] it reads index 0, continues, and then takes v.
      int iterator = 0;
      NativeExpressADView nativeExpressADView;
      do {
        nativeExpressADView = views.get(iterator++);
      }
      while ((nativeExpressADView == null) && (views.size() > iterator));

      if (nativeExpressADView == null) {
        requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        return;
      }

      // Removing old children first keeps only one ad view in the container. A render failure is
      // reported, and the dialog stays open.
      mFrameLayoutContainerGDT.setVisibility(View.VISIBLE);
      mFrameLayoutContainerGDT.removeAllViews();
      mFrameLayoutContainerGDT.addView(nativeExpressADView);
      try {
        nativeExpressADView.render();
      }
      catch (Exception e) {
        ErrorReporter.report(e);
      }
    }

    /**
     * A source with no ad falls through to the next one.
     */
    @Override public void onNoAD(AdError adError) {
      requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
    }

  }

  /**
   * Does the same for feed ads as the GDT callback, but needs at least one image before it counts
   * as usable.
   */
  private class TTAdvertisementCallback implements TTAdNative.FeedAdListener {

    private List<AZJAdvertisementInfo> mSource;
    private int mCount;
    private int mIndex;

    public TTAdvertisementCallback(List<AZJAdvertisementInfo> argSource, int argIndex, int argCount) {
      mSource = argSource;
      mCount = argCount;
      mIndex = argIndex;
    }

    /**
     * The error code and message are not used; any error moves on to the next source.
     */
    @Override public void onError(int i, String s) {
      requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
    }

    @Override public void onFeedAdLoad(List<TTFeedAd> argList) {
      if ((argList == null) || (argList.size() <= 0)) {
        requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        return;
      }
      // Picks the first non-null feed ad in the same way as the GDT loop.
      int iterator = 0;
      TTFeedAd ttFeedAd;
      do {
        ttFeedAd = argList.get(iterator++);
      }
      while ((ttFeedAd == null) && (argList.size() > iterator));

      if (ttFeedAd == null) {
        requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        return;
      }
      List<TTImage> ttImages = ttFeedAd.getImageList();
      if ((ttImages == null) || (ttImages.size() <= 0)) {
        requestVideoInsertAdvertisement(mSource, ++mIndex, mCount);
        return;
      }
      mFrameLayoutContainerTT.setVisibility(View.VISIBLE);
      // Only the first image is shown. An ad without images moves on to the next source.
      Glide.with(AppContext.getInstance()).load(ttImages.get(0).getImageUrl())
          .into(mImageViewAlbumTT);
      // Registers the container and image with the ad object, and passes a
      // BaseFeedAdInteractionListener for interaction callbacks.
      ttFeedAd.registerViewForInteraction(mFrameLayoutContainerTT, mImageViewAlbumTT,
                                          new BaseFeedAdInteractionListener());
    }

  }

}
