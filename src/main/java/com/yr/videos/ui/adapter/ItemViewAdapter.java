/*
 * A RecyclerView adapter built from three pluggable callbacks: a count provider gives the item
 * count, a type provider gives the view type for each position, and a holder factory builds a
 * holder for each type. Binding is handed to the holder, which passes the position on to its own
 * bind listener, so the data lives wherever those callbacks close over it. The setters return the
 * adapter for chaining and should be called before the RecyclerView asks for counts or holders.
 * With no count provider the list is empty.
 */
package com.yr.videos.ui.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemViewAdapter extends RecyclerView.Adapter {

    private CountProvider countProvider;
    private HolderFactory holderFactory;
    private TypeProvider typeProvider;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder being an ItemViewHolder, which holds because
        // onCreateViewHolder only hands out what createItemViewHolder returns.
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Without a factory this returns null, so a factory has to be set whenever the count is
        // above zero.
        if (holderFactory != null) {
            return holderFactory.createHolder(parent, viewType);
        }
        return null;
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        if (countProvider != null) {
            return countProvider.getCount();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a type provider the base adapter's default type is used, so every row shares one
        // view type.
        if (typeProvider != null) {
            return typeProvider.getViewType(position);
        }
        return super.getItemViewType(position);
    }

    public ItemViewAdapter setCountProvider(CountProvider countProvider) {
        this.countProvider = countProvider;
        return this;
    }

    public ItemViewAdapter setHolderFactory(HolderFactory holderFactory) {
        this.holderFactory = holderFactory;
        return this;
    }

    public ItemViewAdapter setTypeProvider(TypeProvider typeProvider) {
        this.typeProvider = typeProvider;
        return this;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private OnHolderBindListener bindListener;

        public ItemViewHolder(ViewGroup view, @LayoutRes int layoutId) {
            // Inflates against the parent so the row gets proper layout params, but with
            // attachToRoot false because RecyclerView attaches the row itself.
            super(LayoutInflater.from(view.getContext()).inflate(layoutId, view, false));
        }

        public ItemViewHolder(ViewGroup itemView) {
            super(itemView);
        }

        public void bind(int position) {
            // With no bind listener set, binding leaves the row as it is.
            if (bindListener != null) bindListener.onBind(this, position);
        }

        public ItemViewHolder setBindListener(OnHolderBindListener bindListener) {
            this.bindListener = bindListener;
            return this;
        }

        public ItemViewHolder setItemClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            return this;
        }

        public ItemViewHolder setChildClickListener(@IdRes int id, View.OnClickListener listener) {
            // The id has to exist in this row's layout, since findViewById otherwise returns null.
            itemView.findViewById(id).setOnClickListener(listener);
            return this;
        }

        public interface OnHolderBindListener {
            void onBind(ItemViewHolder holder, int position);
        }
    }

    public interface CountProvider {
        int getCount();
    }

    public interface HolderFactory {
        ItemViewHolder createHolder(ViewGroup parent, int viewType);
    }

    public interface TypeProvider {
        int getViewType(int position);
    }
}
