/*
 * Binds a video-detail activity's views and click handlers when constructed, and releases them
 * again in unbind. The constructor looks up each required view in a source view, stores it in the
 * activity's fields and, for clickable views, attaches a debouncing listener that forwards the
 * click to an activity method. Each view with a listener is also kept in a field of this object,
 * so that unbind can detach the listener later. After unbind the object holds no target, and a
 * second call fails.
 */
package com.yr.azj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;
import com.yr.azj.media.QyVideoView;
import com.yr.azj.widget.AZJVideoDescriptionDialogView;
import com.yr.azj.widget.AZJVideoEpisodeDialogView;
import com.yr.azj.widget.AdAppView;

public class VideoDesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in and whose methods receive clicks; it is non-null from
   * construction until unbind, and null marks the bindings as cleared.
   */
  private VideoDesActivity target;

  /**
   * This field and the eight like it keep each view that got a click listener, because some of
   * those views have no field in the activity, and unbind needs them all to remove the listeners.
   */
  private View view2131231830;

  private View view2131231834;

  private View view2131231341;

  private View view2131231490;

  private View view2131231831;

  private View view2131231832;

  private View view2131231642;

  private View view2131231759;

  private View view2131231339;

  /**
   * Searches the activity's whole window from its decor view, so setContentView must already have
   * run; otherwise each required lookup throws.
   */
  @UiThread
  public VideoDesActivity_ViewBinding(VideoDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs top to bottom, and any step can throw, so a missing id or a wrong view type
   * leaves the fields bound before that point set and the rest unset.
   */
  @UiThread
  public VideoDesActivity_ViewBinding(final VideoDesActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found,
    // naming both the field and the handler tied to it.
    view = Utils.findRequiredView(source, R.id.video_detail_tools_collection, "field 'mVideoDetailToolsCollection' and method 'onVideoMenu'");
    // Finding and casting are two steps here because the same uncast view is also needed for the
    // listener; castView throws if the view is not a LinearLayout.
    target.mVideoDetailToolsCollection = Utils.castView(view, R.id.video_detail_tools_collection, "field 'mVideoDetailToolsCollection'", LinearLayout.class);
    view2131231830 = view;
    // With ButterKnife's debouncing listener, once one click is handled, further clicks on any
    // such listener are dropped until a re-enable posted to the main thread runs; so a double tap
    // calls onVideoMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_track_layout, "field 'mVideoDetailTrackLayout' and method 'clickLikeButton'");
    target.mVideoDetailTrackLayout = Utils.castView(view, R.id.video_detail_track_layout, "field 'mVideoDetailTrackLayout'", LinearLayout.class);
    view2131231834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLikeButton(p0);
      }
    });
    // Plain fields with no handler use the combined find-and-cast call, and no reference is kept
    // here because there is no listener to remove.
    target.mVideoDetailTrackHint = Utils.findRequiredViewAsType(source, R.id.video_detail_track_hint, "field 'mVideoDetailTrackHint'", TextView.class);
    target.mRecyclerView01 = Utils.findRequiredViewAsType(source, R.id.video_detail_recycler_view_01, "field 'mRecyclerView01'", RecyclerView.class);
    target.mRecyclerView02 = Utils.findRequiredViewAsType(source, R.id.video_detail_recycler_view_02, "field 'mRecyclerView02'", RecyclerView.class);
    target.mRecyclerView03 = Utils.findRequiredViewAsType(source, R.id.video_detail_recycler_view_03, "field 'mRecyclerView03'", RecyclerView.class);
    // The loading area doubles as a retry button: a tap calls clickRefresh.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading' and method 'clickRefresh'");
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.mLLLoading = view;
    view2131231341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh(p0);
      }
    });
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mIvLoadingName = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mIvLoadingName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Also accepted as any View type, since no cast is applied.
    target.mLlJujiContent = Utils.findRequiredView(source, R.id.ll_juji_content, "field 'mLlJujiContent'");
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvVideoTitle'", TextView.class);
    target.mTvVideoClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'mTvVideoClarity'", TextView.class);
    target.mTvVideoGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvVideoGrade'", TextView.class);
    target.mTvVideoCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvVideoCountry'", TextView.class);
    target.mTvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvVideoType'", TextView.class);
    target.mTvVideoDes = Utils.findRequiredViewAsType(source, R.id.tv_video_des, "field 'mTvVideoDes'", TextView.class);
    target.mTvNextRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_next_refresh_time, "field 'mTvNextRefreshTime'", TextView.class);
    target.tv_ad_more_text_top = Utils.findRequiredViewAsType(source, R.id.tv_ad_more_text_top, "field 'tv_ad_more_text_top'", TextView.class);
    target.mRvEpisode = Utils.findRequiredViewAsType(source, R.id.rv_juji, "field 'mRvEpisode'", RecyclerView.class);
    target.mDescriptionDialogView = Utils.findRequiredViewAsType(source, R.id.video_description_dialog, "field 'mDescriptionDialogView'", AZJVideoDescriptionDialogView.class);
    target.mEpisodeDialogView = Utils.findRequiredViewAsType(source, R.id.video_episode_dialog, "field 'mEpisodeDialogView'", AZJVideoEpisodeDialogView.class);
    target.mQyVideoView = Utils.findRequiredViewAsType(source, R.id.vv_player, "field 'mQyVideoView'", QyVideoView.class);
    target.advertisementHolderT = Utils.findRequiredViewAsType(source, R.id.advertisement_holder_t, "field 'advertisementHolderT'", RelativeLayout.class);
    target.advertisementHolderM = Utils.findRequiredViewAsType(source, R.id.advertisement_holder_m, "field 'advertisementHolderM'", RelativeLayout.class);
    target.advertisementHolderB = Utils.findRequiredViewAsType(source, R.id.advertisement_holder_b, "field 'advertisementHolderB'", RelativeLayout.class);
    target.tv_top_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_top_ad_title, "field 'tv_top_ad_title'", TextView.class);
    target.tv_middle_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_middle_ad_title, "field 'tv_middle_ad_title'", TextView.class);
    target.tv_bottom_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_bottom_ad_title, "field 'tv_bottom_ad_title'", TextView.class);
    target.iv_top_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_top_ad_big, "field 'iv_top_ad_big'", ImageView.class);
    target.iv_middle_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_middle_ad_big, "field 'iv_middle_ad_big'", ImageView.class);
    target.iv_bottom_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_bottom_ad_big, "field 'iv_bottom_ad_big'", ImageView.class);
    target.iv_ad_tag_top = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag_top, "field 'iv_ad_tag_top'", ImageView.class);
    target.iv_ad_tag_middle = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag_middle, "field 'iv_ad_tag_middle'", ImageView.class);
    target.iv_ad_tag_bottom = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag_bottom, "field 'iv_ad_tag_bottom'", ImageView.class);
    target.mAdAppLayout = Utils.findRequiredViewAsType(source, R.id.ll_ad_app_layout, "field 'mAdAppLayout'", LinearLayout.class);
    target.mAdAppView1 = Utils.findRequiredViewAsType(source, R.id.aav_ad_app1, "field 'mAdAppView1'", AdAppView.class);
    target.mAdAppView2 = Utils.findRequiredViewAsType(source, R.id.aav_ad_app2, "field 'mAdAppView2'", AdAppView.class);
    // This view and the ones bound after it only forward clicks; the activity gets no field for
    // them, so the field here is their only reference.
    view = Utils.findRequiredView(source, R.id.rl_more_subject, "method 'goSubject'");
    view2131231490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubject(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_tools_download, "method 'clickDownload'");
    view2131231831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDownload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_tools_feedback, "method 'clickFeedback'");
    view2131231832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'goBack'");
    view2131231642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_des_expand, "method 'onBtnDescriptionExpandClicked'");
    view2131231759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDescriptionExpandClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_juji_btn, "method 'showJujiPop'");
    view2131231339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showJujiPop(p0);
      }
    });
  }

  /**
   * Callers must call unbind once and, in subclasses, call through to it; the target check makes a
   * second call throw IllegalStateException instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoDesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast, even if a step below throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the views can be
    // freed once the activity is gone.
    target.mVideoDetailToolsCollection = null;
    target.mVideoDetailTrackLayout = null;
    target.mVideoDetailTrackHint = null;
    target.mRecyclerView01 = null;
    target.mRecyclerView02 = null;
    target.mRecyclerView03 = null;
    target.mLLLoading = null;
    target.mIvLoading = null;
    target.mIvLoadingName = null;
    target.scrollView = null;
    target.mLlJujiContent = null;
    target.mTvVideoTitle = null;
    target.mTvVideoClarity = null;
    target.mTvVideoGrade = null;
    target.mTvVideoCountry = null;
    target.mTvVideoType = null;
    target.mTvVideoDes = null;
    target.mTvNextRefreshTime = null;
    target.tv_ad_more_text_top = null;
    target.mRvEpisode = null;
    target.mDescriptionDialogView = null;
    target.mEpisodeDialogView = null;
    target.mQyVideoView = null;
    target.advertisementHolderT = null;
    target.advertisementHolderM = null;
    target.advertisementHolderB = null;
    target.tv_top_ad_title = null;
    target.tv_middle_ad_title = null;
    target.tv_bottom_ad_title = null;
    target.iv_top_ad_big = null;
    target.iv_middle_ad_big = null;
    target.iv_bottom_ad_big = null;
    target.iv_ad_tag_top = null;
    target.iv_ad_tag_middle = null;
    target.iv_ad_tag_bottom = null;
    target.mAdAppLayout = null;
    target.mAdAppView1 = null;
    target.mAdAppView2 = null;

    // Listeners are detached because each one holds the activity; a view that outlived the
    // activity could still call into it on click.
    view2131231830.setOnClickListener(null);
    view2131231830 = null;
    view2131231834.setOnClickListener(null);
    view2131231834 = null;
    view2131231341.setOnClickListener(null);
    view2131231341 = null;
    view2131231490.setOnClickListener(null);
    view2131231490 = null;
    view2131231831.setOnClickListener(null);
    view2131231831 = null;
    view2131231832.setOnClickListener(null);
    view2131231832 = null;
    view2131231642.setOnClickListener(null);
    view2131231642 = null;
    view2131231759.setOnClickListener(null);
    view2131231759 = null;
    view2131231339.setOnClickListener(null);
    view2131231339 = null;
  }
}
