/*
 * Feeds a RecyclerView a mixed list of content-stream items and native ads, followed by one footer
 * row. getItemViewType sorts each ContentAdData into one of five kinds: ad, large video, small
 * video, three-image article or single-image row. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder either fills the ad holder itself or hands the item to that holder's bind
 * method. The footer sits at index dataList.size(), so every index check compares against that
 * size, and setLoadFinished switches the footer text.
 */
package com.yr.videos.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;
import com.qq.e.ads.contentad.ContentType;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.yr.videos.R;
import com.yr.videos.util.DisplayUtil;

import java.util.List;

/**
 * 广点通内容流与广告混排的列表适配器
 */

public class GDTContentStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "GDTContentStreamAdapter";
    /**
     * The adapter keeps the caller's list itself, so items the caller adds appear after a notify
     * call. The footer position follows its current size.
     */
    private List<ContentAdData> dataList;
    /**
     * Type codes only need to differ from each other. getItemViewType returns them and
     * onCreateViewHolder switches on the same values.
     */
    private static final int TYPE_MORE = 402;//footerview

    private static final int TYPE_AD = 621;
    private static final int TYPE_INFORMATION = 651;//图文
    private static final int TYPE_SMALL_VIDEO = 817;//视频
    private static final int TYPE_ONE_INFO = 440;//小图
    private static final int TYPE_VIDEO = 960;//视频
    /**
     * Picks the footer text. It stays false until setLoadFinished(true) is called.
     */
    private boolean loadFinished = false;
    /**
     * Used to inflate every row except the footer, to read the screen width and to start Glide
     * requests.
     */
    Context context;

    public GDTContentStreamAdapter(Context context, List<ContentAdData> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size is the extra footer row counted by getItemCount. With
        // 10 items, position 10 is the footer.
        if (dataList.size() == position) {//footer
            return TYPE_MORE;
        }

        ContentAdData contentAdData = dataList.get(position);
        if (contentAdData.getType() == ContentAdType.AD) {
            return TYPE_AD;
        }
        // Thanks to && short-circuiting, the ContentData casts run only after getType() has
        // returned INFORMATION. Videos then split on isBigPic into the full-width or small layout.
        if (contentAdData.getType() == ContentAdType.INFORMATION
                && ((ContentData) contentAdData).getContentType() == ContentType.VIDEO) {//视频
            if (((ContentData) contentAdData).isBigPic()) {
                return TYPE_VIDEO;
            } else {
                return TYPE_SMALL_VIDEO;
            }
        }
        // An article needs at least three images to use the three-picture row. One with 0 to 2
        // images falls through.
        if (contentAdData.getType() == ContentAdType.INFORMATION
                && ((ContentData) contentAdData).getContentType() == ContentType.ARTICLE
                && ((ContentData) contentAdData).getImages().size() > 2) {//图文
            return TYPE_INFORMATION;
        }
        // Every item not matched above ends here, for example an article with two images.
        return TYPE_ONE_INFO;///小图
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case pairs a code from getItemViewType with its layout and holder. An unknown code
        // falls to the single-image row.
        switch (viewType) {

            case TYPE_INFORMATION:
                // The row is inflated without a parent, so the root element's layout_ attributes
                // are not applied. RecyclerView gives the view default layout params when it adds
                // it.
                View view3 = LayoutInflater.from(context).inflate(R.layout.item_stream_information, null);
                InformationViewHolder  informationViewHolder= new InformationViewHolder(view3);
                return informationViewHolder;
            case TYPE_SMALL_VIDEO:
                View view5 = LayoutInflater.from(context).inflate(R.layout.item_stream_video_small, null);
                SmallVideoViewHolder smallVideoViewHolder = new SmallVideoViewHolder(view5);
                return smallVideoViewHolder;
            case TYPE_VIDEO:
                View view6 = LayoutInflater.from(context).inflate(R.layout.item_stream_video, null);
                VideoViewHolder videoViewHolder = new VideoViewHolder(view6);
                return videoViewHolder;
            case TYPE_AD: // 广点通
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_stream_ad, null);
                AdViewHolder adViewHolder = new AdViewHolder(view2);
                return adViewHolder;
            case TYPE_MORE:
                // Only the footer is inflated against the parent, with attachToRoot false. Its
                // root layout attributes apply, and RecyclerView still attaches it.
                MoreHolder moreHolder = new MoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_rec_item_video_more, parent, false));
                return moreHolder;
            case TYPE_ONE_INFO:
            default:
                View view4 = LayoutInflater.from(context).inflate(R.layout.item_stream_info_one, null);
                OneInfoViewHolder oneInfoViewHolder = new OneInfoViewHolder(view4);
                return oneInfoViewHolder;
        }
    }

    /**
     * Row with a title, origin line and three equal images. It is used only for articles with more
     * than two images.
     */
    class InformationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        protected TextView mTitle;
        @BindView(R.id.iv_pic1)
        protected ImageView mPic1;
        @BindView(R.id.iv_pic2)
        protected ImageView mPic2;
        @BindView(R.id.iv_pic3)
        protected ImageView mPic3;
        @BindView(R.id.tv_origin)
        protected TextView mOridin;

        @BindView(R.id.ll_stream_layout)
        protected LinearLayout mStreamLayout;
        /**
         * Holds the item most recently passed to bind.
         */
        private ContentData contentData;


        public InformationViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the item view. This must run before bind touches any
            // of them.
            ButterKnife.bind(this, view);
        }

        public void bind(ContentData contentData) {
            this.contentData = contentData;
            mTitle.setText(contentData.getTitle());
            // Source and elapsed time are joined with four spaces.
            mOridin.setText(contentData.getFrom() + "    " + contentData.getElapseTime());
            contentData.onExpouse(mStreamLayout);

            // The listener is replaced on every bind, so a recycled holder forwards clicks to the
            // item it now shows.
            mStreamLayout.setOnClickListener(view -> contentData.onClick(view));

                // Repeats the type check, so the images are sized and loaded only when at least
                // three exist.
                if (contentData.getImages().size() > 2) {
                    // This cast requires iv_pic1 to sit inside a LinearLayout. The same params
                    // object is then set on all three images, giving them equal size.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPic1.getLayoutParams();
                    // The three images share the screen width minus 2dp. On a 1080px screen where
                    // dp2px returns 6: width = (1080 - 6) / 3 = 358.
                    int width = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 2f)) / 3;
                    // The division truncates before the multiply: 358 / 6 = 59, times 5 is 295,
                    // not 298.
                    layoutParams.height = width / 6 * 5;
                    layoutParams.width = width;
                    mPic1.setLayoutParams(layoutParams);
                    mPic2.setLayoutParams(layoutParams);
                    mPic3.setLayoutParams(layoutParams);
                    // centerCrop fills each fixed 6:5 box, cropping images with a different
                    // aspect.
                    RequestOptions options = new RequestOptions().centerCrop();
                    Glide.with(context).load(contentData.getImages().get(0)).apply(options)
                            .into(mPic1);
                    Glide.with(context).load(contentData.getImages().get(1)).apply(options)
                            .into(mPic2);
                    Glide.with(context).load(contentData.getImages().get(2)).apply(options)
                            .into(mPic3);
                }
        }
    }


    /**
     * Single-thumbnail row, and the default for every item getItemViewType does not place
     * elsewhere.
     */
    class OneInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.iv_pic1)
        ImageView mPic1;
        @BindView(R.id.tv_origin)
        TextView mOridin;

        @BindView(R.id.rl_stream_layout)
        RelativeLayout mStreamLayout;

        public OneInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ContentData contentData) {
            mTitle.setText(contentData.getTitle());
            mOridin.setText(contentData.getFrom() + "    " + contentData.getElapseTime());
            contentData.onExpouse(mStreamLayout);

            mStreamLayout.setOnClickListener(view -> contentData.onClick(view));

            // The size is set before checking for images. This row uses a 4dp margin: when dp2px
            // returns 12, width = (1080 - 12) / 3 = 356 and height = 356 / 6 * 5 = 295.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPic1.getLayoutParams();
            int width = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 4f)) / 3;
            layoutParams.height = width / 6 * 5;
            layoutParams.width = width;
            mPic1.setLayoutParams(layoutParams);

            // Visibility is set in both branches because the holder may be recycled from a row in
            // the other state. With no images, GONE removes the thumbnail from layout.
            if (contentData.getImages().size() > 0) {
                mPic1.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions().centerCrop();
                Glide.with(context).load(contentData.getImages().get(0)).apply(options)
                        .into(mPic1);
            } else {
                mPic1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Video row without a big picture. Its origin line shows the source and play count instead of
     * elapsed time.
     */
    class SmallVideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.iv_pic1)
        ImageView mPic1;
        @BindView(R.id.tv_origin)
        TextView mOridin;

        @BindView(R.id.rl_stream_layout)
        RelativeLayout mStreamLayout;

        public SmallVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ContentData contentData) {
            mTitle.setText(contentData.getTitle());
            mOridin.setText(contentData.getFrom() + "    " + "播放:" + contentData.getPlayCount());
            contentData.onExpouse(mStreamLayout);

            mStreamLayout.setOnClickListener(view -> contentData.onClick(view));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPic1.getLayoutParams();
            // Same 2dp margin as the three-image row, so this thumbnail matches one of those
            // images in size.
            int width = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 2f)) / 3;
            layoutParams.height = width / 6 * 5;
            layoutParams.width = width;
            mPic1.setLayoutParams(layoutParams);
            RequestOptions options = new RequestOptions().centerCrop();

            if (contentData.getImages().size() > 0) {
                mPic1.setVisibility(View.VISIBLE);
                Glide.with(context).load(contentData.getImages().get(0)).apply(options)
                        .into(mPic1);
            } else {
                mPic1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full-width video row for items whose isBigPic is true.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.iv_pic1)
        ImageView mPic1;
        @BindView(R.id.tv_origin)
        TextView mOridin;

        @BindView(R.id.ll_stream_layout)
        LinearLayout mStreamLayout;
        private ContentData contentData;


        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ContentData contentData) {

            this.contentData = contentData;

            mTitle.setText(contentData.getTitle());
            mOridin.setText(contentData.getFrom() + "    " + "播放:" + contentData.getPlayCount());
            contentData.onExpouse(mStreamLayout);

            mStreamLayout.setOnClickListener(view -> contentData.onClick(view));

            // Sizing and loading run only when an image exists. With none, the image view keeps
            // its previous size and content.
            if (contentData.getImages().size() > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPic1.getLayoutParams();
                // The image spans the screen at 16:9. For 1080px, 1080 / 16 truncates to 67, so
                // height = 67 * 9 = 603.
                int width = DisplayUtil.getScreenWidth(context);
                layoutParams.height = (width / 16) * 9;
                layoutParams.width = width;
                mPic1.setLayoutParams(layoutParams);
                RequestOptions options = new RequestOptions().centerCrop();
                Glide.with(context).load(contentData.getImages().get(0)).apply(options)
                        .into(mPic1);
            }
        }
    }

    /**
     * Holds the ad's media view, poster, texts, play button and clickable container. All filling
     * happens in onBindViewHolder.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.gdt_media_view)
        protected MediaView mMediaView;
        @BindView(R.id.img_poster)
        protected ImageView mPosterImg;
        @BindView(R.id.text_title)
        protected TextView mTitleText;
        @BindView(R.id.text_desc)
        protected TextView mDescText;
        @BindView(R.id.btn_play)
        protected Button mPlayBtn;
        @BindView(R.id.ad_info)
        protected LinearLayout mAdLayout;

        public AdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Footer row whose text shows whether loading is still going on.
     */
    class MoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_more_text)
        protected TextView mMoreText;

        public MoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer check mirrors getItemViewType. The instanceof guard keeps any other holder
        // from being cast to MoreHolder.
        if (dataList.size() == position) {
            if (holder instanceof MoreHolder) {
                MoreHolder moreHolder = ((MoreHolder) holder);
                moreHolder.mMoreText.setVisibility(View.VISIBLE);
                // The text changes only on a rebind, such as the one setLoadFinished triggers.
                if (loadFinished) {
                    moreHolder.mMoreText.setText("加载完成");
                } else {
                    moreHolder.mMoreText.setText("正在加载中");
                }
            }
        } else {
            ContentAdData contentAdData = dataList.get(position);
            if (holder instanceof AdViewHolder) {
                // This cast assumes every item typed AD is a NativeMediaADData.
                NativeMediaADData nativeMediaADData = ((NativeMediaADData) contentAdData);
                ((AdViewHolder) holder).mTitleText.setText(nativeMediaADData.getTitle());
                ((AdViewHolder) holder).mDescText.setText(nativeMediaADData.getDesc());
                RequestOptions options = new RequestOptions();
                // After the poster loads, the next lines hide the media view and show the poster
                // as the default. A holder reused from a video ad therefore does not keep showing
                // video.
                Glide.with(context).load(nativeMediaADData.getImgUrl()).apply(options).into(((AdViewHolder) holder).mPosterImg);
                ((AdViewHolder) holder).mMediaView.setVisibility(View.GONE);
                ((AdViewHolder) holder).mPosterImg.setVisibility(View.VISIBLE);
                // Switches to the media view only for a video ad whose video has already loaded.
                // Otherwise the poster stays.
                if (nativeMediaADData.isVideoAD() && nativeMediaADData.isVideoLoaded()) {
                    // A playing ad is only rebound, with its play button hidden. A stopped one is
                    // bound, started and given a listener built from this adapter and the ad.
                    if (nativeMediaADData.isPlaying()) {
                        ((AdViewHolder) holder).mMediaView.setVisibility(View.VISIBLE);
                        ((AdViewHolder) holder).mPosterImg.setVisibility(View.GONE);
                        ((AdViewHolder) holder).mPlayBtn.setVisibility(View.GONE);
                        nativeMediaADData.bindView(((AdViewHolder) holder).mMediaView, true);
                    } else {
                        ((AdViewHolder) holder).mMediaView.setVisibility(View.VISIBLE);
                        ((AdViewHolder) holder).mPosterImg.setVisibility(View.GONE);
                        nativeMediaADData.bindView(((AdViewHolder) holder).mMediaView, true);
                        nativeMediaADData.play();
                        nativeMediaADData.setMediaListener(new AdMediaListener(this, nativeMediaADData));
                    }


                }
                // Exposure and clicks are tied to the ad info container rather than the whole row.
                // The click listener is replaced on every bind.
                nativeMediaADData.onExposured(((AdViewHolder) holder).mAdLayout);
                ((AdViewHolder) holder).mAdLayout.setOnClickListener(v -> nativeMediaADData.onClicked(v));
            } else if (holder instanceof InformationViewHolder) {
                ((InformationViewHolder) holder).bind((ContentData) contentAdData);
            } else if (holder instanceof OneInfoViewHolder) {
                ((OneInfoViewHolder) holder).bind((ContentData) contentAdData);
            } else if (holder instanceof VideoViewHolder) {
                ((VideoViewHolder) holder).bind((ContentData) contentAdData);
            } else if (holder instanceof SmallVideoViewHolder) {
                ((SmallVideoViewHolder) holder).bind((ContentData) contentAdData);
            }

        }


    }

    @Override
    public int getItemCount() {
        // Adds one footer after the items, so 10 items give 11 rows. A null or empty list gives 0,
        // so no footer shows before data arrives.
        return dataList != null && dataList.size() != 0 ? dataList.size() + 1 : 0;
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the footer. Like any adapter notification,
     * call it on the main thread.
     */
    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
        this.notifyDataSetChanged();
    }
}
