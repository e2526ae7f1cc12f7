/*
 * Connects a FullVideoDownListView to the views of its layout. The constructor finds each required
 * view by id, casts it into the target's fields, and attaches debounced click listeners that
 * forward to the target's rv_down_list and rl_root methods. The two clicked views are kept in
 * fields so that unbind can detach their listeners; unbind also nulls the target's fields. A
 * second unbind throws.
 */
package com.yr.videos.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class FullVideoDownListView_ViewBinding implements Unbinder {
  private FullVideoDownListView target;

  /**
   * Holds the list view so that its click listener can be removed in unbind.
   */
  private View view2131231502;

  private View view2131231492;

  @UiThread
  public FullVideoDownListView_ViewBinding(FullVideoDownListView target) {
    this(target, target);
  }

  @UiThread
  public FullVideoDownListView_ViewBinding(final FullVideoDownListView target, View source) {
    this.target = target;

    View view;
    // One view serves both the field and the click binding, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.rv_down_list, "field 'mRvDownList' and method 'rv_down_list'");
    target.mRvDownList = Utils.castView(view, R.id.rv_down_list, "field 'mRvDownList'", RecyclerView.class);
    view2131231502 = view;
    // Clicks pass through the library's debouncing listener before the target method is called
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_down_list(p0);
      }
    });
    target.mGradientLinTextView = Utils.findRequiredViewAsType(source, R.id.tv_alone_title, "field 'mGradientLinTextView'", GradientLinTextView.class);
    target.mDownState = Utils.findRequiredViewAsType(source, R.id.iv_down_state, "field 'mDownState'", ImageView.class);
    target.mDownAlonLayout = Utils.findRequiredViewAsType(source, R.id.fl_alone_down_layout, "field 'mDownAlonLayout'", FrameLayout.class);
    target.mPlayState = Utils.findRequiredViewAsType(source, R.id.iv_play_state, "field 'mPlayState'", ImageView.class);
    // rl_root is bound only to a method, so it is kept here just for unbinding and not stored in
    // any target field.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'rl_root'");
    view2131231492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_root(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullVideoDownListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDownList = null;
    target.mGradientLinTextView = null;
    target.mDownState = null;
    target.mDownAlonLayout = null;
    target.mPlayState = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the released target.
    view2131231502.setOnClickListener(null);
    view2131231502 = null;
    view2131231492.setOnClickListener(null);
    view2131231492 = null;
  }
}
