package com.coder.mario.android.lib.base.recycler;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView adapter of the coder-mario library: keeps the item list (the "holder set")
 * and refreshes the list when it changes. Subclasses create and bind the holders and decide the
 * item count.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Final and handed out by getHolderSet, so callers who edit that list must refresh the adapter
     * themselves.
     */
    private final List<T> mHolderSet = new ArrayList<>();

    /**
     * @return the adapter's own item list, never null
     */
    public List<T> getHolderSet() {
        return mHolderSet;
    }

    /**
     * Replaces the items with a copy of the given list (null clears them) and refreshes.
     */
    public void setHolderSet(List<T> holderSet) {
        // Copied first, so passing getHolderSet() itself keeps the items.
        final List<T> items = holderSet != null ? new ArrayList<>(holderSet) : new ArrayList<T>();
        mHolderSet.clear();
        mHolderSet.addAll(items);
        // A full refresh, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    /**
     * Appends the given items (null adds nothing) and refreshes.
     */
    public void addHolderSet(List<T> holderSet) {
        // An empty list returns before the refresh, so nothing is redrawn.
        if (holderSet == null || holderSet.isEmpty()) {
            return;
        }
        mHolderSet.addAll(holderSet);
        // Subclasses may add rows of their own (footers), so the whole list is refreshed.
        notifyDataSetChanged();
    }
}
