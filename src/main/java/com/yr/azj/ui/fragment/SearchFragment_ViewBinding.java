/*
 * Attaches the fragment's result list and empty layout, and routes clicks on the commit button to
 * onCommitBtnClicked. unbind detaches that listener and clears every reference it set, and it can
 * be called only once.
 */
package com.yr.azj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View commitBtnView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_search_result_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_result_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    commitBtnView = Utils.findRequiredView(source, R.id.fragment_search_result_commit_btn, "method 'onCommitBtnClicked'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a double tap opens the web page once.
    commitBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCommitBtnClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    // The button view is kept in a field only so its listener can be removed here, which drops the
    // listener's reference back to the fragment.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
