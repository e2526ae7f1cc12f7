/*
 * Draws items that have ad content with AdVideoProvider and all others with PlayListItemProvider.
 * setBaseUrl and setToolsListener reach only the video provider, so ad rows get neither the base
 * URL nor the tools listener.
 */
package com.yf.soybean.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.js.movie.AdVideoProvider;
import com.js.movie.PlayListItemProvider;
import com.yf.soybean.bean.SoybeanContentInfoPlus;

/**
 * The rows of a video play list: videos with their praise, comment and share buttons, and ad rows.
 */
public class PlayListAdapter extends MultipleItemRvAdapter<SoybeanContentInfoPlus, BaseViewHolder> {

    private final PlayListItemProvider videoProvider = new PlayListItemProvider();
    private final AdVideoProvider adProvider = new AdVideoProvider();

    public PlayListAdapter() {
        super(null);
        // Called in the body because both provider fields exist only after super returns.
        finishInitialize();
    }

    @Override
    protected int getViewType(SoybeanContentInfoPlus item) {
        // Having ad content decides the row kind, whatever else the item holds.
        return item.getSoybeanADContent() != null ? adProvider.viewType() : videoProvider.viewType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(videoProvider);
        mProviderDelegate.registerProvider(adProvider);
    }

    public void setBaseUrl(String baseUrl) {
        // Only video rows get the base URL.
        videoProvider.setBaseUrl(baseUrl);
    }

    public void setToolsListener(PlayListItemProvider.ToolsListener listener) {
        videoProvider.setListener(listener);
    }
}
