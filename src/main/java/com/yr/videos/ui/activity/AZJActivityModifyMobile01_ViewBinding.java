/*
 * Connects the layout's views to AZJActivityModifyMobile01: it fills the five view fields and
 * routes five click targets to the activity's @OnClick methods. The constructor must run after the
 * layout is set, and unbind releases the same references in one pass.
 */
package com.yr.videos.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;

/**
 * Keeps its own reference to each clicked view so unbind can remove those listeners later.
 */
public class AZJActivityModifyMobile01_ViewBinding implements Unbinder {
  private AZJActivityModifyMobile01 target;

  private View commitView;
  private View sendView;
  private View cleanView;
  private View backView;
  private View rootView;

  @UiThread
  public AZJActivityModifyMobile01_ViewBinding(AZJActivityModifyMobile01 target) {
    // Uses the window's decor view as the root to search for all bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AZJActivityModifyMobile01_ViewBinding(final AZJActivityModifyMobile01 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.activity_user_bind_mobile, "field 'mEditTextMobile'", TextView.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.activity_user_bind_code, "field 'mEditTextCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_user_bind_commit, "field 'mTextViewCommit' and method 'onBindCommitClicked'");
    target.mTextViewCommit = Utils.castView(view, R.id.activity_user_bind_commit, "field 'mTextViewCommit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindCommitClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_bind_send, "field 'mTextViewSend' and method 'onBindSendClicked'");
    target.mTextViewSend = Utils.castView(view, R.id.activity_user_bind_send, "field 'mTextViewSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindSendClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_bind_clean, "field 'mImageView' and method 'onLoginCleanClicked'");
    target.mImageView = Utils.castView(view, R.id.activity_user_bind_clean, "field 'mImageView'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginCleanClicked(p0);
      }
    });
    // The back and root views get click handlers only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.activity_user_bind_back, "method 'onLoginCloseClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginCloseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_user_bind_root, "method 'onLoginRootClicked'");
    rootView = view;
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
    // A second unbind call fails here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextMobile = null;
    target.mEditTextCode = null;
    target.mTextViewCommit = null;
    target.mTextViewSend = null;
    target.mImageView = null;

    // Listeners are removed before the references are dropped, so no view still points back to the
    // activity.
    commitView.setOnClickListener(null);
    commitView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    backView.setOnClickListener(null);
    backView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
