/*
 * Assigns the dialog's annotated view fields from the inflated layout by ID, and wires the two
 * buttons to onBtnLClicked and onBtnRClicked. Each lookup uses ButterKnife's required-view
 * helpers, so a missing or wrongly typed view fails with a message that names the field. unbind
 * undoes all of this and can run only once.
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

public class AZJH5ExitWarningDialog_ViewBinding implements Unbinder {

  /**
   * This is set back to null by unbind, which lets a second unbind be detected.
   */
  private AZJH5ExitWarningDialog target;

  /**
   * The button views are kept so that unbind can detach their click listeners.
   */
  private View viewBtnL;
  private View viewBtnR;

  @UiThread
  public AZJH5ExitWarningDialog_ViewBinding(final AZJH5ExitWarningDialog argTarget, View source) {
    target = argTarget;
    argTarget.mRelativeLayoutContainer =
        Utils.findRequiredViewAsType(source,
                                     R.id.application_exit_warning_container, "field " +
                                         "'mRelativeLayoutContainer'", RelativeLayout.class);
    argTarget.mTextViewTitle =
        Utils.findRequiredViewAsType(source,
                                     R.id.application_exit_warning_title,
                                     "field 'mTextViewTitle'",
                                     TextView.class);
    View view;
    // Each button is first found as a plain View, because the same view both fills a field and
    // receives a listener; castView then checks its type.
    view = Utils.findRequiredView(
        source, R.id.application_exit_warning_btn_l,
        "field 'mTextViewBtnL' and method 'onBtnLClicked'");
    argTarget.mTextViewBtnL = Utils.castView(
        view, R.id.application_exit_warning_btn_l, "field 'mTextViewBtnL'",
        TextView.class);
    viewBtnL = view;
    // DebouncingOnClickListener drops clicks that repeat in quick succession before it forwards a
    // click to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        argTarget.onBtnLClicked(view);
      }
    });

    view = Utils.findRequiredView(
        source, R.id.application_exit_warning_btn_r,
        "field 'mTextViewBtnR' and method 'onBtnRClicked'");
    argTarget.mTextViewBtnR = Utils.castView(
        view, R.id.application_exit_warning_btn_r, "field 'mTextViewBtnR'",
        TextView.class);
    viewBtnR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        argTarget.onBtnRClicked(view);
      }
    });
    argTarget.mFrameLayoutContainerGDT =
        Utils.findRequiredViewAsType(source,
                                     R.id.azj_advertisement_gdt_container,
                                     "field 'mFrameLayoutContainerGDT'",
                                     FrameLayout.class);
    argTarget.mFrameLayoutContainerTT =
        Utils.findRequiredViewAsType(source,
                                     R.id.azj_advertisement_tt_container,
                                     "field 'mFrameLayoutContainerTT'",
                                     FrameLayout.class);
    argTarget.mImageViewAlbumTT =
        Utils.findRequiredViewAsType(source,
                                     R.id.azj_advertisement_tt_album,
                                     "field 'mImageViewAlbumTT'",
                                     ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws IllegalStateException.
    AZJH5ExitWarningDialog target = this.target;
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

    // Clearing the listeners means the views no longer hold the anonymous listeners that refer to
    // the dialog.
    viewBtnL.setOnClickListener(null);
    viewBtnL = null;
    viewBtnR.setOnClickListener(null);
    viewBtnR = null;
  }

}
