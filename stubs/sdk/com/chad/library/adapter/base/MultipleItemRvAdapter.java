package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultipleItemRvAdapter: rows are bound by the
 * BaseItemProvider registered for their view type. Subclasses register providers in
 * registerItemProvider() and call finishInitialize() from their constructor.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    private BaseItemProvider<T, V> provider(int viewType) {
        @SuppressWarnings("unchecked")
        BaseItemProvider<T, V> provider = mProviderDelegate.getItemProviders().get(viewType);
        return provider;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, provider(viewType).layout());
    }

    @Override
    protected void convert(final V helper, final T item) {
        final BaseItemProvider<T, V> provider = provider(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        provider.convert(helper, item, helper.getLayoutPosition());
        // Row clicks go to the provider unless the adapter has its own item click listener.
        if (getOnItemClickListener() == null) {
            helper.itemView.setOnClickListener(v -> provider.onClick(helper, item, helper.getLayoutPosition()));
        }
        helper.itemView.setOnLongClickListener(v -> provider.onLongClick(helper, item, helper.getLayoutPosition()));
    }
}
