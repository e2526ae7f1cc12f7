package com.yf.soybean.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.coder.mario.android.lib.utils.ParseUtil;
import com.garrevik.manager.ContentRouter;
import com.garrevik.manager.ViewStatCache;
import com.js.movie.CoverItemProvider;
import com.js.movie.GifContentProvider;
import com.js.movie.HomePageAdProvider;
import com.js.movie.JokeGridProvider;
import com.js.movie.Mp4ContentProvider;
import com.js.movie.TextItemProvider;
import com.js.movie.VideoItemProvider;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.bean.SoybeanViewStatBean;
import com.yf.soybean.visibility.items.ListItem;
import com.yf.soybean.widget.GIFControlImageView;
import com.yf.soybean.widget.gsyvideo.HomePageEmptyControlVideo;
import com.yf.soybean.widget.gsyvideo.HomePagerGSYVideo;

import java.util.List;

/**
 * The soybean feed: each item is drawn by the provider of its kind (video, GIF, MP4 loop, text
 * joke, joke with a cover, joke with a picture grid, ad row). When a row becomes the most visible
 * one (activate) its video or MP4 loop plays, or its GIF runs, and it stops when it loses that.
 */
public class SoybeanHomepageAdapter extends MultipleItemRvAdapter<SoybeanContentInfoPlus, BaseViewHolder> {

    /**
     * These values are also the view types: each provider's viewType must return its own, as
     * getListItem looks providers up by them.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_GIF = 2;
    public static final int TYPE_MP4 = 3;
    public static final int TYPE_TEXT = 4;
    public static final int TYPE_COVER = 5;
    public static final int TYPE_JOKE_GRID = 6;
    public static final int TYPE_AD = 7;

    private final VideoItemProvider videoProvider = new VideoItemProvider();
    private final GifContentProvider gifProvider = new GifContentProvider();
    private final Mp4ContentProvider mp4Provider = new Mp4ContentProvider();
    private final TextItemProvider textProvider = new TextItemProvider();
    private final CoverItemProvider coverProvider = new CoverItemProvider();
    private final JokeGridProvider jokeGridProvider = new JokeGridProvider();
    private final HomePageAdProvider adProvider = new HomePageAdProvider();

    public SoybeanHomepageAdapter() {
        super(null);
        finishInitialize();
        videoProvider.setActiveListener(new VideoItemProvider.VideoActiveListener() {
            @Override
            public void onActivate(View view, int position) {
                ((HomePagerGSYVideo) view.findViewById(R.id.home_pager_gsy_video)).startPlayLogic();
            }

            @Override
            public void onDeactivate(View view, int position) {
                // Stops the player only if it is this row's, so a row going inactive cannot stop
                // another one that already started.
                releasePlayer(position);
            }
        });
        mp4Provider.setActiveListener(new Mp4ContentProvider.ActiveListener() {
            @Override
            public void onActive(View view, int position) {
                ((HomePageEmptyControlVideo) view.findViewById(R.id.home_pager_mp4_gsy_video)).startPlayLogic();
                // Each activation of an MP4 loop counts as one more view.
                ViewStatCache.getInstance().addViewStats3(SoybeanViewStatBean.of(getItem(position), "1"));
            }

            @Override
            public void onInactive(View view, int position) {
                releasePlayer(position);
            }
        });
        gifProvider.setActiveListener(new GifContentProvider.ActiveListener() {
            @Override
            public void onActive(View view, int position) {
                ((GIFControlImageView) view.findViewById(R.id.home_page_gif)).play();
            }

            @Override
            public void onInactive(View view, int position) {
                ((GIFControlImageView) view.findViewById(R.id.home_page_gif)).stop();
            }
        });
    }

    /**
     * The kind of row that draws an item.
     */
    public static int viewTypeOf(SoybeanContentInfoPlus item) {
        // Ad content decides first, whatever the item's type.
        if (item.getSoybeanADContent() != null) return TYPE_AD;
        switch (item.getTypeInt()) {
            case 1:
                return TYPE_VIDEO;
            case 2:
                String gif = item.getGifCover();
                // Type 2 is a GIF only when its GIF cover ends in ".gif" in any case, e.g.
                // "a.GIF"; otherwise, a missing cover included, it plays as an MP4 loop.
                return gif != null && gif.toLowerCase().endsWith(".gif") ? TYPE_GIF : TYPE_MP4;
            default:
                // Every other type is a joke: a non-empty picture set makes a grid, else a
                // non-empty cover a cover row, else plain text.
                List<String> pictures = item.getLocalCoverSet();
                if (pictures != null && !pictures.isEmpty()) return TYPE_JOKE_GRID;
                return item.getCover() != null && !item.getCover().isEmpty() ? TYPE_COVER : TYPE_TEXT;
        }
    }

    /**
     * Opens the screen of an item: a video its play list, a GIF picture set or a joke its detail
     * page, a joke with a picture grid its pictures. Ad rows open their ad themselves.
     */
    public static void open(Activity activity, SoybeanContentInfoPlus item, int tabId, int scenes, String domain) {
        switch (viewTypeOf(item)) {
            case TYPE_VIDEO:
                // An id that does not parse opens the play list of id 0.
                ContentRouter.openVideoPlayList(activity, ParseUtil.parse2Int(item.getId(), 0), tabId, 0, 0);
                break;
            case TYPE_JOKE_GRID:
                ContentRouter.openMultiMap(activity, item, tabId, 0);
                break;
            case TYPE_AD:
                break;
            default:
                ContentRouter.openContentByType(activity, item, tabId, scenes, domain);
                break;
        }
    }

    @Override
    protected int getViewType(SoybeanContentInfoPlus item) {
        return viewTypeOf(item);
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(videoProvider);
        mProviderDelegate.registerProvider(gifProvider);
        mProviderDelegate.registerProvider(mp4Provider);
        mProviderDelegate.registerProvider(textProvider);
        mProviderDelegate.registerProvider(coverProvider);
        mProviderDelegate.registerProvider(jokeGridProvider);
        mProviderDelegate.registerProvider(adProvider);
    }

    /**
     * @param baseUrl the address the items' media names are relative to
     */
    public void setBaseUrl(String baseUrl) {
        videoProvider.setBaseUrl(baseUrl);
        gifProvider.setBaseUrl(baseUrl);
        mp4Provider.setBaseUrl(baseUrl);
        coverProvider.setBaseUrl(baseUrl);
        // Text and ad rows take no base URL.
        jokeGridProvider.setBaseUrl(baseUrl);
    }

    /**
     * @return the provider drawing the row at the position, as a row that can be activated
     */
    public ListItem getListItem(int position) {
        SoybeanContentInfoPlus item = getItem(position);
        // Every provider must also be a ListItem, or this cast fails; a position with no item
        // gives null.
        return item == null ? null : (ListItem) mProviderDelegate.getItemProviders().get(viewTypeOf(item));
    }

    /** Stops the feed's player if it is playing the row at the position. */
    private static void releasePlayer(int position) {
        GSYVideoManager manager = GSYVideoManager.instance();
        // Checks both the row and the feed's tag, so players of other lists or rows keep playing.
        if (manager.getPlayPosition() == position && VideoItemProvider.TAG.equals(manager.getPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }
}
