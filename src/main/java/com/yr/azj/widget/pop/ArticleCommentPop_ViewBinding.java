/*
 * Binds the popup's input box and commit button from a source view into the target's fields.
 * Commit clicks go to onCommitClick through a debouncing listener. unbind clears both fields and
 * the listener, and it works only once per binding.
 */
package com.yr.azj.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class ArticleCommentPop_ViewBinding implements Unbinder {
  private ArticleCommentPop target;

  /**
   * Keeps the commit view so unbind can remove its click listener after the target's field is
   * cleared.
   */
  private View view2131231438;

  @UiThread
  public ArticleCommentPop_ViewBinding(ArticleCommentPop target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is not found in source.
    target.mArticleCommentInput = Utils.findRequiredViewAsType(source, R.id.pop_article_comment_input, "field 'mArticleCommentInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pop_article_comment_commit, "field 'mArticleCommentCommit' and method 'onCommitClick'");
    target.mArticleCommentCommit = Utils.castView(view, R.id.pop_article_comment_commit, "field 'mArticleCommentCommit'", TextView.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCommentPop target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleCommentInput = null;
    target.mArticleCommentCommit = null;

    view2131231438.setOnClickListener(null);
    view2131231438 = null;
  }
}
