/*
 * Connects SubjectActivity's view fields and click handlers to the inflated layout. The
 * constructor looks up each view by id, stores it in the matching field, and attaches debouncing
 * listeners that forward to reLoad, goBack and goSearchPage. view10, view1 and view2 keep the
 * clickable views so that unbind can remove their listeners. unbind also clears the activity's
 * fields, and it can only run once.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.widget.tab.YJTabLayout;

public class SubjectActivity_ViewBinding implements Unbinder {
  private SubjectActivity target;

  private View view10;

  private View view1;

  private View view2;

  @UiThread
  public SubjectActivity_ViewBinding(SubjectActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here with an exception naming the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.subject_tab_layout, "field 'tabLayout'", YJTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.subject_view_pager, "field 'viewPager'", ViewPager.class);
    // ll_loading serves as both a field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingView' and method 'reLoad'");
    target.mLoadingView = Utils.castView(view, R.id.ll_loading, "field 'mLoadingView'", LinearLayout.class);
    view10 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoad(p0);
      }
    });
    target.mLoadText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mLoadText'", TextView.class);
    target.mLoadImg = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'goBack'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find, "method 'goSearchPage'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearchPage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views.
    target.tabLayout = null;
    target.viewPager = null;
    target.mLoadingView = null;
    target.mLoadText = null;
    target.mLoadImg = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view10.setOnClickListener(null);
    view10 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
