/*
 * Connects SchedulePagerFragment's list view to the view in the inflated layout, and sets it back
 * to null in unbind.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class SchedulePagerFragment_ViewBinding implements Unbinder {
    private SchedulePagerFragment target;

    @UiThread
    public SchedulePagerFragment_ViewBinding(SchedulePagerFragment target, View source) {
        this.target = target;

        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchedulePagerFragment target = this.target;
        // A second unbind call throws instead of clearing the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's refreshList and setData skip the redraw because the list view
        // is null.
        target.rvVideoList = null;
    }
}
