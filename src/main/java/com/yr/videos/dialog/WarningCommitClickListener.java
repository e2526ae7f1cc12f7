/*
 * Holds the warning dialog it was built for and hands it each commit click that gets through
 * ButterKnife's debounce, with the view.
 */
package com.yr.videos.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * AZJWarningDialog's onWarningCommitClicked click, as AZJWarningDialog_ViewBinding wires it.
 */
class WarningCommitClickListener extends DebouncingOnClickListener {

    private final AZJWarningDialog target;

    WarningCommitClickListener(AZJWarningDialog_ViewBinding binding, AZJWarningDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat, so
        // a double tap runs this once.
        target.onWarningCommitClicked(v);
    }
}
