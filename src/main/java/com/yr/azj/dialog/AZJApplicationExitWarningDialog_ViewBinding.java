/*
 * Fills the dialog's annotated fields with views from the inflated layout and connects the two
 * buttons to onBtnLClicked and onBtnRClicked. Each lookup is required and throws if the ID is
 * absent or the view has the wrong type. unbind undoes this once: it nulls every field, detaches
 * both click listeners and drops its own references. A second call throws.
 */
package com.yr.azj.dialog;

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

import com.yr.azj.R;

public class AZJApplicationExitWarningDialog_ViewBinding implements Unbinder {
    private AZJApplicationExitWarningDialog target;

    /**
     * Button views are kept only so unbind can remove their click listeners.
     */
    private View view2131230828;
    private View view2131230829;

    @UiThread
    public AZJApplicationExitWarningDialog_ViewBinding(final AZJApplicationExitWarningDialog target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception message if the view is absent or has the
        // wrong type.
        target.mRelativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.application_exit_warning_container, "field 'mRelativeLayoutContainer'", RelativeLayout.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.application_exit_warning_title, "field 'mTextViewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.application_exit_warning_btn_l, "field 'mTextViewBtnL' and method 'onBtnLClicked'");
        target.mTextViewBtnL = Utils.castView(view, R.id.application_exit_warning_btn_l, "field 'mTextViewBtnL'", TextView.class);
        view2131230828 = view;
        // The debouncing listener ignores a second click that arrives in quick succession, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnLClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.application_exit_warning_btn_r, "field 'mTextViewBtnR' and method 'onBtnRClicked'");
        target.mTextViewBtnR = Utils.castView(view, R.id.application_exit_warning_btn_r, "field 'mTextViewBtnR'", TextView.class);
        view2131230829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnRClicked(p0);
            }
        });
        target.mFrameLayoutContainerGDT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_gdt_container, "field 'mFrameLayoutContainerGDT'", FrameLayout.class);
        target.mFrameLayoutContainerTT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_tt_container, "field 'mFrameLayoutContainerTT'", FrameLayout.class);
        target.mImageViewAlbumTT = Utils.findRequiredViewAsType(source, R.id.azj_advertisement_tt_album, "field 'mImageViewAlbumTT'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before anything else makes any later call fail at the null check.
        AZJApplicationExitWarningDialog target = this.target;
        if (null == target) {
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

        // Detaching the listeners removes the views' references back to the dialog through the
        // anonymous listeners.
        view2131230828.setOnClickListener(null);
        view2131230828 = null;
        view2131230829.setOnClickListener(null);
        view2131230829 = null;
    }
}
