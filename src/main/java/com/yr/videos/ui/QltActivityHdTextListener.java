/*
 * Forwards a click on the HD choice of the clarity page to QltActivity.hd_text with the view.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * QltActivity's hd_text click, as QltActivity_ViewBinding wires it.
 */
class QltActivityHdTextListener extends DebouncingOnClickListener {

    private final QltActivity target;

    QltActivityHdTextListener(QltActivity_ViewBinding binding, QltActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Reached only for clicks the debouncing base allows, so a fast repeat tap is ignored.
        target.hd_text(v);
    }
}
