/*
 * Connects an episode item's views to its holder. The constructor finds the choose button and the
 * index text in the item view, stores them in the holder's fields, and sends clicks on the button
 * to the holder's onItemClicked through a debouncing listener. unbind clears those fields and the
 * listener, and it may run only once.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class VideoDesActivity$TextViewHolder_ViewBinding implements Unbinder {
    private VideoDesActivity.TextViewHolder target;

    private View rlChooseView;

    @UiThread
    public VideoDesActivity$TextViewHolder_ViewBinding(final VideoDesActivity.TextViewHolder target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.rl_choose_btn, "field 'rlChoose' and method 'onItemClicked'");
        target.rlChoose = view;
        // Kept so that unbind can still detach the click listener after the holder's own field has
        // been nulled.
        rlChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClicked(v);
            }
        });
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDesActivity.TextViewHolder target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlChoose = null;
        target.tvIndex = null;

        rlChooseView.setOnClickListener(null);
        rlChooseView = null;
    }
}
