/*
 * Forwards a click on the second selector option to PhotoSelectorPopupWindow's
 * onDialogSelector02Clicked, passing the clicked view. Clicks that follow a handled one too
 * closely are dropped.
 */
package com.yr.videos.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * PhotoSelectorPopupWindow's onDialogSelector02Clicked click, as PhotoSelectorPopupWindow_ViewBinding
 * wires it.
 */
class DialogSelector02ClickListener extends DebouncingOnClickListener {

    private final PhotoSelectorPopupWindow target;

    DialogSelector02ClickListener(PhotoSelectorPopupWindow_ViewBinding binding, PhotoSelectorPopupWindow target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onDialogSelector02Clicked(v);
    }
}
