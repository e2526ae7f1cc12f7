/*
 * Holds the exit-warning dialog it was built for and hands it each right-button click that gets
 * through ButterKnife's debounce, passing the clicked view.
 */
package com.yr.videos.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * AZJApplicationExitWarningDialog's onBtnRClicked click, as AZJApplicationExitWarningDialog_ViewBinding wires it.
 */
class ExitBtnRClickListener extends DebouncingOnClickListener {

    private final AZJApplicationExitWarningDialog target;

    ExitBtnRClickListener(AZJApplicationExitWarningDialog_ViewBinding binding, AZJApplicationExitWarningDialog target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat, so
        // a double tap reaches the handler once.
        target.onBtnRClicked(v);
    }
}
