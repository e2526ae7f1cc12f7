/*
 * Butter Knife binding for AZJCleanCacheWarningDialog. The constructor finds both buttons in the
 * source view and sets click listeners built with this binding and the target; unbind detaches
 * them and may run only once. No dialog fields are bound.
 */
package com.yr.videos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJCleanCacheWarningDialog_ViewBinding implements Unbinder {
    private AZJCleanCacheWarningDialog target;

    private View btnLView;
    private View btnRView;

    @UiThread
    public AZJCleanCacheWarningDialog_ViewBinding(AZJCleanCacheWarningDialog target, View source) {
        this.target = target;

        View btnL = Utils.findRequiredView(source, R.id.clean_cache_btn_l, "method 'onBtnLClicked'");
        // Kept so unbind can remove the listener later.
        btnLView = btnL;
        btnL.setOnClickListener(new CleanCacheBtnLClickListener(this, target));

        View btnR = Utils.findRequiredView(source, R.id.clean_cache_btn_r, "method 'onBtnRClicked'");
        btnRView = btnR;
        btnR.setOnClickListener(new CleanCacheBtnRClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AZJCleanCacheWarningDialog target = this.target;
        // Throws on a second call, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        btnLView.setOnClickListener(null);
        btnLView = null;
        btnRView.setOnClickListener(null);
        btnRView = null;
    }

}
