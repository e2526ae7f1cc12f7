/*
 * Attaches click listeners for the three selector views of PhotoSelectorPopupWindow and forwards
 * each to its own handler on the popup. The popup has no bound fields, so this class only keeps
 * the three views to clear their listeners later. The constructor needs the inflated content view
 * as source and throws on a missing id. unbind clears target first, so calling it twice throws.
 */
package com.yr.azj.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class PhotoSelectorPopupWindow_ViewBinding implements Unbinder {

    private PhotoSelectorPopupWindow target;

    /**
     * References used only by unbind to detach listeners.
     */
    private View selector01View;
    private View selector02View;
    private View selector03View;

    @UiThread
    public PhotoSelectorPopupWindow_ViewBinding(final PhotoSelectorPopupWindow target, View source) {
        this.target = target;

        View view;
        // The description string names only the method, because no field of the popup receives
        // this view.
        view = Utils.findRequiredView(source, R.id.dialog_selector_01, "method 'onDialogSelector01Clicked'");
        selector01View = view;
        // Debouncing keeps a quick double tap from dismissing twice with different modes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDialogSelector01Clicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_selector_02, "method 'onDialogSelector02Clicked'");
        selector02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDialogSelector02Clicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_selector_03, "method 'onDialogSelector03Clicked'");
        selector03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDialogSelector03Clicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the field directly rather than through a local copy, because no popup fields need
        // clearing afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the captured popup reference held by each view.
        selector01View.setOnClickListener(null);
        selector01View = null;
        selector02View.setOnClickListener(null);
        selector02View = null;
        selector03View.setOnClickListener(null);
        selector03View = null;
    }
}
