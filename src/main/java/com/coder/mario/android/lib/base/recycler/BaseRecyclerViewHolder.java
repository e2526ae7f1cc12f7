package com.coder.mario.android.lib.base.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Base RecyclerView holder of the coder-mario library. Inflates its item view from a layout into
 * the parent, then calls {@link #initAllViews()} and {@link #initAllDatum()} once. The item bound
 * through {@link #bindViewHolder(Object)} is kept and returned by {@link #getHolder()}.
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    private T mHolder;

    public BaseRecyclerViewHolder(ViewGroup parent, int layoutResId) {
        // attachToRoot is false because the RecyclerView attaches the item view itself; the parent
        // only supplies layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        // Runs from the constructor, before a subclass's own fields are set, so the hooks cannot
        // rely on them.
        initAllViews();
        initAllDatum();
    }

    /**
     * Sets up the item view, once, right after it is inflated.
     */
    protected void initAllViews() {
    }

    /**
     * Sets up default data, once, after {@link #initAllViews()}.
     */
    protected void initAllDatum() {
    }

    /**
     * Keeps the item shown by this holder. Subclasses show it and call super.
     */
    public void bindViewHolder(T holder) {
        mHolder = holder;
    }

    /**
     * @return the item last given to {@link #bindViewHolder(Object)}
     */
    public T getHolder() {
        // Null until the first bind.
        return mHolder;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
