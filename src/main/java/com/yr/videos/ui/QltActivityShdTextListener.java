/*
 * Forwards a click on the SHD choice of the clarity page to QltActivity.shd_text with the view.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * QltActivity's shd_text click, as QltActivity_ViewBinding wires it.
 */
class QltActivityShdTextListener extends DebouncingOnClickListener {

    private final QltActivity target;

    QltActivityShdTextListener(QltActivity_ViewBinding binding, QltActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Reached only for clicks the debouncing base allows, so a fast repeat tap is ignored.
        target.shd_text(v);
    }
}
