/*
 * Looks up the SubjectFragment's swipe layout, list, loading overlay, loading text and loading
 * image in the inflated view, assigns them to the fragment's fields and attaches a click listener
 * to the overlay. unbind undoes this: it nulls each field, removes that listener and drops its own
 * references, so it can run only once.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.widget.XRecycleView;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  /**
   * Kept apart from target.mLoadingView so unbind can still detach the click listener after the
   * fragment's field has been nulled.
   */
  private View loadingView;

  @UiThread
  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_subject_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fg_subject_recycle_view, "field 'recyclerView'", XRecycleView.class);
    // The overlay is found once as a plain View, cast to LinearLayout for the field, and the same
    // view then gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingView' and method 'reLoad'");
    target.mLoadingView = Utils.castView(view, R.id.ll_loading, "field 'mLoadingView'", LinearLayout.class);
    loadingView = view;
    view.setOnClickListener(new ReloadClickListener(this, target));
    target.mLoadText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mLoadText'", TextView.class);
    target.mLoadImg = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.mLoadingView = null;
    target.mLoadText = null;
    target.mLoadImg = null;

    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
