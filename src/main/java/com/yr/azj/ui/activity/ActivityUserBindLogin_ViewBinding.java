/*
 * Looks up the views of ActivityUserBindLogin's layout, stores five of them in the activity's
 * fields and routes clicks on six views to the activity's handler methods, then undoes all of it
 * in unbind. The constructor must run on the UI thread once the layout is in place, because each
 * lookup fails if its id is missing or has the wrong view type. unbind may run only once per
 * instance; it clears the activity's fields and detaches every listener so the views stop calling
 * into the activity.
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

public class ActivityUserBindLogin_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind tells a repeated call
   * from the first one.
   */
  private ActivityUserBindLogin target;

  /**
   * The six click-target views are kept only so unbind can remove their listeners; cancel, back
   * and root are never exposed to the activity as fields.
   */
  private View commitView;

  private View sendView;

  private View cleanView;

  private View cancelView;

  private View backView;

  private View rootView;

  @UiThread
  public ActivityUserBindLogin_ViewBinding(ActivityUserBindLogin target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserBindLogin_ViewBinding(final ActivityUserBindLogin target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field or method description in the message, if
    // the id is absent or the view is not of the requested type.
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.activity_user_bind_mobile, "field 'mEditTextMobile'", EditText.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.activity_user_bind_code, "field 'mEditTextCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_user_bind_commit, "field 'mTextViewCommit' and method 'onBindCommitClicked'");
    target.mTextViewCommit = Utils.castView(view, R.id.activity_user_bind_commit, "field 'mTextViewCommit'", TextView.class);
    commitView = view;
    // The debouncing listener ignores clicks that arrive before the previous one is re-enabled on
    // the next frame, so a fast double tap on commit calls onBindCommitClicked once.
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
    // Cancel, back and root only need a click handler, so no activity field is assigned and no
    // cast is done.
    view = Utils.findRequiredView(source, R.id.activity_user_bind_cancel, "method 'onBindCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindCancelClicked(p0);
      }
    });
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
    ActivityUserBindLogin target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextMobile = null;
    target.mEditTextCode = null;
    target.mTextViewCommit = null;
    target.mTextViewSend = null;
    target.mImageViewClean = null;

    // Removing each listener drops the anonymous listener's reference to the activity; every saved
    // view is non-null here because the constructor either assigned all of them or threw.
    commitView.setOnClickListener(null);
    commitView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    backView.setOnClickListener(null);
    backView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
