/*
 * Butter Knife binding for AZJApplicationExitWarningDialog. The constructor looks up the
 * container, title, button and ad views in the inflated source view, assigns them to the dialog's
 * fields and hooks click listeners onto both buttons. unbind reverses this by nulling every field
 * and detaching the listeners, and it may run only once per binding.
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
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJApplicationExitWarningDialog_ViewBinding implements Unbinder {
    private AZJApplicationExitWarningDialog target;

    /**
     * Kept so unbind can detach the listeners after the dialog's own fields are nulled.
     */
    private View btnLView;
    private View btnRView;

    @UiThread
    public AZJApplicationExitWarningDialog_ViewBinding(AZJApplicationExitWarningDialog target, View source) {
        this.target = target;

        target.mRelativeLayoutContainer = Utils.findRequiredViewAsType(source,
                R.id.application_exit_warning_container, "field 'mRelativeLayoutContainer'", RelativeLayout.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source,
                R.id.application_exit_warning_title, "field 'mTextViewTitle'", TextView.class);
        // The button is found once as a plain View, then cast for the field and reused for the
        // listener; findRequiredView reports a missing id using the given description.
        View btnL = Utils.findRequiredView(source,
                R.id.application_exit_warning_btn_l, "field 'mTextViewBtnL' and method 'onBtnLClicked'");
        target.mTextViewBtnL = Utils.castView(btnL,
                R.id.application_exit_warning_btn_l, "field 'mTextViewBtnL'", TextView.class);
        btnLView = btnL;
        // The listener is built with this binding and the target dialog.
        btnL.setOnClickListener(new ExitBtnLClickListener(this, target));

        View btnR = Utils.findRequiredView(source,
                R.id.application_exit_warning_btn_r, "field 'mTextViewBtnR' and method 'onBtnRClicked'");
        target.mTextViewBtnR = Utils.castView(btnR,
                R.id.application_exit_warning_btn_r, "field 'mTextViewBtnR'", TextView.class);
        btnRView = btnR;
        btnR.setOnClickListener(new ExitBtnRClickListener(this, target));

        target.mFrameLayoutContainerGDT = Utils.findRequiredViewAsType(source,
                R.id.azj_advertisement_gdt_container, "field 'mFrameLayoutContainerGDT'", FrameLayout.class);
        target.mFrameLayoutContainerTT = Utils.findRequiredViewAsType(source,
                R.id.azj_advertisement_tt_container, "field 'mFrameLayoutContainerTT'", FrameLayout.class);
        target.mImageViewAlbumTT = Utils.findRequiredViewAsType(source,
                R.id.azj_advertisement_tt_album, "field 'mImageViewAlbumTT'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AZJApplicationExitWarningDialog target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRelativeLayoutContainer = null;
        target.mTextViewTitle = null;
        target.mTextViewBtnL = null;
        target.mTextViewBtnR = null;

        target.mFrameLayoutContainerGDT = null;
        target.mFrameLayoutContainerTT = null;
        target.mImageViewAlbumTT = null;

        btnLView.setOnClickListener(null);
        btnLView = null;
        btnRView.setOnClickListener(null);
        btnRView = null;
    }

}
