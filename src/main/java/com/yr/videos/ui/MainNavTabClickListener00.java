/*
 * Relays a debounced tab tap to MainActivity.onMainNavigationTabClicked. All three tab listeners
 * call that same method, so only the passed view tells the tabs apart.
 */
package com.yr.videos.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * MainActivity's navigation tab 00 click, as MainActivity_ViewBinding wires it.
 */
class MainNavTabClickListener00 extends DebouncingOnClickListener {

    private final MainActivity target;

    MainNavTabClickListener00(MainActivity_ViewBinding binding, MainActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onMainNavigationTabClicked(v);
    }
}
