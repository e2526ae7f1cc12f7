/*
 * Wires the two bound fields of SplashView by looking each one up by id in source and casting it
 * to RelativeLayout or TextView; a missing view throws. unbind nulls both fields and the stored
 * target, and calling it a second time throws IllegalStateException.
 */
package com.yr.azj.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class SplashView_ViewBinding implements Unbinder {
    private SplashView target;

    @UiThread
    public SplashView_ViewBinding(SplashView target) {
        // The view serves as its own search root.
        this(target, target);
    }

    @UiThread
    public SplashView_ViewBinding(SplashView target, View source) {
        this.target = target;

        target.mAdvertisementContainer = Utils.findRequiredViewAsType(source, R.id.splash_advertisement_container, "field 'mAdvertisementContainer'", RelativeLayout.class);
        target.mTickView01 = Utils.findRequiredViewAsType(source, R.id.splash_tick_view_01, "field 'mTickView01'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashView target = this.target;
        // target is nulled just below, so this check detects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdvertisementContainer = null;
        target.mTickView01 = null;
    }
}
