/*
 * A comment input popup that sits at the bottom of the screen, with a text box and a commit
 * button. showPop is the only working way to show it. It shows the popup, queues a delayed request
 * to focus the box and raise the soft keyboard, and stores the caller's callback. Clicking commit
 * sets a flag and then dismisses the popup. The dismiss listener hands the text to the callback
 * only when that flag is set, so any other way of dismissing drops the text. A text watcher
 * enables the commit button only while the text has non-whitespace content.
 */
package com.yr.azj.widget.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yr.azj.R;

import java.lang.ref.WeakReference;

/**
 * 文章评论输入弹窗
 */

public class ArticleCommentPop extends BasePopupWindow {

  @BindView(R.id.pop_article_comment_input) EditText mArticleCommentInput;
  @BindView(R.id.pop_article_comment_commit) TextView mArticleCommentCommit;

  private ContentCommitCallback mCommitCallback;
  private InternalHandler mHandler;
  /**
   * Read by the dismiss listener. It is set to true only by a commit click and reset to false by
   * each showPop, so a reused popup does not resend on a later plain dismiss.
   */
  private boolean commitAfterDismiss = false;

  public ArticleCommentPop(Context context) {
    super(context, false);
    initArticleCommentPop();
  }

  private void initArticleCommentPop() {
    // The layout is inflated with a null parent, so the size comes from the setWidth and setHeight
    // calls below rather than from the layout's root.
    setContentView(LayoutInflater.from(getContext()).inflate(R.layout.pop_article_comment, null));
    getContentView().setFocusableInTouchMode(true);
    this.setAnimationStyle(android.R.style.Animation_InputMethod);
    getContentView().setFocusable(true);
    // Binding must follow setContentView, because the views are looked up inside the content view;
    // the next line needs mArticleCommentInput to be already bound.
    ButterKnife.bind(this, getContentView());
    mArticleCommentInput.addTextChangedListener(new InternalTextWatch());
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  //标记弹窗关闭后是否提交评论内容
  private void setCommitAfterDismiss(boolean commitAfterDismiss) {
    this.commitAfterDismiss = commitAfterDismiss;
  }

  private boolean getCommitAfterDismiss() {
    return commitAfterDismiss;
  }

  /**
   * 以下显示方法不做任何事,只能通过showPop显示
   */
  @Deprecated @Override public void showAsDropDown(View anchor) {
  }

  @Deprecated @Override public void showAsDropDown(View anchor, int xoff, int yoff) {
  }

  @Deprecated @Override
  public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
  }

  /**
   * showPop gets past these empty overrides by calling super.showAtLocation directly.
   */
  @Deprecated @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
  }

  //在底部显示弹窗,并延时弹出软键盘
  public void showPop(View anchor, ContentCommitCallback commitCallback) {
    // Calls super here because this class's own showAtLocation does nothing.
    super.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    // The keyboard is raised 300 ms later through the handler, not inline, after the popup has
    // been shown.
    sendMsg(InternalHandler.MSG_WHAT_SHOW_KEY_BOARD);
    setOnDismissListener(new InternalDismissListener());
    this.mCommitCallback = commitCallback;
    // Clears any commit flag left from an earlier showing of this same instance.
    setCommitAfterDismiss(false);
  }

  @OnClick(R.id.pop_article_comment_commit) public void onCommitClick(View view) {
    // The flag must be set before dismiss(), because PopupWindow.dismiss calls the dismiss
    // listener during the call, and the listener reads the flag.
    setCommitAfterDismiss(true);
    dismiss();
  }

  /**
   * The handler is created on first use and reused after that. Each call queues one more message,
   * and pending messages are never removed.
   */
  private void sendMsg(int what) {
    if (mHandler == null) {
      mHandler = new InternalHandler(this);
    }
    // The delay is 300 ms, and the handler handles only MSG_WHAT_SHOW_KEY_BOARD, so other what
    // values are ignored.
    mHandler.sendEmptyMessageDelayed(what, 300);
  }

  /**
   * Makes the box focusable and gives it focus before asking the input method to show, because
   * showSoftInput acts on the given view.
   */
  private void showKeyBoard() {
    mArticleCommentInput.setFocusable(true);
    mArticleCommentInput.setFocusableInTouchMode(true);
    mArticleCommentInput.requestFocus();

    InputMethodManager imm =
      (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(mArticleCommentInput, InputMethodManager.SHOW_IMPLICIT);
  }

  public interface ContentCommitCallback {

    void onCommit(String content);
  }

  private static class InternalHandler extends Handler {
    public static final int MSG_WHAT_SHOW_KEY_BOARD = 0x25;
    /**
     * Held weakly so a pending delayed message does not keep the popup strongly reachable; if the
     * popup has been collected, the message is ignored.
     */
    WeakReference<ArticleCommentPop> mWeakReference;

    public InternalHandler(ArticleCommentPop pop) {
      this.mWeakReference = new WeakReference<>(pop);
    }

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg == null) return;

      if (msg.what == MSG_WHAT_SHOW_KEY_BOARD) {
        if (mWeakReference.get() != null) {
          mWeakReference.get().showKeyBoard();
        }
      }
    }
  }

  private class InternalDismissListener implements PopupWindow.OnDismissListener {

    @Override public void onDismiss() {
      // With no callback, for example when dismissed before showPop is ever called, nothing is
      // sent.
      if (mCommitCallback == null) return;

      if (getCommitAfterDismiss()) {
        // The text is read at dismiss time and passed untrimmed, so leading and trailing spaces
        // reach the callback.
        mCommitCallback.onCommit(mArticleCommentInput.getText().toString());
      }
    }
  }

  private class InternalTextWatch implements TextWatcher {

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
      String content = s.toString();
      // The text is trimmed before the length check. For example, "  " gives length 0 and disables
      // the button, while " a " gives 1 and enables it.
      boolean enable = content != null && content.trim().length() > 0;
      mArticleCommentCommit.setEnabled(enable);
    }
  }
}
