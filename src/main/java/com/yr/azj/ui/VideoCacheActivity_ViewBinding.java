/*
 * Wires the views of a VideoCacheActivity into its fields and sends clicks on five views to the
 * activity's handler methods, using Butter Knife's Unbinder contract. The two-argument constructor
 * looks up each id under a source view, casts where a field needs a specific type, and attaches a
 * DebouncingOnClickListener that calls the matching target method. It keeps each clicked view in a
 * field so unbind can detach that view's listener. unbind clears the target's six fields and all
 * five listeners, and a second call throws.
 */
package com.yr.azj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class VideoCacheActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null value marks the bindings as
   * already cleared.
   */
  private VideoCacheActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the four View
   * fields below.
   */
  private View view2131231811;

  private View view2131231260;

  private View view2131231245;

  private View view2131231345;

  private View view2131231349;

  @UiThread
  public VideoCacheActivity_ViewBinding(VideoCacheActivity target) {
    // Resolves every id under the window's decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCacheActivity_ViewBinding(final VideoCacheActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a RecyclerView; the quoted text only feeds
    // that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_cache_recycle, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the mDownBtn field and its click handler, so the cast below and the
    // listener act on the same view.
    view = Utils.findRequiredView(source, R.id.video_cache_down_btn, "field 'mDownBtn' and method 'video_cache_down_btn'");
    target.mDownBtn = Utils.castView(view, R.id.video_cache_down_btn, "field 'mDownBtn'", TextView.class);
    view2131231811 = view;
    // The debouncing listener drops a click that arrives too soon after another, so a quick double
    // tap calls video_cache_down_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.video_cache_down_btn(v);
      }
    });
    target.mSdText = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'mSdText'", TextView.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mEditBtn' and method 'iv_edit'");
    target.mEditBtn = Utils.castView(view, R.id.iv_edit, "field 'mEditBtn'", TextView.class);
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_edit(v);
      }
    });
    target.mVideoCacheLayout = Utils.findRequiredViewAsType(source, R.id.video_cache_bottom_tab, "field 'mVideoCacheLayout'", LinearLayout.class);
    // Only a click handler is bound here, so the view is kept in a field but never assigned to the
    // target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'll_phone'");
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_phone(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sd, "method 'll_sd'");
    view2131231349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_sd(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCacheActivity target = this.target;
    // A second unbind fails loudly here instead of calling setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mDownBtn = null;
    target.mSdText = null;
    target.mPhoneText = null;
    target.mEditBtn = null;
    target.mVideoCacheLayout = null;

    // Removing each listener drops the anonymous class, which holds the final target reference,
    // from the view.
    view2131231811.setOnClickListener(null);
    view2131231811 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231349.setOnClickListener(null);
    view2131231349 = null;
  }
}
