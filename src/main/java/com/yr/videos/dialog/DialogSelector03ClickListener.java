/*
 * Holds the popup window it was built for and hands it each click that gets through ButterKnife's
 * debounce, passing the clicked view.
 */
package com.yr.videos.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * PhotoSelectorPopupWindow's onDialogSelector03Clicked click, as PhotoSelectorPopupWindow_ViewBinding
 * wires it.
 */
class DialogSelector03ClickListener extends DebouncingOnClickListener {

    private final PhotoSelectorPopupWindow target;

    DialogSelector03ClickListener(PhotoSelectorPopupWindow_ViewBinding binding, PhotoSelectorPopupWindow target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat, so
        // a double tap reaches the handler once.
        target.onDialogSelector03Clicked(v);
    }
}
