/*
 * Forwards a click on the first selector option to PhotoSelectorPopupWindow's
 * onDialogSelector01Clicked, passing the clicked view. Clicks that follow a handled one too
 * closely are dropped.
 */
package com.yr.videos.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * PhotoSelectorPopupWindow's onDialogSelector01Clicked click, as PhotoSelectorPopupWindow_ViewBinding
 * wires it.
 */
class DialogSelector01ClickListener extends DebouncingOnClickListener {

    private final PhotoSelectorPopupWindow target;

    DialogSelector01ClickListener(PhotoSelectorPopupWindow_ViewBinding binding, PhotoSelectorPopupWindow target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onDialogSelector01Clicked(v);
    }
}
