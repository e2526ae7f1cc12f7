/*
 * Shows the videos of one subject in a vertical list: the screen takes a subject id from the "cid"
 * extra or from the "video" extra, requests that subject's videos, and hands a non-empty result to
 * the list adapter. The adapter draws one row per returned item, choosing the row kind from each
 * item's type, plus one trailing footer row. Tapping a topic card makes that topic the current
 * video and reloads the list in place, while video rows open a detail screen and the more row
 * opens the subject list screen. A loading panel stays up until a non-empty result arrives and
 * doubles as a retry button.
 */
package com.yr.videos.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.mario.android.lib.utils.DimensionUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.R;
import com.yr.videos.bean.subject.SjVideo;
import com.yr.videos.recycler.holder.AZJRecyclerViewFootViewHolder;
import com.yr.videos.util.ClickUtils;
import com.yr.videos.util.DisplayUtil;
import com.yr.videos.util.NetworkUtil;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.widget.XRecycleView;

import java.util.ArrayList;
import java.util.List;

public class SubjectDetailActivity extends BaseActivityAZJ {

    @BindView(R.id.title)
    protected TextView mTitle;

    @BindView(R.id.recycler_view)
    protected XRecycleView xRecycleView;

    @BindView(R.id.ll_loading)
    protected LinearLayout mLoadingView;

    @BindView(R.id.load_img)
    protected ImageView mLoadImg;

    @BindView(R.id.load_text)
    protected TextView mLoadText;

    @BindView(R.id.iv_back)
    protected ImageView mBack;

    /**
     * Created in initAllViews and reused for every reload; setVideos replaces its rows wholesale.
     */
    private SubDetailAdapter adapter;
    /**
     * The subject being shown; it starts from the intent extra and is replaced when a topic card
     * is tapped, after which retries, the header title and the top row all use the new one.
     */
    private SjVideo video;
    /**
     * Raw subject id from the intent; it is parsed with Integer.parseInt wherever it is used, so a
     * non-numeric value throws NumberFormatException.
     */
    private String cid;
    /**
     * Created once in initAllViews; onCreateViewHolder uses it for most row layouts.
     */
    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_detail_layout;
    }

    @Override
    protected void initAllViews() {
        MobclickAgent.onEvent(this, "subject_detail");
        inflater = LayoutInflater.from(this);
        // Both extras are optional; with neither present initAllDatum sends no request and the
        // loading panel stays up.
        if (getIntent().hasExtra("cid")) {
            cid = getIntent().getStringExtra("cid");
        }
        if (getIntent().hasExtra("video")) {
            video =(SjVideo) getIntent().getSerializableExtra("video");
        }
        if (video != null) {
            mTitle.setText(video.getTitle());
        }
        adapter = new SubDetailAdapter();
        xRecycleView.setItemAnimator(new DefaultItemAnimator());
        xRecycleView.setLayoutManager(new  LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        xRecycleView.setAdapter(adapter);
        xRecycleView.addOnScrollListener(new RecyclerScrollListener(this));
    }

    @Override
    protected void initAllDatum() {
        showLoading("数据加载中");
        // cid wins over the video extra when both are set: cid "12" with a video of id 7 loads
        // subject 12, while the header still shows the video's title.
        if (TextUtils.isEmpty(cid)) {
            if (video != null) {
                loadSubjectVideos(video.getId());
            }
        } else {
            loadSubjectVideos(Integer.parseInt(cid));
        }
    }

    /**
     * Tapping the loading view retries with the current video's id, or with cid when there is no
     * video.
     */
    @OnClick(R.id.ll_loading)
    public void ll_loading(View view) {
        // Without a network no request is sent and the panel stays up for another tap; this order
        // prefers the video, the reverse of initAllDatum.
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (video != null) {
                loadSubjectVideos(video.getId());
            } else if (!TextUtils.isEmpty(cid)) {
                loadSubjectVideos(Integer.parseInt(cid));
            }
        } else {
            ToastUtil.showToast(this, "网络连接不可用");
        }
    }

    @OnClick(R.id.iv_back)
    public void iv_back(View view) {
        onBackPressed();
    }

    private void showLoading(String msg) {
        // Guards against the panel not being bound; the spinner animates only if load_img's
        // background is an AnimationDrawable, otherwise it shows as a still image.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            Drawable drawable = mLoadImg.getBackground();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
            mLoadText.setText(msg);
        }
    }

    private void hideLoading() {
        if (mLoadingView != null) {
            // INVISIBLE keeps the panel's space in the layout, unlike GONE; showLoading makes it
            // VISIBLE again.
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the Umeng share API as well as to the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void loadSubjectVideos(int id) {
        // The AutoDispose scope ties the request to this activity's lifecycle, so the subscriber
        // is disposed at the matching end event instead of updating a closed screen.
        ApiHelper.getSubjectVideos(this, id, com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(SubjectDetailActivity.this)),new VideoListSubscriber());
    }


    /**
     * Holds its own copy of the items, filled only through setVideos; view types 0, 1, 2, 3 and 5
     * come from each item's type, and 6 marks the footer.
     */
    class SubDetailAdapter extends RecyclerView.Adapter {

        private List<SjVideo> videos;

        public SubDetailAdapter() {
            super();
            videos = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view = null;
            switch (viewType) {
                case 0:
                    view = inflater.inflate(R.layout.azj_item_video_subject, parent, false);
                    holder = new VerticalHolder(view);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.subject_detail_topic, parent, false);
                    holder = new TopHolder(view);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.subject_detail_topic, parent, false);
                    // Types 1 and 2 inflate the same layout; only type 2 gets 8dp of padding on
                    // every side, while the top row keeps the layout's own padding.
                    int padding = DisplayUtil.dp2px(parent.getContext(), 8);
                    ViewCompat.setPaddingRelative(view, padding, padding, padding, padding);
                    holder = new TopicHolder(view);
                    break;
                case 3:
                    view = inflater.inflate(R.layout.subject_detail_title, parent, false);
                    holder = new TitleHolder(view);
                    break;
                case 5: {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_detial_more, parent, false);
                    holder = new MoreHolder(view);
                    break;
                }
                case 6:
                    holder = new AZJRecyclerViewFootViewHolder(parent);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // Dispatch is by holder class, not by view type; MoreHolder and the footer are not
            // bound here, and MoreHolder sets its text once at creation. The top row shows the
            // activity's current video when there is one and falls back to the item, so after a
            // topic tap it reflects the newly chosen topic.
            if (holder instanceof VerticalHolder) {
                ((VerticalHolder) holder).bindVideo(videos.get(i));
            } else if ((holder instanceof TopicHolder)) {
                // Checks the item itself, not the activity's current video.
                if (videos.get(i) != null) {
                    ((TopicHolder) holder).bindVideo(videos.get(i));
                }
            } else if (holder instanceof TopHolder) {
                ((TopHolder) holder).bindVideo(video != null ? video : videos.get(i));
            } else if (holder instanceof TitleHolder) {
                ((TitleHolder) holder).bindVideo(videos.get(i));
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot is added for the footer: 4 videos give 5 rows, positions 0 to 3 for
            // videos and 4 for the footer. An empty list gives zero rows, so the footer disappears
            // too and getItemViewType is never asked about an empty list.
            if (videos != null && videos.size() > 0) {
                return videos.size() + 1;
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // the last position holds the footer
            if (getItemCount() - 1 == position) {
                return 6;
            }
            SjVideo video = videos.get(position);
            // Each item's own type value picks the row kind directly, so it has to be one of the
            // numbers onCreateViewHolder handles.
            if (video != null) {
                return video.getType();
            }
            // A null item falls through to the adapter's default type 0 and is drawn as a video
            // row.
            return super.getItemViewType(position);
        }

        /**
         * Copies the elements, so later changes to the caller's list do not reach the adapter; the
         * list must not be null, and notifyDataSetChanged redraws every row, the footer included.
         */
        public void setVideos(List<SjVideo> list) {
            videos.clear();
            videos.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Type 3 rows store their video and show its title.
         */
        class TitleHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.subject_detail_title)
            TextView mTitle;

            SjVideo video;

            public TitleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindVideo(SjVideo video) {
                this.video = video;
                if (video != null) {
                    mTitle.setText(video.getTitle());
                }
            }
        }

        /**
         * A topic card; tapping it switches this same screen to that topic instead of opening a
         * new one.
         */
        class TopicHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.subject_detail_topic_img)
            ImageView mImg;

            @BindView(R.id.subject_detail_topic_title)
            TextView mTitle;

            SjVideo video;

            public TopicHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ViewGroup.LayoutParams params = mImg.getLayoutParams();
                // Image height keeps a 400:670 ratio to the screen width minus 16dp, which matches
                // the 8dp padding added on each side for type 2; with a 1080px screen and 48 from
                // dp2valueInt, (1080 - 48) * 400 / 670 = 616px.
                params.height = (int) ((DimensionUtil.getWidthPixels(itemView.getContext()) - DimensionUtil.dp2valueInt(itemView.getContext(), 16))
                        * 400f / 670f);
                mImg.setLayoutParams(params);
                // Reads the holder's video at tap time, so it follows whatever bindVideo last set;
                // cards bound to nothing ignore taps.
                itemView.setOnClickListener(v -> {
                    if (video == null) {
                        return;
                    }
                    if (xRecycleView != null) {
                        // The tapped topic becomes the screen's current video before the reload,
                        // so the header title, top row and retry button all use it.
                        SubjectDetailActivity.this.video = video;
                        // The list keeps its old rows until the new result arrives through
                        // setVideos.
                        xRecycleView.scrollToPosition(0);
                        loadSubjectVideos(video.getId());
                    }
                });
            }

            public void bindVideo(SjVideo video) {
                this.video = video;
                if (video != null) {
                    mTitle.setText(video.getTitle());
                    com.bumptech.glide.request.RequestOptions options =
                            new com.bumptech.glide.request.RequestOptions().error(R.drawable.azj_drawable_main_child_banner_cover_default)
                                    .placeholder(R.drawable.azj_drawable_main_child_banner_cover_default);
                    // The same default drawable fills the image while loading and when the load
                    // fails; for a null item, bindVideo leaves the views showing whatever they
                    // last held.
                    com.bumptech.glide.Glide.with(getBaseContext()).asBitmap().load(video.getImg_url()).apply(options).into(mImg);
                }
            }
        }

        /**
         * Same layout and sizing as TopicHolder but with no click action; onBindViewHolder fills
         * it from the activity's current video when one exists.
         */
        class TopHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.subject_detail_topic_img)
            ImageView mImg;

            @BindView(R.id.subject_detail_topic_title)
            TextView mTitle;

            SjVideo video;

            public TopHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ViewGroup.LayoutParams params = mImg.getLayoutParams();
                // Same 400:670 ratio as TopicHolder, although type 1 rows get no added padding.
                params.height = (int) ((DimensionUtil.getWidthPixels(itemView.getContext()) - DimensionUtil.dp2valueInt(itemView.getContext(), 16))
                        * 400f / 670f);
                mImg.setLayoutParams(params);
            }

            public void bindVideo(SjVideo video) {
                this.video = video;
                if (video != null) {
                    mTitle.setText(video.getTitle());
                    com.bumptech.glide.request.RequestOptions options =
                            new com.bumptech.glide.request.RequestOptions().error(R.drawable.azj_drawable_main_child_banner_cover_default)
                                    .placeholder(R.drawable.azj_drawable_main_child_banner_cover_default);
                    com.bumptech.glide.Glide.with(getBaseContext()).asBitmap().load(video.getImg_url()).apply(options).into(mImg);
                }
            }
        }

        class VerticalHolder extends RecyclerView.ViewHolder {

            @BindView(com.yr.videos.R.id.item_video_title_view)
            protected TextView mItemVideoTitleView;

            @BindView(com.yr.videos.R.id.item_video_actor_view)
            protected TextView mItemVideoActorView;

            @BindView(com.yr.videos.R.id.item_video_score_view)
            protected TextView mItemVideoScoreView;

            @BindView(com.yr.videos.R.id.item_video_cover_view)
            protected ImageView mItemVideoCoverView;

            @BindView(com.yr.videos.R.id.item_video_genres_view)
            protected TextView mItemVideoGenresView;

            @BindView(com.yr.videos.R.id.item_video_quality_view)
            protected TextView mItemVideoQualityView;

            @BindView(com.yr.videos.R.id.item_video_director_view)
            protected TextView mItemVideoDirectorView;

            @BindView(com.yr.videos.R.id.item_video_cover_layout)
            protected FrameLayout mItemVideoCoverLayout;

            @BindView(com.yr.videos.R.id.item_video_description_view)
            protected TextView mItemVideoDescriptionView;

            protected SjVideo video;

            public VerticalHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The cover frame is 64/250 of the screen wide and 330/250 of that tall; a 1000px
                // screen gives 256 wide and 256 * 330 / 250 = 337.92, truncated to 337.
                int width = (int) (DimensionUtil.getWidthPixels(itemView.getContext()) * 64.0F / 250.0F);
                ViewGroup.LayoutParams params = mItemVideoCoverLayout.getLayoutParams();
                params.width = width;
                params.height = (int) (width * 330 / 250f);
                mItemVideoCoverLayout.setLayoutParams(params);
                itemView.setOnClickListener(view1 -> {
                    // ClickUtils.isFastClick filters repeated taps; the id and index are turned
                    // into text before they go into the intent.
                    if (videos == null || ClickUtils.isFastClick(view1)) {
                        return;
                    }
                    Intent intent = new Intent(getBaseContext(), VideoDesActivity.class);
                    intent.putExtra("id", video.getId() + "");
                    intent.putExtra("index", video.getIndex() + "");
                    startActivity(intent);
                });
            }

            public void bindVideo(SjVideo video) {
                this.video = video;
                if (video != null) {
                    mItemVideoTitleView.setText(video.getTitle());
                    mItemVideoScoreView.setText(video.getScore());
                    mItemVideoQualityView.setText(video.getQuality());
                    mItemVideoDescriptionView.setText(video.getSub_title());
                    // Labels are prefixed literally, so a null actor, genre or director shows as
                    // the word null after its label.
                    mItemVideoActorView.setText(String.format("演员：%s", video.getActor()));
                    mItemVideoGenresView.setText(String.format("类型：%s", video.getGenres()));
                    mItemVideoDirectorView.setText(String.format("导演：%s", video.getDirector()));
                    com.bumptech.glide.request.RequestOptions options =
                            new com.bumptech.glide.request.RequestOptions().error(R.drawable.videos_res_img_default_cover_ver)
                            .placeholder(R.drawable.videos_res_img_default_cover_ver);
                    // Loads the vertical image URL, while topic and top rows load getImg_url.
                    com.bumptech.glide.Glide.with(getBaseContext())
                            .asBitmap()
                            .load(video.getV_img_url())
                            .apply(options)
                            .into(mItemVideoCoverView);
                }
            }
        }

        class MoreHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.fg_rec_enter_btn)
            TextView mTitle;

            public MoreHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The text is fixed at creation, which is why onBindViewHolder never binds this
                // holder.
                mTitle.setText("更多专题");
                itemView.setOnClickListener((v) -> {
                    Activity context = (Activity) itemView.getContext();
                    context.startActivity(new Intent(SubjectDetailActivity.this, SubjectActivity.class));
                    // The slide-in animation is applied right after SubjectActivity is started.
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_stay);
                });
            }
        }
    }

    /**
     * Only a non-empty result hides the loading panel and replaces the rows; a null or empty one
     * leaves both as they were.
     */
    private class VideoListSubscriber extends BaseSubscriber {
        @Override
        public void onNext(Object o) {
            handleVideos((List<SjVideo>) o);
        }

        public void handleVideos(List<SjVideo> videos) {
            if (videos != null && videos.size() > 0) {
                hideLoading();
                if (SubjectDetailActivity.this.video != null) {
                    // After a topic tap this shows the newly chosen topic's title.
                    mTitle.setText(SubjectDetailActivity.this.video.getTitle());
                }
                if (adapter != null) {
                    adapter.setVideos(videos);
                }
            }
        }

        @Override
        public void onError(  Throwable e) {
            // Errors only show a toast; the loading panel's visibility and the current rows are
            // left unchanged.
            ToastUtil.showToast(getBaseContext(), "数据加载错误，点击重试");
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Applies the exit slide after super.finish(), with no enter animation for the screen
        // underneath.
        overridePendingTransition(0, R.anim.slide_out_left);
    }
}
