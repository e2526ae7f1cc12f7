/*
 * Binds a content entry into a playable list item: like, comment and share counters with their
 * buttons, plus a video player set up with the entry's cover, title and URL. A like tap flips the
 * button's selected state at once and sends a praise (type 1) or cancel (type 2) request through
 * MovieRepository. updatePraiseState applies such an outcome to the entry's flag and count,
 * refreshes the label, saves the entry and the praise, queues a view stat and, on praise, notifies
 * the ToolsListener. Share taps go to the VideoPlayListActivity context with a
 * ShareResultListener.
 */
package com.js.movie;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.yf.soybean.R;
import com.yf.soybean.activity.VideoPlayListActivity;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.bean.SoybeanViewStatBean;
import com.garrevik.manager.ContentManager;
import com.garrevik.manager.ViewStatCache;
import com.yf.soybean.widget.gsyvideo.SampleGSYVideo;
import com.yr.videos.util.ToastUtil;

public class PlayListItemProvider extends BaseItemProvider {
    boolean enabled;
    private String baseUrl;
    public static String TAG = "fi";
    /**
     * Optional receiver for comment taps and praise notifications; every use of it is
     * null-checked.
     */
    ToolsListener listener;
    /**
     * Rebuilt on every bind, so it only holds the builder of the most recently bound item.
     */
    private GSYVideoOptionBuilder optionBuilder;

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public void convert(BaseViewHolder helper, Object entity, int position) {
        bindItem(helper, (SoybeanContentInfoPlus) entity, position);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setListener(ToolsListener listener2) {
        listener = listener2;
    }

    @Override
    public int layout() {
        return R.layout.qy_item_video_play_list;
    }

    public void bindItem(final BaseViewHolder helper, final SoybeanContentInfoPlus content, int position) {
        // All three counters use the same formatter arguments; updatePraiseState differs only in
        // passing true as the fourth flag.
        String likeText = NumberFormatter.format(content.getPraiseNumInt(), "点赞", false,
                false, 10000, 1, "万");
        String commentText = NumberFormatter.format(content.getCommentNumInt(), "评论", false,
                false, 10000, 1, "万");
        String shareText = NumberFormatter.format(content.getShareNumInt(), "分享", false,
                false, 10000, 1, "万");

        // Restores the like button's selected state from the entry on every bind, since a recycled
        // holder may still show another entry's state.
        boolean selected = content.getPraiseTag();
        Boolean Tag = selected;
        helper.getView(R.id.item_tools_sub_01).setSelected(Tag);
        helper.setText(R.id.item_tools_sub_hint_01, likeText);
        helper.setText(R.id.item_tools_sub_hint_02, commentText);
        helper.setText(R.id.item_tools_sub_hint_03, shareText);
        // The cast requires mContext to be a VideoPlayListActivity; in any other host this tap
        // throws ClassCastException.
        helper.setOnClickListener(R.id.item_tools_sub_03,
                view -> ((VideoPlayListActivity) mContext).shareContent(content,
                        new ShareResultListener(this, content, content)));
        helper.setOnClickListener(R.id.item_tools_sub_02, view -> {
            if (listener != null) {
                // The position is read at tap time, so it follows any moves made after binding.
                listener.onToolClick(helper.itemView, helper.getAdapterPosition(), content);
            }
        });
        setupPlayer(helper, content);
        helper.setOnClickListener(R.id.item_tools_sub_01, view -> {
            // Taps that ClickThrottle.isDoubleClick500 reports as repeats are dropped.
            if (!ClickThrottle.isDoubleClick500()) {
                if (content != null) {
                    boolean Tag1 = content.getPraiseTag();
                    // The button flips before any result arrives; type 1 is sent when the entry
                    // was not yet praised, and type 2 cancels an existing praise.
                    helper.getView(R.id.item_tools_sub_01).setSelected(!Tag1);
                    if (!Tag1) {
                        requestPraise((LinearLayout) helper.getView(R.id.item_tools_sub_01), (TextView) helper.getView(R.id.item_tools_sub_hint_01), content, 1);
                    } else {
                        requestPraise((LinearLayout) helper.getView(R.id.item_tools_sub_01), (TextView) helper.getView(R.id.item_tools_sub_hint_01), content, 2);
                    }
                } else {
                    ToastUtil.show("数据错误");
                }
            }
        });
    }


    private void setupPlayer(BaseViewHolder helper, SoybeanContentInfoPlus content) {
        SampleGSYVideo gsyVideo = helper.getView(R.id.gsy_video);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.color.soybean_color_dialog_confirm_text_t)
                .error(R.color.soybean_color_dialog_confirm_text_t);
        String cover = content.getCover();
        String coverUrl = String.format("%s%s", getBaseUrl(), cover);
        com.bumptech.glide.Glide.with(mContext).load(coverUrl).apply(options).into(gsyVideo.mCoverImage);
        optionBuilder = new GSYVideoOptionBuilder();
        gsyVideo.setThumbPlay(true);
        gsyVideo.setData(content);
        gsyVideo.getTitleTextView().setText(content.getTitle());
        gsyVideo.initUIState();
        String path = content.getContent();
        // An empty or null content path falls back to a fixed address, so the builder always
        // receives a URL.
        String url = TextUtils.isEmpty(path) ? "http://www.baidu.com" : path;
        // The player position is the holder's layout position at bind time, and every item shares
        // TAG as its play tag.
        optionBuilder.setIsTouchWiget(false)
                .setDismissControlTime(2000)
                .setAutoFullWithSize(true)
                .setShowPauseCover(true)
                .setUrl(url)
                .setSetUpLazy(true)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setNeedLockFull(true)
                .setPlayPosition(helper.getLayoutPosition())
                .setVideoAllCallBack(new PlayListVideoCallback(this, gsyVideo, content))
                .build(gsyVideo);
        // Replaces the fullscreen button's click action with startWindowFullscreen, called with
        // both flags true.
        gsyVideo.getFullscreenButton().setOnClickListener(v -> PlayListItemProvider.this.startFullscreen(gsyVideo));
    }

    private void requestPraise(LinearLayout view, TextView textView, SoybeanContentInfoPlus entity, int type) {
        MovieRepository.getInstance().getCommentResult(entity.getId(), type, new PraiseResultCallback(this, (Activity) null, entity, type, textView, view));
    }

    void updatePraiseState(SoybeanContentInfoPlus entity, int type, TextView textView) {
        // Type 1 means praised; any other type clears the flag and lowers the count by one, e.g.
        // 12 becomes 11, followed by a toast confirming the cancel.
        boolean praised = type == 1;
        entity.setPraiseTag(praised);
        if (!praised) {
            entity.setPraiseNum(String.valueOf(entity.getPraiseNumInt() - 1));
            ToastUtil.show("取消成功");
        } else {
            entity.setPraiseNum(String.valueOf(entity.getPraiseNumInt() + 1));
            if (listener != null) {
                listener.onPraised();
            }
        }
        String text = NumberFormatter.format(entity.getPraiseNumInt(), "点赞", false,
                true, 10000, 1, "万");

        textView.setText(text);
        // Persists the updated entry and its praise action, then records a view stat that reflects
        // the new flag.
        ContentManager.getInstance().saveContent(entity);
        ContentManager.getInstance().savePraise(entity, type);
        sendViewStat(entity);
    }

    private void sendViewStat(SoybeanContentInfoPlus content) {
        SoybeanViewStatBean stat = new SoybeanViewStatBean();
        stat.setContent_type(content.getTypeInt());
        stat.setContent_id(content.getId());
        stat.setContent_title(content.getTitle());
        // This runs after setPraiseTag, so a praise records "1" and a cancel records "-1".
        if (content.getPraiseTag()) {
            stat.setTimes("1");
        } else {
            stat.setTimes("-1");
        }
        ViewStatCache.getInstance().addViewStats4(stat);
    }

    private void startFullscreen(SampleGSYVideo gsyVideo) {
        gsyVideo.startWindowFullscreen(mContext, true, true);
    }

    public interface ToolsListener {
        void onToolClick(View view, int position, SoybeanContentInfoPlus news2);

        void onPageChanged(int position);

        void onPraised();
    }

}
