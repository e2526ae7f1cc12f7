/*
 * Binds the single progress bar of LoadingPopupWindow from its inflated layout and clears that
 * field again on unbind. No click listeners are involved, so there are no extra view references to
 * release.
 */
package com.yr.azj.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class LoadingPopupWindow_ViewBinding implements Unbinder {

    private LoadingPopupWindow target;

    @UiThread
    public LoadingPopupWindow_ViewBinding(LoadingPopupWindow target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a ProgressBar.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.custom_id_pop_progress, "field 'mProgressBar'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoadingPopupWindow target = this.target;
        // A second unbind call fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
    }
}
