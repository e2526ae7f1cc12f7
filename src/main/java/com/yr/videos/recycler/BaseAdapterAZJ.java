/*
 * Common adapter base that fixes BaseRecyclerAdapter's item and holder types and adds nothing of
 * its own.
 */
package com.yr.videos.recycler;

import android.support.v7.widget.RecyclerView;

import com.coder.mario.android.lib.base.recycler.BaseRecyclerAdapter;

public abstract class BaseAdapterAZJ<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {

}
