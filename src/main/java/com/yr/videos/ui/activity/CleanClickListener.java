/*
 * Forwards a debounced click to AZJActivityModifyMobile02.onLoginCleanClicked with the clicked
 * view; the binding argument is accepted but only the target activity is stored.
 */
package com.yr.videos.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * AZJActivityModifyMobile02's onLoginCleanClicked click, as AZJActivityModifyMobile02_ViewBinding wires it.
 */
class CleanClickListener extends DebouncingOnClickListener {

    private final AZJActivityModifyMobile02 target;

    CleanClickListener(AZJActivityModifyMobile02_ViewBinding binding, AZJActivityModifyMobile02 target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onLoginCleanClicked(v);
    }
}
