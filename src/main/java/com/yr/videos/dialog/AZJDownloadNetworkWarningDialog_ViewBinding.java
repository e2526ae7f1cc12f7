/*
 * Wires the dialog's left and right buttons to its onBtnLClicked and onBtnRClicked handlers
 * through debouncing listeners, and keeps the button views so that unbind can detach them later.
 * Unbind can run only once.
 */
package com.yr.videos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

/**
 * Binds AZJDownloadNetworkWarningDialog's two buttons to its click handlers.
 */
public class AZJDownloadNetworkWarningDialog_ViewBinding implements Unbinder {
    private AZJDownloadNetworkWarningDialog target;

    private View btnLView;
    private View btnRView;

    @UiThread
    public AZJDownloadNetworkWarningDialog_ViewBinding(final AZJDownloadNetworkWarningDialog target, View source) {
        this.target = target;

        // findRequiredView fails when the layout lacks this id, and this description names the
        // method in that error.
        btnLView = Utils.findRequiredView(source, R.id.network_still_btn_l, "method 'onBtnLClicked'");
        btnLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnLClicked(v);
            }
        });
        btnRView = Utils.findRequiredView(source, R.id.network_still_btn_r, "method 'onBtnRClicked'");
        btnRView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnRClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the views' references to the dialog that the anonymous
        // listeners captured.
        btnLView.setOnClickListener(null);
        btnLView = null;
        btnRView.setOnClickListener(null);
        btnRView = null;
    }
}
