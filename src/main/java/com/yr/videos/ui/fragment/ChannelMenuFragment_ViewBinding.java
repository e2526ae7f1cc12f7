/*
 * Binds ChannelMenuFragment's RecyclerView and gives its back arrow a ChannelMenuBackListener;
 * unbind undoes both. The arrow view is kept in toolBarArrowView only so that unbind can remove
 * its click listener. unbind throws if it is called a second time.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class ChannelMenuFragment_ViewBinding implements Unbinder {
    private ChannelMenuFragment target;

    private View toolBarArrowView;

    @UiThread
    public ChannelMenuFragment_ViewBinding(final ChannelMenuFragment target, View source) {
        this.target = target;

        View view;
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.menu_recycle, "field 'mRecycle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
        toolBarArrowView = view;
        view.setOnClickListener(new ChannelMenuBackListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelMenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycle = null;

        // The listener is removed before the arrow reference is dropped, so the arrow stops
        // calling into this binding.
        toolBarArrowView.setOnClickListener(null);
        toolBarArrowView = null;
    }
}
