/*
 * Connects the dialog's layout views to its fields and routes the two button clicks to its
 * handlers; unbind undoes both.
 */
package com.yr.videos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJH5ExitWarningDialog_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind finds it null and throws.
     */
    private AZJH5ExitWarningDialog target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View btnLView;
    private View btnRView;

    @UiThread
    public AZJH5ExitWarningDialog_ViewBinding(AZJH5ExitWarningDialog target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing from source or the view has another
        // type, naming the field in its message.
        target.mRelativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.application_exit_warning_container, "field 'mRelativeLayoutContainer'", RelativeLayout.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.application_exit_warning_title, "field 'mTextViewTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.application_exit_warning_btn_l, "field 'mTextViewBtnL' and method 'onBtnLClicked'");
        target.mTextViewBtnL = Utils.castView(view, R.id.application_exit_warning_btn_l, "field 'mTextViewBtnL'", TextView.class);
        btnLView = view;
        // The debouncing listener ignores clicks that arrive before its re-enable is posted, so a
        // rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("senselessCannotBeCast")
            public void doClick(View v) {
                target.onBtnLClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.application_exit_warning_btn_r, "field 'mTextViewBtnR' and method 'onBtnRClicked'");
        target.mTextViewBtnR = Utils.castView(view, R.id.application_exit_warning_btn_r, "field 'mTextViewBtnR'", TextView.class);
        btnRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            @SuppressWarnings("senselessCannotBeCast")
            public void doClick(View v) {
                target.onBtnRClicked(v);
            }
        });
        target.mFrameLayoutContainerGDT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_gdt_container, "field 'mFrameLayoutContainerGDT'", FrameLayout.class);
        target.mFrameLayoutContainerTT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_tt_container, "field 'mFrameLayoutContainerTT'", FrameLayout.class);
        target.mImageViewAlbumTT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_tt_album, "field 'mImageViewAlbumTT'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AZJH5ExitWarningDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every bound field is nulled, so the dialog must not touch these views after unbind.
        target.mRelativeLayoutContainer = null;
        target.mTextViewTitle = null;
        target.mTextViewBtnL = null;
        target.mTextViewBtnR = null;
        target.mFrameLayoutContainerGDT = null;
        target.mFrameLayoutContainerTT = null;
        target.mImageViewAlbumTT = null;

        // Detaching the listeners stops button clicks reaching the dialog once it is unbound.
        btnLView.setOnClickListener(null);
        btnLView = null;
        btnRView.setOnClickListener(null);
        btnRView = null;
    }
}
