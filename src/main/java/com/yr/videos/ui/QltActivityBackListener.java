/*
 * Hands a back click on the clarity page to QltActivity.onBack, with the tapped view.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * QltActivity's onBack click, as QltActivity_ViewBinding wires it.
 */
class QltActivityBackListener extends DebouncingOnClickListener {

    private final QltActivity target;

    QltActivityBackListener(QltActivity_ViewBinding binding, QltActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Reached only for clicks the debouncing base allows, so a fast repeat tap is ignored.
        target.onBack(v);
    }
}
