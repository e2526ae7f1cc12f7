/*
 * Looks up SubjectDetailActivity's title, list, loading and back views in a source view and writes
 * them into the activity's fields. The loading panel and the back arrow are wired to the
 * activity's ll_loading and iv_back methods through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the source. unbind clears those fields and both
 * listeners once; a second call throws.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.widget.XRecycleView;

/**
 * Binds SubjectDetailActivity's title, list and loading views, and its retry and back clicks.
 */
public class SubjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here is what makes a second unbind throw
   * instead of clearing again.
   */
  private SubjectDetailActivity target;

  /**
   * Kept only so unbind can take the click listener off the loading panel; backView serves the
   * back arrow the same way.
   */
  private View loadingView;

  private View backView;

  @UiThread
  public SubjectDetailActivity_ViewBinding(SubjectDetailActivity target) {
    // The decor view holds the whole window, so every id resolves from it; the activity's content
    // must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectDetailActivity_ViewBinding(final SubjectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.xRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'xRecycleView'", XRecycleView.class);
    // The untyped lookup comes first because the raw view is needed three times: cast into
    // mLoadingView, stored in loadingView and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingView' and method 'll_loading'");
    target.mLoadingView = Utils.castView(view, R.id.ll_loading, "field 'mLoadingView'", LinearLayout.class);
    loadingView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // released, so a quick double tap reaches ll_loading once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_loading(p0);
      }
    });
    target.mLoadImg = Utils.findRequiredViewAsType(source, R.id.load_img, "field 'mLoadImg'", ImageView.class);
    target.mLoadText = Utils.findRequiredViewAsType(source, R.id.load_text, "field 'mLoadText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'iv_back'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.xRecycleView = null;
    target.mLoadingView = null;
    target.mLoadImg = null;
    target.mLoadText = null;
    target.mBack = null;

    // Both listeners are removed before the views are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    loadingView.setOnClickListener(null);
    loadingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
