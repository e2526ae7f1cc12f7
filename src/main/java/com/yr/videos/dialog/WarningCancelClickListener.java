/*
 * Holds the warning dialog it was built for and hands it each cancel click that gets through
 * ButterKnife's debounce, with the view.
 */
package com.yr.videos.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * AZJWarningDialog's onWarningCancelClicked click, as AZJWarningDialog_ViewBinding wires it.
 */
class WarningCancelClickListener extends DebouncingOnClickListener {

    private final AZJWarningDialog target;

    WarningCancelClickListener(AZJWarningDialog_ViewBinding binding, AZJWarningDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat, so
        // a double tap runs this once.
        target.onWarningCancelClicked(v);
    }
}
