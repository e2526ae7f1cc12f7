/*
 * Detail screen for one soybean item. initAllViews binds views and click handlers; initAllDatum
 * reads the item from the intent, restores its saved praise and share state, records a view and
 * fills the page by type: 1 plays a video, 2 loads a GIF picture set, anything else shows joke
 * text and an optional cover. Comments load page by page into one growing list and related items
 * load once. Praise and share change the item in memory and in ContentManager, then showCounts
 * redraws the buttons.
 */
package com.yf.soybean.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coder.mario.android.lib.base.BaseActivity;
import com.coder.mario.android.lib.utils.ParseUtil;
import com.garrevik.manager.ContentManager;
import com.garrevik.manager.ViewStatCache;
import com.js.movie.ClickThrottle;
import com.js.movie.ListErrorObserver;
import com.js.movie.MovieRepository;
import com.js.movie.NumberFormatter;
import com.js.movie.ObjectErrorObserver;
import com.js.movie.StatusErrorObserver;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yf.soybean.R;
import com.yf.soybean.SoybeanSdk;
import com.yf.soybean.adapter.CommentAdapter;
import com.yf.soybean.adapter.GifAlbumAdapter;
import com.yf.soybean.adapter.SoybeanHomepageAdapter;
import com.yf.soybean.bean.HomeColumnPageResponse;
import com.yf.soybean.bean.SoybeanCommentInfo;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.bean.SoybeanGIFContentGather;
import com.yf.soybean.bean.SoybeanViewStatBean;
import com.yf.soybean.listenter.ShareActionListener;
import com.yf.soybean.rxjava.exception.EmptyDataException;
import com.yf.soybean.rxjava.response.LocalResponse;
import com.yf.soybean.rxjava.response.LocalResponseO;
import com.yf.soybean.rxjava.response.LocalResponseS;
import com.yf.soybean.widget.ShareChooser;
import com.yf.soybean.widget.gsyvideo.SampleGSYVideo;
import com.yr.videos.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail page of a soybean item ("mData"; media names relative to "domain"): a video plays here, a
 * GIF picture set shows its pictures with their bullet comments, a joke its text and cover. Below
 * are the praise and share buttons, the comments (paged) and the related items.
 */
public class ListDetailActivity extends BaseActivity {

    /** Scene of the related items opened from here. */
    private static final int SCENES_RELATED = 2;
    private static final String PLAY_TAG = "ListDetailActivity";

    private TextView titleView;
    private SampleGSYVideo videoView;
    private TextView textView;
    private ImageView coverView;
    private RecyclerView albumView;
    private TextView praiseView;
    private TextView shareView;
    private TextView moreCommentsView;
    private CommentAdapter commentAdapter;
    private SoybeanHomepageAdapter relatedAdapter;
    private SoybeanContentInfoPlus content;
    private int topicId;
    private String domain;
    private String relatedDomain;
    /**
     * Last comment page that loaded; the more button asks for the one after it.
     */
    private int commentPage;
    /**
     * True while a comment request is running, so further taps on more do not ask for the same
     * page again.
     */
    private boolean commentsLoading;

    /**
     * @return the item this page shows, from its intent
     */
    protected SoybeanContentInfoPlus readContent() {
        // Subclasses override this to read the item from another extra, as ActivityGossip does
        // with "key.content.info".
        return (SoybeanContentInfoPlus) getIntent().getSerializableExtra("mData");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.soybean_activity_list_detail;
    }

    @Override
    protected void initAllViews() {
        findViewById(R.id.soybean_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleView = (TextView) findViewById(R.id.detail_title_view);
        videoView = (SampleGSYVideo) findViewById(R.id.detail_video_view);
        textView = (TextView) findViewById(R.id.detail_text_view);
        coverView = (ImageView) findViewById(R.id.detail_cover_view);
        albumView = (RecyclerView) findViewById(R.id.detail_album_view);
        praiseView = (TextView) findViewById(R.id.detail_praise_view);
        shareView = (TextView) findViewById(R.id.detail_share_view);
        moreCommentsView = (TextView) findViewById(R.id.detail_comment_more_view);
        praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap ClickThrottle treats as a double click is dropped, so quick repeated taps
                // do not send several praise requests.
                if (!ClickThrottle.isDoubleClick500()) praise();
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        moreCommentsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commentsLoading) loadComments(commentPage + 1);
            }
        });
        commentAdapter = new CommentAdapter();
        setUpList((RecyclerView) findViewById(R.id.detail_comment_view), commentAdapter);
        relatedAdapter = new SoybeanHomepageAdapter();
        relatedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openRelated(position);
            }
        });
        relatedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openRelated(position);
            }
        });
        setUpList((RecyclerView) findViewById(R.id.detail_related_view), relatedAdapter);
    }

    private void setUpList(RecyclerView list, RecyclerView.Adapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off on each list set up here, so the list does not scroll apart from
        // its parent.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    @Override
    protected void initAllDatum() {
        content = readContent();
        // Without an item there is nothing to show, so the page closes before any view is filled.
        if (content == null) {
            finish();
            return;
        }
        // topicId is only passed on to related items opened from here; it is 0 when the caller
        // gave none.
        topicId = getIntent().getIntExtra("topicId", 0);
        domain = getIntent().getStringExtra("domain");
        // When the caller gave no domain, the one from the content server's last page is used, so
        // relative media names still resolve.
        if (domain == null) domain = SoybeanSdk.getInstance().getMediaDomain();
        // Restoring before showCounts lets the saved praise and share state appear on the buttons.
        ContentManager.getInstance().restore(content);
        ViewStatCache.getInstance().addViewStats1(SoybeanViewStatBean.of(content, "1"));
        titleView.setText(content.getTitle());
        showContent();
        showCounts();
        loadComments(1);
        loadRelated();
    }

    private void showContent() {
        // Type 1 is a video: its cover goes into the player's cover image and the player is set up
        // lazily, starting from a tap on the cover.
        if (content.getTypeInt() == 1) {
            videoView.setVisibility(View.VISIBLE);
            // Cover names are relative, so the domain is put in front: domain "D/" with cover
            // "c.jpg" gives "D/c.jpg".
            Glide.with(this).load(String.format("%s%s", domain, content.getCover())).into(videoView.mCoverImage);
            videoView.setData(content);
            new GSYVideoOptionBuilder().setUrl(content.getContent()).setVideoTitle(content.getTitle())
                    .setThumbPlay(true).setSetUpLazy(true).setPlayTag(PLAY_TAG).setNeedShowWifiTip(false)
                    .setRotateViewAuto(false).setLockLand(true).build(videoView);
            videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two flags ask the player to show the action bar and the status bar in
                    // fullscreen.
                    videoView.startWindowFullscreen(ListDetailActivity.this, true, true);
                }
            });
        } else if (content.getTypeInt() == 2) {
            // Type 2 is a GIF picture set: the list is shown at once and filled when the
            // repository's answer arrives.
            final GifAlbumAdapter albumAdapter = new GifAlbumAdapter(this, content);
            albumAdapter.setBaseUrl(domain);
            setUpList(albumView, albumAdapter);
            albumView.setVisibility(View.VISIBLE);
            MovieRepository.getInstance().getGifContent(content.getEditId(), new ObjectErrorObserver<SoybeanGIFContentGather>(this) {
                @Override
                public void onNext(LocalResponseO<SoybeanGIFContentGather> response) {
                    albumAdapter.setNewData(new ArrayList<>(response.getData().getGifContent()));
                }
            });
        } else {
            // Any other type is shown as a joke: its summary, and a cover only when the item has
            // one.
            textView.setVisibility(View.VISIBLE);
            textView.setText(content.getJokeSummary());
            if (!TextUtils.isEmpty(content.getCover())) {
                coverView.setVisibility(View.VISIBLE);
                Glide.with(this).load(String.format("%s%s", domain, content.getCover())).into(coverView);
            }
        }
    }

    private void showCounts() {
        praiseView.setSelected(content.getPraiseTag());
        // A count of 0 or less shows the label; from 10000 up it shows in 万 with one digit cut,
        // not rounded: 12399 reads "1.2万" and 20000 reads "2万".
        praiseView.setText(NumberFormatter.format(content.getPraiseNumInt(), "点赞", false, false, 10000, 1, "万"));
        shareView.setText(NumberFormatter.format(content.getShareNumInt(), "分享", false, false, 10000, 1, "万"));
    }

    /** Praises the item, or takes the praise back; the count and the saved state follow. */
    private void praise() {
        // An item already praised is unpraised (type 2), otherwise praised (type 1).
        final int type = content.getPraiseTag() ? 2 : 1;
        MovieRepository.getInstance().getCommentResult(content.getId(), type, new StatusErrorObserver(this) {
            @Override
            public void onNext(LocalResponse response) {
                // The count moves by one only after the server agrees, so a failed request leaves
                // count, saved state and button as they were.
                content.setPraiseNum(String.valueOf(content.getPraiseNumInt() + (type == 1 ? 1 : -1)));
                ContentManager.getInstance().savePraise(content, type);
                // The stat gets "1" for a praise and "-1" for taking it back.
                ViewStatCache.getInstance().addViewStats4(SoybeanViewStatBean.of(content, type == 1 ? "1" : "-1"));
                showCounts();
            }
        });
    }

    private void share() {
        ShareChooser.show(this, content, new ShareActionListener(content) {
            @Override
            public void onResult(SHARE_MEDIA media) {
                super.onResult(media);
                // A share counts only when the share listener reports success; a failure shows a
                // toast and leaves the count as it is.
                content.setShareNum(String.valueOf(content.getShareNumInt() + 1));
                ContentManager.getInstance().saveShare(content);
                showCounts();
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable error) {
                super.onError(media, error);
                ToastUtil.show("分享失败");
            }
        });
    }

    private void loadComments(final int page) {
        // Set before the request so taps on more are ignored until onNext or onError clears it.
        commentsLoading = true;
        MovieRepository.getInstance().getComments(content.getId(), page, new ListErrorObserver<SoybeanCommentInfo>(this) {
            @Override
            public void onNext(LocalResponseS<SoybeanCommentInfo> response) {
                commentsLoading = false;
                // The page number advances only on success, so after a failure the next tap asks
                // for the same page again.
                commentPage = page;
                // Each page is appended below the comments already listed.
                commentAdapter.getData().addAll(response.getData());
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                commentsLoading = false;
                // Only the end-of-list case disables the button and shows the end text; other
                // errors leave it active for another try.
                if (EmptyDataException.isEndOfList(e)) {
                    moreCommentsView.setText(R.string.soybean_comments_end);
                    moreCommentsView.setEnabled(false);
                }
            }
        });
    }

    private void loadRelated() {
        // The item's id is parsed as a number, 0 when it does not parse, and passed with 1 to ask
        // for the related items.
        MovieRepository.getInstance().getColumnPageByRange(ParseUtil.parse2Int(content.getId(), 0), 1,
                new ObjectErrorObserver<HomeColumnPageResponse>(this) {
                    @Override
                    public void onNext(LocalResponseO<HomeColumnPageResponse> response) {
                        List<SoybeanContentInfoPlus> related = new ArrayList<>();
                        for (SoybeanContentInfoPlus item : response.getData().getList()) {
                            // The item itself is left out of its own related list; every other
                            // item gets its saved praise and share state back before it is shown.
                            if (content.getId().equals(item.getId())) continue;
                            ContentManager.getInstance().restore(item);
                            related.add(item);
                        }
                        // Related covers are relative to this reply's domain, which may differ
                        // from the page's own, so it is kept for openRelated.
                        relatedDomain = response.getData().getDomain();
                        relatedAdapter.setBaseUrl(relatedDomain);
                        relatedAdapter.setNewData(related);
                    }
                });
    }

    private void openRelated(int position) {
        SoybeanContentInfoPlus item = relatedAdapter.getItem(position);
        // A null item, such as from a position no longer in the list, is ignored.
        if (item != null) {
            SoybeanHomepageAdapter.open(this, item, topicId, SCENES_RELATED, relatedDomain);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is stopped and released when the page leaves the foreground, so a video
        // does not go on playing behind another screen.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // While the video is in fullscreen, Back only leaves fullscreen and the page stays open.
        if (GSYVideoManager.backFromWindowFull(this)) return;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to the share library so it can finish a share started from share()
        // and call its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
