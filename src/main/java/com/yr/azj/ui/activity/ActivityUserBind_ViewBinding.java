/*
 * Binds ActivityUserBind's layout: two EditTexts and three clickable views are stored on the
 * activity, clicks on five views are routed to its handler methods, and unbind clears those fields
 * and listeners. There is no cancel button on this screen; back and root only receive listeners.
 * The constructor must run on the UI thread once the layout exists, and unbind may be called only
 * once.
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

public class ActivityUserBind_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and uses that null to reject a second call.
   */
  private ActivityUserBind target;

  private View commitView;

  private View sendView;

  private View cleanView;

  private View backView;

  private View rootView;

  @UiThread
  public ActivityUserBind_ViewBinding(ActivityUserBind target) {
    // Uses the decor view as the search root, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserBind_ViewBinding(final ActivityUserBind target, View source) {
    this.target = target;

    View view;
    // Lookups throw with the quoted description if the id is missing or the view type does not
    // match.
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.activity_user_bind_mobile, "field 'mEditTextMobile'", EditText.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.activity_user_bind_code, "field 'mEditTextCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_user_bind_commit, "field 'mTextViewCommit' and method 'onBindCommitClicked'");
    target.mTextViewCommit = Utils.castView(view, R.id.activity_user_bind_commit, "field 'mTextViewCommit'", TextView.class);
    commitView = view;
    // Debounced, so rapid repeated taps before the next frame reach onBindCommitClicked only once.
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
    view = Utils.findRequiredView(source, R.id.activity_user_bind_clean, "field 'mImageViewClean' and method 'onLoginCleanClicked'");
    target.mImageViewClean = Utils.castView(view, R.id.activity_user_bind_clean, "field 'mImageViewClean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginCleanClicked(p0);
      }
    });
    // Back and root are looked up only to attach handlers; nothing on the activity is assigned.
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
    ActivityUserBind target = this.target;
    // Throws when bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextMobile = null;
    target.mEditTextCode = null;
    target.mTextViewCommit = null;
    target.mTextViewSend = null;
    target.mImageViewClean = null;

    // Detaching listeners lets the views outlive the activity without keeping it reachable through
    // the listeners.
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
