/*
 * Pages through the items of a column, chosen by the "id" extra, and appends each page to a
 * PlayListAdapter. One scroll listener does two jobs. While the list scrolls it asks for the next
 * page near the end. When scrolling stops it picks the first fully visible row, and onPageChanged
 * moves that row to the top and plays it after layout. The page, loading and hasMore fields guard
 * the loads. currentPosition keeps the playing row so onResume can restart it after onPause has
 * released every player. The activity is also the tools listener of the video rows.
 */
package com.yf.soybean.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.coder.mario.android.lib.base.BaseActivity;
import com.garrevik.manager.ContentManager;
import com.garrevik.manager.ContentRouter;
import com.garrevik.manager.ViewStatCache;
import com.js.movie.MovieRepository;
import com.js.movie.ObjectErrorObserver;
import com.js.movie.PlayListItemProvider;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.yf.soybean.R;
import com.yf.soybean.adapter.PlayListAdapter;
import com.yf.soybean.bean.HomeColumnPageResponse;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.bean.SoybeanViewStatBean;
import com.yf.soybean.listenter.ShareActionListener;
import com.yf.soybean.rxjava.exception.EmptyDataException;
import com.yf.soybean.rxjava.exception.IllegalStatusException;
import com.yf.soybean.rxjava.response.LocalResponseO;
import com.yf.soybean.widget.ShareChooser;
import com.yf.soybean.widget.gsyvideo.SampleGSYVideo;
import com.yr.videos.util.ToastUtil;

/**
 * Play list of a video ("id") and the videos like it, paged from the server as the list scrolls.
 * The row at the top plays; when a video ends the next one comes up. Each row can be praised,
 * shared, or opened for its comments.
 */
public class VideoPlayListActivity extends BaseActivity implements PlayListItemProvider.ToolsListener {

    /** Scene of the screens opened from here. */
    private static final int SCENES_PLAY_LIST = 3;

    private RecyclerView listView;
    private LinearLayoutManager layoutManager;
    private PlayListAdapter adapter;
    /**
     * Column to page through, from the "id" extra; 0 when it is absent.
     */
    private int contentId;
    /**
     * Row to play once the first page is shown, from the "currentPosition" extra.
     */
    private int startPosition;
    /**
     * Last page shown; only showPage sets it, so after a failed load the next scroll asks for the
     * same page again.
     */
    private int page;
    /**
     * True while a request is out; stops onScrolled from starting a second one.
     */
    private boolean loading;
    /**
     * Cleared once the server reports the end of the list and never set again, so paging stops for
     * good.
     */
    private boolean hasMore = true;
    private String domain;
    /**
     * Stays NO_POSITION until a row has been chosen; onResume plays nothing before that.
     */
    private int currentPosition = RecyclerView.NO_POSITION;

    @Override
    protected int getLayoutId() {
        return R.layout.soybean_activity_video_play_list;
    }

    @Override
    protected void initAllViews() {
        findViewById(R.id.soybean_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        listView = (RecyclerView) findViewById(R.id.play_list_view);
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new PlayListAdapter();
        adapter.setToolsListener(this);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only once scrolling settles, not on every drag or fling step.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                // A row taller than the screen is never fully visible, so the first partly visible
                // row is used instead.
                if (position == RecyclerView.NO_POSITION) position = layoutManager.findFirstVisibleItemPosition();
                // Settling on the row that already plays changes nothing.
                if (position != currentPosition) onPageChanged(position);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads ahead when the last visible row is one of the final two. For example, with
                // 10 rows and the last visible index 8, 8 >= 8 loads page + 1.
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    load(page + 1);
                }
            }
        });
    }

    @Override
    protected void initAllDatum() {
        contentId = getIntent().getIntExtra("id", 0);
        startPosition = getIntent().getIntExtra("currentPosition", 0);
        // Starts the paging; page stays 0 until this page arrives.
        load(1);
    }

    private void load(final int page) {
        // Set before the request so scroll events during it do not start another.
        loading = true;
        MovieRepository.getInstance().getColumnPageByRange(contentId, page, new ObjectErrorObserver<HomeColumnPageResponse>(this) {
            @Override
            public void onNext(LocalResponseO<HomeColumnPageResponse> response) {
                loading = false;
                showPage(page, response.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Cleared on any failure so a later scroll can try again.
                loading = false;
                if (EmptyDataException.isEndOfList(e)) {
                    hasMore = false;
                } else if (!(e instanceof IllegalStatusException)) {
                    ToastUtil.show("网络不给力，请稍后再试");
                }
            }
        });
    }

    private void showPage(int page, HomeColumnPageResponse data) {
        this.page = page;
        // Kept for onToolClick, which opens screens with the latest page's domain.
        domain = data.getDomain();
        adapter.setBaseUrl(domain);
        for (SoybeanContentInfoPlus item : data.getList()) {
            // Each item passes through ContentManager.restore before it is added.
            ContentManager.getInstance().restore(item);
        }
        // Appends in place to the adapter's own list, then redraws the whole list.
        adapter.getData().addAll(data.getList());
        adapter.notifyDataSetChanged();
        if (page == 1) {
            // Posted so the new rows are laid out first; when startPosition has no item,
            // onPageChanged returns without change.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    onPageChanged(startPosition);
                }
            });
        }
    }

    /**
     * Brings the row at the position to the top and plays it.
     */
    @Override
    public void onPageChanged(final int position) {
        SoybeanContentInfoPlus item = adapter.getItem(position);
        if (item == null) return;
        currentPosition = position;
        // Offset 0 puts the row's top at the top of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
        // Posted because play needs the row's view, which exists only after the scroll's layout
        // pass.
        listView.post(new Runnable() {
            @Override
            public void run() {
                play(position);
            }
        });
        // Ad rows get no view stat.
        if (item.getSoybeanADContent() == null) {
            ViewStatCache.getInstance().addViewStats1(SoybeanViewStatBean.of(item, "1"));
        }
    }

    private void play(int position) {
        View row = layoutManager.findViewByPosition(position);
        // A row that has no view yet, or has no player, is not played.
        SampleGSYVideo video = row == null ? null : (SampleGSYVideo) row.findViewById(R.id.gsy_video);
        if (video != null) {
            video.startPlayLogic();
        }
    }

    /**
     * The comment button: opens the video's detail page, with its comments.
     */
    @Override
    public void onToolClick(View view, int position, SoybeanContentInfoPlus content) {
        // Opens with tab id 0, the play-list scene and the domain of the last page.
        ContentRouter.openContentByType(this, content, 0, SCENES_PLAY_LIST, domain);
    }

    @Override
    public void onPraised() {
        ToastUtil.show("点赞成功");
    }

    public void shareContent(SoybeanContentInfoPlus content, ShareActionListener listener) {
        ShareChooser.show(this, content, listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentPosition != RecyclerView.NO_POSITION) {
            // Restarts the row that was playing, since onPause released every player.
            play(currentPosition);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player stops while the screen is not in front.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // While a player is full screen, back only leaves full screen.
        if (GSYVideoManager.backFromWindowFull(this)) return;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so the share flows get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
