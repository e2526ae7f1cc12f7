/*
 * Forwards a debounced click to AZJActivityModifyMobile02.onLoginRootClicked with the clicked
 * view; the binding argument is accepted, only the target activity is stored.
 */
package com.yr.videos.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * AZJActivityModifyMobile02's onLoginRootClicked click, as AZJActivityModifyMobile02_ViewBinding wires it.
 */
class RootClickListener extends DebouncingOnClickListener {

    private final AZJActivityModifyMobile02 target;

    RootClickListener(AZJActivityModifyMobile02_ViewBinding binding, AZJActivityModifyMobile02 target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onLoginRootClicked(v);
    }
}
