/*
 * Forwards a click on the left button to the cleanup dialog's onBtnLClicked, passing the clicked
 * view. DebouncingOnClickListener drops clicks that follow a handled one too closely.
 */
package com.yr.videos.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * AZJCleanCacheWarningDialog's onBtnLClicked click, as AZJCleanCacheWarningDialog_ViewBinding wires it.
 */
class CleanCacheBtnLClickListener extends DebouncingOnClickListener {

    private final AZJCleanCacheWarningDialog target;

    CleanCacheBtnLClickListener(AZJCleanCacheWarningDialog_ViewBinding binding, AZJCleanCacheWarningDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBtnLClicked(v);
    }
}
