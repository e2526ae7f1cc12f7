/*
 * Binds ManMovieActivity's title TextView and a click listener on the back arrow, and clears both
 * in unbind.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class ManMovieActivity_ViewBinding implements Unbinder {
  private ManMovieActivity target;

  /**
   * The back arrow has no activity field, so this reference is the only way unbind can reach it.
   */
  private View arrowView;

  @UiThread
  public ManMovieActivity_ViewBinding(ManMovieActivity target) {
    this(target,target.getWindow().getDecorView());

  }

  @UiThread
  public ManMovieActivity_ViewBinding(ManMovieActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTitleView'", TextView.class);
    // The description names the onBack handler for the lookup's error message when tool_bar_arrow
    // is missing.
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    arrowView = view;
    view.setOnClickListener(new ManMovieBackClickListener(this,target));

  }

  @Override
  @CallSuper
  public void unbind() {
    ManMovieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

    target.mTitleView = null;


    // The listener is detached before the reference is dropped, so the view no longer holds an
    // object that references the activity.
    arrowView.setOnClickListener(null);
    arrowView = null;



  }
}
