/*
 * Binds joke grid rows (view type 6): an optional summary line above a nested three-column grid of
 * the item's local covers. Each bind gives the inner RecyclerView a new grid layout manager and a
 * new MultiMapItemAdapter that shares this provider's baseUrl. The inner grid is therefore rebuilt
 * from scratch rather than updated. Visibility changes reported through ListItem go to an optional
 * ActiveListener.
 */
package com.js.movie;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.yf.soybean.R;
import com.yf.soybean.adapter.MultiMapItemAdapter;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.visibility.items.ListItem;

public class JokeGridProvider extends BaseItemProvider<SoybeanContentInfoPlus, BaseViewHolder> implements ListItem {

    public interface ActiveListener {
        void onActive(View newActiveView, int newActiveViewPosition);

        void onInactive(View view, int position);
    }

    private ActiveListener listener;
    /**
     * Passed on to the inner adapter each time a row is bound, so changing it affects only rows
     * bound afterwards.
     */
    private String baseUrl;

    @Override
    public void convert(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        bindJokeGrid(helper, data, position);
    }

    @Override
    public void onClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        onItemClick(helper, data, position);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        return onItemLongClick(helper, data, position);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setActiveListener(ActiveListener l) {
        this.listener = l;
    }

    public void bindJokeGrid(BaseViewHolder helper,
                             SoybeanContentInfoPlus data, int position){
        // With no summary the description view is hidden. With a summary it is shown again,
        // so a recycled row does not keep it hidden.
        if(TextUtils.isEmpty(data.getJokeSummary())){
            helper.setGone(R.id.item_description_view,false);
        }else{
            helper.setGone(R.id.item_description_view,true);
            helper.setText(R.id.item_description_view, data.getJokeSummary());
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Three columns, vertical, not reversed; the new manager and adapter replace any left from
        // the previous use of this recycled view.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        MultiMapItemAdapter localJokeAdapter = new MultiMapItemAdapter();
        // Nested scrolling is off, so the inner grid does not scroll on its own and the outer list
        // handles drags.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setClickable(false);
        recyclerView.setPressed(false);
        recyclerView.setAdapter(localJokeAdapter);
        localJokeAdapter.setBaseUrl(getBaseUrl());
        localJokeAdapter.setNewData(data.getLocalCoverSet());
        // Hidden on every bind, as in the other content rows here.
        helper.setGone(R.id.item_tag_layout,false);
    }

    /**
     * Empty hook behind onClick; the long click hook returns false, so long clicks are not
     * consumed.
     */
    public void onItemClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {

    }

    public boolean onItemLongClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        return false;
    }

    @Override
    public int layout() {
        return R.layout.soybean_item_homepage_content_13;
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        // Does nothing when no listener is set; the same holds for deactivate.
        if (listener != null) {
            listener.onActive(newActiveView, newActiveViewPosition);
        }
    }

    @Override
    public void deactivate(View currentView, int position) {
        if (listener != null) {
            listener.onInactive(currentView, position);
        }
    }

    @Override
    public int viewType() {
        return 6;
    }

}
