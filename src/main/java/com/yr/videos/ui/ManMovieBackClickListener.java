/*
 * Hands each click on the back arrow to ManMovieActivity.onBack, passing the tapped view along.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ManMovieActivity's back arrow click, as ManMovieActivity_ViewBinding wires it.
 */
class ManMovieBackClickListener extends DebouncingOnClickListener {

    private final ManMovieActivity target;

    ManMovieBackClickListener(ManMovieActivity_ViewBinding binding, ManMovieActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Reached only for clicks the debouncing base allows, so a fast second tap does not call
        // onBack again.
        target.onBack(v);
    }
}
