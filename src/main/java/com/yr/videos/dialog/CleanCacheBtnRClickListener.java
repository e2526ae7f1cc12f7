/*
 * Forwards a click on the right button to the cleanup dialog's onBtnRClicked, passing the clicked
 * view. DebouncingOnClickListener drops clicks that follow a handled one too closely.
 */
package com.yr.videos.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * AZJCleanCacheWarningDialog's onBtnRClicked click, as AZJCleanCacheWarningDialog_ViewBinding wires it.
 */
class CleanCacheBtnRClickListener extends DebouncingOnClickListener {

    private final AZJCleanCacheWarningDialog target;

    CleanCacheBtnRClickListener(AZJCleanCacheWarningDialog_ViewBinding binding, AZJCleanCacheWarningDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBtnRClicked(v);
    }
}
