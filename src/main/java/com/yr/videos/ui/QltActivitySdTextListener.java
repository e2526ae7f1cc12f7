/*
 * Forwards a click on the SD choice of the clarity page to QltActivity.sd_text with the view.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * QltActivity's sd_text click, as QltActivity_ViewBinding wires it.
 */
class QltActivitySdTextListener extends DebouncingOnClickListener {

    private final QltActivity target;

    QltActivitySdTextListener(QltActivity_ViewBinding binding, QltActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Reached only for clicks the debouncing base allows, so a fast repeat tap is ignored.
        target.sd_text(v);
    }
}
