/*
 * Turns each debounced tap that the base DebouncingOnClickListener lets through into a call to
 * SubjectFragment's reLoad; the tapped view is not passed on.
 */
package com.yr.videos.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * SubjectFragment's loading view click: retries the subject list.
 */
class ReloadClickListener extends DebouncingOnClickListener {

    private final SubjectFragment target;

    ReloadClickListener(SubjectFragment_ViewBinding binding, SubjectFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.reLoad();
    }
}
