/*
 * Binds the views of an AZJActivityModifyMobile01 screen to the activity's fields and routes
 * clicks on five views to its handler methods. The constructor looks up each view by id under a
 * root view, stores it in the target's fields, and keeps its own reference to every clicked view.
 * unbind then clears all of that once; a second call throws.
 */
package com.yr.azj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class AZJActivityModifyMobile01_ViewBinding implements Unbinder {
  private AZJActivityModifyMobile01 target;

  private View view2131230776;

  private View view2131230779;

  private View view2131230774;

  private View view2131230772;

  private View view2131230778;

  @UiThread
  public AZJActivityModifyMobile01_ViewBinding(AZJActivityModifyMobile01 target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AZJActivityModifyMobile01_ViewBinding(final AZJActivityModifyMobile01 target,
      View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when the id is missing under source or
    // the view has another type. The mobile field is read as a TextView here.
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.activity_user_bind_mobile, "field 'mEditTextMobile'", TextView.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.activity_user_bind_code, "field 'mEditTextCode'", EditText.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.activity_user_bind_commit, "field 'mTextViewCommit' and method 'onBindCommitClicked'");
    target.mTextViewCommit = Utils.castView(view, R.id.activity_user_bind_commit, "field 'mTextViewCommit'", TextView.class);
    view2131230776 = view;
    // The debouncing listener ignores clicks that come too soon after an earlier one, so a double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindCommitClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_bind_send, "field 'mTextViewSend' and method 'onBindSendClicked'");
    target.mTextViewSend = Utils.castView(view, R.id.activity_user_bind_send, "field 'mTextViewSend'", TextView.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindSendClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_bind_clean, "field 'mImageView' and method 'onLoginCleanClicked'");
    target.mImageView = Utils.castView(view, R.id.activity_user_bind_clean, "field 'mImageView'", ImageView.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginCleanClicked(p0);
      }
    });
    // The back and root views get only click handlers, not fields, so this private reference is
    // what lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.activity_user_bind_back, "method 'onLoginCloseClicked'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginCloseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_bind_root, "method 'onLoginRootClicked'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginRootClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AZJActivityModifyMobile01 target = this.target;
    // Setting target to null first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextMobile = null;
    target.mEditTextCode = null;
    target.mTextViewCommit = null;
    target.mTextViewSend = null;
    target.mImageView = null;

    // Removing each listener drops the anonymous listeners that hold target, so the views no
    // longer keep the activity reachable.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
