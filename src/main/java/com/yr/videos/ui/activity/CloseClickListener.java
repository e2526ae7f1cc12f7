/*
 * Forwards a debounced click to AZJActivityModifyMobile02.onLoginCloseClicked with the clicked
 * view; the binding argument is accepted but only the target activity is stored.
 */
package com.yr.videos.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * AZJActivityModifyMobile02's onLoginCloseClicked click, as AZJActivityModifyMobile02_ViewBinding wires it.
 */
class CloseClickListener extends DebouncingOnClickListener {

    private final AZJActivityModifyMobile02 target;

    CloseClickListener(AZJActivityModifyMobile02_ViewBinding binding, AZJActivityModifyMobile02 target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onLoginCloseClicked(v);
    }
}
