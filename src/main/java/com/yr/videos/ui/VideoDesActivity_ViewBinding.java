/*
 * Binds views from a VideoDesActivity layout onto the activity's fields and attaches click
 * listeners to nine views, then reverses both in unbind. The binding constructor looks up each
 * required id under a root view and, for most fields, casts the view to the declared class before
 * storing it. Three of the clickable views also back activity fields. The other six are looked up
 * only for their listeners. Every listener is built from this binding and the activity, and each
 * clickable view is kept here so unbind can clear its listener. unbind is valid once, after
 * construction.
 */
package com.yr.videos.ui;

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
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.media.QyVideoView;
import com.yr.videos.widget.AZJVideoDescriptionDialogView;
import com.yr.videos.widget.AZJVideoEpisodeDialogView;
import com.yr.videos.widget.AdAppView;

public class VideoDesActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind nulls it, and that null is what makes a second unbind
     * throw.
     */
    private VideoDesActivity target;
    /**
     * The nine views that get click listeners. collectionView, trackLayoutView and refreshView are
     * also stored on activity fields, while the other six are held only here. All are non-null
     * after construction, since each lookup either finds its view or throws.
     */
    private View collectionView;
    private View trackLayoutView;
    private View refreshView;
    private View subjectView;
    private View downloadView;
    private View feedbackView;
    private View backView;
    private View descriptionExpandView;
    private View jujiBtnView;

    @UiThread
    public VideoDesActivity_ViewBinding(VideoDesActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDesActivity_ViewBinding(final VideoDesActivity target, View source) {
        this.target = target;

        View view;
        // Looked up untyped and then cast, so one view fills the LinearLayout field and receives
        // the listener. The description names both the field and the method because it appears in
        // the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.video_detail_tools_collection, "field 'mVideoDetailToolsCollection' and method 'onVideoMenu'");
        target.mVideoDetailToolsCollection = Utils.castView(view, R.id.video_detail_tools_collection, "field 'mVideoDetailToolsCollection'", LinearLayout.class);
        collectionView = view;
        view.setOnClickListener(new CollectionClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.video_detail_track_layout, "field 'mVideoDetailTrackLayout' and method 'clickLikeButton'");
        target.mVideoDetailTrackLayout = Utils.castView(view, R.id.video_detail_track_layout, "field 'mVideoDetailTrackLayout'", LinearLayout.class);
        trackLayoutView = view;
        view.setOnClickListener(new LikeClickListener(this, target));
        // Each typed lookup throws IllegalStateException if the id is absent or the view's class
        // does not match. So every field set in this block is non-null once the constructor
        // finishes.
        target.mVideoDetailTrackHint = Utils.findRequiredViewAsType(source, R.id.video_detail_track_hint, "field 'mVideoDetailTrackHint'", TextView.class);
        target.mRecyclerView01 = Utils.findRequiredViewAsType(source, R.id.video_detail_recycler_view_01, "field 'mRecyclerView01'", RecyclerView.class);
        target.mRecyclerView02 = Utils.findRequiredViewAsType(source, R.id.video_detail_recycler_view_02, "field 'mRecyclerView02'", RecyclerView.class);
        target.mRecyclerView03 = Utils.findRequiredViewAsType(source, R.id.video_detail_recycler_view_03, "field 'mRecyclerView03'", RecyclerView.class);
        // mLLLoading gets the raw View with no cast, so any view class at ll_loading is accepted.
        // The same view also takes the refresh listener.
        view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading' and method 'clickRefresh'");
        target.mLLLoading = view;
        refreshView = view;
        view.setOnClickListener(new RefreshClickListener(this, target));
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        target.mIvLoadingName = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mIvLoadingName'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // Like mLLLoading, mLlJujiContent is stored as an untyped View, so only the id's presence
        // is checked.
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
        // These fields use the app's own widget classes, so the lookup throws if the layout
        // declares a different class at these ids.
        target.mDescriptionDialogView = Utils.findRequiredViewAsType(source, R.id.video_description_dialog, "field 'mDescriptionDialogView'", AZJVideoDescriptionDialogView.class);
        target.mEpisodeDialogView = Utils.findRequiredViewAsType(source, R.id.video_episode_dialog, "field 'mEpisodeDialogView'", AZJVideoEpisodeDialogView.class);
        target.mQyVideoView = Utils.findRequiredViewAsType(source, R.id.vv_player, "field 'mQyVideoView'", QyVideoView.class);
        // Three parallel ad groups follow, each made of a holder layout, a title text, a large
        // image and a tag image. They are bound holder, title, large image, tag, in top, middle,
        // bottom order.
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
        // Two AdAppView fields sit inside the separately bound ad app layout. Each is still looked
        // up from source, not from that layout.
        target.mAdAppLayout = Utils.findRequiredViewAsType(source, R.id.ll_ad_app_layout, "field 'mAdAppLayout'", LinearLayout.class);
        target.mAdAppView1 = Utils.findRequiredViewAsType(source, R.id.aav_ad_app1, "field 'mAdAppView1'", AdAppView.class);
        target.mAdAppView2 = Utils.findRequiredViewAsType(source, R.id.aav_ad_app2, "field 'mAdAppView2'", AdAppView.class);
        // From here on, the six views get listeners only. Their descriptions name just a method,
        // because no activity field is set.
        view = Utils.findRequiredView(source, R.id.rl_more_subject, "method 'goSubject'");
        subjectView = view;
        view.setOnClickListener(new SubjectClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.video_detail_tools_download, "method 'clickDownload'");
        downloadView = view;
        view.setOnClickListener(new DownloadClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.video_detail_tools_feedback, "method 'clickFeedback'");
        feedbackView = view;
        view.setOnClickListener(new FeedbackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'goBack'");
        backView = view;
        view.setOnClickListener(new GoBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_video_des_expand, "method 'onBtnDescriptionExpandClicked'");
        descriptionExpandView = view;
        view.setOnClickListener(new DescriptionExpandClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ll_juji_btn, "method 'showJujiPop'");
        jujiBtnView = view;
        // This is the last of the nine listeners. Each was built with this binding and the target
        // activity.
        view.setOnClickListener(new JujiPopClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDesActivity target = this.target;
        // Since target is nulled on the next line, only the first call gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the 38 fields that the constructor set on the activity, so it keeps no
        // references to the layout's views.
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

        // Clears each of the nine listeners before dropping the view reference. Otherwise the
        // views would keep listener objects that were built with the activity.
        collectionView.setOnClickListener(null);
        collectionView = null;
        trackLayoutView.setOnClickListener(null);
        trackLayoutView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        subjectView.setOnClickListener(null);
        subjectView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        backView.setOnClickListener(null);
        backView = null;
        descriptionExpandView.setOnClickListener(null);
        descriptionExpandView = null;
        jujiBtnView.setOnClickListener(null);
        jujiBtnView = null;
    }
}
