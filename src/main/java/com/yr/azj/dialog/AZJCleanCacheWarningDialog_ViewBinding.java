/*
 * Connects the clean-cache dialog's two buttons to onBtnLClicked and onBtnRClicked through
 * debouncing listeners; no fields of the dialog are assigned. unbind can run once: it clears the
 * target and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.yr.azj.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class AZJCleanCacheWarningDialog_ViewBinding implements Unbinder {
    private AZJCleanCacheWarningDialog target;

    /**
     * The two button views are held only so unbind can remove their listeners.
     */
    private View view2131230916;
    private View view2131230917;

    @UiThread
    public AZJCleanCacheWarningDialog_ViewBinding(final AZJCleanCacheWarningDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the layout has no view with this ID.
        view = Utils.findRequiredView(source, R.id.clean_cache_btn_l, "method 'onBtnLClicked'");
        view2131230916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnLClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clean_cache_btn_r, "method 'onBtnRClicked'");
        view2131230917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnRClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeat call fail at the check above.
        target = null;

        view2131230916.setOnClickListener(null);
        view2131230916 = null;
        view2131230917.setOnClickListener(null);
        view2131230917 = null;
    }
}
